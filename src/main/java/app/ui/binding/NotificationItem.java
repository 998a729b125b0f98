/*
 * Room entity for one intercepted notification, stored as a row of the notification_items table
 * keyed by id.
 */
package app.ui.binding;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 被拦截的通知
 */
@Entity(tableName = "notification_items")
public class NotificationItem {

    @PrimaryKey
    private int id;

    @ColumnInfo(name = "package_name")
    private String packageName;

    /**
     * title and content take their field names as column names, as does checked.
     */
    private String title;

    private String content;

    @ColumnInfo(name = "post_time")
    private long postTime;

    /**
     * Kept as a byte rather than a boolean, so callers compare it against numeric values.
     */
    private byte checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public byte getChecked() {
        return checked;
    }

    public void setChecked(byte checked) {
        this.checked = checked;
    }
}
