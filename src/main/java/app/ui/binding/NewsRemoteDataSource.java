/*
 * Fetches categories, summary pages and article detail over the network through NewsApi. Each
 * request runs on the IO scheduler and its outcome reaches the caller's Callback on the Android
 * main thread. A null body or any status other than 200 becomes an ApiException with code 401,
 * while a thrown error, such as a network or parse failure, is logged and becomes code 402. Every
 * subscription goes into one CompositeDisposable, so cancelAll can stop the callbacks of requests
 * still in flight.
 */
package app.ui.binding;

import com.bribevex.news.feed.bean.BaseResponse;
import com.bribevex.news.feed.bean.Category;
import com.bribevex.news.feed.bean.NewsDetail;
import com.bribevex.news.feed.bean.NewsSummary;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewsRemoteDataSource implements NewsDataSource, NewsDataSource.DetailSource {

    /**
     * Shared by all three loaders; cancelAll clears it rather than disposing it, so it still
     * accepts requests afterwards.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void loadCategories(final Callback<List<Category>> callback) {
        ServiceFactory factory = ServiceFactory.getInstance();
        Disposable disposable = factory
                .create(NewsApi.class)
                .getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<Category>>>() {
                    @Override
                    public void accept(BaseResponse<List<Category>> response) throws Exception {
                        // A null body and a non-200 status both go to onError with 401;
                        // NewsRepository reads 401 on a summary page as the end of the data.
                        if (response == null || response.getStatus() != 200) {
                            callback.onError(new ApiException(401, "channel is empty"));
                            return;
                        }
                        // The data is passed on as returned, including a null payload inside a 200
                        // response.
                        callback.onSuccess(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        t.printStackTrace();
                        // The callback sees only code 402, not the original throwable, whose stack
                        // trace is just printed.
                        callback.onError(new ApiException(402, "unknown"));
                    }
                });
        // Tracking the disposable lets cancelAll drop this request's callback before it fires.
        disposables.add(disposable);
    }

    @Override
    public void loadSummaries(int categoryId, String lastId, int pageSize, final Callback<List<NewsSummary>> callback) {
        ServiceFactory factory = ServiceFactory.getInstance();
        Disposable disposable = factory.create(NewsApi.class)
                .getNewsList(categoryId, lastId, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<NewsSummary>>>() {
                    @Override
                    public void accept(BaseResponse<List<NewsSummary>> response) throws Exception {
                        if (response == null || response.getStatus() != 200) {
                            callback.onError(new ApiException(401, "newsList is empty"));
                            return;
                        }
                        callback.onSuccess(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        t.printStackTrace();
                        callback.onError(new ApiException(402, "unknown"));
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadDetail(String newsId, final Callback<NewsDetail> callback) {
        ServiceFactory factory = ServiceFactory.getInstance();
        // Detail requests follow the same threading and error-code rules as the two list loaders.
        Disposable disposable = factory.create(NewsApi.class)
                .getNewsDetail(newsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<NewsDetail>>() {
                    @Override
                    public void accept(BaseResponse<NewsDetail> response) throws Exception {
                        if (response == null || response.getStatus() != 200) {
                            callback.onError(new ApiException(401, "newsDetail is empty"));
                            return;
                        }
                        callback.onSuccess(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        t.printStackTrace();
                        callback.onError(new ApiException(402, "unknown"));
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void cancelAll() {
        // clear disposes every tracked request, so their callbacks never run, and leaves the
        // container usable for later loads.
        disposables.clear();
    }
}
