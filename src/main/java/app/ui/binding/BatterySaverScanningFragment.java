/*
 * Shows the battery saver scan result. Once the ViewModel delivers the list, the scanning and
 * loading views are hidden, and either the host is told there is nothing to show or the battery
 * header, app list and freeze button are filled in. Each observer registered in onActivityCreated
 * maps one ViewModel signal to the UI: the selected count and statusText show or hide the freeze
 * button, checkState sets the select-all icon, and statusMessage refreshes the adapter. Row checks
 * and the select-all row call back into the ViewModel, and the freeze button asks it to freeze the
 * checked apps before the host shows progress.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.rr.adapter.CleanAdapter;
import com.app.rr.base.BaseFragment;
import com.app.batterysaver.BatterySaverView;
import app.ui.binding.AppContext;
import com.app.rr.util.ResourceUtils;
import com.app.rr.util.TemperatureFormatter;
import com.sdk.clean.battery.BatteryMonitor;
import com.wf.qd.R;

import java.util.List;

public class BatterySaverScanningFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "kj";

    private FragmentBatterySaverScanningBinding binding;
    private BatterySaverView callback;
    private BatterySaverScanViewModel viewModel;
    private CleanAdapter adapter;


    public static BatterySaverScanningFragment newInstance() {
        Bundle args = new Bundle();
        BatterySaverScanningFragment fragment = new BatterySaverScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement BatterySaverView; any other context fails this cast.
        callback = (BatterySaverView) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBatterySaverScanningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded()) {
            return;
        }
        // Scoped to this fragment through ViewModelProviders.of(this). loadApps starts before the
        // observers are added, which works because the list arrives later on the main thread and
        // MutableLiveData hands its latest value to a new observer.
        viewModel = ViewModelProviders.of(this).get(BatterySaverScanViewModel.class);
        viewModel.loadApps();
        observeApps();
        observeFreezeCount();
        observeDetail();
        observeCheckState();
        observeStatus();

    }

    private void observeStatus() {
        viewModel.getStatusMessage().observe(this, this::onStatusChanged);
    }

    private void onStatusChanged(String s) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void observeCheckState() {
        viewModel.getCheckState().observe(this, this::updateSelectAllIcon);
    }

    // 0 = none checked, 1 = some checked, 2 = all checked
    private void updateSelectAllIcon(Integer state) {
        // A null state leaves the icon as it is, and values other than 0, 1 and 2 are ignored too.
        if (state == null) {
            return;
        }
        if (state == 0) {
            binding.ivSelectAll.setImageResource(R.drawable.battery_saver_checkbox_unchecked);
        } else if (state == 1) {
            binding.ivSelectAll.setImageResource(R.drawable.battery_saver_checkbox_partial_checked);
        } else if (state == 2) {
            binding.ivSelectAll.setImageResource(R.drawable.battery_saver_checkbox_checked);
        }
    }

    /**
     * The received text is ignored: any statusText update hides the freeze button, and this is how
     * the ViewModel reports that nothing is selected.
     */
    private void onDetailChanged(String s) {
        hideFreezeCount();
    }

    private void observeDetail() {
        viewModel.getStatusText().observe(this, this::onDetailChanged);

    }

    private void observeFreezeCount() {
        viewModel.getSelectedCount().observe(this, this::onFreezeCountChanged);
    }

    /**
     * Null counts are skipped. The ViewModel reports zero selections through statusText rather
     * than here, so this only ever shows the button.
     */
    private void onFreezeCountChanged(Integer count) {
        if (count != null) {
            showFreezeCount(count);
        }
    }

    private void showFreezeCount(int count) {
        binding.btnFreeze.setVisibility(View.VISIBLE);
        binding.btnFreeze.setText(getString(R.string.battery_saver_freeze_count, count));
    }

    private void hideFreezeCount() {
        binding.btnFreeze.setVisibility(View.GONE);
    }

    private void observeApps() {
        viewModel.getApps().observe(this, this::onAppsLoaded);
    }

    /**
     * Both progress views are hidden in either case. An empty list, including the one queryApps
     * substitutes for a null scan, goes to the host as a result message instead of showing the
     * content.
     */
    private void onAppsLoaded(List<BatteryApp> items) {
        binding.scanningLayout.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        if (items == null || items.isEmpty()) {
            showNoAppsTips();
        } else {
            showApps(items);
        }
    }

    /**
     * Fills the battery header, then the list, then the hint with its initial freeze count. The
     * select-all row is only made clickable once there are items to toggle.
     */
    private void showApps(List<BatteryApp> items) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        loadBatteryStatus();
        setupRecycler(items);
        showConsumeHint(items.size());
        bindToggleAllClick();
    }

    private void bindToggleAllClick() {
        binding.layoutSelectAll.setOnClickListener(this::onToggleAllClicked);
    }

    private void onToggleAllClicked(View view) {
        viewModel.toggleAll();
    }

    /**
     * The since-time uses the same fallback as queryApps (charging-off time, then charging-on
     * time, then six hours ago), so the text matches the window that was scanned. The freeze
     * button gets its click listener only here, and its first count is the full list size, in step
     * with the checkState 2 published on load.
     */
    private void showConsumeHint(int consumeAppCount) {
        if (consumeAppCount > 0) {
            String hintMessage = getString(R.string.battery_saver_battery_consume_hint, consumeAppCount);
            long saveTimeStamp = AppPrefs.getInstance().getLong("last_charging_off_time");
            if (saveTimeStamp <= 0) {
                saveTimeStamp = AppPrefs.getInstance().getLong("last_charging_on_time");
            }
            if (saveTimeStamp <= 0) {
                saveTimeStamp = System.currentTimeMillis() - 6 * 60 * 60 * 1000;
            }
            String since = getString(R.string.battery_saver_since, DateFormatter.format(saveTimeStamp));
            binding.tvConsumeHint.setText(hintMessage);
            binding.tvSince.setText(since);
            binding.btnFreeze.setOnClickListener(this);
            showFreezeCount(consumeAppCount);
        } else {
            hideFreezeCount();
        }
    }

    /**
     * Row check events pass the row position to setItemChecked, which indexes the ViewModel's
     * list, so adapter positions must line up with that list.
     */
    private void setupRecycler(List<BatteryApp> items) {
        adapter = new CleanAdapter(getActivity(), items);
        adapter.setOnItemCheckListener(this::onItemChecked);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.battery_saver_scanning_recycle_item_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void onItemChecked(int position, boolean isChecked) {
        viewModel.setItemChecked(position, isChecked);
    }

    private void loadBatteryStatus() {
        // Reads the extras of the battery status intent; without extras, neither the level nor the
        // health part of the header is filled in.
        Intent batteryIntent = BatteryMonitor.getBatteryIntent();
        Bundle extras = batteryIntent.getExtras();
        if (extras == null) {
            return;
        }
        bindBatteryLevel(extras);
        bindHealthStatus(extras);
    }

    private void bindBatteryLevel(Bundle extras) {
        if (getActivity() == null) {
            return;
        }
        // Per BatteryManager, voltage is in millivolts and temperature in tenths of a degree
        // Celsius. Level becomes a percentage of scale rounded to two places: level 87 with scale
        // 100 gives 87.0%. A voltage of 4200 shows as 4.2V, and a temperature of 312 as about 31.2
        // before the unit string is applied.
        int level = extras.getInt(BatteryManager.EXTRA_LEVEL, 0);
        int scale = extras.getInt(BatteryManager.EXTRA_SCALE, 100);
        int voltage = extras.getInt(BatteryManager.EXTRA_VOLTAGE, 0);
        int temperature = extras.getInt(BatteryManager.EXTRA_TEMPERATURE, 0);

        float levelPercent = RoundingUtils.round(level * 100f / scale, 2);
        binding.tvBatteryLevel.setText(buildSpannedLabel(levelPercent + "%", getString(R.string.battery_saver_current)));
        binding.tvVoltage.setText(buildSpannedLabel(voltage * 1.0 / 1000 + "V", getString(R.string.battery_saver_voltage)));

        // Celsius is used when the preference has never been set; otherwise the Celsius value is
        // converted with TemperatureFormatter.
        if (AppPrefs.getInstance().getBoolean("key_is_celsius_unit", true)) {
            String t = String.valueOf(temperature * 0.1f);
            t = getActivity().getResources().getString(R.string.cpu_cooler_unit_celsius, t);
            binding.tvTemperature.setText(buildSpannedLabel(t, getString(R.string.battery_saver_temperature)));
        } else {
            String temp = TemperatureFormatter.toFahrenheit(temperature * 0.1f);
            temp = getActivity().getResources().getString(R.string.cpu_cooler_unit_fahrenheit, temp);
            binding.tvTemperature.setText(buildSpannedLabel(temp, getString(R.string.battery_saver_temperature)));
        }
    }

    /**
     * Applies one colour to the activity's toolbar, the header and the status bar so the whole top
     * of the screen reflects battery health.
     */
    private void applyHealthColor(int colorId) {
        if (getActivity() == null) {
            return;
        }
        int color = getActivity().getResources().getColor(colorId);
        getActivity().findViewById(R.id.toolbar).setBackgroundColor(color);
        binding.headerLayout.setBackgroundResource(colorId);
        ResourceUtils.setStatusBarColor(getActivity(), color);
    }

    /**
     * Good health gives the primary colour and the good icon; every other health code, unknown
     * included, gives orange and the other icon.
     */
    private void bindHealthStatus(Bundle extras) {
        int batteryHealth = extras.getInt(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        if (batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD) {
            applyHealthColor(R.color.colorPrimary);
            binding.ivBatteryHealth.setImageResource(R.drawable.battery_saver_scanning_battery_health_good);
        } else {
            applyHealthColor(R.color.battery_saver_orange);
            binding.ivBatteryHealth.setImageResource(R.drawable.battery_saver_scanning_battery_health_other);
        }
        String statusLabel = getString(R.string.battery_saver_battery_status);
        String[] statusArray = getResources().getStringArray(R.array.battery_saver_batter_heath_array);
        String status;
        try {
            // Health codes act as 1-based indexes into the status array, clamped to its length:
            // health 2 reads entry 1, and any code above the length reads the last entry. A code
            // of 0 or below makes the index negative, the access throws, and the catch also falls
            // back to the last entry.
            int index = batteryHealth > statusArray.length ? statusArray.length : batteryHealth;
            status = statusArray[index - 1];
        } catch (Exception e) {
            status = statusArray[statusArray.length - 1];
        }
        SpannableString spanned = new SpannableString(statusLabel + " " + status);
        // The span starts at the space before the status, so the space and the status text are
        // drawn 1.6 times larger than the label.
        spanned.setSpan(new RelativeSizeSpan(1.6f), spanned.length() - status.length() - 1, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvBatteryStatus.setText(spanned);
    }

    /**
     * Builds a value line over a label line: the value is enlarged 1.4 times, and the newline plus
     * label are coloured light grey (232, 232, 232).
     */
    private SpannableString buildSpannedLabel(String value, String label) {
        SpannableString spanned = new SpannableString(value + "\n" + label);
        spanned.setSpan(new RelativeSizeSpan(1.4f), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(new ForegroundColorSpan(Color.rgb(232, 232, 232)), spanned.length() - label.length() - 1, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanned;
    }

    /**
     * Hides the scanning view, then hands the no-apps message to the host, which owns the result
     * screen; nothing further is shown if no host is attached.
     */
    private void showNoAppsTips() {
        binding.scanningLayout.setVisibility(View.GONE);
        if (callback != null) {
            callback.showResult(null, AppContext.getContext().getString(R.string.general_result_battery_no_apps_drained_tips));
        }
    }

    @Override
    public void onClick(View v) {
        // Freezes the checked apps first. key_last_battery_saver is only stamped when every item
        // was checked (state 2). The host is then asked to switch to its progress screen.
        if (v.getId() == R.id.btnFreeze) {
            viewModel.freezeSelected();
            if (viewModel.getCheckState().getValue() != null
                    && viewModel.getCheckState().getValue() == 2) {
                AppPrefs.getInstance().putLong("key_last_battery_saver", System.currentTimeMillis());
            }
            if (callback != null) {
                callback.showProgress();
            }
        }
    }

    @Override
    protected String getFragmentName() {
        return "BatterySaverScanningFragment";
    }
}
