/*
 * Lets the user edit the text size and the text visibility of the selected barcode element. Seek
 * bar and switch changes are pushed into the parent's barcode panel view model. The activity-level
 * edit view model's selected element is observed so that its values are loaded back into those
 * controls. Both view models are resolved in onPreInflate and must exist before onViewCreated
 * runs, because the listeners and the observer use them.
 */
package app.label.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.landarix.label.databinding.BarcodeStyleFragmentBinding;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.panel.BarcodePanelViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class BarcodeStyleFragment extends BaseBindingFragment<BarcodeStyleFragmentBinding> {

    public LabelEditViewModel labelEditViewModel;
    public BarcodePanelViewModel barcodePanelViewModel;

    @Override
    public void onPreInflate() {
        labelEditViewModel = getViewModelFromActivity(LabelEditViewModel.class);
        barcodePanelViewModel = getViewModelFromParent(BarcodePanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSeekBarAndSwitch();
        bindListeners();
        observeSelectedElement();
    }

    private void setupSeekBarAndSwitch() {
        // Text size choices span 20 to 100 on the seek bar.
        binding.sbTextSize.setMax(100);
        binding.sbTextSize.setMin(20);
        // Saved state is turned off so the switch does not restore an old checked value after
        // recreation over the value loaded from the selected element.
        binding.cbSwitchShowText.setSaveEnabled(false);
    }

    private void bindListeners() {
        binding.sbTextSize.setOnSeekBarChangeListener(this::onSizeChanged);
        binding.cbSwitchShowText.setOnCheckedChangeListener(this::onTextToggled);
    }

    private void observeSelectedElement() {
        labelEditViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
    }

    private void onSizeChanged(int size) {
        barcodePanelViewModel.setTextSize(size);
    }

    @SensorsDataInstrumented
    private void onTextToggled(CompoundButton btn, boolean checked) {
        barcodePanelViewModel.setShowText(checked);
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    private void onElementChanged(LabelElement labelElement) {
        // A null selection or a non-barcode selection is ignored and leaves the controls showing
        // their previous values.
        if (labelElement instanceof BarcodeElement) {
            BarcodeElement barcodeElement = (BarcodeElement) labelElement;
            binding.sbTextSize.setValue(barcodeElement.textSize);
            // setChecked fires onTextToggled, so the loaded value is also written back to the
            // panel view model and recorded by the click tracking call.
            binding.cbSwitchShowText.setChecked(barcodeElement.showText);
        }
    }
}
