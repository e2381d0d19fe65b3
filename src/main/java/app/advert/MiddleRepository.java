/*
 * Issues subscription-page requests through the middle-server service. One request goes by
 * subscription number with a fixed application name and the current language. The other sends the
 * fields of a MatchPageParams. Both run on the IO scheduler and log any error before it continues
 * to the subscriber.
 */
package app.advert;

import io.reactivex.rxjava3.core.Single;

import advert.api.PageSubscribeApi;

import com.landarix.advert.model.entity.MatchPageParams;
import com.landarix.basiclib.api.middle.MiddleResult;
import com.landarix.basiclib.api.middle.MiddleServer;
import com.landarix.basiclib.util.LocaleUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class MiddleRepository {

    public final PageSubscribeApi service = MiddleServer.createService(PageSubscribeApi.class);

    public Single<MiddleResult<Object>> fetchAuth(String code) {
        // The locale tag is lower-cased before sending, so a tag such as en-US goes out as en-us.
        String lang = LocaleUtils.getLocaleTag().toLowerCase();
        return service.getBySubscribeNo(code, "sampleapp", lang)
                .subscribeOn(Schedulers.io())
                .doOnError(new ErrorLogger(0));
    }

    public Single<MiddleResult<Object>> fetchMatchPage(MatchPageParams params) {
        return service.matchPageSubscribe(params.getPlatform(), params.getApplication(),
                        params.getModel(), params.getLang(), params.getVersion(), params.getUserId())
                .subscribeOn(Schedulers.io())
                .doOnError(new ErrorLogger(0));
    }
}
