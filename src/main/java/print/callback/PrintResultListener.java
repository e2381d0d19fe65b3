/*
 * Callback contract that extends StatusListener and also receives a list of PurchaseInfo results.
 */
package print.callback;

import java.util.List;

import app.callback3.StatusListener;
import app.purchase.PurchaseInfo;

public interface PrintResultListener extends StatusListener {
    void onResultsReady(List<PurchaseInfo> results);
}
