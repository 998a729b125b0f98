/*
 * Data access for notification_items, where both reads return the newest post_time first. Inserts
 * replace any row with the same id. Delete and update match rows by their id primary key and
 * return how many rows they affected.
 */
package com.app.batclean.db;

import app.ui.binding.NotificationItem;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NotificationDao {

  /**
   * The LiveData runs the query again whenever notification_items changes.
   */
  @Query("select * from notification_items order by post_time desc")
  LiveData<List<NotificationItem>> observeAll();

  @Query("select * from notification_items order by post_time desc")
  List<NotificationItem> getAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Long insert(NotificationItem item);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  List<Long> insertAll(List<NotificationItem> items);

  @Delete
  int delete(NotificationItem item);

  @Update
  int updateAll(List<NotificationItem> items);

  /**
   * checked is stored as an integer, so 1 selects only the rows marked checked.
   */
  @Query("delete from notification_items where checked = 1")
  int deleteChecked();

  @Update
  int update(NotificationItem item);
}
