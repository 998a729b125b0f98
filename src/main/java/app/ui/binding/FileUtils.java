/*
 * Deletes single files or whole directory trees and totals file sizes, all through java.io.File.
 * deleteDir and sizeOf recurse into subdirectories, and a null from listFiles (not a directory, or
 * unreadable) counts as having no children.
 */
package app.ui.binding;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    // 递归删除目录
    public static boolean deleteDir(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        // The result covers only the top directory; a directory delete fails while any child
        // remains, so a failed child delete shows up here as false.
        return dir.delete();
    }

    // 文件或目录（递归）的大小
    public static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        // A directory's size is the sum of its regular files at any depth; an empty, missing or
        // unlistable path yields 0.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
