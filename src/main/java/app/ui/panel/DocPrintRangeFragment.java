/*
 * A slide-up panel for choosing which pages to print: all, current, or a custom range picked in a
 * RangeSelectDialog. State lives in selectType and selectedPages, a sorted set of zero-based page
 * indexes. onOpenStart reloads both from the activity's DocViewingViewModel each time the panel
 * opens. The three radio buttons are kept mutually exclusive by hand inside their change
 * listeners. The picker reports 1-based inclusive bounds, which selectRange converts. Confirming
 * passes the type and set to the SelectionListener. Twenty pages is the cap: non-custom selections
 * hold at most the first twenty, and "all" is usable only for documents of twenty pages or fewer.
 */
package app.ui.panel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.common.FragmentSwitcher;
import app.document.dialog.RangeSelectDialog;
import app.document2.Res;
import app.image.NullFallback;
import app.image.TipViews;
import app.style.ThemeStyle;
import com.landarix.document.databinding.DocPrintRangePanelFragmentBinding;
import com.landarix.document.vm.DocViewingViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import ui.fragment.SlidePanelFragment;

import java.util.TreeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DocPrintRangeFragment extends SlidePanelFragment<DocPrintRangePanelFragmentBinding> {

    /**
     * Created in initViews and then given a listener in bindListeners, so it is null before
     * onViewCreated runs.
     */
    public RangeSelectDialog pagePicker;

    private void applyIconTints() {
        binding.button.setBackgroundTintList(
                ContextCompat.getColorStateList(requireContext(), ThemeStyle.current().getBodyColor())
        );
        binding.radioOne.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeStyle.current().getIconPadding(), 0, 0, 0);
        binding.radioTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeStyle.current().getIconPadding(), 0, 0, 0);
        binding.radioThree.setCompoundDrawablesRelativeWithIntrinsicBounds(ThemeStyle.current().getIconPadding(), 0, 0, 0);
    }


    /**
     * The fresh instance is built as an argument on every call, even when the switcher already
     * holds a DocPrintRangeFragment to reuse. Either way the switcher becomes the fragment's
     * callback.
     */
    public static DocPrintRangeFragment create(FragmentManager fm, ViewGroup panelContainer) {
        FragmentSwitcher switcher = new FragmentSwitcher(fm, panelContainer);
        DocPrintRangeFragment fragment = NullFallback.firstNonNull(
                switcher.findFragment(DocPrintRangeFragment.class),
                new DocPrintRangeFragment()
        );
        fragment.setCallback(switcher);
        return fragment;
    }

    /**
     * Must run after initViews, because the last line dereferences pagePicker, which initViews
     * creates.
     */
    private void bindListeners() {
        binding.button.setOnClickListener(this::onConfirmClick);
        binding.radioOne.setOnCheckedChangeListener(this::onAllToggled);
        binding.radioTwo.setOnCheckedChangeListener(this::onCurrentToggled);
        binding.radioThree.setOnCheckedChangeListener(this::onCustomToggled);
        binding.label.setOnClickListener(this::onPickClick);
        pagePicker.setRangeChangeListener(this::selectRange);
    }

    private void initViews() {
        // Stops the framework from restoring the radios' checked state. Those restores would fire
        // the toggle listeners, while the selection is instead rebuilt from the view model in
        // onOpenStart.
        binding.radioOne.setSaveEnabled(false);
        binding.radioTwo.setSaveEnabled(false);
        binding.radioThree.setSaveEnabled(false);

        pagePicker = RangeSelectDialog.showRangeDialog(getChildFragmentManager(), 20);

        applyIconTints();
    }

    @Override
    public void onPreInflate() {
        // Runs before inflation, so viewModel is set before onOpenStart, updateSummary and
        // refreshSelectType dereference it.
        viewModel = getViewModelFromActivity(DocViewingViewModel.class);
    }

    @Override
    public void onCloseStart() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onOpenStart() {
        // Any mode other than custom fills the set with the first twenty indexes at most. A
        // 35-page document gives 0..19, and a 3-page one gives 0..2. Custom copies the view
        // model's saved pages. refreshSelectType then checks the matching radio, and updateSummary
        // writes the label.
        selectType = viewModel.getSelectType();
        selectedPages.clear();
        if (selectType != DocViewingViewModel.SelectType.CUSTOM) {
            int pageCount = viewModel.getPageCount();
            for (int i = 0; i < Math.min(pageCount, 20); i++) {
                selectedPages.add(i);
            }
        } else {
            selectedPages.addAll(viewModel.getSelectedPages());
        }

        refreshSelectType();

        updateSummary();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After a recreation with saved state, a panel that was open is closed. The close is
        // posted so that it runs after the view has been laid out.
        if (savedInstanceState != null) {
            if (isOpened()) {
                binding.rootView.post(this::dismissPanel);
            }
        }
    }

    public final void dismissPanel() {
        closeWith(false);
    }

    public DocViewingViewModel.SelectType selectType;
    /**
     * A TreeSet is used because updateSummary depends on ascending order to merge runs of
     * consecutive pages. The same instance is handed to the listener and then cleared on the next
     * open.
     */
    public final TreeSet<Integer> selectedPages = new TreeSet<>();
    public DocViewingViewModel viewModel;

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.checkClick(view);
        if (listener != null) {
            // Passes the live set, not a copy. A listener that keeps it will see it change when
            // the panel is opened again or a new range is picked.
            listener.onSelected(selectType, selectedPages);
        }
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onAllToggled(CompoundButton button, boolean checked) {
        // The radio is activated only when the document has at most twenty pages, as set in
        // refreshSelectType. If it is checked while inactive, it is unchecked again and a tip is
        // shown instead of changing selectType.
        if (!binding.radioOne.isActivated()) {
            binding.radioOne.setChecked(false);
            TipViews.showTipRes(Res.Strings.Fm);
        } else {
            if (checked) {
                selectType = DocViewingViewModel.SelectType.ALL;
                binding.radioTwo.setChecked(false);
                binding.radioThree.setChecked(false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    private void onCurrentToggled(CompoundButton button, boolean checked) {
        if (checked) {
            selectType = DocViewingViewModel.SelectType.CURRENT;
            // Each setChecked(false) fires that radio's own listener with checked false. For the
            // custom radio, that disables the range label.
            binding.radioOne.setChecked(false);
            binding.radioThree.setChecked(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    private void onCustomToggled(CompoundButton button, boolean checked) {
        if (checked) {
            selectType = DocViewingViewModel.SelectType.CUSTOM;
            binding.radioOne.setChecked(false);
            binding.radioTwo.setChecked(false);
            binding.label.setEnabled(true);
        }
        // Keeps the range label clickable only while the custom radio is checked.
        binding.label.setEnabled(checked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    private void onPickClick(View view) {
        ClickUtil.checkClick(view);
        // Clears the picker's previous choice and bounds it by the current page count before the
        // user picks again.
        pagePicker.resetSelection();
        pagePicker.reloadRange(viewModel.getPageCount());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void selectRange(int from, int to) {
        selectedPages.clear();
        // The picker's bounds are 1-based and inclusive. For example, from 3 and to 5 give indexes
        // 2, 3 and 4. When from is greater than to, the set stays empty.
        for (int i = from - 1; i < to; i++) {
            selectedPages.add(i);
        }
        updateSummary();
    }

    public final void updateSummary() {
        StringBuilder text = new StringBuilder();
        // For non-custom modes, the label shows the first twenty pages or fewer: "1~20" for 35
        // pages, "1~3" for 3, and just "1" for a page count of 0 or 1.
        if (selectType != DocViewingViewModel.SelectType.CUSTOM) {
            text.append("1");
            int pageCount = viewModel.getPageCount();
            if (pageCount > 1) {
                text.append("~").append(Math.min(pageCount, 20));
            }
        } else {
            // Merges runs of consecutive 1-based pages into "a~b" parts. For indexes {0,1,2,4}:
            // page 1 gives "1"; page 2 is consecutive and the text has no "~" yet, giving "1~2";
            // page 3 replaces the end of the run, giving "1~3"; page 5 follows a gap, giving
            // "1~3,5". An empty set leaves the label blank.
            int lastIndex = 0;
            for (Integer index : selectedPages) {
                int pageIndex = index + 1;
                if (text.length() == 0) {
                    text.append(pageIndex);
                } else if (pageIndex > lastIndex + 1) {
                    text.append(",").append(pageIndex);
                } else {
                    if (text.lastIndexOf("~") > text.lastIndexOf(",")) {
                        text.replace(text.lastIndexOf("~") + 1, text.length(), String.valueOf(pageIndex));
                    } else {
                        text.append("~").append(pageIndex);
                    }
                }
                lastIndex = pageIndex;
            }
        }
        binding.label.setText(text);
    }

    public final void refreshSelectType() {
        int pageCount = viewModel.getPageCount();
        // Activation is set before any radio is checked, so onAllToggled sees the current page
        // count. selectType must be non-null, because a switch on a null enum throws a
        // NullPointerException.
        binding.radioOne.setActivated(pageCount <= 20);
        switch (selectType) {
            case ALL:
                binding.radioOne.setChecked(true);
                break;
            case CURRENT:
                binding.radioTwo.setChecked(true);
                break;
            case CUSTOM:
                binding.radioThree.setChecked(true);
                break;
        }
    }


    // region interactions

    public SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {

        /**
         * Receives the panel's own selectedPages instance, holding zero-based indexes in ascending
         * order.
         */
        void onSelected(DocViewingViewModel.SelectType selectType, TreeSet<Integer> selectedPages);

        void onCancelled();
    }

    // endregion
}
