/*
 * Immutable value that pairs a numeric file type with a size; both are fixed when the object is
 * built.
 */
package app.ui;

/**
 * 微信专清扫描到的一个文件
 */
public class ScannedFile {
    private final int type;
    private final long size;

    public ScannedFile(int type, long size) {
        this.type = type;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }
}
