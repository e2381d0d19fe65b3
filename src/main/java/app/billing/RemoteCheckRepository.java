package app.billing;

import store2.ResultUtils;
import store2.SaasApiClient;
import store2.StoreApi;

import Yp.P_2;

import com.landarix.basiclib.rxjava.result.Result;

public class RemoteCheckRepository {

    public final StoreApi api = SaasApiClient.createService(StoreApi.class);

    /**
     * Runs the store's isBanStore call for storeCode through ResultUtils so the answer arrives
     * wrapped in a Result.
     */
    public P_2<Result<Boolean>> checkAvailable(String storeCode) {
        P_2<Result<Boolean>> result = ResultUtils.toResultSingle(api.isBanStore(storeCode));
        return result;
    }
}
