/*
 * App entry in a settings list. Package name, label and icon are fixed, and selected is the one
 * field that can change, through setSelected.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;

/**
 * 通知清理设置里的一个应用
 */
public class AppItem {

    private final String packageName;
    private final CharSequence label;
    private final Drawable icon;
    /**
     * Its initial value comes from the constructor; list code flips it in place instead of
     * creating a new item.
     */
    private boolean selected;

    public AppItem(String packageName, CharSequence label, Drawable icon, boolean selected) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.selected = selected;
    }

    public String getPackageName() {
        return packageName;
    }

    public CharSequence getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
