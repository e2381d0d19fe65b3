/*
 * Asks the user to agree to or refuse remote printing, and can then carry on to a follow-up
 * screen. It works in two modes, set by whether a next intent was passed. With one, agreeing opens
 * that intent, refusing opens a confirmation dialog, and failed connections offer a reconnect
 * dialog. Without one, both buttons show a toast and close. initFragments and bindClicks read
 * nextIntent and viewModel, which initParams sets, so initParams must run before them. Connection
 * attempts go through connectRemotePrint, which shows loading and hands a ConnectResultListener to
 * the view model; that listener then navigates.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.connect.vm.OpenRemotePrintViewModel;
import com.landarix.printer.databinding.OpenRemotePrintActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import androidx.annotation.Nullable;

import printer.sdk.PrinterPreferences;
import common.R;

import app.dialog5.DefaultDialog;
import app.dialog5.RefuseReconnectDialog;

import app.image.TipViews;

@QAPMInstrumented
public class OpenRemotePrintActivity extends BaseActivity<OpenRemotePrintActivityBinding> implements PrinterEventListener {

    /**
     * This is the same key that createIntent and initParams use as a literal.
     */
    public static final String ARG_NEXT_INTENT = "args_isNextIntent";

    public OpenRemotePrintViewModel viewModel;

    public Intent nextIntent;
    /**
     * Read from the launching intent and copied into nextIntent, so the screen after this one gets
     * the same flag.
     */
    public boolean isBackToLogin = false;
    public DefaultDialog remoteFragment;
    public RefuseReconnectDialog connectFragment;

    /**
     * These static accessors are how ConnectResultListener reaches this activity's state and
     * starts a connection.
     */
    public static void startConnect(OpenRemotePrintActivity activity) {
        activity.connectRemotePrint();
    }

    public static Intent getNextIntent(OpenRemotePrintActivity activity) {
        return activity.nextIntent;
    }

    public static RefuseReconnectDialog getConnectFragment(OpenRemotePrintActivity activity) {
        return activity.connectFragment;
    }

    public static Intent createIntent(Context context, Intent intent, boolean isBackToLogin) {
        return new Intent(context, OpenRemotePrintActivity.class)
                .putExtra("args_isNextIntent", intent)
                .putExtra("args_isBackToLogin", isBackToLogin);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The preference is set to false every time the screen is created, before the user has
        // chosen anything.
        PrinterPreferences.put("isRemoteEnable", Boolean.FALSE);
        initFragments();
        bindClicks();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        nextIntent = intent.getParcelableExtra("args_isNextIntent");
        isBackToLogin = intent.getBooleanExtra("args_isBackToLogin", false);
        if (nextIntent != null) {
            // Uses the same "args_isBackToLogin" key that PrintSampleCompleteActivity reads, so
            // the flag can reach that screen.
            nextIntent.putExtra("args_isBackToLogin", isBackToLogin);
        }
        viewModel = getViewModel(OpenRemotePrintViewModel.class);
        // The connect view model is attached here so that connectRemote on the remote-print view
        // model has it to work with.
        viewModel.setConnectViewModel(getViewModel(ConnectViewModel.class));
    }

    private void initFragments() {
        // The dialogs exist only when there is a next intent; otherwise both fields stay null, and
        // each use in this class is behind the same check.
        if (nextIntent != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            remoteFragment = DefaultDialog.newInstance(fragmentManager);
            connectFragment = RefuseReconnectDialog.newInstance(fragmentManager);
        }
    }

    private void bindClicks() {
        binding.btnAgree.setOnClickListener(this::onAgreeClick);
        binding.btnRefuse.setOnClickListener(this::onRefuseClick);
        if (nextIntent != null) {
            remoteFragment.setResultCallback(this::onConnectResult);
            connectFragment.setListener(new RefuseReconnectDialog.RefuseReconnectListener() {
                @Override
                public void onConfirm() {
                    connectRemotePrint();
                }

                @Override
                public void onCancel() {
                    // Cancelling the reconnect dialog opens the configuration guide with false as
                    // its flag.
                    startActivity(ConfigureGuideActivity.createIntent(OpenRemotePrintActivity.this, false));
                }
            });
        }
    }

    // MARK: - Events

    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // Remote printing is enabled before any navigation, so the next screen starts with it on.
        viewModel.enableRemotePrint();

        if (nextIntent != null) {
            // This activity is not finished here, so it stays in the back stack under the next
            // screen.
            startActivity(nextIntent);
        } else {
            TipViews.showTipRes(R.string.remote_print_toast);
            finish();
        }
        Analytics.reportEvent("ac_remotePrint_Agree");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRefuseClick(View view) {
        ClickUtil.preventDoubleClick(view);

        if (nextIntent != null) {
            // With a next intent, refusing first asks for confirmation; the answer comes back
            // through onConnectResult.
            remoteFragment.showIfNotShown();
        } else {
            TipViews.showTipRes(R.string.remote_print_toast);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A false result does nothing, so the user stays on this screen. On true, a connection is
     * attempted if disableRemotePrint returns true; otherwise the next intent opens directly. The
     * refuse event is reported in both of these cases.
     */
    private void onConnectResult(Boolean success) {
        if (success) {
            if (viewModel.disableRemotePrint()) {
                connectRemotePrint();
            } else {
                startActivity(nextIntent);
            }
            Analytics.reportEvent("ac_remotePrint_Refuse");
        }
    }

    // MARK: - Remote print process

    public final void connectRemotePrint() {
        showDefaultLoading();
        // Each attempt creates a new listener holding this activity, which it uses to navigate or
        // show the reconnect dialog.
        viewModel.connectRemote(new ConnectResultListener(this));
    }

    /**
     * The body is left empty so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        // Returns true only for a disconnect and false when connected.
        return !connected;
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
}
