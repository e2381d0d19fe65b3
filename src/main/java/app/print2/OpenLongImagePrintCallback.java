/*
 * OnPrintActionListener whose onAction opens the long-image print route; LongImagePrintFragment
 * registers it as its finish callback.
 */
package app.print2;

import app.print.callback.OnPrintActionListener;

public final class OpenLongImagePrintCallback implements OnPrintActionListener {
    public OpenLongImagePrintCallback() {
    }

    @Override
    public final void onAction() {
        LongImagePrintFragment.openLongImagePrint();
    }

    public OpenLongImagePrintCallback(int i) {
    }
}
