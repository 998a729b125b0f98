/*
 * Data access for general_result_infos. It offers a bulk insert that replaces rows with the same
 * id, a clicked_timestamp update keyed by class_name, and a paged read of the other entries, least
 * recently clicked first.
 */
package com.app.batclean.db;

import app.ui.binding.GeneralResultInfo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GeneralResultDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  List<Long> insertAll(List<GeneralResultInfo> results);

  /**
   * Sets clicked_timestamp on every row whose class_name matches and returns how many rows
   * changed. A null className matches no row, because = NULL is never true in SQL.
   */
  @Query(
    "update general_result_infos set " +
      "clicked_timestamp =:clickedTimeStamp " +
      "where class_name = :className "
  )
  int updateClickedTimestamp(String className, long clickedTimeStamp);

  // Entries of other classes, least recently clicked first, paged by start and limit.
  @Query(
    "select * from general_result_infos " +
      "where class_name != :className " +
      "order by clicked_timestamp asc " +
      "limit:start,:limit"
  )
  List<GeneralResultInfo> queryOthersOrdered(String className, int start, int limit);

}
