/*
 * Sends a prize exchange request to the middle server: exchangePrize copies its four arguments
 * into a PrizeExchangeBody and sends it through prizeApi, subscribed on the IO scheduler.
 */
package app.billing;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.middle.MiddleResult;
import com.landarix.basiclib.api.middle.MiddleServer;
import com.landarix.payment.model.entity.PrizeExchangeBody;

import app.payment.api.PrizeExchangeApi;

import app.feedback2.IgnoreErrorConsumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class PrizeRepository {

    public final PrizeExchangeApi prizeApi = MiddleServer.createService(PrizeExchangeApi.class);

    public Single<MiddleResult<Boolean>> exchangePrize(String basisId, String userId, String prizeId, boolean isExchange) {
        PrizeExchangeBody body = new PrizeExchangeBody();
        body.setBasisId(basisId);
        body.setPrizeId(prizeId);
        body.setUserId(userId);
        // isExchange becomes the body's exchange status; every field is set from the arguments
        // without checks, so null ids go into the body as is.
        body.setExchangeStatus(isExchange);
        Single<MiddleResult<Boolean>> single = prizeApi.exchangePrize(body)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer<>());
        return single;
    }
}
