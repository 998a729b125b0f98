/*
 * Callback a boost step calls when it finishes, so the host moves on.
 */
package com.app.rr.boost;

/**
 * 加速各步骤结束时通知 BoostActivity
 */
public interface BoostCallback {
    void onBoostFinished();
}
