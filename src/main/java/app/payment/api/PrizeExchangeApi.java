package app.payment.api;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.middle.MiddleResult;
import com.landarix.payment.model.entity.PrizeExchangeBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 奖品兑换
 */
public interface PrizeExchangeApi {

    // 兑换奖品
    @POST("/activity/luckDraw/api/user/prize/exchange")
    Single<MiddleResult<Boolean>> exchangePrize(@Body PrizeExchangeBody body);
}
