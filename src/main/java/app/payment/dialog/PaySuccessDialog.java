/*
 * Shows a payment-success dialog whose text and single action depend on
 * CreditHelper.hasNoMember(). When it returns true, the caller's title and message are shown, and
 * the action calls the Listener and dismisses the dialog. When it returns false, fixed sign-in
 * texts are shown, display and click are tracked, and the action starts LoginActivity through a
 * launcher registered in the constructor. onLoginResult then finishes the host activity. The
 * darkTheme flag set by newInstance picks the drawables and the title colour, and showCloseButton
 * controls whether text3 is visible.
 */
package app.payment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import com.landarix.login.view.activity.LoginActivity;
import com.landarix.payment.databinding.PaySuccessDialogBinding;
import com.landarix.sensors.utils.SensorsTrackUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base2.MessageResources;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import app.login.CreditHelper;
import app.printer2.PrinterUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;

public class PaySuccessDialog extends BaseDialogFragment<PaySuccessDialogBinding> {
    public Listener listener;
    public String title;
    public String message;
    public boolean darkTheme;
    public boolean showCloseButton;


    /**
     * Registered in the constructor because an AndroidX fragment must register for activity
     * results during initialisation, before it is created.
     */
    public final ActivityResultLauncher<Intent> loginLauncher ;

    public PaySuccessDialog() {
        // The lambda hands each result to onLoginResult, which does not read its contents.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> onLoginResult(result));
    }
    @SensorsDataInstrumented
    private void onActionClicked(View v) {
        ClickUtil.handleClick(v);
        // Only this branch notifies the listener and runs dismiss(). The sign-in branch leaves the
        // dialog to onLoginResult.
        if (CreditHelper.hasNoMember()) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();

        } else {

            // getTrackInfo() is called twice, and each call checks the printer state again to pick
            // the pair.
            SensorsTrackUtils.trackAppElementClickPopupEvent(getTrackInfo().first , getTrackInfo().second, getPageData());

            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            // Passes a boolean extra set to true for LoginActivity; the dialog stays open while
            // that activity runs.
            intent.putExtra("is_lock_login_credits", true);
            loginLauncher.launch(intent);
        }
        // Runs on both branches, after dismiss() or after the launch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static PaySuccessDialog newInstance(FragmentManager fm, boolean darkTheme){
        // The tag is the class name, so one FragmentManager holds at most one PaySuccessDialog,
        // and every call returns that instance once it is added.
        String tag = PaySuccessDialog.class.getName();

        // Reuses a dialog already added under the tag, otherwise a new one
        PaySuccessDialog dialog = (PaySuccessDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new PaySuccessDialog());

        dialog.bindManager(fm, tag);

        // Overwritten on every call, even on a reused dialog, but read only in bindViews, so it
        // takes effect the next time the view is created.
        dialog.darkTheme = darkTheme;

        return dialog;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The popup display event is recorded on each resume, but only while the sign-in texts are
        // in use.
        if (!CreditHelper.hasNoMember()) {
            SensorsTrackUtils.trackAppElementDisplayPopupEvent(getTrackInfo().first , getTrackInfo().second);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        bindClicks();

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void bindClicks() {
        binding.headerLayout.setOnClickListener(this::onActionClicked);
    }

    private void bindViews() {


        binding.headerLayout.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), darkTheme ? MessageResources.DrawableIds.bg_pay_success_button_dark : MessageResources.DrawableIds.bg_pay_success_button));

        binding.iconView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), darkTheme ? MessageResources.DrawableIds.ic_pay_success_dark : MessageResources.DrawableIds.ic_pay_success));

        int color = darkTheme ? MessageResources.ColorIds.pay_success_title_dark : MessageResources.ColorIds.pay_success_title;

        binding.text2.setTextColor(requireContext().getColor(color));
        // The header string follows the same hasNoMember() test as the action in onActionClicked,
        // so the text and the click behaviour always match.
        binding.text2.setText(getString(CreditHelper.hasNoMember() ?  MessageResources.StringIds.check_card_created_tips : MessageResources.StringIds.login_email_success_dialog_title));
        // In the sign-in case the title and message fields are ignored, and text4 and text1 get
        // fixed string resources.
        if (!CreditHelper.hasNoMember()) {
            binding.text4.setText(MessageResources.StringIds.confirm);
            binding.text1.setText( MessageResources.StringIds.login_sign_up_or_in);
        } else {
            // An empty title or message keeps the layout's text instead of clearing it.
            if (!TextUtils.isEmpty(title)) {
                binding.text4.setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                binding.text1.setText(message);
            }
        }
        binding.text3.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
    }


    /**
     * Writes into the dialog from newInstance; the listener is set separately through
     * getDialog().setListener.
     */
    public static class Builder {
        public final PaySuccessDialog dialog;

        public Builder(FragmentManager fm, boolean darkTheme) {
            this.dialog = PaySuccessDialog.newInstance(fm, darkTheme);
        }

        public PaySuccessDialog getDialog() {
            return dialog;
        }

        public Builder message(String message) {
            applyMessage(dialog, message);
            return this;
        }

        public PaySuccessDialog.Builder showCloseButton( boolean showCloseButton) {
            applyShowCloseButton(dialog, showCloseButton);
            return this;
        }

        public Builder title(String title) {
            applyTitle(dialog, title);
            return this;
        }
    }

    public static String applyTitle(PaySuccessDialog d, String value) {
        d.title = value;
        return value;
    }

    public static String applyMessage(PaySuccessDialog d, String value) {
        d.message = value;
        return value;
    }

    /**
     * Stores the flag and returns it unchanged, like the other apply helpers.
     */
    public static boolean applyShowCloseButton(PaySuccessDialog d, boolean showCloseButton) {
        d.showCloseButton = showCloseButton;
        return showCloseButton;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface Listener {
        void onConfirm();
    }


    /**
     * Finishes the host activity for any result, including a cancelled sign-in, but only while
     * that activity is still attached and not already finishing.
     */
    public final void onLoginResult(ActivityResult nonNullActivityResult) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();

        }
    }


    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Returns the two strings passed as first and second arguments to the tracking calls, using
     * the special pair when isSpecialOrSimulated() is true.
     */
    public final Pair<String, String> getTrackInfo() {
        return PrinterUtils.isSpecialOrSimulated() ? Pair.create("tattoo_sign_up" , "纹身机_立即登录") : Pair.create("sign_up" , "立即登录");
    }

}
