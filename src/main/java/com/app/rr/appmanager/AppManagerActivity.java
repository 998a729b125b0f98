/*
 * Lists installed non-system apps with their icon, name, version and size, and opens a detail
 * dialog on tap. Loading runs on an io thread each time the screen resumes, so the list refreshes
 * after an uninstall. The result is handed to the adapter on the main thread. The subscription is
 * disposed in onPause, so a load still running when the screen is left does not update it.
 */
package com.app.rr.appmanager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.databinding.base.BaseActivity;
import com.wf.qd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AppDetailDialog;
import app.ui.binding.AppInfo;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.SizeFormatter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 应用管理：列出已安装的用户应用，点击查看详情/卸载
 */
public class AppManagerActivity extends BaseActivity {

    /**
     * Created once with the activity and reused across reloads; setItems swaps in the new list.
     */
    private final AppAdapter adapter = new AppAdapter();
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.app_manager_activity);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 卸载后回到本页时重新加载
        disposable = Observable.fromCallable(this::loadApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setItems, Throwable::printStackTrace);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so disposable is already set by this point.
        disposable.dispose();
    }

    private List<AppInfo> loadApps() {
        PackageManager pm = getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // Flags 0 requests only basic package info. Loading every label, icon and size in this
        // loop is why the whole method runs off the main thread.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // The size comes from getPkgSize, which may query storage stats once per package.
            apps.add(new AppInfo(info.packageName, app.loadLabel(pm).toString(), app.loadIcon(pm),
                    info.versionName, getPkgSize(app), info.lastUpdateTime));
        }
        return apps;
    }

    private long getPkgSize(ApplicationInfo app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager manager = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
                StorageStats stats = manager.queryStatsForPackage(app.storageUuid, app.packageName, Process.myUserHandle());
                // Adds code, data and cache bytes; for example, 40 MB + 12 MB + 3 MB reports 55
                // MB.
                return stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            } catch (Exception e) {
                // 无使用情况访问权限时退回到安装包大小
            }
        }
        // Below Android O, or when the query throws, the size is the APK file's length; a null
        // source path gives 0.
        return app.sourceDir == null ? 0 : new File(app.sourceDir).length();
    }

    private class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        private List<AppInfo> items = new ArrayList<>();

        /**
         * Replaces the list reference and redraws every row; the list passed in is kept as is, not
         * copied.
         */
        void setItems(List<AppInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_manager_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            AppInfo info = items.get(position);
            holder.icon.setImageDrawable(info.getAppIcon());
            holder.name.setText(info.getAppName());
            holder.version.setText(info.getVersion());
            holder.size.setText(SizeFormatter.formatSize(info.getPkgSize()));
            // The adapter is an inner, non-static class so that it can use AppManagerActivity.this
            // as the dialog's context.
            holder.itemView.setOnClickListener(v -> new AppDetailDialog(AppManagerActivity.this, info).show());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Looks up the four row views once per holder, so binding a row does not call findViewById
     * again.
     */
    private static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView version;
        final TextView size;

        AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            version = itemView.findViewById(R.id.tv_version);
            size = itemView.findViewById(R.id.tv_size);
        }
    }
}
