/*
 * A Retrofit interface for the typeface endpoints under /api/a4/typeface/v1. It covers paged
 * typefaces by category, the paged list of collected typefaces, collecting a typeface by id, and
 * the category list. Each call returns an RxJava Single of QuinResult, so the request runs only
 * when it is subscribed.
 */
package app.remote.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface A4TypefaceApi {
    /**
     * Paging arguments come in the order pageSize, then pageNum.
     */
    @GET("/api/a4/typeface/v1/typeface")
    Single<QuinResult<PageRecords<List<NoteTypeface>>>> queryTypefaces(
            @Query("categoryId") String categoryId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );

    @GET("/api/a4/typeface/v1/collectList")
    Single<QuinResult<PageRecords<List<NoteTypeface>>>> queryCollectedTypefaces(
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );

    /**
     * typefaceId goes in the query string of this POST, not in a form body.
     */
    @POST("/api/a4/typeface/v1/typefaceCollect")
    Single<QuinResult<Boolean>> collectTypeface(
            @Query("typefaceId") String typefaceId
    );

    @GET("/api/a4/typeface/v1/typefaceCategory")
    Single<QuinResult<List<TypefaceGroup>>> getTypefaceCategories();

}
