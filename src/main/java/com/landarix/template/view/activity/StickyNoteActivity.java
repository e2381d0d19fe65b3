/*
 * Edits a sticky note, with styled text and brush strokes laid over a background image scaled to
 * the screen width. newIntent packs the group id and note, and initParams reads them back to build
 * the edit, print and text-style view models. onCreate then hides the editing views, wires the
 * listeners and observes the view models. After first layout, applyLayoutBounds sizes the views
 * and sets layoutReady, which gates the style fit check. Print and download capture the note area
 * as bitmaps. When the text-style view model reports a secure window, both instead schedule an
 * order page for the current typeface.
 */
package com.landarix.template.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.util.Consumer;

import app.image.ImageLoader;
import app.image.TipViews;
import app.login.CreditHelper;
import app.pagecategory.PageCategoryEditPho;
import app.text.SimpleTextWatcher;
import app.textstyle.home.TextAdjustHomeFragment;
import app.viewer.IntentFactory;
import res.R;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.template.databinding.StickyNoteActivityBinding;
import com.landarix.selvolia.model.entity.Bound;
import com.landarix.template.model.entity.StickyNote;
import com.landarix.template.view.widget.BrushDrawingView;
import com.landarix.template.vm.StickyNoteEditViewModel;
import com.landarix.template.vm.StickyNotePrintViewModel;
import com.landarix.template.vm.TemplateEditViewModel;
import com.landarix.template.vm.TemplatePrintViewModel;
import com.landarix.textstyle.view.widget.StyledEditText;
import com.landarix.textstyle.vm.TextAdjustHomeViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Objects;

import androidx.annotation.Nullable;

import textstyle.TextStyle;

@QAPMInstrumented
public class StickyNoteActivity extends TemplateEditActivity<StickyNoteActivityBinding>
    implements
    RadioGroup.OnCheckedChangeListener,
    PageCategoryEditPho {
    public static final String STICKY_NOTE_EXTRA = "stickyNote";
    /**
     * Writes groupId and the parcelable note under the same keys that initParams reads, so both
     * sides must change together.
     */
    public static Intent newIntent(Context context, String groupId, StickyNote note) {
        return IntentFactory.newIntent(context, StickyNoteActivity.class, "groupId", groupId)
            .putExtra(STICKY_NOTE_EXTRA, note);
    }

    /**
     * Bound to the main looper so the delayed VIP dialogs run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public StickyNoteEditViewModel editViewModel;
    public StickyNotePrintViewModel printViewModel;
    public TextAdjustHomeViewModel textAdjustViewModel;
    public TextAdjustHomeFragment panelController;
    public KeyboardHelper keyboardHelper;
    /**
     * Stays false until applyLayoutBounds has sized the edit text; until then applyEditStyle
     * applies any style without checking whether it fits.
     */
    public boolean layoutReady;
    /**
     * Set on the first stroke and never cleared in this class, so the brush controls are revealed
     * only once.
     */
    public boolean brushActive;

    // ---------- lifecycle ----------

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the text-style state untouched.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 1001) {
            // Only request code 1001 refreshes the membership selection and recomputes the
            // secure-window flag, which then reaches updateWindowTheme through the observer.
            textAdjustViewModel.setVipSelected(CreditHelper.hasAnyMembership());
            textAdjustViewModel.updateSecureWindow();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so the checked button is compared by identity
        // with each binding view below.
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        // If the found button is not checked, the event is still tracked but no size or mode is
        // changed.
        if (!radioButton.isChecked()) {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }

        if (radioButton == binding.graffitiLayout.radioButton1) {
            // Size buttons map to levels 1 to 3, which setBrushSizeLevel turns into stroke widths.
            editViewModel.setBrushSize(1);
        } else if (radioButton == binding.graffitiLayout.radioButton2) {
            editViewModel.setBrushSize(2);
        } else if (radioButton == binding.graffitiLayout.radioButton3) {
            editViewModel.setBrushSize(3);
        } else if (radioButton == binding.graffitiLayout.shapeRadio1) {
            // Mode 0 means drawing and mode 1 means erasing, as read by onBrushModeChanged.
            editViewModel.setBrushMode(0);
        } else if (radioButton == binding.graffitiLayout.shapeRadio2) {
            editViewModel.setBrushMode(1);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        QAPMTraceEngine.startTracing((getClass().getName()));
        super.onCreate(state);

        keyboardHelper = new KeyboardHelper(this);
        // The panel must exist before resetViews and setupListeners, since both call into it.
        panelController = TextAdjustHomeFragment.create(pageHelper(), binding.fragmentContainer);

        // The binding and the view models from initParams must exist by now, since these three
        // calls use both.
        resetViews();
        setupListeners();
        observeViewModels();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String groupId = intent.getStringExtra("groupId");
        StickyNote note = intent.getParcelableExtra(STICKY_NOTE_EXTRA);
        // A missing note extra fails fast with a NullPointerException, rather than later inside
        // applyLayoutBounds.
        Objects.requireNonNull(note);

        editViewModel = getViewModel(StickyNoteEditViewModel.class);
        editViewModel.setup(groupId, note);

        printViewModel = getViewModel(StickyNotePrintViewModel.class);

        textAdjustViewModel = getViewModel(TextAdjustHomeViewModel.class);
        textAdjustViewModel.loadFreeTypefaces();

        // Runs last, so the print view model receives both the edit and text-style view models
        // already created and set up.
        printViewModel.setViewModels(editViewModel, textAdjustViewModel);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, (getClass().getName()));
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns((getClass().getName()));
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns((getClass().getName()));
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted((getClass().getName()));
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped((getClass().getName()));
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // The null check covers a finish that comes before onCreate has created the panel.
        if (panelController != null) {
            panelController.close();
        }
    }

    // ---------- ViewModel observation ----------

    private void observeViewModels() {
        editViewModel.getBrushModeLive().observe(this, this::onBrushModeChanged);
        editViewModel.getBrushSizeLive().observe(this, this::setBrushSizeLevel);
        textAdjustViewModel.getCurrentStyleLive().observe(this, this::applyEditStyle);
        textAdjustViewModel.getSecureWindow().observe(this, this::updateWindowTheme);
    }

    private void onBrushModeChanged(Integer mode) {
        // Any mode other than 0 switches the brush view to its eraser; a null Integer would throw
        // on unboxing.
        if (mode == 0) {
            binding.brushDrawingView.setBrushDrawingMode(true);
        } else {
            binding.brushDrawingView.enableEraser();
        }
    }

    // ---------- Text editing state ----------

    private void showTextEditor(boolean keepDrawing) {
        StyledEditText editText = binding.editText;
        // Restores the cursor and visibility that hideTextEditor removed before a capture.
        editText.setCursorVisible(true);
        // Empty text was hidden for the capture, so it is only made visible again; non-empty text
        // instead gets anti-aliasing back when keepDrawing is true.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setVisibility(View.VISIBLE);
        } else if (keepDrawing) {
            editText.getPaint().setAntiAlias(true);
        }
    }

    private void hideTextEditor(boolean keepDrawing) {
        StyledEditText editText = binding.editText;
        // The cursor is hidden so it does not appear in the captured bitmap.
        binding.editText.setCursorVisible(false);
        // Empty text is made invisible for the capture; non-empty text stays visible, and with
        // keepDrawing its paint loses anti-aliasing until showTextEditor restores it.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setVisibility(View.INVISIBLE);
        } else if (keepDrawing) {
            editText.getPaint().setAntiAlias(false);
        }
    }

    public final void applyEditStyle(TextStyle style) {
        // Before layout is ready every style is applied as is; after that a style is applied only
        // if fitsHeight accepts it for the current edit text.
        if (!layoutReady || textAdjustViewModel.fitsHeight(binding.editText, style)) {
            binding.editText.applyStyle(style);
        } else {
            // A style that would overflow is rejected, and the view model is refreshed before the
            // out-of-bounds tip is shown.
            textAdjustViewModel.refresh();
            TipViews.showTipRes(R.string.text_out_of_bounds);
        }
    }

    public final void updateWindowTheme(Boolean secure) {
        // The Boolean argument is not read; the flag the view model holds is applied to this
        // window.
        textAdjustViewModel.applySecureFlag(getWindow());
    }

    public final void markLayoutReady() {
        layoutReady = true;
    }

    // ---------- Setup ----------

    private void setupListeners() {
        binding.graffitiLayout.imageView1.setOnClickListener(this::onPanelCloseClick);
        binding.frameLayout.setOnClickListener(this::onDoneClick);
        binding.toolsLayout.firstLayout.setOnClickListener(this::onTextEditClick);
        binding.toolsLayout.secondLayout.setOnClickListener(this::onPanelOpenClick);
        binding.graffitiLayout.imageView2.setOnClickListener(this::onUndoClick);
        binding.graffitiLayout.imageView3.setOnClickListener(this::onRedoClick);
        binding.graffitiLayout.dividerView.setOnClickListener(this::onPanelDismissClick);
        binding.graffitiLayout.radioGroup1.setOnCheckedChangeListener(this);
        binding.graffitiLayout.radioGroup2.setOnCheckedChangeListener(this);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        // onDownloadClick is registered as an interceptor, and its boolean result is returned to
        // that interceptor.
        setClickInterceptor(this::onDownloadClick);
        binding.editText.addTextChangedListener(new SimpleTextWatcher() {
            private String previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots the text and selection before every change so checkHeight can restore
                // them if the edit overflows.
                previousText = s.toString();
                selectionStart = binding.editText.getSelectionStart();
                selectionEnd = binding.editText.getSelectionEnd();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Posted so the check runs after the edit text has laid out the new text and its
                // Layout height is current.
                binding.editText.post(this::checkHeight);
            }

            // Reverts the last edit when the text no longer fits the note
            private void checkHeight() {
                // Before the first layout there is no Layout object to measure, so the edit is
                // kept.
                if (binding.editText.getLayout() == null) return;

                int height = binding.editText.getLayout().getHeight();
                int visibleHeight = binding.editText.getHeight();

                // For example, with the view 300 px high, an edit that grows the text layout to
                // 320 px is reverted.
                if (height > visibleHeight) {
                    // The watcher is detached during setText; otherwise the revert would trigger
                    // beforeTextChanged, overwrite the snapshot and post another check.
                    binding.editText.removeTextChangedListener(this);
                    binding.editText.setText(previousText);
                    binding.editText.setSelection(selectionStart, selectionEnd);
                    binding.editText.addTextChangedListener(this);
                    TipViews.showTipRes(R.string.text_out_of_bounds);
                }
            }
        });
        binding.brushDrawingView.setBrushViewChangeListener(new BrushDrawingView.BrushViewChangeListener() {
            @Override
            public void onDrawingStarted() {
                if (!brushActive) {
                    brushActive = true;
                    showBrushControls();
                }
            }

            @Override
            public void onStrokeAdded(BrushDrawingView brushDrawingView) {
                // A new stroke enables undo and disables redo, so after drawing there is nothing
                // left to redo.
                binding.graffitiLayout.imageView2.setEnabled(true);
                binding.graffitiLayout.imageView3.setEnabled(false);
            }

            @Override
            public void onStrokeRemoved(BrushDrawingView brushDrawingView) {
                // Removing a stroke makes redo available; undo's own enabled state is set by
                // onUndoClick.
                binding.graffitiLayout.imageView3.setEnabled(true);
            }

            @Override
            public void onDrawingStopped() {
            }
        });

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                // Whenever the keyboard is hidden, the edit text gives up focus.
                binding.editText.clearFocus();
            }

            @Override
            public void onKeyboardHeightChanged(int distance) {
            }
        });

        // Dismissing the panel ends text editing, which also calls close on the panel again.
        panelController.setDismissListener(() -> setTextEditingEnabled(false));
    }

    private void resetViews() {
        // Starts with text editing off and brush tools hidden, whatever state the layout XML
        // declares.
        setTextEditingEnabled(false);
        setBrushToolsVisible(false);

        // Posted because the frame layout has no width until it has been measured.
        binding.frameLayout.post(this::applyLayoutBounds);
    }

    // Scales the note's bounds to the on-screen width
    private void applyLayoutBounds() {
        int canvasWidth = binding.frameLayout.getWidth();
        StickyNote note = editViewModel.getNote();

        Bound bgBound = note.bgBound;
        // The width is divided by the background width plus its left margin counted twice, so
        // equal margins on both sides fill the canvas. For example, canvasWidth 1080, width 500
        // and left 20 give 1080 / 540 = 2.0.
        float scale = canvasWidth / (bgBound.width + bgBound.left * 2f);

        ViewGroup.MarginLayoutParams bgParams = (ViewGroup.MarginLayoutParams) binding.imageView.getLayoutParams();
        bgParams.leftMargin = (int) (bgBound.left * scale);
        bgParams.topMargin = (int) (bgBound.top * scale);
        bgParams.width = (int) (bgBound.width * scale);
        bgParams.height = (int) (bgBound.height * scale);
        binding.imageView.setLayoutParams(bgParams);
        // The thumbnail is requested at the scaled pixel width, for example 1000 px when the scale
        // is 2.0.
        ImageLoader.load2(ImageUrlUtils.getThumbnailUrl(note.bgUrl, bgParams.width), binding.imageView);

        // The edit bound uses the background scale, so the text area keeps its position relative
        // to the background.
        Bound editBound = note.editBound;
        ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) binding.editText.getLayoutParams();
        editParams.leftMargin = (int) (editBound.left * scale);
        editParams.topMargin = (int) (editBound.top * scale);
        editParams.width = (int) (editBound.width * scale);
        editParams.height = (int) (editBound.height * scale);
        binding.editText.setLayoutParams(editParams);

        // The brush view gets the same bounds as the edit text, so strokes and text cover one
        // area.
        ViewGroup.MarginLayoutParams brushParams = (ViewGroup.MarginLayoutParams) binding.brushDrawingView.getLayoutParams();
        brushParams.leftMargin = (int) (editBound.left * scale);
        brushParams.topMargin = (int) (editBound.top * scale);
        brushParams.width = (int) (editBound.width * scale);
        brushParams.height = (int) (editBound.height * scale);
        binding.brushDrawingView.setLayoutParams(brushParams);

        binding.editText.setPrintAreaWidth(canvasWidth);

        // The VIP style is loaded only after the views are sized, so the style reaches
        // applyEditStyle while layoutReady is still false and skips the fit check.
        textAdjustViewModel.loadVipStyle(CreditHelper.hasAnyMembership());

        // Posted after the new layout params are queued, so later styles are checked against the
        // resized edit text.
        binding.editText.post(this::markLayoutReady);
    }

    // ---------- Brush UI ----------

    public final void setBrushToolsVisible(boolean visible) {
        // INVISIBLE keeps the panel's space in the layout, so showing and hiding it does not shift
        // the note.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        binding.graffitiLayout.colorLayout.setVisibility(visibility);

        if (visible) {
            // Showing the tools re-publishes the checked size, which leads to setBrushSizeLevel
            // and updateBrushMode re-applying the draw or erase mode.
            updateBrushSize();
        } else {
            // Hiding the tools turns drawing off, so touches no longer add strokes.
            binding.brushDrawingView.setBrushDrawingMode(false);
        }
    }

    public final void setTextEditingEnabled(boolean editing) {
        if (editing) {
            binding.editText.setEnabled(true);
            binding.editText.setVisibility(View.VISIBLE);
            // The hint is set only for empty text, so existing text is never covered.
            if (TextUtils.isEmpty(binding.editText.getText())) {
                binding.editText.setHint(R.string.sticky_note_input_hint);
            }
            panelController.open();
        } else {
            binding.editText.setEnabled(false);
            // Disabled text stays visible when it has content; only an empty field is hidden.
            if (TextUtils.isEmpty(binding.editText.getText())) {
                binding.editText.setVisibility(View.INVISIBLE);
            }
            panelController.close();
        }
    }

    public final void updateBrushSize() {
        // Checks size 3, then 2, and falls back to level 1 when radioButton1 or no button is
        // checked.
        if (binding.graffitiLayout.radioButton3.isChecked()) {
            editViewModel.setBrushSize(3);
        } else if (binding.graffitiLayout.radioButton2.isChecked()) {
            editViewModel.setBrushSize(2);
        } else {
            editViewModel.setBrushSize(1);
        }
    }

    public final void setBrushSizeLevel(Integer level) {
        float size;
        // Switching on the Integer unboxes it, so a null level would throw; levels outside 1 to 3
        // give size 0.
        switch (level) {
            case 1:
                size = SystemBarUtils.dpToPxFloat(1.6f);
                break;
            case 2:
                size = SystemBarUtils.dpToPxFloat(3.3f);
                break;
            case 3:
                size = SystemBarUtils.dpToPxFloat(5f);
                break;
            default:
                size = 0f;
        }
        binding.brushDrawingView.setBrushSize(size);
        // Eraser and brush share one width, so changing the level resizes both.
        binding.brushDrawingView.setBrushEraserSize(size);
        // Re-asserting the mode lets onBrushModeChanged switch the view back into drawing or
        // eraser mode after the size change.
        updateBrushMode();
    }

    public final void updateBrushMode() {
        // Only shapeRadio2 selects the eraser; any other state falls back to drawing mode 0.
        if (binding.graffitiLayout.shapeRadio2.isChecked()) {
            editViewModel.setBrushMode(1);
        } else {
            editViewModel.setBrushMode(0);
        }
    }

    public final void showBrushControls() {
        binding.graffitiLayout.contentLayout.setVisibility(View.VISIBLE);
    }

    // ---------- Preview / capture ----------

    @Override
    public void onPreviewBitmap(Consumer<Bitmap> callback) {
        // The editor is hidden and the callback runs synchronously before it is shown again, so
        // the callback receives a bitmap without cursor or empty field.
        hideTextEditor(true);
        Bitmap bitmap = printViewModel.captureView(binding.frameLayout);
        callback.accept(bitmap);
        showTextEditor(true);
    }

    @Override
    public void requestBitmap(Consumer<Bitmap> callback) {
        hideTextEditor(false);
        // Unlike the preview, which captures through the print view model, this uses the edit view
        // model and leaves anti-aliasing unchanged.
        Bitmap bitmap = editViewModel.captureView(binding.frameLayout);
        callback.accept(bitmap);
        showTextEditor(false);
    }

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

    // ---------- Click handlers ----------

    @SensorsDataInstrumented
    private void onPanelCloseClick(View v) {
        ClickUtil.handleClick(v);
        setBrushToolsVisible(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDoneClick(View v) {
        ClickUtil.handleClick(v);
        setTextEditingEnabled(false);
        setBrushToolsVisible(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTextEditClick(View v) {
        ClickUtil.handleClick(v);
        setTextEditingEnabled(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPanelOpenClick(View v) {
        ClickUtil.handleClick(v);
        setBrushToolsVisible(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUndoClick(View v) {
        ClickUtil.handleClick(v);
        // The undo button stays enabled only while undo reports success, so it greys out once undo
        // returns false.
        v.setEnabled(binding.brushDrawingView.undo());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRedoClick(View v) {
        ClickUtil.handleClick(v);
        // The redo button follows the same rule through the result of redo.
        v.setEnabled(binding.brushDrawingView.redo());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPanelDismissClick(View v) {
        ClickUtil.handleClick(v);
        setBrushToolsVisible(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.handleClick(v);
        // With a secure window, printing is replaced by closing the panel and showing the order
        // dialog 150 ms later; setupFragment is not reached.
        if (textAdjustViewModel.isSecureWindow()) {
            panelController.close();
            mainHandler.postDelayed(this::showPrintVipDialog, 150L);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            if (panelController.isOpened()) {
                panelController.close();
            }
            // setupFragment runs only after any open panel has been closed.
            setupFragment();
        }
        // Each path records the click exactly once, the early return recording it before leaving.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showPrintVipDialog() {
        // The order page receives code 42, fixed label strings and the current typeface id.
        openOrderPage(
            42,
            "模板集市编辑器打印VIP素材",
            "模板集市",
            "字体",
            textAdjustViewModel.getTypefaceId());
    }

    public final boolean onDownloadClick(View v) {
        if (panelController.isOpened()) {
            panelController.close();
        }
        // Returns true, meaning the download is held back, only when a VIP dialog has been
        // scheduled; otherwise it returns false.
        boolean secure = textAdjustViewModel.isSecureWindow();
        if (secure) {
            mainHandler.postDelayed(this::showDownloadVipDialog, 150L);
        }
        return secure;
    }

    private void showDownloadVipDialog() {
        // Matches the print dialog except for code 41 and its own label.
        openOrderPage(
            41,
            "模板集市编辑器下载VIP素材",
            "模板集市",
            "字体",
            textAdjustViewModel.getTypefaceId());
    }
}
