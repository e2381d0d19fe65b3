/*
 * Hosts a tattoo material fragment inside a toolbar screen registered under a router path.
 * initParams seeds the material view model with a category id from the intent. onCreate then sets
 * the fragment's tattoo switch from the current printer, places the fragment in the content frame
 * and titles the toolbar from an intent extra. The remaining overrides only add QAPM timing hooks
 * around the lifecycle.
 */
package com.landarix.phomemo.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.MaterialContainerActivityBinding;
import com.landarix.phomemo.view.fragment.TattooMaterialFragment2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer3.PrinterManager;

@Route(path = "/App/MaterialContainerActivity")
@QAPMInstrumented
public class MaterialContainerActivity extends BaseActivity<MaterialContainerActivityBinding> {

    /**
     * Created along with the activity and reused in the transaction in onCreate; its tattoo switch
     * is set before it is attached.
     */
    public final TattooMaterialFragment2 materialFragment = new TattooMaterialFragment2();

    @Override
    public void initParams() {
        // An absent or empty categoryId leaves the view model untouched; otherwise the id is
        // cached with a null partner value.
        String categoryId = getIntent().getStringExtra("categoryId");
        if (!TextUtils.isEmpty(categoryId)) {
            MaterialViewModel viewModel = getViewModel(MaterialViewModel.class);
            viewModel.setCachedPair(categoryId, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(state);
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);

        Intent intent = getIntent();
        String json = intent.getStringExtra("args_Material_Info_json");
        // The switch reflects whether the current printer is a tattoo printer at the moment of
        // creation.
        materialFragment.setTattooSwitchEnabled(PrinterManager.isTattooPrinter());
        // replace swaps out whatever fragment content_frame holds for this instance.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, materialFragment)
                .commit();
        // The toolbar title is the raw value of args_Material_Info_json; a missing extra passes
        // null.
        binding.toolbar.setTitle(json);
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
}
