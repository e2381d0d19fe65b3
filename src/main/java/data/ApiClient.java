/*
 * Builds two Retrofit services through ApiManager: one checks whether an app update exists for a
 * printer model, and the other posts a privacy switch's type and its on or off status. Both calls
 * subscribe on the io scheduler and deliver on the Android main thread.
 */
package data;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.phomemo.model.entity.AppUpdateModel;

import app.api4.ApiManager;
import app.api4.ApiResults;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import phomemo.api.MiscApi;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The settings screens' calls: the app update check for a printer model and the privacy data switches. */
public class ApiClient {

    /**
     * This is a form-encoded POST with the switch type as an int field and the new status as a
     * boolean field. The reply arrives as a QuinResult wrapping a Boolean.
     */
    public interface SwitchApi {
        @FormUrlEncoded
        @POST("/api/auth/v1/updateSwitch")
        Single<QuinResult<Boolean>> updateSwitch(@Field("type") int type, @Field("status") boolean status);
    }

    /**
     * Both services are created once for each ApiClient instance and then reused by every call.
     */
    public final MiscApi miscApi = ApiManager.createService(MiscApi.class);
    public final SwitchApi switchApi = ApiManager.createService(SwitchApi.class);

    /** Fails when the server offers no update for the model. */
    public Single<AppUpdateModel> getAppUpdate(String model) {
        return ApiResults.handle(miscApi.checkAppUpdate(model))
                .map(result -> result.data)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The QuinResult is passed on as received, with no check of its code, so the caller must read
     * the code itself.
     */
    public Single<QuinResult<Boolean>> updateSwitch(int type, boolean status) {
        return switchApi.updateSwitch(type, status)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }
}
