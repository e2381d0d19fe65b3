/*
 * Lets the user rotate and crop one image, then hands the cropped bitmap back to the caller. A
 * caller starts it through CropResultContract, which puts the file path in the EXTRA_PATH extra.
 * initParams passes that path to the view model, onCreate starts an async load that fills the crop
 * view, and the confirm button starts an async crop. A successful crop is stored in BitmapManager
 * under EXTRA_RESULT_BITMAP before RESULT_OK is set, and parseResult reads it back from there
 * rather than from the result Intent.
 */
package com.landarix.scan.view.activity;

import res.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import app.viewer.IntentFactory;
import marker.ActivityMarker;
import app.image.TipViews;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.scan.databinding.ScanCropActivityBinding;
import com.landarix.scan.vm.ScanCropViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContract;

/**
 *  扫描 - 裁切
 */
@QAPMInstrumented
public class ScanCropActivity
        extends BaseActivity<ScanCropActivityBinding>
        implements ActivityMarker
{
    /**
     * Intent extra key for the source image path; createIntent writes it and initParams reads it.
     */
    public static final String EXTRA_PATH = "path";
    /**
     * BitmapManager key shared by two places: onCropped stores the crop under it and parseResult
     * fetches it.
     */
    public static final String EXTRA_RESULT_BITMAP = "resultBitmap";

    /**
     * Set in initParams; loadImage and cropImage both dereference it, so it must be assigned
     * before either of them runs.
     */
    public ScanCropViewModel viewModel;

    //===处理init===//

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        // The window setup, listeners and image load after super.onCreate need binding and
        // viewModel to be set by the time super.onCreate returns.
        QAPMTraceEngine.startTracing( getClass().getName() );
        super.onCreate( savedInstanceState );
        initWindow();
        bindClickListeners();
        loadImage();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // A missing extra yields null here, and the view model receives that null unchanged.
        String path = getIntent().getStringExtra( EXTRA_PATH );

        viewModel = getViewModel( ScanCropViewModel.class );
        viewModel.setImagePath( path );
    }

    private void initWindow() {
        // A transparent status bar with a full-screen layout lets the content draw under the
        // system bars.
        SystemBarUtils.setStatusBarColor2( this, Color.TRANSPARENT );
        SystemBarUtils.setLayoutFullScreen( this );
    }

    //===处理click事件===//

    private void bindClickListeners() {

        // 取消
        binding.cancelView.setOnClickListener( v -> {
            // Each handler first blocks rapid repeat taps on the same view, then does its work,
            // then reports the click to analytics.
            ClickUtil.preventViewMultipleClick( v );
            // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller's
            // parseResult returns null.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // 旋转
        binding.rotateView.setOnClickListener( v -> {
            ClickUtil.preventViewMultipleClick( v );
            // Each tap asks the crop view for a -90 degree turn; the later crop reads its state
            // from this same view.
            binding.cropView.rotateImage( -90 );
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // 确认
        binding.confirmView.setOnClickListener( v -> {
            ClickUtil.preventViewMultipleClick( v );
            cropImage();
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );
    }

    //===处理数据===//

    private void loadImage() {
        // The loading indicator is dismissed in onBitmapLoaded on both the success path and the
        // failure path.
        showDefaultLoading();
        viewModel.loadImageAsync( this, this::onBitmapLoaded );
    }

    private void onBitmapLoaded( Bitmap bitmap ) {
        // A null bitmap means the load failed: a tip is shown and the screen closes without
        // setting a result.
        if ( bitmap != null ) {
            binding.cropView.setImageBitmap( bitmap );
        }
        else {
            TipViews.showTipText( getString( R.string.image_load_failed ) );
            finish();
        }

        dismissLoading();
    }

    public final void cropImage() {
        showDefaultLoading();
        // The crop view is passed in so the view model can read the current crop and rotation from
        // it; the outcome arrives in onCropped.
        viewModel.cropImageAsync( this, binding.cropView, this::onCropped );
    }

    public final void onCropped( Bitmap bitmap ) {
        if ( bitmap != null ) {
            // The bitmap has to be stored before finish, because the caller's parseResult reads it
            // from BitmapManager when RESULT_OK arrives.
            BitmapManager.putBitmap( EXTRA_RESULT_BITMAP, bitmap );
            setResult( Activity.RESULT_OK );
            finish();
        }
        else {
            // On failure the screen stays open, so the user can adjust the crop and confirm again.
            TipViews.showTipText( getString( R.string.operation_failed ) );
        }

        dismissLoading();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // This and the lifecycle overrides below only add QAPM timing hooks around the super call.
        QAPMActionInstrumentation.onKeyDownAction( keyCode, getClass().getName() );
        return super.onKeyDown( keyCode, event );
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns( getClass().getName() );
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns( getClass().getName() );
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted( getClass().getName() );
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped( getClass().getName() );
        super.onStop();
    }

    //===Contract===//

    public static class CropResultContract
            extends ActivityResultContract<String, Bitmap>
    {
        public CropResultContract() {
        }

        public CropResultContract( int flags ) {
        }

        @Override
        @NonNull
        public Intent createIntent( @NonNull Context context, String filePath ) {
            return IntentFactory.newIntent( context, ScanCropActivity.class, EXTRA_PATH, filePath );
        }

        @Override
        public Bitmap parseResult( int resultCode, @Nullable Intent intent ) {
            // Any other code, such as RESULT_CANCELED from the cancel button or from back
            // navigation, returns null; the intent argument is not read.
            if ( resultCode == Activity.RESULT_OK ) {
                return BitmapManager.getBitmap( EXTRA_RESULT_BITMAP );
            }
            else {
                return null;
            }
        }
    }
}
