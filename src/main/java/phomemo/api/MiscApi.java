/*
 * A Retrofit interface in which each method returns an RxJava Single wrapping the server's
 * QuinResult envelope. No request is sent until the Single is subscribed. The paths start with a
 * slash, so they resolve against the base URL's host and replace any path the base URL has.
 */
package phomemo.api;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.phomemo.model.entity.AppUpdateModel;
import com.landarix.phomemo.model.entity.BuriedPointModel;
import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.phomemo.model.entity.UserLabelApiModel;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app's own small calls: server time, the caller's IP region, the update check, user labels and tracking points. */
public interface MiscApi {

    @GET("/api/base/v1/time")
    Single<QuinResult<Long>> getTime();

    @GET("/api/base/v1/ipInfo")
    Single<QuinResult<IpApiModel>> getIpInfo();

    /**
     * appId goes into the query string; a null appId leaves the parameter out.
     */
    @GET("/api/app/v1/checkUpdate")
    Single<QuinResult<AppUpdateModel>> checkAppUpdate(@Query("appId") String appId);

    @GET("/api/user/v1/labels")
    Single<QuinResult<List<UserLabelApiModel>>> getUserLabels();

    /**
     * The model is turned into the request body by the Retrofit instance's configured converter.
     */
    @POST("/api/app/v1/buriedPoint")
    Single<QuinResult<Object>> reportBuriedPoint(@Body BuriedPointModel model);
}
