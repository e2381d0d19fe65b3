package app.abapi;

import app.abcache.AbCache;
import app.api2.AbTestApi;
import app.api4.ApiManager;
import com.landarix.basiclib.api.quin.QuinResult;

import io.reactivex.rxjava3.core.Single;

/** Asks the server whether a visitor must sign in (the visitor-login A/B test) and caches a successful answer. */
public class AbRequest {

    public Single<QuinResult<Boolean>> request() {
        return ApiManager.createService(AbTestApi.class).visitorLoginAbTest().doOnSuccess(AbCache::put);
    }
}
