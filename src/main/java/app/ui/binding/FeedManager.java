/*
 * Process-wide feed setup: a lazily created singleton holds the Application and the current
 * FeedConfig, and from that config it derives the data source, item holder factory, view providers
 * and cache settings. The constructor initializes the news database and installs the default
 * loading indicator, so this work runs on the first getInstance call. Each getter reads the config
 * when it is called, so a later setConfig affects all later calls.
 */
package app.ui.binding;

import android.app.Application;

import androidx.annotation.Nullable;

import com.bribevex.news.feed.data.NewsDatabase;
import com.bribevex.news.feed.ui.weidget.loading.DefaultLoadingIndicator;
import com.bribevex.news.feed.ui.weidget.loading.LoadingIndicators;

/**
 * 信息流配置管理类。
 */
public class FeedManager {
    private Application application;

    private FeedConfig config;

    /**
     * It is volatile so that a thread which sees a non-null value in the unlocked check in
     * getInstance also sees the object fully constructed.
     */
    private static volatile FeedManager instance;


    private FeedManager(Application app) {
        application = app;
        NewsDatabase.init(app);

        //安装默认的列表加载指示器
        LoadingIndicators.install(new DefaultLoadingIndicator());
    }


    public void setConfig(FeedConfig config) {
        this.config = config;
    }

    public FeedConfig getConfig() {
        return config;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * When no source is configured, each call returns a new NewsRemoteDataSource.
     */
    public NewsDataSource getDataSource() {
        if (config != null && config.getDataSource() != null) {
            return config.getDataSource();
        }
        return new NewsRemoteDataSource();
    }

    /**
     * A new factory is made on each call. A null view provider config is allowed and gives default
     * binders for every type.
     */
    public ItemHolderFactory getItemHolderFactory() {
        return new ItemHolderFactory(getViewProviderConfig());
    }

    public static FeedManager getInstance() {
        if (instance == null) {
            synchronized (FeedManager.class) {
                if (instance == null) {
                    instance = new FeedManager(ApplicationHolder.get());
                }
            }
        }
        return instance;
    }

    @Nullable
    public ViewProviderConfig getViewProviderConfig() {
        if (config == null) {
            return null;
        }
        return config.getViewProviders();
    }

    @Nullable
    public CacheConfig getCacheConfig() {
        if (config == null) {
            return null;
        }
        return config.getCacheConfig();
    }
}
