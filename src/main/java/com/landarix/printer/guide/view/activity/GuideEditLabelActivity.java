/*
 * Runs the guide's label editor. The keyboard opens on one text field capped at maxLength
 * characters, and both the print and OK buttons hand goToPrintResult to the power dialog manager
 * as its continuation. goToPrintResult joins the greeting text with the trimmed input and opens
 * GuidePrintResultActivity with the result as args_key_text. System back, the toolbar back button
 * and a printer disconnect all go through exitToLogin. The truncating flag links the watcher's
 * onTextChanged and afterTextChanged so the length tip shows once per cut.
 */
package com.landarix.printer.guide.view.activity;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.GuideEditLabelActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import printer.sdk.AppResources;

import app.image.TipViews;

import app.pagecategory.PageCategoryMutual;

import app.text.SimpleTextWatcher;

import router.AppRouter;

import app.power.PowerDialogManager;

import com.landarix.basiclib.util.ActivityStack;

import android.annotation.SuppressLint;

@QAPMInstrumented
public class GuideEditLabelActivity
        extends BaseActivity<GuideEditLabelActivityBinding>
        implements PrinterEventListener,
        ScreenTrackAction, PageCategoryMutual {
    /**
     * Limit on characters in the field; longer input is cut to this length by the text watcher.
     */
    public final int maxLength = 15;
    public int textLength = 0;
    /**
     * Set when onTextChanged cuts the text and cleared by afterTextChanged at the moment it shows
     * the tip.
     */
    public boolean truncating = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // The focused look is applied up front: both point markers are shown and the edit frame is
        // selected, matching what onFocusChanged sets for hasFocus true.
        KeyboardUtils.showKeyboard(binding.etContent);
        binding.ivLeftPoint.setVisibility(View.VISIBLE);
        binding.ivRightPoint.setVisibility(View.VISIBLE);
        binding.clEdit.setSelected(true);
        binding.vTopBorder.setRotation(180);
    }

    private void initListeners() {
        // Print and OK do the same thing; navigation happens only if the power dialog manager
        // calls goToPrintResult back.
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        binding.btnOk.setOnClickListener(this::onNextClick);
        binding.etContent.setOnFocusChangeListener(this::onFocusChanged);
        // An enabled callback takes over system back, so it leaves for login instead of the
        // default finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitToLogin();
            }
        });
        binding.etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (truncating) {
                    truncating = false;
                    TipViews.showTipText(getString(AppResources.string.label_length_limit));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting 10 characters into 10 gives textLength 20, so the text becomes
                // its first 15 characters with the cursor at the end. The replacement is exactly
                // maxLength long, so the change it triggers does not cut again.
                textLength = s.length();
                if (textLength > maxLength) {
                    truncating = true;
                    binding.etContent.setText(s.subSequence(0, maxLength));
                    binding.etContent.setSelection(maxLength);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });
        // isEnterKey consumes only actions that carry an Enter key event; IME action buttons send
        // a null event, get false and fall through to default handling.
        binding.etContent.setOnEditorActionListener(GuideEditLabelActivity::isEnterKey);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.onViewClicked(view);
        PowerDialogManager.getInstance().show(this, pageHelper(), this::goToPrintResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.onViewClicked(view);
        exitToLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        ClickUtil.onViewClicked(view);
        PowerDialogManager.getInstance().show(this, pageHelper(), this::goToPrintResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    private void exitToLogin() {
        // The launch guide is closed from the activity stack before login opens, and this activity
        // finishes last.
        ActivityStack.getInstance().finishActivity(LaunchGuideActivity.class);
        AppRouter
                .getInstance()
                .build("/Login/Login")
                .navigation();
        finish();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void goToPrintResult() {
        String text = binding.etContent.getText().toString().trim();
        KeyboardUtils.hideKeyboard(this);
        // Example: greeting "Hi" and input "  Tom " give "Hi Tom"; empty input still yields the
        // greeting plus a trailing space. No image extra is sent.
        String showText = binding.tvHi.getText().toString() + " " + text;
        Intent intent = new Intent(this, GuidePrintResultActivity.class);
        intent.putExtra("args_key_text", showText);
        startActivity(intent);
        finish();
    }

    public final void onFocusChanged(View view, boolean hasFocus) {
        // The markers become INVISIBLE rather than GONE when focus leaves, so the layout keeps
        // their space.
        binding.ivLeftPoint.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        binding.ivRightPoint.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        binding.clEdit.setSelected(hasFocus);
    }

    @Override
    public boolean onConnectionChange(boolean isConnected) {
        // A disconnect sends the user to login; a reconnection does nothing, and false is returned
        // either way.
        if (!isConnected) {
            exitToLogin();
        }
        return false;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed page identity reported for screen tracking.
        return PageDataFactory.create(
                "ph00124", "60s_edit", "60s编辑器页");
    }


    //QAPM begin
    @Override
    public void onStart(){
        // The state monitor is called before super, and the QAPM end marks come after it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume(){
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop(){
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart(){
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    //QAPM end
}
