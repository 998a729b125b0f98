/*
 * Listens to every posted notification and keeps only the clearable ones from packages selected in
 * the cleaner settings. It removes each kept notification from the status bar and stores its
 * title, text and post time, already ticked, through the shared database thread.
 */
package com.app.rr.nc;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.ui.binding.NotificationItem;

import com.app.batclean.db.NotificationRepository;
import com.app.rr.notificationcleaner.setting.NotificationCleanerViewModel;

/**
 * 拦截设置中选中应用的通知：从通知栏移除并存入通知表
 */
public class NotificationMonitorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The selected set is read fresh from preferences for each notification, so setting
        // changes apply at once.
        if (!sbn.isClearable() || !NotificationCleanerViewModel.getSelectedPackages(this).contains(sbn.getPackageName())) {
            return;
        }
        cancelNotification(sbn.getKey());
        Bundle extras = sbn.getNotification().extras;
        NotificationItem item = new NotificationItem();
        // The id is derived from the notification key, so a repost with the same key gets the same
        // id.
        item.setId(sbn.getKey().hashCode());
        item.setPackageName(sbn.getPackageName());
        item.setTitle(String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
        item.setContent(String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        item.setPostTime(sbn.getPostTime());
        // New entries start ticked, so a clean removes them unless the user unticks them.
        item.setChecked((byte) 1);
        NotificationCleanerActivity.DB_EXECUTOR.execute(() -> NotificationRepository.getInstance(this).insert(item));
    }
}
