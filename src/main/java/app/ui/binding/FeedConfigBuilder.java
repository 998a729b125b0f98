/*
 * Fluent builder for FeedConfig: each setter stores one value and returns the same builder, and
 * build passes all four values to the constructor.
 */
package app.ui.binding;

public final class FeedConfigBuilder {

    private NetworkConfig networkConfig;

    private NewsDataSource dataSource;

    private ViewProviderConfig viewProviders;

    private CacheConfig cacheConfig;

    public FeedConfigBuilder setNetworkConfig(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
        return this;
    }

    public FeedConfigBuilder setDataSource(NewsDataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public FeedConfigBuilder setViewProviders(ViewProviderConfig viewProviders) {
        this.viewProviders = viewProviders;
        return this;
    }

    public FeedConfigBuilder setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
        return this;
    }

    /**
     * Any value left unset stays null. build can be called more than once, and each call makes a
     * new FeedConfig holding the same objects.
     */
    public FeedConfig build() {
        return new FeedConfig(networkConfig, dataSource, viewProviders, cacheConfig);
    }

}
