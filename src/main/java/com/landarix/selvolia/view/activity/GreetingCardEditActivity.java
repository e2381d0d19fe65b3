/*
 * Lets the user type a greeting card's message over its background image, keep that text inside
 * the card's edit area, and then save the card as an image or print it. The card arrives as a
 * parcelable extra and goes to the edit view model, and the print view model is linked to that
 * edit model. After the first layout pass, the frame width sets the scale and the edit box is
 * sized and placed from the card's bounds. Only then does layoutReady turn true, which gates the
 * overflow checks and the style updates. Saving and printing both call disableEditing before the
 * frame is captured or handed off, and enableEditing after.
 */
package com.landarix.selvolia.view.activity;

import app.textstyle.home.TextStylePanelFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import app.image.ImageLoader;
import app.image.TipViews;
import res.R;
import app.text.SimpleTextWatcher;

import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.selvolia.databinding.GreetingCardEditActivityBinding;
import com.landarix.selvolia.model.entity.Bound;
import com.landarix.selvolia.model.entity.GreetingCard;
import com.landarix.selvolia.vm.GreetingCardEditViewModel;
import com.landarix.selvolia.vm.GreetingCardPrintViewModel;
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

import androidx.annotation.Nullable;

@QAPMInstrumented
public class GreetingCardEditActivity extends BaseActivity<GreetingCardEditActivityBinding> {

    /**
     * Intent extra key under which createIntent stores the card and initParams reads it back.
     */
    public static final String editNoteDetails = "greetingCard";

    public GreetingCardEditViewModel editViewModel;
    public TextStylePanelViewModel styleViewModel;
    public GreetingCardPrintViewModel printViewModel;

    public TextStylePanelFragment stylePanel;
    public PagePreviewFragment printDialog;
    public ThemePermissionHelper permissionHelper;
    public KeyboardHelper keyboardHelper;
    public ImageView saveButton;

    /**
     * Cursor end recorded when the edit box loses focus, so the cursor can return to the same spot
     * when the keyboard reappears.
     */
    public int lastSelectionEnd;
    /**
     * False until onLayoutReady runs after the first bounds update. Until then, text changes skip
     * the overflow check and size or typeface changes from the style panel are ignored.
     */
    public boolean layoutReady;

    public static Intent createIntent(Context context, GreetingCard card) {
        return new Intent(context, GreetingCardEditActivity.class)
                .putExtra(editNoteDetails, card);
    }

    @Override
    public void initParams() {
        GreetingCard card = getIntent().getParcelableExtra(editNoteDetails);
        editViewModel = getViewModel(GreetingCardEditViewModel.class);
        editViewModel.setCard(card);
        styleViewModel = getViewModel(TextStylePanelViewModel.class);
        printViewModel = getViewModel(GreetingCardPrintViewModel.class);
        // Must follow the edit model's creation on the line above, because the print model is
        // handed that instance.
        printViewModel.setEditViewModel(editViewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Below Android 13, saving goes through the storage permission helper. On newer versions
        // the helper stays null and onSaveClick never touches it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(
                    this, false, ThemePermissionHelper.Type.STORAGE);
        }

        initViews();
        bindListeners();
        observeViewModels();

        // Posted so the frame and edit views have measured widths when onFirstLayout reads them.
        // The saved state is captured so that restored focus can be cleared.
        binding.rootLayout.post(() -> onFirstLayout(savedInstanceState));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        saveButton = binding.toolbar.addMenuIcon(R.drawable.saveIcon);
        ImageLoader.load2(editViewModel.getCard().bgUrl, binding.imageView);
        stylePanel = TextStylePanelFragment.create(pageHelper(), binding.fragmentContainer);
        keyboardHelper = new KeyboardHelper(this);
        // onPrintSelected is the callback run when printing is chosen in the preview.
        printDialog = PagePreviewFragment.findOrCreate(this, printViewModel, this::onPrintSelected);
        printDialog.setFunctionCode("017");
        printDialog.setFunctionName("卡片纸");
    }

    /**
     * 绑定事件监听。
     */
    private void bindListeners() {
        binding.frameLayout.setOnClickListener(this::onCloseClick);
        saveButton.setOnClickListener(this::onSaveClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);

        binding.editText.setOnFocusChangeListener(this::onEditFocusChange);
        // Rejects any edit that pushes the text past the edit box. The text and selection are
        // remembered before each change and put back when the new text no longer fits.
        binding.editText.addTextChangedListener(new SimpleTextWatcher() {
            private final EditText editText = binding.editText;
            //在编辑框内容变化前保存原来的内容、光标位置和选中的文本
            private String previousText; //原来的内容
            private int selectionStart; //光标位置
            private int selectionEnd; //选中位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            }

            @Override
            public void afterTextChanged(Editable s) {
                //布局完成前不检查文字是否溢出
                if (!layoutReady) {
                    // Before the first layout the box has no final size, so fit cannot be judged.
                    return;
                }

                //计算文本是否超出编辑框
                int fontSize = styleViewModel.getTextSize();
                Typeface typeface = styleViewModel.getCurrentTypeface();
                // Checks the new text against the box at the panel's current font size and
                // typeface.
                boolean isTextInside = editViewModel.fitsWithin(editText, fontSize, typeface);
                //如果文本在编辑框内则按照要求自适应文本
                if (isTextInside) {
                    // The text fits, so the fitted size and letter spacing are recomputed for the
                    // new content.
                    applyEditStyle();
                    return;
                }
                //恢复编辑框原来位置的文本和光标状态
                editText.removeTextChangedListener(this);
                editText.setText(previousText);
                editText.setSelection(selectionStart, selectionEnd);
                editText.addTextChangedListener(this);

                TipViews.showTipRes(R.string.textOverflow);
            }
        });

        stylePanel.setListener(new TextStylePanelFragment.StylePanelListener() {
            @Override
            public void onSeekStop() {
                TipViews.showTipRes(R.string.textOverflow);
            }

            @Override
            public boolean isTypefaceAvailable(Typeface newTypeface) {
                int fontSize = styleViewModel.getTextSize();
                boolean isTextInside = editViewModel.fitsWithin(
                        binding.editText, fontSize, newTypeface);
                if (!isTextInside) {
                    TipViews.showTipRes(R.string.textOverflow);
                }
                return isTextInside;
            }
        });

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int newHeight) {
            }

            @Override
            public void onKeyboardShown() {
                // When the keyboard appears while another view has focus, focus moves to the edit
                // box and the cursor goes back to the position saved when focus was last lost.
                View view = getCurrentFocus();
                if (view != binding.editText) {
                    binding.editText.requestFocus();
                    binding.editText.setSelection(lastSelectionEnd);
                }
            }

            @Override
            public void onKeyboardHidden() {
                // Clearing focus here triggers onEditFocusChange with false, which records
                // lastSelectionEnd.
                View view = getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
            }
        });
    }

    /**
     * 关闭文字样式面板。
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.checkClick(view);
        stylePanel.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        ClickUtil.checkClick(view);
        // Below Android 13 the capture waits for the permission result, and onPermissionResult
        // saves only when permission is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.request(this::onPermissionResult);
        } else {
            saveCardImage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.checkClick(view);
        stylePanel.close();
        printDialog.showPreview(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 执行打印。
     */
    private void onPrintSelected(Consumer callback) {
        // Hides the edit-box look so it is not printed, then restores it. Passing true also turns
        // text anti-aliasing off and back on around the print.
        disableEditing(true);
        printViewModel.printPage(this, binding.frameLayout, callback);
        enableEditing(true);
    }

    /**
     * 启用卡片文本编辑功能。
     */
    public final void enableEditing(boolean adjustAntiAlias) {
        EditText editText = binding.editText;
        // An empty box is hidden entirely by disableEditing rather than restyled, so here it is
        // only made visible again.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setVisibility(View.VISIBLE);
        } else {
            // A null tint brings back the default background tint that disableEditing replaced
            // with transparent.
            editText.setBackgroundTintList(null);
            editText.setCursorVisible(true);

            if (adjustAntiAlias) {
                editText.getPaint().setAntiAlias(true);
            }
        }
    }

    /**
     * 禁用卡片文本编辑功能，这样文本显示时就不会有编辑框效果。
     */
    public final void disableEditing(boolean adjustAntiAlias) {
        EditText editText = binding.editText;
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            editText.setCursorVisible(false);

            if (adjustAntiAlias) {
                editText.getPaint().setAntiAlias(false);
            }
        }
    }

    /**
     * 更新编辑文本框的尺寸和位置。
     */
    public final void updateEditBounds() {
        //计算缩放比例
        float scale = 1.0f * binding.frameLayout.getWidth();
        GreetingCard card = editViewModel.getCard();
        Bound bgBound = card.bgBound;
        Bound editBound = card.editBound;
        scale /= (bgBound.width + 2.0f * bgBound.left);

        //缩放文本框的尺寸
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.editText.getLayoutParams();
        params.width = (int) (editBound.width * scale);
        params.height = (int) (editBound.height * scale);
        params.leftMargin = (int) (editBound.left * scale);
        params.topMargin = (int) (editBound.top * scale);
        binding.editText.setLayoutParams(params);

        //设置文本大小
        int fontSize = styleViewModel.getTextSize();
        // Set in raw pixels so the system font scale is not applied on top of the edit model's
        // conversion.
        float scaledPx = editViewModel.getScaledSize(fontSize);
        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledPx);

        //设置字体
        binding.editText.setTypeface(styleViewModel.getCurrentTypeface());
        // Posted so the new layout params take effect before fitting runs and layoutReady is set.
        binding.editText.post(this::onLayoutReady);
    }

    public final void onPermissionResult(boolean granted, boolean showRationale) {
        if (granted) {
            saveCardImage();
        }
    }

    /**
     * Gaining focus opens the style panel, and losing it saves the cursor end for onKeyboardShown.
     */
    public final void onEditFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            stylePanel.open();
        } else {
            lastSelectionEnd = binding.editText.getSelectionEnd();
        }
    }

    public final void onTextSizeChanged(Integer fontSize) {
        // Ignored before layout, because updateEditBounds sets the initial size itself.
        if (layoutReady) {
            float scaledPx = editViewModel.getScaledSize(fontSize);
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledPx);
        }
    }

    public final void onTypefaceChanged(Typeface typeface) {
        if (layoutReady) {
            binding.editText.setTypeface(typeface);
            // A typeface change can change the fit, so size and spacing are refitted. Size changes
            // are not refitted here.
            applyEditStyle();
        }
    }

    public final void onLayoutReady() {
        // Fitting runs before the flag flips, so the watcher's overflow check starts only once the
        // box is sized and styled.
        applyEditStyle();
        layoutReady = true;
    }

    private void observeViewModels() {
        styleViewModel.getTextSizeLive().observe(this, this::onTextSizeChanged);
        styleViewModel.getCurrentTypefaceLiveData().observe(this, this::onTypefaceChanged);
    }

    /**
     * 布局完成后更新缩放比例，并且更新编辑文本框的尺寸和位置。
     */
    public final void onFirstLayout(Bundle savedInstanceState) {
        int frameWidth = binding.frameLayout.getWidth();
        // The scale depends on both the on-screen frame width and the print preview width.
        editViewModel.updateScale(frameWidth, printViewModel.getPreviewWidth());

        //更新编辑框的尺寸和位置
        updateEditBounds();

        //恢复状态时清除编辑框焦点
        if (savedInstanceState != null && binding.editText.hasFocus()) {
            binding.editText.clearFocus();
        }
    }

    public void applyEditStyle() {
        // The fitted size computed from the current text and typeface is passed to the style
        // model's setLetterSpacing.
        int basePx = editViewModel.fitFontSize(binding.editText, 7, 33, styleViewModel.getCurrentTypeface());
        styleViewModel.setLetterSpacing(basePx);
    }

    public final void saveCardImage() {
        showDefaultLoading();
        // The edit look is dropped only for the capture. Passing false leaves anti-aliasing
        // unchanged in the saved bitmap.
        disableEditing(false);
        Bitmap bitmap = ClickUtil.captureView(binding.frameLayout);
        enableEditing(false);

        // onSaveResult dismisses the loading indicator shown above. saveCard is called right away
        // without waiting for that result.
        editViewModel.saveBitmapAsync(this, bitmap, this::onSaveResult);
        editViewModel.saveCard();
    }

    public final void onSaveResult(Boolean success) {
        dismissLoading();
        TipViews.showTipRes(success ? R.string.saveSuccess : R.string.saveFailure);
    }

    /**
     * The lifecycle and key overrides below only wrap their super calls with QAPM instrumentation
     * hooks.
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
