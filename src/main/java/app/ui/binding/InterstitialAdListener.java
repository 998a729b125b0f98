/*
 * Interstitial callback type; its EMPTY instance silently discards every error.
 */
package app.ui.binding;

/**
 * 请求待播放插屏广告的回调机制
 *
 */
public interface InterstitialAdListener extends AdListener {


  InterstitialAdListener EMPTY = new InterstitialAdListener() {
    @Override
    public void onError(AdError error) {
    }
  };



}
