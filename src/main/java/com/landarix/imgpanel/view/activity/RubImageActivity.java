/*
 * Lets the user erase parts of an image with brushes of several widths and undo strokes, then
 * hands two bitmaps back through BitmapManager. RubImageContract stores the original and adjusted
 * bitmaps under ORIGIN_BITMAP_KEY and ADJUST_BITMAP_KEY. loadBitmaps reads both, removes those
 * entries and shows the adjusted one in erasureImageView. The radio buttons set the stroke width,
 * and the erasure view reports to the undo button whether anything can be undone. Save draws the
 * strokes onto the original and stores it, plus the view's result bitmap, back under the same
 * keys. The contract's result is only that pair of key names, so the caller fetches the bitmaps
 * itself.
 */
package com.landarix.imgpanel.view.activity;

import imgres.R;
import app.pagecategory.PageCategoryEdit011;
import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.databinding.ActivityRubImageBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class RubImageActivity extends BaseActivity<ActivityRubImageBinding>
        implements ScreenTrackAction, PageCategoryEdit011 {

    public static final String ORIGIN_BITMAP_KEY = "rubOriginBitmap";
    public static final String ADJUST_BITMAP_KEY = "rubAdjustBitmap";

    /**
     * Holds the view with id undo_button; clicks on it undo the last stroke.
     */
    public ImageButton backButton;
    /**
     * Brush choices in a fixed order; the index passed to onBrushChecked is the position in this
     * array.
     */
    public RadioButton[] radioButtons;

    /**
     * Kept from loadBitmaps so onSaveClick can draw the user's strokes onto it; it is never
     * displayed.
     */
    public Bitmap originBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setupWindow();
        // initViews must run before bindListeners, which attaches a listener to backButton and
        // would hit a null field otherwise.
        initViews(); bindListeners(); initParams(); loadBitmaps();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    private void bindListeners() {
        binding.topImage.setOnClickListener(this::onBackClick);
        radioButtons = new RadioButton[]{
                binding.flipXRadio,
                binding.flipYRadio,
                binding.ccwRadio,
                binding.cwRadio,
                binding.modeRadio
        };
        // Index 2 is checked before any listener is attached, so no onBrushChecked call runs for
        // this default.
        radioButtons[2].setChecked(true);
        for (int i = 0; i < radioButtons.length; i++) {
            final int finalI = i;
            radioButtons[i].setOnCheckedChangeListener((v, isOn) -> onBrushChecked(finalI, v, isOn));
        }
        backButton.setOnClickListener(this::onUndoClick);
        // The erasure view reports whether anything can be undone, and the undo button's alpha and
        // enabled state follow that report.
        binding.erasureImageView.setOnUndoableListener(this::setUndoEnabled);
        binding.bottomImage.setOnClickListener(this::onSaveClick);
    }

    private void initViews() {
        backButton = findViewById(R.id.undo_button);
        // Starts dimmed and unclickable because nothing has been drawn yet.
        setButtonEnabled(backButton, false);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        ClickUtil.handleClick(view);
        // The strokes are applied to the untouched original, and the erasure view's own result is
        // stored separately; parseResult hands the caller these two keys.
        BitmapManager.putBitmap(ORIGIN_BITMAP_KEY, binding.erasureImageView.drawStrokesOnBitmap(originBitmap));
        BitmapManager.putBitmap(ADJUST_BITMAP_KEY, binding.erasureImageView.getResultBitmap());
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void setButtonEnabled(View view, boolean enabled) {
        if (enabled) { view.setAlpha(1f);} // 设置透明度为亮（完全不透明）
        else { view.setAlpha(0.5f); } // 设置透明度为灰（半透明）
        view.setEnabled(enabled); // 设置按钮是否可以点击
    }

    public final void loadBitmaps() {
        Bitmap bitmap = BitmapManager.getBitmap(ADJUST_BITMAP_KEY);
        originBitmap = BitmapManager.getBitmap(ORIGIN_BITMAP_KEY);
        // Both entries are removed right after reading, so the bitmaps live only in this activity
        // until onSaveClick stores new ones under the same keys.
        BitmapManager.removeBitmap(ORIGIN_BITMAP_KEY); BitmapManager.removeBitmap(ADJUST_BITMAP_KEY);
        // Only the adjusted bitmap is displayed and erased on.
        binding.erasureImageView.setImageBitmap(bitmap);
    }

    public final void setupWindow() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
        // Masking off only the light-status-bar flag keeps the other UI flags and makes the status
        // bar icons light on the black bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        window.setNavigationBarColor(-1);
    }

    @SensorsDataInstrumented
    public final void onBackClick(View view) {
        // Leaves without storing any bitmaps; loadBitmaps already removed both keys, so nothing
        // new is written for the caller.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onBrushChecked(int idx, CompoundButton button, boolean isChecked) {
        // The stroke width is the checked button's measured pixel width, so the brush size follows
        // the layout; uncheck events are ignored.
        if (isChecked) {binding.erasureImageView.setStrokeWidth(radioButtons[idx].getWidth());}
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    public final void onUndoClick(View view) {
        binding.erasureImageView.undo();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The boxed Boolean from the erasure view's listener is unboxed for setButtonEnabled.
     */
    public final void setUndoEnabled(Boolean enabled) {
        setButtonEnabled(backButton, enabled);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Supplies the page data used by ScreenTrackAction screen tracking.
        return PageDataFactory.create("ph00098", "erase", "擦除");
    }

    public static class RubImageContract extends ActivityResultContract<Pair<Bitmap, Bitmap>, Pair<String, String>> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Pair<Bitmap, Bitmap> input) {
            // The context must be an AppCompatActivity and input must be non-null, or this call
            // throws.
            AppCompatActivity activity = (AppCompatActivity) context;
            BitmapManager.putBitmapForActivity(activity, ORIGIN_BITMAP_KEY, input.first);
            BitmapManager.putBitmapForActivity(activity, ADJUST_BITMAP_KEY, input.second);
            return new Intent(context, RubImageActivity.class);
        }
        @Override
        public Pair<String, String> parseResult(int resultCode, @Nullable Intent intent) {
            // resultCode and intent are ignored, so the same two key names come back even after
            // back, and the caller must handle whatever BitmapManager then holds.
            return new Pair<>(ORIGIN_BITMAP_KEY, ADJUST_BITMAP_KEY);
        }
    }
}
