/*
 * Holds one junk category's scan state: its fixed type name, total size, check state, a scanned
 * flag and the entries found.
 */
package app.ui.binding;

import java.util.Arrays;
import java.util.List;

/**
 * 一类垃圾：app_cache, redisual, ad, apk, big_file
 */
public class RubbishCategory {
    /**
     * A name's position in this list is the number getType returns, so reordering the list
     * renumbers every category.
     */
    private static final List<String> TYPES = Arrays.asList("app_cache", "redisual", "ad", "apk", "big_file");

    private final String typeName;
    private long cacheSize;
    /**
     * Starts at 0, the fully selected state, because no constructor sets it.
     */
    private int checkState; // 0 全选 1 部分选中 2 都未选中
    private boolean scanned; // 扫描结果已到
    /**
     * Null until setRubbishBeans is called.
     */
    private List<CleanEntry> rubbishBeans;

    public RubbishCategory(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        // For example "apk" gives 3, and a name not in TYPES gives -1.
        return TYPES.indexOf(typeName);
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public boolean isScanned() {
        return scanned;
    }

    public void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public List<CleanEntry> getRubbishBeans() {
        return rubbishBeans;
    }

    public void setRubbishBeans(List<CleanEntry> rubbishBeans) {
        this.rubbishBeans = rubbishBeans;
    }
}
