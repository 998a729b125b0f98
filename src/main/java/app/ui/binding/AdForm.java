/*
 * Describes one ad request and starts it. A Builder collects the code id, the context or activity,
 * the views and the request options. Each load method then checks that init() has run and that the
 * needed context, activity or main thread is present, stamps the ad type and listener, takes the
 * current switch config from AdManager and hands the form to the manager's loader factory. A
 * failed check reports an AdError with code 100 to the listener and returns the form without
 * loading. The static state (initialized, appId) is shared by all forms and set by init(), which
 * must run before any load can pass its checks.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsanor.rc.aip.adlayout.AdViewFactory;
import com.elsanor.rc.api.feedlist.AdStyle;
import com.elsanor.rc.api.feedlist.FeedListAdListener;
import com.elsanor.rc.api.feedlist.NativeAdListener;
import com.elsanor.rc.api.pi.AdLoader;

import java.util.UUID;

public class AdForm extends AdBase {

  /**
   * Set by init(); every load method fails with code 100 while this is false.
   */
  static boolean initialized;
  /**
   * Stays empty until the initializer callback delivers a non-empty app id, which is what
   * hasAppId() reports.
   */
  private static String appId = "";

  public static boolean hasAppId() {
    return !TextUtils.isEmpty(appId);
  }

  public static String getAppId() {
    return appId;
  }

  /** * ******************* * 配置数据 * ******************** */

  int adType = -1;
  /**
   * The application context when the form was built from an Activity, otherwise the context that
   * was passed in; the interstitial, reward and native loads require it to be non-null.
   */
  private Context context;
  /**
   * Set only by the Activity builder constructor; loadFeed requires it.
   */
  private Activity activity;
  /**
   * Random for each form; together with codeId it defines equality.
   */
  private String uuid;
  /**
   * Overwritten with AdManager's switch config on every load call.
   */
  private AdSwitchConfig adSwitch;
  private AdLoader loader;
  private AdTarget adTarget;

  private String codeId;
  /**
   * Filled from the builder's channel value.
   */
  private int screenOrientation = 1;
  private AdStyle adStyle = AdStyle.DEFAULT;
  private ViewGroup container;
  /**
   * SplashAd passes its timeout through setRetryCount, so for splash forms this holds that
   * millisecond value.
   */
  private int retryCount = 0;
  private int count;
  private String userId;
  private String rewardName;
  private AdSettings adOptions;


  private int renderType = 0;
  private AdExtras extras = new AdExtras();

  private View view;
  private FrameLayout.LayoutParams layoutParams;
  private String extraData;

  private boolean autoClose = true;
  private boolean cacheEnabled;
  private boolean isForceRefresh = false;
  private DownloadConfirmListener downloadConfirmListener;
  private int extraFlag;

  private AdRequestConfig requestConfig = AdRequestConfig.defaultConfig;
  private boolean isSilent = false;



  /**
   * Each form draws a fresh random UUID here, which equals() and hashCode() rely on.
   */
  private AdForm(int adType) {
    this.adType = adType;
    uuid = UUID.randomUUID().toString();
  }


  public String getCodeId() {
    return codeId;
  }

  public ViewGroup getContainer() {
    return container;
  }

  public Context getContext() {
    return context;
  }


  public String getUuid() {
    return uuid;
  }

  public View getView() {
    return view;
  }

  public FrameLayout.LayoutParams getLayoutParams() {
    return layoutParams;
  }


  /**
   * Marks the SDK as initialized first, then registers the initializer callback, starts AdStarter,
   * initializes AdManager with config and applies its switch config with argument 0; that switch
   * config is read only after AdManager.init has run on the line above.
   */
  public static void init(Context context, AdConfig config) {
    Log.i("ADFORM", "INIT");
    initialized = true;

    // appId is replaced only by a non-empty value, so a callback with an empty id keeps any
    // earlier id.
    AdInitializer.init(context, new AdInitializer.InitCallback() {
      @Override
      public void onInit(String appId, String distribution, String fingerPrint, String oaid) {
        if (!TextUtils.isEmpty(appId)) {
          AdForm.appId = appId;
        }
      }
    });
    AdStarter.start(context);
    AdManager.init(context, config);
    AdManager.applySwitchConfig(AdManager.getInstance().getSwitchConfig(), 0);
  }


  /** * ******************* * 加载相关 * ******************** */


  public AdForm loadSplash(final SplashAdListener listener, boolean isCache) {
    // Splash loading requires init and the main thread but does no context check; isCache is
    // stored as isForceRefresh.
    if (!checkInitialized(listener))
      return this;
    if (!isOnMainThread(listener)) return this;
    this.isForceRefresh = isCache;
    this.adType = 2;
    this.adTarget = listener;
    AdManager manager = AdManager.getInstance();
    adSwitch = manager.getSwitchConfig();

    /// 开关控制是否处理
    if (!adSwitch.isDisabled()) {
      // When the switch config is enabled and its layout type is 2, the builder's container is
      // replaced by the one AdViewFactory attaches for this form; otherwise the builder's
      // container, possibly null, is kept.
      int tmpAdLayoutType = adSwitch.getLayoutType();
      if (2 == tmpAdLayoutType)
        //容器配置
        this.container = AdViewFactory.attachAdView(this);
    }
    // Type, listener, switch config and container are all set before the form reaches the factory,
    // and the loader the factory returns is kept on the form.
    loader = manager.getLoaderFactory().loadSplash(this, listener);


    return this;
  }



  /**
   * Interstitial loading always forces a refresh and records loadStartTime in epoch milliseconds
   * before delegating to the factory.
   */
  public AdForm loadInterstitial(final InterstitialAdListener listener) {
    if (!checkInitialized(listener))
      return this;
    if (!checkContext(listener)) return this;
    this.adType = 3;
    this.loadStartTime =System.currentTimeMillis();
    this.adTarget = listener;
    this.isForceRefresh = true;
    AdManager manager = AdManager.getInstance();
    adSwitch = manager.getSwitchConfig();

    loader = manager.getLoaderFactory().loadInterstitial(this, listener);

    return this;
  }

  /**
   * Wall-clock start of the latest interstitial, reward, feed or native load; splash loads leave
   * it unchanged.
   */
  private long loadStartTime;
  /**
   * Reward loads use adType 7, and isCache goes straight into isForceRefresh, so RewardVideoAd's
   * true forces a refresh.
   */
  public AdForm loadRewardVideo(final FullScreenVideoListener listener, boolean isCache) {
    if (!checkInitialized(listener))
      return this;
    if (!checkContext(listener)) return this;
    this.adType = 7;
    this.isForceRefresh = isCache;
    this.loadStartTime =System.currentTimeMillis();
    this.adTarget = listener;
    AdManager manager = AdManager.getInstance();
    adSwitch = manager.getSwitchConfig();
    loader = manager.getLoaderFactory().loadRewardVideo(this, listener);
    return this;
  }
  /**
   * Feed is the only load that requires an activity, so a form built from a plain Context always
   * fails here with code 100.
   */
  public AdForm loadFeed(final FeedListAdListener listener) {
    if (!checkInitialized(listener)) return this;
    if (!checkActivity(listener)) return this;
    this.loadStartTime =System.currentTimeMillis();
    this.adType = 4;
    this.adTarget = listener;
    AdManager manager = AdManager.getInstance();
    adSwitch = manager.getSwitchConfig();
    loader = manager.getLoaderFactory().loadFeed(this, listener);
    return this;
  }

  /**
   * Native loads use adType 14 and, like interstitials, need only a context.
   */
  public AdForm loadNative(final NativeAdListener listener) {
    if (!checkInitialized(listener))
      return this;
    if (!checkContext(listener)) return this;
    this.loadStartTime =System.currentTimeMillis();
    this.adTarget = listener;
    this.adType = 14;
    AdManager manager = AdManager.getInstance();
    adSwitch = manager.getSwitchConfig();
    loader = manager.getLoaderFactory().loadNative(this, listener);

    return this;
  }


  /**
   * Compares the current thread's looper with the main looper; a worker thread without a looper
   * gets null here and also fails.
   */
  boolean isOnMainThread(AdListener listener) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      if (null != listener)
        listener.onError(new AdError(100, "必须在主线程中调用!"));
      return false;
    }
    return true;
  }

  /**
   * Each check reports code 100 to a non-null listener and returns false; with a null listener the
   * caller only gets the false result.
   */
  boolean checkInitialized(AdListener listener) {
    if (!initialized) {
      if (null != listener)
        listener.onError(new AdError(100, "初始化失败!"));
      return false;
    }
    return true;
  }

  boolean checkActivity(AdListener listener) {
    if (null == activity) {
      if (null != listener)
        listener.onError(new AdError(100, "检测请求的activity是否为null"));
      return false;
    }
    return true;
  }

  /**
   * Builder(Activity) always supplies the application context, so this fails only for a
   * Builder(Context) that was given null.
   */
  boolean checkContext(AdListener listener) {
    if (null == context) {
      if (null != listener)
        listener.onError(new AdError(100, "检测请求的activity或context是否为null"));
      return false;
    }
    return true;
  }


  /**
   * Two forms are equal when their class, uuid and codeId all match; because each constructor call
   * draws a random uuid, distinct forms practically never compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AdForm that = (AdForm) o;

    if (!getUuid().equals(that.getUuid())) return false;
    return getCodeId().equals(that.getCodeId());
  }

  /**
   * Agrees with equals by hashing uuid and then codeId with the usual multiplier, giving 31 *
   * uuidHash + codeIdHash.
   */
  @Override
  public int hashCode() {
    int result = getUuid().hashCode();
    result = 31 * result + getCodeId().hashCode();
    return result;
  }

  /**
   * Collects the settings for one form; build() copies them into a new AdForm without starting any
   * load.
   */
  public static class Builder {
    /**
     * Stays -1 in the built form until a load method sets the real type.
     */
    private int adType = -1;
    private Context context;
    private Activity activity;
    private String codeId;
    private ViewGroup container;
    private AdStyle adStyle = AdStyle.DEFAULT;

    private int count;
    private String userId;
    private String rewardName;

    private String extraData;
    private boolean autoDownload = true;

    private int channel = 1;
    private int retryCount = 0;
    private boolean autoClose = true;
    private int renderType = 0;
    private AdExtras extras = new AdExtras();


    private View view;
    private FrameLayout.LayoutParams layoutParams;


    private AdRequestConfig requestConfig = AdRequestConfig.defaultConfig;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean isSilent = false;
    private int extraInt;
    private AdSettings adOptions;
    private boolean isForceRefresh = false;
    private boolean cacheEnabled = true;

    /**
     * Stores the activity and takes the application context from it.
     */
    public Builder(Activity activity) {
      this.activity = activity;
      this.context = activity.getApplicationContext();
    }

    public Builder(Context context) {
      this.context = context;
    }


    public Builder setSilent(boolean silent) {
      isSilent = silent;
      return this;
    }

    public Builder setRequestConfig(AdRequestConfig config) {
      this.requestConfig = config;
      return this;
    }


    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }


    public Builder setCount(int count) {
      this.count = count;
      return this;
    }

    public Builder setRewardName(String rewardName) {
      this.rewardName = rewardName;
      return this;
    }


    public Builder setCodeId(String codeId) {
      // Null becomes an empty string, so a code id set through here is never null.
      this.codeId = codeId == null ? "" : codeId;
      return this;
    }

    public Builder setContainer(ViewGroup container) {
      this.container = container;
      return this;
    }

    public Builder setView(View view, FrameLayout.LayoutParams layoutParams) {
      this.view = view;
      this.layoutParams = layoutParams;
      return this;
    }

    public Builder setAdStyle(AdStyle adStyle) {
      // Null falls back to AdStyle.DEFAULT.
      this.adStyle = (adStyle == null ? AdStyle.DEFAULT : adStyle);
      return this;
    }

    public Builder setRetryCount(int retryCount) {
      this.retryCount = retryCount;
      return this;
    }

    public Builder setDownloadConfirmListener(
        DownloadConfirmListener downloadConfirmListener) {
      this.downloadConfirmListener = downloadConfirmListener;
      return this;
    }


    /**
     * build() writes this value into the form's screenOrientation.
     */
    public Builder setChannel(int channel) {
      this.channel = channel;
      return this;
    }

    /**
     * Each build makes a new form with its own new uuid and its own copy of the extras.
     */
    public AdForm build() {
      AdForm form = new AdForm(this.adType);
      form.context = context;
      form.activity = this.activity;
      form.screenOrientation = channel;
      form.adStyle = this.adStyle;
      form.codeId = this.codeId;
      form.retryCount = retryCount;
      form.container = container;
      form.count = count;
      form.userId = userId;
      form.rewardName = rewardName;
      form.renderType = renderType;
      // The copy constructor keeps later changes to the builder's extras out of this form.
      form.extras = new AdExtras(extras);
      form.view = view;
      form.layoutParams = layoutParams;
      form.autoClose = autoClose;
      form.requestConfig = requestConfig;
      form.isSilent = isSilent;
      form.extraData = extraData;
      form.cacheEnabled = cacheEnabled;
      form.isForceRefresh = isForceRefresh;
      form.downloadConfirmListener = downloadConfirmListener;
      form.extraFlag = extraInt;
      form.adOptions = adOptions;
      return form;
    }
  }

}
