/*
 * Loads the non-system installed apps except this app, marks the ones already selected and
 * publishes them sorted by label. The selection is a set of package names in private
 * SharedPreferences. setSelected updates it, and the static getSelectedPackages is what the
 * notification listener reads. Loading starts in the constructor through TaskExecutor, and the
 * result arrives via postValue.
 */
package com.app.rr.notificationcleaner.setting;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.AppItem;
import app.ui.binding.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择要拦截通知的应用；选中的包名存在 SharedPreferences，通知监听服务读同一份
 */
public class NotificationCleanerViewModel extends AndroidViewModel {

    private static final String PREFS = "notification_cleaner";
    private static final String KEY_PACKAGES = "selected_packages";

    private final MutableLiveData<List<AppItem>> apps = new MutableLiveData<>();

    public NotificationCleanerViewModel(@NonNull Application application) {
        super(application);
        TaskExecutor.getInstance().execute(this::loadApps);
    }

    public MutableLiveData<List<AppItem>> getApps() {
        return apps;
    }

    private void loadApps() {
        Context context = getApplication();
        PackageManager pm = context.getPackageManager();
        Set<String> selected = getSelectedPackages(context);
        List<AppItem> list = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // System apps and this app are left out of the list.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            list.add(new AppItem(info.packageName, info.loadLabel(pm), info.loadIcon(pm), selected.contains(info.packageName)));
        }
        // String compareTo is case-sensitive, so "Zebra" sorts before "apple".
        Collections.sort(list, (a, b) -> a.getLabel().toString().compareTo(b.getLabel().toString()));
        // postValue can be called from any thread and delivers the list on the main thread.
        apps.postValue(list);
    }

    public void setSelected(AppItem item) {
        Set<String> selected = getSelectedPackages(getApplication());
        // The change is applied to a copy of the stored set and then written back whole.
        if (item.isSelected()) {
            selected.add(item.getPackageName());
        } else {
            selected.remove(item.getPackageName());
        }
        getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_PACKAGES, selected).apply();
    }

    public static Set<String> getSelectedPackages(Context context) {
        // The stored set is copied because a set returned by SharedPreferences must not be
        // modified; missing data gives an empty set.
        return new HashSet<>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_PACKAGES, new HashSet<>()));
    }
}
