/*
 * Room implementation of NewsChannelDao over a RoomDatabase. Inserts go through one
 * EntityInsertionAdapter inside a transaction. The query returns LiveData that Room's invalidation
 * tracker re-runs whenever news_channel changes, and each run maps every cursor row to a new
 * NewsChannel.
 */
package app.ui.binding;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsChannelDaoImpl implements NewsChannelDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<NewsChannel> insertionAdapter;


    public NewsChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NewsChannel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new channel gets an auto-assigned
                // _id, while a channel with id 5 replaces row 5. OR REPLACE also removes any row
                // with the same channel_id.
                return "INSERT OR REPLACE INTO `news_channel` (`_id`,`channel_id`,`channel_name`,`_order`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewsChannel value) {
                // Bind positions 1 to 4 follow the column order in createQuery, so both must
                // change together.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getChannelId());
                // A null name is bound as SQL NULL through bindNull and is not passed to
                // bindString.
                if (value.getChannelName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getChannelName());
                }
                statement.bindLong(4, value.getOrder());
            }
        };
    }

    @Override
    public void insertChannels(List<NewsChannel> channels) {
        database.assertNotSuspendingTransaction();
        // The whole list commits together. setTransactionSuccessful runs only after every row is
        // inserted, so an exception rolls all rows back, and endTransaction in finally always
        // closes the transaction.
        database.beginTransaction();
        try {
            insertionAdapter.insert(channels);
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<NewsChannel>> queryAllChannels() {
        final String sql = "SELECT * FROM news_channel ORDER BY _order ASC";
        // The query has no bind arguments. The same query object is reused by every re-run of the
        // callable and is released only in finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // The LiveData watches only news_channel and does not wrap the read in a transaction. The
        // callable runs again after each change to that table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"news_channel"}, false, new Callable<List<NewsChannel>>() {
            @Override
            public List<NewsChannel> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);

                List<NewsChannel> channels;
                try {
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int channelIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
                    int channelNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "channel_name");
                    int orderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "_order");

                    // Rows arrive already sorted by _order. An empty table gives an empty list,
                    // not null.
                    List<NewsChannel> result = new ArrayList<>(cursor.getCount());
                    NewsChannel item;
                    while(cursor.moveToNext()){
                        item = new NewsChannel();
                        item.setId(cursor.getInt(idIdx));
                        item.setChannelId(cursor.getInt(channelIdIdx));
                        item.setChannelName(cursor.getString(channelNameIdx));
                        item.setOrder(cursor.getInt(orderIdx));
                        result.add(item);
                    }
                    channels = result;
                }finally {
                    // Closing in finally releases the cursor even when mapping a row throws.
                    cursor.close();
                }
                return channels;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
