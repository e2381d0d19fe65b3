/*
 * Home screen that shows a grid of Function entries from SelvoLiaViewModel through FunctionAdapter
 * and opens the matching screen when an entry is tapped. viewModel has to be set by initParams
 * before initView builds the adapter, and bindListeners runs after initView because it needs that
 * adapter. Both the close button and back exit through finishSmallRoll, which sets the paper type
 * to small roll before finishing. The lifecycle and key callbacks are wrapped in QAPM tracing
 * calls, and the class supplies page data for screen tracking.
 */
package com.landarix.selvolia.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basiclib.util.RouteIntentUtils;
import com.landarix.selvolia.databinding.SelvoLiaActivityBinding;
import com.landarix.selvolia.model.entity.Function;
import com.landarix.selvolia.vm.SelvoLiaViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.sensors.ScreenTrackAction;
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

import app.selvolia.config.EventIds;
import album.picker.AlbumPicker;
import analytics2.Analytics;
import selvolia.adapter.FunctionAdapter;
import paper.policy.PaperManager;
import router.AppRouter;

/**
 * 主页
 */
@Route(path = "/SelvoLia/Home")
@QAPMInstrumented
public class SelvoLiaActivity extends BaseActivity<SelvoLiaActivityBinding> implements ScreenTrackAction {

    /**
     * Lets callers launch this screen through the Activity Result API. It takes no input, and
     * parseResult always yields null.
     */
    public static class SelvoLiaActivityContract extends ActivityResultContract<Void, Void> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, SelvoLiaActivity.class);
        }

        @Override
        public Void parseResult(int resultCode, @Nullable Intent intent) {
            return null;
        }
    }


    public SelvoLiaViewModel viewModel;
    public FunctionAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the listeners are bound, so the
        // traced span covers all of creation.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(SelvoLiaViewModel.class);
    }

    private void initView() {
        SystemBarUtils.setStatusBarColor2(this, getColor(EventIds.ColorIds.colorBackground));

        // Both the adapter and onItemClick read viewModel.getFunctions(), so an adapter position
        // indexes the same list.
        adapter = new FunctionAdapter(viewModel.getFunctions());
        binding.recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        binding.button.setOnClickListener(this::onCloseClick);
        adapter.setOnItemClickListener(this::onItemClick);

        // Back is intercepted so it also goes through finishSmallRoll instead of just finishing.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitCard(SelvoLiaActivity.this);
            }
        });
    }

    public static void exitCard(SelvoLiaActivity activity) {
        activity.finishSmallRoll();
    }

    public final void finishSmallRoll() {
        // The paper type is set before finish on every exit path of this screen.
        PaperManager.setPaperType(PaperType.SMALL_ROLL);
        finish();
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Identifies this page to screen tracking by a fixed code and name. A new instance is
        // built on each call.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00033");
        pageData.setPageName("selvolia");
        return pageData;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // The click check runs first, then the screen closes, and the click is reported to Sensors
        // analytics last.
        ClickUtil.check(v);
        finishSmallRoll();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onItemClick(View v, int position) {
        // Branches on the entry's string resource id, not its position, so reordering the list
        // keeps each entry's target. An id that matches none of the six cases does nothing.
        Function item = viewModel.getFunctions().get(position);
        int name = item.nameRid;
        if (name == EventIds.ToastIds.ENLIGHTENMENT) {
            // A new-flagged entry is marked read and its row refreshed before navigating.
            if (item.isNew) {
                viewModel.markFunctionRead(position);
                adapter.notifyItemUpdated(position);
            }
            AppRouter.getRouter().build("/Education/Enlightenment").withBoolean("isSelvoLia", true).navigation();
        } else if (name == EventIds.ToastIds.MULTI_IMAGE) {
            // If buildIntent returns null, nothing happens. Otherwise the album picker opens with
            // capture and preview enabled, a limit of 6 images and the key pathList.
            Intent intent = RouteIntentUtils.buildIntent(this, "/Image/Multi");
            if (intent != null) {
                intent.putExtra("isSelvoLia", true);
                new AlbumPicker(this, intent, "pathList")
                        .setCaptureEnableAndPreview(true, true)
                        .setMaxSelectCount(6)
                        .start();
            }
        } else if (name == EventIds.ToastIds.PMEMO) {
            // Each of these branches starts its list screen and then reports a fixed analytics
            // event name.
            startActivity(PMemoActivity.createIntent(this));
            Analytics.reportEvent("ac_SelvoLia_PMemo");
        } else if (name == EventIds.ToastIds.POSTCARD) {
            startActivity(PostcardListActivity.createIntent(this));
            Analytics.reportEvent("ac_SelvoLia_Postcard");
        } else if (name == EventIds.ToastIds.TODO_LIST) {
            startActivity(TodoListListActivity.createIntent(this));
            Analytics.reportEvent("ac_SelvoLia_TodoList");
        } else if (name == EventIds.ToastIds.GREETING_CARD) {
            startActivity(GreetingCardListActivity.createIntent(this));
            Analytics.reportEvent("ac_SelvoLia_GreetingCard");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to QAPM before normal handling, and the super result is
        // returned unchanged.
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
        // onStart and onStop both notify QAPM's state monitor before calling super.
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
