/*
 * Click listener for the search-failed contact-us link. It forwards the clicked view to
 * ConnectGuideDialog.onSearchFailedSupportClick, and the int constructor argument is ignored.
 */
package guide;

import android.view.View;

public final /* synthetic */ class SearchFailedSupportClickListener implements View.OnClickListener {
    public SearchFailedSupportClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConnectGuideDialog.onSearchFailedSupportClick(view);
    }

    public SearchFailedSupportClickListener(int i) {
    }
}
