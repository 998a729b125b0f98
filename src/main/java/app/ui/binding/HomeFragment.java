/*
 * Drives the home screen: once the view exists it fills the feature and grid lists, counts up a
 * used-storage figure, shows a news banner from remote config and a weather line, and reacts to
 * the ViewModel's clean state. State 101 pops in a cache hint and a clean button and reroutes
 * header taps; state 102 turns that hint into a cleaning message. The host activity, captured in
 * onAttach, feeds every adapter and screen launch. The binding is shared by all the view code, so
 * async callbacks check that the fragment is still attached before touching it. onDestroyView
 * strips listeners from every animator and then ends it.
 */
package app.ui.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.app.databinding.App;
import com.app.clean.adapter.FeatureListAdapter;
import com.app.clean.adapter.GridActionAdapter;
import com.app.rr.base.BaseFragment;
import com.app.rr.clean.CActivity;
import com.app.batclean.db.ConfigManager;
import com.app.rr.game.GameListActivity;
import com.app.rr.util.MemoryTextFormatter;
import com.app.rr.view.GridSpacingItemDecoration;
import com.app.rr.a.WebViewActivity;
import com.wf.qd.R;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Set only when the host is an AppCompatActivity; otherwise it stays null and is still passed
     * to the adapters and activity starters.
     */
    private AppCompatActivity activity;
    private HomeBinding binding;
    private HomeViewModel viewModel;

    /**
     * Built lazily on the first animated refresh and then reused, so later animated runs keep the
     * target and total from that first run.
     */
    private ValueAnimator progressAnimator;
    /**
     * Replaced with a new set each time the cache hint is shown.
     */
    private AnimatorSet cacheAnimator;//缓存动画
    private AnimatorSet boostAnimator;//不用了
    private AnimatorSet newsAnimator;//不用了


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected String getTitle() {
        return "HomeFragment";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the ViewModel and its clean-event subscription outlive view
        // recreation.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        // Only here is the used-storage figure animated up from zero; when the fragment is shown
        // again, onHiddenChanged jumps straight to the value.
        startBoostAnimation(true);
        loadNews();
        loadWeather();
        // Tied to the view lifecycle, so the observer is dropped in onDestroyView and never writes
        // to a stale binding.
        viewModel.observeCleanState().observe(getViewLifecycleOwner(), this::handleCleanState);//监听清理的状态，和缓存的大小

    }

    //101:有缓存可清理 102:清理中
    private void handleCleanState(Integer state) {
        // Any other value, such as 100, leaves the hint and button as they are.
        if (state == 101) {
            showCacheAnimation();
        }
        if (state == 102) {
            hideCacheAnimation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reads storage again each time the fragment becomes visible, so the figure stays
            // current without replaying the count-up.
            startBoostAnimation(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before end(), because end() would otherwise fire the end and
        // update callbacks into views being torn down.
        if (cacheAnimator != null) {
            cacheAnimator.removeAllListeners();
            cacheAnimator.end();
        }
        if (boostAnimator != null) {
            boostAnimator.removeAllListeners();
            boostAnimator.end();
        }
        if (newsAnimator != null) {
            newsAnimator.removeAllListeners();
            newsAnimator.end();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.end();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void setupViews() {
        // Loops until the cache animator's end listener cancels it.
        binding.lavBoost.setRepeatCount(LottieDrawable.INFINITE);//循环
        binding.lavBoost.setImageAssetsFolder("images/");
        binding.lavBoost.setAnimation(R.raw.main_boost);
        binding.lavBoost.playAnimation();//动画开始!

        // Scales with screen density, e.g. density 2.0 gives 36000, which keeps 3D flips of the ad
        // and header layouts from looking distorted.
        float distance = getResources().getDisplayMetrics().density * 18000.0f;
        binding.adLayout.setCameraDistance(distance);//只对3D变换起作用
        binding.rlHead.setCameraDistance(distance);

        //RecyclerView功能列表
        FeatureListAdapter functionAdapter = new FeatureListAdapter(activity);
        RecyclerView rvFunction = binding.rvFunction;
        // With nested scrolling and focus off, the list moves with its scrolling parent and does
        // not pull focus or make the page jump to it.
        rvFunction.setNestedScrollingEnabled(false);
        rvFunction.setHasFixedSize(true);
        rvFunction.setFocusable(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);//分割线
        itemDecoration.setDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.main_content_function_list_divider));//分割线
        rvFunction.addItemDecoration(itemDecoration);//分割线
        rvFunction.setLayoutManager(new LinearLayoutManager(activity));
        rvFunction.setAdapter(functionAdapter);
        //Grid列表
        GridActionAdapter actionAdapter = new GridActionAdapter(activity, viewModel.getMenuItems());
        RecyclerView rvAction = binding.rvAction;
        rvAction.setNestedScrollingEnabled(false);
        rvAction.setHasFixedSize(true);
        rvAction.setFocusable(false);
        int spaceWidth = DensityUtils.dp2px(4);
        // The decoration's span count of 3 must match the GridLayoutManager below, or the spacing
        // is computed for the wrong columns.
        rvAction.addItemDecoration(new GridSpacingItemDecoration(3, spaceWidth, true));
        rvAction.setLayoutManager(new GridLayoutManager(activity, 3));//网格布局
        rvAction.setAdapter(actionAdapter);

        //礼包
        binding.imgGift.setOnClickListener(this::openGameList);
        //清理缓存
        binding.cleanLayout.setOnClickListener(this::openJunkCleaner);
    }


    private void openGameList(View v) {
        GameListActivity.start(activity);
    }

    private void openJunkCleaner(View v) {
        CActivity.start(activity);
    }




    private void loadWeather() {
        // The result arrives later through the listener, so onSuccess first checks that the
        // fragment is attached and the binding and payload exist.
        HeWeather.getWeatherNow(App.getAppContext(), "auto_ip", Lang.CHINESE_SIMPLIFIED, Unit.METRIC, new HeWeather.OnResultWeatherNowBeanListener() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }


            @Override
            public void onSuccess(Now now) {
                if(!isAdded()||getActivity()==null){
                    return;
                }
                if (binding == null || now == null || now.getNow() == null) {
                    return;
                }
                // Only an OK status, compared case-insensitively, updates the view; other statuses
                // are just logged as their Code value.
                if (Code.OK.getCode().equalsIgnoreCase(now.getStatus())) {
                    String city = now.getBasic().getAdmin_area();
                    String condTxt = now.getNow().getCond_txt();
                    String tmp = now.getNow().getTmp();
                    // Any empty field leaves tvWeather untouched rather than showing a partial
                    // line.
                    if (TextUtils.isEmpty(city) || TextUtils.isEmpty(condTxt) || TextUtils.isEmpty(tmp)) {
                        return;
                    }
                    binding.tvWeather.setVisibility(View.VISIBLE);
                    binding.tvWeather.setText(getString(R.string.lock_screen_weather, city, condTxt, tmp));
                } else {
                    Code code = Code.toEnum(now.getStatus());
                    Logger.d(new Object[]{"failed code: " + code});
                }
            }
        });
        // The click listener is set at once, whether or not the weather request has returned.
        binding.tvWeather.setOnClickListener(this::openWeatherPage);
    }

    private void openWeatherPage(View v) {
        WebViewActivity.start(activity, getString(R.string.weather_label), "https://widget-page.heweather.net/h5/index.html?bg=1&md=0123456&lc=auto&key=YOUR_HEWEATHER_KEY");
    }



    private void showCacheAnimation() {
        cacheAnimator = new AnimatorSet();
        binding.tvCleanHint.setVisibility(View.VISIBLE);
        binding.btnClean.setVisibility(View.VISIBLE);
        binding.btnClean.setOnClickListener(this::openCacheCleaner);
        // Replaces the listener that setupViews put on cleanLayout, so header taps now also log an
        // analytics event.
        binding.cleanLayout.setOnClickListener(this::openJunkFromHeader);

        // Uses the repository total from the last finished scan; it is zero until a scan
        // completes.
        String cacheSize = SizeFormatter.formatSize(viewModel.getCacheSize());
        binding.tvCleanHint.setText(getString(R.string.main_scan_app_cache, cacheSize));

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(binding.tvCleanHint, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(binding.tvCleanHint, "scaleY", 0, 1);
        ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(binding.tvCleanHint, "translationY", -100, 0);
        ObjectAnimator btnScaleXAnim = ObjectAnimator.ofFloat(binding.btnClean, "scaleX", 0, 1);
        ObjectAnimator btnScaleYAnim = ObjectAnimator.ofFloat(binding.btnClean, "scaleY", 0, 1);
        ObjectAnimator btnTranslateYAnim = ObjectAnimator.ofFloat(binding.btnClean, "translationY", -100, 0);
        // Both views scale from 0 to 1 and drop from -100 px to their place together over 2000 ms,
        // with a bounce at the end.
        cacheAnimator.playTogether(scaleXAnim, translateYAnim, scaleYAnim, btnScaleYAnim, btnScaleXAnim, btnTranslateYAnim);
        cacheAnimator.setDuration(2000);
        cacheAnimator.setInterpolator(new BounceInterpolator());
        cacheAnimator.start();
        // Added after start(), and checked again for attachment, because the end can arrive after
        // the fragment leaves; it stops the looping boost animation.
        cacheAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                if(!isAdded()||getActivity()==null){
                    return;
                }
                if(binding==null){
                    return;
                }
                binding.lavBoost.cancelAnimation();
            }
        });
    }

    private void openCacheCleaner(View v) {
        CActivity.start(activity);
    }

    private void openJunkFromHeader(View v) {
        CActivity.startFrom(activity, "main_header_junk_files");
        Analytics.onEvent("user_behavior", "main_event", "main_header_junk_files");
    }

    //隐藏清理按钮，提示改为清理中
    private void hideCacheAnimation() {
        // Acts only after a 101 state has made the hint visible; otherwise a 102 state changes
        // nothing.
        if (binding.tvCleanHint.getVisibility() == View.VISIBLE) {
            binding.btnClean.setVisibility(View.GONE);
            binding.tvCleanHint.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            binding.tvCleanHint.setText(R.string.main_clean_app_cache);
        }
    }

    private void startBoostAnimation(boolean animate) {
        SizeRange stats = StorageInfo.getStorageStats();
        long available;
        long total;
        if (stats != null) {
            available = stats.available;
            total = stats.total;
        } else {
            // With no stats the fallback gives target 1 of total 1, so the display reads 100%.
            available = 0;
            total = 1;
        }
        // The target is used space, total minus available; e.g. 64,000 total and 48,000 available
        // gives 16,000.
        long targetProgress = total - available;//目标进度
        if (animate) {
            if (progressAnimator == null) {
                progressAnimator = ValueAnimator.ofFloat(0, targetProgress);
                progressAnimator.setInterpolator(new AccelerateInterpolator());
                progressAnimator.setDuration(3000);
                // Copied into an effectively final local so the update lambda can capture it.
                long finalTotal = total;
                //更新回调
                progressAnimator.addUpdateListener(animation -> onProgressUpdate(finalTotal, animation));
            }
            progressAnimator.start();
        } else {
            updateBoostProgress(targetProgress, total);
        }
    }

    private void onProgressUpdate(long total, ValueAnimator animation) {
        if (binding != null) {
            // The animated float is cut down to a long before it is formatted.
            long progress = ((Float) animation.getAnimatedValue()).longValue();
            updateBoostProgress(progress, total);
        }
    }

    private void updateBoostProgress(long progress, long total) {
        if(!isAdded()||getActivity()==null){
            return;
        }
        // Multiplies before dividing so integer division does not floor small ratios to 0; e.g.
        // 100 × 16,000 / 64,000 = 25.
        int percent = (int) ((100 * progress) / total);

        binding.tvBoostPercent.setText(getString(R.string.main_head_boost_percent, percent));//数字
        // The formatter builds markup from the two formatted sizes, which HtmlCompat renders in
        // compact mode.
        binding.tvmemory.setText(HtmlCompat.fromHtml(MemoryTextFormatter.getInstance().format(SizeFormatter.formatSize(progress), SizeFormatter.formatSize(total)), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    //新闻
    private void loadNews() {
        // The config value must be JSON with title and url; a missing key makes getString throw,
        // which is caught below, so the banner stays as it was.
        String newsConfig = ConfigManager.getInstance().getConfigValue("news");
        Logger.d("HomeFragment", "news: " + newsConfig);
        if (TextUtils.isEmpty(newsConfig))
            return;
        try {
            JSONObject jsonObject = new JSONObject(newsConfig);//新闻
            String title = jsonObject.getString("title");
            // The url is stored URL-encoded and is decoded as UTF-8 before use.
            String url = URLDecoder.decode(jsonObject.getString("url"), "utf-8");

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                return;
            }
            binding.tvNews.setText(title);
            binding.clNews.setVisibility(View.VISIBLE);
            Animation slideLeftIn = AnimationUtils.loadAnimation(activity, R.anim.main_news_right_in);
            binding.clNews.startAnimation(slideLeftIn);
            // The lambda captures the decoded title and url for this banner.
            binding.clNews.setOnClickListener(v -> openNews(title, url, v));//按钮点击
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    private void openNews(String title, String url, View view) {
        WebViewActivity.start(this.activity, title, url);
        // The event is logged after the page is started.
        Analytics.onEvent("user_behavior", "main_event", "news");
    }

}
