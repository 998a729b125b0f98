/*
 * Base class for fragments that keeps the host activity as an AppCompatActivity and gives
 * subclasses name hooks and small helpers for animators and the status bar colour. The activity
 * field is set in onAttach and cleared in onDetach, so it is non-null only between those calls.
 */
package com.app.rr.base;

import android.animation.Animator;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * 所有页面 Fragment 的基类
 */
public abstract class BaseFragment extends Fragment {

    protected AppCompatActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The field stays null when the host is not an AppCompatActivity.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * 统计用的页面名称
     */
    protected String getPageName() {
        // Every name hook below returns this value by default, so overriding this one method
        // renames them all.
        return getClass().getSimpleName();
    }

    protected String getTitle() {
        return getPageName();
    }

    protected String getFragmentTag() {
        return getPageName();
    }

    protected String getFragmentName() {
        return getPageName();
    }

    protected String getTrackingName() {
        return getPageName();
    }

    public boolean isLoaded() {
        return isAdded();
    }

    protected void cancelAnimator(Animator animator) {
        if (animator != null) {
            // Removing the listeners first keeps cancel() from running their cancel and end
            // callbacks.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(@ColorRes int colorRes) {
        // Does nothing when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), colorRes));
        }
    }

    protected void applyStatusBarColor(@ColorRes int colorRes) {
        setStatusBarColor(colorRes);
    }
}
