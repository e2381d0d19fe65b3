/*
 * Slide panel whose seek bar keeps the text size in sync with the parent preview's print view
 * model. Seek bar changes are written through setTextSize, and the model's text size live data
 * moves the bar back. printViewModel is set in onPreInflate only when the parent fragment is a
 * PreviewFragment, and onViewCreated dereferences it.
 */
package com.landarix.printer.print.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.pagecategory.PageCategoryMutual;
import com.landarix.printer.databinding.TextSizePanelFragmentBinding;
import com.landarix.printer.print.vm.PrintViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.fragment.SlidePanelFragment;

public class TextSizePanelFragment extends SlidePanelFragment<TextSizePanelFragmentBinding> implements PageCategoryMutual {
    public PrintViewModel<?> printViewModel;

    /**
     * Reuses a TextSizePanelFragment already known to the switcher, or else creates one. Either
     * way the switcher becomes its callback.
     */
    public static TextSizePanelFragment newInstance(FragmentManager fm, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(fm, container);
        TextSizePanelFragment f = NullFallback.firstNonNull((TextSizePanelFragment) switcher.findFragment(TextSizePanelFragment.class), new TextSizePanelFragment());
        f.setCallback(switcher);
        return f;
    }

    @Override
    public void onPreInflate() {
        if (getParentFragment() instanceof PreviewFragment) {
            printViewModel = ((PreviewFragment<?>) getParentFragment()).getPrintViewModel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextSizePanelFragmentBinding b = binding;
        // Every seek bar change is written straight to the view model, and the observer below then
        // sets the bar to the stored value.
        b.sbTextSize.setOnSeekBarChangeListener(value -> setTextSize(value));

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // updateSeekBar never touches a stale binding.
        printViewModel.getTextSizeLiveData().observe(getViewLifecycleOwner(), this::updateSeekBar);
    }

    public final void setTextSize(int value) {
        printViewModel.setTextSize(value);
    }

    public final void updateSeekBar(Integer value) {
        binding.sbTextSize.setValue(value);
    }

}
