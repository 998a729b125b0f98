/*
 * Tests the junk clean screen end to end on a tall 400x1200dp screen. The first test writes files
 * of known sizes under external storage and waits for the scan. It clears one item, then checks
 * that cleaning deletes only the selected files, posts a clean event, briefly shows a transition
 * page with the total, and lands on a result page with recommendations. The second test blocks the
 * media queries with a stub provider, leaves the screen mid-scan and checks that the progress bar
 * stops moving. The third checks the empty result. Singletons are reset before each test so
 * scanner and database state do not carry over.
 */
package com.app.rr.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ScreenTestSupport;
import com.app.rr.util.RxBus;
import com.wf.qd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ui.binding.BackgroundTasks;
import app.ui.binding.GeneralTransitionFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CActivityTest {

    @Before
    public void setUp() throws Exception {
        JunkTestSupport.resetSingletons();
    }

    @Test
    public void scanCleanDeletesExactlyTheSelectedFilesAndShowsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        // Sizes are chosen so the totals can be checked: the ad group is 2000 + 7000 = 9000 bytes,
        // and after clearing the 7000 byte item the selection is 3000 + 5000 + 2000 = 10000 bytes.
        File cache = JunkTestSupport.write(new File(root, "Android/data/" + app.getPackageName() + "/cache/img.tmp"), 3000);
        // com.gone.app is not installed, so its data folder should be reported as an uninstall
        // leftover.
        File residual = JunkTestSupport.write(new File(root, "Android/data/com.gone.app/files/left.dat"), 5000);
        File ad = JunkTestSupport.write(new File(root, "adcache/banner.dat"), 2000);
        File keptAd = JunkTestSupport.write(new File(root, "Download/ads/keep.dat"), 7000);
        Thread seed = new Thread(BackgroundTasks::run); // 结果页推荐（数据库不能在主线程）
        seed.start();
        // join makes the seeding finish before the activity starts, so the result page finds its
        // data.
        seed.join();

        CActivity activity = Robolectric.buildActivity(CActivity.class).setup().recreate().get(); // 扫描页上旋转屏幕
        View clean = activity.findViewById(R.id.iv_clean);
        // The clean button gets its click listener only when the scan has finished.
        ScreenTestSupport.waitFor(activity, clean::hasOnClickListeners);

        List<String> texts = ScreenTestSupport.texts(activity.findViewById(R.id.expandable_list_view));
        assertTrue(texts.toString(), texts.containsAll(List.of("缓存垃圾", "3.0KB", "卸载残留", "com.gone.app", "5.0KB",
                "广告垃圾", "9.0KB", "adcache", "2.0KB", "Download/ads", "7.0KB")));

        // 取消勾选一条广告垃圾
        View keptRow = ScreenTestSupport.rowWithText(activity.findViewById(R.id.expandable_list_view), "Download/ads");
        // The click goes to the row's check/size area, which toggles the selection; the expected
        // total drops from 17.0KB to 10.0KB.
        keptRow.findViewById(R.id.ll_child_check_size).performClick();
        assertEquals("已选 10.0KB", ((TextView) activity.findViewById(R.id.tv_path_selected_size)).getText().toString());

        List<String> transitionTexts = new ArrayList<>(); // 完成页一闪而过，在它显示时记下文字
        // The callback is registered before cleaning starts, because the transition fragment may
        // already be gone when the test next looks; false limits it to this fragment manager, not
        // child ones.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof GeneralTransitionFragment) {
                    transitionTexts.add(((TextView) f.requireView().findViewById(R.id.tv_desc)).getText().toString());
                }
            }
        }, false);
        List<Object> events = new ArrayList<>();
        // Subscribing before the click makes the clean event the first one recorded.
        RxBus.getInstance().toObservable().subscribe(events::add);
        clean.performClick();
        ScreenTestSupport.waitFor(activity, () -> !cache.exists() && !residual.exists() && !ad.exists());
        // The cache file's own folder is removed as well, not just the file.
        assertFalse(cache.getParentFile().exists());
        assertTrue(keptAd.exists());
        assertTrue(events.get(0) instanceof RxBus.CleanEvent); // 首页据此显示清理中

        ScreenTestSupport.waitFor(activity, () -> activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 2);
        // Exactly one transition page was shown, with the same total as the title.
        assertEquals(List.of("已清理 10.0KB 垃圾"), transitionTexts);
        assertEquals("已清理 10.0KB 垃圾", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        List<String> recommended = ScreenTestSupport.texts(activity.findViewById(R.id.recycler_view));
        assertFalse(recommended.contains("垃圾清理"));
        // Four recommendations are expected, and the junk clean feature itself is not one of them.
        assertEquals(4, recommended.size());

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick(); // 打开推荐的功能
        // Opening a recommendation marks the launch with a "result_" source extra and closes this
        // screen.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("com.bat.clean.from").startsWith("result_"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileScanningStopsTheProgressTicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JunkTestSupport.write(new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/cache/img.tmp"), 3000);
        // The stub is registered under the "media" authority, so MediaStore queries reach it and
        // block, keeping the APK and big-file scans open.
        Robolectric.setupContentProvider(StuckMediaStore.class, "media"); // 安装包和大文件还在扫描
        ShadowChoreographer.setPaused(true); // 帧按时钟走：扫描不结束时动画不停，主线程也就不会空闲
        ActivityController<CActivity> controller = Robolectric.buildActivity(CActivity.class).setup();
        ProgressBar bar = controller.get().findViewById(R.id.progress_bar);
        // Waiting for at least 2 shows the progress ticker was running before the screen is left.
        ScreenTestSupport.waitFor(controller.get(), () -> bar.getProgress() >= 2);

        controller.pause().stop().destroy();
        int progress = bar.getProgress();
        // One more second of main looper time would move the bar if any ticker were still
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(progress, bar.getProgress());
        // Releasing the latch unblocks the background query so its thread can end.
        StuckMediaStore.release.countDown();
    }

    /** A MediaStore whose queries wait until the test releases them. */
    public static class StuckMediaStore extends ContentProvider {
        /**
         * A CountDownLatch cannot be reset, so once released every later query returns at once.
         */
        static final CountDownLatch release = new CountDownLatch(1);

        @Override public boolean onCreate() { return true; }
        /**
         * Blocks the calling thread until the latch is released, then returns no cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            return null;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void nothingFoundGoesStraightToTheCleanTransition() throws Exception {
        // No files are written, so the scan finds nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CActivity activity = Robolectric.buildActivity(CActivity.class).setup().get();
        // Either view is accepted because the message may be on the transition page or on the
        // result title.
        ScreenTestSupport.waitFor(activity, () -> "手机很干净".equals(ScreenTestSupport.text(activity, R.id.tv_desc))
                || "手机很干净".equals(ScreenTestSupport.text(activity, R.id.tv_title)));
    }
}
