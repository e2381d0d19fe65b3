/*
 * Retrofit calls that POST a caller-built MultipartBody as the request body. saveUserFeedback
 * returns an Integer and uploadIndustryCollection returns a String list, each inside QuinResult
 * through a Single.
 */
package app.help.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.POST;

public interface UserFeedbackApi {
    @POST("user/v2/saveUserFeedBack")
    Single<QuinResult<Integer>> saveUserFeedback(@retrofit2.http.Body MultipartBody body);

    @POST("user/v1/uploadIndustryCollection")
    Single<QuinResult<List<String>>> uploadIndustryCollection(@retrofit2.http.Body MultipartBody body);
}
