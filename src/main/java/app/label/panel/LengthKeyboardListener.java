package app.label.panel;

import android.widget.EditText;

import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;

/**
 * Active only while the length input is being edited. When the keyboard hides, it commits the
 * typed value and finishes any pending close.
 */
public class LengthKeyboardListener implements KeyboardHelper.KeyboardListener {
    public final EditText editText;
    private final LengthPanelFragment fragment;

    public LengthKeyboardListener(final LengthPanelFragment fragment) {
        this.fragment = fragment;
        this.editText = fragment.binding.etLength;
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onKeyboardHeightChanged(int currentHeight) {
        ClickUtil.setBottomPadding(fragment.binding.getRoot(), currentHeight);
    }

    @Override
    public void onKeyboardHidden() {
        editText.clearFocus();
        // 复位面板底部间距
        ClickUtil.setBottomPadding(fragment.binding.getRoot(), 0);
        // 移除键盘监听
        fragment.keyboardHelper.setListener(null);

        if (fragment.binding.cbFixedSwitch.isChecked()) {
            try {
                // Empty or non-numeric input throws and is handled below by restoring the current
                // length.
                int length = Integer.parseInt(editText.getText().toString());
                fragment.applyLength(length);
            } catch (NumberFormatException e) {
                // 输入为空或无效时，恢复显示当前长度
                fragment.refreshLengthDisplay();
            }
        } else {
            // 重新刷新长度显示
            fragment.binding.etLength.setText(String.valueOf(fragment.lengthPanelViewModel.getRoundedLength()));
        }

        // Set by onDoneClick. Closing happens after the typed length is applied so the value is
        // not lost, and the length is checked for a change only now, once it is applied.
        if (fragment.pendingClose) {
            fragment.pendingClose = false;
            if (fragment.lengthPanelViewModel.isLengthChanged()) {
                fragment.labelEditViewModel.setHasUnsavedChanges(true);
            }
            fragment.close();
        }
    }

}
