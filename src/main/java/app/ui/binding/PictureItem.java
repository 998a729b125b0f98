/*
 * Holds one picture's name and file path, both fixed at construction, plus a mutable checked flag
 * that starts false until setChecked changes it.
 */
package app.ui.binding;

/**
 * 图片列表的一项
 */
public class PictureItem {
    private final String name;
    private final String path;
    private boolean checked;

    public PictureItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
