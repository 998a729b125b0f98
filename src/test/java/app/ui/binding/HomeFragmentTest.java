/*
 * Robolectric tests of MainActivity's home screen, backed by a MockWebServer that answers the
 * weather and config paths and returns 404 for anything else. The first test plants a 1.5 MB cache
 * file and points the weather and config base URLs at the server. It then checks the storage
 * gauge, the junk hint, the weather text and the news card, that every grid entry, list entry and
 * the gift icon start the expected activity, and that a clean event switches the hint. The second
 * test checks that the junk hint keeps its size after the activity is recreated.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.batclean.db.ConfigManager;
import com.app.rr.a.MainActivity;
import com.app.ScreenTestSupport;
import com.app.rr.clean.JunkTestSupport;
import com.app.rr.util.RxBus;
import com.wf.qd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * A fresh server for each test instance, started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        JunkTestSupport.resetSingletons();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by prefix, so a query string on the weather path still gets the canned
                // body.
                if (request.getPath().startsWith("/weather/now")) {
                    return new MockResponse().setBody("{\"status\":\"ok\",\"basic\":{\"admin_area\":\"杭州\"},\"now\":{\"cond_txt\":\"多云\",\"tmp\":\"20\"}}");
                }
                if (request.getPath().equals("/config")) {
                    // The news url field is sent percent-encoded.
                    return new MockResponse().setBody("{\"news\":{\"title\":\"本地新闻\",\"url\":\"http%3A%2F%2F127.0.0.1%2Fn\"}}");
                }
                // Any other path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeShowsGaugeJunkHintWeatherNewsAndStartsEachTool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage permission and mounts external storage so the screen can read the planted
        // file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File ext = Environment.getExternalStorageDirectory();
        // 1,500,000 bytes in the app's own cache folder; the hint later shows it as 1.5MB.
        JunkTestSupport.write(new File(ext, "Android/data/" + app.getPackageName() + "/cache/big.tmp"), 1_500_000);
        // commit writes synchronously, so the mock URLs are stored before ConfigManager refreshes.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("weather_base_url", server.url("/").toString())
                .putString("config_base_url", server.url("/").toString()).commit();
        ConfigManager.getInstance().refresh();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File sys = Environment.getRootDirectory();
        // The expected gauge takes external plus system total space rounded up by
        // StorageInfo.roundUpSize, subtracts both free spaces, and uses integer 100·used/total, so
        // 37 used of 128 gives 28%.
        long total = StorageInfo.roundUpSize(ext.getTotalSpace() + sys.getTotalSpace());
        long used = total - ext.getFreeSpace() - sys.getFreeSpace();
        String percent = (100 * used / total) + "%";
        // Waits until the asynchronous parts have arrived: the percent, the weather line and the
        // clean button.
        ScreenTestSupport.waitFor(activity, () -> percent.equals(ScreenTestSupport.text(activity, R.id.tv_boost_percent))
                && activity.findViewById(R.id.tvWeather).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.btnClean).getVisibility() == View.VISIBLE);

        // The memory text must end with "/" followed by the formatted total.
        assertTrue(ScreenTestSupport.text(activity, R.id.tvmemory).endsWith("/" + SizeFormatter.formatSize(total)));
        assertEquals("发现 1.5MB 垃圾可清理", ScreenTestSupport.text(activity, R.id.tvCleanHint));
        // Built from admin_area, cond_txt and tmp in the weather body.
        assertEquals("杭州 多云 20℃", ScreenTestSupport.text(activity, R.id.tvWeather));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clNews).getVisibility());
        // The news title comes from the config response.
        assertEquals("本地新闻", ScreenTestSupport.text(activity, R.id.tvNews));

        // Six grid entries in display order; each click must start the named activity with a from
        // extra that begins with main_grid_.
        assertStarts(activity, (RecyclerView) activity.findViewById(R.id.rvAction), "main_grid_", "com.app.rr.boost.BoostActivity",
                "com.app.rr.clean.CActivity", "com.app.rr.pinfo.PhoneInfoActivity", "com.app.rr.appmanager.AppManagerActivity",
                "com.app.rr.cpucooler.CpuCoolerActivity", "com.app.batterysaver.BSActivity");
        assertStarts(activity, (RecyclerView) activity.findViewById(R.id.rvFunction), "main_list_", "com.app.rr.nc.NotificationCleanerActivity",
                "com.app.rr.similarphoto.SimilarPhotoActivity", "com.app.rr.networkmonitor.NetworkMonitorActivity",
                "com.app.rr.videomanager.VideoManagerActivity", "com.app.clipboard.ClipboardManagerActivity", "com.app.rr.bs.WebBrowserActivity");
        // The gift icon opens the game list.
        activity.findViewById(R.id.imgGift).performClick();
        assertEquals("com.app.rr.game.GameListActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 清理开始后提示改为清理中
        RxBus.getInstance().post(new RxBus.CleanEvent());
        ScreenTestSupport.waitFor(activity, () -> "正在清理垃圾…".equals(ScreenTestSupport.text(activity, R.id.tvCleanHint)));
        // The clean button is hidden while cleaning runs.
        assertEquals(View.GONE, activity.findViewById(R.id.btnClean).getVisibility());
    }

    @Test
    public void junkHintKeepsItsSizeAfterRotation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JunkTestSupport.write(new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/cache/big.tmp"), 1_500_000);
        // Only the weather URL points at the server, since this test checks only the junk hint.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("weather_base_url", server.url("/").toString()).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until some hint text has appeared before recreating.
        ScreenTestSupport.waitFor(controller.get(), () -> ScreenTestSupport.text(controller.get(), R.id.tvCleanHint) != null);

        MainActivity rotated = controller.recreate().get(); // 旋转屏幕，首页重新订阅垃圾大小
        ScreenTestSupport.waitFor(rotated, () -> ScreenTestSupport.text(rotated, R.id.tvCleanHint) != null);
        // The recreated screen shows the same size as before.
        assertEquals("发现 1.5MB 垃圾可清理", ScreenTestSupport.text(rotated, R.id.tvCleanHint));
    }

    /**
     * Requires exactly one child per expected class, then clicks each child in order;
     * getNextStartedActivity takes the intent off the queue, so each click is matched to its own
     * intent.
     */
    private static void assertStarts(MainActivity activity, RecyclerView list, String sourcePrefix, String... classes) {
        assertEquals(classes.length, list.getChildCount());
        for (int i = 0; i < classes.length; i++) {
            list.getChildAt(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(classes[i], intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("com.bat.clean.from").startsWith(sourcePrefix));
        }
    }
}
