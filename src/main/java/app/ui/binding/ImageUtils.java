package app.ui.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.rr.util.OpenFileUtil;

public class ImageUtils {

    /** 用系统图库打开图片 */
    public static void openImage(Context context, String path) {
        Intent intent = OpenFileUtil.getOpenFileIntent(path);
        try {
            // A null intent is skipped without any feedback.
            if (intent != null) context.startActivity(intent.setDataAndType(intent.getData(), "image/*"));
        } catch (ActivityNotFoundException e) {
            // 没有可打开的应用时忽略
        }
    }

    /** 8x8缩略图，读取失败返回null */
    public static Bitmap decodeThumbnail(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The whole file is decoded at full size first, then scaled down with filtering.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 8, 8, true);
    }
}
