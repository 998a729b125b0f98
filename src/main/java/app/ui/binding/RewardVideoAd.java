/*
 * Loads a reward video for one code id. load builds an AdForm from the activity with the user id,
 * count and reward name, then starts a forced-refresh reward load with this object as the
 * listener. Errors are relayed to the caller's listener when it is set.
 */
package app.ui.binding;

import android.app.Activity;

import com.elsanor.rc.api.common.BaseAd;

public class RewardVideoAd extends BaseAd implements FullScreenVideoListener {

  private String codeId;
  private FullScreenVideoListener listener;

  private String userId;
  private int count;
  private String rewardName;

  private  AdForm ad;
  private AdRequestConfig requestConfig;

  public RewardVideoAd(String codeId, FullScreenVideoListener listener) {
    this(codeId, listener,null);
  }
  /**
   * The shorter constructors fill in the literal user id "userId", count 1 and reward name
   * "rewardName", and the two-argument one also passes a null request config.
   */
  public RewardVideoAd(String codeId, FullScreenVideoListener listener,AdRequestConfig requestConfig) {
    this(codeId, "userId", 1, "rewardName", listener,requestConfig);
  }
  public RewardVideoAd(String codeId, String userId, int count, String rewardName, FullScreenVideoListener listener,AdRequestConfig requestConfig) {
    this.codeId = codeId;
    this.userId = userId;
    this.count = count;
    this.rewardName = rewardName;
    this.listener = listener;
    this.requestConfig = requestConfig;
  }

  public void load(Activity activity) {
    this.ad = new AdForm.Builder(activity)
        .setCodeId(this.codeId)
        .setUserId(this.userId)
        .setCount(this.count)
        .setRewardName(this.rewardName)
        .setDownloadConfirmListener(downloadConfirmListener)
        .setRequestConfig(requestConfig)
        .build();
    // Passing true sets the form's isForceRefresh.
    ad.loadRewardVideo(this, true);
  }


  @Override
  public void onError(AdError error) {
    if (this.listener != null) {
      this.listener.onError(error);
    }
  }

}
