/*
 * Shows a dialog the user can't cancel by back press or outside touch, where they type a new group
 * name and submit it to AddGroupViewModel. A confirm click runs submitNewGroup, which checks the
 * name, shows loading and passes the name to the view model with onGroupAdded as the callback.
 * onGroupAdded reports the result to the listener or shows a tip, then hides loading and
 * dismisses. The view model is fetched in beforeInflate and the clicks are bound in onViewCreated.
 * show can return an instance already registered under the class-name tag, so onShowed clears any
 * name left from an earlier showing.
 */
package app.group.dialog;

import res.R;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.landarix.scan.databinding.AddGroupDialogBinding;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.vm.AddGroupViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.image.TipViews;

public class AddGroupDialog extends BaseDialogFragment<AddGroupDialogBinding> {

    public AddGroupViewModel viewModel;
    public OnGroupAddedListener successListener;

    public AddGroupDialog() {
        // With cancelable false, back presses and outside touches don't close the dialog; the
        // cancel button and the submit flow call dismiss instead.
        setCancelable(false);
    }

    private void submitNewGroup() {
        String groupName = binding.nameEditText.getText().toString();
        // An empty name shows a tip and returns before any loading starts. dismiss is not called,
        // unlike the reserved-name case below.
        if (TextUtils.isEmpty(groupName)) {
            TipViews.showTipRes(R.string.group_name_empty);
            return;
        }
        // The reserved name is compared exactly, with no trimming or case folding. This case shows
        // the failure tip and closes the dialog without calling the view model.
        if (getString(R.string.reserved_group_name).equals(groupName)) {
            TipViews.showTipRes(R.string.add_group_failed);
            dismiss();
            return;
        }
        // Loading stays up until the view model calls onGroupAdded, which is the only place shown
        // here that hides it.
        showLoading();
        // The view lifecycle owner is passed together with the name and the callback.
        viewModel.addGroup(getViewLifecycleOwner(), groupName, this::onGroupAdded);
    }

    public static AddGroupDialog show(FragmentManager fm) {
        String tag = AddGroupDialog.class.getName();
        // Reuse the dialog already registered under this tag, if any
        AddGroupDialog dialog = (AddGroupDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new AddGroupDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        viewModel = getViewModel(AddGroupViewModel.class);
    }

    private void bindClickListeners() {
        binding.nameClickArea.setOnClickListener(this::onClearClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onSubmitClicked);
    }

    public final void clearInput() {
        binding.nameEditText.setText(null);
    }

    public void setOnSuccessListener(OnGroupAddedListener listener) {
        successListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The width is 80% of the screen width, truncated to an int: a 1080 px wide screen
            // gives 864 px. The height wraps the content.
            int windowWidth = (int)(SystemBarUtils.getScreenWidth() * 0.8f);
            dialog.getWindow().setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onShowed() {
        // Posting to the main looper runs clearInput in a later message rather than inside
        // onShowed. It empties a name kept by a reused instance.
        new Handler(Looper.getMainLooper()).post(this::clearInput);
    }

    public interface OnGroupAddedListener {
        void onSuccess(Group group);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    @SensorsDataInstrumented
    private void onClearClicked(View view) {
        // Each click handler runs ClickUtil.handleClick first, then its action, then the analytics
        // tracking call last.
        ClickUtil.handleClick(view);
        KeyboardUtils.showKeyboard(binding.nameEditText);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        ClickUtil.handleClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSubmitClicked(View view) {
        ClickUtil.handleClick(view);
        submitNewGroup();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null group means the add failed. In both cases loading is hidden and dismiss is called.
     */
    public final void onGroupAdded(Group group) {
        // The listener runs before hideLoading and dismiss, so it still sees the dialog attached.
        if (group != null) {
            if (successListener != null) {
                successListener.onSuccess(group);
            }
        } else {
            TipViews.showTipRes(R.string.add_group_failed);
        }

        hideLoading();
        dismiss();
    }
}
