/*
 * Retrofit calls for user scores: saveUserScore POSTs score and bluetoothName as query parameters,
 * not as a body, and getScorePopup GETs an Integer inside QuinResult.
 */
package app.help.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScoreApi {
    /**
     * Retrofit resolves this path, which has no leading slash, against the base URL's path, while
     * the leading slash on getScorePopup resolves from the host root.
     */
    @POST("user/v1/saveUserScore")
    Single<QuinResult<String>> saveUserScore(@Query("score") int score, @Query("bluetoothName") String bluetoothName);

    @GET("/user/v1/scorePopupShunt")
    Single<QuinResult<Integer>> getScorePopup();
}
