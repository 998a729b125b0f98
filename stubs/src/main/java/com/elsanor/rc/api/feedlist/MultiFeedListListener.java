// Stand-in for the elsanor ad SDK's MultiFeedListListener (closed SDK, not on Maven).
package com.elsanor.rc.api.feedlist;

import app.ui.binding.AdError;

public interface MultiFeedListListener {
    void onAdError(AdError adError);
}
