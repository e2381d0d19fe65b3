/*
 * Entry screen for scanning, reachable through the router path /Scan/Home. onCreate builds a
 * camera permission helper, looks up the history icon in the toolbar and binds two click handlers.
 * The history handler opens ScanRecordActivity. The start-scan handler asks for camera permission
 * and opens ScanCameraActivity only once the permission is granted. getPageData supplies the page
 * code and name used for screen tracking.
 */
package com.landarix.scan.view.activity;

import res.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import marker.ActivityMarker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.scan.databinding.ScanHomeActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

/**
 *  扫描 - 主页
 */
@Route( path = "/Scan/Home" )
@QAPMInstrumented
public class ScanHomeActivity
        extends BaseActivity<ScanHomeActivityBinding>
        implements ScreenTrackAction, ActivityMarker
{
    /**
     * Built in onCreate before the listeners are bound, because the start-scan handler calls it.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Found by id among the toolbar icons in initViews; bindClickListeners dereferences it, so
     * initViews must run first.
     */
    public ImageView historyButton;

    @Override
    @Nullable
    public PageData getPageData() {
        // A fixed code and name that identify this screen in analytics events.
        PageData pageData = new PageData();
        pageData.setPageCode( "ph00024" );
        pageData.setPageName( "scan" );
        return pageData;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        QAPMTraceEngine.startTracing( getClass().getName() );
        super.onCreate( savedInstanceState );

        // 相机权限申请器
        permissionHelper = new ThemePermissionHelper( this, false, ThemePermissionHelper.Type.CAMERA );

        // The order matters: initViews fills historyButton, and bindClickListeners then sets a
        // listener on it.
        initViews();
        bindClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        historyButton = binding.toolbar.findIconView( R.id.scan_history );
    }

    //===处理click事件===//

    private void bindClickListeners() {

        // 历史
        historyButton.setOnClickListener( v -> {
            // Each handler guards against double taps, does its action, then sends both a named
            // click event and the view-level click event.
            ClickUtil.preventViewMultipleClick( v );

            startActivity( ScanRecordActivity.createIntent( this ) );
            SensorsClient.trackClick( "扫描历史" );
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // 开始扫描
        binding.startScanView.setOnClickListener( v -> {
            ClickUtil.preventViewMultipleClick( v );

            SensorsClient.trackClick( "拍摄" );
            // 权限
            permissionHelper.requestPermission( this::onPermissionResult );
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );
    }

    private void onPermissionResult( boolean granted, boolean hasPermanentlyDeniedPermission ) {
        // Only a grant opens the camera; when granted is false this method does nothing, whether
        // or not the denial is permanent.
        if ( granted ) {
            // 打开扫描界面
            startActivity( ScanCameraActivity.createIntent( this ) );
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // This and the lifecycle overrides below only wrap the super call in QAPM timing hooks.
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
}
