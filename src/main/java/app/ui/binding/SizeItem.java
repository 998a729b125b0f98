/*
 * Observable model for a data-bound size display. A raw byte size is split into display text and
 * unit by SizeFormatter, alongside an extra label and a count. Each setter notifies its data
 * binding property id so bound views refresh.
 */
package app.ui.binding;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class SizeItem extends BaseObservable {
    private long size;
    private String sizeText;
    private String unit;
    private String extra;

    /**
     * Starts at 0; updateCount moves it by one in either direction with no lower or upper bound.
     */
    private int count = 0;

    /**
     * Leaves sizeText, unit and extra null until the setters are called.
     */
    public SizeItem() {
    }

    public SizeItem(long size, String extra) {
        setSize(size);
        setExtra(extra);
    }

    /**
     * Both derived strings come from one formatSizeParts call, so text and unit always match the
     * same size value. Two ids are notified because two bindable values change.
     */
    public void setSize(long size) {
        this.size = size;
        Pair<String, String> pair = SizeFormatter.formatSizeParts(size);
        sizeText = pair.first;
        unit = pair.second;
        // data binding property ids
        notifyPropertyChanged(5);
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getSizeText() {
        return sizeText;
    }

    @Bindable
    public String getUnit() {
        return unit;
    }

    @Bindable
    public String getExtra() {
        return extra;
    }

    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(2);
    }

    /**
     * Adjusts the count by exactly one and sends the same change notification as setCount, so a
     * decrement from 0 gives -1.
     */
    public void updateCount(boolean increase) {
        if (increase) {
            this.count ++;
        } else {
            this.count --;
        }
        notifyPropertyChanged(2);
    }

    public void setExtra(String extra) {
        this.extra = extra;
        notifyPropertyChanged(9);
    }
}
