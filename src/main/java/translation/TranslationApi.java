/*
 * Retrofit interface for translation requests: two POST endpoints upload a multipart body, and two
 * GET endpoints check or cancel by an md5 query value. Each call returns a Single that is sent
 * only when subscribed. Paths that start with a slash resolve from the host root of the base URL.
 */
package translation;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.doc.parse.model.entity.ResolveResult;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TranslationApi {

    @POST("/api/v1/uploadAndTrans")
    Single<QuinResult<String>> uploadAndTrans(
            @Body MultipartBody multipartBody);

    @POST("/api/v1/uploadAndTransByExcel")
    Single<QuinResult<String>> uploadAndTransByExcel(
            @Body MultipartBody multipartBody);

    @GET("/api/v1/checkTrans")
    Single<QuinResult<ResolveResult>> checkTrans(
            @Query("md5") String md5);

    @GET("/api/v1/cancelTrans")
    Single<QuinResult<ResolveResult>> cancelTrans(
            @Query("md5") String md5);
}
