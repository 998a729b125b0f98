/*
 * Read-only holder for one news item's list data: id, text fields, category, display style,
 * source, images, time, click behaviour and an untyped extra. The class never assigns its fields,
 * so they keep their defaults unless something outside it fills them.
 */
package com.bribevex.news.feed.bean;

import java.util.List;

public class NewsSummary {

    private String newsId;

    private String title;

    private String summary;

    private String author;

    /**
     * An int, so an unset category reads as 0 rather than null.
     */
    private int categoryId;

    private String style;

    /**
     * A single string, not a list, even though the name is plural.
     */
    private String tags;

    private String source;

    /**
     * Stays null, not empty, when no images were set.
     */
    private List<String> summaryImages;

    private String time;

    private String clickAction;

    private String openUrl;

    private String type;

    /**
     * Untyped, so callers must check and cast the value themselves.
     */
    private Object extraData;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getStyle() {
        return style;
    }

    public String getTags() {
        return tags;
    }

    public String getSource() {
        return source;
    }

    public List<String> getSummaryImages() {
        return summaryImages;
    }

    public String getTime() {
        return time;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getType() {
        return type;
    }

    public Object getExtraData() {
        return extraData;
    }
}
