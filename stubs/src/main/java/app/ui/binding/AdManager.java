// Stand-in for the ad SDK's manager (closed SDK, not on Maven): there is no ad network, so every loader answers "no ad".
package app.ui.binding;

import android.content.Context;

import com.elsanor.rc.api.feedlist.FeedListAdListener;
import com.elsanor.rc.api.feedlist.NativeAdListener;
import com.elsanor.rc.api.pi.AdLoader;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private AdSwitchConfig switchConfig = new AdSwitchConfig();

    public static void init(Context context, AdConfig config) {
    }

    public static void applySwitchConfig(AdSwitchConfig config, int flags) {
        instance.switchConfig = config;
    }

    public static AdManager getInstance() {
        return instance;
    }

    public AdSwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public LoaderFactory getLoaderFactory() {
        return new LoaderFactory();
    }

    public static class LoaderFactory {
        public AdLoader loadSplash(AdForm form, SplashAdListener listener) {
            return noAd(listener);
        }

        public AdLoader loadInterstitial(AdForm form, InterstitialAdListener listener) {
            return noAd(listener);
        }

        public AdLoader loadRewardVideo(AdForm form, FullScreenVideoListener listener) {
            return noAd(listener);
        }

        public AdLoader loadFeed(AdForm form, FeedListAdListener listener) {
            return noAd(listener);
        }

        public AdLoader loadNative(AdForm form, NativeAdListener listener) {
            return noAd(listener);
        }

        private AdLoader noAd(AdListener listener) {
            listener.onError(new AdError(2, "无广告!"));
            return null;
        }
    }
}
