/*
 * Base for activities that show a transition screen and then a result screen. When a transition
 * reports its end through ActionCallback, startTransition stores the view and the text in the
 * fields, then calls the subclass's showTransitionFragment, which reads resultText.
 */
package com.app.rr.base;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.app.databinding.base.BaseActivity;
import com.app.rr.util.ActionCallback;

/**
 * 清理完成后由过渡页切换到结果页的 Activity 基类
 */
public abstract class BaseTransitionActivity extends BaseActivity implements ActionCallback {

    protected View sharedView;
    protected String resultText;
    protected Fragment resultFragment;

    public void startTransition(ImageView imageView, String text) {
        sharedView = imageView;
        resultText = text;
        showTransitionFragment();
    }

    @Override
    public void onTransitionEnd(ImageView view, String text) {
        startTransition(view, text);
    }

    protected abstract void showTransitionFragment();

    /**
     * Defaults to the simple class name; getSourceName returns the same unless overridden.
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    protected String getSourceName() {
        return getPageName();
    }
}
