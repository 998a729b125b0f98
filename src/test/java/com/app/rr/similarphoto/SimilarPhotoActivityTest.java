/*
 * Writes three real JPEG files to shadow external storage and registers them in the in-memory
 * MediaStore. It then checks that the similar-photo screen groups the two near duplicates, marks
 * the sharper one as best and deletes the other. The blurred image is a horizontal box blur of the
 * same scene. The third image is an unrelated gradient and must stay out of any group.
 */
package com.app.rr.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.ExifInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ResultFragment;

import com.app.ScreenTestSupport;
import com.app.rr.videomanager.MediaTestSupport;
import com.wf.qd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SimilarPhotoActivityTest {

    /**
     * Renders a 128x128 grayscale image from gray(x, y), clamping each value to 0..255. It saves
     * the image as a JPEG under DCIM, writes an EXIF date, and adds a media row dated in seconds.
     */
    private static File photo(String name, long date, IntBinaryOperator gray) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 128; y++) {
            for (int x = 0; x < 128; x++) {
                int g = Math.max(0, Math.min(255, gray.applyAsInt(x, y)));
                // Packs the same gray level into the red, green and blue bytes.
                image.setRGB(x, y, g << 16 | g << 8 | g);
            }
        }
        ImageIO.write(image, "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2024:05:01 10:00:00");
        exif.saveAttributes();
        MediaTestSupport.addRow("images", file, date);
        return file;
    }

    /**
     * A checkerboard of cells 16 pixels wide and 32 pixels tall: (0,0) gives 230, (16,0) gives 30,
     * and (16,32) gives 230 again.
     */
    private static int scene(int x, int y) {
        return (x / 16 + y / 32) % 2 == 0 ? 230 : 30;
    }

    @Test
    public void groupsNearDuplicatesMarksTheSharpestAndDeletesTheOther() throws Exception {
        MediaTestSupport.install();
        File sharp = photo("sharp.jpg", 1000, SimilarPhotoActivityTest::scene);
        File blurred = photo("blurred.jpg", 1030, (x, y) -> {
            int sum = 0;
            // Averages seven horizontal neighbours, clamping x at the edges, which softens every
            // vertical cell boundary.
            for (int d = -3; d <= 3; d++) sum += scene(Math.max(0, Math.min(127, x + d)), y);
            return sum / 7;
        });
        // Brightest along row 64, darker toward the top, the bottom and the right edge. For
        // example, (0,64) is 255 and (127,0) is 255 - 128 - 63 = 64.
        File other = photo("other.jpg", 1060, (x, y) -> 255 - 2 * Math.abs(64 - y) - x / 2);

        SimilarPhotoActivity activity = Robolectric.buildActivity(SimilarPhotoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The scan is done once the scan layout is gone, and one row means exactly one group was
        // found.
        ScreenTestSupport.waitFor(activity, () -> activity.findViewById(R.id.layoutScan).getVisibility() == View.GONE
                && list.getChildCount() == 1);
        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("sharp.jpg", "blurred.jpg")));
        assertFalse(texts.contains("other.jpg"));
        // The best marker is looked up in the parent of each file-name view.
        View best = (View) MediaTestSupport.viewWithText(list, "sharp.jpg").getParent();
        View worse = (View) MediaTestSupport.viewWithText(list, "blurred.jpg").getParent();
        assertEquals(View.VISIBLE, best.findViewById(R.id.ivBest).getVisibility());
        assertEquals(View.INVISIBLE, worse.findViewById(R.id.ivBest).getVisibility());

        View delete = activity.findViewById(R.id.btnDelete);
        // Only the photo that is not best is preselected for deletion.
        assertEquals("删除 (1)", ((android.widget.TextView) delete).getText().toString());
        delete.performClick();
        ScreenTestSupport.waitFor(activity, () -> !blurred.exists()
                && activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ResultFragment);
        assertTrue(sharp.exists() && other.exists());
        // The delete also went through the provider, so the blurred photo's row is gone and two
        // rows remain.
        assertEquals(2, MediaTestSupport.ROWS.size());
    }
}
