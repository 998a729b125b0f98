/*
 * Opens a file path in an app that handles video, doing nothing when no such app exists.
 */
package lib.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.app.rr.util.OpenFileUtil;

/**
 * 用系统播放器播放视频
 */
public class VideoUtils {

    public static void openVideo(Context context, String path) {
        Intent intent = OpenFileUtil.getOpenFileIntent(path);
        try {
            if (intent != null) context.startActivity(intent.setDataAndType(intent.getData(), "video/*"));
        } catch (ActivityNotFoundException e) {
            // 没有可打开的应用时忽略
        }
    }
}
