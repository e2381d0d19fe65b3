/*
 * Shows the barcode editing panel: a two-page pager (encode, style) with synced tabs, bound to
 * whichever barcode element the label editor has selected. onPreInflate links the panel's own view
 * model to the editor view model. onViewCreated then builds the pager, registers click, page and
 * keyboard listeners, and starts observing the selection. Selecting a non-barcode element, or
 * tapping close, closes the panel. While the panel is open, keyboard events pad the pager bottom
 * by the keyboard height, and closing hides the keyboard and resets that padding.
 */
package app.label.panel;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.label.AppResources;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.label.databinding.LabelBarcodePanelFragmentBinding;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.vm.panel.BarcodePanelViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BarcodePanelFragment extends LabelPanelFragment<LabelBarcodePanelFragmentBinding> {

    public BarcodePanelViewModel viewModel;
    public KeyboardHelper keyboardHelper;

    public static BarcodePanelFragment newInstance(FragmentSwitcher fragmentHelper) {
        // The fresh BarcodePanelFragment is constructed before the call every time, even when the
        // switcher already holds one, and whichever fragment comes back is given the switcher as
        // its callback.
        BarcodePanelFragment fragment = NullFallback.firstNonNull((BarcodePanelFragment) fragmentHelper.findFragment(BarcodePanelFragment.class), new BarcodePanelFragment());
        fragment.setCallback(fragmentHelper);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Runs after super.onPreInflate so the base class setup comes first; the panel view model
        // is then handed labelEditViewModel.
        viewModel = getViewModelFromSelf(BarcodePanelViewModel.class);
        viewModel.setLabelEditViewModel(labelEditViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before setupListeners, which calls keyboardHelper.setListener and would
        // otherwise hit a null field.
        keyboardHelper = new KeyboardHelper(requireActivity());
        setupPager();
        setupListeners();
        observeSelectedElement();
    }

    private void setupPager() {
        ViewPager2 vpBarcodePanel = binding.vpBarcodePanel;
        // The adapter is hosted by this fragment, so both page fragments live under its child
        // fragment manager; position 0 is encoding and any other position is style, which with an
        // item count of 2 can only be position 1.
        vpBarcodePanel.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) return new BarcodeEncodeFragment();
                else return new BarcodeStyleFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // The two true flags keep tabs refreshed when the adapter changes and make tab taps scroll
        // smoothly; attach() is what actually links the tabs to the pager.
        new TabLayoutMediator(binding.tlTab, binding.vpBarcodePanel, true, true, BarcodePanelFragment::setTabText)
                .attach();
    }

    static void setTabText(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? AppResources.Strings.tabEncode : AppResources.Strings.tabStyle);
    }

    private void setupListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.vpBarcodePanel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // A keyboard opened on one page is dismissed whenever the user moves to the other
                // page.
                KeyboardUtils.hideKeyboard(requireActivity());
                // Re-measure the pager once the new page is in place
                binding.vpBarcodePanel.post(this::requestPagerLayout);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            private void requestPagerLayout() {
                binding.vpBarcodePanel.requestLayout();
            }
        });
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // Each keyboard callback does nothing while the panel is closed, so keyboard
                // changes then leave the pager padding alone.
                if (isOpened()) adjustPagerForKeyboard();
            }

            @Override
            public void onKeyboardHidden() {
                if (isOpened()) {
                    adjustPagerForKeyboard();
                    // Moving focus to the root view takes it off any text input once the keyboard
                    // goes away.
                    binding.rootView.requestFocus();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                if (isOpened()) adjustPagerForKeyboard();
            }
        });
    }

    private void observeSelectedElement() {
        labelEditViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementSelected);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.preventDoubleClick(view);
        close();
        // Clearing the editor selection after close means the element is deselected as well as the
        // panel dismissed.
        labelEditViewModel.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onElementSelected(LabelElement element) {
        // A null element also fails instanceof, so clearing the selection closes the panel; a
        // barcode element is handed to the view model and the pager returns to the encode page.
        if (element instanceof BarcodeElement) {
            viewModel.setBarcodeElement((BarcodeElement) element);
            binding.vpBarcodePanel.setCurrentItem(0);
        } else {
            close();
        }
    }

    // Pads the pager bottom so its content stays above the soft keyboard
    public final void adjustPagerForKeyboard() {
        // For example, a shown keyboard reporting 800 pixels gives 800 of bottom padding; once
        // hidden the padding drops to 0 whatever height was last reported.
        int keyboardHeight = keyboardHelper.isKeyboardShown() ? keyboardHelper.getKeyboardHeight() : 0;
        ClickUtil.setBottomPadding(binding.vpBarcodePanel, keyboardHeight);
    }

    @Override
    public void onCloseStart() {
        // Only when the keyboard is up is it hidden and the padding zeroed, before the base close
        // sequence runs.
        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(requireActivity());
            ClickUtil.setBottomPadding(binding.vpBarcodePanel, 0);
        }
        super.onCloseStart();
    }
}
