/*
 * Slide-in panel holding a text-size picker; each change is parsed into a scale and passed to the
 * optional TextSizeListener without being saved. newInstance chooses between the panel the
 * switcher finds and a new one and sets the switcher as callback. When the panel is restored from
 * saved state while open, it closes itself.
 */
package app.ui.panel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.common.FragmentSwitcher;
import app.document2.Res;
import app.image.NullFallback;

import com.landarix.document.databinding.DocTextSizePanelFragmentBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.SlidePanelFragment;

public class TextSizePanel extends SlidePanelFragment<DocTextSizePanelFragmentBinding> {

    /**
     * May be null; onSliderValueChanged checks it before calling.
     */
    public TextSizeListener listener;

    public static TextSizePanel newInstance(FragmentManager manager, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(manager, container);
        TextSizePanel panel = NullFallback.firstNonNull(
                switcher.findFragment(TextSizePanel.class),
                new TextSizePanel()
        );
        panel.setCallback(switcher);
        return panel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSlider();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs only after recreation with saved state and an open panel; posting to rootLayout
        // defers the dismiss until after this restore callback has returned.
        if (savedInstanceState != null && isOpened()) {
            binding.rootLayout.post(this::dismissPanel);
        }
    }

    private void setupSlider() {
        binding.numberPicker.setOnValueChangeListener(this::onSliderValueChanged);
    }

    private void onSliderValueChanged(int selectIndex) {
        // An entry such as "125%" becomes 125 / 100 = 1.25; the index must be within textSizes and
        // the entry must contain "%".
        String text = getResources().getTextArray(Res.TextSizeEntries.textSizes)[selectIndex].toString();
        float scale = Float.parseFloat(text.substring(0, text.lastIndexOf("%"))) / 100f;
        if (listener != null) {
            listener.onTextSizeChanged(scale);
        }
    }

    public final void dismissPanel() {
        closeWith(false);
    }

    public void setListener(TextSizeListener l) {
        listener = l;
    }

    public interface TextSizeListener {
        void onTextSizeChanged(float scale);
    }
}
