/*
 * Singleton that polls device-wide and per-app traffic on a background thread and publishes ranked
 * snapshots over EventBus. setMonitoring(true) starts the thread. Each loop, about every four
 * seconds, it reads the device rx/tx deltas from TrafficStats, updates per-uid deltas through
 * TrafficStatsHelper, rebuilds the package list in refreshProcessList, sorts it and posts a
 * NetworkRefreshEvent holding a copy. The list and map fields are changed only by calls made from
 * that thread. Packages come from installed apps that request INTERNET and whose uid is marked in
 * uidAllowed. Before 8.0 those uids come from running processes and services; from 8.0 they come
 * from each package's installed, not-stopped state.
 */
package app.ui.binding;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;

import app.ui.binding.AppContext;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrafficMonitor {
    private static final String TAG = "lf";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile TrafficMonitor instance = null;
    private Context appContext;
    /**
     * Volatile because the UI thread writes it and the polling loop reads it.
     */
    private volatile boolean monitoring;
    private Thread monitorThread;

    /**
     * Device-wide counters from the previous reading. They are the baseline for readRxDelta and
     * readTxDelta.
     */
    private long lastRxBytes;
    private long lastTxBytes;

    /**
     * Passed to every TrafficStatsHelper read. It can only become true on API 23 and up.
     */
    private boolean useBackgroundFilter = false;

    /**
     * Cleared by the first thread run and never set again, so the immediate initial post happens
     * once per process, not once per resume.
     */
    private boolean firstRun = true;
    /**
     * Sum of running services and running processes at the last rebuild, used before 8.0 to detect
     * changes.
     */
    private int lastProcessCount = 0;
    /**
     * Maps uid to whether a bean was already created in the current rebuild. False marks a
     * candidate and true marks an added uid. Emptied by clearCaches.
     */
    private HashMap<Integer, Boolean> uidAllowed = new HashMap<Integer, Boolean>();
    /**
     * One bean per added uid. updateTraffic walks it to compute per-app deltas.
     */
    private ArrayList<NetworkAppBean> appTraffic = new ArrayList<NetworkAppBean>();
    /**
     * Maps package name to bean. loadInstalledApps copies its values into appList.
     */
    private HashMap<String, NetworkAppBean> packageTraffic = new HashMap<String, NetworkAppBean>();
    private long rxRate = 0;
    private long txRate = 0;
    /**
     * The list handed out in events. updateTraffic reorders it each loop.
     */
    private List<NetworkAppBean> appList = new ArrayList<NetworkAppBean>();
    private List<NetworkAppBean> pendingList = new ArrayList<>();
    /**
     * When true, and the first run is done, the loop waits one second before its next post.
     * setMonitoring(false) sets it again.
     */
    private boolean initialFlag = true;
    /**
     * Scratch lists for the sort in updateTraffic, emptied after each use.
     */
    private List<NetworkAppBean> activeList = new ArrayList<NetworkAppBean>();
    private List<NetworkAppBean> idleList = new ArrayList<NetworkAppBean>();
    /**
     * Last per-uid deltas. They survive clearCaches, so rebuilt beans start with the previous
     * loop's values.
     */
    private Map<Integer, Long> rxTotals = new HashMap<Integer, Long>();
    private Map<Integer, Long> txTotals = new HashMap<Integer, Long>();

    private TrafficMonitor(Context appContext) {
        this.appContext = appContext;
        // Greater than LOLLIPOP_MR1 means API 23 and up.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            useBackgroundFilter = TrafficStatsHelper.getInstance(appContext).isSupported();
        }
    }

    /**
     * The first caller's application context is kept, so the singleton holds no activity.
     */
    public static TrafficMonitor getInstance(Context context) {
        if (null == instance) {
            synchronized (TrafficMonitor.class) {
                if (null == instance) {
                    instance = new TrafficMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setMonitoring(boolean monitoring) {
        this.monitoring = monitoring;
        // True starts a thread if none is alive. False lets the loop exit after its current sleep,
        // up to about four seconds later, because the sleep is not interrupted.
        if (monitoring) {
            startMonitorThread(appContext);
        } else {
            initialFlag = true;
        }
    }

    private void startMonitorThread(final Context context) {
        // A thread still sleeping after a pause is reused. monitoring is already true again when
        // it wakes, so its loop simply continues.
        if (null == monitorThread || !monitorThread.isAlive()) {
            monitorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Baselines are taken at thread start, so the first loop's delta covers only
                    // this run.
                    lastRxBytes = TrafficStats.getTotalRxBytes();
                    lastTxBytes = TrafficStats.getTotalTxBytes();

                    // Posts an event without totals after a 500 ms delay, built from the freshly
                    // loaded list.
                    if (firstRun) {
                        firstRun = false;
                        refreshProcessList(context);
                        if (appList != null && appList.size() > 0) {
                            NetworkRefreshEvent event = new NetworkRefreshEvent(true);

                            pendingList.clear();
                            pendingList.addAll(appList);
                            // The list is copied, but the beans inside are the same instances the
                            // background thread keeps updating.
                            event.setNetworkAppBeanList(new ArrayList<>(pendingList));

                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            EventBus.getDefault().post(event);
                        }
                    }

                    while (monitoring) {
                        long startTime = System.currentTimeMillis();

                        // Bytes received device-wide since the previous reading. The value is not
                        // divided by time, so it means bytes per loop.
                        rxRate = readRxDelta();

                        txRate = readTxDelta();

                        updateTraffic(rxRate, txRate, context);

                        /* update */
                        NetworkRefreshEvent event = new NetworkRefreshEvent(false);
                        pendingList.clear();
                        pendingList.addAll(appList);
                        event.setTotalDown(rxRate);
                        event.setTotalUp(txRate);
                        event.setNetworkAppBeanList(new ArrayList<>(pendingList));

                        if (initialFlag && !firstRun) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            initialFlag = false;
                        }

                        EventBus.getDefault().post(event);

                        /**
                         * 一次 loop 的总用时
                         */
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;

                        // Keeps a four-second period. For example, 300 ms of work sleeps 3700 ms,
                        // and work of 4000 ms or more skips the sleep. The one-second initialFlag
                        // wait counts as work, so that loop sleeps about 3000 ms.
                        long sleepTime = 4 * 1000 - totalTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            monitorThread.start();
        }
    }

    private long readRxDelta() {
        long rxDelta;
        long rxTotal = TrafficStats.getTotalRxBytes();
        // A counter reset or an unsupported reading makes this delta negative. It is returned as
        // is.
        rxDelta = rxTotal - lastRxBytes;
        lastRxBytes = rxTotal;

        return rxDelta;
    }

    private long readTxDelta() {
        long txDelta;
        long txTotal = TrafficStats.getTotalTxBytes();
        txDelta = txTotal - lastTxBytes;
        lastTxBytes = txTotal;

        return txDelta;
    }

    /**
     * The parameters hold the device-wide deltas. After the per-app update and sort, any positive
     * part not attributed to listed apps is added to the first entry.
     */
    private void updateTraffic(long rxTotal, long txTotal, Context context) {

        for (int i = 0; i < appTraffic.size(); i++) {
            long rx, tx, rxl, txl;
            rx = rxl = tx = txl = 0;

            int uid = appTraffic.get(i).getUid();
            // Cumulative per-uid counts. The delta is this reading minus the stored previous one.
            rx = TrafficStatsHelper.getInstance(context).getRxBytes(uid, useBackgroundFilter);
            tx = TrafficStatsHelper.getInstance(context).getTxBytes(uid, useBackgroundFilter);
            rxl = rx - appTraffic.get(i).getRx();
            txl = tx - appTraffic.get(i).getTx();
            // Any negative reading or delta zeroes both deltas for this app in this loop. The new
            // readings still become the next baseline.
            if (rx < 0 || tx < 0 || rxl < 0 || txl < 0) {

                rxl = 0;
                txl = 0;
            }
            appTraffic.get(i).setDownload(rxl);
            appTraffic.get(i).setUpload(txl);
            // Stored by uid so beans rebuilt by refreshProcessList start with these deltas.
            rxTotals.put(appTraffic.get(i).getUid(), rxl);
            txTotals.put(appTraffic.get(i).getUid(), txl);
            appTraffic.get(i).setRx(rx);
            appTraffic.get(i).setTx(tx);
            appTraffic.get(i).setAll(appTraffic.get(i).getDownload() + appTraffic.get(i).getUpload());
        }

        // From 8.0 this rebuilds every bean, taking download/upload from rxTotals/txTotals and
        // re-reading rx/tx. Before 8.0 it rebuilds only when the process count changed or the list
        // is empty, and otherwise aggregates appTraffic by package.
        refreshProcessList(context);

        // Apps with a nonzero total are sorted by total, highest first, and placed ahead of idle
        // apps, which are ordered user apps first.
        for (NetworkAppBean traffic : appList) {
            if (traffic.getAll() != 0) {
                activeList.add(traffic);
            } else {
                idleList.add(traffic);
            }
        }

        Collections.sort(activeList, new TotalComparator());

        Collections.sort(idleList, new AppTypeComparator());

        appList.clear();

        appList.addAll(activeList);

        appList.addAll(idleList);

        activeList.clear();
        idleList.clear();

        // For example, device rx 10,000 with app downloads summing to 7,000 adds 3,000 to the
        // first entry's download. A remainder of zero or less is ignored.
        if (appList != null && appList.size() > 0) {
            for (NetworkAppBean traffic : appList) {
                rxTotal -= traffic.getDownload();
                txTotal -= traffic.getUpload();
            }
            if (txTotal > 0) {
                appList.get(0).setUpload(appList.get(0).getUpload() + txTotal);
            }
            if (rxTotal > 0) {
                appList.get(0).setDownload(appList.get(0).getDownload() + rxTotal);
            }
        }
    }

    private void refreshProcessList(Context context) {
        try {
            // From 8.0 the running-process lists are not used, and every call rebuilds from
            // installed packages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clearCaches();
                // Android 8.0 and up: build the list from the installed packages
                loadInstalledApps(context);
                return;
            }

            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Before 8.0 the candidate uids come from running services and running app processes.
            List<ActivityManager.RunningServiceInfo> processList = mgr.getRunningServices(Integer.MAX_VALUE);
            List<ActivityManager.RunningAppProcessInfo> flist = mgr.getRunningAppProcesses();
            // Rebuilds when the combined count changes or nothing is listed yet.
            if (processList.size()+flist.size() != lastProcessCount || appList.size() == 0) {
                clearCaches();
                lastProcessCount = processList.size()+flist.size();

                for (ActivityManager.RunningAppProcessInfo pi : flist) {
                    if (!uidAllowed.containsKey(pi.uid)) uidAllowed.put(pi.uid, false);
                }

                for (ActivityManager.RunningServiceInfo service : processList) {
                    if (!uidAllowed.containsKey(service.uid)) uidAllowed.put(service.uid, false);
                }
                loadInstalledApps(context);
            } else {
                // Aggregates beans by package name. The first bean seen for a package becomes the
                // aggregate, and later beans add their download, upload and total into it.
                HashMap<String, NetworkAppBean> apps = new HashMap<String, NetworkAppBean>();
                for (NetworkAppBean traffic : appTraffic) {
                    if (apps.keySet().contains(traffic.getPackageName())) {
                        NetworkAppBean temp = apps.get(traffic.getPackageName());
                        temp.setDownload(temp.getDownload() + traffic.getDownload());
                        temp.setUpload(temp.getUpload() + traffic.getUpload());
                        temp.setAll(temp.getAll() + traffic.getAll());
                        apps.put(traffic.getPackageName(), temp);
                    } else {
                        apps.put(traffic.getPackageName(), traffic);
                    }
                }

                copyMapToList(apps, appList);
            }
        } catch (Exception e) { }
    }

    /**
     * Copies in HashMap iteration order, which is unspecified. Only updateTraffic imposes an order
     * afterwards.
     */
    private void copyMapToList(HashMap<String, NetworkAppBean> apps, List<NetworkAppBean> result) {
        result.clear();
        for (String key : apps.keySet()) {
            result.add(apps.get(key));
        }
    }

    /**
     * rxTotals, txTotals and lastProcessCount are kept.
     */
    private void clearCaches() {
        if (appList.size() > 0) appList.clear();
        if (appTraffic.size() > 0) appTraffic.clear();
        packageTraffic.clear();
        uidAllowed.clear();
    }


    /**
     * Adds a traffic entry for every installed package that requests the INTERNET permission
     * and whose uid is marked in uidAllowed but not yet added.
     *
     * @param context
     */
    private void loadInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
        List<PackageInfo> installedAppInfoList = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo pkg : installedAppInfoList) {
            // Skip apps without internet
            String[] permissions = pkg.requestedPermissions;
            if (permissions == null || permissions.length <= 0 || !Arrays.asList(permissions).contains(Manifest.permission.INTERNET)) {
                continue;
            }

            int packageUid = pkg.applicationInfo.uid;

            long rxBytes = TrafficStatsHelper.getInstance(context).getRxBytes(packageUid, useBackgroundFilter);
            long txBytes = TrafficStatsHelper.getInstance(context).getTxBytes(packageUid, useBackgroundFilter);
            // A negative reading from either direction sets both baselines to zero.
            if (rxBytes < 0 || txBytes < 0) {

                rxBytes = 0;
                txBytes = 0;
            }
            // uidAllowed was emptied in clearCaches, so from 8.0 this put is what makes a package
            // eligible. isHiddenPackage is true there for packages that are installed and not
            // stopped.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && isHiddenPackage(pkg.packageName)) {
                // on Android 8.0 and up the uid is marked here instead of from the running process lists
                uidAllowed.put(packageUid, false);

            }
            String packageName = pkg.packageName;
            // The monitor's own package is never listed.
            if (TextUtils.equals(pkg.packageName, context.getPackageName())) {
                // Skip traffic monitor application self
            } else {
                // Setting true means only the first package seen for a shared uid gets a bean.
                if (uidAllowed.containsKey(packageUid) && !uidAllowed.get(packageUid)) {
                    uidAllowed.put(packageUid, true);
                    Long rxLast = 0L;
                    if (rxTotals.get(packageUid) != null) {
                        rxLast = rxTotals.get(packageUid);
                    }
                    Long txLast = 0L;
                    if (txTotals.get(packageUid) != null) {
                        txLast = txTotals.get(packageUid);
                    }
                    NetworkAppBean traffic = new NetworkAppBean();
                    traffic.setUid(packageUid);
                    traffic.setPackageName(packageName);
                    traffic.setName(pkg.applicationInfo.loadLabel(pm).toString());
                    traffic.setDownload(rxLast);
                    traffic.setUpload(txLast);
                    traffic.setRx(rxBytes);
                    traffic.setTx(txBytes);
                    traffic.setAll(rxLast + txLast);

                    // A package with neither the system flag nor the updated-system flag is a user
                    // app. Type 1 sorts it ahead of system apps among idle entries.
                    if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (pkg.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                        // user app
                        traffic.setAppType(1);
                        traffic.setEnable(true);
                    } else { // system app
                        traffic.setAppType(0);
                        traffic.setEnable(false);
                    }

                    appTraffic.add(traffic);
                    // Adds any same-named entry's rx/tx into the new bean before the put below
                    // replaces it.
                    mergeAppTraffic(packageTraffic, packageName, traffic);
                    packageTraffic.put(packageName, traffic);
                }
            }
        }
        // appList becomes exactly the beans created in this pass.
        copyMapToList(packageTraffic, appList);
    }


    /**
     * Reads the existing entry from packageTraffic. The only caller passes that same map as apps.
     */
    private void mergeAppTraffic(HashMap<String, NetworkAppBean> apps, String packageName, NetworkAppBean traffic) {
        if (apps.keySet().contains(packageName)) {
            NetworkAppBean temp = packageTraffic.get(packageName);
            traffic.setRx(traffic.getRx() + temp.getRx());
            traffic.setTx(temp.getTx() + traffic.getTx());
        }
    }

    //------------------------------------------------------------------------------------------
    //
    //  This is for devices running Android 8.0 onwards version only
    //
    //------------------------------------------------------------------------------------------

    public static Set<String> getRunningPackages() {
        // Collects every package name hosted by a running process. The result is empty if the list
        // is null.
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Set<String> set = new HashSet<>();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                Collections.addAll(set, process.pkgList);
            }
        }

        return set;
    }

    /**
     * On API 24 and up this is true for installed packages that are not stopped. Below that it is
     * true for packages that are not running.
     */
    public static boolean isHiddenPackage(String packageName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return !isUninstalledPackage(packageName);
        } else {
            return !getRunningPackages().contains(packageName);
        }
    }

    public static boolean isUninstalledPackage(String packageName) {
        try {
            ApplicationInfo applicationInfo = AppContext.getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            // A missing entry, a stopped package or a lookup failure all count as uninstalled.
            if (applicationInfo == null || (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) > 0) {
                return true;
            }
        } catch (Exception e) { // package name not found. probably uninstalled.
            return true;
        }
        return false;
    }

    // comparators for the lists we use for sorting by traffic and system/user

    class TotalComparator implements Comparator {
        @Override
        public int compare(Object x, Object y) {
            return compareByTotal((NetworkAppBean) x, (NetworkAppBean) y);
        }

        public int compareByTotal(NetworkAppBean x, NetworkAppBean y) {
            // Descending by total. Long.compare avoids overflow from subtracting the values.
            return Long.compare(y.getAll(), x.getAll());
        }
    }

    class AppTypeComparator implements Comparator {
        @Override
        public int compare(Object x, Object y) {
            return compareByAppType((NetworkAppBean) x, (NetworkAppBean) y);
        }

        public int compareByAppType(NetworkAppBean x, NetworkAppBean y) {
            // Descending by type, so user apps (1) come before system apps (0).
            return Integer.compare(y.getAppType(), x.getAppType());
        }
    }

}
