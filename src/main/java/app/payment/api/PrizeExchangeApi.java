package app.payment.api;

import Yp.P_2;

import com.landarix.basiclib.api.middle.MiddleResult;
import com.landarix.payment.model.entity.PrizeExchangeBody;

import pt.a_2;
import pt.o_2;

/**
 * 奖品兑换
 */
public interface PrizeExchangeApi {

    // 兑换奖品
    @o_2("/activity/luckDraw/api/user/prize/exchange")
    P_2<MiddleResult<Boolean>> exchangePrize(@a_2 PrizeExchangeBody body);
}
