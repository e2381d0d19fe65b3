/*
 * Edits the selected table element: its row and column counts, its outer border and inner line
 * styles, and their colors. Changes go through a table view model scoped to this fragment and
 * linked to the shared edit view model in onPreInflate, and the controls are filled from the
 * selected TableElement before listeners are attached. Tapping the border or line tab marks that
 * tab selected and slides in a style list inflated on first use; a chosen style goes to whichever
 * tab is selected. The list slides out on its back button or on a system back press, and closing
 * the panel also hides it if it is showing.
 */
package note.panel;

import app.note.config.ResourceIds;

import app.common.FragmentSwitcher;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.OnBackPressedCallback;

import com.landarix.note.databinding.FrameStyleListViewStubBinding;
import com.landarix.note.databinding.NoteTablePanelFragmentBinding;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.vm.NoteTablePanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.note.adapter.FrameStyleAdapter;

import androidx.annotation.NonNull;

import app.pagecategory.PageCategoryEditPho;

import app.image.NullFallback;

/**
 * 表格编辑面板
 */
public class TablePanelFragment extends NoteEditBaseFragment<NoteTablePanelFragmentBinding> implements PageCategoryEditPho {

    /**
     * Reuses the fragment the switcher already holds and creates one only when none is found; in
     * both cases its callback is pointed at the switcher.
     */
    public static TablePanelFragment newInstance(FragmentSwitcher switcher) {
        TablePanelFragment fragment = NullFallback.firstNonNull(
            switcher.findFragment(TablePanelFragment.class),
            new TablePanelFragment());
        fragment.setCallback(switcher);
        return fragment;
    }

    public NoteTablePanelViewModel viewModel;

    public FrameStyleListViewStubBinding styleListBinding;
    public FrameStyleAdapter styleAdapter;
    public OnBackPressedCallback onBackPressedCallback;

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // The view model belongs to this fragment but is given the shared edit view model, through
        // which its changes reach the selected element.
        viewModel = getViewModelFromSelf(NoteTablePanelViewModel.class);
        viewModel.setEditViewModel(editViewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Controls are filled before listeners are bound, so the check calls in applyAdjustments
        // do not send the colors back to the view model on creation.
        restoreState();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The style list belonged to the destroyed view; clearing it makes the next showStyleList
        // inflate a new one.
        styleListBinding = null;
    }

    @Override
    public void applyAdjustments() {
        // With nothing selected, the controls keep their current values.
        final TableElement tableElement = (TableElement) editViewModel.getSelectedElement();
        if (tableElement == null) {
            return;
        }

        // 行列数值
        setRowCount(tableElement.rowCount);
        setColumnCount(tableElement.colCount);

        // 边框样式和颜色
        binding.borderFrame.setFrameStyle(tableElement.borderStyle);
        // Only exact black and white select their own buttons; any other color, including the
        // 0xFF7F7F7F written by the gray button, shows as gray.
        switch (tableElement.borderColor) {
            case Color.BLACK:
                binding.borderColorGroup.check(ResourceIds.Id.rb_border_black);
                break;
            case Color.WHITE:
                binding.borderColorGroup.check(ResourceIds.Id.rb_border_white);
                break;
            default:
                binding.borderColorGroup.check(ResourceIds.Id.rb_border_gray);
                break;
        }

        // 行线样式和颜色
        binding.lineFrame.setFrameStyle(tableElement.lineStyle);
        switch (tableElement.lineColor) {
            case Color.BLACK:
                binding.lineColorGroup.check(ResourceIds.Id.rb_line_black);
                break;
            case Color.WHITE:
                binding.lineColorGroup.check(ResourceIds.Id.rb_line_white);
                break;
            default:
                binding.lineColorGroup.check(ResourceIds.Id.rb_line_gray);
                break;
        }
    }

    private void clearPlaceholder() {
    }

    private void restoreState() {
        applyAdjustments();
    }

    private void bindListeners() {
        binding.close.setOnClickListener(this::onClearFrameClick);

        binding.rowSubtract.setOnClickListener(this::onRowsMinusClick);
        binding.rowAdd.setOnClickListener(this::onRowsPlusClick);

        binding.colSubtract.setOnClickListener(this::onColsMinusClick);
        binding.colAdd.setOnClickListener(this::onColsPlusClick);

        binding.borderFrame.setOnClickListener(this::onBorderTabClick);
        binding.borderColorGroup.setOnCheckedChangeListener(this::onBorderColorChecked);

        binding.lineFrame.setOnClickListener(this::onLineTabClick);
        binding.lineColorGroup.setOnCheckedChangeListener(this::onLineColorChecked);
    }

    @SensorsDataInstrumented
    private void onClearFrameClick(View view) {
        ClickUtil.debounce(view);
        // Passing null clears the table's border style; the line style is left untouched.
        viewModel.setBorderStyle(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRowsMinusClick(View view) {
        ClickUtil.debounce(view);
        // changeRowCount takes a delta and returns the resulting count, which then sets the label
        // and the button limits.
        final int rows = viewModel.changeRowCount(-1);
        setRowCount(rows);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRowsPlusClick(View view) {
        ClickUtil.debounce(view);
        final int rows = viewModel.changeRowCount(1);
        setRowCount(rows);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onColsMinusClick(View view) {
        ClickUtil.debounce(view);
        final int cols = viewModel.changeColumnCount(-1);
        setColumnCount(cols);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onColsPlusClick(View view) {
        ClickUtil.debounce(view);
        final int cols = viewModel.changeColumnCount(1);
        setColumnCount(cols);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBorderTabClick(View view) {
        ClickUtil.debounce(view);
        // Selecting the tab tells showStyleList and onStyleSelected that border styles are being
        // edited; resetTabs clears it when the list closes.
        binding.borderFrame.setSelected(true);
        showStyleList();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onBorderColorChecked(RadioGroup group, int checkedId) {
        // The listener receives the id of the newly checked button, and the isChecked guard ends
        // early when that button is not checked; tracking is recorded on both paths.
        final RadioButton button = group.findViewById(checkedId);
        if (!button.isChecked()) {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }
        // Buttons are matched by view identity: the black button sets black, the gray button sets
        // 0xFF7F7F7F, and any other button sets white.
        if (button == binding.borderBlank) {
            viewModel.setBorderColor(Color.BLACK);
        } else if (button == binding.borderGray) {
            viewModel.setBorderColor(0xFF7F7F7F);
        } else {
            viewModel.setBorderColor(Color.WHITE);
        }

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @SensorsDataInstrumented
    private void onLineTabClick(View view) {
        ClickUtil.debounce(view);
        binding.lineFrame.setSelected(true);
        showStyleList();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLineColorChecked(RadioGroup group, int checkedId) {
        final RadioButton button = group.findViewById(checkedId);
        if (!button.isChecked()) {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }
        if (button == binding.lineBlank) {
            viewModel.setLineColor(Color.BLACK);
        } else if (button == binding.lineGray) {
            viewModel.setLineColor(0xFF7F7F7F);
        } else {
            viewModel.setLineColor(Color.WHITE);
        }

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * 设置行数
     *
     * @param rows 行数
     */
    public final void setRowCount(int rows) {
        // The buttons keep the count within 1..8: minus is disabled at 1 and plus at 8, so with 8
        // rows only minus stays enabled.
        binding.rowValue.setText(String.valueOf(rows));
        binding.rowSubtract.setEnabled(rows > 1);
        binding.rowAdd.setEnabled(rows < 8);
    }

    /**
     * 设置列数
     */
    public final void setColumnCount(int cols) {
        // Same 1..8 limits as setRowCount, applied to columns.
        binding.colValue.setText(String.valueOf(cols));
        binding.colSubtract.setEnabled(cols > 1);
        binding.colAdd.setEnabled(cols < 8);
    }

    /* --------------------------------------------------------------- */
    // 边框和行线的样式列表

    public final void hideStyleList() {
        if (styleListBinding == null) {
            return;
        }

        // Slides the list off to the right over 250ms; resetTabs runs only when the animation
        // ends, so the list stays visible while it moves.
        styleListBinding.rootView
            .animate()
            .translationX(SystemBarUtils.getScreenWidth())
            .setDuration(250L)
            .withEndAction(this::resetTabs)
            .start();

        // Back handling is switched off at once, so a back press during the slide goes to other
        // handlers.
        onBackPressedCallback.setEnabled(false);
    }

    public final void initStyleList() {
        // Inflating the ViewStub replaces it in the hierarchy, so this runs only while
        // styleListBinding is null, once per view.
        styleListBinding = FrameStyleListViewStubBinding.bind(binding.frameStyleList.inflate());
        // The adapter lists the view model's frame styles, and onStyleSelected and showStyleList
        // index that same list, so the positions match.
        styleAdapter = new FrameStyleAdapter(viewModel.getFrameStyles());
        styleListBinding.rvFrameStyleList.setAdapter(styleAdapter);

        styleListBinding.ivFrameStyleListBack.setOnClickListener(this::onStyleListBackClick);
        styleAdapter.setSelectionListener(this::onStyleSelected);

        // Created enabled, the callback is then switched by showStyleList and hideStyleList, so
        // back closes the list only while it is shown.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                hideStyleList();
            }
        };
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed. The enabled flag decides whether it handles back.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
    }

    @SensorsDataInstrumented
    public final void onStyleListBackClick(View view) {
        ClickUtil.debounce(view);
        hideStyleList();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onStyleSelected(int position) {
        // The style goes to the border if its tab is selected, otherwise to the line if that tab
        // is selected; with neither selected, the tap changes nothing.
        final TableElement.FrameStyle frameStyle = viewModel.getFrameStyles().get(position);

        if (binding.borderFrame.isSelected()) {
            binding.borderFrame.setFrameStyle(frameStyle);
            viewModel.setBorderStyle(frameStyle);
        } else if (binding.lineFrame.isSelected()) {
            binding.lineFrame.setFrameStyle(frameStyle);
            viewModel.setLineStyle(frameStyle);
        }
    }

    public final void onHideFinished(Runnable then) {
        // Hides the list only if it is visible, then runs the callback right away without waiting
        // for the slide to finish.
        if (styleListBinding != null) {
            if (styleListBinding.rootView.getVisibility() == View.VISIBLE) {
                hideStyleList();
            }
        }

        if (then != null) {
            then.run();
        }
    }

    public final void resetTabs() {
        // Runs at the end of the slide-out started by hideStyleList, which checked
        // styleListBinding before starting.
        styleListBinding.rootView.setVisibility(View.GONE);

        binding.borderFrame.setSelected(false);
        binding.lineFrame.setSelected(false);
    }

    public final void showStyleList() {
        if (styleListBinding == null) {
            initStyleList();
        }

        // The current style is read from the selected tab's frame, and its position in the style
        // list marks the adapter; a style not in the list gives -1.
        final TableElement.FrameStyle style;
        if (binding.borderFrame.isSelected()) {
            style = binding.borderFrame.getFrameStyle();
            styleListBinding.tvTitle.setText(ResourceIds.Strings.table_border_style);
        } else {
            style = binding.lineFrame.getFrameStyle();
            styleListBinding.tvTitle.setText(ResourceIds.Strings.table_line_style);
        }
        final int index = viewModel.getFrameStyles().indexOf(style);
        styleAdapter.updateSelection(index);

        final View root = styleListBinding.rootView;
        root.setVisibility(View.VISIBLE);
        // The list starts a full screen width to the right and slides to 0 over 250ms, mirroring
        // the slide-out in hideStyleList.
        root.setTranslationX(SystemBarUtils.getScreenWidth());
        root.animate()
            .translationX(0)
            .setDuration(250)
            .start();

        onBackPressedCallback.setEnabled(true);
    }

    @Override
    public void closeAnimated(Runnable endCallback) {
        // The panel closes through closeWithCallback, whose end callback hides the style list and
        // then runs endCallback.
        closeWithCallback(true, () -> onHideFinished(endCallback));
    }

    public void closePanel() {
        // Hiding keeps the fragment and its view attached instead of removing them.
        getParentFragmentManager().beginTransaction()
            .hide(this)
            .commit();
    }

    public void dismiss() {
        // Does the same hide as closePanel.
        getParentFragmentManager().beginTransaction()
            .hide(this)
            .commit();
    }
}
