package app.home;

import Yp.P_2;

import api.MiscApi;
import app.api4.ApiManager;
import app.api4.ApiResults;

public class ServerTimeRepository {
    public final MiscApi timeApi = ApiManager
            .createService(MiscApi.class);

    /**
     * The server time is wrapped by ApiResults, then passed to LongResultMapper to extract a Long.
     */
    public P_2<Long> fetchServerTime() {
        return ApiResults.wrap(timeApi.getTime())
            .P0(new LongResultMapper());
    }
}
