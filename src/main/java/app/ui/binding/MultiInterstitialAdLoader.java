/*
 * Tries interstitial code ids one after another. Each load call takes the next id and runs an
 * InterstitialAdLoader whose error callback records the error and calls load again. When the ids
 * run out, the caller's listener gets the last recorded error, or code 2 if none was recorded. The
 * iterator is shared state, so each instance consumes its ids only once.
 */
package app.ui.binding;

import android.app.Activity;

import com.elsanor.rc.api.common.BaseAd;
import com.elsanor.rc.api.feedlist.AdStyle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MultiInterstitialAdLoader extends BaseAd {

  private List codeIds;
  private Iterator<String> codeIterator;
  private InterstitialAdListener listener;

  private AdError lastError;
  private AdRequestConfig requestConfig;
  private AdStyle adStyle;

  public MultiInterstitialAdLoader(String[] codeIds, InterstitialAdListener listener, AdRequestConfig requestConfig, AdStyle adStyle) {
    this.codeIds = Arrays.asList(codeIds);
    this.codeIterator = this.codeIds.iterator();
    this.listener = listener;
    this.requestConfig = requestConfig;
    this.adStyle = adStyle;
  }

  public void load(Activity activity) {
    AdLogger.log("STTMIInterstitialAd", "load");
    // With ids {a, b} failing with e1 and then e2, the calls try a, then b, then take the else
    // branch and report e2; an empty array reports code 2 on the first call.
    if (this.codeIterator.hasNext()) {
      String codeId = this.codeIterator.next();
      AdLogger.log("STTMIInterstitialAd", "load start , codeId = " + codeId);
      InterstitialAdLoader loader = new InterstitialAdLoader(codeId, new InterstitialAdListener() {
        @Override
        public void onError(AdError error) {
          AdLogger.log("STTMIInterstitialAd", "onAdError code = %s, msg = %s", error.getCode(), error.getMessage());
          lastError = error;
          load(activity);
        }
      }, requestConfig, adStyle);
      loader.setDownloadConfirmListener(this.downloadConfirmListener);
      loader.load(activity);
    } else {
      AdLogger.log("STTMIInterstitialAd", "end");
      if (this.lastError != null) {
        this.listener.onError(this.lastError);
      } else {
        this.listener.onError(new AdError(2, "无广告!"));
      }
    }
  }
}
