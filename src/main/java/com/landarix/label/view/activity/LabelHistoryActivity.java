/*
 * Screen for label history that other screens can open for a result and that reports its own
 * analytics page data. HistoryIdContract builds the launch intent with no input and turns the
 * returned intent into the chosen history id string, or null when nothing comes back. The
 * lifecycle overrides only wrap the base calls with performance tracing.
 */
package com.landarix.label.view.activity;

import androidx.activity.result.contract.ActivityResultContract;
import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.label.databinding.LabelHistoryActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class LabelHistoryActivity extends BaseActivity<LabelHistoryActivityBinding>
        implements ScreenTrackAction {

    /**
     * Extra key from which parseResult reads the history id in the returned intent.
     */
    public static final String EXTRA_HISTORY_ID = "historyId";

    public static class HistoryIdContract extends ActivityResultContract<Void, String> {

        public HistoryIdContract() {
        }

        /**
         * The int argument is ignored; this builds the same contract as the no-argument
         * constructor.
         */
        public HistoryIdContract(int i) {
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, LabelHistoryActivity.class);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            if (intent != null) {
                return intent.getStringExtra(LabelHistoryActivity.EXTRA_HISTORY_ID);
            } else {
                return null;
            }
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Builds fresh page data on each call from a code, a name and a display title.
        return PageDataFactory.create("ph00087", "labels_history", "标签历史");
    }

    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base class setup falls
        // inside the traced span.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
