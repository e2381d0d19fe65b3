/*
 * Looks up a string for a printer's Bluetooth name by calling PrinterApi.getMallLink, passing the
 * response through ApiResults.handle, then casting the result's data to String.
 */
package app.printer.derive;

import app.api4.ApiManager;
import app.api4.ApiResults;

import printer.remote.PrinterApi;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.Result;

public class BluetoothNameRepository {

    public final PrinterApi api = ApiManager.createService(PrinterApi.class);

    public static String safeExtractString(Result result) {
        return (String) result.data;
    }

    public static String extractString(Result result) throws Throwable {
        return (String) result.data;
    }

    /**
     * The mapper casts Result.data, so a payload of any other type ends the Single in error with
     * ClassCastException.
     */
    public Single<String> queryBluetoothName(String bluetoothName) {
        return ApiResults.handle(api.getMallLink(bluetoothName)).map(new StringResultMapper(0));
    }
}
