/*
 * Holds the four feed settings, normally built by FeedConfigBuilder and handed to
 * FeedManager.setConfig.
 */
package app.ui.binding;

/**
 * FeedManager 配置类
 */
public class FeedConfig {

    private NetworkConfig networkConfig;

    private NewsDataSource dataSource;

    private ViewProviderConfig viewProviders;

    private CacheConfig cacheConfig;

    /**
     * No argument is checked for null. FeedManager substitutes a remote data source when the data
     * source is null. The fields have no setters, so they stay fixed after construction.
     */
    public FeedConfig(NetworkConfig networkConfig, NewsDataSource dataSource, ViewProviderConfig viewProviders, CacheConfig cacheConfig) {
        this.networkConfig = networkConfig;
        this.dataSource = dataSource;
        this.viewProviders = viewProviders;
        this.cacheConfig = cacheConfig;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public NewsDataSource getDataSource() {
        return dataSource;
    }

    public ViewProviderConfig getViewProviders() {
        return viewProviders;
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }
}
