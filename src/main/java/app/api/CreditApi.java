/*
 * Declares two Retrofit POST calls on the credit paths, each returning a Single that emits the
 * server's untyped QuinResult; deductCredits sends its four values as form fields.
 */
package app.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CreditApi {

    /**
     * Sends no body and no parameters.
     */
    @POST("/api/auth/v1/giveLoginCredit")
    Single<QuinResult<Object>> giveLoginCredit();

    /**
     * 扣除积分
     *
     * @param quantity 数量
     * @param credits  积分数量
     * @param styleId  风格ID
     * @param type     类型
     * @return QuinResult
     */

    @FormUrlEncoded
    @POST("/api/credits/v1/deductCredits")
    Single<QuinResult<Object>> deductCredits(@Field("quantity") Integer quantity,
                                          @Field("credits") Double credits,
                                          @Field("styleId") String styleId,
                                          @Field("type") Integer type);

}
