/*
 * Runs the notification cleaner end to end under Robolectric. Without listener access, the screen
 * hands off to the intro activity. With access granted, the settings screen switches one app on
 * and notifications are fed into the monitor service. The cleaner list must then show only the
 * captured ones, and a clean must empty the stored list. Singletons are reset before each test so
 * that the database and the ViewModel factory bind to the current application.
 */
package com.app.rr.nc;

import static com.app.ScreenTestSupport.rowWithText;
import static com.app.ScreenTestSupport.texts;
import static com.app.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ResultFragment;

import com.app.rr.notificationcleaner.setting.NotificationCleanerSettingActivity;
import com.wf.qd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerActivityTest {

    @Before
    public void setUp() throws Exception {
        NotifTestSupport.resetSingletons();
    }

    /**
     * Builds a notification as the given package would post it, always with uid 10001. Id 4 is
     * made ongoing, and the post time is 1000 + id, so a higher id counts as newer.
     */
    private static StatusBarNotification posted(Application app, String pkg, int id, String title, String text) {
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text).setOngoing(id == 4).build();
        return new StatusBarNotification(pkg, pkg, id, null, 10001, 0, n, Process.myUserHandle(), null, 1000L + id);
    }

    @Test
    public void withoutAccessShowsIntro() {
        // No listener access is granted here, so setup is expected to finish this activity and
        // start the intro screen instead.
        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationCleanerIntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void capturesSwitchedOnAppsListsAndCleans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Putting the service's flattened component name into enabled_notification_listeners is
        // what grants listener access for the test.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        NotifTestSupport.install(app, "com.example.shop", "购物", 10001);
        NotifTestSupport.install(app, "com.example.chat", "聊天", 10002);

        // 设置页只打开“购物”
        NotificationCleanerSettingActivity settings = Robolectric.buildActivity(NotificationCleanerSettingActivity.class).setup().get();
        RecyclerView apps = settings.findViewById(R.id.recycler_view);
        // Wait until both installed apps appear as rows before tapping a switch.
        waitFor(settings, () -> apps.getChildCount() == 2);
        // Only the shop app is switched on; the chat app stays off, so its notification must be
        // ignored.
        rowWithText(apps, "购物").findViewById(R.id.switch_setting).performClick();

        // The service callbacks are called directly; nothing goes through the system notification
        // manager.
        NotificationMonitorService service = Robolectric.setupService(NotificationMonitorService.class);
        service.onNotificationPosted(posted(app, "com.example.shop", 1, "限时折扣", "全场五折"));
        service.onNotificationPosted(posted(app, "com.example.chat", 2, "新消息", "你好"));
        service.onNotificationPosted(posted(app, "com.example.shop", 3, "物流更新", "已发货"));
        service.onNotificationPosted(posted(app, "com.example.shop", 4, "正在下载", "常驻通知不拦截"));

        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two rows are expected, ids 1 and 3 from the shop app. Id 2 comes from a switched-off
        // app, and id 4 is ongoing.
        waitFor(activity, () -> list.getChildCount() == 2);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("物流更新", "已发货", "限时折扣", "全场五折")));
        // Id 3 was posted at 1003 and id 1 at 1001, so the newer notification must be listed
        // first.
        assertTrue(shown.indexOf("物流更新") < shown.indexOf("限时折扣"));
        assertFalse(shown.contains("新消息"));
        assertFalse(shown.contains("正在下载"));

        activity.findViewById(R.id.btn_clean).performClick();
        // The clean counts as finished once the result fragment occupies the container.
        waitFor(activity, () -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ResultFragment);

        // A fresh activity reloads from storage, which shows the clean removed the stored
        // notifications and not just the rows on screen.
        NotificationCleanerActivity again = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        waitFor(again, () -> again.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
