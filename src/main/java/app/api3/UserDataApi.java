/*
 * Retrofit endpoints for user data. One fetches the v1 close-service entity, several upload
 * multipart bodies, and one posts form fields describing a user behavior event. The calls are
 * independent, so they need no order between them. Relative paths resolve against the Retrofit
 * base URL, while the print-log upload names its own host.
 */
package app.api3;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.print.model.entity.CloseServiceEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Completable;

public interface UserDataApi {
    /**
     * This is the v1 path; the same entity type is also served from the v2 path in
     * CloseServiceV2Api.
     */
    @GET("/verify/v1/closeService")
    Single<QuinResult<CloseServiceEntity>> closeService();

    /**
     * These multipart uploads return Completable rather than a QuinResult.
     */
    @POST("/phomemo/user/v1/dataCollection")
    Completable uploadDataCollection(@retrofit2.http.Body MultipartBody multipartBody);

    @POST("/api/materialSquare/v1/saveBuriedPoint")
    Completable saveBuriedPoint(@retrofit2.http.Body MultipartBody multipartBody);

    @POST("/phomemo/user/v1/dataCollectionByPhoto")
    Completable uploadPhotoCollection(@retrofit2.http.Body MultipartBody multipartBody);

    @POST("/phomemo/user/v1/dataBatchCollectionByPhoto")
    Completable uploadBatchPhotoCollection(@retrofit2.http.Body MultipartBody multipartBody);

    /**
     * Form-encoded, so each value is sent as a url-encoded field, and Retrofit skips any field
     * whose value is null.
     */
    @POST("/api/user/behavior/v1/save")
    @FormUrlEncoded
    Single<QuinResult<Boolean>> saveUserBehavior(
            @Field("behaviorCode") String behaviorCode,
            @Field("moduleCode") String moduleCode,
            @Field("localTime") String localTime,
            @Field("bluetoothName") String bluetoothName,
            @Field("size") String size,
            @Field("countryCode") String countryCode);

    /**
     * An absolute URL overrides the Retrofit base URL for this call only, and the project name
     * travels as a query parameter beside the multipart body.
     */
    @POST("https://printlog.example/api/print/log/upload")
    Completable uploadPrintLog(@retrofit2.http.Body MultipartBody body, @Query("project") String project);

    @POST("/phomemo/user/v1/printMileage")
    Completable uploadPrintMileage(@retrofit2.http.Body MultipartBody body);
}
