/*
 * Print-options panel. It offers a copy count, then either a three-level concentration choice or a
 * mirror switch depending on the printer model, and a print button. Each control writes its value
 * into the activity-scoped LabelPrintViewModel. LiveData observers push view-model values back
 * into the controls, so the panel reflects the shared state whenever its view exists. Print state
 * is reset each time the open hook fires. The print button does not print here; it only calls a
 * listener the host registers.
 */
package app.label.panel;

import app.common.FragmentSwitcher;

import res.R;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landarix.label.databinding.LabelPrintPanelFragmentBinding;
import com.landarix.label.vm.LabelPrintViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;

import printer.sdk.PrinterPreferences;

public class LabelPrintPanelFragment extends LabelPanelFragment<LabelPrintPanelFragmentBinding> {

    public LabelPrintViewModel printViewModel;

    /**
     * Set by the host through setOnPrintClickListener; while null, print clicks only record the
     * tracking event.
     */
    public OnPrintClickListener onPrintClickListener;

    public interface OnPrintClickListener {
        void onPrint();
    }

    /**
     * Reuses a panel already held by the switcher when one exists, otherwise uses the new one.
     */
    public static LabelPrintPanelFragment newInstance(FragmentSwitcher switcher) {
        LabelPrintPanelFragment fragment = NullFallback.firstNonNull(
                (LabelPrintPanelFragment) switcher.findFragment(LabelPrintPanelFragment.class),
                new LabelPrintPanelFragment());
        // The switcher callback is attached in both cases, so a reused fragment is wired the same
        // as a fresh one.
        fragment.setCallback(switcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        printViewModel = getViewModelFromActivity(LabelPrintViewModel.class);
    }

    @Override
    public void onOpenStart() {
        // Resets print state in the shared view model every time the base panel invokes this open
        // hook.
        printViewModel.resetPrintState();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Model-specific visibility is set before listeners and observers are attached.
        setupPrinterModel();
        bindListeners();
        observeData();
    }

    // The P3100 family shows its own option layout
    private void setupPrinterModel() {
        // Matching is by exact model string, so any other value falls to the default:
        // concentration shown, mirror hidden. getCurrentModel must not return null, because a
        // switch on a null String throws NullPointerException.
        switch (PrinterPreferences.getCurrentModel()) {
            case "P3100":
            case "P3100D":
            case "P3100J":
            case "P3100DJ":
                binding.groupConcentration.setVisibility(View.GONE);
                binding.groupMirror.setVisibility(View.VISIBLE);
                break;
            default:
                binding.groupConcentration.setVisibility(View.VISIBLE);
                binding.groupMirror.setVisibility(View.GONE);
                break;
        }
    }

    private void bindListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.npvPrintCount.setOnValueChangeListener(this::onValueChanged);
        binding.rgConcentration.setOnCheckedChangeListener(this::onRadioGroupChanged);
        binding.cbMirrorSwitch.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.btnPrint.setOnClickListener(this::onPrintClick);
    }

    private void observeData() {
        // Each observer fires once with the current value when observation starts, which
        // initialises the controls from the view model.
        printViewModel.getCopyCountLive().observe(getViewLifecycleOwner(), this::updateValue);
        printViewModel.getConcentrationLive().observe(getViewLifecycleOwner(), this::updateModeRadio);
        printViewModel.getMirrorLive().observe(getViewLifecycleOwner(), this::updateCheckbox);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.handleClick(v);
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onValueChanged(int value) {
        printViewModel.setCopyCount(value);
    }

    @SensorsDataInstrumented
    private void onRadioGroupChanged(RadioGroup group, int checkedId) {
        // The checked button maps to a level: thin is 1, medium is 2, and any other button in the
        // group is 3.
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton.isChecked()) {
            int concentration;
            if (radioButton == binding.rbThin) concentration = 1;
            else if (radioButton == binding.rbMedium) concentration = 2;
            else concentration = 3;
            // Setting the same level again from updateModeRadio's check call is harmless, since it
            // only rewrites the stored value.
            printViewModel.setConcentration(concentration);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @SensorsDataInstrumented
    private void onCheckedChanged(CompoundButton button, boolean isChecked) {
        printViewModel.setMirror(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.handleClick(v);
        if (onPrintClickListener != null) {
            onPrintClickListener.onPrint();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateValue(Integer value) {
        binding.npvPrintCount.setValue(value);
    }

    public final void updateModeRadio(Integer concentration) {
        // The Integer is unboxed, so a null value would throw. Levels 1 and 2 map to thin and
        // medium, and any other value maps to thick. For example, a stored 5 checks thick; if that
        // changes the checked button, the group listener writes 3 back, normalising the value.
        switch (concentration) {
            case 1:
                binding.rgConcentration.check(R.id.rb_thin);
                break;
            case 2:
                binding.rgConcentration.check(R.id.rb_medium);
                break;
            default:
                binding.rgConcentration.check(R.id.rb_thick);
        }
    }

    private void updateCheckbox(Boolean value) {
        // setChecked fires onCheckedChanged only when the state actually changes, so echoing the
        // view model's value does not loop.
        binding.cbMirrorSwitch.setChecked(value);
    }

    public void setOnPrintClickListener(OnPrintClickListener onPrintClickListener) {
        this.onPrintClickListener = onPrintClickListener;
    }

}
