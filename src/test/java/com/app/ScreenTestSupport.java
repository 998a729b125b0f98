package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Helpers shared by the activity tests: waiting on the looper while drawing, reading texts, finding rows, resetting singletons. */
public class ScreenTestSupport {

    /** Sets each static field ({class name, field name}) to null: the app's singletons outlive Robolectric's per-test application. */
    public static void clearStatics(String[]... fields) throws Exception {
        // Each array is {class name, field name}. The field must be static, because Field.set with
        // a null target throws a NullPointerException for an instance field.
        for (String[] f : fields) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper in 50 ms steps (and draws, which drives view animations) until the condition holds. */
    public static void waitFor(Activity activity, Callable<Boolean> condition) throws Exception {
        // Off-screen bitmap used only as a drawing target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 1000 rounds give up to 50 s of looper time and at least 5 s of real time.
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
            // The real sleep lets background threads make progress between looper steps.
            Thread.sleep(5);
        }
        throw new AssertionError("timed out waiting; on screen: " + texts(activity.getWindow().getDecorView()));
    }

    /** The texts of the visible TextViews under the view, in layout order (hidden subtrees are skipped). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, including visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first direct child whose visible texts include an exact match. Throws if there
     * is none.
     */
    public static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The text of the TextView with this id, or null when there is none or it isn't shown. */
    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown is false when any ancestor is hidden, so text in a hidden parent reads as null.
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : null;
    }
}
