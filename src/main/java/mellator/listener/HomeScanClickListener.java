/*
 * On click, passes the clicked view to the home activity's static flash-tracking method. The int
 * constructor ignores its argument.
 */
package mellator.listener;

import android.view.View;

import com.landarix.scan.mellator.view.activity.MellaTorHomeActivity;

public final class HomeScanClickListener implements View.OnClickListener {

    public HomeScanClickListener() {
    }

    @Override
    public final void onClick(View view) {
        MellaTorHomeActivity.trackFlashClick(view);
    }

    public HomeScanClickListener(int i) {
    }
}
