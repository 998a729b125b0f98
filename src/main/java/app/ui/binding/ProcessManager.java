/*
 * Finds user apps that are running or recently used, and force-stops the checked ones. scan runs
 * loadProcesses off the main thread, then delivers each item and the full list to the listener on
 * the main thread. loadProcesses merges three sources, and addProcess filters and dedups each
 * entry against shared pid and package sets. The screen later stores its chosen list and size
 * through setItems and setSelectedSize; boost then acts on that stored list.
 */
package app.ui.binding;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.jaredrummler.android.processes.models.AndroidProcess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机加速：扫描正在运行的应用，停止选中的应用
 */
public class ProcessManager {

    /**
     * Created eagerly at class load. Every caller shares its listener, item list and selected
     * size.
     */
    private static final ProcessManager instance = new ProcessManager();

    private ProcessListener listener;
    private List<ProcessItem> items = new ArrayList<>();
    private long selectedSize;

    public interface ProcessListener {
        void onProcessItem(ProcessItem processItem);

        void onLoadFinished(List<ProcessItem> list);
    }

    public static ProcessManager getInstance() {
        return instance;
    }

    /**
     * 后台扫描，在主线程逐个回调
     */
    public void scan(ProcessListener listener) {
        this.listener = listener;
        // loadProcesses runs on an IO thread and the result arrives on the main thread. On error,
        // only the stack trace is printed and no listener method is called.
        Observable.fromCallable(this::loadProcesses)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliver, Throwable::printStackTrace);
    }

    private void deliver(List<ProcessItem> list) {
        // The listener is read at delivery time, so one replaced or cleared after scan started
        // receives or drops the results.
        if (listener == null) {
            return;
        }
        for (ProcessItem item : list) {
            listener.onProcessItem(item);
        }
        listener.onLoadFinished(list);
    }

    private List<ProcessItem> loadProcesses() {
        Context context = AppContextHolder.context;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ProcessItem> list = new ArrayList<>();
        Set<Integer> pids = new HashSet<>();
        Set<String> packages = new HashSet<>();
        List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                addProcess(context, am, info.processName, info.pid, list, pids, packages);
            }
        }
        // Second source. The pid set keeps a process already seen in the first pass from being
        // added again.
        for (AndroidProcess process : ProcessLister.listProcesses()) {
            addProcess(context, am, process.name, process.pid, list, pids, packages);
        }
        // Android 7 起只能看到自己的进程，最近一小时用过的应用也算在内
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The window is 60*60*1000 = 3,600,000 ms. Packages already added are skipped, and the
        // rest use pid 0, so they get no memory size.
        for (String pkg : usm.queryAndAggregateUsageStats(now - 60 * 60 * 1000, now).keySet()) {
            if (!packages.contains(pkg)) {
                addProcess(context, am, pkg, 0, list, pids, packages);
            }
        }
        return list;
    }

    private void addProcess(Context context, ActivityManager am, String processName, int pid,
                            List<ProcessItem> list, Set<Integer> pids, Set<String> packages) {
        // && binds tighter than ||, so this returns on a null name or on a nonzero pid already in
        // the set. Pid 0 bypasses the set entirely.
        if (processName == null || pid != 0 && !pids.add(pid)) {
            return;
        }
        // Drops any process suffix; for example, com.example.app:push becomes com.example.app.
        String pkg = processName.split(":")[0];
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
            // System apps and this app itself are left out, so they are never offered for
            // stopping.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || pkg.equals(context.getPackageName())) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return; // 不是应用的进程
        }
        long size = 0;
        if (pid != 0) {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
            if (infos != null && infos.length > 0) {
                // getTotalPss is in kilobytes, and the long multiplier avoids int overflow; for
                // example, 20480 KB becomes 20971520 bytes.
                size = infos[0].getTotalPss() * 1024L;
            }
        }
        // The package is recorded only after every check passes, so a skipped process does not
        // hide that package from the usage-stats pass.
        packages.add(pkg);
        list.add(new ProcessItem(AppInfoUtil.getAppLabel(pkg), pkg, size, AppInfoUtil.getAppIcon(pkg)));
    }

    public void setListener(ProcessListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProcessItem> items) {
        // Copies the list but not the items: later changes to the caller's list do not reach
        // boost, while changes to a ProcessItem's checked flag do.
        this.items = new ArrayList<>(items);
    }

    public List<ProcessItem> getProcessList() {
        // Returns the internal list itself, not a copy.
        return items;
    }

    public void setSelectedSize(long selectedSize) {
        this.selectedSize = selectedSize;
    }

    public long getFreedSize() {
        // Returns whatever setSelectedSize last stored; nothing here computes it.
        return selectedSize;
    }

    /**
     * 停止选中的应用
     */
    public void boost() {
        // Runs on the calling thread and force-stops each checked item by package name.
        for (ProcessItem item : items) {
            if (item.isBoostable()) {
                AppInfoUtil.forceStop(item.getPackageName());
            }
        }
    }
}
