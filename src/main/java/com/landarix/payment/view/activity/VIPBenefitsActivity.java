/*
 * Runs a membership benefits screen that shows one of two layouts, chosen by whether CreditHelper
 * reports a member or PrinterUtils reports a special or simulated printer. refreshUi fills in the
 * expiry date, member code and benefit list. Tapping the code copies it and opens a dialog whose
 * confirm path checks payment status through the view model. An intent extra enables a notice
 * guide dialog that leads to a notification permission request. Every exit goes through
 * navigateAndFinish, which may route to the main screen before this activity finishes.
 */
package com.landarix.payment.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.DateUtils;
import com.landarix.basiclib.util.NotificationUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.model.entity.User;
import com.landarix.payment.databinding.VipBenefitsActivityBinding;
import com.landarix.payment.vm.VIPBenefitsViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.payment.ui.BenefitsAdapter;
import app.pagecategory.PageCategoryMutual;
import app.support.ConfigStore;
import printer.status.PrinterEventListener;
import app.printer2.PrinterUtils;
import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;
import app.dialog4.NoticeGuideDialog;
import app.navigation.NavigationHelper;
import app.printer3.PrinterManager;
import res.R;
import app.image.TipViews;
import app.feedback.PageDataFiller;
import app.common.UrlParams;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/Payment/VIPBenefits")
@QAPMInstrumented
public class VIPBenefitsActivity extends BaseActivity<VipBenefitsActivityBinding> implements ScreenTrackAction, PageCategoryMutual, PrinterEventListener {

    /**
     * Assigned in initParams; refreshUi in tattoo mode, fetchData, openShopPage and the copy
     * dialog callback all dereference it, so it must be set before any of them runs.
     */
    public VIPBenefitsViewModel viewModel;
    /**
     * @Description 是否通过会员码登录
     */
    public boolean memberCodeLogin;
    /**
     * @Description copy Member Code dialog
     */
    public MessageDialog copyMemberCodeDialog;
    /**
     * Replaced on each startCountdown call after the previous timer is cancelled, and cancelled
     * again in onDestroy.
     */
    public IntervalTimer countdownTimer;
    /**
     * Created only on API 33 and above; requestNotificationPermission returns before reaching it
     * on older versions, where it stays null.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Read from the is_notice_guide intent extra; when false, the notice dialog is built but never
     * shown.
     */
    public boolean noticeGuide;
    public NoticeGuideDialog dialog;
    public BenefitsAdapter benefitsAdapter;

    /**
     * Static accessors let code outside the instance, such as the timer listener, read the current
     * field values.
     */
    public static void finishActivity(VIPBenefitsActivity activity, boolean shop) {
        activity.navigateAndFinish(shop);
    }

    public static IntervalTimer getCountdownTimer(VIPBenefitsActivity activity) {
        return activity.countdownTimer;
    }

    public static NoticeGuideDialog getDialog(VIPBenefitsActivity activity) {
        return activity.dialog;
    }

    /**
     * Redraws the whole UI on any connectivity change, whether online or offline, and returns
     * false.
     */
    @Override
    public boolean onConnectionChange(boolean event) {
        refreshUi();
        return false;
    }

    /**
     * Below API 33 there is no runtime notification permission, so this opens settings and starts
     * polling. On 33 and above, a positive stored NoticeRefuseTime opens settings instead of
     * asking again, and that branch starts no timer. Otherwise it asks at runtime.
     */
    private void requestNotificationPermission(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotificationUtils.openNotificationSettings(VIPBenefitsActivity.this);
            startCountdown();
            return;
        }
        long saveNoticeRefuseTime = SpUtils.getLong("Config",  "NoticeRefuseTime", 0L);
        if (saveNoticeRefuseTime > 0) {
            NotificationUtils.openNotificationSettings(VIPBenefitsActivity.this);
            return;
        }
        permissionHelper.requestPermission((isGranted, isAlwaysRefused) -> onNotificationPermissionResult(isGranted, isAlwaysRefused));
    }

    /**
     * Binds back and copy clicks only on the layout that refreshUi shows, using the same
     * member-or-special-printer test; the test is evaluated once here, while refreshUi repeats it
     * on every call.
     */
    private void bindListeners() {
        if (CreditHelper.isMember() || PrinterUtils.isSpecialOrSimulated()) {
            binding.tattooBenefitsLayout.toolbar.setOnBackClickListener(this::onRightBackClick);
            binding.tattooBenefitsLayout.textSubtitle.setOnClickListener(this::onRightCopyClick);
        } else {
            binding.benefitsLayout.toolbar.setOnBackClickListener(this::onLeftBackClick);
            binding.benefitsLayout.textSubtitle.setOnClickListener(this::onLeftCopyClick);
        }

        // Handle system back presses with the same exit logic
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateAndFinish(false);
            }
        });

    }

    /**
     * Runs refreshUi first and then builds both dialogs, which must exist before copyMemberCode or
     * the posted showNoticeDialog uses them.
     */
    @android.annotation.SuppressLint("SetTextI18n")
    private void initDialogs() {
        SystemBarUtils.setLayoutFullScreen(this);
        // Status bar background transparent
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.enableLightBars(this);


        // UI update
        refreshUi();

        // The right button colour follows the same tattoo test as the layouts, so it matches the
        // visible theme.
        copyMemberCodeDialog = new MessageDialog.Builder(getSupportFragmentManager(), "mCopyMemberCodeDialog")
                .setTitleText(R.string.copy_member_code_title)
                .setContentText(R.string.copy_member_code_content)
                .setLeftButtonColor(getColor(R.color.dialog_left_button))
                .setRightButtonColor(getColor(PrinterUtils.isSpecialOrSimulated() || CreditHelper.isMember() ?
                        R.color.dialog_right_button_tattoo
                        : R.color.dialog_right_button))
                .setRightButtonText(R.string.go_shopping)
                .getDialog();
        copyMemberCodeDialog
                .setResultCallback(this::onCopyDialogConfirmed);

        dialog = new NoticeGuideDialog.Builder(getSupportFragmentManager())
                .setTitleRes(R.string.notice_guide_title)
                .setDescriptionRes(R.string.notice_guide_description)
                .setDark(PrinterUtils.isSpecialOrSimulated())
                .getDialog();
        // Any dismissal ends the screen: it records a refusal if the channel is still off, then
        // exits.
        dialog.setDismissListener(action -> onNoticeDialogAction(action));
        dialog.setListener(this::requestNotificationPermission);
    }

    /**
     * The Right handlers serve the tattoo layout and the Left handlers the standard one; all four
     * call ClickUtil first, perform the action, then report the click to Sensors.
     */
    @SensorsDataInstrumented
    private void onRightBackClick(View view) {
        ClickUtil.onViewClick(view);
        navigateAndFinish(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRightCopyClick(View view) {
        ClickUtil.onViewClick(view);
        copyMemberCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLeftBackClick(View view) {
        ClickUtil.onViewClick(view);
        navigateAndFinish(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLeftCopyClick(View view) {
        ClickUtil.onViewClick(view);
        copyMemberCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unboxes eligible, so the callback must pass a non-null value. If eligible, it opens the shop
     * page and keeps this screen. Otherwise a member-code login returns to main with
     * args_useMemberCode set to true, and any other user goes to /App/Store with this activity
     * left open.
     */
    private void onEligibilityChecked(Boolean eligible) {
        if (eligible) {
            openShopPage();
            return;
        }

        if (memberCodeLogin) {
            navigateAndFinish(true);
        } else {
            NavigationHelper.navigateTo("/App/Store");
        }
    }

    /**
     * The offline check comes before the button is read, so while offline either button only shows
     * a tip and the dialog stays up; a false result does nothing here.
     */
    private void onCopyDialogConfirmed(Boolean confirmed) {
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.no_network);
            return;
        }
        if (confirmed) {
            copyMemberCodeDialog.dismiss();
            viewModel.checkPaymentStatus(VIPBenefitsActivity.this, this::onEligibilityChecked);
        }
    }

    /**
     * Runs from a post on the root view, so the activity may already be finishing by the time it
     * runs; in that case the dialog is not shown.
     */
    private void showNoticeDialog() {
        if (isFinishing()) {
            return;
        }
        if (noticeGuide) {
            dialog.showIfNotShown();
        }
    }

    /**
     * Cancelling first keeps only one timer polling, even when requestNotificationPermission runs
     * more than once.
     */
    private void startCountdown() {
        if(null != countdownTimer)
            countdownTimer.cancel();

        countdownTimer = new IntervalTimer();
        // Each tick checks the app essentials channel; once it is enabled, the timer cancels
        // itself and dismisses the notice dialog.
        countdownTimer.startSeconds(1, new IntervalTimer.TickListener() {
            @Override
            public void onError2() {
                getCountdownTimer(VIPBenefitsActivity.this).cancel();
            }

            @Override
            public void onTick(Long tick) {
                if (NotificationUtils.isAppEssentialsChannelEnabled()) {
                    getCountdownTimer(VIPBenefitsActivity.this).cancel();
                    getDialog(VIPBenefitsActivity.this).dismissAndStopAnimation();
                }
            }
        });
    }

    /**
     * With no logged-in user an empty string is copied, and the confirm dialog still opens.
     */
    public final void copyMemberCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        User user = LoginUserStore.loadLoginUser();
        ClipData clip = ClipData.newPlainText("label", user != null ? user.getMemberCode() : "");
        clipboard.setPrimaryClip(clip);
        copyMemberCodeDialog.showIfNotShown();


    }

    /**
     * Only when memberCodeLogin is set or shop is true does it finish every other activity and
     * open /App/Main with CLEAR_TOP and SINGLE_TOP, passing shop as args_useMemberCode. For
     * example, a back press passes false, while an ineligible check after a member-code login
     * passes true. In every case it then closes the named web activity and this one.
     */
    public final void navigateAndFinish(boolean shop) {
        if (memberCodeLogin || shop) {
            ActivityStack.getInstance().finishAllExcept(VIPBenefitsActivity.class);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/App/Main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withBoolean("args_switchToHome", true)
                    .withBoolean("args_useMemberCode", shop)
                    .navigation();

        }
        // close webSubMemberActivity
        ActivityStack.getInstance().finishByName("com.landarix.advert.view.activity.WebSubMemberActivity");
        finish();


    }

    /**
     * Any notice dialog dismissal lands here; if the channel is still off, the current time is
     * stored as NoticeRefuseTime before exiting.
     */
    public final void onNoticeDialogAction(BaseDialogFragment<?> action) {
        if (!NotificationUtils.isAppEssentialsChannelEnabled()) {
            ConfigStore.putValue("NoticeRefuseTime", System.currentTimeMillis());
        }
        navigateAndFinish(false);
    }

    public final void onNotificationPermissionResult(boolean allGranted, boolean alwaysRefused) {
        // Only allGranted decides the stored value: granted writes 0, refused writes the current
        // time; alwaysRefused does not change what is stored.
        ConfigStore.putValue("NoticeRefuseTime", allGranted ? 0 : System.currentTimeMillis());
        navigateAndFinish(false);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the fixed URL is used until the view model
     * holds a non-empty one. utm_term is null when no user is logged in.
     */
    public final void openShopPage() {
        String url = TextUtils.isEmpty(viewModel.getUrlLiveData().getValue()) ? "https://shop.example/collections/paper-for-printer" : viewModel.getUrlLiveData().getValue();
        Map<String, String> map = new HashMap<>();
        String userId;
        if (LoginUserStore.loadLoginUser() == null){
            userId = null;
        } else {
            userId = LoginUserStore.loadLoginUser().getUserId();
        }
        map.put("utm_source", "printer_app");
        map.put("utm_medium", PrinterManager.getInstance().getCurrentModel());
        map.put("utm_term", userId);
        String params = UrlParams.buildUrl(url, map, false);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Advert/SimpleActivity").withString("args_link_url", params).navigation();
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        if (CreditHelper.isMember() || PrinterUtils.isSpecialOrSimulated()) {
            // 如果是纹身打印机用户
            PageDataFiller.fill(pageData,"ph00107","tatto_member_center","纹身机会员权益页");
        } else {
            PageDataFiller.fill(pageData,"ph00063","member_center","会员中心（会员权益）");
        }
        return pageData;
    }

    public final void onNetworkRetry() {
        if (isFinishing()) // 针对多个网络请求时，loading失败框的重复显示
            return;
        fetchData();
    }

    /**
     * Unboxes success. A failure while online gets no retry; only a failure while offline waits
     * for the network and then calls onNetworkRetry.
     */
    public final void onDataResult(Boolean success) {
        if (!success && !NetworkUtil.isNetworkConnected()) {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::onNetworkRetry);
        }
    }

    /**
     * The result goes to onDataResult; each retry calls back here, so a repeat failure while
     * offline registers another wait.
     */
    public final void fetchData() {
        viewModel.loadPaperUrl(this, this::onDataResult);
    }

    @android.annotation.SuppressLint("SetTextI18n")
    public final void refreshUi() {
        User user = LoginUserStore.loadLoginUser();
        boolean isTatoo = CreditHelper.isMember() || PrinterUtils.isSpecialOrSimulated();

        View benefitsLayout = binding.benefitsLayout.rootView;
        View tattooBenefitsLayout = binding.tattooBenefitsLayout.rootView;
        MaterialTextView memberCode = binding.benefitsLayout.textSubtitle;
        MaterialTextView tattooMemberCode = binding.tattooBenefitsLayout.textSubtitle;
        TextView memberCodeTime = binding.benefitsLayout.textDescription;
        TextView tattooMemberCodeTime = binding.tattooBenefitsLayout.textDescription;

        // With no user the time is empty, so both labels show the validity text followed by a
        // single space.
        String expireTime = user != null ? DateUtils.formatTime(user.getMemberExpireTimestamp(), DateUtils.datePattern) : "";
        String expireTimeValue = String.format("%s %s",getString(R.string.member_validity) ,expireTime);

        memberCodeTime.setText(expireTimeValue);
        tattooMemberCodeTime.setText(expireTimeValue);

        // Tattoo mode picks the alt or regular tattoo background by printer model; every other
        // case gets the standard background.
        binding.layout.setBackground(ContextCompat.getDrawable(this, isTatoo ?
                PrinterManager.isAltTattooModel()
                ? R.drawable.bg_vip_benefits_tattoo_alt
                : R.drawable.bg_vip_benefits_tattoo
                : R.drawable.bg_vip_benefits));
        benefitsLayout.setVisibility(isTatoo ? View.GONE : View.VISIBLE);
        tattooBenefitsLayout.setVisibility(isTatoo ? View.VISIBLE : View.GONE);


        // Requires a monthly membership and a printer model that supports member codes; otherwise
        // the code line is hidden.
        final boolean isMemberCodeShow =
                CreditHelper.isMonthlyMember()
                        && (PrinterManager.isMemberCodeSupported());

        if (isTatoo) {
            tattooMemberCode.setVisibility(isMemberCodeShow ? View.VISIBLE : View.GONE);
            if (isMemberCodeShow) {
                // user is read without a null check, so this relies on a logged-in user whenever
                // isMemberCodeShow is true.
                tattooMemberCode.setText(getString(R.string.member_code) + "：" + user.getMemberCode());
            }

        } else {
            memberCode.setVisibility(isMemberCodeShow ? View.VISIBLE : View.GONE);
            if (isMemberCodeShow) {
                memberCode.setText(getString(R.string.member_code) + "：" + user.getMemberCode());
            }
        }


        if (isTatoo) {
            // A new adapter is built on each call and filled fresh from the view model, so
            // viewModel must already be set by initParams.
            benefitsAdapter = new BenefitsAdapter();
            binding.tattooBenefitsLayout.recyclerBenefits.setAdapter(benefitsAdapter);
            benefitsAdapter.setItems(viewModel.getBenefitsItems());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is timed;
        // activityCreateEndIns closes it at the end.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissionHelper = new ThemePermissionHelper(VIPBenefitsActivity.this, false, ThemePermissionHelper.Type.NOTIFICATIONS);
        }


        // Hides the navigation bar; IMMERSIVE_STICKY lets a swipe show it briefly without clearing
        // the flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        memberCodeLogin = getIntent().getBooleanExtra("memberCodeLogin", false);
        noticeGuide = getIntent().getBooleanExtra("is_notice_guide", false);
        initDialogs();
        bindListeners();
        // 初始化显示提示对话框。
        binding.rootView.post(this::showNoticeDialog);

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling so the tick listener no longer touches the dialog after the activity is
        // destroyed.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void initParams() {
        // viewModel is null until this runs, and the first data fetch starts immediately.
        viewModel = getViewModel(VIPBenefitsViewModel.class);
        fetchData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The begin hook runs before super and the end hook after it, so QAPM times the lifecycle
        // step itself; onResume and onStart follow the same pattern.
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
