package app.ui.binding;

/**
 * 相似图片扫描中的一张图片。
 * name 存路径，size 存修改时间(ms)，scanTime 存字节数（沿用扫描代码的用法）。
 */
public class ImageInfo {
    private String name;
    private long size;
    private long scanTime;
    private int[] hashes;
    private double similarity;
    private int groupId;
    private boolean selected = true;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public int[] getHashes() {
        return hashes;
    }

    public void setHashes(int[] hashes) {
        this.hashes = hashes;
    }

    /** 清晰度，越大越清晰 */
    public double getSimilarity() {
        return similarity;
    }

    public void setSimilarity(double similarity) {
        this.similarity = similarity;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
