/*
 * Declares Retrofit POST endpoints for reporting print data. Each returns a cold RxJava type, so
 * nothing is sent until a caller subscribes. Most calls carry a multipart body that the caller
 * builds, and this interface does not fix its part names.
 */
package apiservice;

import com.landarix.basiclib.api.quin.QuinResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The print data the app reports after a print: printed images, texts, mileage, the print log and usage points. */
public interface PrintDataApi {
    @POST("/api/collection/v1/batchPhoto")
    Single<QuinResult<Object>> uploadBatchPhotoCollection(@Body MultipartBody body);

    @POST("/api/collection/v1/photo")
    Single<QuinResult<Object>> uploadPhotoCollection(@Body MultipartBody body);

    /**
     * env travels in the query string beside the multipart body.
     */
    @POST("/api/collection/v1/printLog")
    Single<QuinResult<Object>> uploadPrintLog(@Body MultipartBody body, @Query("env") String env);

    @POST("/endPoint/v1/printMileage")
    Single<QuinResult<Object>> uploadPrintMileage(@Body MultipartBody body);

    @POST("/api/collection/v1/text")
    Single<QuinResult<Object>> uploadDataCollection(@Body MultipartBody body);

    /**
     * All six values go as query parameters, and Retrofit leaves any null one out of the URL.
     */
    @POST("/api/behavior/v1/save")
    Single<QuinResult<Boolean>> saveUserBehavior(@Query("behaviorCode") String behaviorCode, @Query("moduleCode") String moduleCode,
                                                 @Query("localTime") String localTime, @Query("bluetoothName") String bluetoothName,
                                                 @Query("size") String size, @Query("countryCode") String countryCode);

    /**
     * Completable reports only success or failure, and any response body is dropped.
     */
    @POST("/api/buriedPoint/v1/save")
    Completable saveBuriedPoint(@Body MultipartBody body);
}
