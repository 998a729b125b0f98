/*
 * Coordinates news data for the UI. Categories come from the data source that FeedManager supplies
 * and are stored through the channel DAO, whose LiveData the UI reads. Summary pages come from the
 * local news_summary table when database caching is on, and from the remote source when caching is
 * off or the local page is empty or fails. Remote pages are written back to the table: a full
 * refresh replaces it and paging adds to it. One load-state LiveData, shared by list and detail
 * loads, reports progress and turns away a page load while another runs.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.bribevex.news.feed.bean.Category;
import com.bribevex.news.feed.bean.NewsDetail;
import com.bribevex.news.feed.bean.NewsSummary;
import com.bribevex.news.feed.common.LoadState;
import com.bribevex.news.feed.data.NewsDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewsRepository {

    /**
     * Both DAOs are taken from the NewsDatabase singleton when the repository is built, so that
     * database must be ready first.
     */
    private NewsSummaryDao newsDao = NewsDatabase.getInstance().newsSummaryDao();
    private NewsChannelDao categoryDao = NewsDatabase.getInstance().newsChannelDao();

    /**
     * LiveData allows setValue only on the main thread, so loads must start there and data-source
     * callbacks must arrive there.
     */
    private MutableLiveData<LoadState> newsState = new MediatorLiveData<>();
    private MutableLiveData<NewsDetail> newsDetail = new MediatorLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set when a remote page fails with 401 and cleared by a first load or refresh; while it is
     * set, load-more calls return without calling back.
     */
    private boolean dataExhausted = false;

    /**
     * Starts a remote fetch and returns the stored channels at once; fetched categories reach the
     * table later through loadCategories.
     */
    public LiveData<List<NewsChannel>> getCategories() {
        loadCategories();
        return categoryDao.queryAllChannels();
    }

    public void loadCategories() {
        FeedManager.getInstance()
                .getDataSource()
                .loadCategories(new NewsDataSource.Callback<List<Category>>() {
                    @Override
                    public void onSuccess(List<Category> categories) {
                        final List<NewsChannel> categoryItems = toCategoryItems(categories);
                        // The conversion runs here, but the insert is handed to ThreadUtils.run,
                        // since Room by default rejects database access on the main thread.
                        ThreadUtils.run(() -> insertCategories(categoryItems));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged, so the channels already stored stay as they
                        // are.
                        e.printStackTrace();
                    }

                    private void insertCategories(List<NewsChannel> categoryItems) {
                        categoryDao.insertChannels(categoryItems);
                    }
                });
    }

    /**
     * Loads a channel's first page straight from the remote source, with neither the exhausted
     * flag nor the in-progress check applied, and on success replaces the whole cached table with
     * it. On success the state is set before the callback; on failure it is set after the null
     * callback.
     */
    public void loadNewsSummary(int channelId, int pageSize, final ResultCallback<List<NewsSummaryEntity>> callback) {
        newsState.setValue(LoadState.LOADING.refresh());
        FeedManager.getInstance()
                .getDataSource()
                .loadSummaries(channelId, null, pageSize, new NewsDataSource.Callback<List<NewsSummary>>() {
                    @Override
                    public void onSuccess(List<NewsSummary> summaries) {
                        final List<NewsSummaryEntity> newsSummaries = toNewsEntities(summaries);
                        cacheNewsSummaries(newsSummaries);
                        newsState.setValue(LoadState.SUCCESS.refresh());
                        callback.onResult(newsSummaries);
                    }

                    @Override
                    public void onError(ApiException e) {
                        e.printStackTrace();
                        callback.onResult(null);
                        newsState.setValue(LoadState.error(e.code).refresh());
                    }
                });
    }

    /**
     * Loads one page after lastNewsId, from the cache when it has rows, else from the remote
     * source. The early returns for exhausted data or a running load never call the callback.
     * Example: after a 401 sets the flag, a call with loadType 1013 returns at once, while 1012
     * clears the flag and loads.
     */
    public void loadNewsSummaryPage(int channelId, String lastNewsId, int pageSize, int loadType,
                                    ResultCallback<List<NewsSummaryEntity>> callback) {

        // a first load or a refresh starts the list again
        if (loadType == 1011 || loadType == 1012) {
            dataExhausted = false;
        }
        if (dataExhausted) {
            Log.i("NewsRepository", "loadNewsSummary dataExhausted");
            return;
        }
        LoadState value = newsState.getValue();
        // a load is already in progress
        if (value != null && value.status == 101) {
            return;
        }
        Log.i("NewsRepository", "loadNewsSummary: channelId: " + channelId + " , newsId: " + lastNewsId);
        // The loading state is set here, before any async work, so the in-progress check above can
        // see it for any call that follows.
        newsState.setValue(mapLoadState(LoadState.LOADING, loadType));
        if (!needsDatabaseCache()) {
            fetchRemoteNewsSummary(channelId, lastNewsId, pageSize, loadType, callback);
            return;
        }
        // The local lookup runs on the IO scheduler and its result or error comes back on the main
        // thread; the disposable is tracked so clear can cancel it.
        Disposable disposable = Single.<List>create(emitter ->
                queryLocalNews(lastNewsId, channelId, pageSize, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localNews ->
                                onLocalData(channelId, lastNewsId, pageSize, loadType, callback, localNews)
                        , (Throwable e) ->
                                onLocalError(channelId, lastNewsId, pageSize, loadType, callback, e));
        disposables.add(disposable);
    }

    private void queryLocalNews(String newsId, int channelId, int pageSize, SingleEmitter<List> emitter) throws Exception {
        // A null or unknown lastNewsId gives row id 0, so the page starts at the channel's lowest
        // _id. For example, if lastNewsId sits at _id 40 and pageSize is 20, up to 20 rows with
        // _id above 40 come back.
        int localRowId = newsDao.queryIdByNewsId(newsId);
        emitter.onSuccess(newsDao.querySummariesPage(channelId, localRowId, pageSize));
    }

    private void onLocalData(int channelId, String lastNewsId, int pageSize, int loadType
            , ResultCallback<List<NewsSummaryEntity>> callback, List localNews) throws Exception {
        // An empty local page is not taken as the end of the data: the same page is requested from
        // the remote source instead.
        if (localNews != null && !localNews.isEmpty()) {
            Log.i("NewsRepository", "loadNewsSummary had localData channelId: " + channelId);
            newsState.setValue(mapLoadState(LoadState.SUCCESS, loadType));
            callback.onResult(localNews);
        } else {
            fetchRemoteNewsSummary(channelId, lastNewsId, pageSize, loadType, callback);
        }
    }

    private void onLocalError(int channelId, String lastNewsId, int pageSize, int loadType
            , ResultCallback<List<NewsSummaryEntity>> callback, Throwable e) throws Exception {
        e.printStackTrace();
        // A failed local query also falls back to the remote source instead of reporting an error.
        fetchRemoteNewsSummary(channelId, lastNewsId, pageSize, loadType, callback);
    }

    private void fetchRemoteNewsSummary(int channelId, String lastNewsId, int pageSize, int loadType,
                                        final ResultCallback<List<NewsSummaryEntity>> callback) {
        Log.i("NewsRepository", "fetchRemoteNewsSummary: " + lastNewsId);
        FeedManager.getInstance()
                .getDataSource()
                .loadSummaries(channelId, lastNewsId, pageSize, new NewsDataSource.Callback<List<NewsSummary>>() {
                    @Override
                    public void onSuccess(List<NewsSummary> summaries) {
                        Log.i("NewsRepository", "fetchRemoteNewsSummary onSuccess dataSize: " + summaries.size());
                        final List<NewsSummaryEntity> newsItems = toNewsEntities(summaries);
                        // Remote pages are added with insert-or-replace, not swapped in, so
                        // earlier cached pages stay; here the callback runs before the state
                        // changes.
                        saveNewsSummary(newsItems);
                        callback.onResult(newsItems);
                        newsState.setValue(mapLoadState(LoadState.SUCCESS, loadType));
                    }

                    @Override
                    public void onError(ApiException e) {
                        e.printStackTrace();
                        newsState.setValue(mapLoadState(LoadState.error(e.code), loadType));
                        // Code 401 comes from a null body or non-200 status and ends paging until
                        // a first load or refresh; 402 for network or parse errors leaves paging
                        // open.
                        if (e.code == 401) {
                            dataExhausted = true;
                        }
                        callback.onResult(null);
                    }
                });
    }

    /**
     * Does nothing, not even a state change, when the data source does not implement DetailSource.
     * The detail goes to newsDetail, but its states land on the same newsState the list uses,
     * replacing the list's last state.
     */
    public void loadNewsDetail(String newsId) {
        NewsDataSource dataSource = FeedManager.getInstance().getDataSource();
        if (dataSource instanceof NewsDataSource.DetailSource) {
            newsState.setValue(LoadState.LOADING.initLoad());
            NewsDataSource.DetailSource detailSource = (NewsDataSource.DetailSource) dataSource;
            detailSource.loadDetail(newsId, new NewsDataSource.Callback<NewsDetail>() {
                @Override
                public void onSuccess(NewsDetail detail) {
                    newsState.setValue(LoadState.SUCCESS.initLoad());
                    newsDetail.setValue(detail);
                }

                @Override
                public void onError(ApiException e) {
                    e.printStackTrace();
                    newsState.setValue(LoadState.error(e.code).initLoad());
                }
            });
        }
    }

    private void saveNewsSummary(final List<NewsSummaryEntity> newsItems) {
        if (needsDatabaseCache()) {
            ThreadUtils.run(() -> insertNews(newsItems));
        }
    }

    private void insertNews(List newsItems) {
        newsDao.insertSummaries(newsItems);
    }

    private void cacheNewsSummaries(final List<NewsSummaryEntity> newsItems) {
        if (needsDatabaseCache()) {
            ThreadUtils.run(() -> cacheInTransaction(newsItems));
        }
    }

    private void cacheInTransaction(List newsItems) {
        // The delete and the insert share one transaction, so if the insert throws, the delete is
        // rolled back too.
        NewsDatabase.getInstance().runInTransaction(() -> replaceAllNews(newsItems));
    }

    private void replaceAllNews(List newsItems) {
        newsDao.deleteAll();
        newsDao.insertSummaries(newsItems);
    }

    /**
     * A missing cache config counts as caching on.
     */
    private boolean needsDatabaseCache() {
        CacheConfig config = FeedManager.getInstance().getCacheConfig();
        if (config == null) {
            return true;
        }
        return config.needDatabaseCache();
    }

    public LiveData<LoadState> getNewsStateLiveData() {
        return newsState;
    }

    public LiveData<NewsDetail> getNewsDetailLiveData() {
        return newsDetail;
    }

    /**
     * Cancels pending remote calls and local queries; dataExhausted and the LiveData values are
     * left as they are.
     */
    public void clear() {
        FeedManager.getInstance().getDataSource().cancelAll();
        disposables.clear();
    }

    // 1011: initial load, 1012: refresh, anything else: load more
    private LoadState mapLoadState(LoadState state, int loadType) {
        if (loadType == 1011) {
            return state.initLoad();
        } else if (loadType == 1012) {
            return state.refresh();
        } else {
            return state.loadMore();
        }
    }

    private List<NewsChannel> toCategoryItems(List<Category> categories) {
        final List<NewsChannel> categoryItems = new ArrayList<>();
        for (Category category : categories) {
            NewsChannel categoryItem = new NewsChannel();
            categoryItem.setChannelId(category.getId());
            categoryItem.setChannelName(category.getName());
            // The order is the category's position in the server list, found with indexOf, so the
            // first entry gets 0.
            categoryItem.setOrder(categories.indexOf(category));
            categoryItems.add(categoryItem);
        }
        return categoryItems;
    }

    private List<NewsSummaryEntity> toNewsEntities(List<NewsSummary> newsItems) {
        final List<NewsSummaryEntity> newsEntities = new ArrayList<>();
        for (NewsSummary newsItem : newsItems) {
            NewsSummaryEntity newsEntity = new NewsSummaryEntity();
            newsEntity.setNewsId(newsItem.getNewsId());
            newsEntity.setAuthor(newsItem.getAuthor());
            newsEntity.setChannelId(newsItem.getCategoryId());
            newsEntity.setClickAction(newsItem.getClickAction());
            newsEntity.setStyle(newsItem.getStyle());
            // The open URL is stored in the content field, and the server's category id becomes
            // the channel id.
            newsEntity.setContent(newsItem.getOpenUrl());
            newsEntity.setSummaryImages(newsItem.getSummaryImages());
            newsEntity.setTag(newsItem.getTags());
            newsEntity.setSummary(newsItem.getSummary());
            newsEntity.setSource(newsItem.getSource());
            newsEntity.setTitle(newsItem.getTitle());
            newsEntity.setTime(newsItem.getTime());
            newsEntity.setExtra(newsItem.getExtraData());
            newsEntity.setType(newsItem.getType());
            // Only items with style ad_native whose extra data is a View get it as their item
            // view. The DAO writes neither extra nor item view, so entities read back from the
            // cache have neither.
            if (TextUtils.equals(newsItem.getStyle(), "ad_native") &&
                    newsItem.getExtraData() != null && newsItem.getExtraData() instanceof View) {
                newsEntity.setItemView((View) newsItem.getExtraData());
            }
            newsEntities.add(newsEntity);
        }
        return newsEntities;
    }

    public interface ResultCallback<T> {
        void onResult(@Nullable T data);
    }
}
