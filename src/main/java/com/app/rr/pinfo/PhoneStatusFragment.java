/*
 * Shows RAM and storage usage as two progress bars with used-of-total text, and turns a tap on
 * either block into a jump to a cleanup screen. onViewCreated binds the views, and
 * onActivityCreated, which runs after it, fills both blocks once and attaches the click listeners.
 * Values are not refreshed while the fragment stays open.
 */
package com.app.rr.pinfo;

import app.ui.binding.SizeRange;
import app.ui.binding.SizeFormatter;
import app.ui.binding.MemoryUtil;
import app.ui.binding.StorageInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.rr.base.BaseFragment;
import com.app.rr.boost.BoostActivity;
import com.app.rr.clean.CActivity;
import app.ui.binding.AppContext;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.wf.qd.R;

import java.util.Objects;

/**
 * 手机信息—状态
 */
public class PhoneStatusFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "b";
    private QMUIProgressBar ramProgress;
    private TextView ramValueText;
    private TextView ramActionText;
    private QMUIProgressBar storageProgress;
    private TextView storageValueText;
    private TextView storageActionText;
    private ConstraintLayout ramLayout;
    private ConstraintLayout storageLayout;
    private CardView adContainer;

    public static PhoneStatusFragment newInstance() {
        final Bundle args = new Bundle();
        final PhoneStatusFragment phoneInfoFragment = new PhoneStatusFragment();
        phoneInfoFragment.setArguments(args);
        return phoneInfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_info_status_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isAdded guards the fills and listeners, which need the fields bound in onViewCreated and
        // the fragment attached to its activity.
        if (isAdded()) {
            fillStorageInfo();
            fillRamInfo();
            bindClickListeners();
        }
    }

    @Override
    protected String getTrackingName() {
        return "PhoneStatusFragment";
    }

    private void fillStorageInfo() {
        SizeRange storageInfo = StorageInfo.getStorageStats();
        // With no storage stats, available falls back to 0 and total to 1, so the division below
        // has a non-zero divisor; the bar then reads 100 and the text shows a used and total of 1.
        long available = storageInfo != null ? storageInfo.available : 0;
        long total = storageInfo != null ? storageInfo.total : 1;
        long used = total - available;
        // Percent used, truncated: a total of 128 with 40 available gives 88 used, and 88 * 100 /
        // 128 = 68. Multiplying before dividing keeps the fractional part from being lost to
        // integer division.
        int progress = (int) (used * 100 / total);

        String usedStr = SizeFormatter.formatSize(used);
        String totalStr = SizeFormatter.formatSize(total);

        storageProgress.setProgress(progress);
        storageValueText.setText(AppContext.get().getResources().getString(R.string.mobile_info_status_storage_value, usedStr, totalStr));
    }

    private void fillRamInfo() {
        long total = MemoryUtil.getTotalMemory();
        long available = MemoryUtil.getAvailableMemory();
        long used = total - available;
        // The same truncating percent as for storage: a total of 8 with 3 available gives 5 * 100
        // / 8 = 62. The total is formatted with formatSizeCeil, while the used amount uses
        // formatSize.
        int used_rate = (int) (used * 100 / total);
        String ramUsedStr = SizeFormatter.formatSize(used);
        String ramTotalStr = SizeFormatter.formatSizeCeil(total);

        ramProgress.setProgress(used_rate);
        ramValueText.setText(AppContext.get().getResources().getString(R.string.mobile_info_status_ram_value, ramUsedStr, ramTotalStr));
    }

    /**
     * Both layouts are given this fragment as their listener, and onClick tells them apart by id.
     * This runs only after the fills.
     */
    private void bindClickListeners() {
        ramLayout.setOnClickListener(PhoneStatusFragment.this);
        storageLayout.setOnClickListener(PhoneStatusFragment.this);
    }

    private void bindViews(@NonNull View view) {
        ramProgress = view.findViewById(R.id.pb_ram);
        ramValueText = view.findViewById(R.id.tv_ram_value);
        ramActionText = view.findViewById(R.id.tv_ram_action);
        storageProgress = view.findViewById(R.id.pb_storage);
        storageValueText = view.findViewById(R.id.tv_storage_value);
        storageActionText = view.findViewById(R.id.tv_storage_action);
        ramLayout = view.findViewById(R.id.cl_ram);
        storageLayout = view.findViewById(R.id.cl_storage);
        adContainer = view.findViewById(R.id.cvAdContainer);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_ram) {
            BoostActivity.startFrom(getActivity(), "phone_info_status_memory_boost");
        } else if (id == R.id.cl_storage) {
            CActivity.startFrom(getActivity(), "phone_info_status_junk_files");
        }
        // Every click handled here finishes the host activity after starting the matching screen;
        // requireNonNull throws if the fragment is no longer attached.
        Objects.requireNonNull(getActivity()).finish();
    }
}
