/*
 * Retrofit declarations for the banner endpoints. Each method returns an RxJava Single that emits
 * one decoded QuinResult wrapper, and the request is made when the Single is subscribed.
 */
package advert.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.model.entity.Advert;
import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AdApi {

    /**
     * 获取指定类型banner
     */
    @GET("/phomemo/banner/v1/getBannerList")
    Single<QuinResult<List<AdBanner>>> getBannerList(@Query("bluetoothName") String bluetoothName, @Query("bannerType") int bannerType);

    /**
     * Takes no parameters, unlike getBannerList, and yields a single Advert rather than a list.
     */
    @GET("/phomemo/banner/v1/indexBanner")
    Single<QuinResult<Advert>> getIndexBanner();

    /**
     * 站内信广告
     */
    @GET("/phomemo/banner/v1/stationAd")
    Single<QuinResult<Advert>> getStationAd();

    /**
     * FormUrlEncoded sends bannerId as a form field in the POST body, and the Boolean outcome
     * arrives wrapped in QuinResult.
     */
    @FormUrlEncoded
    @POST("/phomemo/banner/v1/addBannerClickCount")
    Single<QuinResult<Boolean>> addBannerClickCount(@Field("bannerId") String bannerId);
}
