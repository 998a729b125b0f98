/*
 * Asynchronous news source: it pages summaries by channel and last news id, loads categories in
 * one call, and delivers results or an ApiException through Callback.
 */
package app.ui.binding;

import com.bribevex.news.feed.bean.Category;
import com.bribevex.news.feed.bean.NewsDetail;
import com.bribevex.news.feed.bean.NewsSummary;

import java.util.List;

public interface NewsDataSource {

    interface Callback<T> {
        void onSuccess(T data);

        void onError(ApiException e);
    }

    void loadSummaries(int channelId, String lastNewsId, int pageSize, Callback<List<NewsSummary>> callback);

    void loadCategories(Callback<List<Category>> callback);

    void cancelAll();

    /**
     * Separate contract for loading one article's detail by its id.
     */
    interface DetailSource {
        void loadDetail(String newsId, Callback<NewsDetail> callback);
    }
}
