/*
 * Builds the profile page. Once the view exists, it shows the app version, wires the share,
 * settings and feedback rows to their actions, and requests a feed ad. Share sends the app name
 * and a formatted share text through AppContext.share, while settings and feedback each open their
 * own activity. Ad load errors are logged and nothing else.
 */
package app.ui.binding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.rr.base.BaseFragment;
import com.app.rr.a.FeedbackActivity;
import com.app.rr.a.SActivity;
import com.wf.qd.R;
import com.elsanor.rc.api.feedlist.AdSize;
import com.elsanor.rc.api.feedlist.MultiFeedListAd;
import com.elsanor.rc.api.feedlist.MultiFeedListListener;

public class MineFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by setupViews, so setupViews can run only after the view has
     * been inflated.
     */
    private FragmentMineBinding binding;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here because the binding created in onCreateView exists by now.
        setupViews();
    }

    private void setupViews() {
        // 设置版本号
        binding.tvVersion.setText(String.valueOf(AppContext.getVersion(AppContext.getContext())));

        // 分享按钮
        binding.shareItem.setOnClickListener(this::onShareClick);

        // 设置按钮
        binding.settingsItem.setOnClickListener(this::onSettingsClick);

        // 意见反馈
        binding.feedbackItem.setOnClickListener(this::onFeedbackClick);
        // The ad is requested each time the view is created, so every new view of this page loads
        // another one.
        loadAd();
    }

    private void onShareClick(View v) {
        // 实现分享功能
        AppContext.share(activity, getString(com.qq.e.R.string.app_name),
                getString(R.string.main_nav_share_content, "http://downloads.example/share/"));
    }

    private void onSettingsClick(View v) {
        // 跳转到设置页面
        SActivity.start(activity);
    }

    private void onFeedbackClick(View v) {
        // 跳转到反馈页面
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    //加载信息流广告
    private void loadAd() {

        AdSize adSize = new AdSize(-1, -2);

        // Turns off personalized ads and fetches a single ad per request.
        AdRequestConfig config = new AdRequestConfig.Builder()
                .setAutoDownload(true)
                .setInstantPlay(false)
                .setAllowPersonalized(false)
                .setOrientation(1)
                .setFetchCount(1)
                .setDisplayMode(1)
                .build();

        // A single ad slot id is requested.
        String codeIds[] = {"170-E011"};
        MultiFeedListAd feedlistAd = new MultiFeedListAd(codeIds, 3,
                adSize, new MultiFeedListListener() {

            @Override
            public void onAdError(AdError adError) {
                // Errors are logged and nothing else, so the page works the same without an ad.
                Log.i("MineFragment", "onAdError code====" + adError.getCode() + "   msg===" + adError.getMessage());
            }
        },
                true,config);
        // 拉広告并显示
        feedlistAd.load(getActivity());
    }
    @Override
    protected String getPageName() {
        return "MineFragment";
    }
}
