/*
 * Splash callback type whose EMPTY instance logs each error's text, or "empty" for a null error,
 * and does nothing else.
 */
package app.ui.binding;

/**
 * 请求开屏广告的回调机制
 */
public interface SplashAdListener extends AdListener {

  SplashAdListener EMPTY = new SplashAdListener() {
    @Override
    public void onError(AdError error) {
      AdLogger.log("STTSplashAdListenerEmpty", "onAdError = " + (error != null ? error.toString() : "empty"));
    }
  };

  @Override
  void onError(AdError error);

}
