/*
 * Checks the battery saver screen, seeding a sticky battery broadcast and fake per-app usage
 * statistics before BSActivity starts. The first test reads the battery figures and the
 * draining-app rows, unticks one row, and expects only the still-ticked packages to be
 * force-stopped. The other two tests untick every row or record no usage at all; both end on the
 * result title and stop nothing. Each waits through ScreenTestSupport.waitFor, which idles the
 * looper and draws until its condition holds.
 */
package com.app.batterysaver;

import static com.app.ScreenTestSupport.rowWithText;
import static com.app.ScreenTestSupport.text;
import static com.app.ScreenTestSupport.texts;
import static com.app.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.boost.BoostTestSupport;
import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BSActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void used(String pkg, String label) {
        BoostTestSupport.install(pkg, label);
        long now = System.currentTimeMillis();
        // Records usage over the last hour (3_600_000 ms), with the last use one minute (60_000
        // ms) ago, under INTERVAL_BEST.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 3600_000)
                        .setLastTimeStamp(now).setLastTimeUsed(now - 60_000).build());
    }

    @Test
    public void showsBatteryAndDrainingAppsAndStopsTheSelectedOnes() throws Exception {
        // Sticky, so the battery state stays available to the activity that starts later. Expected
        // texts follow from it: 80 of 100 gives 80.0%, 4200 mV gives 4.2V, and 320 tenths of a
        // degree gives 32.0℃.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 320)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        used("com.demo.video", "视频");
        used("com.demo.map", "地图");
        used("com.demo.shop", "购物");

        BSActivity activity = Robolectric.buildActivity(BSActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(activity, () -> list.getChildCount() == 3);
        List<String> screen = texts(activity.findViewById(R.id.content_layout));
        assertTrue(screen.toString(), screen.containsAll(List.of("电池状态 良好", "80.0%\n当前电量", "4.2V\n电压",
                "32.0℃\n温度", "3 个应用正在耗电", "视频", "地图", "购物", "一键省电 (3)")));

        // Rows start ticked, so unticking one lowers the count in the button label from 3 to 2.
        rowWithText(list, "地图").performClick(); // 地图不停止
        assertEquals("一键省电 (2)", text(activity, R.id.btnFreeze));
        activity.findViewById(R.id.btnFreeze).performClick();

        // The result title appears only after the freeze has finished, so the force-stop checks
        // come after it.
        waitFor(activity, () -> "已优化耗电应用".equals(text(activity, R.id.tv_title)));
        ShadowActivityManager am = shadowOf(app.getSystemService(ActivityManager.class));
        assertTrue(am.isPackageForceStopped("com.demo.video"));
        assertTrue(am.isPackageForceStopped("com.demo.shop"));
        assertFalse(am.isPackageForceStopped("com.demo.map"));
    }

    @Test
    public void freezingWithNothingTickedStillReachesTheResult() throws Exception {
        used("com.demo.video", "视频");
        BSActivity activity = Robolectric.buildActivity(BSActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(activity, () -> list.getChildCount() == 1);
        // Unticks the only row, so the freeze has nothing to stop.
        rowWithText(list, "视频").performClick();
        activity.findViewById(R.id.btnFreeze).performClick();
        waitFor(activity, () -> "没有耗电应用".equals(text(activity, R.id.tv_title)));
        assertFalse(shadowOf(app.getSystemService(ActivityManager.class)).isPackageForceStopped("com.demo.video"));
    }

    @Test
    public void withoutDrainingAppsGoesStraightToTheResult() throws Exception {
        // No usage statistics are recorded here, so the list is empty from the start.
        BSActivity activity = Robolectric.buildActivity(BSActivity.class).setup().get();
        waitFor(activity, () -> "没有耗电应用".equals(text(activity, R.id.tv_title)));
    }
}
