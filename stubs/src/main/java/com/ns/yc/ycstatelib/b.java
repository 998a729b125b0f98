// Stands in for YCStateLib (yangchong211, not on Maven Central): OnNetworkListener, under the shrunk name the app calls.
package com.ns.yc.ycstatelib;

public interface b {
    void onNetwork();
}
