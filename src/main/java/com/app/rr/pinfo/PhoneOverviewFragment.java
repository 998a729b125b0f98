/*
 * Shows a read-only overview of the phone in three groups of list rows: device facts, battery
 * state and a collapsible set of sensor-support rows. onCreate registers a battery broadcast
 * receiver before any view exists. onViewCreated then binds the row fields, fills the device and
 * battery text once, and sets up the sensor rows and their expand toggle. The shared viewReady
 * flag links these two paths: bindViews sets it, onDestroy clears it, and the receiver calls
 * fillBatteryInfo only while it is true. Device and sensor rows are filled once, while battery
 * rows are rewritten on each matching broadcast.
 */
package com.app.rr.pinfo;

import app.ui.binding.AppPrefs;
import app.ui.binding.SizeRange;
import app.ui.binding.SizeFormatter;
import app.ui.binding.StorageInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.rr.base.BaseFragment;
import app.ui.binding.AppContext;
import com.app.rr.util.DeviceInfo;
import com.app.rr.util.TemperatureFormatter;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.sdk.clean.battery.BatteryInfo;
import com.wf.qd.R;

/**
 * 手机信息—概览
 */
public class PhoneOverviewFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "a";
    /**
     * Device rows, filled once by fillDeviceInfo; each row gets a label through setText and a
     * value through setDetailText.
     */
    private QMUICommonListItemView brandItem;
    private QMUICommonListItemView screenSizeItem;
    private QMUICommonListItemView ramItem;
    private QMUICommonListItemView storageItem;
    private QMUICommonListItemView resolutionItem;
    private QMUICommonListItemView androidVersionItem;
    private QMUICommonListItemView modelItem;
    private QMUICommonListItemView cpuCoresItem;

    /**
     * Battery rows, written by fillBatteryInfo on first display and again on each battery
     * broadcast that passes the receiver's checks.
     */
    private QMUICommonListItemView batteryHealthItem;
    private QMUICommonListItemView batteryCapacityItem;
    private QMUICommonListItemView batteryTotalItem;
    private QMUICommonListItemView batteryVoltageItem;
    private QMUICommonListItemView batteryTemperatureItem;
    private QMUICommonListItemView batteryStatusItem;
    private QMUICommonListItemView chargingSourceItem;
    private QMUICommonListItemView batteryTechItem;

    private QMUICommonListItemView gpuRendererItem;
    private QMUICommonListItemView gpuVersionItem;

    /**
     * Sensor rows, each given a tick or cross accessory icon from createStatusIcon in
     * bindSensorItems.
     */
    private QMUICommonListItemView multitouchItem;
    private QMUICommonListItemView gravityItem;
    private QMUICommonListItemView proximityItem;
    private QMUICommonListItemView gyroscopeItem;
    private QMUICommonListItemView temperatureSensorItem;
    private QMUICommonListItemView lightSensorItem;
    private QMUICommonListItemView magneticSensorItem;
    private QMUICommonListItemView humiditySensorItem;
    private QMUICommonListItemView rotationSensorItem;
    private QMUICommonListItemView accelerometerItem;
    private QMUICommonListItemView linearAccelerometerItem;

    /**
     * Expand toggle for the sensor group: the frame takes clicks and carries the open state as an
     * Integer tag, the image shows the arrow, and the layout is shown or hidden.
     */
    private FrameLayout otherArrowFrame;
    private ImageView otherArrowImage;
    private LinearLayout otherExpandedLayout;

    /**
     * Held so unregisterBatteryReceiver can pass the same instance back; it is null after
     * unregistering.
     */
    private BatteryChangeReceiver batteryReceiver;

    /**
     * True once bindViews has assigned the row fields; the receiver checks it so fillBatteryInfo
     * never runs against unassigned fields.
     */
    private boolean viewReady = false;

    /**
     * Creates the fragment with an empty argument bundle; no values are read from it here.
     */
    public static PhoneOverviewFragment newInstance() {
        final Bundle args = new Bundle();
        final PhoneOverviewFragment phoneInfoFragment = new PhoneOverviewFragment();
        phoneInfoFragment.setArguments(args);
        return phoneInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before onCreateView, so a broadcast can arrive while the row fields are
        // still null, and the viewReady check in the receiver covers that gap.
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registration can deliver the current
        // state right away.
        registerBatteryReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_info_overview_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindViews must assign the fields and set viewReady before the fill
        // methods dereference them, and bindSensorItems sets the Integer tag that onClick later
        // unboxes.
        bindViews(view);
        fillDeviceInfo();
        fillBatteryInfo();
        bindSensorItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the same application context used at registration, then clears
        // viewReady.
        unregisterBatteryReceiver();
        viewReady = false;
    }

    @Override
    protected String getTrackingName() {
        return "PhoneOverviewFragment";
    }

    /**
     * Looks up every row by layout id and sets viewReady last, so the flag turns true only after
     * all assignments. The sensor ids do not follow the field order: item_other_3 is the gyroscope
     * row and item_other_11 is the proximity row.
     */
    private void bindViews(@NonNull View view) {
        brandItem = view.findViewById(R.id.item_1);
        screenSizeItem = view.findViewById(R.id.item_2);
        ramItem = view.findViewById(R.id.item_3);
        storageItem = view.findViewById(R.id.item_4);
        resolutionItem = view.findViewById(R.id.item_5);
        androidVersionItem = view.findViewById(R.id.item_6);
        modelItem = view.findViewById(R.id.item_7);
        cpuCoresItem = view.findViewById(R.id.item_8);
        batteryHealthItem = view.findViewById(R.id.item_batt_1);
        batteryCapacityItem = view.findViewById(R.id.item_batt_2);
        batteryTotalItem = view.findViewById(R.id.item_batt_3);
        batteryVoltageItem = view.findViewById(R.id.item_batt_4);
        batteryTemperatureItem = view.findViewById(R.id.item_batt_5);
        batteryStatusItem = view.findViewById(R.id.item_batt_6);
        chargingSourceItem = view.findViewById(R.id.item_batt_7);
        batteryTechItem = view.findViewById(R.id.item_batt_8);
        gpuRendererItem = view.findViewById(R.id.item_gpu_1);
        gpuVersionItem = view.findViewById(R.id.item_gpu_2);
        multitouchItem = view.findViewById(R.id.item_other_1);
        gravityItem = view.findViewById(R.id.item_other_2);
        gyroscopeItem = view.findViewById(R.id.item_other_3);
        temperatureSensorItem = view.findViewById(R.id.item_other_4);
        lightSensorItem = view.findViewById(R.id.item_other_5);
        magneticSensorItem = view.findViewById(R.id.item_other_6);
        humiditySensorItem = view.findViewById(R.id.item_other_7);
        rotationSensorItem = view.findViewById(R.id.item_other_8);
        accelerometerItem = view.findViewById(R.id.item_other_9);
        linearAccelerometerItem = view.findViewById(R.id.item_other_10);
        proximityItem = view.findViewById(R.id.item_other_11);

        otherArrowFrame = view.findViewById(R.id.fl_other_arrow);
        otherArrowImage = view.findViewById(R.id.iv_other_arrow);
        otherExpandedLayout = view.findViewById(R.id.ll_other_expanded);
        viewReady = true;
    }

    /**
     * Fills each device row with a localized label and a value from DeviceInfo. Storage falls back
     * to a formatted size of 0 when StorageInfo.getStorageStats returns null, so the row still
     * gets text. The model row combines CPU model and core count in one format string, and the
     * core count appears again on its own in cpuCoresItem.
     */
    private void fillDeviceInfo() {
        brandItem.setText(DeviceInfo.getBrand());
        brandItem.setDetailText(DeviceInfo.getDeviceName());

        screenSizeItem.setText(AppContext.get().getString(R.string.mobile_info_screen_size));
        screenSizeItem.setDetailText(AppContext.get().getString(R.string.mobile_info_screen_size_value, DeviceInfo.getScreenSize()));

        ramItem.setText(AppContext.get().getString(R.string.mobile_info_ram));
        ramItem.setDetailText(DeviceInfo.getTotalRam());

        SizeRange storageInfo = StorageInfo.getStorageStats();
        storageItem.setText(AppContext.get().getString(R.string.mobile_info_storage));
        storageItem.setDetailText(AppContext.get().getString(R.string.mobile_info_internal_size, SizeFormatter.formatSize(
                storageInfo == null ? 0L : storageInfo.total)));

        resolutionItem.setText(AppContext.get().getString(R.string.mobile_info_resolution));
        resolutionItem.setDetailText(DeviceInfo.getResolution());

        androidVersionItem.setText(AppContext.get().getString(R.string.mobile_info_android_version));
        androidVersionItem.setDetailText(DeviceInfo.getAndroidVersion());

        modelItem.setText(AppContext.get().getString(R.string.mobile_info_model));
        modelItem.setDetailText(AppContext.get().getString(R.string.mobile_info_cpu_model_cores,
                DeviceInfo.getCpuModel(),
                String.valueOf(DeviceInfo.getCpuCores())));

        cpuCoresItem.setText(AppContext.get().getString(R.string.mobile_info_cpu_cores));
        cpuCoresItem.setDetailText(String.valueOf(DeviceInfo.getCpuCores()));
    }

    /**
     * Rebuilds every battery row from BatteryInfo. It reads nothing from the broadcast intent, so
     * each call re-queries the current values. It is called once from onViewCreated and again by
     * the receiver.
     */
    private void fillBatteryInfo() {
        batteryHealthItem.setText(AppContext.get().getString(R.string.mobile_info_battery_health_status));
        int status = BatteryInfo.getHealth();
        String statusValue = AppContext.get().getString(R.string.mobile_info_battery_health_having_issues);
        // Only a health value of 1 shows the good text; every other value keeps the having-issues
        // default set just above.
        if (status == 1) {
            statusValue = AppContext.get().getString(R.string.mobile_info_battery_health_good);
        }
        batteryHealthItem.setDetailText(statusValue);

        batteryCapacityItem.setText(AppContext.get().getString(R.string.mobile_info_battery_current_capacity));
        int batteryPercent = BatteryInfo.getLevel();
        int batteryTotal = (int) BatteryInfo.getCapacity();
        // Remaining charge is total capacity scaled by the level percent in integer arithmetic,
        // which truncates: capacity 4000 at 57% gives 4000 * 57 / 100 = 2280. Capacity is cast to
        // int before the multiplication.
        int currentMAh = batteryTotal * batteryPercent / 100;
        batteryCapacityItem.setDetailText(AppContext.get().getString(R.string.mobile_info_battery_percent_mah_unit,
                String.valueOf(currentMAh), String.valueOf(batteryPercent)));

        batteryTotalItem.setText(AppContext.get().getString(R.string.mobile_info_battery_total_capacity));
        batteryTotalItem.setDetailText(AppContext.get().getString(R.string.mobile_info_battery_mah_unit, String.valueOf(batteryTotal)));

        batteryVoltageItem.setText(AppContext.get().getString(R.string.mobile_info_battery_voltage));
        // Integer division by 1000 drops the remainder, so a reading of 4350 shows as 4.
        int voltage = BatteryInfo.getVoltage() / 1000;
        batteryVoltageItem.setDetailText(AppContext.get().getString(R.string.mobile_info_battery_voltage_value, String.valueOf(voltage)));

        batteryTemperatureItem.setText(AppContext.get().getString(R.string.mobile_info_battery_temperature));
        // The unit comes from the "key_is_celsius_unit" preference, defaulting to Celsius when
        // unset. Celsius prints BatteryInfo.getTemperature as it is; otherwise
        // TemperatureFormatter.toFahrenheit converts it.
        boolean isCelsius = AppPrefs.getInstance().getBoolean("key_is_celsius_unit", true);
        batteryTemperatureItem.setDetailText(isCelsius ? AppContext.get().getString(R.string.mobile_info_battery_temperature_degress_centigrade, String.valueOf(BatteryInfo.getTemperature()))
                : AppContext.get().getString(R.string.mobile_info_battery_temperature_degress_fahrenheit, TemperatureFormatter.toFahrenheit(BatteryInfo.getTemperature())));

        batteryStatusItem.setText(AppContext.get().getString(R.string.mobile_info_battery_status));
        boolean isCharging = BatteryInfo.isCharging();
        batteryStatusItem.setDetailText(isCharging ? AppContext.get().getString(R.string.mobile_info_battery_status_charging) :
                AppContext.get().getString(R.string.mobile_info_battery_status_uncharging));

        chargingSourceItem.setText(AppContext.get().getString(R.string.mobile_info_battery_charging_status));
        int chargingStatus = BatteryInfo.getPlugType();
        int valueId;
        // Plug type values 0, 1 and 2 map to the USB, AC and wireless strings; any other value
        // shows the unknown-source text.
        switch (chargingStatus) {
            case 0:
                valueId = R.string.mobile_info_battery_charging_status_usb;
                break;
            case 1:
                valueId = R.string.mobile_info_battery_charging_status_ac;
                break;
            case 2:
                valueId = R.string.mobile_info_battery_charging_status_wireless;
                break;
            default:
                valueId = R.string.mobile_info_battery_charging_status_unknown_source;
                break;
        }
        chargingSourceItem.setDetailText(AppContext.get().getString(valueId));

        batteryTechItem.setText(AppContext.get().getString(R.string.mobile_info_battery_technology));
        batteryTechItem.setDetailText(BatteryInfo.getTechnology());
    }

    /**
     * Wires the expand toggle with its tag starting at 0, meaning hidden. It then gives each
     * sensor row a label and a custom accessory icon: multitouch from
     * DeviceInfo.supportsMultitouch, and the rest from DeviceInfo.hasSensor with a platform Sensor
     * type constant.
     */
    private void bindSensorItems() {
        otherArrowFrame.setOnClickListener(this);
        otherArrowFrame.setTag(0);

        multitouchItem.setText(AppContext.get().getString(R.string.mobile_info_other_multitouch));
        multitouchItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        multitouchItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.supportsMultitouch()));

        gravityItem.setText(AppContext.get().getString(R.string.mobile_info_other_gravity));
        gravityItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        gravityItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_GRAVITY)));

        proximityItem.setText(AppContext.get().getString(R.string.mobile_info_other_proximity));
        proximityItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        proximityItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_PROXIMITY)));

        gyroscopeItem.setText(AppContext.get().getString(R.string.mobile_info_other_gyroscope));
        gyroscopeItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        gyroscopeItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_GYROSCOPE)));

        temperatureSensorItem.setText(AppContext.get().getString(R.string.mobile_info_other_temperature));
        temperatureSensorItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        temperatureSensorItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_AMBIENT_TEMPERATURE)));

        lightSensorItem.setText(AppContext.get().getString(R.string.mobile_info_other_light));
        lightSensorItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        lightSensorItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_LIGHT)));

        magneticSensorItem.setText(AppContext.get().getString(R.string.mobile_info_other_magnetic));
        magneticSensorItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        magneticSensorItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_MAGNETIC_FIELD)));

        humiditySensorItem.setText(AppContext.get().getString(R.string.mobile_info_other_humidity));
        humiditySensorItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        humiditySensorItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_RELATIVE_HUMIDITY)));

        rotationSensorItem.setText(AppContext.get().getString(R.string.mobile_info_other_rotation));
        rotationSensorItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        rotationSensorItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_ROTATION_VECTOR)));

        accelerometerItem.setText(AppContext.get().getString(R.string.mobile_info_other_accelerometer));
        accelerometerItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        accelerometerItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_ACCELEROMETER)));

        linearAccelerometerItem.setText(AppContext.get().getString(R.string.mobile_info_other_linear_accelerometer));
        linearAccelerometerItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        linearAccelerometerItem.addAccessoryCustomView(createStatusIcon(DeviceInfo.hasSensor(Sensor.TYPE_LINEAR_ACCELERATION)));
    }

    @NonNull
    private ImageView createStatusIcon(boolean status) {
        // Built with the activity as context, so it must run while the fragment is attached, which
        // onViewCreated satisfies. True picks the tick drawable and false the cross.
        ImageView statusIcon = new ImageView(getActivity());
        statusIcon.setImageResource(status ? R.drawable.mobile_info_overview_tick : R.drawable.mobile_info_overview_cross);
        return statusIcon;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_other_arrow) {
            // The tag holds the group's state: 0 hidden, 1 shown. Each click flips it and sets the
            // arrow drawable and layout visibility to match; any other tag value changes nothing.
            // The cast unboxes the Integer set in bindSensorItems.
            int tag = (int) otherArrowFrame.getTag();
            if (tag == 0) {
                otherArrowImage.setImageResource(R.drawable.mobile_info_overview_collapsed);
                otherArrowFrame.setTag(1);
                otherExpandedLayout.setVisibility(View.VISIBLE);
            } else if (tag == 1) {
                otherArrowImage.setImageResource(R.drawable.mobile_info_overview_expanded);
                otherArrowFrame.setTag(0);
                otherExpandedLayout.setVisibility(View.GONE);
            }
        }
    }

    private void registerBatteryReceiver() {
        // Registers with the application context rather than the fragment's activity, so
        // unregisterBatteryReceiver must unregister through that same context.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryChangeReceiver();
        AppContext.get().registerReceiver(batteryReceiver, intentFilter);
    }

    private void unregisterBatteryReceiver() {
        // The null check and the reset below mean a second call does nothing instead of
        // unregistering twice.
        if (batteryReceiver != null) {
            AppContext.get().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    /**
     * An inner class, so it can read viewReady and call fillBatteryInfo on the enclosing fragment.
     */
    private class BatteryChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            // Skips updates until bindViews has assigned the row fields.
            if (!viewReady) {
                return;
            }

            String action = intent.getAction();
            // Only the battery-changed action triggers a refresh, matching the filter used at
            // registration.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                fillBatteryInfo();
            }
        }
    }
}
