/*
 * Retrofit GET declarations for page subscription lookups. Each returns an RxJava Single of
 * MiddleResult whose payload is typed only as Object, so callers must cast or convert it
 * themselves.
 */
package advert.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.middle.MiddleResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PageSubscribeApi {
    /**
     * All six arguments become query parameters, and Retrofit leaves out any query parameter whose
     * argument is null.
     */
    @GET("/component/api/base/page/matchPageSubscribe")
    Single<MiddleResult<Object>> matchPageSubscribe(@Query("platform") String platform,
                                                 @Query("application") String application,
                                                 @Query("model") String model,
                                                 @Query("lang") String lang,
                                                 @Query("version") String version,
                                                 @Query("userId") String userId);
    /**
     * Looks up a page by pageNo, with application and lang as the only other query parameters.
     */
    @GET("/component/api/base/page/getBySubscribeNo")
    Single<MiddleResult<Object>> getBySubscribeNo(@Query("pageNo") String pageNo,
                                               @Query("application") String application,
                                               @Query("lang") String lang
    );
}
