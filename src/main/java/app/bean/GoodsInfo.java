/*
 * Room entity that stores impression and click counts for one item, plus the time it was last
 * updated.
 */
package app.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * goods_info 表（只出现在 AppDatabase 的实体列表里）
 */
@Entity(tableName = "goods_info")
public class GoodsInfo {
    /**
     * Room assigns the key when a row is inserted because autoGenerate is set.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String newsId;
    public int impressCount;
    public int clickCount;
    public long updateTime;
}
