/*
 * Edits a grid-shaped schedule template whose text cells sit over a background image, and captures
 * the result as bitmaps for preview and print. initParams reads the group id and Schedule from the
 * intent and sets up both view models; onCreate then builds the grid, wires listeners, observes
 * cell data and sizes the layout once the frame has a width. Picking a cell loads its text into
 * the editor and opens the keyboard. Confirm writes the text back to editViewModel, and any click
 * on imageView2 clears the selection. Printing while the keyboard is open is held in scrollPending
 * until the keyboard has hidden.
 */
package com.landarix.template.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.ScheduleAdapter;
import app.image.ImageLoader;
import app.viewer.IntentFactory;
import app.pagecategory.PageCategoryEditPho;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.template.databinding.ScheduleActivityBinding;
import com.landarix.selvolia.model.entity.Bound;
import com.landarix.template.model.entity.Schedule;
import com.landarix.template.vm.ScheduleEditViewModel;
import com.landarix.template.vm.SchedulePrintViewModel;
import com.landarix.template.vm.TemplateEditViewModel;
import com.landarix.template.vm.TemplatePrintViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;
import java.util.Objects;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import font.TypefaceManager;

/**
 * Supplies the toolbar, the two view models and the bitmap callbacks to TemplateEditActivity, and
 * implements PageCategoryEditPho.
 */
@QAPMInstrumented
public class ScheduleActivity extends TemplateEditActivity<ScheduleActivityBinding> implements PageCategoryEditPho {

    /**
     * Extra key for the Schedule parcelable that createIntent stores and initParams reads back.
     */
    public static final String SCHEDULE_KEY = "schedule";
    public ScheduleEditViewModel editViewModel;
    public SchedulePrintViewModel printViewModel;
    public ScheduleAdapter adapter;
    public KeyboardHelper keyboardHelper;
    /**
     * Set by onPrintClick when it hides the keyboard. Cleared by onKeyboardHidden just before that
     * method calls setupFragment.
     */
    public boolean scrollPending;

    /**
     * Produces the two extras, "groupId" and SCHEDULE_KEY, that initParams requires; a missing
     * schedule makes initParams throw.
     */
    public static Intent createIntent(Context context, String groupId, Schedule schedule) {
        return IntentFactory.newIntent(context, ScheduleActivity.class, "groupId", groupId)
                .putExtra(SCHEDULE_KEY, schedule);
    }

    /**
     * Uses adapter, so it must run after setupRecycler has created it.
     */
    private void setListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        adapter.setOnSelectedListener(this::onCellSelected);
        binding.imageView2.setOnClickListener(this::onClearClick);
        binding.button.setOnClickListener(this::onConfirmClick);

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {

            @Override
            public void onKeyboardShown() {
                ensureSelectedCellVisible();
            }

            @Override
            public void onKeyboardHidden() {
                // Losing the keyboard ends editing: onClearClick sets the selection to -1, and
                // onCellSelected then hides the edit group.
                binding.imageView2.callOnClick();

                // printing was requested while the keyboard was open
                if (scrollPending) {
                    scrollPending = false;
                    setupFragment();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
            }
        });
    }

    private void observeData() {
        // Each emission replaces the adapter's whole data list through updateCells.
        editViewModel.getCellData().observe(this, this::updateCells);
    }

    /**
     * Scales the schedule's bounds to the measured frame width, then splits the grid height into
     * rows. Example: frame width 540 and bgBound width 1000, left 40 give scale 540 / 1080 = 0.5,
     * so the background gets left margin 20 and width 500.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void adjustLayoutSizes() {
        int measuredWidth = binding.frameLayout.getWidth();
        Schedule schedule = editViewModel.getSchedule();

        Bound bgBound = schedule.bgBound;
        float scale = measuredWidth / (bgBound.width + 2f * bgBound.left);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.imageView1.getLayoutParams();
        lp.leftMargin = (int) (scale * bgBound.left);
        lp.topMargin = (int) (scale * bgBound.top);
        lp.width = (int) (scale * bgBound.width);
        lp.height = (int) (scale * bgBound.height);
        binding.imageView1.setLayoutParams(lp);

        Bound editBound = schedule.editBound;
        // lp now refers to binding.recyclerView. Its height, set just below, is the basis for the row
        // heights.
        lp = (ViewGroup.MarginLayoutParams) binding.recyclerView.getLayoutParams();
        lp.leftMargin = (int) (scale * editBound.left);
        lp.topMargin = (int) (scale * editBound.top);
        lp.width = (int) (scale * editBound.width);
        lp.height = (int) (scale * editBound.height);
        binding.recyclerView.setLayoutParams(lp);

        int[] heights = new int[schedule.rowCount];
        // One 1dp line is left for each of the rowCount + 1 row borders. Example: height 300, 1dp
        // = 3px, 4 rows gives (300 - 15) / 4 = 71.25. With the carry the rows become 71, 72, 71,
        // 71, which sum to exactly 285.
        float averageHeight = (float) (lp.height - SystemBarUtils.dpToPx(1) * (schedule.rowCount + 1)) / schedule.rowCount;
        // carry the rounding remainder over to the next row so the rows fill the whole height
        float differ = 0f;
        for (int i = 0; i < schedule.rowCount; ++i) {
            float height = averageHeight + differ;
            heights[i] = Math.round(height);
            differ = height - heights[i];
        }
        adapter.setRowHeights(heights);
        // Rows that are already bound are rebound so they take the new heights.
        adapter.notifyDataSetChanged();

        // The grid is shown only after its row heights are known.
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void setupRecycler() {
        Schedule schedule = editViewModel.getSchedule();

        int spanCount = schedule.colCount;
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        // binding.recyclerView must already have a GridLayoutManager; the span count is the schedule's column
        // count.
        Objects.requireNonNull(layoutManager);
        layoutManager.setSpanCount(spanCount);
        adapter = new ScheduleAdapter(spanCount);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, text and selection updates redraw in place without change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        // The background image is loaded into imageView1, the view that adjustLayoutSizes
        // positions by bgBound.
        ImageLoader.load2(schedule.bgUrl, binding.imageView1);
        binding.editText.setTypeface(TypefaceManager.getTypeface());
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.onClick(v);
        // Calling setupFragment while the keyboard is still open is avoided: the call waits for
        // onKeyboardHidden.
        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this);
            scrollPending = true;
        }
        else {
            setupFragment();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives -1 when the selection is cleared. Any other value is a cell index into
     * editViewModel.
     */
    private void onCellSelected(Integer index) {
        if (index != -1) {
            binding.editText.setText(editViewModel.getCellText(index));
            binding.group.setVisibility(View.VISIBLE);
            if (!keyboardHelper.isKeyboardShown()) {
                // Once the keyboard opens, onKeyboardShown scrolls the cell into view, so no
                // scroll is needed here.
                KeyboardUtils.showKeyboard(binding.editText);
            }
            else {
                // The keyboard is already open, so no onKeyboardShown will follow. The short delay
                // gives the layout time to settle before the scroll position is measured.
                binding.recyclerView.postDelayed(this::ensureSelectedCellVisible, 100);
            }
        }
        else {
            binding.group.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(this);
        }
    }

    public final void ensureSelectedCellVisible() {
        // The selected index is used as a child position of binding.recyclerView. Nothing is done when
        // there is no selection (-1) or no cell is attached at that position.
        View cell = binding.recyclerView.getChildAt(adapter.getSelectedIndex());
        if (cell == null) {
            return;
        }

        // top of the cell relative to the scroll container
        int cellTop = cell.getTop();
        // Child tops are relative to their parents, so each ancestor's top is added until the
        // running total is relative to scrollView's content.
        ViewGroup cellParent = (ViewGroup) cell.getParent();
        // binding.scrollView must be an ancestor of the cell, because the walk stops only when it reaches
        // it.
        while (cellParent != binding.scrollView) {
            cellTop += cellParent.getTop();
            cellParent = (ViewGroup) cellParent.getParent();
        }
        int cellBottom = cellTop + cell.getHeight();

        int scrollTop = binding.scrollView.getScrollY();
        int scrollBottom = scrollTop + binding.scrollView.getHeight();

        // Keeps the cell at least 30dp inside the visible area. Example: scrollY 400, cellTop 420,
        // margin 90px gives delta 420 - 400 - 90 = -70, which scrolls up so the top sits 90px
        // below the edge. The bottom branch mirrors this.
        int margin = SystemBarUtils.dpToPx(30);
        if (cellTop < scrollTop + margin) {
            int delta = cellTop - scrollTop - margin;
            binding.scrollView.smoothScrollBy(0, delta);
        }
        else if (cellBottom > scrollBottom - margin) {
            int delta = cellBottom - scrollBottom + margin;
            binding.scrollView.smoothScrollBy(0, delta);
        }
    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        ClickUtil.onClick(v);
        adapter.setSelectedIndex(-1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.onClick(v);
        // The index is read before binding.imageView2 is clicked, because onClearClick sets the selection
        // to -1.
        int selIndex = adapter.getSelectedIndex();
        String value = binding.editText.getText().toString();
        // Stores the edited text for the chosen cell. Closing the editor then goes through the
        // same path as the clear button.
        editViewModel.setCellText(selIndex, value);
        binding.imageView2.callOnClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateCells(List cells) {
        // Cell data is passed through as a raw List; its element type is fixed by ScheduleAdapter.
        adapter.setData(cells);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // keyboardHelper must exist before setListeners registers on it and before any cell
        // selection queries it.
        keyboardHelper = new KeyboardHelper(this);
        setupRecycler();
        setListeners();
        observeData();

        // Posting delays sizing until frameLayout has been laid out; before that, getWidth would
        // return 0 and every computed size would be 0.
        binding.frameLayout.post(this::adjustLayoutSizes);

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void requestBitmap(Consumer<Bitmap> callback) {
        // Clears the selection first, so the grid is captured without the editor state. The
        // capture is posted so the grid redraws before editViewModel renders the frame.
        binding.imageView2.callOnClick();
        binding.recyclerView.post(() -> deliverPreviewBitmap(callback));
    }

    @Override
    public void onPreviewBitmap(Consumer<Bitmap> callback) {
        binding.imageView2.callOnClick();
        // Print mode stays on only until deliverPrintBitmap has captured the frame, and that
        // method switches it off again.
        adapter.setPrintMode(true);
        binding.recyclerView.post(() -> deliverPrintBitmap(callback));
    }

    public final void deliverPreviewBitmap(Consumer<Bitmap> callback) {
        // The bitmap from the edit view model goes to the caller with no post-processing.
        callback.accept(editViewModel.captureView(binding.frameLayout));
    }

    public final void deliverPrintBitmap(Consumer<Bitmap> callback) {
        callback.accept(printViewModel.captureView(binding.frameLayout));
        adapter.setPrintMode(false);
    }

    /**
     * The base class reads these three getters, so initParams must assign both view models before
     * they are used.
     */
    @Override
    public TemplatePrintViewModel getPrintViewModel() {
        return printViewModel;
    }

    @Override
    public ThemeToolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    public TemplateEditViewModel getEditViewModel() {
        return editViewModel;
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String groupId = intent.getStringExtra("groupId");
        // The Schedule is required. requireNonNull throws here rather than letting a later layout
        // step fail on a null template.
        Schedule template = intent.getParcelableExtra(SCHEDULE_KEY);
        Objects.requireNonNull(template);
        editViewModel = getViewModel(ScheduleEditViewModel.class);
        editViewModel.setup(groupId, template);
        printViewModel = getViewModel(SchedulePrintViewModel.class);
        // The print view model reads from editViewModel. The second slot is left null for this
        // template type.
        printViewModel.setViewModels(editViewModel, null);
    }

    /**
     * This and the lifecycle overrides below only bracket the super call with QAPM tracing
     * markers. Behaviour comes entirely from the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
