/*
 * Asks the remote uploader about a printer serial number and maps its Result to a Boolean through
 * ResultMapper.
 */
package app.printer5;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.Result;

import app.printer.binding.PrinterRemoteUploader;

import androidx.annotation.NonNull;

public class StatusRepository {

    public final PrinterRemoteUploader api;

    public StatusRepository() {
        this.api = new PrinterRemoteUploader();
    }

    public Single<Boolean> fetchStatus(@NonNull String printerSerial) {
        return api.checkSerialNumber(printerSerial)
                .map(new ResultMapper());
    }

    public static Boolean extractBoolean(Result<Boolean> result) throws Throwable {
        // Only an explicit false gives false; null data counts as true.
        return result.data == null || result.data;
    }
}
