/*
 * Room access to cached news summaries, paged per channel.
 */
package app.ui.binding;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsSummaryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSummaries(List<NewsSummaryEntity> newsSummaries);

    /**
     * Keyset paging: returns up to pageSize rows of one channel whose _id is above id. For
     * example, id 0 and pageSize 20 gives the first 20 rows, and passing the last row's _id gives
     * the next page.
     */
    @Query("SELECT * FROM news_summary WHERE channel_id = :channelId AND _id > :id ORDER BY _id ASC LIMIT :pageSize ")
    List<NewsSummaryEntity> querySummariesPage(int channelId, int id, int pageSize);

    @Query("DELETE FROM news_summary")
    void deleteAll();

    /**
     * Maps a news_id to its row key, which is the kind of value querySummariesPage takes as id.
     */
    @Query("SELECT _id FROM news_summary WHERE news_id = :newsId")
    int queryIdByNewsId(String newsId);
}
