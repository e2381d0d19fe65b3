/*
 * Click listener that passes the clicked view to the static
 * TattooCutPrintActivity.onTechSupportClick; the int constructor ignores its argument.
 */
package app.tattoo6;

import android.view.View;

import com.landarix.image.cut.view.activity.TattooCutPrintActivity;

public final class TattooCutClickListener implements View.OnClickListener {
    public TattooCutClickListener() {
    }

    @Override
    public void onClick(View view) {
        TattooCutPrintActivity.onTechSupportClick(view);
    }

    public TattooCutClickListener(int i) {
    }
}
