package smartocrapi;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.scan.mellator.model.entity.JudgmentResult;
import com.landarix.scan.mellator.model.entity.ReportBody;

import io.reactivex.rxjava3.core.Single;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The smart scan's server calls (SmartOcrRepository): image uploads for OCR and filters, the handwriting judgement,
 * the free-use count and the member quota. The tree names no paths for them; these are the API stand-in's.
 */
public interface SmartOcrApi {

    @POST("/api/v1/smartScan/uploadByType")
    Single<QuinResult<String>> uploadByType(@Body MultipartBody body);

    @POST("/api/v1/smartScan/uploadWithId")
    Single<QuinResult<String>> uploadWithId(@Body MultipartBody body);

    @GET("/api/v1/smartScan/count")
    Single<QuinResult<Integer>> getCount();

    @POST("/api/v1/smartScan/uploadImage")
    Single<QuinResult<String>> uploadImage(@Body MultipartBody body);

    @POST("/api/v1/smartScan/judgeUser")
    Single<QuinResult<JudgmentResult>> judgeUser(@Body MultipartBody body);

    @POST("/api/v1/smartScan/judge")
    Single<QuinResult<JudgmentResult>> judge(@Body MultipartBody body);

    @POST("/api/v1/smartScan/report")
    Single<QuinResult<Boolean>> reportResult(@Body ReportBody body);

    @GET("/api/v1/smartScan/status")
    Single<QuinResult<Boolean>> getStatus();

    @GET("/api/v1/smartScan/requestQuantity")
    Single<QuinResult<Object>> requestQuantity(@Query("quantity") int quantity, @Query("type") int type);

    @POST("/api/v1/smartScan/uploadDocument")
    Single<QuinResult<String>> uploadDocument(@Body MultipartBody body);
}
