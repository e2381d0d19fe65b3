/*
 * Collects a written feedback message, a contact field and up to three images, and submits them
 * through FeedbackViewModel. The images live in the view model: ImageAdapter is built on
 * viewModel.getImages(), AlbumPicker receives that list before each pick, and onImagesSelected
 * writes the new selection back and refreshes the adapter. Submitting shows a loading indicator
 * and ends in onSubmitResult, which on success swaps the form for the result container and sets
 * submitted, so getPageData then reports the result page instead of the form. initParams passes
 * the optional scoreId extra from newIntent into the view model.
 */
package com.landarix.help.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import album.picker.AlbumPicker;

import app.feedback.PageDataFiller;
import app.text.SimpleTextWatcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.activity.ImageViewingActivity;
import com.landarix.help.databinding.FeedbackActivityBinding;
import com.landarix.help.vm.FeedbackViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import app.viewer.IntentFactory;

import contentLower.Strings;

import editNoteInsertQrCode.AppRouter;

import androidx.annotation.Nullable;

import java.util.List;

import vipPackage.ImageAdapter;

import app.image.TipViews;

/**
 * @className FeedbackActivity
 * @packageName com.landarix.help.view.activity
 * @description 意见反馈
 */
@QAPMInstrumented
@Route(path = "/Help/Feedback")
public class FeedbackActivity extends BaseActivity<FeedbackActivityBinding> implements ScreenTrackAction {

    /**
     * The Intent extra key read in initParams; newIntent is the shown way to set it.
     */
    public static final String EXTRA_SCORE_ID = "args_scoreId";

    /**
     * Enforced by an InputFilter in initViews, which cuts off text typed or pasted beyond 5000
     * characters.
     */
    public static final int MAX_CONTENT_LENGTH = 5000;

    public FeedbackViewModel viewModel;

    public ImageAdapter imageAdapter;
    public AlbumPicker pager;

    /**
     * Holds the outcome of the last submit; getPageData reads it to choose which tracking data to
     * report.
     */
    public boolean submitted;

    public static Intent newIntent(Context context, String scoreId) {
        return IntentFactory.newIntent(context, FeedbackActivity.class, EXTRA_SCORE_ID, scoreId);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData data = new PageData();
        if (submitted) {
            PageDataFiller.fill(data, "ph00073", "feedback_result", "意见反馈结果");
        } else {
            PageDataFiller.fill(data, "ph00071", "feedback", "意见反馈");
        }
        return data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The picker is created before initViews and initListeners, whose image callbacks start
        // it; selections are limited to 3 and reported to onImagesSelected.
        pager = new AlbumPicker(this, list -> onImagesSelected(list))
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(3);
        // initViews must come first because it creates imageAdapter, which initListeners then
        // configures; viewModel, used by both, comes from initParams.
        initViews();
        initListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        String scoreId = getIntent().getStringExtra(EXTRA_SCORE_ID);
        viewModel = getViewModel(FeedbackViewModel.class);
        viewModel.setContent(scoreId);
    }

    private void initListeners() {

        binding.firstInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled whenever the message field holds at least one
                // character.
                binding.secondButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        imageAdapter.setListener(new ImageAdapter.OnImageActionListener() {
            @Override
            public void onRemove(int index) {
                // Removes the same index from the view model list and from the adapter, so the two
                // stay aligned.
                viewModel.removeImage(index);
                imageAdapter.removeItem(index);
            }

            @Override
            public void onAdd() {
                // Passes the images already chosen to the picker before it opens.
                pager.setSelectedList(viewModel.getImages());
                pager.start();
            }

            @Override
            public void onPreview(int position) {
                // position indexes the view model list, which matches the adapter because removals
                // and new selections update both.
                List<String> images = viewModel.getImages();
                String url = images.get(position);
                startActivity(ImageViewingActivity.newIntent(FeedbackActivity.this, url));
            }
        });

        binding.secondButton.setOnClickListener(v -> onSubmitClick(v));
        binding.firstButton.setOnClickListener(v -> navigateHome(v));
    }

    private void initViews() {
        binding.firstInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        imageAdapter = new ImageAdapter(viewModel.getImages());
        binding.recyclerView.setAdapter(imageAdapter);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        ClickUtil.debounce(v);
        submitFeedback();
        // The click is reported to Sensors Data tracking after submitFeedback has started the
        // request.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onImagesSelected(List<String> images) {
        // A null selection leaves the current images and the adapter unchanged.
        if (images != null) {
            viewModel.setImages(images);
            imageAdapter.refresh();
        }
    }

    public final void onSubmitResult(Boolean result) {
        // result is unboxed here, so a null Boolean would throw; success also makes getPageData
        // switch to the result page data.
        submitted = result;
        if (result) {
            binding.relativeContainer.setVisibility(View.GONE);
            binding.linearContainer.setVisibility(View.VISIBLE);
        } else {
            // 提交失败时按是否联网给出不同提示
            if (!NetworkUtil.isNetworkConnected()) {
                TipViews.showTipRes(Strings.ContactWayIds.network_unavailable);
            } else {
                TipViews.showTipRes(Strings.ContactWayIds.request_failed);
            }
        }
        // Closes the indicator opened in submitFeedback, whatever the outcome.
        dismissLoading();
    }

    public final void submitFeedback() {
        showDefaultLoading();
        // Both fields are trimmed before sending, so surrounding whitespace never reaches the view
        // model.
        String input = binding.firstInput.getText().toString().trim();
        String contact = binding.secondInput.getText().toString().trim();
        viewModel.submitFeedback(this, input, contact, this::onSubmitResult);
        Analytics.reportEvent("ac_Feedback_Submit");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 触摸时若软键盘显示则隐藏
        if (KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.hideKeyboard(this);
        }
        // The event still goes to super, so the touch reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击返回主界面
     *
     * @param v
     */
    @SensorsDataInstrumented
    public static void navigateHome(View v) {
        ClickUtil.debounce(v);
        // With CLEAR_TOP and SINGLE_TOP, a main activity already in the task is reused and
        // receives the intent through onNewIntent, while the activities above it, this one
        // included, are finished; args_switchToHome is sent as true.
        AppRouter.getInstance().build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_switchToHome", true).navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
