package com.landarix.template.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import common.ToastUtils;
import app.login.CreditHelper;
import app.pagecategory.PageCategoryEditPho;
import res.R;
import app.template2.TodoListAdapter;
import app.textstyle.home.TextAdjustHomeFragment;
import app.viewer.IntentFactory;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.template.databinding.TodoListActivityBinding;
import com.landarix.selvolia.model.entity.Bound;
import com.landarix.template.model.entity.TodoList;
import com.landarix.template.vm.TemplateEditViewModel;
import com.landarix.template.vm.TemplatePrintViewModel;
import com.landarix.template.vm.TodoListEditViewModel;
import com.landarix.template.vm.TodoListPrintViewModel;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Objects;

import textstyle.TextStyle;

@QAPMInstrumented
public class TodoListActivity extends TemplateEditActivity<TodoListActivityBinding> implements PageCategoryEditPho {

    /**
     * Intent key shared by createIntent and initParams; the two must stay equal or the required
     * list is missing.
     */
    public static final String TODO_LIST_EXTRA = "todoList";

    public TodoListEditViewModel editViewModel;
    public TodoListPrintViewModel printViewModel;
    public TextAdjustHomeViewModel textAdjustViewModel;
    public TextAdjustHomeFragment popup;
    public TodoListAdapter adapter;
    public RecyclerView.ItemAnimator itemAnimator;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public KeyboardHelper keyboardHelper;

    @Override
    public void initParams() {
        final Intent intent = getIntent();
        final String groupId = intent.getStringExtra("groupId");
        final TodoList todoList = intent.getParcelableExtra(TODO_LIST_EXTRA);
        Objects.requireNonNull(todoList);
        editViewModel = getViewModel(TodoListEditViewModel.class);
        editViewModel.setTodoList(groupId, todoList);

        printViewModel = getViewModel(TodoListPrintViewModel.class);

        textAdjustViewModel = getViewModel(TextAdjustHomeViewModel.class);
        textAdjustViewModel.loadVipTypefaces();

        printViewModel.setViewModels(editViewModel, textAdjustViewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        keyboardHelper = new KeyboardHelper(this);

        initViews();
        bindListeners();
        observeViewModels();
        // Posting waits for layout so contentLayout has a real width; before that,
        // applyBackgroundLayout would divide into a zero scale. A new empty row is added only on a
        // fresh start, so a restored state does not gain an extra row.
        binding.contentLayout.post(() -> {
            applyBackgroundLayout();
            if (savedInstanceState == null) {
                refreshList();
            }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        adapter = new TodoListAdapter(editViewModel.getTodoList().editIconUrl, editViewModel.getTextList());
        binding.recyclerView.setAdapter(adapter);
        itemAnimator = new DefaultItemAnimator();
        // Removals start with no animation; onItemClicked turns it on only for a single delete.
        itemAnimator.setRemoveDuration(0);
        binding.recyclerView.setItemAnimator(itemAnimator);
        popup = TextAdjustHomeFragment.create(getSupportFragmentManager(), binding.panelContainer);
    }

    private void bindListeners() {
        setClickInterceptor(this::onEditVipGate);
        binding.toolbar.setOnPrintClickListener(this::onPrintClicked);
        binding.contentLayout.setOnClickListener(this::onCloseClicked);
        // Adapter callbacks forward edits to the edit view model, which owns the text list the
        // adapter was built with.
        adapter.setItemListener(new TodoListAdapter.ItemListener() {
            @Override
            public void onTextChanged(int position, String newText) {
                editViewModel.setTextAt(position, newText);
            }

            @Override
            public void onItemFocused() {
                popup.open();
            }

            @Override
            public void onItemClicked(int position) {
                // When the last row goes, the add button comes back and the removal stays instant.
                // Otherwise the remove animation borrows the move duration and is reset to zero
                // after twice that time, so later data changes are not animated.
                popup.close();
                editViewModel.removeTextAt(position);
                if (editViewModel.getTextList().isEmpty()) {
                    binding.addButton.setVisibility(View.VISIBLE);
                    adapter.notifyItemRemoved(position);
                } else {
                    final long animationDuration = itemAnimator.getMoveDuration();
                    itemAnimator.setRemoveDuration(animationDuration);
                    adapter.notifyItemRemoved(position);
                    binding.rootLayout.postDelayed(this::resetItemAnimator, 2 * animationDuration);
                }
            }

            private void resetItemAnimator() {
                itemAnimator.setRemoveDuration(0);
            }
        });
        binding.addButton.setOnClickListener(this::onResetClicked);
        // The style popup's add action appends a row just like the add button.
        popup.setTextAddListener(this::refreshList);

        // Hiding the keyboard clears focus so no row still looks active; showing it while no
        // EditText has focus asks the adapter to restore its selection.
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                final View involvedView = getCurrentFocus();
                if (involvedView != null) {
                    involvedView.clearFocus();
                }
            }

            @Override
            public void onKeyboardShown() {
                final View currentFocus = getCurrentFocus();
                if (!(currentFocus instanceof EditText)) {
                    adapter.refreshSelection();
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
            }
        });
    }

    @SensorsDataInstrumented
    private void onPrintClicked(View v) {
        ClickUtil.onClick(v);
        popup.close();
        // With a secure window the popup is closed first and the order page opens 150 ms later
        // instead of printing.
        if (textAdjustViewModel.isSecureWindow()) {
            mainHandler.postDelayed(this::showPrintVipDialog, 150L);
        } else {
            setupFragment();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        ClickUtil.onClick(v);
        popup.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onResetClicked(View v) {
        ClickUtil.onClick(v);
        refreshList();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A style change retypes every row, and a change of the secure flag reapplies the window flag.
     */
    private void observeViewModels() {
        textAdjustViewModel.getCurrentStyleLive().observe(this, unused -> applyModelState());
        textAdjustViewModel.getSecureWindow().observe(this, this::applyWindowState);
    }

    /**
     * Fits the template to the measured width. The scale treats the background's left offset as an
     * equal margin on both sides: width 1080, bgBound.left 40 and bgBound.width 1000 give 1080 /
     * 1080 = 1.0. The top and bottom images each reach the midline of the edit bound; with
     * bgBound.top 0, height 1600 and an edit bound at top 400, height 800, both are 800 units. The
     * edit area's margins are the gaps between the two bounds, and its height is capped at the
     * edit bound's height.
     */
    private void applyBackgroundLayout() {
        final int width = binding.contentLayout.getWidth();
        final TodoList todoList = editViewModel.getTodoList();
        final Bound bgBound = todoList.bgBound;
        final Bound editBound = todoList.editBound;
        final float scale = (float) width / (2 * bgBound.left + bgBound.width);
        final int topPadding = Math.round(bgBound.top * scale);
        final int holeX = Math.round(bgBound.left * scale);
        binding.contentLayout.setPadding(holeX, topPadding, holeX, topPadding);
        final float topHeight = editBound.top - bgBound.top + editBound.height / 2f;
        final float bottomHeight = bgBound.top + bgBound.height - editBound.top - editBound.height / 2f;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.topImage.getLayoutParams();
        lp.height = Math.round(topHeight * scale);
        binding.topImage.setLayoutParams(lp);
        lp = (ViewGroup.MarginLayoutParams) binding.bottomImage.getLayoutParams();
        lp.height = Math.round(bottomHeight * scale);
        binding.bottomImage.setLayoutParams(lp);
        ConstraintLayout.LayoutParams ll = (ConstraintLayout.LayoutParams) binding.editArea.getLayoutParams();
        ll.leftMargin = Math.round((editBound.left - bgBound.left) * scale);
        ll.topMargin = Math.round((editBound.top - bgBound.top) * scale);
        ll.rightMargin = Math.round((bgBound.left + bgBound.width - editBound.left - editBound.width) * scale);
        ll.bottomMargin = Math.round((bgBound.top + bgBound.height - editBound.top - editBound.height) * scale);
        ll.matchConstraintMaxHeight = Math.round(editBound.height * scale);
        binding.editArea.setLayoutParams(ll);
        // The thumbnail is requested at the top image's width, and the split uses the
        // template-space heights computed above.
        ImageLoader.loadBitmap(this, ImageUrlUtils.getThumbnailUrl(todoList.bgUrl, binding.topImage.getWidth()),
                bitmap -> splitBackgroundBitmap(bgBound, topHeight, bottomHeight, bitmap));
        adapter.setPrintAreaWidth(width);
        // The current membership state decides which style is loaded.
        textAdjustViewModel.loadVipStyle(CreditHelper.hasAnyMembership());
    }

    // Cuts the background into a top part, a one-pixel middle row to stretch and a bottom part
    public final void splitBackgroundBitmap(Bound bgBound, float topHeight, float bottomHeight, Bitmap bitmap) {
        // The bitmap is scaled by its own width against bgBound.width, not by the screen scale: a
        // 500 px wide image for a 1000 unit bound gives 0.5, so a topHeight of 800 becomes 400 px.
        // The middle strip is the single row at topPx, and the bottom strip is cut from the
        // image's lower edge. A null bitmap only shows a toast and leaves the images empty.
        if (bitmap != null) {
            final float scale = (float) bitmap.getWidth() / bgBound.width;
            final int topPx = Math.round(scale * topHeight);
            final int bottomPx = Math.round(scale * bottomHeight);
            final Bitmap top = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), topPx);
            final Bitmap middle = Bitmap.createBitmap(bitmap, 0, topPx, bitmap.getWidth(), 1);
            final Bitmap bottom = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - bottomPx, bitmap.getWidth(), bottomPx);
            binding.topImage.setImageBitmap(top);
            binding.middleImage.setImageBitmap(middle);
            binding.bottomImage.setImageBitmap(bottom);
        } else {
            ToastUtils.show(R.string.image_load_failed);
        }
    }

    /**
     * Hides the add button, appends an empty row and redraws the whole list. After the list has
     * laid out, the new row's text is set to "" again through updateItemAt.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshList() {
        binding.addButton.setVisibility(View.GONE);
        final int position = editViewModel.addEmptyText();
        adapter.notifyDataSetChanged();
        binding.recyclerView.post(() -> updateItemAt(position));
    }

    public final void updateItemAt(int position) {
        editViewModel.setTextAt(position, "");
    }

    @Override
    public ThemeToolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    public TemplatePrintViewModel getPrintViewModel() {
        return printViewModel;
    }

    @Override
    public TemplateEditViewModel getEditViewModel() {
        return editViewModel;
    }

    /**
     * The popup is created in initViews, so the null check covers a finish that comes before the
     * views exist.
     */
    @Override
    public void finish() {
        super.finish();
        if (popup != null) {
            popup.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            textAdjustViewModel.setVipSelected(CreditHelper.hasAnyMembership());
            textAdjustViewModel.updateSecureWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override reports to the performance monitor around the call to
        // super, keeping the monitor's begin and end calls paired.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPreviewBitmap(Consumer<Bitmap> callback) {
        applyModelState();
        adapter.setPreview(true);
        binding.recyclerView.post(() -> {
            final int resetVisibility = binding.addButton.getVisibility();
            binding.addButton.setVisibility(View.GONE);
            callback.accept(printViewModel.captureView(binding.contentLayout));
            adapter.setPreview(false);
            binding.addButton.setVisibility(resetVisibility);
        });
    }

    @Override
    public void requestBitmap(Consumer<Bitmap> callback) {
        popup.close();
        adapter.setPreview(true);
        binding.recyclerView.post(() -> {
            final int resetVisibility = binding.addButton.getVisibility();
            binding.addButton.setVisibility(View.GONE);
            callback.accept(printViewModel.captureView(binding.contentLayout));
            adapter.setPreview(false);
            binding.addButton.setVisibility(resetVisibility);
        });
    }

    /**
     * The style value can be whatever the live data last held; the adapter receives it as is.
     */
    public final void applyModelState() {
        final TextStyle textStyle = textAdjustViewModel.getCurrentStyleLive().getValue();
        adapter.setTypeface(textStyle);
    }

    /**
     * Returning true blocks the intercepted click. In that case the order page opens after the
     * same 150 ms delay used for printing.
     */
    private boolean onEditVipGate(View source) {
        popup.close();
        boolean locked = false;
        if (textAdjustViewModel.isSecureWindow()) {
            locked = true;
            mainHandler.postDelayed(this::showEditVipDialog, 150L);
        }
        return locked;
    }

    /**
     * The observed value is not used; the view model sets the window flag from its own state.
     */
    private void applyWindowState(Boolean secure) {
        textAdjustViewModel.applySecureFlag(getWindow());
    }

    /**
     * The order page for editing uses 41 and the one for printing uses 42, and both pass the
     * current typeface id.
     */
    private void showEditVipDialog() {
        openOrderPage(41, "\u6a21\u677f\u96c6\u5e02\u7f16\u8f91\u5668\u4e0b\u8f7dVIP\u7d20\u6750", "\u6a21\u677f\u96c6\u5e02",
                "\u5b57\u4f53", textAdjustViewModel.getTypefaceId());
    }

    private void showPrintVipDialog() {
        openOrderPage(42, "\u6a21\u677f\u96c6\u5e02\u7f16\u8f91\u5668\u6253\u5370VIP\u7d20\u6750", "\u6a21\u677f\u96c6\u5e02",
                "\u5b57\u4f53", textAdjustViewModel.getTypefaceId());
    }

    public static Intent createIntent(Context context, String templateTypeId, TodoList todoList) {
        return IntentFactory.newIntent(context, TodoListActivity.class, "groupId", templateTypeId)
                .putExtra(TODO_LIST_EXTRA, todoList);
    }
}
