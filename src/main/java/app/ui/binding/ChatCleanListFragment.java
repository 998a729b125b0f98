/*
 * Shows scan progress and the grouped scan results, then swaps in a result view from the host when
 * two conditions meet. Live data from the shared view model drives the list, single-row size
 * updates, the end of the progress bar and a string event stream. A two-bit flag set records
 * whether the ad-loaded event has arrived and whether the cache total has dropped to the
 * threshold. checkAndShowResult shows the host's result view only when both bits are set,
 * whichever comes first, then clears them. The clean button and the clean-cache event reset the
 * flags, and that event also detaches the cache observer.
 */
package app.ui.binding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

import java.util.List;

/**
 * 聊天清理界面,展示源首页内容和条目
 */
public class ChatCleanListFragment extends BaseChatCleanFragment {

    private static final String TAG = "ChatCleanListFragment";

    private ChatCleanListBinding binding;
    private ChatCleanAdapter adapter;
    private ValueAnimator progressAnimator;

    /**
     * Set only when the host context implements CleanListCallback, otherwise it stays null;
     * cleared again in onDetach.
     */
    private CleanListCallback listener;

    /**
     * Bit set made from FLAG_ANIME_DONE and FLAG_AD_SHOW; it is reset to 0 once a result is shown,
     * when the clean button is tapped and when the clean-cache event arrives.
     */
    private int stateFlags = 0;
    private static final int FLAG_ANIME_DONE = 1;
    private static final int FLAG_AD_SHOW = 1 << 1;

    @Override
    protected ViewModel createViewModel() {
        return getViewModel();
    }

    public static ChatCleanListFragment newInstance() {
        return new ChatCleanListFragment();
    }

    @Override
    protected String getPageName() {
        return "ChatCleanListFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatCleanListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity supplies detail navigation and the result view through this callback.
        if (context instanceof CleanListCallback) {
            listener = (CleanListCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, new Object[]{"onCreate"});

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug(TAG, new Object[]{"onViewCreated"});

        // Must run before the observers: live data may deliver a value at once, and onListChanged
        // and onFileSizeUpdate use the adapter that initViews creates.
        initViews();

        ((WeChatCleanupViewModel) viewModel).observeEvents(getViewLifecycleOwner());
        ((WeChatCleanupViewModel) viewModel).observeTotalSize(getViewLifecycleOwner());

        ((WeChatCleanupViewModel) viewModel).getGroupsLiveData().observe(getViewLifecycleOwner(), this::onListChanged);
        ((WeChatCleanupViewModel) viewModel).getGroupIndexLiveData().observe(getViewLifecycleOwner(), this::onFileSizeUpdate);
        ((WeChatCleanupViewModel) viewModel).getScanComplete().observe(getViewLifecycleOwner(), this::onScanFinished);
        ((WeChatCleanupViewModel) viewModel).getEventLiveData().observe(getViewLifecycleOwner(), this::onEvent);
        ((WeChatCleanupViewModel) viewModel).getHasCacheLiveData().observe(getViewLifecycleOwner(), cacheObserver);
    }

    /**
     * A null or empty list is ignored, so the rows already shown stay on screen.
     */
    private void onListChanged(List chatCleanGroups) {
        if (null != chatCleanGroups && !chatCleanGroups.isEmpty()) {
            adapter.setData(chatCleanGroups);
        }
    }

    /**
     * Index -1 is skipped; any other index redraws that one row with the "updateFileSize" payload,
     * so the adapter can do a partial bind instead of a full rebind.
     */
    private void onFileSizeUpdate(Integer index) {

        if (index == -1) {
        } else {
            adapter.notifyItemChanged(index, "updateFileSize");
        }

    }

    /**
     * The value itself is not read; any emission ends the progress animation.
     */
    private void onScanFinished(Boolean scanFinished) {
        stopProgressAnimation();
    }

    /**
     * Blank events are dropped. The ad-loaded event marks one of the two conditions. The
     * clean-cache event clears both bits and stops further cache changes from shaking the button
     * or completing the pair.
     */
    private void onEvent(String eventUpdate) {
        if (TextUtils.isEmpty(eventUpdate)) {
            return;
        }
        Logger.debug(new Object[]{"eventUpdate = " + eventUpdate});
        if ("event_ad_loaded".equals(eventUpdate)) {
            stateFlags |= FLAG_AD_SHOW;
            checkAndShowResult();
        } else if (WeChatCleanupViewModel.EVENT_CLEAN_CACHE.equals(eventUpdate)){
            stateFlags = 0;
            ((WeChatCleanupViewModel) viewModel).getHasCacheLiveData().removeObserver(cacheObserver);
        }
    }

    /**
     * Kept in a field so removeObserver gets the very object that was registered; a new
     * this::onCacheSizeChanged would be a different instance and would not be removed.
     */
    private Observer<Boolean> cacheObserver = this::onCacheSizeChanged;

    /**
     * Only true values act. The shake runs only while the ad bit is unset and something is
     * cleanable. Independently, a total at or under 1024 * 1024 = 1,048,576 sets the animation
     * bit: 800,000 qualifies, while 5,000,000 leaves the bit unset.
     */
    private void onCacheSizeChanged(Boolean hasCache) {
        if (hasCache) {
            Logger.debug(new Object[]{"cacheSize = " + ((WeChatCleanupViewModel) viewModel).getCleanableSize()});
            if ((stateFlags & FLAG_AD_SHOW) == 0) {//广告还没展示时，清理按钮摇晃
                if (((WeChatCleanupViewModel) viewModel).getCleanableSize() > 0) {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.wechat_button_shake);
                    binding.btnClean.startAnimation(shakeAnimation);
                }
            }
            //总大小不超过1MB时视为动画结束
            if (((WeChatCleanupViewModel) viewModel).getTotalSize() <= 1024 * 1024) {
                stateFlags |= FLAG_ANIME_DONE;
                checkAndShowResult();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(TAG, new Object[]{"hidden = " + hidden});

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, new Object[]{"onResume"});

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, new Object[]{"onPause"});
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, new Object[]{"onStop"});
    }

    /**
     * end() jumps the looping animator to its final value and stops the repeats. Clearing its
     * listeners and the field then stops it from holding a reference to this fragment after the
     * view goes.
     */
    @Override
    public void onDestroyView() {
        Logger.debug(TAG, new Object[]{"onDestroyView"});
        if (null != progressAnimator) {
            progressAnimator.end();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != listener) {
            listener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, new Object[]{"onDestroy"});

    }

    /**
     * Both bits are needed, in either order. For example, the ad event gives flags 2, then a
     * qualifying cache update makes them 3, and the result shows. The flags go back to 0 even when
     * the host returns no view, so each pair is used once.
     */
    private void checkAndShowResult() {
        if ((stateFlags & FLAG_AD_SHOW) != 0) {
            if ((stateFlags & FLAG_ANIME_DONE) != 0) {
                View safeView;
                if (null != (safeView = listener.getResultView())) {
                    binding.layoutContent.setVisibility(View.GONE);
                    binding.layoutHeader.setVisibility(View.GONE);
                    binding.layoutSummary.setVisibility(View.GONE);
                    //动画和广告都已就绪，延迟600ms再展示
                    binding.layoutCleanResult.setVisibility(View.VISIBLE);
                    // The summary views are hidden at once, but the result view itself is added
                    // 600 ms later through the container's handler.
                    binding.resultContainer.postDelayed(()->showCleanView(safeView), 600);
                }
                stateFlags = 0;
            }
        }
    }

    /**
     * Puts the host's view into the container at full width, centred. If addView throws, for
     * example because the view already has a parent, the error is reported, the container is
     * hidden and the content list shown again.
     */
    private void showCleanView(View view) {
        if (null != binding.resultContainer) {
            try {
                binding.resultContainer.setVisibility(View.VISIBLE);
                binding.resultContainer.removeAllViews();
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                p.gravity = Gravity.CENTER;
                binding.resultContainer.addView(view, p);
            } catch (Exception e) {
                e.printStackTrace();
                Analytics.reportError(e);
                binding.resultContainer.setVisibility(View.GONE);
                binding.layoutContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the clean button, view model, adapter and cache-file dialog, then starts the looping
     * progress bar. stopProgressAnimation later ends that loop.
     */
    private void initViews() {

        binding.btnClean.setOnClickListener(this::onCleanButtonClick);
        binding.setViewModel((WeChatCleanupViewModel) viewModel);

        adapter = new ChatCleanAdapter();
        adapter.setOnItemClickListener(this::onCleanTypeClick);
        binding.recyclerView.setAdapter(adapter);
        // Turning off nested scrolling lets the list scroll together with its enclosing layout
        // instead of on its own.
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.tvCacheFile.setOnClickListener(this::showCacheDialog);

        startProgressAnimation();
    }

    /**
     * Flags are cleared here first. The same event coming back through onEvent clears them again
     * and detaches the cache observer.
     */
    private void onCleanButtonClick(View view) {
        stateFlags = 0;
        ((WeChatCleanupViewModel) viewModel).postEvent(WeChatCleanupViewModel.EVENT_CLEAN_CACHE);
    }

    /**
     * A tap on the group type that is being scanned right now shows a toast instead of opening it;
     * other types go to the host's detail screen, if a host callback exists.
     */
    private void onCleanTypeClick(int groupType) {
        if (groupType == ((WeChatCleanupViewModel) viewModel).getCurrentScanType()) {
            //清理中
            Toast.makeText(activity, getString(R.string.chat_clean_cleanning), Toast.LENGTH_SHORT).show();
            return;
        }
        if (null != listener) {
            listener.openCleanDetail(groupType);
        }
    }

    /**
     * The message is the view model's path text, or the no-cache string when that text is empty.
     */
    private void showCacheDialog(View view) {
        String text = ((WeChatCleanupViewModel) viewModel).buildPathText();
        new AlertDialog.Builder(activity, R.style.AlertDialog_AppCompat_WeChatCleanList_Dialog)
                .setTitle(R.string.chat_clean_cache_file)
                .setMessage(text).setMessage(TextUtils.isEmpty(text) ? getString(R.string.chat_clean_dialog_no_cache) : text)
                .setPositiveButton(android.R.string.ok, ChatCleanListFragment::dismissDialog)
                .create()
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Counts 0 to 100 once per second and restarts forever, so the bar keeps sweeping until the
     * scan completes.
     */
    private void startProgressAnimation() {
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setDuration(1000);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();

    }

    private void onAnimationUpdate(ValueAnimator animation) {
        int percent = (Integer) animation.getAnimatedValue();
        //通知百分比
        binding.progressBar.setProgress(percent, false);
    }

    /**
     * The listeners are removed before end(), so the final animated value is not pushed to the
     * bar. The progress layout is made INVISIBLE, which keeps its space in the layout.
     */
    private void stopProgressAnimation() {
        if (null != progressAnimator) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.end();
        }
        binding.progressBar.setProgress(100);//停止的时候要让他不要抖了，设为百分百完成
        binding.layoutProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Activity-scoped, so this screen shares scan state with the other fragments of the same
     * activity.
     */
    protected WeChatCleanupViewModel getViewModel() {
        return ViewModelProviders.of(activity).get(WeChatCleanupViewModel.class);
    }

    /**
     * Implemented by the host activity: openCleanDetail receives a group type, and getResultView
     * supplies the view shown once both flags are set.
     */
    public interface CleanListCallback {
        void openCleanDetail(int groupType);
        View getResultView();
    }
}
