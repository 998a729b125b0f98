/*
 * Callbacks the battery saver steps use to ask the host activity for the next page.
 */
package com.app.batterysaver;

import android.view.View;

/**
 * 省电各步骤结束时通知 BSActivity
 */
public interface BatterySaverView {
    void showResult(View sharedView, String text);

    void showProgress();

    void showTransition();
}
