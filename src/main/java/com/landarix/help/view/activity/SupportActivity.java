/*
 * Lists support contacts and lets the user copy one to the clipboard, with the app version in the
 * toolbar. onCreate sets the title and adapter, then wires the adapter's copy listener, then asks
 * SupportViewModel for contacts. That order matters because the listener needs the adapter to
 * exist. The contact list reaches the adapter only through refreshData, and only on success.
 * Copying puts plain text on the primary clip and shows a short tip. The lifecycle overrides wrap
 * the normal calls with QAPM timing events.
 */
package com.landarix.help.view.activity;

import app.sensors.PageDataFactory;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import adapter.SupportAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.help.databinding.SupportActivityBinding;
import com.landarix.help.vm.SupportViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import app.image.TipViews;

@QAPMInstrumented
@Route(path = "/Help/Support")
public class SupportActivity extends BaseActivity<SupportActivityBinding> implements ScreenTrackAction {

    public SupportAdapter adapter;
    public SupportViewModel supportViewModel;

    private void setItemClickListener() {
        // Each copy request from a list row comes back as copyToClipboard with its two strings.
        adapter.setOnCopyListener(this::copyToClipboard);
    }

    private void initViews() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info != null) {
                // Prefixes the version name, so "2.3.1" becomes the title "V2.3.1".
                String version = "V" + info.versionName;
                binding.tvToolbarTitle.setText(version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Lookup of the app's own package failing only logs; the title keeps its layout value.
            e.printStackTrace();
        }
        adapter = new SupportAdapter(0);
        binding.rvSupport.setAdapter(adapter);
    }

    /**
     * A failed load changes nothing, so the list keeps whatever it showed before.
     */
    private void refreshData(Boolean isSuccess) {
        if (isSuccess) {
            adapter.setData(supportViewModel.getContacts());
        }
    }

    private void loadSupportData() {
        supportViewModel.loadContacts(this, this::refreshData);
    }

    @Override
    public void initParams() {
        supportViewModel = getViewModel(SupportViewModel.class);
    }

    /**
     * text becomes the clip label and cosaCode the copied content; after the primary clip is
     * replaced a "copied" tip appears.
     */
    public final void copyToClipboard(String text, String cosaCode) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData contactWay = ClipData.newPlainText(text, cosaCode);
        cmb.setPrimaryClip(contactWay);
        TipViews.showTipRes(resources.R.string.copied);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed screen-tracking data for this page.
        return PageDataFactory.create("ph00070", "support", "联系我们");
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(saveInstanceState);
        // Must precede setItemClickListener and loadSupportData, which both use the adapter
        // created here.
        initViews();
        setItemClickListener();
        loadSupportData();
        QAPMAppInstrumentation.activityCreateEndIns();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
