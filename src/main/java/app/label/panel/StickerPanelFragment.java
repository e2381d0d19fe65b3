/*
 * Sticker panel holding two pages in a ViewPager2 with swiping disabled: a sticker group page and
 * a style page. A radio tab group chooses the page, and page changes check the matching tab. The
 * panel's own StickerPanelViewModel is linked to the shared label edit view model. Selecting a
 * sticker hands it to that view model and shows the sticker page, while any other selection closes
 * the panel. The add button asks the edit view model for a new sticker, and closing also clears
 * the selection.
 */
package app.label.panel;

import app.common.FragmentSwitcher;

import res.R;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.label.databinding.LabelStickerPanelFragmentBinding;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.vm.panel.StickerPanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;
import app.image.TipViews;

public class StickerPanelFragment extends LabelPanelFragment<LabelStickerPanelFragmentBinding> {

    public StickerPanelViewModel stickerPanelViewModel;

    public static StickerPanelFragment newInstance(FragmentSwitcher switcher) {
        StickerPanelFragment fragment = NullFallback.firstNonNull(
                (StickerPanelFragment) switcher.findFragment(StickerPanelFragment.class),
                new StickerPanelFragment());
        fragment.setCallback(switcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Scoped to this fragment. The inherited labelEditViewModel is passed in after
        // super.onPreInflate has run.
        stickerPanelViewModel = getViewModelFromSelf(StickerPanelViewModel.class);
        stickerPanelViewModel.setLabelEditViewModel(labelEditViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupPager();
        bindListeners();
        observeSelection();
    }

    @Override
    public void onOpenStart() {
        // The add button is hidden while the label is folded and shown otherwise, each time the
        // panel opens.
        binding.ivAdd.setVisibility(labelEditViewModel.getLabel().isFold ? View.GONE : View.VISIBLE);
    }

    private void setupPager() {
        // With swiping off, the tabs and setCurrentItem calls are the only ways to change pages.
        // With two pages, an offscreen limit of 1 keeps the other page alive.
        binding.vpStickerPanel.setUserInputEnabled(false);
        binding.vpStickerPanel.setOffscreenPageLimit(1);

        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is the sticker group page and any other position is the style page;
                // getItemCount allows only 0 and 1.
                if (position == 0) {
                    return new StickerGroupFragment();
                } else {
                    return new StickerStyleFragment();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        binding.vpStickerPanel.setAdapter(adapter);
    }

    private void bindListeners() {
        binding.rgTab.setOnCheckedChangeListener(this::onTabChecked);
        binding.ivAdd.setOnClickListener(this::onAddClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.vpStickerPanel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // Syncs the tabs from the page. Checking a tab fires onTabChecked, but
                // RadioGroup.check returns early for an already-checked id, so the two-way sync
                // cannot loop.
                if (position == 0) {
                    binding.rgTab.check(R.id.rb_sticker);
                } else {
                    binding.rgTab.check(R.id.rb_style);
                }
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    private void observeSelection() {
        labelEditViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.handleClick(v);
        // Closes the panel first, then clears the selection in the shared view model.
        close();
        labelEditViewModel.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAddClick(View v) {
        ClickUtil.handleClick(v);
        // A refused sticker addition shows a tip and adds nothing.
        if (!labelEditViewModel.addSticker(requireContext())) {
            TipViews.showTipRes(R.string.edit_not_allowed);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onElementChanged(LabelElement element) {
        // A sticker selection updates the panel's element and returns to the sticker page, which
        // also checks the sticker tab. Null or any other element kind closes the panel.
        if (element instanceof StickerElement) {
            stickerPanelViewModel.setStickerElement((StickerElement) element);
            binding.vpStickerPanel.setCurrentItem(0);
        } else {
            close();
        }
    }

    @SensorsDataInstrumented
    private void onTabChecked(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        // Only the newly checked button acts: the sticker tab shows page 0 and any other tab shows
        // page 1.
        if (radioButton.isChecked()) {
            if (radioButton == binding.rbSticker) {
                binding.vpStickerPanel.setCurrentItem(0);
            } else {
                binding.vpStickerPanel.setCurrentItem(1);
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

}
