package app.ui.binding;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;

/**
 * 处理 Window Insets 相关逻辑，特别是在有刘海屏的设备上
 */
public class WindowInsetsHandler {
    /**
     * applyWindowInsets() 的嵌套调用层数，只在最外层时遍历子 View
     */
    private int dispatchDepth = 0;

    private final int bottomInsetThreshold;

    private final WeakReference<com.qmuiteam.qmui.widget.b> listenerRef;

    public WindowInsetsHandler(ViewGroup layout, com.qmuiteam.qmui.widget.b rootWindowInsetsListener) {
        listenerRef = new WeakReference<>(rootWindowInsetsListener);
        bottomInsetThreshold = DisplayHelper.dpToPx(layout.getContext(), 100);
        if (NotchHelper.isNotchOfficialSupport()) {
            setupCutoutListener(layout);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(layout, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (listenerRef.get() != null && listenerRef.get().a(insets)) {
                            return insets.consumeSystemWindowInsets();
                        }
                    }
                    return insets;
                }
            });
        }
    }

    @TargetApi(28)
    private void setupCutoutListener(ViewGroup layout) {
        layout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                if (listenerRef.get() != null && listenerRef.get().a(insets)) {
                    // 已处理：消费系统窗口 insets，存在刘海时一并消费
                    WindowInsets newInsets = insets.consumeSystemWindowInsets();
                    if (newInsets.getDisplayCutout() != null) {
                        return newInsets.consumeDisplayCutout();
                    }
                    return newInsets;
                }
                return insets;
            }
        });
    }

    /**
     * 任意一个子 View 消费了 insets 时返回true
     */
    @TargetApi(19)
    public boolean applyRectInsets(ViewGroup layout, Rect rect) {
        if (rect.bottom >= bottomInsetThreshold) {
            // 底部 inset 较大时设置为 layout 自身的底部padding，不再传给子 View
            ViewHelper.setPaddingBottom(layout, rect.bottom);
            rect.bottom = 0;
        } else {
            ViewHelper.setPaddingBottom(layout, 0);
        }

        boolean consumed = false;
        for (int i = 0, n = layout.getChildCount(); i < n; i++) {
            View child = layout.getChildAt(i);
            if (shouldSkipInsets(child)) {
                continue;
            }
            Rect newRect = new Rect(rect);
            adjustInsetsForGravity(child, newRect);
            if (!isInsetsConsumer(child)) {
                // 直接作为padding设置给子 View
                child.setPadding(newRect.left, newRect.top, newRect.right, newRect.bottom);
            } else {
                if (child instanceof com.qmuiteam.qmui.widget.b) {
                    boolean childConsumed = ((com.qmuiteam.qmui.widget.b) child).a(newRect);
                    consumed = consumed || childConsumed;
                } else {
                    boolean childConsumed = applyRectInsets((ViewGroup) child, newRect);
                    consumed = consumed || childConsumed;
                }
            }
        }
        return consumed;
    }


    @TargetApi(21)
    public boolean applyInsets(ViewGroup layout, Object insets) {
        if (NotchHelper.isNotchOfficialSupport()) {
            return applyWindowInsets(layout, (WindowInsets) insets);
        }
        return applyCompatInsets(layout, (WindowInsetsCompat) insets);
    }

    /**
     * 不支持官方刘海屏 API 时使用
     */
    @TargetApi(21)
    public boolean applyCompatInsets(ViewGroup layout, WindowInsetsCompat insets) {
        if (!insets.hasSystemWindowInsets()) {
            return false;
        }

        boolean statusBarHandled = false;
        if (insets.getSystemWindowInsetBottom() >= bottomInsetThreshold) {
            ViewHelper.setPaddingBottom(layout, insets.getSystemWindowInsetBottom());
            statusBarHandled = true;
        } else {
            ViewHelper.setPaddingBottom(layout, 0);
        }

        boolean consumed = false;
        for (int i = 0, n = layout.getChildCount(); i < n; i++) {
            View child = layout.getChildAt(i);
            if (shouldSkipInsets(child)) {
                continue;
            }
            int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
            int systemWindowInsetRight = insets.getSystemWindowInsetRight();
            if (NotchHelper.hasNotch(layout) && layout.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                systemWindowInsetLeft = Math.max(systemWindowInsetLeft, NotchHelper.getSafeInsetLeft(layout));
                systemWindowInsetRight = Math.max(systemWindowInsetRight, NotchHelper.getSafeInsetRight(layout));
            }
            Rect newRect = new Rect(
                    systemWindowInsetLeft,
                    insets.getSystemWindowInsetTop(),
                    systemWindowInsetRight,
                    statusBarHandled ? 0 : insets.getSystemWindowInsetBottom());
            adjustInsetsForGravity(child, newRect);
            WindowInsetsCompat newInsets = insets.replaceSystemWindowInsets(newRect);
            newInsets = ViewCompat.dispatchApplyWindowInsets(child, newInsets);
            consumed = consumed || (newInsets != null && newInsets.isConsumed());
        }
        return consumed;
    }

    @TargetApi(28)
    public boolean applyWindowInsets(ViewGroup layout, WindowInsets insets) {
        dispatchDepth += 1;

        if (NotchHelper.isNotchOfficialSupport()) {
            if (dispatchDepth == 1) {
                resetInsetsRecursive(layout);
            }
            insets = insets.consumeDisplayCutout();
        }

        if (!insets.hasSystemWindowInsets()) {
            dispatchDepth -= 1;
            return false;
        }

        boolean statusBarHandled = false;
        if (insets.getSystemWindowInsetBottom() >= bottomInsetThreshold) {
            ViewHelper.setPaddingBottom(layout, insets.getSystemWindowInsetBottom());
            statusBarHandled = true;
        } else {
            ViewHelper.setPaddingBottom(layout, 0);
        }

        boolean consumed = false;
        for (int i = 0, n = layout.getChildCount(); i < n; i++) {
            View child = layout.getChildAt(i);
            if (shouldSkipInsets(child)) {
                continue;
            }
            Rect newRect = new Rect(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    statusBarHandled ? 0 : insets.getSystemWindowInsetBottom());
            adjustInsetsForGravity(child, newRect);
            WindowInsets newInsets = insets.replaceSystemWindowInsets(newRect);
            newInsets = child.dispatchApplyWindowInsets(newInsets);
            consumed = consumed || newInsets.isConsumed();
        }

        dispatchDepth -= 1;
        return consumed;
    }

    private void resetInsetsRecursive(View layout) {
        if (layout instanceof com.qmuiteam.qmui.widget.a && ((com.qmuiteam.qmui.widget.a) layout).a()) {
            // 已消费，无需重置
            return;
        }

        if (layout instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) layout;
            for (int i = 0, n = vg.getChildCount(); i < n; i++) {
                View child = vg.getChildAt(i);
                resetInsetsRecursive(child);
            }
        }
    }

    @TargetApi(19)
    public static boolean shouldSkipInsets(View child) {
        return !child.getFitsSystemWindows() && !isInsetsConsumer(child);
    }

    public static boolean isInsetsConsumer(View view) {
        return view instanceof com.qmuiteam.qmui.widget.b || view instanceof CoordinatorLayout;
    }

    @SuppressLint("RtlHardcoded")
    public void adjustInsetsForGravity(View child, Rect insets) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int g = -1;
        if (lp instanceof FrameLayout.LayoutParams) {
            g = ((FrameLayout.LayoutParams) lp).gravity;
        }
        if (g == -1) {
            g = Gravity.TOP | Gravity.LEFT;
        }

        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            switch (g & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    insets.right = 0;
                    break;
                case Gravity.RIGHT:
                    insets.left = 0;
                    break;
            }
        }

        if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            switch (g & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    insets.bottom = 0;
                    break;
                case Gravity.BOTTOM:
                    insets.top = 0;
                    break;
            }
        }
    }
}
