/*
 * Describes one cleanup candidate: a display name, the files it covers and a size fixed at
 * construction. Mutable details are filled in later through setters: selection, package, APK
 * state, version, icon and MediaStore id.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.List;

/**
 * 一条垃圾（一个或多个文件），checked 即是否选中清理
 */
public class CleanEntry {
    private String name;
    /**
     * Stored as passed, so changes the caller makes to the list show through getFiles.
     */
    private final List<File> files;
    /**
     * Given by the caller and not recomputed from files.
     */
    private final long size;
    /**
     * Starts true, so every new entry counts as selected until it is cleared.
     */
    private boolean checked = true;
    private String packageName;
    private int apkType; // 0 已安装 1 未安装 2 已损坏
    /**
     * Empty rather than null until it is set.
     */
    private String versionName = "";
    private Drawable icon;
    private long id; // MediaStore _id

    public CleanEntry(String name, List<File> files, long size) {
        this.name = name;
        this.files = files;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<File> getFiles() {
        return files;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Reads the same field as isChecked.
     */
    public boolean isSelected() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getApkType() {
        return apkType;
    }

    public void setApkType(int apkType) {
        this.apkType = apkType;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
