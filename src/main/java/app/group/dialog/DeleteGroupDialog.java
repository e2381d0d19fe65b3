/*
 * Shows a confirmation for deleting a group and reports a confirm click through
 * OnDeleteConfirmListener. show reuses an instance registered under the class-name tag.
 * onViewCreated binds the cancel and confirm buttons, and both handlers end by calling dismiss.
 * The dialog deletes nothing itself; whatever the caller's listener does is the only effect of
 * confirming.
 */
package app.group.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.scan.databinding.GroupDeleteConfirmDialogBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.yxslib.util.ClickUtil;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

public class DeleteGroupDialog extends BaseDialogFragment<GroupDeleteConfirmDialogBinding> {

    public OnDeleteConfirmListener confirmListener;

    public static DeleteGroupDialog show(FragmentManager fm) {
        String tag = DeleteGroupDialog.class.getName();
        // Reuse the dialog already registered under this tag, if any
        DeleteGroupDialog dialog = (DeleteGroupDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new DeleteGroupDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        // Both handlers call ClickUtil.handleClick first and the analytics tracking last, with the
        // action between them.
        ClickUtil.handleClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        ClickUtil.handleClick(view);
        // There is no null check here, so setOnConfirmListener must be called before confirm can
        // be clicked. The listener runs before dismiss.
        confirmListener.onConfirm();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnDeleteConfirmListener {
        void onConfirm();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * This replaces any earlier listener. show can return a reused instance, so calling this again
     * overrides what an earlier caller set.
     */
    public void setOnConfirmListener(OnDeleteConfirmListener listener) {
        confirmListener = listener;
    }
}
