/*
 * A Retrofit interface for the typeface endpoints under /api/typeface/v1. It offers paged
 * typefaces by category, paged collected typefaces, collecting a typeface, a usage count, and the
 * category list. Unlike the A4 variant, its POST calls send form-encoded fields, and every call
 * returns an RxJava Single that runs when subscribed.
 */
package app.remote.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.note.model.entity.NoteTypeface;
import com.landarix.note.model.entity.TypefaceGroup;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TypefaceApi {
    @GET("/api/typeface/v1/typeface")
    Single<QuinResult<PageRecords<List<NoteTypeface>>>> queryTypefaces(
            @Query("categoryId") String categoryId,
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );

    @GET("/api/typeface/v1/collectList")
    Single<QuinResult<PageRecords<List<NoteTypeface>>>> queryCollectedTypefaces(
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum
    );

    @FormUrlEncoded
    @POST("/api/typeface/v1/typefaceCollect")
    Single<QuinResult<Boolean>> collectTypeface(
            @Field("typefaceId") String typefaceId
    );

    /**
     * The requestId argument is sent under the field name "code", together with the typeface id
     * and a Bluetooth name.
     */
    @FormUrlEncoded
    @POST("/api/typeface/v1/countNumber")
    Single<QuinResult<Object>> countTypefaceNumber(
            @Field("code") String requestId,
            @Field("typefaceId") String typefaceId,
            @Field("bluetoothName") String bluetoothName
    );

    @GET("/api/typeface/v1/typefaceCategory")
    Single<QuinResult<List<TypefaceGroup>>> getTypefaceCategories();

}
