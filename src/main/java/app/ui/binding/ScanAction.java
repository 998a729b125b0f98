/*
 * Observable model for a data-bound scan row: a fixed integer type and a progress string whose
 * changes refresh the views bound to it.
 */
package app.ui.binding;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ScanAction extends BaseObservable {
    private int type;
    private String scanProgress;
    public ScanAction(int type, String scanProgress) {
        this.type = type;
        this.scanProgress = scanProgress;
    }

    public int getType() {
        return type;
    }

    @Bindable
    public String getScanProgress() {
        return scanProgress;
    }

    /**
     * Setting the text alone does not update the UI; the following notifyPropertyChanged makes the
     * bound views re-read getScanProgress.
     */
    public void setScanProgress(String scanProgress) {
        this.scanProgress = scanProgress;
        // data binding property id of scanProgress
        notifyPropertyChanged(3);
    }

    @Override
    public String toString() {
        return "ScanAction{" +
                "type=" + type +
                ", scanProgress='" + scanProgress + '\'' +
                '}';
    }
}
