/*
 * Click listener that forwards the clicked view to TattooPaperActivity.onHelpClick; both
 * constructors do nothing, and the int argument is ignored.
 */
package tattoo.bridge;

import android.view.View;

import com.landarix.image.tattoo.view.activity.TattooPaperActivity;

public final class TattooPaperClickListener implements View.OnClickListener {
    public TattooPaperClickListener() {}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TattooPaperActivity.onHelpClick(view);
    }

    public TattooPaperClickListener(int i) {}
}
