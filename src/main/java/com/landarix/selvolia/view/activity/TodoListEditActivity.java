package com.landarix.selvolia.view.activity;

import selvolia.adapter.TodoTextAdapter;

import app.textstyle.home.TextStylePanelFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.selvolia.databinding.TodoListEditActivityBinding;
import com.landarix.selvolia.model.entity.TodoList;
import com.landarix.selvolia.vm.TodoListEditViewModel;
import com.landarix.selvolia.vm.TodoListPrintViewModel;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.textstyle.vm.TextStylePanelViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import androidx.annotation.Nullable;

import res.R;

import app.image.TipViews;

@QAPMInstrumented
public class TodoListEditActivity extends BaseActivity<TodoListEditActivityBinding> {

    public static final String EXTRA_TODO_LIST = "todoList";

    public TodoListEditViewModel viewModel;
    public TextStylePanelViewModel styleViewModel;
    public TodoListPrintViewModel printViewModel;
    public TodoTextAdapter adapter;
    public KeyboardHelper keyboardHelper;
    /**
     * This animator is shared by the whole list, and its remove duration stays at zero except
     * during one animated deletion in onItemDelete.
     */
    public RecyclerView.ItemAnimator itemAnimator;
    public TextStylePanelFragment panel;
    public PagePreviewFragment printPanel;

    public static Intent createIntent(Context context, TodoList list) {
        return new Intent(context, TodoListEditActivity.class)
                .putExtra(EXTRA_TODO_LIST, list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        keyboardHelper = new KeyboardHelper(this);
        setupViews();
        bindListeners();
        observeViewModel();
        // Posting defers restoreState until after layout, because it reads the content frame's
        // width and height, and both are zero before the first layout pass.
        binding.rootView.post(() -> restoreState(savedInstanceState));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        TodoList todoList = getIntent().getParcelableExtra(EXTRA_TODO_LIST);
        viewModel = getViewModel(TodoListEditViewModel.class);
        viewModel.setTodoList(todoList);

        styleViewModel = getViewModel(TextStylePanelViewModel.class);
        printViewModel = getViewModel(TodoListPrintViewModel.class);
    }

    /**
     * Runs after layout. It sets the size ratio from the on-screen frame width against the
     * preview's physical width, places the list, applies the current size and refreshes spacing.
     * Only a fresh start (null bundle) adds the first empty row; a recreated activity skips that
     * step.
     */
    private void restoreState(Bundle bundle) {
        viewModel.updateSizeRatio(binding.contentFrame.getWidth(), printViewModel.getPreviewPhysicalWidth());
        updateLayoutBounds();
        applyFontSize();
        syncPanelHeight();
        if (bundle == null) {
            addItem();
        }
    }

    private void setupViews() {
        TodoList todoList = viewModel.getTodoList();

        binding.contentFrame.setBackgroundResource(todoList.frameRid);

        adapter = new TodoTextAdapter(todoList.iconRid, viewModel.getTextList());
        binding.recyclerView.setAdapter(adapter);

        itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        // With a zero duration, removals disappear at once by default.
        itemAnimator.setRemoveDuration(0);
        binding.recyclerView.setItemAnimator(itemAnimator);

        panel = TextStylePanelFragment.create(getSupportFragmentManager(), binding.fragmentContainer);
        panel.setCloseVisible(true);

        // prepareCapture is handed to the preview fragment as its capture hook, with a callback
        // that receives the page bitmaps.
        printPanel = PagePreviewFragment.findOrCreate(this, printViewModel, this::prepareCapture);
        printPanel.setFunctionCode("017");
        printPanel.setFunctionName("卡片纸");
    }

    private void bindListeners() {
        binding.contentFrame.setOnClickListener(this::onBackgroundClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);

        adapter.setListener(new TodoTextAdapter.TextItemListener() {
            @Override
            public void onItemDelete(int position) {
                // The style panel closes before the list changes, so it never styles a row that is
                // being removed.
                panel.close();
                viewModel.removeItem(position);
                // When the last row goes, the empty-state button appears and the removal is not
                // animated.
                if (viewModel.getTextList().isEmpty()) {
                    binding.button.setVisibility(View.VISIBLE);
                    adapter.notifyItemRemoved(position);
                } else {
                    // Animate only this removal, then switch the duration back to zero
                    long duration = new androidx.recyclerview.widget.DefaultItemAnimator().getRemoveDuration();
                    itemAnimator.setRemoveDuration(duration);
                    adapter.notifyItemRemoved(position);
                    // The library default remove duration is 120 ms, so the reset to zero is
                    // posted 240 ms later, after the animation has had time to finish.
                    binding.rootView.postDelayed(() -> itemAnimator.setRemoveDuration(0), duration * 2);
                }
                syncPanelHeight();
            }

            @Override
            public boolean onTextChange(int position, String text) {
                // The view model decides whether the new text still fits the RecyclerView. The
                // boolean goes back to the adapter, and false also shows the no-more-content tip.
                boolean replaced = viewModel.replaceItem(binding.recyclerView, position, text);
                if (replaced) {
                    syncPanelHeight();
                    return true;
                } else {
                    TipViews.showTipText(getString(R.string.toast_nomore_content));
                    return false;
                }
            }

            @Override
            public void onFocusGained() {
                panel.open();
            }
        });

        binding.button.setOnClickListener(this::onEmptyClick);

        panel.setListener(new TextStylePanelFragment.StylePanelListener() {
            @Override
            public void onConfirm(View view) {
                addItem();
            }

            @Override
            public boolean isTypefaceAvailable(Typeface typeface) {
                // A typeface is accepted only if the current rows still fit with it; otherwise the
                // tip is shown and false is returned.
                boolean fit = viewModel.checkFit(binding.recyclerView, typeface);
                if (!fit) {
                    TipViews.showTipText(getString(R.string.toast_nomore_content));
                }
                return fit;
            }

            @Override
            public void onSeekStop() {
                TipViews.showTipText(getString(R.string.toast_nomore_content));
            }
        });

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // If the keyboard opens while focus is not in an EditText, the adapter restores
                // its remembered selection.
                if (!(getCurrentFocus() instanceof EditText)) {
                    adapter.restoreSelection();
                }
            }

            @Override
            public void onKeyboardHidden() {
                // Hiding the keyboard clears focus, so no row stays in editing state.
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
            }
        });
    }

    private void observeViewModel() {
        // A size change re-runs applyFontSize, and a typeface change goes to applyTypeface.
        styleViewModel.getTextSizeLive().observe(this, v -> applyFontSize());
        styleViewModel.getCurrentTypefaceLiveData().observe(this, this::applyTypeface);
    }

    /**
     * Reads the raw size from the style view model and records it in the edit view model.
     * toTextSize then converts it into the text size the adapter applies.
     */
    public final void applyFontSize() {
        int size = styleViewModel.getTextSize();
        viewModel.setCurrentSize(size);
        adapter.setTextSize(viewModel.toTextSize(size));
    }

    public final void applyTypeface(Typeface typeface) {
        viewModel.setTypeface(typeface);
        adapter.setTypeface(typeface);
        // A new typeface changes text metrics, so the fit-based spacing is recomputed.
        syncPanelHeight();
    }

    public final void addItem() {
        // addEmptyItem returns false when no further row fits. Otherwise the row is appended, so
        // its index is size-1: two rows become three, and the new index is 2.
        if (viewModel.addEmptyItem(binding.recyclerView)) {
            binding.button.setVisibility(View.GONE);
            int newItemIndex = viewModel.getTextList().size() - 1;
            adapter.notifyItemInserted(newItemIndex);
            // Posted so that the inserted row's view exists before it is selected.
            binding.recyclerView.post(() -> selectItem(newItemIndex));
            syncPanelHeight();
        } else {
            TipViews.showTipText(getString(R.string.toast_nomore_content));
        }
    }

    /**
     * Selection is done by writing an empty string into the row through replaceItem; the fit
     * result is ignored here.
     */
    public final void selectItem(int position) {
        viewModel.replaceItem(binding.recyclerView, position, "");
    }

    public void syncPanelHeight() {
        // Called after every row, text or typeface change. findFitSize measures against the
        // RecyclerView, and its result is pushed to the style view model as letter spacing.
        int fitSize = viewModel.findFitSize(binding.recyclerView, 33);
        styleViewModel.setLetterSpacing(fitSize);
    }

    private void updateLayoutBounds() {
        TodoList todoList = viewModel.getTodoList();

        int totalWidth = binding.contentFrame.getWidth();
        int totalHeight = binding.contentFrame.getHeight();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.recyclerView.getLayoutParams();
        params.leftMargin = Math.round(totalWidth * todoList.left);
        params.topMargin = Math.round(totalHeight * todoList.top);
        params.width = Math.round(totalWidth * todoList.width);
        params.height = Math.round(totalHeight * todoList.height);
        binding.recyclerView.setLayoutParams(params);
    }

    @SensorsDataInstrumented
    private void onBackgroundClick(View v) {
        ClickUtil.handleClick(v);
        panel.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.handleClick(v);
        panel.close();
        printPanel.showPreview(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Puts the adapter into preview mode, then posts printCards so the rows redraw in that mode
     * before the capture.
     */
    private void prepareCapture(androidx.core.util.Consumer<List<Bitmap>> callback) {
        adapter.setPreview(true);
        binding.recyclerView.post(() -> printCards(callback));
    }

    public final void printCards(androidx.core.util.Consumer<List<Bitmap>> callback) {
        // The empty-state button is hidden while printTodoList reads the content frame. Its
        // earlier visibility and normal edit mode are restored as soon as that call returns.
        int orignalVisibility = binding.button.getVisibility();
        binding.button.setVisibility(View.GONE);
        printViewModel.printTodoList(this, binding.contentFrame, callback);
        adapter.setPreview(false);
        binding.button.setVisibility(orignalVisibility);
    }

    @SensorsDataInstrumented
    private void onEmptyClick(View v) {
        ClickUtil.handleClick(v);
        addItem();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The QAPM calls below report key and lifecycle events around each super call: begin
        // before, end after.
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
