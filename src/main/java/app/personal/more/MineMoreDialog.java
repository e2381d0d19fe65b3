/*
 * Bottom sheet listing the logged-in user's name, print mileage and avatar, plus an icon whose
 * drawable and visibility follow membership, with two entries: personal details and account
 * security. newInstance reuses or creates the sheet under its class-name tag and binds it to the
 * fragment manager. Once the view exists, the user info is filled in, then both handlers are
 * attached; each handler reports an analytics event, calls the optional listener, starts its
 * activity and dismisses the sheet, in that order.
 */
package app.personal.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.config5.R;
import app.dialog4.BottomDialogBase;
import app.image.ImageLoader;
import app.image.NullFallback;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.printer2.PrinterUtils;
import analytics2.Analytics;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.login.model.entity.User;
import com.landarix.personal.databinding.MineMoreDialogBinding;
import com.landarix.personal.view.activity.AccountSecurityActivity;
import com.landarix.personal.view.activity.PersonalDetailsActivity;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 我->更多
 */
public class MineMoreDialog extends BottomDialogBase<MineMoreDialogBinding> {

    public static MineMoreDialog newInstance(FragmentManager fragmentManager) {
        String tag = MineMoreDialog.class.getName();
        // Both arguments are evaluated first, so a new dialog is built even when one is already
        // registered under the tag; firstNonNull picks the fragment found under the tag when there
        // is one.
        MineMoreDialog mineMoreDialog = (MineMoreDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new MineMoreDialog());
        mineMoreDialog.bindManager(fragmentManager, tag);
        return mineMoreDialog;
    }

    // ==============================================================================================

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindUserInfo();
        bindClickListeners();
    }

    //==============================================================================================

    private void bindClickListeners() {
        // The context is read once and captured by both lambdas; the handlers check it for null
        // before starting an activity.
        Context context = getContext();
        binding.valueText.setOnClickListener(v -> onPersonalDetailsClick(context, v));
        binding.bodyLayout.setOnClickListener(v -> onAccountSecurityClick(context, v));
    }

    // ==============================================================================================

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindUserInfo() {
        // With no logged-in user nothing below runs and every view keeps its layout state.
        User user = LoginUserStore.loadLoginUser();
        if (user == null) {
            return;
        }

        // subtitleText
        if (user.getUserPrintMileage() != null) {
            Locale locale = LocaleHelper.getLocale();
            // Mileage is cut to an int and divided by 1000 before formatting with two decimals in
            // the app locale, so 1500 shows as the label, a colon, then 1.50m.
            String text = new StringBuilder("")
                    .append(getString(R.string.sx) + ":")
                    .append(String.format(locale, "%.2f", user.getUserPrintMileage().intValue() / 1000f))
                    .append("m")
                    .toString();
            binding.subtitleText.setText(text);
        }

        // nameText
        binding.nameText.setText(user.getUserName());

        // avatarImage
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.loadCenterCrop(user.getAvatar(), binding.avatarImage);
        } else if (getContext() != null) {
            // With no avatar URL a placeholder is used: y8 for members or when
            // isSpecialOrSimulated() is true, N7 otherwise; this is skipped while the fragment has
            // no context.
            Drawable drawable = ContextCompat.getDrawable(getContext(), (CreditHelper.isMember() || PrinterUtils.isSpecialOrSimulated()) ? R.drawable.y8 : R.drawable.N7);
            binding.avatarImage.setImageDrawable(drawable);
        }

        // dividerTop
        if (!TextUtils.isEmpty(user.getEmail())) {
            binding.dividerTop.setVisibility(View.GONE);
        }

        // closeIcon
        if (getContext() != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), CreditHelper.isMember() ? R.drawable.r9 : R.drawable.s9);
            binding.closeIcon.setImageDrawable(drawable);
        }
        // Visibility is set even without a context, and the icon also shows for users where
        // hasAnyMembership() is true though isMember() is false.
        binding.closeIcon.setVisibility(CreditHelper.isMember() || CreditHelper.hasAnyMembership() ? View.VISIBLE : View.GONE);
    }

    // ==============================================================================================

    @SensorsDataInstrumented
    public final void onPersonalDetailsClick(Context context, View v) {
        ClickUtil.checkClick(v);

        Analytics.reportEvent("ac_Profile_More_Personal");

        // Read once into a local so the null check and the call see the same listener.
        MineMoreDialogListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onPersonalDetailsClick();
        }

        if (context != null) {
            context.startActivity(new Intent(context, PersonalDetailsActivity.class));
        }

        // The sheet closes only after the listener and the activity start have run.
        dismissDialog();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onAccountSecurityClick(Context context, View v) {
        ClickUtil.checkClick(v);

        Analytics.reportEvent("ac_Profile_More_Accountsecurity");

        MineMoreDialogListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onAccountSecurityClick();
        }

        if (context != null) {
            context.startActivity(new Intent(context, AccountSecurityActivity.class));
        }

        dismissDialog();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // ==============================================================================================

    @Nullable
    public MineMoreDialogListener listener;

    public void setListener(MineMoreDialogListener listener) {
        this.listener = listener;
    }

    public interface MineMoreDialogListener {
        // 账号安全
        void onAccountSecurityClick();

        // 个人详情
        void onPersonalDetailsClick();
    }
}
