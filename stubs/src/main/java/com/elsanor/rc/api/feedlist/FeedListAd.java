// Stand-in for the elsanor ad SDK's FeedListAd (closed SDK, not on Maven): there is no ad network, so every load answers "no ad".
package com.elsanor.rc.api.feedlist;

import android.app.Activity;

import com.elsanor.rc.api.common.BaseAd;

import app.ui.binding.AdError;
import app.ui.binding.AdRequestConfig;

public class FeedListAd extends BaseAd {
    private final FeedListListener listener;

    public FeedListAd(String codeId, int count, AdSize adSize, FeedListListener listener, boolean autoClose, AdRequestConfig config) {
        this.listener = listener;
    }

    public void load(Activity activity) {
        listener.onAdError(new AdError(2, "无广告!"));
    }
}
