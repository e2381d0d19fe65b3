/*
 * Lets the user set the selected sticker's maximum ratio with a slider, sending each slider change
 * to the sticker panel view model and moving the slider to match whenever a sticker element
 * becomes selected in the editor.
 */
package app.label.panel;

import android.os.Bundle;
import android.view.View;

import com.landarix.label.databinding.StickerStyleFragmentBinding;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.panel.StickerPanelViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class StickerStyleFragment extends BaseBindingFragment<StickerStyleFragmentBinding> {

    public StickerPanelViewModel stickerPanelViewModel;
    public LabelEditViewModel editViewModel;

    @Override
    public void onPreInflate() {
        editViewModel = getViewModelFromActivity(LabelEditViewModel.class);
        stickerPanelViewModel = getViewModelFromParent(StickerPanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSeekBar();
        observeSelectedElement();
    }

    private void setupSeekBar() {
        binding.sbStickerRatio.setOnSeekBarChangeListener(this::onStyleChanged);
    }

    private void observeSelectedElement() {
        editViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementSelected);
    }

    // Maps the slider range linearly onto a ratio between 0.5 and 1.0
    private void onStyleChanged(int progress) {
        int min = binding.sbStickerRatio.getMin();
        // With min 0 and max 100, progress 50 gives 50 / 100 * 0.5 + 0.5 = 0.75, and progress 0
        // gives 0.5.
        float ratio = (float) (progress - min) / (binding.sbStickerRatio.getMax() - min) * 0.5f + 0.5f;
        stickerPanelViewModel.setMaxRatio(requireContext(), ratio);
    }

    private void onElementSelected(LabelElement element) {
        // Non-sticker selections leave the slider where it is.
        if (element instanceof StickerElement) {
            StickerElement stickerElement = (StickerElement) element;
            // The inverse mapping: a maxRatio of 0.75 gives 0.5 here, then a slider value of 0.5 *
            // 100 + 0 = 50 for the same range; the int cast truncates any fraction.
            float ratio = (stickerElement.maxRatio - 0.5f) / 0.5f;
            int min = binding.sbStickerRatio.getMin();
            binding.sbStickerRatio.setValue((int) (ratio * (binding.sbStickerRatio.getMax() - min) + min));
        }
    }
}
