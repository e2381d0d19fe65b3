/*
 * Fetches derivative printer models by calling PrinterApi.getDerivativeModels, passing the
 * response through ApiResults.handle, and unwrapping the result's data as a DeriveResponse.
 */
package app.printer.derive;

import app.api4.ApiManager;
import app.api4.ApiResults;

import printer.remote.PrinterApi;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.connect.model.entity.DeriveResponse;

public class DeriveRepository {

    public final PrinterApi api = ApiManager.createService(PrinterApi.class);

    public static DeriveResponse safeExtractDeriveResponse(Result result) {
        return (DeriveResponse) result.data;
    }

    public static DeriveResponse extractDeriveResponse(Result result) throws Throwable {
        return (DeriveResponse) result.data;
    }

    /**
     * A payload of another type ends the Single with ClassCastException inside map; a null data
     * field also ends it in error, because RxJava's map rejects null results.
     */
    public Single<DeriveResponse> fetchDerive() {
        return ApiResults.handle(api.getDerivativeModels()).map(new DeriveResponseMapper(0));
    }
}
