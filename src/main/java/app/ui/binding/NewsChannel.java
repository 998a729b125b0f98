/*
 * Room entity for one row of news_channel: a feed channel with its remote id, its name and its
 * sort position.
 */
package app.ui.binding;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "news_channel",
        indices = {
                @Index(value = {"channel_id"}, unique = true)
        })
public class NewsChannel {

    // Local row key. A value of 0 means the row is not stored yet, and the insert in
    // NewsChannelDaoImpl turns 0 into NULL so that SQLite assigns a key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int id;

    // This column is unique, so a REPLACE insert of an existing channel_id replaces the old row.
    @ColumnInfo(name = "channel_id")
    private int channelId;

    @ColumnInfo(name = "channel_name")
    private String channelName;

    // Sort key for queryAllChannels, in ascending order.
    @ColumnInfo(name = "_order")
    private int order;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
