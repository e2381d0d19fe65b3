/*
 * Click listener for the connect-failed contact-us link. It forwards the clicked view to
 * ConnectGuideDialog.onConnectFailedSupportClick, and the int constructor argument is ignored.
 */
package guide;

import android.view.View;

public final /* synthetic */ class ConnectFailedSupportClickListener implements View.OnClickListener {
    public ConnectFailedSupportClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConnectGuideDialog.onConnectFailedSupportClick(view);
    }

    public ConnectFailedSupportClickListener(int i) {
    }
}
