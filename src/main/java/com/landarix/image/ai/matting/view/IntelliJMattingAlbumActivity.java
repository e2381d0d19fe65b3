/*
 * Album picker for the cutout flow. Instead of finishing right away, it asks the view model to
 * check membership and reacts to the MattingStage reported on its UI state. initParams assigns the
 * view model, observeViewModel subscribes to it, and finishSelection starts the check, so all
 * three depend on initParams having run first.
 */
package com.landarix.image.ai.matting.view;

import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.image.ai.matting.vm.IntelliJMattingAlbumViewModel;
import com.landarix.photograph.album.view.activity.AlbumActivity;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.config4.AppResources;

import app.order.OrderRouter;

import app.image.TipViews;

import app.constants3.ThemeConstants;

import app.login.CreditHelper;

import matting.result.MattingStage;

@QAPMInstrumented
public class IntelliJMattingAlbumActivity extends AlbumActivity {


    /**
     * Assigned in initParams; finishSelection and observeViewModel use it without a null check.
     */
    public IntelliJMattingAlbumViewModel albumViewModel;


    /**
     * Defers the result: finishWithResult is called only when the UI state later reports Passed.
     */
    @Override
    public void finishSelection() {
        this.albumViewModel.checkMembership();
    }

    /**
     * Every stage except Loading dismisses the loading indicator. NeedVip shows its tip, then
     * either a second tip for login credit members or the order page with source 31 and request
     * code 1001. Failed and Rejected only show tips.
     */
    public final void onAlbumState(MattingStage status) {
        if (status instanceof MattingStage.Passed) {
            dismissLoading();
            finishWithResult();
        } else if (status instanceof MattingStage.NeedVip) {
            dismissLoading();
            TipViews.showTipRes(AppResources.ErrorMessages.needVipTip);
            if (CreditHelper.isLoginCreditMember()) {
                TipViews.showTipRes(ThemeConstants.Messages.alreadyMemberTip);
            } else {
                CreateOrderEntity entity = new CreateOrderEntity();
                entity.orderSource = 31;
                entity.entryType = "纹身智能抠图";
                entity.entrance = "纹身智能抠图入口";
                OrderRouter.buildOrderPostcard(
                        "/Advert/WebSubMember",
                        "vipEntrance", "tattoo_cutout_begin",
                        "createOrderParam", entity)
                        .navigation(IntelliJMattingAlbumActivity.this, 1001);
            }
        } else if (status instanceof MattingStage.Failed) {
            dismissLoading();

            TipViews.showTipRes(ThemeConstants.Messages.selectFailedTip);
        } else if (status instanceof MattingStage.Rejected) {


            dismissLoading();

            TipViews.showTipRes(AppResources.ErrorMessages.splitError);
        } else if (status instanceof MattingStage.Loading) {

            showDefaultLoading();
        } else {


            dismissLoading();
        }
    }

    /**
     * Adds the membership stage observer on top of whatever the base class observes.
     */
    @Override
    public void observeViewModel() {
        super.observeViewModel();
        albumViewModel.getUiState().observe(this, this::onAlbumState);
    }

    @Override
    public void initParams() {
        super.initParams();
        albumViewModel = getViewModel(IntelliJMattingAlbumViewModel.class);
    }

    /**
     * The QAPM calls bracket the base creation.
     */
    @Override
    public void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
