/*
 * Wraps MattingApi.judgeMattingUsable as a Single of Boolean by unwrapping the QuinResult data
 * field; the service is created through ApiManager or passed in.
 */
package material.result;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;

import com.landarix.basiclib.api.quin.QuinResult;

import matting.MattingApi;

public class BooleanApiClient {

    @NotNull
    public final MattingApi api;

    public BooleanApiClient() {
        api = ApiManager.createService(MattingApi.class);
    }

    public static Boolean getBooleanData(QuinResult result) {
        // Unchecked cast: a non-Boolean data value throws ClassCastException, while null passes
        // through.
        return (Boolean) result.data;
    }

    public static Boolean mapBooleanData(QuinResult result) throws Throwable {
        return (Boolean) result.data;
    }

    /**
     * 网络请求 - {@link MattingApi#judgeMattingUsable()}。
     *
     * @see MattingApi#judgeMattingUsable()
     */
    public Single<Boolean> fetchFlag() {
        // A null data field makes the Single fail, because RxJava's map does not accept null
        // results.
        return api.judgeMattingUsable().map(new BooleanDataMapper());
    }

    public BooleanApiClient(@NotNull MattingApi api) {
        this.api = api;
    }
}
