/*
 * Click listener that forwards the clicked view to PairedConnectDialog.onHelpClick. Both
 * constructors ignore their arguments and hold no state.
 */
package guide;

import android.view.View;

public final /* synthetic */ class OpenSupportClickListener implements View.OnClickListener {
    public OpenSupportClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PairedConnectDialog.onHelpClick(view);
    }

    public OpenSupportClickListener(int i) {
    }
}
