/*
 * Room access to stored channels: a bulk insert with replace, and an observable list sorted by
 * _order.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsChannelDao {

    /**
     * Rows that clash on _id or channel_id replace the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChannels(List<NewsChannel> channels);

    @Query("SELECT * FROM news_channel ORDER BY _order ASC")
    LiveData<List<NewsChannel>> queryAllChannels();

}
