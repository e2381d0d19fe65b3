/*
 * First screen of account deletion: the confirm button is enabled only while an agreement toggle
 * is on, and confirming opens CloseReasonActivity. The description text doubles as the toggle,
 * while the policy phrase inside it is a clickable link to LogoutPolicyActivity. The agreed field
 * is the only state, and it is mirrored into the description's selected state and the button's
 * enabled state. The lifecycle and key overrides only bracket the framework calls with performance
 * tracing hooks.
 */
package com.landarix.setting.view.activity;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.setting.databinding.AccountCloseActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import res.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

@QAPMInstrumented
public class AccountCloseActivity extends BaseActivity<AccountCloseActivityBinding> implements ScreenTrackAction {

    /**
     * Starts true, so the screen opens with the agreement already accepted and the button enabled.
     */
    public boolean agreed = true;

    @Nullable
    @Override
    public PageData getPageData() {
        // Identifies this screen to the ScreenTrackAction page tracking.
        return PageDataFactory.create("ph00089", "delete_account", "注销账号");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        updateButtonState();
        setupAgreementText();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void setupAgreementText() {
        // Syncs the selected state with agreed before any toggle happens.
        binding.descriptionText.setSelected(agreed);

        binding.descriptionText.setOnClickListener(this::onAgreementToggle);
        binding.confirmButton.setOnClickListener(this::onNextClick);

        String text = getString(ResourceIds.string.account_close_description);
        String clickText = getString(ResourceIds.string.logout_policy);
        // lastIndexOf picks the final occurrence of the policy phrase. The phrase must occur in
        // the description, because a missing phrase gives start -1 and setSpan rejects a negative
        // range.
        int start = text.lastIndexOf(clickText);
        int end = start + clickText.length();
        SpannableString ss = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                QAPMActionInstrumentation.onClickEventEnter(widget, this);
                //点击后需要去的地方
                startActivity(LogoutPolicyActivity.createIntent(AccountCloseActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                QAPMActionInstrumentation.onClickEventExit();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the link color with no underline, in place of the default
                // underlined text color.
                ds.setColor(getColor(AppResources.color.link_color));
                ds.setUnderlineText(false);
            }

        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase out of the link.
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.descriptionText.setText(ss);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span would not
        // react.
        binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateButtonState() {
        binding.confirmButton.setEnabled(agreed);
    }

    @SensorsDataInstrumented
    private void onAgreementToggle(View view) {
        ClickUtil.handleClick(view);
        // Flips agreement and updates both views directly, which covers what updateButtonState
        // does plus the selected state.
        agreed = !agreed;
        binding.descriptionText.setSelected(agreed);
        binding.confirmButton.setEnabled(agreed);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        ClickUtil.handleClick(view);
        // Moves on without finishing this screen, so CloseReasonActivity can later finish it
        // through ActivityStack.
        startActivity(new Intent(this, CloseReasonActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override calls the matching begin hook before super and the end hook
        // after it, so the tracer measures only the framework work.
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
