/*
 * A Retrofit service interface with one GET call, whose Single emits a QuinResult wrapping a
 * Boolean.
 */
package matting;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;

import retrofit2.http.GET;

public interface MattingApi {
    // 判断抠图是否可用
    @GET("/api/ai/matting/v1/judgmentMattingUsable")
    Single<QuinResult<Boolean>> judgeMattingUsable();
}
