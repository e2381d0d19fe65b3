/*
 * Hosts a single NewMaterialFragment, created with newInstance(true), inside the layout's
 * secondaryLayout container, and is reachable through the router path "/App/preschoolMaterial".
 * The other overrides only add QAPM tracing around the standard lifecycle callbacks.
 */
package com.landarix.phomemo.view.activity;

import org.jetbrains.annotations.Nullable;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.phomemo.databinding.PreschoolMaterialActivityBinding;
import com.landarix.phomemo.view.fragment.NewMaterialFragment;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@Route(path = "/App/preschoolMaterial")
@QAPMInstrumented
public final class PreschoolMaterialActivity extends BaseActivity<PreschoolMaterialActivityBinding> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so everything super.onCreate does falls inside the
        // measured create time, including producing the binding used below.
        QAPMTraceEngine.startTracing(PreschoolMaterialActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment; after recreation the FragmentManager restores the
        // existing one, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.secondaryLayout.getId(), NewMaterialFragment.newInstance(true))
                    .commit();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, PreschoolMaterialActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end marks bracket super, so QAPM times only the framework callback.
        QAPMAppInstrumentation.activityRestartBeginIns(PreschoolMaterialActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(PreschoolMaterialActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(PreschoolMaterialActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before super runs, and this callback has no end mark.
        QAPMApplicationStateMonitor.getInstance().activityStopped(PreschoolMaterialActivity.class.getName());
        super.onStop();
    }
}
