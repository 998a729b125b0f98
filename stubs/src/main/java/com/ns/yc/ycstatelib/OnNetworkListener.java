// Stands in for YCStateLib (yangchong211, not on Maven Central): OnNetworkListener.
package com.ns.yc.ycstatelib;

public interface OnNetworkListener {
    void onNetwork();
}
