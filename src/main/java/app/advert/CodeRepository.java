/*
 * Sends a code to the store API's isBanStore call and turns that response into a Single of Result
 * of Boolean through ResultUtils.
 */
package app.advert;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.Result;

import store2.ResultUtils;
import store2.SaasApiClient;
import store2.StoreApi;

public class CodeRepository {
    public final StoreApi service = SaasApiClient.createService(StoreApi.class);

    public Single<Result<Boolean>> checkCode(String code) {
        return ResultUtils.toResultSingle(service.isBanStore(code));
    }
}
