/*
 * Shows a one-button notice of credits granted at login, styled for either the tattoo theme or the
 * default theme. newInstance stores isTattoo and loginCredits on a fragment found by a tag that
 * includes isTattoo, so each theme has its own instance. Both values are written to the saved
 * state and read back in onCreate, so a recreated fragment can restyle itself in onViewCreated
 * through updateStyle. Once cancel is off, the confirm view is what closes it.
 */
package app.dialog4;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.image.NullFallback;
import com.landarix.basicres.databinding.LoginCreditsDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginCreditsDialog extends BaseDialogFragment<LoginCreditsDialogBinding> {

    /**
     * These Bundle keys pair onSaveInstanceState with onCreate, so the two must stay the same.
     */
    public static final String KEY_IS_TATTOO = "key_is_tattoo";
    public static final String KEY_LOGIN_CREDITS = "key_login_credits";

    public boolean isTattoo;
    public int loginCredits;

    public static LoginCreditsDialog newInstance(FragmentManager fragmentManager, boolean isTattoo, int loginCredits) {
        // Example: isTattoo true gives the tag "app.dialog4.LoginCreditsDialog_true", separate
        // from the "_false" instance.
        String tag = LoginCreditsDialog.class.getName() + "_" + isTattoo;
        LoginCreditsDialog dialog = (LoginCreditsDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new LoginCreditsDialog());
        dialog.bindManager(fragmentManager, tag);
        // Also assigned on a reused instance, so the values from the latest call win.
        dialog.isTattoo = isTattoo;
        dialog.loginCredits = loginCredits;
        return dialog;
    }

    private void bindClick() {
        binding.content.setOnClickListener(this::onConfirmClick);
    }

    private void updateStyle() {
        // Every themed resource in this method is chosen from isTattoo alone.
        int backgroundDrawable = isTattoo ? MessageResources.Drawables.button_bg_tattoo
                : MessageResources.Drawables.button_bg_default;
        binding.content.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), backgroundDrawable));

        binding.image.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(),
                isTattoo ? MessageResources.Drawables.credits_icon_tattoo : MessageResources.Drawables.credits_icon_default));

        binding.subtitle.setTextColor(requireContext().getColor(isTattoo ? MessageResources.Colors.text_dark_theme
                : MessageResources.Colors.credits_text_default));

        // loginCredits fills the format argument of login_credits_format, so a value of 20 appears
        // as the number in the action text.
        binding.action.setText(getString(MessageResources.MessageIds.login_credits_format, loginCredits));
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.onClick(view);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // With no saved state, the values set by newInstance stay. Missing keys fall back to
            // false and 0.
            isTattoo = savedInstanceState.getBoolean(KEY_IS_TATTOO, false);
            loginCredits = savedInstanceState.getInt(KEY_LOGIN_CREDITS, 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_TATTOO, isTattoo);
        outState.putInt(KEY_LOGIN_CREDITS, loginCredits);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Done in onStart because the window and its attributes exist by then. MATCH_PARENT
            // makes the dialog span the screen width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateStyle();
        bindClick();

        // Back press and outside touches are off, so only the confirm handler calls dismiss.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }
}
