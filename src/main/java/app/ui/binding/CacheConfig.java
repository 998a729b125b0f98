/*
 * One flag, reached through FeedManager's config, that switches database caching on or off.
 */
package app.ui.binding;

public interface CacheConfig {
    /**
     * 是否使用数据库缓存
     */
    boolean needDatabaseCache();
}
