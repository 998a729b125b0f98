/*
 * Declares the three form-post calls of the news service as a Retrofit interface. Each call
 * returns an RxJava Observable of a BaseResponse wrapper holding the category list, one page of
 * summaries, or one article's detail.
 */
package app.ui.binding;

import com.bribevex.news.feed.bean.BaseResponse;
import com.bribevex.news.feed.bean.Category;
import com.bribevex.news.feed.bean.NewsDetail;
import com.bribevex.news.feed.bean.NewsSummary;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsApi {
    @POST("prevention/category.php")
    Observable<BaseResponse<List<Category>>> getCategories();

    /**
     * The form encoding sends the three fields in the request body, and Retrofit leaves out a
     * lastid field whose value is null.
     */
    @FormUrlEncoded
    @POST("prevention/list.php")
    Observable<BaseResponse<List<NewsSummary>>> getNewsList(
            @Field("category") int category,
            @Field("lastid") String lastId,
            @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("prevention/detail.php")
    Observable<BaseResponse<NewsDetail>> getNewsDetail(@Field("id") String id);
}
