/*
 * Tells DiffUtil how two snapshots of NetworkAppBean lists relate, for the network monitor
 * adapter. Items match by package name, and their contents never compare equal, so every kept row
 * is reported as changed and rebound with fresh traffic values.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class TrafficDiffCallback extends DiffUtil.Callback {
    private List<NetworkAppBean> oldList;
    private List<NetworkAppBean> newList;

    public TrafficDiffCallback(List<NetworkAppBean> oldList, List<NetworkAppBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty. If the adapter has no items yet, the result is all
        // insertions.
        if (oldList != null) {
            return oldList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getNewListSize() {
        if (newList != null) {
            return newList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        String oldPkg = oldList.get(oldItemPosition).getPackageName();
        String newPkg = newList.get(newItemPosition).getPackageName();

        // TextUtils.equals treats two null package names as the same item.
        boolean equals = TextUtils.equals(oldPkg, newPkg);

        Log.d("dev", "oldPkg: position=" + oldItemPosition + "=>" + oldList.get(oldItemPosition) + "，newPkg: position=" + newItemPosition + "=>" + newList.get(newItemPosition) + ", equals=" + equals);

        return equals;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        // The equals result is only logged.
        Log.d("dev", "areContentsTheSame: oldPosition=>" + oldItemPosition + ", newPosition=>" + newItemPosition + " equals:" + oldList.get(oldItemPosition).equals(newList.get(newItemPosition)));

        // Always false, so DiffUtil dispatches a change for every matched position on each
        // refresh.
        return false;
    }
}
