/*
 * Presents a bottom sheet where the user enters a redeem code and submits it through a
 * SubMemberViewModel obtained with getActivityViewModel. A text watcher keeps the confirm button
 * enabled only while the input is non-empty and shows a trailing clear icon, which onClearTouch
 * turns into a tap target. Submitting locks the input and plays an animation through showLoading.
 * onVerifyResult reverses that with hideLoading, and on 2000 it opens the benefits route and
 * finishes the host activity; otherwise it shows an error text or tip and, except after a null or
 * 5010 result, brings the keyboard back. Close taps are refused while the animation is visible,
 * and dismissing clears the input.
 */
package app.payment.dialog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.payment.databinding.MemebrCodeDialogBinding;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.Objects;

import app.image.NullFallback;
import app.image.TipViews;

import app.core.AppContext;
import app.dialog4.BaseDialogFragment;
import app.dialog4.BottomDialogBase;
import app.payment2.ParamsUtil;
import app.printer2.PrinterUtils;
import app.text.SimpleTextWatcher;

public class MemberCodeDialog extends BottomDialogBase<MemebrCodeDialogBinding> {

    public SubMemberViewModel viewModel;

    /**
     * Captured in setupInput. showLoading sets the key listener to null to block typing, and
     * hideLoading restores this saved one, so setupInput must run before the first showLoading.
     */
    public KeyListener defaultKeyListener;

    /**
     * Reuses a fragment already added under the same tag instead of creating a second one, then
     * binds it to the manager.
     */
    public static MemberCodeDialog newInstance(FragmentManager fragmentManager, String tag) {
        MemberCodeDialog dialog = (MemberCodeDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new MemberCodeDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        viewModel = getActivityViewModel(SubMemberViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the status and navigation bars for the dialog window in sticky immersive mode;
        // requireNonNull fails at once if the window is absent.
        if (getDialog() != null) {
            Objects.requireNonNull(getDialog().getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // setupInput runs before bindListeners, so its refreshSubmitButton call happens before the
        // text watcher exists.
        setupInput();
        bindListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        binding.closeImage.setOnClickListener(this::onCloseClick);
        // Clearing on dismiss means a reused instance opens empty; setting the text also fires the
        // watcher, which disables the confirm button.
        setDismissListener(this::clearInput);
        binding.confirmButton.setOnClickListener(this::onSubmitClick);

        //Input box listener
        binding.codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. refreshSubmitButton also blanks titleText, so an earlier
                // error message disappears as soon as the user types.
                refreshSubmitButton(s.toString());
                if (s.length() > 0) {
                    //The "Clean" button starts to appear
                    binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(requireActivity(),ParamsUtil.drawable.ic_clear_input),
                            null
                    );
                    binding.codeInput.setCompoundDrawablePadding(SystemBarUtils.dpToPx(8));
                } else {
                    //Hide the "Clean" button
                    binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        // Input box clear button touch monitoring
        binding.codeInput.setOnTouchListener(this::onClearTouch);
        // Applies the same rule as the watcher, but also hides the clear icon whenever the field
        // loses focus.
        binding.codeInput.setOnFocusChangeListener(this::onFocusChanged);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupInput() {
        // Set default button status and soft keyboard Focus
        binding.root.post(this::showKeyboard);
        // refreshSubmitButton restyles only when the enabled state flips, so this call changes the
        // look only if the layout left the button enabled.
        refreshSubmitButton("");
        defaultKeyListener  = binding.codeInput.getKeyListener();

        // setTextCursorDrawable with a resource id exists only from API 29, so older devices keep
        // the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.codeInput.setTextCursorDrawable(PrinterUtils.isSpecialOrSimulated() ? ParamsUtil.drawable.cursor_highlighted
                                : ParamsUtil.drawable.cursor_normal);
        }
    }

    private void onCloseClick(View view){
        ClickUtil.handleClick(view);

        // If you are verifying, block the interaction
        if (binding.animationView.getVisibility() == View.VISIBLE) {
            TipViews.showTipRes(ParamsUtil.string.code_verifying);
            return;
        }
        dismiss();
    }

    private void onSubmitClick(View view){
        ClickUtil.handleClick(view);

        // Both guards show a tip and return before showLoading, so the input is never locked
        // without a request in flight.
        if (! NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(ParamsUtil.string.network_unavailable);
            return;
        }

        if (binding.animationView.getVisibility() == View.VISIBLE) {
            TipViews.showTipRes(ParamsUtil.string.code_verifying);
            return;
        }

        // From here the animation's visibility acts as the in-flight flag that both the close and
        // submit handlers check.
        showLoading();
        String code = binding.codeInput.getText().toString();
        binding.titleText.setText("");
        viewModel.submitRedeemCode(code, requireActivity(), this::onVerifyResult);
    }

    /** Authorization code verification results */
    private void onVerifyResult(Integer result) {
        hideLoading();
        // A null result or 5010 shows a request-failed tip and returns early. Unlike the other
        // failure codes, this skips the keyboard step below.
        if (result == null || result == 5010) {
            TipViews.showTipText(getString(ParamsUtil.string.request_failed));
            return;
        }
        switch (result) {
            case 2000:
                // 2000 is the only code that leaves the screen: the benefits route opens, the host
                // activity finishes and this dialog is dismissed.
                ARouter.getInstance()
                        .build("/Payment/VIPBenefits")
                        .navigation(requireActivity());
                requireActivity().finish();
                dismiss();
                break;
            case 6042:
                // 6042, 6043 and 6044 each put their own message in titleText, which stays until
                // the next edit or submit clears it.
                binding.titleText.setText(ParamsUtil.string.redeem_error_6042);
                break;
            case 6043:
                binding.titleText.setText(ParamsUtil.string.redeem_error_6043);
                break;
            case 6044:
                binding.titleText.setText(ParamsUtil.string.redeem_error_6044);
                break;
            default:
                TipViews.showTipText(getString(ParamsUtil.string.request_failed));
                break;
        }

        //Adjust the keyboard according to the results
        if (result != 2000) {
            if (! KeyboardUtils.isKeyboardVisible(requireActivity())) {
                KeyboardUtils.showKeyboard(binding.codeInput);
            } else {
                binding.codeInput.requestFocus();
            }
        }
    }

    /* Supplementary function *////////////////////////////////////////////////////

    private boolean onClearTouch(View v, MotionEvent e) {
        // Only ACTION_UP is handled, and index 2 of getCompoundDrawables is the right drawable,
        // which is present only while the clear icon is shown.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Check whether your touch point falls in the "Clean" button area
            if (binding.codeInput.getCompoundDrawables()[2] != null) {
                float x = e.getX();
                // Width of the "Clean" button
                int width = binding.codeInput.getCompoundDrawables()[2].getIntrinsicWidth();

                // If your touch point touches the "Clean" button, the text is cleaned
                if (width > 0 && x >= binding.codeInput.getWidth() - width) {
                    binding.codeInput.setText("");
                }
            }
        }
        return false;
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        // Only when the input box is focused and has text, the "Clean" button is displayed.
        if (hasFocus && !TextUtils.isEmpty(binding.codeInput.getText().toString())) {
            binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireActivity(),ParamsUtil.drawable.ic_clear_input),
                    null
            );
            binding.codeInput.setCompoundDrawablePadding(SystemBarUtils.dpToPx(8));
        } else {
            binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void showKeyboard(){
        KeyboardUtils.showKeyboard(binding.codeInput);
    }

    /**
     * Input is blocked by removing both the key listener and focusability, and the button text is
     * blanked while the animation plays.
     */
    public final void showLoading(){
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.playAnimation();
        binding.confirmButton.setText("");
        binding.codeInput.setKeyListener(null);
        binding.codeInput.setFocusable(false);
        binding.codeInput.setFocusableInTouchMode(false);
    }

    public final void hideLoading(){
        binding.animationView.setVisibility(View.GONE);
        binding.animationView.cancelAnimation();
        binding.confirmButton.setText(ParamsUtil.string.redeem_confirm);
        binding.codeInput.setKeyListener(defaultKeyListener);
        binding.codeInput.setFocusableInTouchMode(true);
        binding.codeInput.setFocusable(true);
    }

    /**
     * Matches the dismiss-listener signature; the dialog argument is unused, and null text leaves
     * the field empty.
     */
    public final void clearInput(BaseDialogFragment v){
        binding.codeInput.setText(null);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshSubmitButton(String text) {
        binding.titleText.setText("");
        // Drawables and colors are reloaded only when the enabled state actually flips, not on
        // every keystroke. The enabled look again depends on PrinterUtils.isSpecialOrSimulated().
        if (TextUtils.isEmpty(text)) {
            if (binding.confirmButton.isEnabled()) {
                binding.confirmButton.setEnabled(false);
                binding.confirmButton.setBackground(
                        Objects.requireNonNull(AppContext.appContext.getDrawable(ParamsUtil.drawable.button_bg_disabled))
                );
                binding.confirmButton.setTextColor(requireActivity().getColor(ParamsUtil.color.button_text_normal));
            }
        } else {
            if (!binding.confirmButton.isEnabled()) {
                binding.confirmButton.setEnabled(true);
                int buttonBg = PrinterUtils.isSpecialOrSimulated() ? ParamsUtil.drawable.button_bg_highlighted
                        : ParamsUtil.drawable.button_bg_normal;
                binding.confirmButton.setBackground(Objects.requireNonNull(AppContext.appContext.getDrawable(buttonBg)));
                binding.confirmButton.setTextColor(requireActivity().getColor(
                    PrinterUtils.isSpecialOrSimulated() ? ParamsUtil.color.button_text_highlighted
                        : ParamsUtil.color.button_text_normal));
            }
        }
    }
}
