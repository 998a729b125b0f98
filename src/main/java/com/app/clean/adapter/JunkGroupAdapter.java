/*
 * Backs an expandable list of scan results: each RubbishCategory is a group row, and its
 * CleanEntry list supplies the child rows. A group row's title and icon come from its type name.
 * Until the category is scanned, the row shows a progress bar; afterwards it shows a size and a
 * tri-state checkbox, both computed from the children's checked flags. A tap on a group or child
 * checkbox first asks the Listener's canToggle, then flips the state and reports it through
 * onGroupCheckChanged or onChildCheckChanged. With no listener set, toggling is always allowed.
 * setGroups swaps the data and redraws.
 */
package com.app.clean.adapter;

import app.ui.binding.AppInfoUtil;
import app.ui.binding.CleanEntry;
import app.ui.binding.RubbishCategory;
import app.ui.binding.SizeFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wf.qd.R;

import java.util.List;

/**
 * 扫描显示的分组，数据：List<RubbishCategory>，一个RubbishCategory里面有多个CleanEntry
 */
public class JunkGroupAdapter extends BaseExpandableListAdapter {

    private List<RubbishCategory> groups; // 扫描出来的数据
    /**
     * Optional; when null, toggles are allowed and nobody is notified.
     */
    private Listener listener;

    public JunkGroupAdapter(List<RubbishCategory> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose entry list is null counts as having no children.
        return groups.get(groupPosition).getRubbishBeans() == null ? 0 : groups.get(groupPosition).getRubbishBeans().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public RubbishCategory getGroupItem(int position) {
        return groups.get(position);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: group 3 has id 3, and child 2 in any group has id 2.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupItemView = convertView;
        if (groupItemView == null) {
            // Reuses the recycled view when one is passed in; otherwise inflates a fresh group
            // row.
            groupItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_scanning_expandable_listview_group_item, parent, false);
        }

        final ImageView whiteIcon = groupItemView.findViewById(R.id.iv_group_icon);
        final TextView functionName = groupItemView.findViewById(R.id.tv_group_title);
        final ProgressBar progressBar = groupItemView.findViewById(R.id.pb_group);
        final ImageView arrowIcon = groupItemView.findViewById(R.id.iv_group_indicator);
        final ImageView checkIcon = groupItemView.findViewById(R.id.iv_group_check);
        final TextView rightSize = groupItemView.findViewById(R.id.tv_group_size);
        final LinearLayout clickLayout = groupItemView.findViewById(R.id.ll_group_check_size);
        final RubbishCategory item = getGroupItem(groupPosition);
        // The click listener is reattached on every call, so a recycled row acts on the category
        // it now shows.
        clickLayout.setOnClickListener(v -> onGroupCheckClicked(checkIcon, item, v));
        String title = "";
        int groupIconId = 0;
        // An unlisted type name leaves the title empty and the icon id at 0.
        switch (item.getTypeName()) {
            case "ad":
                title = parent.getContext().getString(R.string.junk_files_ad);
                groupIconId = R.drawable.junk_files_scanning_group_item_ad_junk;
                break;
            case "redisual":
                title = parent.getContext().getString(R.string.junk_files_residual);
                groupIconId = R.drawable.junk_files_scanning_group_item_residual_junk_files;
                break;
            case "app_cache":
                title = parent.getContext().getString(R.string.junk_files_cache);
                groupIconId = R.drawable.junk_files_scanning_group_item_cache_junk;
                break;
            case "apk":
                title = parent.getContext().getString(R.string.junk_files_apk);
                groupIconId = R.drawable.junk_files_scanning_group_item_obsolete_apk;
                break;
            case "big_file":
                title = parent.getContext().getString(R.string.junk_files_big_file);
                groupIconId = R.drawable.junk_files_scanning_group_item_big_files;
            default:
                break;
        }

        // 图标的方向
        if (isExpanded) {
            arrowIcon.setBackgroundResource(R.drawable.junk_files_scanning_group_item_arrow_collapsed);
        } else {
            arrowIcon.setBackgroundResource(R.drawable.junk_files_scanning_group_item_arrow_expanded);
        }

        // 是否显示进度条  扫描完成后大小和勾选框
        switch (item.getTypeName()) {
            case "ad":
            case "redisual":
            case "app_cache":
            case "apk":
            case "big_file":
                // Only the five known types reach this branch; for any other type name, the
                // progress bar, checkbox and size keep whatever state the recycled view had.
                if (item.isScanned()) {
                    // 已经扫描完成
                    progressBar.setVisibility(View.GONE);
                    checkIcon.setVisibility(View.VISIBLE);
                    rightSize.setVisibility(View.VISIBLE);

                    // size
                    if (item.getRubbishBeans() != null) {
                        // Only checked entries count: with entries of size 100 and 50 and only the
                        // first checked, the row shows the formatted 100.
                        rightSize.setText(SizeFormatter.formatSize(computeGroupSize(item)));
                        // checkbox
                        int checkState = getCheckState(item.getRubbishBeans());
                        if (checkState == 0) {
                            checkIcon.setImageResource(R.drawable.ic_checkbox_checked);
                        } else if (checkState == 1) {
                            checkIcon.setImageResource(R.drawable.ic_checkbox_partialchecked);
                        } else if (checkState == 2) {
                            checkIcon.setImageResource(R.drawable.ic_checkbox_unchecked);
                        }
                    }
                } else {
                    // 没有扫描出来
                    progressBar.setVisibility(View.VISIBLE);
                    checkIcon.setVisibility(View.GONE);
                    rightSize.setVisibility(View.GONE);
                }
                break;
        }

        // 分组名字
        functionName.setText(title);
        // icon
        whiteIcon.setImageResource(groupIconId);
        return groupItemView;
    }

    private void onGroupCheckClicked(ImageView checkIcon, RubbishCategory item, View v) {
        if (listener != null && !listener.canToggle()) {
            return;
        }

        // The checkbox is hidden until scanning finishes, so taps on the layout are ignored until
        // sizes are shown.
        if (checkIcon.getVisibility() != View.VISIBLE) {
            return;
        }

        // State 2 (none) becomes 0 (all), and 0 or 1 (some) become 2, so a partly selected group
        // clears on the first tap. The displayed group icon is derived from the children, not from
        // this state.
        if (item.getCheckState() == 2) {
            item.setCheckState(0);
        } else {
            item.setCheckState(2);
        }

        if (listener != null) {
            listener.onGroupCheckChanged(item);
        }
    }

    /**
     * Sums the checked entries only and needs a non-null entry list, which getGroupView checks
     * before calling.
     */
    private long computeGroupSize(RubbishCategory group) {
        long size = 0l;
        for (CleanEntry bean : group.getRubbishBeans()) {
            if (bean.isChecked()) {
                size += bean.getSize();
            }
        }
        return size;
    }

    /**
     * @return 0 表示全选  1 表示有些选中 2 表示都未选中
     */
    public int getCheckState(List<CleanEntry> beans) {
        // Counts the checked entries, then compares with the list size: 3 of 3 checked gives 0, 1
        // of 3 gives 1, and 0 of 3 gives 2. An empty list gives 0 == 0 and so reports 0.
        int count = 0;
        for (CleanEntry bean : beans) {
            if (bean.isChecked()) {
                count++;
            }
        }
        if (count == beans.size()) {
            return 0;
        } else if (count > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_scanning_expandable_listview_child_item, parent, false);
        }
        ImageView childIconView = convertView.findViewById(R.id.iv_child_icon);
        TextView leftTopTextView = convertView.findViewById(R.id.left_top_text);
        TextView leftBottomTextView = convertView.findViewById(R.id.left_bottom_text);
        TextView rightTextView = convertView.findViewById(R.id.right_text);
        ImageView checkIcon = convertView.findViewById(R.id.checked_view);
        LinearLayout clickLayout = convertView.findViewById(R.id.ll_child_check_size);
        RubbishCategory item = getGroupItem(groupPosition);
        List<CleanEntry> beans = item.getRubbishBeans();
        // Without entries, the row is returned as inflated or recycled, with no text or listener
        // set.
        if (beans == null || beans.isEmpty()) {
            return convertView;
        }

        CleanEntry trashBean = beans.get(childPosition);
        leftTopTextView.setText(trashBean.getName());
        // Hidden by default and shown again only for the apk type, so a recycled row does not keep
        // an old version line.
        leftBottomTextView.setVisibility(View.GONE);

        switch (item.getTypeName()) {
            case "redisual":
                childIconView.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.junk_files_scanning_child_item_residual));
                break;
            case "ad":
                childIconView.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.junk_files_scanning_child_item_ad_file));
                break;
            case "app_cache":
                childIconView.setImageDrawable(AppInfoUtil.getAppIcon(trashBean.getPackageName()));
                break;
            case "apk":
                int desResId;
                // apkType 0, 1 and 2 select installed, uninstalled and damaged; any other value
                // throws.
                switch (trashBean.getApkType()) {
                    case 0:
                        desResId = R.string.junk_files_apk_installed;
                        break;
                    case 1:
                        desResId = R.string.junk_files_apk_uninstalled;
                        break;
                    case 2:
                        desResId = R.string.junk_files_apk_damaged;
                        break;
                    default:
                        throw new IllegalArgumentException("illegal type");
                }
                leftBottomTextView.setText(parent.getContext().getResources().getString(R.string.apk_desc, parent.getContext().getResources().getString(desResId), trashBean.getVersionName()));
                leftBottomTextView.setVisibility(View.VISIBLE);
                // Falls back to the broken-apk drawable when the entry carries no icon.
                childIconView.setImageDrawable(trashBean.getIcon() != null ? trashBean.getIcon() : parent.getContext().getResources().getDrawable(R.drawable.junk_files_scanning_child_item_apk_boken));
                break;
            case "big_file":
                childIconView.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.junk_files_scanning_child_item_big_file));
                break;
            default:
                // Type names are checked again here; an unknown one throws instead of drawing a
                // half-filled row.
                throw new IllegalArgumentException("unknown type.");
        }

        rightTextView.setText(SizeFormatter.formatSize(trashBean.getSize()));
        checkIcon.setImageResource(trashBean.isChecked() ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
        clickLayout.setOnClickListener(v -> onChildCheckClicked(trashBean, checkIcon, v));
        return convertView;
    }

    private void onChildCheckClicked(CleanEntry trashBean, ImageView checkIcon, View v) {
        if (listener != null && !listener.canToggle()) {
            return;
        }
        // The entry's own flag changes, then only this row's icon is redrawn; the group row's size
        // and tri-state icon update on its next rebind.
        trashBean.setChecked(!trashBean.isChecked());
        updateCheckIcon(trashBean.isChecked(), checkIcon);
        if (listener != null) {
            listener.onChildCheckChanged(trashBean);
        }
    }

    private void updateCheckIcon(boolean isChecked, ImageView checkIcon) {
        if (isChecked) {
            checkIcon.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            checkIcon.setImageResource(R.drawable.ic_checkbox_unchecked);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public List<RubbishCategory> getGroups() {
        return groups;
    }

    public void setGroups(List<RubbishCategory> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getTotalCount() {
        int realCount = 0;
        // Counts one row per group plus one per entry: groups with 3 and 0 entries give 1 + 3 + 1
        // = 5.
        for (RubbishCategory group : getGroups()) {
            ++realCount; // group
            List<CleanEntry> children = group.getRubbishBeans();
            if (children != null && !children.isEmpty()) {
                realCount += children.size();
            }
        }
        return realCount;
    }

    public interface Listener {
        /**
         * Checked before every toggle; returning false blocks both group and child checkbox
         * changes.
         */
        boolean canToggle();

        void onGroupCheckChanged(RubbishCategory group);

        void onChildCheckChanged(CleanEntry child);
    }
}
