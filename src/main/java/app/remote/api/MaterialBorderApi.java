/*
 * A Retrofit interface for border materials: a paged list for one category, and the category list.
 * Each call returns an RxJava Single that sends its request only when subscribed.
 */
package app.remote.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.border.BorderCategory;
import com.landarix.note.model.entity.border.BorderRecord;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MaterialBorderApi {
    /**
     * The paging order here is pageNum, then pageSize, the reverse of the typeface interfaces.
     */
    @GET("/api/materialBorder/v1/materialByTab")
    Single<QuinResult<PageRecords<List<BorderRecord>>>> queryMaterialBorders(
            @Query("categoryId") long categoryId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    @GET("/api/materialBorder/v1/category")
    Single<QuinResult<List<BorderCategory>>> getCategoryList();
}
