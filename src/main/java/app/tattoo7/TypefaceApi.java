/*
 * Declares the Retrofit HTTP calls for two font catalogs, tattoo fonts and water-transfer-paper
 * fonts, plus a usage counter. Each call returns an RxJava Single wrapping a QuinResult, so
 * nothing is sent until it is subscribed. List calls page with pageSize and pageNum query
 * parameters, and the font lists also take a groupId. Collect calls are form-encoded POSTs with
 * the font id as the id field and return a Boolean result. The usage counter posts code,
 * typefaceId and bluetoothName form fields.
 */
package app.tattoo7;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.image.tattoo.note.model.entity.LandaNiaTypeface;
import com.landarix.image.tattoo.note.model.entity.TattooTypefaceGroup;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit resolves a path with a leading slash from the host root and a path without one relative
 * to the base URL's path. Here only getCollectedTypefacePage and collectTypeface use the relative
 * form.
 */
public interface TypefaceApi {
    /**
     * 字体列表
     *
     * @param groupId 分组ID
     */
    @GET("/api/fontTattoo/v2/font/page")
    Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> getTypefacePage(@Query("groupId") String groupId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 字体收藏列表
     */
    @GET("api/fontTattoo/v2/font/collect/page")
    Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> getCollectedTypefacePage(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 字体收藏/取消
     */
    @FormUrlEncoded
    @POST("api/fontTattoo/v2/font/collect")
    Single<QuinResult<Boolean>> collectTypeface(@Field("id") String fontId);

    /**
     * 字体使用次数统计
     */
    @FormUrlEncoded
    @POST("/api/typeface/v1/countNumber")
    Single<QuinResult<Object>> countTypefaceNumber(@Field("code") String code, @Field("typefaceId") String typefaceId, @Field("bluetoothName") String bluetoothName);

    /**
     * 获取水转印收藏列表
     */
    @GET("/api/fontWaterTransferPaper/v1/font/collect/page")
    Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> getWaterTransferCollectedPage(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 字体分组列表
     */
    @GET("/api/fontTattoo/v2/fontGroup/page")
    Single<QuinResult<PageRecords<List<TattooTypefaceGroup>>>> getTypefaceGroupPage(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 水转印字体分组列表
     */
    @GET("/api/fontWaterTransferPaper/v1/fontGroup/page")
    Single<QuinResult<PageRecords<List<TattooTypefaceGroup>>>> getWaterTransferGroupPage(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 水转印收藏/取消
     */
    @FormUrlEncoded
    @POST("/api/fontWaterTransferPaper/v1/font/collect")
    Single<QuinResult<Boolean>> collectWaterTransferTypeface(@Field("id") String fontId);

    /**
     * 获取水转印字体列表
     */
    @GET("/api/fontWaterTransferPaper/v1/font/page")
    Single<QuinResult<PageRecords<List<LandaNiaTypeface>>>> getWaterTransferTypefacePage(@Query("groupId") String groupId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);
}
