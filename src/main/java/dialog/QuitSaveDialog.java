/*
 * Dialog with a close icon, a cancel button and a save button. Cancel and save report to an
 * optional ButtonClickListener, and all three buttons dismiss the dialog. The constructor calls
 * setDismissible(false), so every instance starts with that setting, including instances the
 * FragmentManager rebuilds.
 */
package dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

import com.landarix.label.databinding.QuitSaveDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuitSaveDialog extends BaseDialogFragment<QuitSaveDialogBinding> {

    public interface ButtonClickListener {
        void onCancel();
        void onSave();
    }

    public static QuitSaveDialog show(FragmentManager manager) {
        String tag = QuitSaveDialog.class.getName();
        QuitSaveDialog dialog = (QuitSaveDialog) NullFallback.firstNonNull(manager.findFragmentByTag(tag), new QuitSaveDialog());
        dialog.bindManager(manager, tag);
        return dialog;
    }

    public ButtonClickListener buttonClickListener;

    public QuitSaveDialog() {
        // This is set in the constructor rather than in show, because a fragment recreated by the
        // system goes through the no-argument constructor and would otherwise lose the setting.
        setDismissible(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.handleClick(v);

        // Close dismisses without calling the listener, so neither onCancel nor onSave fires on
        // this path.
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        ClickUtil.handleClick(v);

        // With no listener set, cancel only dismisses; otherwise the callback runs first.
        if (buttonClickListener != null) {
            buttonClickListener.onCancel();
        }

        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        ClickUtil.handleClick(v);

        // With no listener set, save only dismisses; otherwise the callback runs before
        // dismissDialog.
        if (buttonClickListener != null) {
            buttonClickListener.onSave();
        }

        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

}
