/*
 * Slide-up print settings panel that edits print side, concentration and which pages to print.
 * Every choice is written to the activity's enhance preview view model, and page-range changes are
 * reported to an optional SelectionListener. Three mutually exclusive labels choose all, current
 * or custom pages; the custom label opens a range dialog, and selectedPages holds zero-based
 * indexes for that choice. onOpenStart rebuilds selectedPages and the label states from the view
 * model each time the panel opens. The views and the range dialog are created in onCreateView, so
 * the click handlers and dialog callbacks assume it has already run.
 */
package app.ui.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.document.adapter.PageSelectAdapter;
import app.document.dialog.RangeSelectDialog;
import app.document2.Res;
import app.image.NullFallback;
import app.common.FragmentSwitcher;

import com.landarix.document.databinding.DocPrintSettingPanelFragmentBinding;
import com.landarix.document.vm.DocEnhancePreviewViewModel;
import com.landarix.document.vm.DocEnhancePreviewViewModel.SelectType;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.SlidePanelFragment;

import java.util.TreeSet;

public class PrintSettingPanelFragment extends SlidePanelFragment<DocPrintSettingPanelFragmentBinding> {

    public RangeSelectDialog pageSelector;
    public PageSelectAdapter adapter;

    public DocEnhancePreviewViewModel previewViewModel;

    /**
     * Optional; every notification checks it for null first.
     */
    public SelectionListener listener;

    /**
     * Zero-based page indexes kept in ascending order, which updateRangeText relies on when it
     * merges consecutive pages into runs.
     */
    public final TreeSet<Integer> selectedPages = new TreeSet<>();

    /**
     * The page-choice label that was selected before custom was tapped, kept so it can be restored
     * when the range dialog closes without a new range.
     */
    public View selectedView;

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPreInflate() {
        previewViewModel = getViewModelFromActivity(DocEnhancePreviewViewModel.class);
        previewViewModel.getPrintNumberLiveData().observe(getViewLifecycleOwner(), this::updatePageCount);
        previewViewModel.getConcentrationObjectLiveData().observe(getViewLifecycleOwner(), this::updateConcentrations);
        previewViewModel.getConcentrationLiveData().observe(getViewLifecycleOwner(), this::updateDisplayCount);
    }

    public final void updatePageCount(Integer integer) {
        binding.textView7.setText(integer + "");
        // The second button is enabled only when the count is above 1.
        binding.secondImage.setEnabled(integer > 1);
    }

    public final void updateConcentrations(MultipleConcentrationEntity.Concentrations concentrations) {
        // Concentration updates are dropped until onCreateView has built the adapter.
        if (adapter != null){
            adapter.updateConcentrations(concentrations);
        }
    }

    public final void updateDisplayCount(Integer integer ) {
        if (adapter != null) {
            adapter.updateConcentration(integer);
        }
    }

    public final void refreshPreview() {
        previewViewModel.requestPreview();
    }

    public void reloadPages() {
        // Only the list form of concentrations is reloaded here, and the preview request is posted
        // to the UI thread to run after at least 100 ms.
        if (previewViewModel.hasConcentrationList()) {
            adapter.setConcentrations(previewViewModel.getConcentrations());
            binding.textView1.postDelayed(this::refreshPreview, 100);
        }
    }

    public static PrintSettingPanelFragment newInstance(FragmentManager fm, ViewGroup container) {
        // Takes the panel that the switcher finds, or a new instance if it finds none, and
        // installs the switcher as its callback either way.
        FragmentSwitcher callback = new FragmentSwitcher(fm, container);
        PrintSettingPanelFragment fragment =
                NullFallback.firstNonNull(callback.findFragment(PrintSettingPanelFragment.class),
                        new PrintSettingPanelFragment());
        fragment.setCallback(callback);
        return fragment;
    }

    public interface SelectionListener {
        /**
         * Receives the current choice together with the shared selectedPages set itself, not a
         * copy of it.
         */
        void onSelectionChanged(SelectType selectType, TreeSet<Integer> allCustomSelectedPages);

        void onPanelClosed();

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must exist before listeners are bound, because bindListeners uses the pageSelector
        // and adapter that setupViews creates.
        setupViews();
        bindListeners();
        previewViewModel.requestPreview();
        return view;
    }

    private void bindListeners() {
        binding.firstImage.setOnClickListener(this::onDecreaseClick);

        binding.secondImage.setOnClickListener(this::onIncreaseClick);

        binding.textView5.setOnClickListener(this::onSingleSideClick);

        binding.textView6.setOnClickListener(this::onDoubleSideClick);

        binding.textView1.setOnClickListener(this::onAllPagesSelected);

        binding.textView2.setOnClickListener(this::onCurrentPageSelected);

        binding.textView3.setOnClickListener(this::onCustomClick);

        // Dismissing the range dialog runs onEventReceived, and confirming a range runs
        // selectPageRange.
        pageSelector.setOnDismissListener(this::onEventReceived);
        pageSelector.setRangeChangeListener(this::selectPageRange);

        adapter.setOnItemSelectedListener(this::onPageChanged);
    }

    private void setupViews() {
        // The range dialog goes into the child fragment manager, so it lives under this panel.
        pageSelector = RangeSelectDialog.showRangeDialog(getChildFragmentManager(), 20);

        adapter = new PageSelectAdapter();
        binding.recyclerView.setAdapter(adapter);

        // If the view model holds a list of concentrations, the adapter gets that list; otherwise
        // it gets the single value.
        if (previewViewModel.hasConcentrationList()) {
            adapter.setConcentrations(previewViewModel.getConcentrations());
        } else {
            adapter.setConcentration(previewViewModel.getConcentration());
        }

        if (previewViewModel.isDuplexSupported()) {
            binding.firstLayout.setVisibility(View.VISIBLE);
            // A side value of 1 shows single-sided, and any other value shows double-sided.
            if (previewViewModel.getPrintSide() == 1 ) {
                binding.textView5.setSelected(true);
                binding.textView6.setSelected(false);
                binding.textView4.setText(Res.string.print_single_side);
            } else {
                binding.textView6.setSelected(true);
                binding.textView5.setSelected(false);
                binding.textView4.setText(Res.string.print_double_side);
            }
        }

        // The extra settings row is hidden unless the view model allows it.
        if (!previewViewModel.isExtraSettingVisible()) {
            binding.secondLayout.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onCurrentPageSelected(View v) {
        // Selects the current-page label, clears the other two and resets the custom label text.
        binding.textView1.setSelected(false);
        binding.textView2.setSelected(true);
        binding.textView3.setSelected(false);
        if (listener != null) {
            listener.onSelectionChanged(SelectType.CURRENT, selectedPages);
        }
        updateRangeLabel(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateRangeText() {
        StringBuilder text = new StringBuilder();
        String pageText = getString(Res.string.custom_page_range);
        // Outside custom mode the label always shows 1 to min(pageCount, 20): 35 pages give
        // "(1~20)" and one page gives "(1)".
        if (previewViewModel.getSelectType() != SelectType.CUSTOM) {
            text.append(pageText)
                    .append("(")
                    .append("1");
            int pageCount = previewViewModel.getPageCount();
            if (pageCount > 1) {
                text.append("~").append(Math.min(pageCount, 20));
            }
            text.append(")");
        } else {
            // num holds the previous one-based page, so a page equal to num + 1 extends the
            // current run.
            int num = 0;
            for (Integer i : selectedPages) {
                int page = i + 1;
                // Worked example: indexes {0,1,2,4} become pages 1,2,3,5; page 1 opens "(1", 2
                // adds "~2", 3 rewrites that to "~3", and 5 starts ",5", giving "(1~3,5)".
                if (text.length() == 0) {
                    text.append(pageText).append("(").append(page);
                } else if (page > num + 1) {
                    text.append(",").append(page);
                } else {
                    // A '~' after the last ',' means the current run already has an end, which
                    // gets overwritten; otherwise the run gets its first '~'.
                    if (text.lastIndexOf("~") <= text.lastIndexOf(",")) {
                        text.append("~").append(page);
                    } else {
                        text.replace(text.lastIndexOf("~") + 1,
                                text.length(), String.valueOf(page));
                    }
                }
                num = page;
            }
            // An empty set in custom mode leaves the text as just ")".
            text.append(")");
        }
        binding.textView3.setText(text);
    }

    public final void updateRangeLabel(boolean custom) {
        // 更新范围标签
        if (custom) {
            updateRangeText();
        } else {
            // Choices other than custom show the bare label with no range.
            binding.textView3.setText(getString(Res.string.custom_page_range));
        }
    }

    @SensorsDataInstrumented
    private void onAllPagesSelected(View v) {
        binding.textView1.setSelected(true);
        binding.textView2.setSelected(false);
        binding.textView3.setSelected(false);
        if (listener != null) {
            listener.onSelectionChanged(SelectType.ALL, selectedPages);
        }
        updateRangeLabel(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void selectPageRange(int from, int to) {
        // from and to are one-based and inclusive, so 3 to 5 stores indexes 2, 3 and 4; a from
        // greater than to leaves the set empty.
        selectedPages.clear();
        for (int i = from - 1; i < to; i++) {
            selectedPages.add(i);
        }
        // The view model is switched to custom before the label is rebuilt, because
        // updateRangeText checks its select type.
        previewViewModel.setSelectType(SelectType.CUSTOM);
        updateRangeLabel(true);
        if (listener != null) {
            listener.onSelectionChanged(SelectType.CUSTOM, selectedPages);
        }
    }

    @SensorsDataInstrumented
    private void onDoubleSideClick(View v) {
        binding.textView6.setSelected(true);
        binding.textView4.setText(Res.string.print_double_side);
        binding.textView5.setSelected(false);
        // Re-applies all current settings with only the side changed, passing 3 for double-sided.
        previewViewModel.applyPrintSettings(previewViewModel.getPrintType(), previewViewModel.getPrintQuality(), previewViewModel.getPaperSpec(),
                3, previewViewModel.getPrintDirection());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSingleSideClick(View v) {
        binding.textView5.setSelected(true);
        binding.textView4.setText(Res.string.print_single_side);
        binding.textView6.setSelected(false);
        // Passes 1, the value setupViews reads as single-sided.
        previewViewModel.applyPrintSettings(previewViewModel.getPrintType(), previewViewModel.getPrintQuality(), previewViewModel.getPaperSpec(),
                1, previewViewModel.getPrintDirection());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onIncreaseClick(View v) {
        previewViewModel.previousPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDecreaseClick(View v) {
        previewViewModel.nextPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onOpenStart() {
        SelectType selectType = previewViewModel.getSelectType();
        // Rebuilt on every open: choices other than custom take the first min(pageCount, 20)
        // indexes, and custom copies the pages saved in the view model.
        selectedPages.clear();
        if (selectType != SelectType.CUSTOM) {
            int pageCount = previewViewModel.getPageCount();
            for (int i = 0; i < Math.min(pageCount, 20); i ++) {
                selectedPages.add(i);
            }
        } else {
            selectedPages.addAll(previewViewModel.getSelectedPages());
        }
        // Label states are set from the view model first, so the next line reads the fresh state
        // of the custom label.
        updateSelectionState();
        updateRangeLabel(binding.textView3.isSelected());
    }

    private void updateSelectionState() {
        binding.textView1.setSelected(false);
        binding.textView2.setSelected(false);
        binding.textView3.setSelected(false);
        // All three labels are cleared first, so only the one matching the select type ends up
        // selected.
        switch (previewViewModel.getSelectType()) {
            case ALL:
                binding.textView1.setSelected(true);
                break;
            case CURRENT:
                binding.textView2.setSelected(true);
                break;
            case CUSTOM:
                binding.textView3.setSelected(true);
                break;
        }
    }

    @SensorsDataInstrumented
    public final void onCustomClick(View view) {
        ClickUtil.onViewClicked(view);
        // Remembers which label was active before custom, checking current before all, so
        // onEventReceived can restore it.
        if (binding.textView2.isSelected()) {
            selectedView = binding.textView2;
        } else if (binding.textView1.isSelected()) {
            selectedView = binding.textView1;
        } else {
            selectedView = binding.textView3;
        }
        binding.textView1.setSelected(false);
        binding.textView2.setSelected(false);
        binding.textView3.setSelected(true);
        // Opens or refreshes the range dialog with the current page count.
        pageSelector.reloadRange(previewViewModel.getPageCount());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onPageChanged(int position) {
        // Sends the tapped item's concentration list or single value, matching the form the view
        // model holds.
        if (previewViewModel.hasConcentrationList()) {
            previewViewModel.selectConcentration(adapter.getSelectedItem().getConcentrations());
        } else {
            previewViewModel.applyConcentration(adapter.getSelectedItem().getConcentration());
        }
    }

    public final void onEventReceived(BaseDialogFragment fragment) {
        // There is nothing to restore if a range was confirmed or if custom was already the choice
        // before the dialog opened.
        if (pageSelector.isConfirmed()) {
            return;
        }
        if (selectedView == binding.textView3) {
            return;
        }

        // Otherwise the custom label text is reset and the earlier choice is selected again,
        // falling back to all pages when none was recorded.
        updateRangeLabel(false);
        binding.textView1.setSelected(false);
        binding.textView3.setSelected(false);
        binding.textView3.setSelected(false);
        if (selectedView != null) {
            selectedView.setSelected(true);
        } else {
            binding.textView1.setSelected(true);
        }
    }
}
