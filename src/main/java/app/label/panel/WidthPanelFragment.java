/*
 * Lets the user pick the label width from the edit view model's list of widths. The list
 * highlights the label's current width whenever the panel opens and whenever a change is refused.
 * A pick is refused with a tip, sent to a confirmation dialog first, or applied at once through
 * the panel's own width view model. The dialog's answer either applies the width at the adapter's
 * selected position or restores the highlight.
 */
package app.label.panel;

import label.adapter.WidthAdapter;

import app.common.FragmentSwitcher;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.label.R;

import com.landarix.label.databinding.LabelWidthPanelFragmentBinding;
import com.landarix.label.vm.panel.WidthPanelViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;
import app.image.TipViews;

import app.dialog4.MessageDialog;

public class WidthPanelFragment extends LabelPanelFragment<LabelWidthPanelFragmentBinding> {

    /**
     * Reuses the switcher's existing instance when present, otherwise creates a new one, and sets
     * the switcher as its callback.
     */
    public static WidthPanelFragment newInstance(FragmentSwitcher fragmentHelper) {
        WidthPanelFragment fragment = NullFallback.firstNonNull(
                (WidthPanelFragment) fragmentHelper.findFragment(WidthPanelFragment.class),
                new WidthPanelFragment()
        );
        fragment.setCallback(fragmentHelper);
        return fragment;
    }

    public WidthPanelViewModel widthPanelViewModel;
    public WidthAdapter widthAdapter;
    public MessageDialog switchWidthDialog;

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        widthPanelViewModel = getViewModelFromSelf(WidthPanelViewModel.class);
        widthPanelViewModel.setLabelEditViewModel(labelEditViewModel);
    }

    @Override
    public void onOpenStart() {
        // Each opening brings the highlighted item back in line with the label's actual width.
        resetWidthSelection();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWidthList();
        bindListeners();
    }

    private void setupWidthList() {
        widthAdapter = new WidthAdapter(labelEditViewModel.getWidths());
        binding.rvWidthList.setAdapter(widthAdapter);
        FragmentManager fm = getChildFragmentManager();
        // The dialog is built once and kept, using the child fragment manager and the tag
        // SwitchWidth. Its message is set directly on the builder's dialog before the confirm
        // button text is applied.
        MessageDialog.Builder builder = new MessageDialog.Builder(fm, "SwitchWidth");
        String contentText = getString(R.string.switch_width_message);
        builder.dialog.contentText = contentText;
        switchWidthDialog = builder
                .setRightButtonText(R.string.switch_width_confirm)
                .getDialog();
    }

    private void bindListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        widthAdapter.setSelectionListener(this::onWidthItemClick);
        switchWidthDialog.setResultCallback(this::onSwitchResult);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWidthItemClick(int position) {
        List<Integer> widths = labelEditViewModel.getWidths();
        // When there is no width list, clicks are ignored.
        if (widths == null) {
            return;
        }
        Integer newValue = widths.get(position);
        // The checks run in order. If the first is true, the highlight is reset and the no-space
        // tip is shown. If the second is true, confirmation is asked for. The width is set
        // directly only when both are false.
        if (widthPanelViewModel.canSetWidth(requireContext(), newValue)) {
            resetWidthSelection();
            TipViews.showTipRes(R.string.tip_no_space);
        } else if (widthPanelViewModel.canApplyNarrowWidth(newValue)) {
            // Ask for confirmation before switching
            switchWidthDialog.showIfNotShown();
        } else {
            widthPanelViewModel.setWidth(requireContext(), newValue);
        }
    }

    private void onSwitchResult(Boolean approved) {
        // A declined dialog or a missing width list puts the highlight back on the label's current
        // width.
        if (!approved || labelEditViewModel.getWidths() == null) {
            resetWidthSelection();
            return;
        }
        // The value is read from the adapter's selected position, so it relies on the adapter
        // keeping the tapped item selected while the dialog is open.
        int selectedPosition = widthAdapter.getSelectedPosition();
        Integer newValue = labelEditViewModel.getWidths().get(selectedPosition);
        widthPanelViewModel.setWidth(requireContext(), newValue);
    }

    public final void resetWidthSelection() {
        if (labelEditViewModel.getWidths() != null) {
            // The label width is a float while the list holds integers, so it is rounded before
            // the lookup. For example, 39.6 becomes 40 and selects the index of 40, while a width
            // not in the list gives -1.
            float previousValue = labelEditViewModel.getLabel().width;
            int currentPosition = labelEditViewModel.getWidths().indexOf(Math.round(previousValue));
            widthAdapter.updateSelection(currentPosition);
        }
    }
}
