/*
 * Holds one file row of a grouped cleanup list, reported as item type 1. key is always a copy of
 * the group title, and only selected, false at first, can change after construction.
 */
package app.ui.binding;

/**
 * 微信专清详情列表中的一个文件
 */
public class ChatCleanFileItem implements ChatCleanItem {
    public final String title; // 所属分组标题
    public final String key;   // 同分组标题
    public final String path;
    public final String name;
    public final long size;
    public final int fileType;
    public boolean selected;

    public ChatCleanFileItem(String title, String path, String name, long size, int fileType) {
        this.title = title;
        this.key = title;
        this.path = path;
        this.name = name;
        this.size = size;
        this.fileType = fileType;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
