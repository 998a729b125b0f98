/*
 * Groups similar images under a time label and can add up their sizes.
 */
package app.ui.binding;

import java.util.List;

/**
 * 一组相似图片
 */
public class SimilarGroup {
    private List<ImageInfo> samePics;
    private String timeName;
    private long totalSize;

    public List<ImageInfo> getSamePics() {
        return samePics;
    }

    public void setSamePics(List<ImageInfo> samePics) {
        this.samePics = samePics;
    }

    /**
     * Resets totalSize, then adds each image's getSize; samePics must be set first, since a null
     * list throws NullPointerException, while an empty one leaves 0.
     */
    public void calculateSize() {
        totalSize = 0;
        for (ImageInfo info : samePics) {
            totalSize += info.getSize();
        }
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }
}
