/*
 * Screen for tuning four adjustments on a bitmap passed in through BitmapManager; it returns the
 * chosen values as an AdjustValueEntity. initParams restores the entity's values into the view
 * model, and initView builds the item list and seek bar from them and shows the filtered preview.
 * Each seek change then writes one value and refreshes the preview. The item list, seek bar and
 * tracking share selectedAdjustIndex: 0 sharpen, 1 brightness, 2 contrast, 3 saturation. Confirm
 * copies the view model's values back into the entity as the result; cancel closes without one.
 */
package com.landarix.imgpanel.view.activity;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pagecategory.PageCategoryEdit011;
import imgpanel.adapter.AdjustItemAdapter;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.databinding.ImageAdjustActivityBinding;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.view.widget.SpacingItemDecoration;
import com.landarix.imgpanel.vm.ImgPanelAdjustViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@QAPMInstrumented
public class ImageAdjustActivity extends BaseActivity<ImageAdjustActivityBinding> implements
        ScreenTrackAction,PageCategoryEdit011 {

    /**
     * Index of the adjustment the seek bar currently edits, using the 0 to 3 mapping of
     * configSeekBar.
     */
    public int selectedAdjustIndex = 0;
    public ImgPanelAdjustViewModel viewModel;
    public AdjustItemAdapter filterAdapter;
    /**
     * Entity received under the "adjust" extra, or a new empty one; it carries the bitmap key and
     * is sent back, updated, on confirm.
     */
    public AdjustValueEntity adjustValue;

    public static Intent createIntent(Context context, AdjustValueEntity entity) {
        // The same "adjust" key is read back by initParams and by ImageAdjustContract.parseResult.
        return new Intent(context, ImageAdjustActivity.class)
                .putExtra("adjust", entity);
    }

    private void bindListeners() {
        filterAdapter.setOnAdjustClickListener(this::onItemSelected);
        binding.seekBar.setOnSeekBarChangeListener(this::onSeekChanged);
        binding.maskImage.setOnClickListener(this::onConfirmClick);
        binding.previewImage.setOnClickListener(this::onCancelClick);
    }

    private void initView() {
        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        SystemBarUtils.clearLightStatusBar(this);
        filterAdapter = new AdjustItemAdapter(viewModel.getAdjustItems(this));
        filterAdapter.setSelectedPosition(selectedAdjustIndex);
        binding.recyclerView.setAdapter(filterAdapter);
        // Posted so the first item has been laid out and has a width when the spacing is measured.
        binding.recyclerView.post(this::addItemDecoration2);
        configSeekBar(selectedAdjustIndex);
        // Re-applies the restored values so filterBitmap already shows them before any seek
        // change.
        viewModel.applyAdjustments(viewModel.getSharpen(), viewModel.getBrightness(),
                viewModel.getContrast(), viewModel.getSaturation());
        // The preview only changes when a source bitmap exists; with a null bitmap it stays as
        // laid out.
        if (null != viewModel.getImage() && viewModel.getImage().oriBitmap != null) {
            binding.closeButton.setImageBitmap(viewModel.getImage().filterBitmap);
        }
    }

    private void onSeekChanged(int value) {
        // The value goes to the adjustment picked by selectedAdjustIndex, e.g. index 1 with 40
        // sets brightness to 40.
        viewModel.setAdjustment(selectedAdjustIndex, value);
        if (null != viewModel.getImage() && viewModel.getImage().oriBitmap != null) {
            binding.closeButton.setImageBitmap(viewModel.getImage().filterBitmap);
        }
    }

    @Override
    public void initParams() {
        // viewModel is assigned only here, so initView and bindListeners need this to have run
        // first.
        viewModel = getViewModel(ImgPanelAdjustViewModel.class);
        adjustValue = (AdjustValueEntity) getIntent().getSerializableExtra("adjust");
        Bitmap b;
        if (adjustValue != null) {
            b = BitmapManager.getBitmapForActivity(this, adjustValue.adjustBitmapKey);
            viewModel.setBitmap(b);
            viewModel.setSharpen(adjustValue.sharpen);
            viewModel.setBrightness(adjustValue.brightness);
            viewModel.setContrast(adjustValue.contrast);
            viewModel.setSaturation(adjustValue.saturation);
        } else {
            // Without an entity the screen starts from a fresh one, so confirm still has somewhere
            // to write, and the view model gets no bitmap.
            adjustValue = new AdjustValueEntity();
            viewModel.setBitmap(null);
        }
    }

    /**
     * position is the adapter row used for the highlight, while tag is the adjustment index that
     * drives the seek bar and tracking.
     */
    public final void onItemSelected(int position, int tag) {
        filterAdapter.setSelectedPosition(position);
        selectedAdjustIndex = tag;
        configSeekBar(tag);
        trackAdjustItem(tag);
    }


    /**
     * Sharpen ranges from 0 to 100 and the other three from -100 to 100; the bar is loaded with
     * the view model's current value. Any other index leaves the bar unchanged.
     */
    public final void configSeekBar(int positon) {
        switch (positon) {
            case 0:
                binding.seekBar.setMax(100);
                binding.seekBar.setMin(0);
                binding.seekBar.setValue(viewModel.getSharpen());
                break;
            case 1:
                binding.seekBar.setMax(100);
                binding.seekBar.setMin(-100);
                binding.seekBar.setValue(viewModel.getBrightness());
                break;
            case 2:
                binding.seekBar.setMax(100);
                binding.seekBar.setMin(-100);
                binding.seekBar.setValue(viewModel.getContrast());
                break;
            case 3:
                binding.seekBar.setMax(100);
                binding.seekBar.setMin(-100);
                binding.seekBar.setValue(viewModel.getSaturation());
                break;
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.preventDoubleClick(view);
        adjustValue.sharpen = viewModel.getSharpen();
        adjustValue.brightness = viewModel.getBrightness();
        adjustValue.contrast = viewModel.getContrast();
        adjustValue.saturation = viewModel.getSaturation();
        // Returned under "adjust" so ImageAdjustContract can read it; the bitmap key inside the
        // entity passes through untouched.
        setResult(RESULT_OK,new Intent().putExtra("adjust",adjustValue));
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // No result is set, so the caller receives a canceled result with no intent, and the
        // contract yields null.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void addItemDecoration2() {
        RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(0);
        // If the first row has not been laid out yet, no spacing decoration is added at all.
        if (holder != null) {
            View view = holder.itemView;
            binding.recyclerView.addItemDecoration(new SpacingItemDecoration(view.getWidth()));
        }
    }

    /**
     * Sends one click event per adjustment index, with the same 0 to 3 mapping as configSeekBar;
     * other values send nothing.
     */
    public final void trackAdjustItem(int position) {
        switch (position) {
            case 0:
                SensorsClient.trackClick("锐化");
                break;
            case 1:
                SensorsClient.trackClick("亮度");
                break;
            case 2:
                SensorsClient.trackClick("对比度");
                break;
            case 3:
                SensorsClient.trackClick("饱和度");
                break;
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00095", "adjustment", "调整");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The trace begins before super.onCreate and is closed after the listeners are bound,
        // bracketing all setup.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // initView must run before bindListeners because the item adapter that the listeners
        // attach to is created there.
        initView();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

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

    public static class ImageAdjustContract extends ActivityResultContract<AdjustValueEntity, AdjustValueEntity> {

        public ImageAdjustContract() {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, AdjustValueEntity input) {
            return ImageAdjustActivity.createIntent(context, input);
        }

        @Override
        public AdjustValueEntity parseResult(int resultCode, @Nullable Intent intent) {
            // resultCode is ignored; only a missing intent, as after cancel, gives null.
            return intent != null ? (AdjustValueEntity) intent.getSerializableExtra("adjust") : null;
        }

        /**
         * The int argument is not used; this builds the same contract as the no-argument
         * constructor.
         */
        public ImageAdjustContract(int i) {}
    }
}
