package app.ui.binding;

import android.view.View;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

@Entity(tableName = "news_summary",
        indices = {
                @Index(value = {"news_id"}, unique = true)
        })
@TypeConverters({NewsTypeConverters.class})
public class NewsSummaryEntity {
    //region field
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int id;

    // Unique index, so a REPLACE insert of a summary with a news_id that is already stored removes
    // the old row.
    @ColumnInfo(name = "news_id")
    private String newsId;

    // Filter column for querySummariesPage, so only rows of the requested channel are paged.
    @ColumnInfo(name = "channel_id")
    private int channelId;

    // String columns here have no @NonNull, so Room keeps them as nullable and a Java null becomes
    // SQL NULL.
    @ColumnInfo(name = "_title")
    private String title;

    @ColumnInfo(name = "_summary")
    private String summary;

    @ColumnInfo(name = "_author")
    private String author;

    @ColumnInfo(name = "_style")
    private String style;

    @ColumnInfo(name = "_tag")
    private String tag;

    @ColumnInfo(name = "_source")
    private String source;

    // Stored as one JSON text column through NewsTypeConverters, not as a separate table.
    @ColumnInfo(name = "summary_images")
    private List<String> summaryImages;

    // The time is kept as a raw string. Paging order comes from _id, not from this value.
    @ColumnInfo(name = "_time")
    private String time;

    @ColumnInfo(name = "click_action")
    private String clickAction;

    @ColumnInfo(name = "_content")
    private String content;

    @ColumnInfo(name = "_type")
    private String type;

    // @Ignore keeps this field out of the table, so it is null on every entity read from the
    // database until it is set again.
    @Ignore
    private View itemView;

    // Holds any object next to the summary in memory. Room never reads or writes it.
    @Ignore
    private Object extra;
    //endregion

    //region getter/setter
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getSummaryImages() {
        return summaryImages;
    }

    public void setSummaryImages(List<String> summaryImages) {
        this.summaryImages = summaryImages;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String actionTo) {
        this.clickAction = actionTo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }


    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    //endregion


    @Override
    public String toString() {
        // Leaves out type, itemView and extra, and prints the row key under the label uid.
        return "NewsSummaryEntity{" +
                "uid=" + id +
                ", newsId='" + newsId + '\'' +
                ", channelId=" + channelId +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", author='" + author + '\'' +
                ", style='" + style + '\'' +
                ", tag='" + tag + '\'' +
                ", source='" + source + '\'' +
                ", summaryImages=" + summaryImages +
                ", time='" + time + '\'' +
                ", clickAction='" + clickAction + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
