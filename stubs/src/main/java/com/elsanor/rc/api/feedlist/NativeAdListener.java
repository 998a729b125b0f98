// Stand-in for the elsanor ad SDK's native-ad listener (closed SDK, not on Maven).
package com.elsanor.rc.api.feedlist;

import app.ui.binding.AdListener;

public interface NativeAdListener extends AdListener {
}
