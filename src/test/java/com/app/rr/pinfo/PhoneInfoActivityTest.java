/*
 * Checks the phone info screen against faked device state: a shadowed MemoryInfo, a sticky battery
 * broadcast, Build brand and model, and one registered proximity sensor. The status page should
 * show used over total memory. After paging to the overview, the list items should show brand,
 * model, battery fields and a tick or cross for each sensor. The main looper is idled after setup
 * and after the page change so that posted UI work runs before the assertions.
 */
package com.app.rr.pinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;

import app.ui.binding.MemoryUtil;
import app.ui.binding.SizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {

    @Test
    public void showsStatusAndOverviewFromDeviceState() {
        Application app = RuntimeEnvironment.getApplication();
        // Total memory comes from the same helper the expectation is built from, so the assertion
        // does not depend on the host's RAM.
        long total = MemoryUtil.getTotalMemory();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total, so used memory is total - total/4; for
        // example, 8 GB total gives 6 GB used.
        memoryInfo.availMem = total / 4;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        // Sent as sticky, so anything that later registers for ACTION_BATTERY_CHANGED receives
        // this intent at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        ShadowBuild.setBrand("TestBrand");
        ShadowBuild.setModel("TestModel");
        // Only a proximity sensor is registered; there is no gravity sensor.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));

        PhoneInfoActivity activity = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // 状态页：已用/总内存
        TextView ram = activity.findViewById(R.id.tv_ram_value);
        // Used memory is formatted with formatSize and total with formatSizeCeil, joined by a
        // slash.
        assertEquals(SizeFormatter.formatSize(total - total / 4) + "/" + SizeFormatter.formatSizeCeil(total), ram.getText().toString());

        // 概览页
        ((ViewPager) activity.findViewById(R.id.contentViewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // In these calls, false reads an item's title and true reads its detail text.
        assertEquals("TestBrand", text(activity, R.id.item_1, false));
        assertEquals("TestModel", text(activity, R.id.item_1, true));
        assertEquals("良好", text(activity, R.id.item_batt_1, true));
        // Voltage 4000 must show as 4 V, and temperature 300 as 30.0 ℃, meaning tenths of a
        // degree.
        assertEquals("4 V", text(activity, R.id.item_batt_4, true));
        assertEquals("30.0 ℃", text(activity, R.id.item_batt_5, true));
        assertEquals("充电中", text(activity, R.id.item_batt_6, true));
        assertEquals("USB", text(activity, R.id.item_batt_7, true));
        assertEquals("Li-ion", text(activity, R.id.item_batt_8, true));
        // 重力与距离传感器各占一行
        assertEquals("重力传感器", text(activity, R.id.item_other_2, false));
        // No gravity sensor exists, so its row expects the cross icon; the registered proximity
        // sensor expects the tick.
        assertEquals(R.drawable.mobile_info_overview_cross, statusIcon(activity, R.id.item_other_2));
        assertEquals("距离传感器", text(activity, R.id.item_other_11, false));
        assertEquals(R.drawable.mobile_info_overview_tick, statusIcon(activity, R.id.item_other_11));
    }

    private static String text(PhoneInfoActivity activity, int id, boolean detail) {
        QMUICommonListItemView item = activity.findViewById(id);
        // String.valueOf turns a null CharSequence into the text "null" instead of throwing.
        return String.valueOf(detail ? item.getDetailText() : item.getText());
    }

    private static int statusIcon(PhoneInfoActivity activity, int id) {
        ViewGroup accessory = ((QMUICommonListItemView) activity.findViewById(id)).getAccessoryContainerView();
        // The accessory must hold exactly one view, an ImageView; the Robolectric shadow reports
        // which drawable resource it was created from.
        assertEquals(1, accessory.getChildCount());
        return shadowOf(((ImageView) accessory.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }
}
