/*
 * Immutable holder for one home grid entry: the class to open, an icon resource, an int name and a
 * source string, all fixed in the constructor with no validation, so nulls pass through.
 */
package app.ui.binding;

/**
 * 首页网格的一项
 */
public class HomeMenuItem {
    private final Class<?> targetClass;
    private final int iconRes;
    private final int name;
    private final String source;

    public HomeMenuItem(Class<?> targetClass, int iconRes, int name, String source) {
        this.targetClass = targetClass;
        this.iconRes = iconRes;
        this.name = name;
        this.source = source;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
