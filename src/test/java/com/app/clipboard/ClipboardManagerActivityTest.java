/*
 * Tests the clipboard history screen. Two entries are written straight into ClipboardDatabase and
 * a third text is put on the system clipboard. ClipboardManagerActivity must then list all three
 * newest first, open one entry in the content activity, and delete the ticked entries. setUp
 * resets the app's singletons through NotifTestSupport, so no database tied to an earlier test's
 * application is reused.
 */
package com.app.clipboard;

import static com.app.ScreenTestSupport.rowWithText;
import static com.app.ScreenTestSupport.texts;
import static com.app.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ClipboardContent;
import app.ui.binding.ClipboardDatabase;
import app.ui.binding.ResultFragment;

import com.app.clipboard.content.ClipboardManagerContentActivity;
import com.app.rr.nc.NotifTestSupport;
import com.wf.qd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        NotifTestSupport.resetSingletons();
    }

    /**
     * The created_timestamp values order the list: the row stored with 2000 shows above the one
     * stored with 1000.
     */
    private static void put(Application app, String text, long time) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("created_timestamp", time);
        ClipboardDatabase.getInstance(app).insert(values);
    }

    /**
     * Reads back what is stored, independent of what the list shows.
     */
    private static List<String> history() {
        List<String> out = new ArrayList<>();
        for (ClipboardContent c : ClipboardUtils.queryAll()) {
            out.add(c.getText());
        }
        return out;
    }

    @Test
    public void listsNewestFirstOpensOneAndDeletesSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        put(app, "旧的地址", 1000);
        put(app, "验证码 1234", 2000);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "刚复制的链接"));

        // 系统在窗口获得焦点后才允许读剪贴板
        ClipboardManagerActivity activity = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().windowFocusChanged(true).get();
        // Checks for null first because the list view may not exist yet when polling starts.
        waitFor(activity, () -> activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 3);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> shown = texts(list);
        // Each row contributes two visible texts with the entry text first, so indices 0, 2 and 4
        // are the three entries: the current clip, then time 2000, then time 1000.
        assertEquals(List.of("刚复制的链接", "验证码 1234", "旧的地址"), List.of(shown.get(0), shown.get(2), shown.get(4)));

        rowWithText(list, "验证码 1234").performClick();
        // The row click starts the content activity; that intent is then replayed to check the
        // text it shows.
        Intent open = shadowOf(activity).getNextStartedActivity();
        ClipboardManagerContentActivity content = Robolectric.buildActivity(ClipboardManagerContentActivity.class, open).setup().get();
        assertEquals("验证码 1234", ((TextView) content.findViewById(R.id.tv_text)).getText().toString());

        // 删除时清空系统剪贴板，即使当前内容不在所删的记录里
        rowWithText(list, "验证码 1234").findViewById(R.id.iv_check).performClick();
        rowWithText(list, "旧的地址").findViewById(R.id.iv_check).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        // Two stored entries plus the captured clip make three; deleting two leaves one, which
        // shows that opening the screen saved the clipboard text.
        waitFor(activity, () -> history().size() == 1);
        assertEquals(List.of("刚复制的链接"), history());
        waitFor(activity, () -> !clipboard.hasPrimaryClip());
        waitFor(activity, () -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ResultFragment);
    }
}
