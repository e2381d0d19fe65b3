/*
 * Wraps the auth service's token-refresh request in an RxJava Observable that runs on the IO
 * scheduler and passes any failure to an IgnoreErrorConsumer before it reaches the subscriber.
 */
package app.auth2;

import app.api4.ApiManager;

import io.reactivex.rxjava3.core.Observable;

import com.landarix.basiclib.api.AuthApi;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.model.entity.TokenResult;

import app.feedback2.IgnoreErrorConsumer;

public class TokenRepository {
    public final AuthApi api = ApiManager.createService(AuthApi.class);

    // No-op error handlers
    public static void ignoreError(Throwable e) {
    }

    public static void ignoreErrorThrowing(Throwable e) throws Throwable {
    }

    /**
     * subscribeOn moves the network call off the caller's thread; doOnError only observes the
     * failure, so the error still propagates to whoever subscribes after the consumer runs.
     */
    public Observable<QuinResult<TokenResult>> refreshToken(String refreshToken) {
        return api.refreshToken(refreshToken)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0))
                ;
    }
}
