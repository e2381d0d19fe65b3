package barcode.preview;

import com.journeyapps.barcodescanner.y_2;

/**
 * Receives the outcome of a scan: either a result or the exception that stopped it.
 */
public interface ScanCallback {

    void onResult(y_2 result);

    void onError(Exception exception);
}
