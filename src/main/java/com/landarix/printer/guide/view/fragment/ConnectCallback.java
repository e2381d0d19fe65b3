/*
 * Receives the outcome of a printer connection started by the guide fragment and passes it on. A
 * result closes the connect log and hands success or failure to the fragment's state handling. It
 * then reports connect timing, measured from the view model's recorded start time to the moment
 * the callback runs. A refusal runs the interface's default handling, schedules a tip toast two
 * seconds later and reports the same timing.
 */
package com.landarix.printer.guide.view.fragment;

import analytics2.Analytics;

import android.os.Handler;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.printer.connect.vm.ConnectViewModel;

import printer3.BasePrinter;

import resources.R;

import app.image.TipViews;

/**
 * One instance is made for each connect attempt, bound to the fragment and to the printer being
 * connected, so the model and extra info in the report match that attempt.
 */
public class ConnectCallback implements ConnectViewModel.ConnectCallback {

    private final LaunchGuideConnectFragment fragment;
    
    private final BasePrinter printer;
    
    public ConnectCallback(final LaunchGuideConnectFragment fragment, final BasePrinter printer) {
        this.fragment = fragment;
        this.printer = printer;
    }
    
    private static void showToastMessage() {
        TipViews.showTipRes(R.string.connect_refused_tip);
    }
    
    @Override
    public void onResult(boolean success) {
        ConnectLogManager.endLog(success);
        // The fragment moves to its confirm or connect-failed state first; the device flag and
        // analytics follow after that.
        LaunchGuideConnectFragment.applyConnectResult(this.fragment, success);
        if (success) {
            // The device flag is refreshed only after a successful connection.
            this.fragment.connectViewModel.refreshDeviceFlag();
        }
        Analytics.reportConnectTimeWithFirmware(
            "ac_Welcome_ConnectPrinter",
            this.printer.getModel(),
            this.printer.getExtraInfo(),
            this.fragment.connectViewModel.getConnectStartTime(),
            System.currentTimeMillis()
        );
        this.fragment.connectViewModel.trackConnectPrinter();
    }
    
    @Override
    public void onRefuse() {
        ConnectViewModel.ConnectCallback.super.onRefuse();
        
        // A Handler built with no argument uses the calling thread's Looper, so this needs a
        // thread that has one; the refusal tip appears 2000 ms later.
        new Handler().postDelayed(ConnectCallback::showConnectToast, 2000);
        
        Analytics.reportConnectTimeWithFirmware(
            "ac_Welcome_ConnectPrinter",
            this.printer.getModel(),
            this.printer.getExtraInfo(),
            this.fragment.connectViewModel.getConnectStartTime(),
            System.currentTimeMillis()
        );
    }
    
    static void showConnectToast() {
        showToastMessage();
    }
    
}
