/*
 * Retrofit description of the typeface endpoints, each returning an RxJava Single that emits one
 * QuinResult. The typeface and favourites lists are paged through the pageSize and pageNum query
 * parameters and come back as PageRecords, while the category list is unpaged. Collecting a
 * typeface and reporting its use are form-encoded POSTs, so their arguments travel as body fields
 * rather than in the URL. The usage report sends a code, the typeface id and a Bluetooth name.
 */
package weldato.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.lw.model.entity.LWTypeface;
import com.landarix.lw.model.entity.LWTypefaceGroup;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TypefaceApi {
  /**
   * 获取字体类型列表
   */
  @GET("/api/typeface/v1/typeface")
  @NotNull Single<QuinResult<PageRecords<List<LWTypeface>>>> getTypefaces(@Query("categoryId") @NotNull String categoryId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

  /**
   * 获取字体类型分组
   */
  @GET("/api/typeface/v1/typefaceCategory")
  @NotNull Single<QuinResult<List<LWTypefaceGroup>>> getTypefaceCategories();

  /**
   * 获取我的收藏
   */
  @GET("/api/typeface/v1/collectList")
  @NotNull Single<QuinResult<PageRecords<List<LWTypeface>>>> getCollectedTypefaces(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

  /**
   * 收藏字体
   */
  @FormUrlEncoded
  @POST("/api/typeface/v1/typefaceCollect")
  @NotNull Single<QuinResult<Boolean>> collectTypeface(@Field("typefaceId") @NotNull String id);

  /**
   * 统计字体使用情况
   */
  @FormUrlEncoded
  @POST("/api/typeface/v1/countNumber")
  @NotNull Single<QuinResult<Object>> reportTypefaceUsage(@Field("code") @NotNull String code, @Field("typefaceId") @NotNull String id, @Field("bluetoothName") @NotNull String bluetoothName);
}
