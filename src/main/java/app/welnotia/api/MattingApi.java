/*
 * Retrofit endpoint posting a multipart request body to the matting handler, returning a string
 * QuinResult in a Single.
 */
package app.welnotia.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MattingApi {

    @POST("/api/ai/matting/handle")
    Single<QuinResult<String>> handleMatting(@Body MultipartBody requestBody);
}
