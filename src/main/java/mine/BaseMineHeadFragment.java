/*
 * Builds the header of the "mine" screen: login name, avatar, member badge, credits, a progress
 * bar, print mileage and the upgrade, recharge and benefits actions. Subclasses supply every view
 * and a few drawable resources through abstract getters, and this base class fills and wires them.
 * onPreInflate fetches the view model, and onViewCreated then creates the copy dialog, binds click
 * listeners and starts observers. refreshViews is the single refresh entry point: observers and
 * onResume call it, and it calls the smaller refresh methods. getActionLabelText stores
 * actionLabel and actionEvent, which the upgrade click and order creation read later.
 */
package mine;

import app.credits.TrackingEvents;
import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;
import app.image.ImageLoader;
import app.image.TipViews;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.personal.more.MineMoreDialog;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import analytics2.Analytics;

import androidx.appcompat.content.res.AppCompatResources;

import editNoteInsertQrCode.AppRouter;

import androidx.viewbinding.ViewBinding;

import printer.sdk.PrinterPreferences;

import logging.Logger2;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import androidx.annotation.AnyRes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.widget.GradientProgressBar;
import com.landarix.login.model.entity.User;
import com.landarix.phomemo.R;
import com.landarix.phomemo.view.activity.MainActivity;
import com.landarix.phomemo.view.fragment.BaseHomeFragment;
import com.landarix.phomemo.vm.MineViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public abstract class BaseMineHeadFragment<B extends ViewBinding> extends BaseHomeFragment<B> implements ScreenTrackAction {
    /**
     * Created in onViewCreated by initCopyDialog, so onMemberCodeClick relies on the view having
     * been created first.
     */
    public MessageDialog copyMemberCodeDialog;
    /**
     * Assigned in onPreInflate, before the view exists, so it is ready when observeViewModel
     * subscribes to its mileage.
     */
    public MineViewModel viewModel;

    /**
     * Set only by getActionLabelText and read by onUpgradeClick and openUpgradeOrder; it stays
     * null until refreshLabels has run once.
     */
    public String actionLabel;

    public String actionEvent;

    /**
     * Set to false by onUserLoaded when no stored user exists, and to true by refreshLoginName;
     * onProfileClick uses it to choose between the more dialog and the login page.
     */
    public boolean loggedIn = false;

    /**
     * Bundle argument key that subclass factories such as ProMineHeadFragment.newInstance write
     * into the fragment arguments.
     */
    public static final String IS_CURRENT_REFLECTED_MEMBER = "is Current Reflected Member";

    public abstract TextView getNameView();

    public abstract MaterialTextView getCreditsView();

    public abstract TextView getMileageView();

    public abstract View getMoreView();

    public abstract ConstraintLayout getMemberCardLayout();

    public abstract ConstraintLayout getCreditsLayout();

    public abstract MaterialTextView getCreditsProgressText();

    public abstract View getTattooBadgeView();

    public abstract int getTattooIconRes();

    public abstract ConstraintLayout getTattooLayout();

    public abstract View getCreditsHeaderView();

    public abstract LinearLayout getNormalActionsLayout();

    public abstract GradientProgressBar getProgressBar();

    public abstract ImageView getAvatarView();

    public abstract ImageView getMemberBadgeView();

    @AnyRes
    public abstract int getDefaultAvatarRes();

    public abstract int getDefaultBadgeRes();

    public abstract View getMemberCodeView();

    public abstract MaterialTextView getExpiryView();

    public abstract MaterialTextView getRechargeView();

    public abstract View getVipBenefitsView();

    @NonNull
    public abstract String getPageName();

    public abstract MaterialTextView getActionView();

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Taken from the parent scope rather than created here, so this header shares its
        // MineViewModel with the enclosing page.
        viewModel = getViewModelFromParent(MineViewModel.class);
    }

    @Override
    public final View getHeaderView() {
        // Final and null, so no subclass can supply a header view through the parent's hook.
        return null;
    }

    private void initCopyDialog() {
        copyMemberCodeDialog = new MessageDialog.Builder(requireActivity().getSupportFragmentManager(), "mCopyMemberCodeDialog")
                .setTitleText(R.string.hint)
                .setContentText(R.string.add_watermark_alredy_copy)
                .setRightButtonColor(requireContext().getColor(R.color.c1B7BEF))
                .setRightButtonText(R.string.ok)
                .getDialog();

        // The right button reports true, and onDialogResult then opens the paper store.
        copyMemberCodeDialog.setResultCallback(this::onDialogResult);
    }

    private void bindClickListeners() {
        // The member card, credits layout and credits header share handlers with other views, so
        // several views lead to the same action.
        getActionView().setOnClickListener(this::onUpgradeClick);
        getMemberCardLayout().setOnClickListener(this::onCardClick);
        getRechargeView().setOnClickListener(this::onRechargeClick);
        getVipBenefitsView().setOnClickListener(this::onVipBenefitsClick);
        getCreditsLayout().setOnClickListener(this::onCreditsClick);
        getCreditsHeaderView().setOnClickListener(this::onCreditsClick);
        getMoreView().setOnClickListener(this::onProfileClick);
        getMemberCodeView().setOnClickListener(this::onMemberCodeClick);
    }

    private boolean isVipUser() {
        // In special or simulated printer mode only a full member counts as VIP; otherwise any
        // membership does. The choice drives refreshVisibility and onCardClick.
        return PrinterUtils.isSpecialOrSimulated()
                ? CreditHelper.isMember()
                : CreditHelper.hasAnyMembership();
    }

    public void refreshViews() {
        // The badge shows for either membership kind, but only a full member gets the first
        // drawable; any other membership gets the second.
        getMemberBadgeView().setVisibility(CreditHelper.isMember() || CreditHelper.hasAnyMembership() ? View.VISIBLE : View.GONE);
        // 会员图标
        getMemberBadgeView().setImageDrawable(ContextCompat.getDrawable(requireContext(),
                CreditHelper.isMember() ? R.drawable.ic_vip_card_923 : R.drawable.ic_vip_card_930));
        // Order matters only where methods share state: refreshLabels must run before
        // refreshLoginName is irrelevant, but refreshLabels is what fills actionLabel and
        // actionEvent for the next upgrade click.
        refreshMemberCode();
        refreshProgress();
        refreshVisibility();
        refreshCreditsBadge();
        refreshLabels();
        refreshLoginName();
    }

    public final void refreshLabels() {
        getActionView().setText(getActionLabelText());
        getExpiryView().setText(getCreditsHint());
    }

    private void observeViewModel() {
        // Each observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // registers again on the next onViewCreated.
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), useless -> refreshViews());
        mainViewModel.loginUserLive.observe(getViewLifecycleOwner(), this::onUserLoaded);
        viewModel.getMileage().observe(getViewLifecycleOwner(), this::onMileageChanged);
        mainViewModel.getSignInState().observe(getViewLifecycleOwner(), useless -> refreshViews());
    }

    @SensorsDataInstrumented
    private void onCardClick(View v) {
        // VIP users go to the credits detail page and everyone else to the upgrade flow, using the
        // same handlers as the dedicated buttons.
        if (isVipUser()) {
            onCreditsClick(v);
        } else {
            onUpgradeClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onUpdateSignal(String signal) {
        refreshViews();
    }

    /**
     * The emitted string is ignored; the user is always reloaded from LoginUserStore, and the
     * views refresh before the null check so even the logged-out state gets current badges and
     * labels.
     */
    private void onUserLoaded(String stampForLoadingUser) {
        User user = LoginUserStore.loadLoginUser();
        refreshViews();
        if (user == null) {
            loggedIn = false;
            // 未登录
            getNameView().setText(getString(R.string.txt_login));
            getAvatarView().setImageDrawable(ContextCompat.getDrawable(requireContext(), getDefaultAvatarRes()));
            return;
        }

        // Mileage is shown and also saved to printer preferences only when the server user carries
        // a value, which avoids unboxing a null Integer.
        if (user.getUserPrintMileage() != null) {
            showMileage(user.getUserPrintMileage());
            PrinterPreferences.put("mileage", user.getUserPrintMileage());
        }
        String avatar = user.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.loadCropped(user.getAvatar(), getAvatarView(), getDefaultAvatarRes(), getDefaultAvatarRes());
        } else {
            // With an empty avatar the default image is set only while the fragment is attached;
            // when detached the avatar view is left unchanged.
            if (getContext() != null) {
                getAvatarView().setImageDrawable(ContextCompat.getDrawable(getContext(), getDefaultAvatarRes()));
            }
        }
    }

    /**
     * Writes the new reading back into the stored user, so a later onUserLoaded shows the same
     * value instead of an older one.
     */
    private void onMileageChanged(Integer newReading) {
        showMileage(newReading);
        User user = LoginUserStore.loadLoginUser();
        if (user != null) {
            user.setUserPrintMileage(newReading);
            LoginUserStore.saveLoginUser(user);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, so membership or credit changes made on other
        // pages show up without waiting for an observer.
        refreshViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before the listeners are bound, because the member code click
        // shows it.
        initCopyDialog();
        bindClickListeners();
        observeViewModel();
    }

    private void onStateSignal(Boolean state) {
        refreshViews();
    }

    private void onDialogResult(Boolean result) {
        if (result) {
            // The fragment may already be detached when the dialog answers, so the activity is
            // null-checked instead of using requireActivity.
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity == null) {
                return;
            }

            mainActivity.openPaperStore();
        }
    }

    @SensorsDataInstrumented
    private void onRechargeClick(View v) {
        ClickUtil.handleClick(v);
        TrackingEvents.trackButtonClick(PrinterUtils.isSpecialOrSimulated() ?
                "tattoo_recharge" : "recharge",
                PrinterUtils.isSpecialOrSimulated() ?  "纹身机_充值" : "充值", getPageData());
        // With the Russia config flag the pay notice dialog replaces the subscribe page; the
        // auto-track call is repeated before the early return so both paths report the click.
        if (ConfigFlags.isRussia()) {
            PayNoticeDialog.newInstance(getParentFragmentManager()).showIfNotShown();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ((MainActivity) requireActivity()).openSubscribePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVipBenefitsClick(View v) {
        ClickUtil.handleClick(v);
        TrackingEvents.trackButtonClick(PrinterUtils.isSpecialOrSimulated() ?
                        "tattoo_vip_benefits" : "vip_benefits",
                PrinterUtils.isSpecialOrSimulated() ? "纹身机_会员权益" : "会员权益", getPageData());
        // Opens the benefits page for a result with request code 10012, which the host activity
        // receives.
        AppRouter.getInstance()
                .build("/Payment/VIPBenefits")
                .navigation(getActivity(), 10012);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onCreditsClick(View v) {
        ClickUtil.handleClick(v);
        trackCreditsClick();
        AppRouter.getInstance().build("/Advert/CreditsDetail").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onUpgradeClick(View v) {
        ClickUtil.handleClick(v);
        // In special or simulated mode the event name and label get a tattoo prefix; both come
        // from the fields set by getActionLabelText, for example "tattoo_upgrade" after the
        // upgrade branch.
        TrackingEvents.trackButtonClick(PrinterUtils.isSpecialOrSimulated() ? "tattoo_" + actionEvent : actionEvent,
                PrinterUtils.isSpecialOrSimulated() ? "纹身机_" + actionLabel : actionLabel,
                getPageData());
        openUpgradeOrder();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onProfileClick(View v) {
        ClickUtil.handleClick(v);
        if (loggedIn) {
            MineMoreDialog.newInstance(getParentFragmentManager()).showIfNotShown();
            Analytics.reportEvent("ac_Profile_More");
        } else {
            AppRouter.getInstance()
                    .build("/Login/Login")
                    .withBoolean("is_60s", false)
                    .withBoolean("is_mine", true)
                    .navigation(getActivity());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMemberCodeClick(View v) {
        ClickUtil.handleClick(v);
        // The clicked view is assumed to be the MaterialTextView showing the code; an empty text
        // copies nothing and shows no dialog.
        String memberCode = ((MaterialTextView) v).getText().toString();
        if (!TextUtils.isEmpty(memberCode)) {
            ClipboardManager clipboardManager =
                    (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", memberCode));
            copyMemberCodeDialog.showIfNotShown();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void trackCreditsClick() {
        TrackingEvents.trackButtonClick(PrinterUtils.isSpecialOrSimulated() ?
                        "tattoo_current_credits" : "current_credits",
                PrinterUtils.isSpecialOrSimulated() ? "纹身机_积分明细" : "积分明细", getPageData());
    }

    public final void refreshCreditsBadge() {
        // With no credits left the subclass's tattoo icon is used, otherwise the default badge.
        boolean isTattoo = CreditHelper.hasNoCreditsLeft();
        Drawable drawableBadge = AppCompatResources.getDrawable(requireContext(),
                isTattoo ? getTattooIconRes() : getDefaultBadgeRes());
        Drawable arrow = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_mine_arrow_1004);

        // setCompoundDrawables uses each drawable's existing bounds, so they are set to intrinsic
        // size first or the icons would draw with zero size.
        if (drawableBadge != null && arrow != null) {
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
            drawableBadge.setBounds(0, 0, drawableBadge.getIntrinsicWidth(), drawableBadge.getIntrinsicHeight());

            getCreditsView().setCompoundDrawables(drawableBadge, null, arrow, null);
            getCreditsView().setCompoundDrawablePadding(SystemBarUtils.dpToPx(4f));
        }
        // Remaining credits are truncated to an int for display, for example 12.9 becomes "12".
        getCreditsView().setText(String.valueOf((int) CreditHelper.getRemainingCredits()));
    }

    public final void refreshVisibility() {
        // The two branches are exact opposites: VIP users see the tattoo badge and layout, and
        // everyone else sees the normal actions, the action button and the credits layout.
        if (isVipUser()) {
            getTattooBadgeView().setVisibility(View.VISIBLE);
            getNormalActionsLayout().setVisibility(View.GONE);
            getTattooLayout().setVisibility(View.VISIBLE);
            getActionView().setVisibility(View.GONE);
            getCreditsLayout().setVisibility(View.GONE);
        } else {
            getTattooBadgeView().setVisibility(View.GONE);
            getNormalActionsLayout().setVisibility(View.VISIBLE);
            getTattooLayout().setVisibility(View.GONE);
            getActionView().setVisibility(View.VISIBLE);
            getCreditsLayout().setVisibility(View.VISIBLE);
        }
    }

    public final void refreshProgress() {
        // Both values are truncated to int before formatting, for example 30 remaining of 120
        // gives the text "30/120".
        int current = (int) CreditHelper.getRemainingCredits();
        int total = (int) CreditHelper.getTotalCredits2();
        String currText = String.valueOf(current);
        String totalText = "/" + total;

        SpannableString progressText = new SpannableString(currText + totalText);
        // The current amount is drawn bold at 24dp and the "/total" part bold at 16dp; the true
        // flag makes the sizes dp rather than pixels.
        progressText.setSpan(new AbsoluteSizeSpan(24, true), 0, currText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressText.setSpan(new StyleSpan(Typeface.BOLD), 0, currText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressText.setSpan(new AbsoluteSizeSpan(16, true), currText.length(), progressText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressText.setSpan(new StyleSpan(Typeface.BOLD), currText.length(), progressText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The total is guarded to avoid division by zero; with 30 of 120 the float math gives
        // 25.0. When the total is zero the bar keeps its previous progress.
        if (total > 0) {
            float percent = 1f * current / total * 100;
            Logger2.e("progress: %f", percent);
            getProgressBar().setProgress(percent);
        }
        getCreditsProgressText().setText(progressText);
    }

    public final void refreshLoginName() {
        // Counts as not registered only when not on label paper and no last login string is
        // stored; that picks the app_login text over txt_login.
        boolean notRegistered = !PrinterUtils.isLabelPaper()
                && TextUtils.isEmpty(SpUtils.getString("LoginSP", "last_login", ""));
        // This branch shows the stored user's name and marks the header logged in; it calls
        // getUserName on the stored user without a null check.
        if (CreditHelper.hasNoMember()) {
            loggedIn = true;
            getNameView().setText(LoginUserStore.loadLoginUser().getUserName());
        } else {
            getNameView().setText(getString(notRegistered ? R.string.app_login : R.string.txt_login));
        }
    }

    public final void refreshMemberCode() {
        User user = LoginUserStore.loadLoginUser();
        // Without a stored user the member code view is left exactly as it was, including its
        // visibility.
        if (user == null) {
            return;
        }
        if (getMemberCodeView() != null) {
            // A null code keeps the previous text, while visibility below is still recomputed.
            if (user.getMemberCode() != null) {
                ((MaterialTextView) getMemberCodeView()).setText(user.getMemberCode());
            }
            // All three conditions must hold: monthly member, a printer that supports member
            // codes, and some membership.
            boolean visible = CreditHelper.isMonthlyMember()
                    && PrinterManager.isMemberCodeSupported()
                    && CreditHelper.hasAnyMembership();
            getMemberCodeView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final String getCreditsHint() {
        // Exact zero selects the detail string formatted with the monthly credits truncated to
        // int; any other amount gets the generic string.
        if (CreditHelper.getRemainingCredits() == 0) {
            return getString(R.string.ai_credits_detail,
                    (int) CreditHelper.getMonthlyCredits2());
        } else {
            return getString(R.string.coupon_chosse);
        }
    }

    public final String getActionLabelText() {
        // Branch order decides the label: the upgrade case wins first, then running out of credits
        // as a non-member, then a plain non-member, and free trial is the fallback. Each branch
        // also stores the tracking label and event used by onUpgradeClick.
        if (PrinterUtils.isSpecialOrSimulated() && !CreditHelper.isMember() && CreditHelper.hasAnyMembership()) {
            actionLabel = "升级";
            actionEvent = "upgrade";
            return getString(R.string.chx_index_upgrade);
        }

        if (CreditHelper.hasNoCreditsLeft() && CreditHelper.isNonMember()) {
            actionLabel = "续费解锁积分";
            actionEvent = "renew_to_unlock_credits";
            return getString(R.string.not_ready_renew_unlock_credits);
        }

        if (CreditHelper.isNonMember()) {
            actionLabel = "续费";
            actionEvent = "renew";
            return getString(R.string.index_renew);
        }

        actionLabel = "免费试用";
        actionEvent = "free_trial";
        return getString(R.string.free_trial);
    }

    public final void showMileage(Integer mileage) {
        Locale current = LocaleHelper.getLocale();
        // Mileage is divided by 1000 and printed with two decimals in the app locale, for example
        // 12345 becomes 12.35 followed by "m", with a comma as the separator in locales that use
        // one.
        String mileageText = new StringBuilder()
                .append(getString(R.string.motorcade_total_travel))
                .append(":")
                .append(String.format(current, "%.2f", (float) mileage / 1000))
                .append("m")
                .toString();
        getMileageView().setText(mileageText);
    }

    private void openUpgradeOrder() {
        Analytics.reportVipEntrance("my_upgrade", PrinterManager.getCurrentPrinter().getModel(),
                LocaleUtils.getServerLanguageCode());
        // In special or simulated mode a login credit member gets a tip and no order page.
        if (PrinterUtils.isSpecialOrSimulated() && CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(R.string.error_code_10316);
            return;
        }

        CreateOrderEntity createOrderParam = new CreateOrderEntity();
        // Order source is 23 in special or simulated mode and 1 otherwise; the entrance comes from
        // actionLabel, so it reflects the last label computed by refreshLabels.
        createOrderParam.orderSource = PrinterUtils.isSpecialOrSimulated() ? 23 : 1;
        createOrderParam.entrance = actionLabel;
        createOrderParam.entryType = getPageName();

        // Opens the web subscription page for a result with request code 1001, passing the order
        // parameters as a Parcelable.
        AppRouter
                .getInstance()
                .build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", createOrderParam)
                .navigation(getActivity(), 1001);
    }
}
