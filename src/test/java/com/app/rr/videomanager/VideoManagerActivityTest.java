/*
 * Checks that the video manager lists each video row from the in-memory MediaStore with its name
 * and formatted size. Delete must stay disabled until a row is checked. Deleting must then remove
 * only the checked file and its media row, and show the result screen.
 */
package com.app.rr.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ResultFragment;

import app.ui.binding.SizeFormatter;
import com.app.ScreenTestSupport;
import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {

    @Test
    public void listsVideosWithSizesAndDeletesTheCheckedOne() throws Exception {
        MediaTestSupport.install();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        // The files are written before their rows because addRow reads the size from disk; 3000
        // and 5000 bytes give the two rows different sizes.
        File keep = MediaTestSupport.write(new File(movies, "keep.mp4"), new byte[3000]);
        File drop = MediaTestSupport.write(new File(movies, "drop.mp4"), new byte[5000]);
        MediaTestSupport.addRow("video", keep, 100);
        MediaTestSupport.addRow("video", drop, 200);

        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ScreenTestSupport.waitFor(activity, () -> list.getChildCount() == 2);
        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("keep.mp4", SizeFormatter.formatSize(3000),
                "drop.mp4", SizeFormatter.formatSize(5000))));
        TextView delete = activity.findViewById(R.id.btnDelete);
        // Nothing is checked yet, so delete must start disabled.
        assertFalse(delete.isEnabled());

        ((CheckBox) ScreenTestSupport.rowWithText(list, "drop.mp4").findViewById(R.id.chbMedia)).performClick();
        // The delete label counts the checked rows.
        assertEquals("删除 (1)", delete.getText().toString());
        delete.performClick();

        ScreenTestSupport.waitFor(activity, () -> !drop.exists()
                && activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ResultFragment);
        assertTrue(keep.exists());
        // The provider's delete removed the row for drop.mp4, leaving only the row for keep.mp4.
        assertEquals(1, MediaTestSupport.ROWS.size());
    }
}
