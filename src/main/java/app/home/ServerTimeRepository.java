/*
 * Requests the server time: ApiResults.unwrap turns the MiscApi call into a Single, and
 * LongResultMapper extracts the Long from its Result.
 */
package app.home;

import io.reactivex.rxjava3.core.Single;

import phomemo.api.MiscApi;
import app.api4.ApiManager;
import app.api4.ApiResults;

public class ServerTimeRepository {
    public final MiscApi timeApi = ApiManager
            .createService(MiscApi.class);

    public Single<Long> fetchServerTime() {
        return ApiResults.unwrap(timeApi.getTime())
            .map(new LongResultMapper());
    }
}
