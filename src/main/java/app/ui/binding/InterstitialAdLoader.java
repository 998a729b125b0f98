/*
 * Loads one interstitial for a single code id. load builds an AdForm from the activity and starts
 * it with this object as the listener, and onError relays each error to the caller's listener when
 * one was given. Every load call replaces the stored form.
 */
package app.ui.binding;

import android.app.Activity;

import com.elsanor.rc.api.common.BaseAd;
import com.elsanor.rc.api.feedlist.AdStyle;

public class InterstitialAdLoader extends BaseAd implements InterstitialAdListener {

  private String codeId;
  private InterstitialAdListener listener;
  private AdRequestConfig requestConfig;
  private AdStyle adStyle;


  private AdForm ad;


  public InterstitialAdLoader(String codeId, InterstitialAdListener listener, AdRequestConfig requestConfig, AdStyle adStyle) {
    this.listener = listener;
    this.codeId = codeId;
    this.requestConfig = requestConfig;
    this.adStyle = adStyle;
  }

  public void load(Activity activity) {
    AdLogger.log("InterstitialAd", "load");
    // Silent mode is on exactly when a request config was given; a null config also reaches the
    // form as null instead of the default.
    ad = new AdForm.Builder(activity)
        .setCodeId(codeId)
        .setSilent(null != requestConfig)
        .setRequestConfig(requestConfig)
        .setDownloadConfirmListener(downloadConfirmListener)
        .setAdStyle(adStyle)
        .build();
    this.ad.loadInterstitial(this);
  }

  @Override
  public void onError(AdError adError) {
    if (this.listener != null) this.listener.onError(adError);
  }
}
