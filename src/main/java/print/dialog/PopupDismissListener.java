/*
 * Clears the print settings dialog's concentration hint whenever the attached popup window is
 * dismissed.
 */
package print.dialog;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  public PopupDismissListener() {
  }

  @Override
  public final void onDismiss() {
    PrintSettingDialog.dismissConcentrationHint();
  }

  public PopupDismissListener(int i) {
  }
}
