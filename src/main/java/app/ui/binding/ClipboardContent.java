/*
 * Holds one clipboard history entry. The id, text and creation time are fixed at construction; the
 * selected flag, false at first, is the only part that can change.
 */
package app.ui.binding;

/**
 * 剪贴板历史中的一条
 */
public class ClipboardContent {

    private final int id;
    private final String text;
    private final long createdTimestamp;
    private boolean selected;

    public ClipboardContent(int id, String text, long createdTimestamp) {
        this.id = id;
        this.text = text;
        this.createdTimestamp = createdTimestamp;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
