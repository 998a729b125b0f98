/*
 * A Handler bound to the main Looper, so everything posted to it runs on the main thread.
 */
package com.app.rr.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
