/*
 * Loads a splash ad for one code id with a timeout, 5000 ms unless one is given, and an optional
 * view with layout params. load builds an AdForm from the activity with a null container and
 * starts a splash load with this object as the listener. Errors are logged and forwarded to the
 * caller's listener when one is set.
 */
package app.ui.binding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsanor.rc.api.common.BaseAd;

/**
 * 请求和显示开屏广告的顶层管理类
 */
public class SplashAd extends BaseAd implements SplashAdCallback {


  private  int timeoutMillis = 0;
  private  SplashAdListener listener;
  private String codeId;
  private boolean loading;
  private  AdForm ad;

  private View view;
  private FrameLayout.LayoutParams layoutParams;


  /**
   * @param codeId          ，广告位codeId
   * @param listener  ，自定义实现的广告请求监听器
   */
  public SplashAd(String codeId, int timeoutMillis, SplashAdListener listener, View view, FrameLayout.LayoutParams layoutParams) {
    this.codeId = codeId;
    this.timeoutMillis = timeoutMillis;
    this.listener = listener;
    this.view = view;
    this.layoutParams = layoutParams;
  }

  /**
   * @param codeId          ，广告位codeId
   * @param listener  ，自定义实现的广告请求监听器
   */
  public SplashAd(String codeId, SplashAdListener listener) {
    this(codeId, 5000, listener);
  }

  /**
   * @param codeId          ，广告位codeId
   * @param listener  ，自定义实现的广告请求监听器
   */
  public SplashAd(String codeId, int timeoutMillis, SplashAdListener listener) {
    this(codeId, timeoutMillis, listener, null, null);
  }

  /**
   * Must run on the main thread, because loadSplash otherwise reports code 100 through onError.
   * The timeout travels through setRetryCount into the form's retryCount.
   */
  private void loadWithContainer(Activity activity, ViewGroup container) {
    AdLogger.log("STTSplashAd", "load-sp1");
    this.loading = true;
    this.ad = new AdForm.Builder(activity)
        .setCodeId(this.codeId)
        .setRetryCount(this.timeoutMillis)
        .setView(this.view, layoutParams)
        .setContainer(container)
        .setDownloadConfirmListener(downloadConfirmListener)
        .build();
    // loading is true at this point, so the form's isForceRefresh is set.
    this.ad.loadSplash(this, this.loading);
    AdLogger.log("STTSplashAd", "load-sp2");
  }

  public void load(Activity activity) {
    this.loadWithContainer(activity, null);
  }


  @Override
  public void onError(AdError error) {
    // With a null listener the error is neither logged nor forwarded.
    if (this.listener != null) {
      AdLogger.log("STTSplashAd", "onAdError = " + (error != null ? error.toString() : "empty"));
      this.listener.onError(error);
    }
  }
}
