/*
 * Lets the user pick one group from the wvGroup list, loaded through SelectGroupViewModel, and
 * reports the pick through OnGroupSelectedListener. onViewCreated sets the title, binds the
 * buttons and starts loading. onGroupsLoaded fills wvGroup with the group names, or on failure
 * shows a tip and dismisses. Confirm maps wvGroup's selected position back into
 * viewModel.getGroups(), so the displayed names and the view model's list must keep the same order
 * and length. show stores the title resource that bindTitle reads when the view is created.
 */
package app.group.dialog;

import res.R;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.landarix.scan.databinding.SelectGroupDialogBinding;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.vm.SelectGroupViewModel;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.stream.Collectors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.landarix.yxslib.util.ClickUtil;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.image.TipViews;

public class SelectGroupDialog extends BaseDialogFragment<SelectGroupDialogBinding> {

    public SelectGroupViewModel viewModel;
    public OnGroupSelectedListener selectedListener;
    public int titleResId;

    public SelectGroupDialog() {
    }

    public static SelectGroupDialog show(FragmentManager fm, @StringRes int titleResId) {
        String tag = SelectGroupDialog.class.getName();
        // Reuse the dialog already registered under this tag, if any
        SelectGroupDialog dialog = (SelectGroupDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new SelectGroupDialog());
        dialog.bindManager(fm, tag);
        // The title is stored on the instance, whether it is new or reused, and is read later by
        // bindTitle.
        dialog.titleResId = titleResId;
        return dialog;
    }

    private void bindClickListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
    }

    private void bindTitle() {
        binding.tvTitle.setText(titleResId);
    }

    private void loadGroups() {
        showLoading();
        // The fragment itself is passed as the owner here, where AddGroupDialog passes the view
        // lifecycle owner. The callback gets only a success flag and reads the list from the view
        // model.
        viewModel.fetchGroups(this, this::onGroupsLoaded);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        ClickUtil.handleClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        ClickUtil.handleClick(view);
        // The position indexes straight into viewModel.getGroups(). For example, position 2 picks
        // the third group, because onGroupsLoaded built the names from that same list in the same
        // order.
        int index = binding.wvGroup.getSelectedItemPosition();
        Group group = viewModel.getGroups().get(index);
        if (selectedListener != null) {
            selectedListener.onGroupSelected(group);
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(Group group);
    }

    private void onGroupsLoaded(Boolean ok) {
        if (ok) {
            List<Group> groups = viewModel.getGroups();
            // Each group maps to its name, keeping list order so that wvGroup positions equal
            // indices in groups.
            List<String> lst = groups.stream()
                .map(SelectGroupDialog::getGroupName)
                .collect(Collectors.toList());
            binding.wvGroup.setData(lst);
        } else {
            // On failure the dialog shows a tip and calls dismiss. hideLoading below runs on both
            // paths.
            TipViews.showTipRes(R.string.load_groups_failed);
            dismiss();
        }
        hideLoading();
    }

    public void setOnGroupSelectedListener(OnGroupSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void beforeInflate() {
        viewModel = getViewModel(SelectGroupViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The width is 80% of the screen width, the same sizing AddGroupDialog uses; for
            // example, 1080 px gives 864 px.
            int windowWidth = (int)(SystemBarUtils.getScreenWidth() * 0.8f);
            dialog.getWindow().setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * This is the mapper used in onGroupsLoaded, and it returns group.name unchanged.
     */
    public static String getGroupName(Group group) {
        return group.name;
    }

    public static String getItemLabel(Group group) {
        return group.name;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title and buttons are set up before loadGroups shows loading and starts the fetch.
        bindTitle();
        bindClickListeners();
        loadGroups();
    }
}
