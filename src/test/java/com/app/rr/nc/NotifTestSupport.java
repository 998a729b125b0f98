/*
 * Shared fixtures for the notification cleaner and network monitor tests. resetSingletons empties
 * static singleton fields through ScreenTestSupport.clearStatics. install registers a fake app
 * with the Robolectric package manager, so screens that list installed apps can find it.
 */
package com.app.rr.nc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.app.ScreenTestSupport;

/** 通知清理、流量监控、剪贴板测试共用 */
public class NotifTestSupport {

    /** 单例跨越 Robolectric 每个测试的新应用：数据库连接在上个测试结束时已关闭，ViewModel 工厂还拿着旧的 Application */
    public static void resetSingletons() throws Exception {
        // Each pair is a fully qualified class name and one of its static fields; a nested class
        // is named in its binary form with a $.
        String[][] fields = {{"com.app.batclean.db.AppDatabase", "instance"}, {"com.app.batclean.db.NotificationRepository", "instance"},
                {"app.ui.binding.ClipboardDatabase", "INSTANCE"}, {"androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance"}};
        ScreenTestSupport.clearStatics(fields);
    }

    /**
     * The label goes into nonLocalizedLabel, so loadLabel returns it without any resources. The
     * permissions become requestedPermissions, which lets a caller mark an app as asking for
     * INTERNET, for example.
     */
    public static PackageInfo install(Application app, String pkg, String label, int uid, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }
}
