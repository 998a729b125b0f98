/*
 * Entry in the video list. Name, path and size are fixed at construction, and the checked flag
 * starts false and may be toggled.
 */
package app.ui.binding;

/**
 * 视频管理列表的一项
 */
public class VideoInfo {
    private final String name;
    private final String path;
    private final long size;
    private boolean checked;

    public VideoInfo(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
