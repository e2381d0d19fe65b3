/*
 * Turns a tapped push notification into navigation: onCreate makes the window transparent and then
 * reads the notification extras. Every notification with extras is reported as an FCM advert event
 * before its link is checked. Only one with both linkType and jumpUrl becomes an AdBanner opened
 * through AdBannerNavigator, after the shared OrderConstants ad fields are set. The activity
 * finishes on every path, including any exception, which is logged.
 */
package com.landarix.phomemo.view.activity;

import app.constants2.OrderConstants;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.navigation.AdBannerNavigator;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.util.NotificationUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.phomemo.databinding.NotifcationDispatcherActivityBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AdvertEvent;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import logging.Logger2;

/**
 * 通知分发 Activity，根据通知内容分发到相应的功能处理
 * 用于处理 Firebase 推送通知的点击事件
 */
@QAPMInstrumented
public class NotificationDispatcherActivity extends BaseActivity<NotifcationDispatcherActivityBinding> {



    /**
     * Window styling runs before dispatch, and handleNotificationIntent always ends by finishing
     * the activity.
     */
    @Override
    public void onCreate(@Nullable Bundle state) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(state);
        configureWindow();
        handleNotificationIntent();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 配置窗口样式
     */
    private void configureWindow() {
        // Both system bars are made transparent and the light status bar flag is cleared.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setNavigationBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
    }

    /**
     * 处理通知 Intent
     */
    private void handleNotificationIntent() {
        // Any exception, such as a ClassCastException from a non-string extra or a
        // NumberFormatException from linkType, is logged under Notification== and the activity
        // closes.
        try {
            Intent intent = getIntent();
            if (intent == null || intent.getExtras() == null) {
                finish();
                return;
            }

            Bundle bundle = intent.getExtras();
            // Each value is cast to String, so an extra stored with another type throws and falls
            // to the catch.
            String linkType = (String) bundle.get("linkType");
            String jumpUrl = (String) bundle.get("jumpUrl");
            // The FCM message id serves as the ad id for both tracking and navigation.
            String fcmAdId = (String) bundle.get("google.message_id");
            String adName = (String) bundle.get("title");
            String fcmBody = (String) bundle.get("body");

            // The whole bundle is serialized to JSON so the tracked event carries every extra.
            String fcmJson = NotificationUtils.bundleToJson(bundle);
            trackAdvertisement(fcmAdId, adName, fcmBody, fcmJson);

            // Tracking has already happened, so a notification without a link is still reported
            // before closing.
            if (TextUtils.isEmpty(linkType) || TextUtils.isEmpty(jumpUrl)) {
                finish();
                return;
            }

            dispatchToFeature(fcmAdId, linkType, jumpUrl);
            finish();
        } catch (Exception e) {
            Logger2.tag("Notification==").error(e);
            finish();
        }
    }

    /**
     * 根据广告信息打开广告落地页面
     */
    private void dispatchToFeature(String adId, String linkType, String jumpUrl) {
        // The static OrderConstants fields are set to FCM and this ad id before navigation, so
        // they hold the id of the latest dispatched notification.
        OrderConstants.adType = "FCM";
        OrderConstants.adId = adId;
        Logger2.tag("Notification==").log("AD_ID:%s", OrderConstants.adId);
        OrderConstants.trackedAdId = adId;
        // Create AdBanner object and navigate to ad destination
        AdBanner adBanner = new AdBanner();
        // linkType must be a decimal integer string: "3" becomes 3, while "web" throws and is
        // caught in handleNotificationIntent.
        adBanner.setLinkType(Integer.parseInt(linkType));
        adBanner.setJumpUrl(jumpUrl);
        adBanner.setBannerId(adId);
        // The banner is handed over with this activity as the context, and the activity finishes
        // right after this call returns.
        AdBannerNavigator.loadBannerDelayed(this, adBanner, null);
    }

    /**
     * 上报 FCM 事件
     */
    public final void trackAdvertisement(String fcmAdId, String adName, String fcmBody, String fcmJson) {
        AdvertEvent adEvent = new AdvertEvent();
        adEvent.setAdId(fcmAdId);
        adEvent.setAdName(adName);
        adEvent.setFcmBody(fcmBody);
        adEvent.setFcmJson(fcmJson);
        adEvent.setAdType("FCM");
        SensorsClient.trackAdvertEvent(adEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps the super call in QAPM begin and end hooks so that phase
        // is timed.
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
