/*
 * Process-wide singleton sharing the junk category list and total byte count between the scanning
 * view model and fragment; getInstance uses double-checked locking on a volatile field.
 * setJunkGroups ignores null and copies into the same list object, so lists handed out earlier see
 * the new contents.
 */
package app.ui.binding;

import java.util.ArrayList;
import java.util.List;

public class JunkDataHolder {
    private static volatile JunkDataHolder instance;
    private List<RubbishCategory> junkGroups = new ArrayList<>(5);
    public long totalSize;

    private JunkDataHolder() {

    }

    public static JunkDataHolder getInstance() {
        if (instance == null) {
            synchronized (JunkDataHolder.class) {
                if (instance == null) {
                    instance = new JunkDataHolder();
                }
            }
        }
        return instance;
    }

    public List<RubbishCategory> getJunkGroups() {
        if (junkGroups == null) {
            return new ArrayList<>();
        }
        return junkGroups;
    }

    public void setJunkGroups(List<RubbishCategory> categories) {
        if (categories != null) {
            junkGroups.clear();
            junkGroups.addAll(categories);
        }
    }
}
