// Stands in for YCStateLib (yangchong211, not on Maven Central): OnRetryListener.
package com.ns.yc.ycstatelib;

public interface OnRetryListener {
    void onRetry();
}
