/*
 * Callback pair for a scan attempt, reporting the SourceData on success or the Exception on
 * failure.
 */
package barcode.preview;

import com.journeyapps.barcodescanner.SourceData;

public interface ScanCallback {

    void onResult(SourceData result);

    void onError(Exception exception);
}
