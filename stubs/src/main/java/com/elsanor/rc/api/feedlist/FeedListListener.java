// Stand-in for the elsanor ad SDK's FeedListListener (closed SDK, not on Maven).
package com.elsanor.rc.api.feedlist;

import app.ui.binding.AdError;

public interface FeedListListener {
    void onAdError(AdError adError);
}
