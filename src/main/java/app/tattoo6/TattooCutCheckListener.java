/*
 * Check-change listener that forwards the button and its new checked state to the static
 * TattooCutPrintActivity.onMirrorSwitchChanged; the int constructor ignores its argument.
 */
package app.tattoo6;

import android.widget.CompoundButton;

import com.landarix.image.cut.view.activity.TattooCutPrintActivity;

public final class TattooCutCheckListener implements CompoundButton.OnCheckedChangeListener {
    public TattooCutCheckListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TattooCutPrintActivity.onMirrorSwitchChanged(compoundButton, isChecked);
    }

    public TattooCutCheckListener(int i) {
    }
}
