/*
 * Drives the app from the splash screen to the main screen inside Robolectric, with native
 * graphics and a fixed 360x640dp xhdpi screen, and prints what appears on screen along the way.
 * Each dialog is read through ShadowDialog.getLatestDialog() right after the step that may have
 * opened it, and is dismissed with its R.id.btn_use button. The permission round trip is completed
 * by hand: grant through the shadow application, then call the activity's result callback. The
 * main activity is then started from the intent the splash screen fired, its looper is run
 * forward, and its decor view is printed and drawn to a PNG file.
 */
package com.app.rr.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.ui.binding.PermissionDialog;
import app.ui.binding.PrivacyStatementDialog;

/**
 * 启动程序（Robolectric 作宿主）：启动页 -> 同意隐私声明 -> 授权 -> 主界面，打印屏幕上的文字并截图。
 * 运行：mvn -q test -Dtest=StartProgram [-Dscreenshot=路径]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        // setupActivity runs the splash screen through create, start and resume, so any dialog it
        // opens at startup is already registered with ShadowDialog.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // instanceof is also false when no dialog was shown at all, so a splash screen without the
        // privacy prompt goes straight on.
        if (dialog instanceof PrivacyStatementDialog) {
            print("隐私声明弹窗", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.btn_use).performClick();
        }
        // The latest dialog is fetched again because accepting the privacy statement may have
        // opened the permission dialog; isShowing skips a permission dialog that is already
        // dismissed.
        dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PermissionDialog && dialog.isShowing()) {
            print("权限说明弹窗", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.btn_use).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // Robolectric does not answer a permission request by itself, so the requested
            // permissions are granted first and the result is then delivered by hand.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int[] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // requested permission is reported as granted.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
        // The splash screen's outgoing intent is reused so MainActivity gets the same extras it
        // would get on a device.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Moves the main looper clock 5 seconds ahead so delayed posts and animations on the main
        // screen run before it is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        View root = main.getWindow().getDecorView();
        print("主界面 " + main.getClass().getSimpleName(), root);
        // The output path comes from the screenshot system property and falls back to
        // target/start-screen.png.
        File file = new File(System.getProperty("screenshot", "target/start-screen.png"));
        // getAbsoluteFile gives a relative path such as "shot.png" a real parent, so mkdirs can
        // create the folder.
        file.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    /**
     * Walks the view tree depth-first in drawing order; isShown is false when the view or any
     * ancestor is hidden, so a whole invisible subtree is skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        // Buttons extend TextView, so button labels are printed too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
