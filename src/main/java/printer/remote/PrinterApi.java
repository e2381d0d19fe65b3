/*
 * Declares the Retrofit endpoints for printer devices: sending print data, managing bindings,
 * syncing and saving devices, and looking up status, models, links and the domain name. Most calls
 * wrap their result in QuinResult inside Single. diagnoseBattery and connect return Completable,
 * which reports only completion or an error.
 */
package printer.remote;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.connect.api.dto.RemoteBindingDto;
import com.landarix.printer.connect.model.entity.DeriveResponse;
import com.landarix.printer.connect.model.entity.OnlineState;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrinterApi {

    /**
     * MultipartBody and RequestBody parameters are sent as built, so callers set their content
     * type. synchronizeDevices takes a plain RequestBody rather than a multipart one.
     */
    @POST("/endPoint/v1/printData")
    Single<QuinResult<String>> printData(@Body MultipartBody multipartBody);

    @GET("/endPoint/v1/getMallLink")
    Single<QuinResult<String>> getMallLink(@Query("bluetoothName") String name);

    @DELETE("/endPoint/v1/delEquipmentBinding")
    Single<QuinResult<Integer>> deleteBinding(@Query("mac") String mac);

    /**
     * Returns Completable rather than QuinResult, as does connect below.
     */
    @POST("/endPoint/v1/batteryQualityDiagnosis")
    Completable diagnoseBattery(@Body MultipartBody json);

    @POST("/endPoint/v3/synchronizerDevice")
    Single<QuinResult<Map<String, Integer>>> synchronizeDevices(@Body RequestBody json);

    /**
     * This path uses "V1" with a capital letter, unlike the other paths, and it is sent exactly as
     * written.
     */
    @GET("/endPoint/V1/derivativeModels")
    Single<QuinResult<DeriveResponse>> getDerivativeModels();

    @GET("/endPoint/v1/getDomainName")
    Single<QuinResult<String>> getDomainName();

    @POST("/endPoint/v3/saveDevice")
    Single<QuinResult<Integer>> saveDevice(@Body MultipartBody json);

    @GET("/endPoint/v2/bindingList")
    Single<QuinResult<List<RemoteBindingDto>>> getBindingList();

    @GET("/endPoint/v1/getDeviceStatus")
    Single<QuinResult<OnlineState>> getDeviceStatus(@Query("mac") String mac);

    @POST("/endPoint/v2/connecting")
    Completable connect(@Body MultipartBody json);
}
