/*
 * Immutable description of one feature entry: the class to open, resource ids for the title,
 * description and icon, and a source string, all fixed at construction.
 */
package app.ui.binding;

/**
 * 首页功能列表的一项
 */
public class FeatureItem {
    private final Class<?> targetClass;
    /**
     * Resource ids are held as plain ints and are resolved by whoever reads them.
     */
    private final int titleRes;
    private final int descriptionRes;
    private final int iconRes;
    private final String source;

    public FeatureItem(Class<?> targetClass, int titleRes, int descriptionRes, int iconRes, String source) {
        this.targetClass = targetClass;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.source = source;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSource() {
        return source;
    }
}
