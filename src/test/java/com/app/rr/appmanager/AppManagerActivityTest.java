/*
 * Tests the installed-apps screen against a fake package list: only user apps appear, with their
 * version names; a row opens a detail dialog, and its uninstall button sends a delete intent for
 * that package. After the package is removed and the activity is paused and resumed, the row is
 * gone. The rows helper pumps the main looper and lays out the RecyclerView until the background
 * load has produced rows, then maps each row's name to its view.
 */
package com.app.rr.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    @Test
    public void listsUserAppsOpensDetailAndUninstalls() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(app("com.example.notes", "便签", "2.1.0", 0));
        // The FLAG_SYSTEM app is installed only to check that the list leaves system apps out.
        pm.installPackage(app("com.example.system", "系统组件", "1.0", ApplicationInfo.FLAG_SYSTEM));

        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity activity = controller.get();
        // Passing the expected label makes rows wait until that row has actually been bound.
        Map<String, View> rows = rows(activity, "便签");
        assertFalse(rows.containsKey("系统组件"));
        View row = rows.get("便签");
        assertEquals("2.1.0", ((TextView) row.findViewById(R.id.tv_version)).getText().toString());

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvpkg)).getText().toString().contains("com.example.notes"));
        // Uninstalling is left to the system: the test only checks the ACTION_DELETE intent with a
        // "package:" URI for the selected app.
        dialog.findViewById(R.id.btnUninstall).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());

        // 卸载完成回到页面后列表重新加载
        pm.deletePackage("com.example.notes");
        controller.pause().resume();
        // With a null label, rows cannot wait for a row to disappear, so it runs a fixed 12 passes
        // (i = 0..11, about 240 ms of sleep) and returns whatever is listed then.
        assertFalse(rows(activity, null).containsKey("便签"));
    }

    /**
     * Builds a minimal PackageInfo; nonLocalizedLabel is the name the list shows, and flags 0
     * makes it a user app.
     */
    private static PackageInfo app(String pkg, String label, String version, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        return info;
    }

    /** 等待后台加载完成，按应用名返回列表行 */
    private static Map<String, View> rows(AppManagerActivity activity, String expected) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Map<String, View> rows = new HashMap<>();
        // At most 100 passes of 20 ms, so about 2 seconds before the last result is returned as it
        // stands.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            // Runs the results the background load posted to the main thread, such as adapter
            // updates.
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            // The RecyclerView only creates child views while it lays out, so it is laid out in a
            // 1080x5000 px box large enough to bind every row at once.
            list.layout(0, 0, 1080, 5000);
            // The map is rebuilt on each pass so rows from an earlier layout do not linger.
            rows.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
                // Rows are keyed by their tv_name text, so two apps with the same label would keep
                // only the last row.
                rows.put(((TextView) child.findViewById(R.id.tv_name)).getText().toString(), child);
            }
            if (expected == null ? i > 10 : rows.containsKey(expected)) {
                break;
            }
        }
        return rows;
    }
}
