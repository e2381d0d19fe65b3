/*
 * Hosts the text editing panel as a two-page ViewPager2, with a text input page and a text style
 * page, switched by a radio group of tabs instead of swiping. The edit view model's selected
 * element drives the panel. A text element is handed to this fragment's own text panel view model
 * and shows the input page, while any other element closes the panel. Page changes keep the tabs,
 * the keyboard and the style controls in step, and the input page reports height changes so the
 * container can resize. A text edit listener set before the pages exist is held until
 * bindListeners attaches it.
 */
package app.label.panel;

import androidx.viewbinding.ViewBinding;

import app.common.FragmentSwitcher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.label.R;

import com.landarix.label.databinding.LabelTextPanelFragmentBinding;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.vm.panel.TextPanelViewModel;
import com.landarix.typeface.vm.TypefaceViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;
import app.image.TipViews;

public class TextPanelFragment2 extends LabelPanelFragment<LabelTextPanelFragmentBinding> {

    public TextPanelFragment textPanel;
    public TextPanelStyleFragment stickerPanel;
    public TextPanelViewModel textPanelViewModel;

    /**
     * Reuses the instance the fragment switcher already holds when there is one, otherwise creates
     * a new one. In both cases the switcher becomes the fragment's callback.
     */
    public static TextPanelFragment2 newInstance(FragmentSwitcher fragmentHelper) {
        TextPanelFragment2 fragment = NullFallback.firstNonNull(
                (TextPanelFragment2) fragmentHelper.findFragment(TextPanelFragment2.class),
                new TextPanelFragment2()
        );
        fragment.setCallback(fragmentHelper);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Font loading starts here, and the text panel view model is linked to the edit view model
        // before any page or observer needs it.
        getViewModelFromSelf(TypefaceViewModel.class).loadTypefaces(getViewLifecycleOwner());
        textPanelViewModel = getViewModelFromSelf(TextPanelViewModel.class);
        textPanelViewModel.setLabelEditViewModel(labelEditViewModel);
    }

    @Override
    public void onCloseStart() {
        super.onCloseStart();
        KeyboardUtils.hideKeyboard(requireActivity());
    }

    @Override
    public void onOpenStart() {
        // The add button is hidden for folded labels, the same rule that setupPager applies.
        binding.ivAdd.setVisibility(labelEditViewModel.getLabel().isFold ? View.GONE : View.VISIBLE);
        // When the panel reopens on the input page, the text field is refocused only if that page
        // is attached. From the style page it switches back to input, and onPageSelected then does
        // the focusing.
        if (binding.vpTextPanel.getCurrentItem() == 0) {
            if (textPanel.isAdded()) {
                textPanel.focusAndRestoreCursor();
            }
        } else {
            binding.vpTextPanel.setCurrentItem(0);
        }
    }

    @Override
    public void open() {
        openWithCallback(false, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
        bindListeners();
        observeSelectedElement();
    }

    private void setupPager() {
        if (labelEditViewModel.getLabel().isFold) {
            binding.ivAdd.setVisibility(View.GONE);
        }
        // Reuse page fragments restored by the child fragment manager
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // After recreation, the child fragment manager already holds restored page fragments.
        // Taking them here keeps the fields pointing at the pages the adapter shows, instead of
        // creating duplicates.
        for (Fragment fragment : fragments) {
            if (fragment instanceof TextPanelFragment) {
                textPanel = (TextPanelFragment) fragment;
            } else if (fragment instanceof TextPanelStyleFragment) {
                stickerPanel = (TextPanelStyleFragment) fragment;
            }
        }
        // A missing page is created once here, and createFragment then returns that same instance.
        if (textPanel == null) {
            textPanel = new TextPanelFragment();
        }
        if (stickerPanel == null) {
            stickerPanel = new TextPanelStyleFragment();
        }
        // With two pages and one offscreen page allowed, both pages stay alive, so textPanel and
        // stickerPanel remain attached while the other page is shown.
        binding.vpTextPanel.setOffscreenPageLimit(1);
        // Swiping is off, so pages change only through the radio tabs or through code.
        binding.vpTextPanel.setUserInputEnabled(false);
        binding.vpTextPanel.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Page 0 is text input and page 1 is text style.
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return getTextPanel(TextPanelFragment2.this);
                } else {
                    return getStickerPanel(TextPanelFragment2.this);
                }
            }
        });
    }

    private void bindListeners() {
        binding.rgTab.setOnCheckedChangeListener(this::onModeChecked);
        binding.ivAdd.setOnClickListener(this::onAddClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.vpTextPanel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // Checking the matching radio button keeps the tabs in step with the pager, and
                // onModeChecked then requests the page that is already shown.
                if (position == 0) {
                    ((LabelTextPanelFragmentBinding) getPanelBinding(TextPanelFragment2.this)).rgTab.check(R.id.rbKeyboard);
                    textPanel.focusAndRestoreCursor();
                } else {
                    ((LabelTextPanelFragmentBinding) getPanelBindingForPage(TextPanelFragment2.this)).rgTab.check(R.id.rbTextStyle);
                    // The style page hides the keyboard and refreshes its letter spacing and line
                    // spacing state.
                    KeyboardUtils.hideKeyboard(requireActivity());
                    stickerPanel.updateLetterSpaceState();
                    stickerPanel.updateLineSpaceState();
                }
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
        // The text page reports its height through this listener, which sizes the container.
        textPanel.setHeightChangeListener(this::updateContainerHeight);
        // A listener passed to setOnTextEditListener before the pages existed is applied here.
        if (pendingTextEditListener != null) {
            textPanel.setTextEditListener(pendingTextEditListener);
        }
    }

    private void observeSelectedElement() {
        labelEditViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
    }

    public final void onElementChanged(LabelElement element) {
        // A null selection or a non-text selection closes the panel.
        if (element instanceof TextElement) {
            TextElement textElement = (TextElement) element;
            textPanelViewModel.setTextElement(textElement);
            binding.vpTextPanel.setCurrentItem(0);
        } else {
            close();
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.onClick(v);
        close();
        // Besides closing the panel, the close button clears the edit view model's selection.
        labelEditViewModel.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Resize the container to hold the tab bar plus the current panel height
    private void updateContainerHeight(int panelHeight) {
        // Before the first layout pass getHeight returns 0, so the measured height is used
        // instead. For example, a 48 px tab bar and a 300 px panel give a 348 px container.
        int baseHeight = binding.rgTab.getHeight();
        if (baseHeight == 0) {
            baseHeight = binding.rgTab.getMeasuredHeight();
        }
        int containerHeight = baseHeight + panelHeight;
        View rootView = binding.rootView;
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // A layout is requested only when the height actually changes. The request is posted so
        // that it runs after the current work on the view's message queue.
        if (params.height != containerHeight) {
            params.height = containerHeight;
            rootView.post(rootView::requestLayout);
        }
    }

    @SensorsDataInstrumented
    private void onModeChecked(RadioGroup v, int checkedId) {
        RadioButton radioButton = v.findViewById(checkedId);
        // Any checked tab other than the keyboard tab shows the style page.
        if (radioButton.isChecked()) {
            if (radioButton == binding.rbKeyboard) {
                binding.vpTextPanel.setCurrentItem(0);
            } else {
                binding.vpTextPanel.setCurrentItem(1);
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(v, checkedId);
    }

    @SensorsDataInstrumented
    private void onAddClick(View v) {
        ClickUtil.onClick(v);
        // A false result from addText is reported with the no-space tip.
        if (!labelEditViewModel.addText(requireContext(), null)) {
            TipViews.showTipRes(R.string.tip_no_space);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static accessors that let the anonymous adapter reach this fragment's page fields.
     */
    public static TextPanelFragment getTextPanel(TextPanelFragment2 fragment) {
        return fragment.textPanel;
    }

    public static TextPanelStyleFragment getStickerPanel(TextPanelFragment2 fragment) {
        return fragment.stickerPanel;
    }

    /**
     * Held so that a listener set before the text page exists is still applied in bindListeners.
     */
    public TextPanelFragment.OnTextEditListener pendingTextEditListener;

    public void setOnTextEditListener(TextPanelFragment.OnTextEditListener listener) {
        this.pendingTextEditListener = listener;
        if (textPanel != null) {
            textPanel.setTextEditListener(listener);
        }
    }

    /**
     * Both binding accessors return the same binding.
     */
    public static ViewBinding getPanelBinding(TextPanelFragment2 fragment) {
        return fragment.binding;
    }

    public static ViewBinding getPanelBindingForPage(TextPanelFragment2 fragment) {
        return fragment.binding;
    }
}
