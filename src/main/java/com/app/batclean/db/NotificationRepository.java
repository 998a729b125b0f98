/*
 * Gives shared access to NotificationDao, built from AppDatabase on the first getInstance call.
 * Every method forwards to the DAO with no caching or threading of its own, so the blocking calls
 * run on whichever thread calls them.
 */
package com.app.batclean.db;

import app.ui.binding.NotificationItem;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class NotificationRepository {

  /**
   * Volatile so the unlocked first check sees a fully built repository. getInstance calls after
   * the first ignore their context.
   */
  private static volatile NotificationRepository instance;

  private NotificationDao dao;

  private NotificationRepository(NotificationDao dao) {
    this.dao = dao;
  }

  public static NotificationRepository getInstance(Context context) {
    if (instance == null) {
      synchronized (NotificationRepository.class) {
        if (instance == null) {
          NotificationDao dao =
            AppDatabase.getInstance(context).notificationDao();
          instance = new NotificationRepository(dao);
        }
      }
    }
    return instance;
  }

  /**
   * Returns LiveData that Room fills in the background and refreshes on each table change, unlike
   * the blocking methods below.
   */
  public LiveData<List<NotificationItem>> observeAll() {
    return dao.observeAll();
  }

  public List<NotificationItem> getAll() {
    return dao.getAll();
  }

  public Long insert(NotificationItem item) {
    return dao.insert(item);
  }

  public List<Long> insertAll(List<NotificationItem> items) {
    return dao.insertAll(items);
  }

  public int delete(NotificationItem item) {
    return dao.delete(item);
  }

  public int updateAll(List<NotificationItem> items) {
    return dao.updateAll(items);
  }

  /**
   * Returns the number of checked rows removed, 0 when none are checked.
   */
  public int deleteChecked() {
    return dao.deleteChecked();
  }

  public int update(NotificationItem item) {
    return dao.update(item);
  }


}
