/*
 * Lets the user pick a target width and height for one image and then opens the cut screen with
 * those values. The first path from the launching intent goes to the view model, which provides
 * the preview bitmap, a scale, a paper size, the current unit and size formatting. Two text fields
 * stay in proportion while the ratio lock is on, and a unit button switches between millimetres
 * and inches. On apply, the size is checked against the view model's range and too-large rules,
 * possibly through a confirm dialog, before the cut screen starts. The ratio lock is the only
 * state saved across recreation.
 */
package com.landarix.image.cut.view.activity;

import router.RouteNavigator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.SizeF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config4.AppResources;
import app.input.DecimalInputFilter;
import app.text.SimpleTextWatcher;
import analytics2.Analytics;
import app.dialog4.MessageDialog;
import app.image.TipViews;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.cut.vm.LargeImageSetSizeViewModel;
import com.landarix.image.databinding.LargeImageSetSizeActivityBinding;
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

import java.util.HashMap;
import java.util.List;

import androidx.annotation.NonNull;

@QAPMInstrumented
public class LargeImageSetSizeActivity extends BaseActivity<LargeImageSetSizeActivityBinding> {

    /**
     * Assigned only in initParams; every other method that touches it needs that to have run
     * first.
     */
    public LargeImageSetSizeViewModel viewModel;

    public static final String ARGS_PATH_LIST = "args_pathList";

    public static final String SAVE_LOCK_RATIO_KEY = "save_lockRatio";

    public String imagePath;

    /**
     * Preview bitmap width times the view model scale, set in loadImage; it stays 0 if no bitmap
     * was loaded. Reset and the lock math both use it.
     */
    public float originalWidth;

    public float originalHeight;

    /**
     * Starts locked; onCreate overwrites it with the saved value when the activity is recreated.
     */
    public boolean lockRatio = true;

    /**
     * Paper size from the view model; updateLabels multiplies each side by 4 for the upper bound
     * it shows.
     */
    public SizeF originalSize;

    public MessageDialog confirmDialog;

    /**
     * Read from the "is_share_entry" extra; when true, leaving by the back button also routes to
     * the main screen.
     */
    public boolean fromShareEntry = false;

    /**
     * Sends one analytics event whose single "PrintingResult" parameter is the given result text.
     */
    public static void trackEditEvent(String result) {HashMap<String, String> map = new HashMap<>();map.put("PrintingResult", result);Analytics.reportEventWithParams("ac_TattooPrinting_EnlargingOriginalImage", map);}

    public static Intent createIntent(Context context) {return new Intent(context, LargeImageSetSizeActivity.class);}
    
    /**
     * Shows the preview and derives the original size from the bitmap pixels times the view model
     * scale, for example 1000 px at scale 0.1 gives 100. The labels are then built from that size
     * and the fields filled with it. With no bitmap, a tip appears and the size panel is hidden,
     * leaving both originals at 0.
     */
    private void loadImage() {
        originalSize = viewModel.getPaperSize();
        Bitmap bitmap = viewModel.getPreviewBitmap();
        if (bitmap != null) {
            binding.ivShowBitmap.setImageBitmap(bitmap);
            originalWidth = bitmap.getWidth() * viewModel.getScale();
            originalHeight = bitmap.getHeight() * viewModel.getScale();
            updateLabels();
            updateSizeInputs(originalWidth, originalHeight);
        } else {
            TipViews.showTipRes(AppResources.Strings.imageLoadFailed);
            binding.clSetImageSize.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // Runs once because it removes itself on the first layout. It pins the image view to its
        // measured height and clears the bottom-to-top constraint (-1 is unset), so later layout
        // passes keep that height instead of deriving it from the bottom constraint.
        binding.clSetImageSize.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.clSetImageSize.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivShowBitmap.getLayoutParams();
                lp.height = binding.ivShowBitmap.getHeight();
                lp.bottomToTop = -1;
                binding.ivShowBitmap.setLayoutParams(lp);
            }
        });
        binding.btUnitType.setOnClickListener(this::onUnitTypeClick);
        binding.etWidth.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only reacts while this field has focus. Text set from code on the other field,
                // or after updateSizeInputs clears focus, does not feed back here, so the two
                // watchers cannot loop.
                if (binding.etWidth.isFocused()) {
                    float width = TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s.toString().replace(",", "."));
                    // In millimetres the partner value is rounded to a whole number: with an
                    // original of 100 by 50, typing 40 gives 20. An empty field counts as 0, and a
                    // 0 result clears the other field instead of writing a number.
                    if (lockRatio) {
                        float height = width / originalWidth * originalHeight;
                        if (viewModel.isUnitMm()) {
                            height = Math.round(height);
                        } else {
                            height *= 25.4F;
                        }
                        binding.etHeight.setText(height == 0 ? null : viewModel.formatSize(height));
                    }
                }
            }
        });
        binding.etHeight.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the width watcher, with the same focus guard so the two fields do not
                // keep updating each other.
                if (binding.etHeight.isFocused()) {
                    float height = TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s.toString().replace(",", "."));
                    if (lockRatio) {
                        // Keeps the original proportion: with an original of 100 by 50, typing 30
                        // here gives 60 for the width.
                        float width = height * originalWidth / originalHeight;
                        if (viewModel.isUnitMm()) {
                            width = Math.round(width);
                        } else {
                            width *= 25.4F;
                        }
                        binding.etWidth.setText(width == 0 ? null : viewModel.formatSize(width));
                    }
                }
            }
        });
        binding.cbLockSwitch.setOnClickListener(this::onLockRatioClick);
        binding.imgSure.setOnClickListener(this::onApplyClick);
        binding.btReset.setOnClickListener(this::onResetClick);
        binding.imgCancel.setOnClickListener(this::onBackClick);
        binding.clSetImageSize.setOnClickListener(this::onCloseClick);
        // Needs confirmDialog to exist already, so setupWindowAndDialog has to run before this
        // method.
        confirmDialog.setResultCallback(this::onApplyDialogResult);
        binding.clRoot.setOnClickListener(this::onHomeClick);
    }

    private void setupWindowAndDialog() {
        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        // The dialog is built once per activity instance. Its answer arrives in
        // onApplyDialogResult through the callback set in bindListeners.
        confirmDialog = new MessageDialog.Builder(pageHelper(), "tooLargeConfirm")
                .setContentText(AppResources.Strings.tooLargeConfirmContent)
                .setLeftButtonText(AppResources.Strings.tooLargeConfirmLeftButton)
                .setRightButtonText(AppResources.Strings.tooLargeConfirmRightButton)
                .getDialog();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the lock state is saved; the field values are rebuilt from the preview in
        // loadImage.
        outState.putBoolean(SAVE_LOCK_RATIO_KEY, lockRatio);
    }

    @Override
    public void initParams() {
        // Only the first path is used. With a missing or empty list no preview is requested and
        // imagePath stays null.
        List<String> inputList = getIntent().getStringArrayListExtra(ARGS_PATH_LIST);
        fromShareEntry = getIntent().getBooleanExtra("is_share_entry",false);
        viewModel = getViewModel(LargeImageSetSizeViewModel.class);
        if (inputList != null && !inputList.isEmpty()) {
            imagePath = inputList.get(0);
            viewModel.loadPreview(imagePath);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // When there is no saved bundle, lockRatio keeps its field default of true.
        if (savedInstanceState != null) {
            lockRatio = savedInstanceState.getBoolean(SAVE_LOCK_RATIO_KEY, true);
        }
        // Dialog first, then image, then listeners: bindListeners uses the dialog, and loadImage
        // fills the fields before the watchers are attached.
        setupWindowAndDialog();
        loadImage();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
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

    @SensorsDataInstrumented
    private void onUnitTypeClick(View view) {
        ClickUtil.handleClick(view);
        String widthText = binding.etWidth.getText().toString().replace(",", ".");
        String heightText = binding.etHeight.getText().toString().replace(",", ".");
        float selectedWidth = TextUtils.isEmpty(widthText) ? 0 : Float.parseFloat(widthText);
        float selectedHeight = TextUtils.isEmpty(heightText) ? 0 : Float.parseFloat(heightText);
        if (viewModel.isUnitMm()) {
            viewModel.setUnitMm(false);
        } else {
            viewModel.setUnitMm(true);
            // inches to millimetres
            selectedWidth *= 25.4F;
            selectedHeight *= 25.4F;
        }
        updateLabels();
        // Also swaps the input filters to suit the new unit before the text is written.
        updateSizeInputs(selectedWidth, selectedHeight);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLockRatioClick(View view) {
        // The checkbox is set from the field, so the field decides the checked state. Turning the
        // lock back on snaps both fields to the original size, so the locked ratio starts from the
        // original proportion.
        lockRatio = !lockRatio;
        binding.cbLockSwitch.setChecked(lockRatio);
        if (binding.cbLockSwitch.isChecked()) {
            restoreOriginalSize();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        ClickUtil.handleClick(view);
        restoreOriginalSize();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onApplyClick(View view) {
        ClickUtil.handleClick(view);
        String widthText = binding.etWidth.getText().toString().replace(",", ".");
        String heightText = binding.etHeight.getText().toString().replace(",", ".");
        float selectedWidth = TextUtils.isEmpty(widthText) ? 0 : Float.parseFloat(widthText);
        float selectedHeight = TextUtils.isEmpty(heightText) ? 0 : Float.parseFloat(heightText);
        if (viewModel.isSizeOutOfRange(selectedWidth, selectedHeight)) {
            TipViews.showTipRes(AppResources.Strings.sizeOutOfRange);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (viewModel.isTooLarge(selectedWidth, selectedHeight)) {
            confirmDialog.showIfNotShown();
        } else {
            KeyboardUtils.hideKeyboard(this);
            goToCutPage();
        }
        // Reported on both the dialog path and the direct path. isSizeChanged is "false" only when
        // both fields match the formatted original values exactly.
        HashMap<String, String> map = new HashMap<>();
        map.put("isSizeChanged",
                TextUtils.equals(viewModel.formatSize(originalWidth),
                        binding.etWidth.getText().toString().replace(",", "."))
                        && TextUtils.equals(viewModel.formatSize(originalHeight),
                        binding.etHeight.getText().toString().replace(",", ".")) ? "false" : "true");
        map.put("isLocked", lockRatio ? "true" : "false");
        Analytics.reportEventWithParams("ac_Tattoo_ImageCutting_EditSize", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.handleClick(view);
        // When the keyboard is showing, the first press only hides it. Otherwise the activity
        // finishes, routing first to the main screen with single-top and clear-top flags if it was
        // opened from the share entry.
        if (KeyboardUtils.isKeyboardVisible(this)) {KeyboardUtils.hideKeyboard(this);} else {
            if (fromShareEntry){
                RouteNavigator.navigate("/App/Main", Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, "args_switchToHome", true);
            }
            finish();
        } 
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.handleClick(view);
        if (KeyboardUtils.isKeyboardVisible(this)) {KeyboardUtils.hideKeyboard(this);}
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirm continues to the cut screen with the sizes as entered; the other choice puts both
     * fields back to the original size. Each choice is reported with its own result text.
     */
    private void onApplyDialogResult(Boolean isConfirm) {
        if (isConfirm) {
            trackEditEvent("Continue applying");
            KeyboardUtils.hideKeyboard(this);
            goToCutPage();
        } else {
            trackEditEvent("Reset size");
            restoreOriginalSize();
        }
    }

    @SensorsDataInstrumented
    private void onHomeClick(View view) {
        if (KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.hideKeyboard(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * setFilters replaces all filters on each field. Millimetres allow at most 10 characters of
     * digits only, while inches use a DecimalInputFilter built with 2.
     */
    public final void applyInputFilters() {
        if (viewModel.isUnitMm()) {
            InputFilter[] filtersf = new InputFilter[]{
                    new InputFilter.LengthFilter(10),
                    DigitsKeyListener.getInstance("0123456789")
            };
            binding.etHeight.setFilters(filtersf);
            binding.etWidth.setFilters(filtersf);
        } else {
            InputFilter[] filtersf = new InputFilter[]{
                    new DecimalInputFilter(2)
            };
            binding.etWidth.setFilters(filtersf);
            binding.etHeight.setFilters(filtersf);
        }
    }

    /**
     * Focus is cleared before the text is written so neither ratio watcher recomputes the other
     * field from these values. Filters are applied before setText so the new text is filtered for
     * the new unit.
     */
    public final void updateSizeInputs(float width, float height) {
        binding.etWidth.clearFocus();
        binding.etHeight.clearFocus();
        applyInputFilters();
        binding.etWidth.setText(viewModel.formatSize(width));
        binding.etHeight.setText(viewModel.formatSize(height));
    }

    /**
     * Sets the unit text on the button and both suffixes, the original-size line and the two range
     * lines. Each range line runs from the fixed 26 to four times the matching paper side, and all
     * numbers go through the view model formatting.
     */
    public final void updateLabels() {
        String unit = getString(viewModel.isUnitMm() ? AppResources.Strings.unitMm : AppResources.Strings.unitInch);
        float min = originalWidth;
        float min2 = originalHeight;
        float max1 = originalSize.getWidth() * 4;    
        float max2 = originalSize.getHeight() * 4;    
        binding.btUnitType.setText(unit);
        binding.tvWidthUnit.setText(unit);
        binding.tvHeightUnit.setText(unit);
        binding.tvOriginalImage.setText(getString(AppResources.Strings.originalSizeLabel) + viewModel.formatSize(min) + "*" + viewModel.formatSize(min2) + " " + unit);
        binding.tvWidthRange.setText(getString(AppResources.Strings.sizeRangeLabel) + " " + viewModel.formatSize(26.0f) + unit + "~" + viewModel.formatSize(max1) + unit);
        binding.tvHeightRange.setText(getString(AppResources.Strings.sizeRangeLabel) + " " + viewModel.formatSize(26.0f) + unit + "~" + viewModel.formatSize(max2) + unit);
    }

    /**
     * Width is written before height. If the width field has focus and the lock is on, its watcher
     * recomputes the height, and the next line then overwrites it with the original height. The
     * cursors are moved to the end of each text.
     */
    public void restoreOriginalSize() {
        binding.etWidth.setText(viewModel.formatSize(originalWidth));
        binding.etHeight.setText(viewModel.formatSize(originalHeight));
        binding.etWidth.setSelection(binding.etWidth.getText().length());
        binding.etHeight.setSelection(binding.etHeight.getText().length());
    }

    /**
     * Parses the fields again rather than reusing values from onApplyClick, since the dialog path
     * reaches here later. Empty fields count as 0.
     */
    public final void goToCutPage() {
        String widthText = binding.etWidth.getText().toString().replace(",", ".");
        String heightText = binding.etHeight.getText().toString().replace(",", ".");
        float selectedWidth = TextUtils.isEmpty(widthText) ? 0 : Float.parseFloat(widthText);
        float selectedHeight = TextUtils.isEmpty(heightText) ? 0 : Float.parseFloat(heightText);
        startActivity(LargeImageCutActivity.createIntent(this, imagePath, selectedWidth, selectedHeight));
    }
}
