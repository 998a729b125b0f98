/*
 * Builds a WeChat-style storage tree under tencent/MicroMsg on shadow external storage. It drives
 * the cleanup screen through scanning, deleting chosen files from a category's detail page, the
 * one-tap cache clean, and recreation. The list categories come from account folders such as
 * image2 and voice2 and from WeiXin. The sns and xlog files count only toward the cache figure in
 * the header. A file in any other folder must survive. The tall screen qualifier gives room for
 * the rows that the child-count waits count.
 */
package com.app.rr.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MediaFragment;
import app.ui.binding.ResultFragment;

import app.ui.binding.SizeFormatter;
import com.app.ScreenTestSupport;
import com.app.rr.videomanager.MediaTestSupport;
import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WeChatCleanupActivityTest {

    @Test
    public void scansCategoriesDeletesChosenFilesAndCleansCache() throws Exception {
        // Write access to external storage is granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        File account = new File(root, "0123456789abcdef0123456789abcdef");
        File image = MediaTestSupport.write(new File(account, "image2/ab/a1.jpg"), new byte[3000]);
        File voice1 = MediaTestSupport.write(new File(account, "voice2/v1.amr"), new byte[1000]);
        File voice2 = MediaTestSupport.write(new File(account, "voice2/v2.amr"), new byte[1500]);
        File saved = MediaTestSupport.write(new File(root, "WeiXin/s.mp4"), new byte[7000]);
        File sns = MediaTestSupport.write(new File(account, "sns/c1"), new byte[4000]);
        File xlog = MediaTestSupport.write(new File(root, "xlog/x.xlog"), new byte[2000]);
        // This folder is neither a category nor cache, so the file must never be deleted.
        File notCache = MediaTestSupport.write(new File(account, "other/keep.dat"), new byte[100]);

        WeChatCleanupActivity activity = Robolectric.buildActivity(WeChatCleanupActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three category rows and a hidden progress layout mean the scan has finished.
        ScreenTestSupport.waitFor(activity, () -> list.getChildCount() == 3
                && activity.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        List<String> texts = ScreenTestSupport.texts(list);
        // A category's size is the sum of its files, so voice shows 1000 + 1500 = 2500.
        assertTrue(texts.toString(), texts.containsAll(List.of("聊天图片", SizeFormatter.formatSize(3000),
                "语音", SizeFormatter.formatSize(2500), "保存的视频", SizeFormatter.formatSize(7000))));
        // The cache is sns plus xlog, 4000 + 2000 = 6000, split into number and unit as the header
        // shows it.
        String[] cache = SizeFormatter.splitSize(6000);
        assertTrue(ScreenTestSupport.texts(activity.findViewById(R.id.layoutHeader)).containsAll(List.of(cache[0], cache[1])));

        // 语音详情：只删除选中的 v1
        ScreenTestSupport.rowWithText(list, "语音").performClick();
        ScreenTestSupport.waitFor(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("MediaFragment") != null);
        RecyclerView detail = activity.findViewById(R.id.recyclerMedia);
        // Three rows: the day header plus the two voice files. The collapse below leaves just the
        // header.
        ScreenTestSupport.waitFor(activity, () -> detail.getChildCount() == 3);
        ScreenTestSupport.rowWithText(detail, "v1.amr").findViewById(R.id.ivSelect).performClick();
        // With only v1 selected, the delete button reads the selected total of 1000 bytes.
        tapDelete(activity, 1000);
        ScreenTestSupport.waitFor(activity, () -> detail.getChildCount() == 2);
        assertFalse(voice1.exists());
        detail.getChildAt(0).performClick(); // 收起再展开，已删除的不再出现
        ScreenTestSupport.waitFor(activity, () -> detail.getChildCount() == 1);
        detail.getChildAt(0).performClick();
        // Expanding again shows the header plus v2 only.
        ScreenTestSupport.waitFor(activity, () -> detail.getChildCount() == 2);
        assertFalse(ScreenTestSupport.texts(detail).contains("v1.amr"));
        // Files in other categories are untouched by a detail-page delete.
        assertTrue(voice2.exists() && image.exists() && saved.exists());

        // 返回列表，一键清理缓存
        activity.onBackPressed();
        ScreenTestSupport.waitFor(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("MediaFragment") == null);
        // Back on the list, the voice row now reads 2500 - 1000 = 1500.
        assertTrue(ScreenTestSupport.texts(list).contains(SizeFormatter.formatSize(1500)));
        assertTrue(activity.findViewById(R.id.btnClean).isEnabled());
        activity.findViewById(R.id.btnClean).performClick();
        // The clean has finished once the result fragment is added under ResultFragment.TAG.
        ScreenTestSupport.waitFor(activity, () -> activity.getSupportFragmentManager().findFragmentByTag(ResultFragment.TAG) != null);
        assertFalse(sns.exists() || xlog.exists());
        assertTrue(notCache.exists() && voice2.exists() && image.exists() && saved.exists());
    }

    /** Taps the detail page's “删除 size” button once it shows the chosen size. */
    private static void tapDelete(WeChatCleanupActivity activity, long size) throws Exception {
        // The button text can change after a selection, so the exact label is awaited before the
        // tap.
        View detailView = activity.getSupportFragmentManager().findFragmentByTag("MediaFragment").getView();
        String deleteText = "删除 " + SizeFormatter.formatSize(size);
        ScreenTestSupport.waitFor(activity, () -> MediaTestSupport.viewWithText(detailView, deleteText) != null);
        MediaTestSupport.viewWithText(detailView, deleteText).performClick();
    }

    @Test
    public void deletesTheChosenFilesOfACollapsedDay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File voice = MediaTestSupport.write(new File(Environment.getExternalStorageDirectory(),
                "tencent/MicroMsg/0123456789abcdef0123456789abcdef/voice2/v1.amr"), new byte[1000]);
        WeChatCleanupActivity activity = Robolectric.buildActivity(WeChatCleanupActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ScreenTestSupport.waitFor(activity, () -> list.getChildCount() == 1);
        ScreenTestSupport.rowWithText(list, "语音").performClick();
        ScreenTestSupport.waitFor(activity, () -> activity.findViewById(R.id.recyclerMedia) != null);
        RecyclerView detail = activity.findViewById(R.id.recyclerMedia);
        ScreenTestSupport.waitFor(activity, () -> detail.getChildCount() == 2);
        // Two rows: the day header and its one voice file.
        detail.getChildAt(0).performClick(); // 收起当天，再选中整天
        ScreenTestSupport.waitFor(activity, () -> detail.getChildCount() == 1);
        // tvSelect on the collapsed header selects every file of that day.
        detail.getChildAt(0).findViewById(R.id.tvSelect).performClick();
        tapDelete(activity, 1000);
        // Zero rows remain, so a day left with no files is dropped together with its header.
        ScreenTestSupport.waitFor(activity, () -> detail.getChildCount() == 0);
        assertFalse(voice.exists());
        activity.onBackPressed();
        // The emptied voice category is expected to read formatSize(0).
        ScreenTestSupport.waitFor(activity, () -> ScreenTestSupport.texts(list).contains(SizeFormatter.formatSize(0)));
    }

    @Test
    public void rotationKeepsOneListWithTheSameSizes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File account = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/0123456789abcdef0123456789abcdef");
        MediaTestSupport.write(new File(account, "voice2/v1.amr"), new byte[1000]);
        MediaTestSupport.write(new File(account, "sns/c1"), new byte[4000]);
        ActivityController<WeChatCleanupActivity> controller = Robolectric.buildActivity(WeChatCleanupActivity.class).setup();
        // Wait for the first scan to finish before recreating the activity.
        ScreenTestSupport.waitFor(controller.get(), () -> controller.get().findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        WeChatCleanupActivity activity = controller.recreate().get();
        // Waits until no thread named ChatCleanScan is alive, then idles the main looper so that
        // posted results are applied.
        ScreenTestSupport.waitFor(activity, () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("ChatCleanScan")));
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation must leave exactly one fragment in the manager.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // The header shows only the sns cache of 4000 bytes, and the voice row shows 1000.
        String[] cache = SizeFormatter.splitSize(4000);
        assertTrue(ScreenTestSupport.texts(activity.findViewById(R.id.layoutHeader)).containsAll(List.of(cache[0], cache[1])));
        assertTrue(ScreenTestSupport.texts(activity.findViewById(R.id.recyclerView)).contains(SizeFormatter.formatSize(1000)));
    }
}
