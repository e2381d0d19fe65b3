/*
 * Wraps the advert API service in RxJava Singles. The banner calls run on the IO scheduler with an
 * error consumer attached through doOnError. The two advert loaders pass the service response
 * through ApiResults.unwrap and then map the Result to its Advert data. The static helpers either
 * cast Result.data to Advert or take a Throwable and do nothing with it.
 */
package app.advert;

import io.reactivex.rxjava3.core.Single;

import advert.api.AdApi;
import app.api4.ApiManager;
import app.api4.ApiResults;
import app.feedback2.IgnoreErrorConsumer;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.model.entity.Advert;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class AdvertRepository {

    /**
     * Created once per repository through ApiManager and shared by every request method below.
     */
    public final AdApi service = ApiManager.createService(AdApi.class);

    public static void ignoreError(Throwable error) {
    }

    public static Advert unwrapAdvert(Result result) {
        return (Advert) result.data;
    }

    public static Advert extractAdvert(Result result) {
        return (Advert) result.data;
    }

    public static void swallowError(Throwable error) {
    }

    public static void skipError(Throwable error) throws Throwable {
    }

    public static void dropError(Throwable error) throws Throwable {
    }

    public static Advert toAdvert(Result result) throws Throwable {
        return (Advert) result.data;
    }

    public static Advert advertOf(Result result) throws Throwable {
        return (Advert) result.data;
    }

    /**
     * Sends the code to addBannerClickCount and emits the QuinResult. doOnError only runs the
     * consumer as a side effect, so the error still reaches the subscriber.
     */
    public Single<QuinResult<Boolean>> checkExists(String code) {
        return service.addBannerClickCount(code)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public Single<QuinResult<List<AdBanner>>> loadBanners(String type, int number) {
        return service.getBannerList(type, number)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * No scheduler is set here. If the Result's data is null, the mapper returns null and RxJava
     * turns that into a NullPointerException error.
     */
    public Single<Advert> loadAdvert() {
        return ApiResults.unwrap(service.getStationAd())
                .map(new AdvertMapper(0));
    }

    public Single<Advert> loadAdvertAlt() {
        return ApiResults.unwrap(service.getIndexBanner())
                .map(new AdvertUnwrapper(0));
    }
}
