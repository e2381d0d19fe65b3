/*
 * Retrofit description of the sticker endpoints. The read calls return an RxJava Single of a
 * QuinResult-wrapped list, and the two usage-statistics posts return a Completable because they
 * carry no response data. The three kind values exist both as interface fields, which are
 * implicitly public static final, and on the nested Constants singleton reached through CONSTANTS.
 */
package weldato.api;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.lw.model.entity.LWSticker;
import com.landarix.lw.model.entity.LWStickerGroup;

import java.util.List;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StickerApi {
  int KIND_ONE = 1;
  int KIND_TWO = 2;
  int KIND_THREE = 3;

  /**
   * Exposes the nested Constants through the interface itself; the instance holds no state, since
   * all its other members are static.
   */
  @NotNull Constants CONSTANTS = Constants.INSTANCE;

  /**
   * 优质贴纸推荐
   */
  @GET("/api/material/v1/getHotDecalMaterial")
  @NotNull Single<QuinResult<List<LWSticker>>> getHotDecalMaterials();

  /**
   * 贴纸分组
   */
  @GET("/labelWorkshop/v1/iconSeries")
  @NotNull Single<QuinResult<List<LWStickerGroup>>> getIconSeries();

  /**
   * 贴纸素材列表
   */
  @GET("/labelWorkshop/v1/icon")
  @NotNull Single<QuinResult<List<LWSticker>>> getIcons(@Query("seriesId") @NotNull String categoryId);

  /**
   * 单个贴纸素材使用次数
   */
  @POST("/api/material/v1/addStatisticalQuantity")
  @NotNull Completable recordStatistic(@Query("seriesId") @NotNull String categoryId, @Query("id") @NotNull String id, @Query("type") int type);

  /**
   * 贴纸素材使用次数
   */
  @POST("/api/material/v1/addBatch/statisticalQuantity")
  @NotNull Completable recordBatchStatistic(@Body @NotNull RequestBody body);

  /**
   * Holds the same values 1 to 3 as KIND_ONE to KIND_THREE as separate literals, so changing one
   * set leaves the other unchanged.
   */
  final class Constants {
    @NotNull public static final Constants INSTANCE = new Constants();

    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;

  }
}
