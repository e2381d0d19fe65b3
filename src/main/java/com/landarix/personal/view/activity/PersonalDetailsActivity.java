/*
 * Shows the logged-in user's name and avatar and lets the user change the avatar or open the
 * user-name screen. Tapping the header opens an action sheet. A camera capture or album pick
 * yields a path, which goes to ImageCropActivity through cropLauncher under "path". A RESULT_OK
 * crop passes the returned path on to uploadAvatar. A non-empty upload URL schedules a profile
 * reload on the handler 200 ms later. Any change to the view model's loginUser runs showUserInfo,
 * which reads the stored login user rather than the observed value.
 */
package com.landarix.personal.view.activity;

import analytics2.Analytics;
import app.config5.AppResourceIds.AppDrawableIds;
import app.config5.AppResourceIds.AppStringIds;
import androidx.activity.result.contract.ActivityResultContracts;
import app.image.ImageLoader;
import app.image.TipViews;
import app.login.LoginUserStore;
import app.login.config.LoginResourceIds.LoginStringIds;
import app.printer2.PrinterUtils;
import app.sensors.PageDataFactory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import album.picker.AlbumPicker;
import app.constants3.CaptureConstants;
import camera.capture.CameraCaptureLauncher;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.model.entity.User;
import com.landarix.personal.databinding.PersonalDetailsActivityBinding;
import com.landarix.personal.vm.PersonalDetailsViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import androidx.annotation.Nullable;
import app.sheet.ActionSheet;

/**
 * 个人信息页面，头像和用户名
 */
@QAPMInstrumented
public class PersonalDetailsActivity extends BaseActivity<PersonalDetailsActivityBinding> implements ScreenTrackAction {
    public ActionSheet actionSheet;
    /**
     * Registered in initListeners during onCreate, since AndroidX requires result launchers to be
     * registered before the activity reaches the started state.
     */
    public ActivityResultLauncher<Intent> cropLauncher;
    public CameraCaptureLauncher imagePicker;
    public AlbumPicker mediaPicker;
    /**
     * Created in onCreate and cleared in onDestroy, so a delayed profile refresh cannot outlive
     * the screen.
     */
    public Handler handler;

    public PersonalDetailsViewModel viewModel;

    @Override
    public void initParams() {
        viewModel = getViewModel(PersonalDetailsViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initActionSheet();
        initListeners();
        initPickers();
        observeViewModel();

        handler = new Handler();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending callback, including a refreshProfile posted by onUploadResult.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to an existing instance reloads the user through the view model instead of
        // recreating the screen.
        viewModel.loadUser(this);
    }

    private void initListeners() {
        binding.headerLayout.setOnClickListener(this::onAvatarClick);

        // 初始化裁剪结果监听
        cropLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onCropResult);

        binding.contentLayout.setOnClickListener(this::onUserNameClick);
    }

    private void initPickers() {
        // Album results arrive as a list and camera results as a single path; both handlers end in
        // startCrop.
        mediaPicker = new AlbumPicker(this, this::onMultiImageSelected)
                .setCaptureEnableAndPreview(false, true);
        imagePicker = new CameraCaptureLauncher(this, this::onImageSelected)
                .withSaveDir(CaptureConstants.captureLabel)
                .withPreview(true);
    }

    private void observeViewModel() {
        // onUserDataChanged ignores the observed value; any change simply re-reads the stored
        // login user.
        viewModel.loginUser.observe(this, this::onUserDataChanged);
    }

    private void initActionSheet() {
        // The sheet's camera and album choices forward to the two pickers built in initPickers,
        // which must exist before the sheet is shown.
        actionSheet = ActionSheet.newInstance(pageHelper());
        actionSheet.setListener(new ActionSheet.Listener() {

            @Override
            public void onCameraSelected() {
                imagePicker.launch();
            }

            @Override
            public void onAlbumSelected() {
                mediaPicker.start();
            }
        });

        // Fills in the name and avatar from the stored login user as soon as the screen is
        // created.
        showUserInfo();
    }

    @SensorsDataInstrumented
    private void onAvatarClick(View v) {
        ClickUtil.throttle(v);
        actionSheet.show();

        Analytics.reportEvent("ac_Profile_Personal_avatar");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUserNameClick(View v) {
        ClickUtil.throttle(v);
        startActivity(new Intent(this, UserNameCheckActivity.class));

        Analytics.reportEvent("ac_Profile_Personal_username");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onUserDataChanged(String avatar) {
        showUserInfo();
    }

    private void onMultiImageSelected(List<String> mediaPicked) {
        // Only the first selected image is cropped, because the avatar takes a single image.
        if (mediaPicked != null) {
            startCrop(mediaPicked.get(0));
        }
    }

    private void onImageSelected(String imagePath) {
        // A null or empty path from the camera is ignored and no crop starts.
        if (!TextUtils.isEmpty(imagePath)) {
            startCrop(imagePath);
        }
    }

    public final void onCropResult(ActivityResult result) {
        // A cancelled crop, including the cancel icon in ImageCropActivity, leaves the avatar
        // unchanged and uploads nothing.
        if (result.getResultCode() == RESULT_OK) {
            final Intent data = result.getData();
            uploadAvatar(data.getStringExtra("path"));
        }
    }

    public final void refreshProfile() {
        // The delayed post can fire while the activity is finishing; the reload is skipped then.
        if (isFinishing()) {
            return;
        }
        viewModel.loadUser(this);
    }

    /**
     * An empty or null URL counts as a failed upload and shows the failure tip. A success waits
     * 200 ms before refreshProfile reloads the user.
     */
    public final void onUploadResult(String url) {
        dismissLoading();
        if (!TextUtils.isEmpty(url)) {
            handler.postDelayed(this::refreshProfile, 200);
        } else {
            TipViews.showTipText(getString(AppStringIds.avatar_upload_failed));
        }
    }

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    public final void showUserInfo() {
        // A missing user shows an empty name and the default avatar. The alternate default
        // drawable is chosen when PrinterUtils.isSpecialOrSimulated() returns true.
        User user = LoginUserStore.loadLoginUser();
        binding.subtitleText.setText(user == null ? "" : user.getUserName());

        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            binding.iconImage.setImageDrawable(getDrawable(PrinterUtils.isSpecialOrSimulated() ?
                    AppDrawableIds.default_avatar_alt : AppDrawableIds.default_avatar));
        } else {
            ImageLoader.load(user.getAvatar(), binding.iconImage);
        }
    }

    public final void uploadAvatar(String mediaPath) {
        // Connectivity is checked before showDefaultLoading, so no loading indicator is left up
        // for an upload that never starts. The dismissLoading in onUploadResult pairs with this
        // show.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(LoginStringIds.network_unavailable);
            return;
        }
        showDefaultLoading();
        viewModel.uploadFile(mediaPath, this::onUploadResult);
    }

    public final void startCrop(String path) {
        // The path goes under "path", the key ImageCropActivity reads, and the crop outcome
        // returns to onCropResult.
        final Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("path", path);
        cropLauncher.launch(intent);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00064", "personal_info", "\u4e2a\u4eba\u4fe1\u606f");
    }

    /**
     * These lifecycle and key overrides only wrap the base behaviour with tracing calls around
     * each super call.
     */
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
