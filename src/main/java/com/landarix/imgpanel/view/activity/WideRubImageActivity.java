/*
 * Runs an erase screen: a caller launches it through ImagePairContract, which parks an original
 * and an adjusted bitmap in BitmapManager under two fixed keys. onCreate reads both back, clears
 * the keys and shows the adjusted bitmap in the erasure view, where three tool icons pick the
 * stroke width. Undo and redo go through TaskScheduler and share the stepBusy flag. Confirm writes
 * the stroked original and the edited result back under the same keys. The contract's result is
 * just those key names, so the caller fetches the bitmaps itself.
 */
package com.landarix.imgpanel.view.activity;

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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContract;

import app.pagecategory.PageCategoryEdit011;
import res.R;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.databinding.ActivityWideRubImageBinding;
import com.landarix.imgpanel.view.widget.ErasureImageView;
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

import logging.Logger2;

import java.util.concurrent.TimeUnit;

@QAPMInstrumented
public class WideRubImageActivity extends BaseActivity<ActivityWideRubImageBinding>
    implements ScreenTrackAction, PageCategoryEdit011 {

  public static final String ORIGIN_BITMAP_KEY = "rubOriginBitmap";
  public static final String ADJUST_BITMAP_KEY = "rubAdjustBitmap";

  /**
   * Unedited source kept after loadBitmaps clears its key; confirm replays the strokes onto it.
   */
  public Bitmap originBitmap;
  public ImageView[] toolViews;
  /**
   * Shared by undoStep and redoStep, so only one step runs until the erasure view's next queued
   * message clears it.
   */
  public boolean stepBusy = false;

  public static class ImagePairContract extends ActivityResultContract<Pair<Bitmap, Bitmap>, Pair<String, String>> {
    public ImagePairContract() {
    }

    public ImagePairContract(int i) {
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Pair<Bitmap, Bitmap> input) {
      // The launching context must be an AppCompatActivity, or this cast throws
      // ClassCastException.
      AppCompatActivity activity = (AppCompatActivity) context;
      // input.first is the original and input.second the adjusted image; loadBitmaps reads them
      // back under the same keys.
      BitmapManager.putBitmapForActivity(activity, ORIGIN_BITMAP_KEY, input.first);
      BitmapManager.putBitmapForActivity(activity, ADJUST_BITMAP_KEY, input.second);
      return new Intent(context, WideRubImageActivity.class);
    }

    @Override
    public Pair<String, String> parseResult(int resultCode, @Nullable Intent intent) {
      // Ignores resultCode and the intent: whether the user confirmed or closed, the caller gets
      // the two key names and must look the bitmaps up itself.
      return new Pair<>(ORIGIN_BITMAP_KEY, ADJUST_BITMAP_KEY);
    }
  }

  private void loadBitmaps() {
    Bitmap adjustBitmap = BitmapManager.getBitmap(ADJUST_BITMAP_KEY);
    originBitmap = BitmapManager.getBitmap(ORIGIN_BITMAP_KEY);
    // Both keys are cleared once read, so later lookups only find what onConfirmClick stores.
    BitmapManager.removeBitmap(ORIGIN_BITMAP_KEY);
    BitmapManager.removeBitmap(ADJUST_BITMAP_KEY);
    binding.erasureImageView.setImageBitmap(adjustBitmap);
  }

  private void bindListeners() {
    binding.previewImage4.setOnClickListener(this::onCloseClick);
    binding.erasureImageView.setOnRedoUndoListener(new ErasureImageView.OnRedoUndoListener() {
      @Override
      public void onRedoAvailabilityChanged(Boolean available) {
        // The undo and redo buttons start GONE; either availability callback reveals both
        // together.
        binding.previewImage7.setVisibility(View.VISIBLE);
        binding.previewImage6.setVisibility(View.VISIBLE);
        binding.previewImage7.setEnabled(available);
        Logger2.e("OnRedoUndo: onUndoableChange: %s", available);
      }

      @Override
      public void onUndoAvailabilityChanged(Boolean available) {
        binding.previewImage7.setVisibility(View.VISIBLE);
        binding.previewImage6.setVisibility(View.VISIBLE);
        binding.previewImage6.setEnabled(available);
        Logger2.e("OnRedoUndo: onRedoableChange: %s", available);
      }
    });
    binding.previewImage5.setOnClickListener(this::onConfirmClick);
    binding.previewImage7.setOnClickListener(this::onUndoClick);
    binding.previewImage6.setOnClickListener(this::onRedoClick);
  }

  private void setupInitialState() {
    bindStrokeViews();
    binding.previewImage7.setEnabled(false);
    binding.previewImage6.setEnabled(false);
    // Posted so it runs after layout, because selectStroke takes the icon's measured width, which
    // would still be zero inside onCreate.
    binding.rootView.post(this::selectDefaultStroke);
    binding.previewImage7.setVisibility(View.GONE);
    binding.previewImage6.setVisibility(View.GONE);
  }

  private void setupWindow() {
    Window window = getWindow();
    window.setStatusBarColor(Color.BLACK);
    // Clears only the light-status-bar bit and keeps the other flags, so status icons draw light
    // over the black bar.
    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    window.setNavigationBarColor(Color.WHITE);
  }

  @SensorsDataInstrumented
  private void onCloseClick(View v) {
    // Finishes without storing anything, so the caller finds no bitmaps under the keys.
    finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onUndoClick(View v) {
    // The task is tagged "preStep" with a 500 ms value; undoStep's own stepBusy check drops calls
    // that arrive while an earlier step is unfinished.
    TaskScheduler.runOnMainThenSchedule("preStep", this::undoStep, 500L, TimeUnit.MILLISECONDS);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void redoStep() {
    if (stepBusy) return;
    stepBusy = true;
    if (binding.erasureImageView.canRedo()) {
      binding.erasureImageView.redo();
      Logger2.e("OnRedoUndo: redo");
    }
    // The reset is queued on the view, so it runs only after the messages already waiting there.
    binding.erasureImageView.post(() -> stepBusy = false);
  }

  private void selectDefaultStroke() {
    // Index 1 is the middle of the three tool icons.
    selectStroke(1);
  }

  private void selectStroke(int index) {
    // Every icon is retinted, so exactly one shows the selected colour; index must be 0 to 2 or
    // the array access throws.
    for (int i = 0; i < toolViews.length; i++) {
      setToolTint(toolViews[i], i == index);
    }
    // The stroke width is the selected icon's pixel width, so larger icons give thicker strokes.
    binding.erasureImageView.setStrokeWidth(toolViews[index].getWidth());
  }

  public final void bindStrokeViews() {
    // Must run before selectStroke, which reads this array.
    toolViews = new ImageView[] { binding.previewImage1, binding.previewImage2, binding.previewImage3 };
    for (int i = 0; i < toolViews.length; i++) {
      // A copy of the loop variable, since a lambda can only capture an effectively final value.
      int restrictedIndex = i;
      View.OnClickListener listener = v -> onStrokeClick(restrictedIndex, v);
      View toolLayout;
      // The click target is the layout at the same position, not the icon itself: 0 maps to
      // toolbarLayout, 1 to panelLayout, 2 to bottomLayout.
      if (i == 0) {
        toolLayout = binding.toolbarLayout;
      } else if (i == 1) {
        toolLayout = binding.panelLayout;
      } else {
        toolLayout = binding.bottomLayout;
      }
      toolLayout.setOnClickListener(listener);
    }
  }

  @SensorsDataInstrumented
  public final void onConfirmClick(View v) {
    ClickUtil.handleClick(v);

    // The recorded strokes are replayed onto the untouched original, while the next line stores
    // the bitmap shown on screen. Both go under the keys that parseResult reports.
    BitmapManager.putBitmap(ORIGIN_BITMAP_KEY, binding.erasureImageView.drawStrokesOnBitmap(originBitmap));
    BitmapManager.putBitmap(ADJUST_BITMAP_KEY, binding.erasureImageView.getResultBitmap());
    finish();

    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Clears the flag that undoStep and redoStep share, not a separate undo lock.
   */
  public final void releaseUndoLock() {
    stepBusy = false;
  }

  public final void undoStep() {
    if (stepBusy) return;
    stepBusy = true;
    if (binding.erasureImageView.canUndo()) {
      binding.erasureImageView.undo();
      Logger2.e("OnRedoUndo: undo");
    }
    binding.erasureImageView.post(() -> stepBusy = false);
  }

  public final void releaseRedoLock() {
    stepBusy = false;
  }

  @SensorsDataInstrumented
  public final void onRedoClick(View v) {
    TaskScheduler.runOnMainThenSchedule("nextStep", this::redoStep, 500L, TimeUnit.MILLISECONDS);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  public final void onStrokeClick(int index, View v) {
    ClickUtil.handleClick(v);
    selectStroke(index);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable
  @Override
  public PageData getPageData() {
    return PageDataFactory.create("ph00098", "erase", "擦除");
  }

  /**
   * view.setColorFilter tints the icon's image with the selected or unselected colour resource.
   */
  public final void setToolTint(ImageView view, boolean selected) {
    if (selected) {
      view.setColorFilter(getColor(R.color.tool_selected));
    } else {
      view.setColorFilter(getColor(R.color.tool_unselected));
    }
  }

  // <editor-fold defaultstate="collapsed" desc="QAPM_SDK">
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate and ends after all setup, so the measured span covers
    // the whole creation.
    QAPMTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    setupWindow();
    // Must come before loadBitmaps and bindListeners; it builds toolViews and hides undo and redo
    // until the erasure view reports availability.
    setupInitialState();
    bindListeners();
    initParams();
    loadBitmaps();
    QAPMAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    // Each lifecycle override wraps its super call between the monitoring begin and end hooks.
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
  // </editor-fold>

}
