/*
 * A Retrofit interface for stickers. It fetches hot stickers, sticker series, and the stickers in
 * one series, and it records usage statistics either singly with query parameters or in a batch
 * with a raw body. Reads return RxJava Singles, and the statistic calls return Completables that
 * report only success or failure.
 */
package app.remote.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Completable;

public interface StickerApi {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;

    @GET("/api/material/v1/getHotDecalMaterial")
    Single<QuinResult<List<com.landarix.note.model.entity.Sticker>>> getHotStickers();

    @GET("/api/material/v1/getDecalSeries")
    Single<QuinResult<List<com.landarix.note.model.entity.StickerGroup>>> getStickerGroups();

    @GET("/api/material/v1/getDecalMaterial")
    Single<QuinResult<List<com.landarix.note.model.entity.Sticker>>> getStickersBySeries(
            @Query("seriesId") String seriesId
    );

    /**
     * The sticker id is sent under the query name "id", together with the series id and an integer
     * type.
     */
    @POST("/api/material/v1/addStatisticalQuantity")
    Completable recordSeriesStatistic(
            @Query("seriesId") String seriesId,
            @Query("id") String stickerId,
            @Query("type") int type
    );

    /**
     * The caller builds the RequestBody, including its content type; Retrofit sends it unchanged.
     */
    @POST("/api/material/v1/addBatch/statisticalQuantity")
    Completable recordBatchStatistic(@retrofit2.http.Body RequestBody body);
}
