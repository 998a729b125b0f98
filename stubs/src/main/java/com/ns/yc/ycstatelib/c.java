// Stands in for YCStateLib (yangchong211, not on Maven Central): OnRetryListener, under the shrunk name the app calls.
package com.ns.yc.ycstatelib;

public interface c {
    void onRetry();
}
