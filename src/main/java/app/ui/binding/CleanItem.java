/*
 * Holds one cleanable entry's type, title and path with a mutable selected flag, and reports item
 * type 0 to its adapter.
 */
package app.ui.binding;

public class CleanItem extends BaseAdapterItem<ChatCleanFileItem> implements ChatCleanItem {
    public final int type;
    public final String title;
    public final String path;
    public boolean selected;

    public CleanItem(int type, String title, String path) {
        this.type = type;
        this.title = title;
        this.path = path;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
