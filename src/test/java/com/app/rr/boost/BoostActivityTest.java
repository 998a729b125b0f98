/*
 * Tests the memory boost screen against fake running processes: processes are grouped into one row
 * per installed app, apps that are not installed are left out, and each row shows its memory.
 * Boosting force-stops only the selected packages and reports the total freed. A custom
 * ActivityManager shadow supplies memory figures derived from the pid, because Robolectric has
 * none, so every expected size can be computed from the pids. A second test checks that boosting
 * still works after the scanning activity is recreated.
 */
package com.app.rr.boost;

import static com.app.ScreenTestSupport.rowWithText;
import static com.app.ScreenTestSupport.text;
import static com.app.ScreenTestSupport.texts;
import static com.app.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Debug;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SizeFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostActivityTest.PssShadow.class, qualifiers = "h800dp")
public class BoostActivityTest {

    /** Robolectric has no per-process memory: PSS = pid MB. */
    @Implements(ActivityManager.class)
    public static class PssShadow extends ShadowActivityManager {
        /**
         * Only pids[0] is read, and one MemoryInfo is returned; otherPss is in KB, so pid 20 gives
         * 20 * 1024 = 20480 KB, which is 20 MB.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.otherPss = pids[0] * 1024;
            return new Debug.MemoryInfo[]{info};
        }
    }

    private static ActivityManager.RunningAppProcessInfo process(int pid, String name) {
        // The package list is the process name up to any ":", so "com.demo.chat:push" belongs to
        // com.demo.chat.
        return new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{name.split(":")[0]});
    }

    @Test
    public void listsRunningAppsStopsTheSelectedOnesAndShowsFreedSize() throws Exception {
        BoostTestSupport.install("com.demo.chat", "聊天");
        BoostTestSupport.install("com.demo.game", "游戏");
        BoostTestSupport.install("com.demo.music", "音乐");
        ShadowActivityManager am = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process(20, "com.demo.chat"));
        // A second process of the chat app is added so its row has to report two running
        // processes.
        processes.add(process(21, "com.demo.chat:push"));
        processes.add(process(30, "com.demo.game"));
        processes.add(process(40, "com.demo.music"));
        // This process belongs to no installed package, which is why only 3 rows are expected.
        processes.add(process(50, "com.not.installed"));
        am.setProcesses(processes);

        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View boost = activity.findViewById(R.id.iv_boost);
        // Waits until both the rows are bound and the boost button has its click listener, which
        // marks the end of the scan.
        waitFor(activity, () -> list.getChildCount() == 3 && boost.hasOnClickListeners());
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("聊天", "2 个进程正在运行", SizeFormatter.formatSize(20L << 20),
                "游戏", SizeFormatter.formatSize(30L << 20), "音乐", SizeFormatter.formatSize(40L << 20))));
        assertEquals("正在运行的应用 (3)", texts(activity.findViewById(R.id.ll_running_apps)).get(0));

        rowWithText(list, "游戏").performClick(); // 不加速游戏
        // With the game row cleared, chat (20 MB) and music (40 MB) stay selected: 20 + 40 = 60
        // MB.
        assertEquals("已选中 " + SizeFormatter.formatSize(60L << 20), text(activity, R.id.tv_path_selected_size));
        boost.performClick();

        String freed = "已释放 " + SizeFormatter.formatSize(60L << 20) + " 内存";
        // Boosting finishes off the main thread, so the test waits for the title to show the freed
        // size before checking the stopped packages.
        waitFor(activity, () -> freed.equals(text(activity, R.id.tv_title)));
        assertTrue(am.isPackageForceStopped("com.demo.chat"));
        assertTrue(am.isPackageForceStopped("com.demo.music"));
        // The deselected app must not be force-stopped.
        assertFalse(am.isPackageForceStopped("com.demo.game"));
    }

    @Test
    public void rotatingTheScanPageStillStopsTheSelectedApp() throws Exception {
        BoostTestSupport.install("com.demo.chat", "聊天");
        ShadowActivityManager am = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));
        am.setProcesses(List.of(process(20, "com.demo.chat")));
        // recreate() rebuilds the activity while the scan may still be running, so the new
        // instance has to pick up the scan and its result.
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().recreate().get(); // 扫描中旋转屏幕
        View boost = activity.findViewById(R.id.iv_boost);
        waitFor(activity, boost::hasOnClickListeners);
        boost.performClick();
        // The rocket view appearing means the boost ran through to its animation.
        waitFor(activity, () -> activity.findViewById(R.id.image_view_rocket) != null);
        assertTrue(am.isPackageForceStopped("com.demo.chat"));
    }
}
