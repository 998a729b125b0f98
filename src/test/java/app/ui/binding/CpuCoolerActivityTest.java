/*
 * Robolectric test of the CPU cooler screen run against a fake thermal directory. It creates
 * thermal_zoneN folders holding type and temp files and points CpuTemperatureSource at them. A
 * first launch must show 51.2℃, the cpu-1-0 reading, and run the cool-down. A second launch right
 * after, with Celsius turned off, must show the Fahrenheit value, report a normal temperature, and
 * have no fan view.
 */
package app.ui.binding;

import static com.app.ScreenTestSupport.text;
import static com.app.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertNull;

import com.app.rr.cpucooler.CpuCoolerActivity;
import com.wf.qd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each zone is a folder with one-line type and temp files; temp is in thousandths of a degree,
     * so 51230 shows as 51.2℃.
     */
    private void zone(int n, String type, String temp) throws Exception {
        File dir = folder.newFolder("thermal_zone" + n);
        Files.writeString(new File(dir, "type").toPath(), type + "\n");
        Files.writeString(new File(dir, "temp").toPath(), temp + "\n");
    }

    @Test
    public void showsCpuTemperatureCoolsDownThenReportsGoodRightAfter() throws Exception {
        zone(0, "battery", "30000");
        zone(1, "cpu-0-0", "47500");
        zone(2, "cpu-1-0", "51230");
        zone(3, "pa_therm", "60000");
        // A static field, so the redirect stays in place for both launches.
        CpuTemperatureSource.thermalPath = folder.getRoot().getPath();

        CpuCoolerActivity first = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        waitFor(first, () -> "51.2℃".equals(text(first, R.id.tv_cpu_cooler_temp)));
        waitFor(first, () -> first.findViewById(R.id.iv_cpu_cooler_fan) != null); // 第一次：降温
        waitFor(first, () -> "已降温".equals(text(first, R.id.tv_title)));

        // 刚降过温：不再降温，直接显示温度正常；温度按华氏显示
        AppPrefs.getInstance().putBoolean("key_is_celsius_unit", false);
        try {
            CpuCoolerActivity second = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
            // 51.23 × 9 / 5 + 32 = 124.214, shown as 124.2℉.
            waitFor(second, () -> "124.2℉".equals(text(second, R.id.tv_cpu_cooler_temp)));
            waitFor(second, () -> "温度正常".equals(text(second, R.id.tv_title)));
            // No fan view means the second launch skipped the cool-down.
            assertNull(second.findViewById(R.id.iv_cpu_cooler_fan));
        } finally {
            AppPrefs.getInstance().putBoolean("key_is_celsius_unit", true); // AppPrefs 是单例，别影响其他测试
        }
    }
}
