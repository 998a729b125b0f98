/*
 * Builds a view Intent that opens a local file in another app, granting read access through this
 * app's FileProvider.
 */
package com.app.rr.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.app.databinding.App;

import java.io.File;
import java.util.Locale;

/**
 * 按扩展名生成打开文件的Intent（经FileProvider授权读取）
 */
public class OpenFileUtil {

    public static Intent getOpenFileIntent(String path) {
        File file = new File(path);
        // Returns null when the path is missing or is a directory.
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName();
        // If the name has no dot, lastIndexOf returns -1, so the whole name is used as the
        // extension. For example "clip.MP4" gives "mp4".
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // The authority is the package name plus ".fileprovider". FileProvider throws if the file
        // lies outside its configured paths.
        Uri uri = FileProvider.getUriForFile(App.getAppContext(), App.getAppContext().getPackageName() + ".fileprovider", file);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
