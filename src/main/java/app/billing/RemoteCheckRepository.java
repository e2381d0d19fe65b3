/*
 * Asks the store service about a store code and wraps its reply with ResultUtils.toResultSingle.
 */
package app.billing;

import store2.ResultUtils;
import store2.SaasApiClient;
import store2.StoreApi;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.Result;

public class RemoteCheckRepository {

    public final StoreApi api = SaasApiClient.createService(StoreApi.class);

    public Single<Result<Boolean>> checkAvailable(String storeCode) {
        // The Boolean is isBanStore's answer passed on unchanged, with no scheduler set here.
        Single<Result<Boolean>> result = ResultUtils.toResultSingle(api.isBanStore(storeCode));
        return result;
    }
}
