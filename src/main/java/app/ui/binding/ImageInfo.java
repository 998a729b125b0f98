/*
 * Mutable record for one image in a similar-image scan: file data, its hash and sharpness, and two
 * selection flags.
 */
package app.ui.binding;

/**
 * 相似图片扫描中的一张图片。
 */
public class ImageInfo {
    private String path;
    private long modifiedTime;
    private long size;
    /**
     * Stored as given, so later changes to the array show through.
     */
    private int[] hashes;
    private double definition;
    private int orientation;
    /**
     * New images start selected for deletion, while checked starts false.
     */
    private boolean selected = true;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** 修改时间(ms) */
    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /** 字节数 */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int[] getHashes() {
        return hashes;
    }

    public void setHashes(int[] hashes) {
        this.hashes = hashes;
    }

    /** 清晰度，越大越清晰 */
    public double getDefinition() {
        return definition;
    }

    public void setDefinition(double definition) {
        this.definition = definition;
    }

    /** EXIF 方向 */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** 选中待删除 */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** 组内最佳 */
    public boolean isChecked() {
        return checked;
    }

    /**
     * checked and selected are independent; setting one does not change the other.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
