/*
 * Bottom-sheet dialog where the user types a redeem code, sends it through SubMemberViewModel and
 * gets the verified RedeemCode back through RedeemCallback. Each keystroke goes through a text
 * watcher that regroups the code into blocks of four separated by spaces. It also goes through
 * updateRedeemButton, which toggles the button and the clear icon; the spaces are stripped again
 * before the code is sent. While a request runs, showLoading plays the animation and locks the
 * input; onRedeemResult unlocks it and then either hands the result to the callback and closes, or
 * shows an error in titleText. initViews must run before any hideLoading, because it saves the key
 * listener that hideLoading restores.
 */
package app.payment.dialog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.image.TipViews;
import app.core.AppContext;
import app.printer2.PrinterUtils;
import res.R;
import app.text.SimpleTextWatcher;

import com.landarix.payment.databinding.RedeemCodeDialogBinding;
import com.landarix.payment.model.entity.RedeemCode;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.Objects;

public class RedeemCodeDialog extends BottomDialogBase<RedeemCodeDialogBinding> {
  public SubMemberViewModel subMemberViewModel;

  public RedeemCallback redeemCallback;

  /**
   * Original key listener of codeInput, saved in initViews; showLoading sets the input's listener
   * to null and hideLoading puts this one back.
   */
  public KeyListener keyListener;

  /**
   * The visible animation doubles as the busy flag that onCancelClick and onRedeemClick check;
   * removing the key listener and focusability keeps the code from being edited while its request
   * is pending.
   */
  @Override
  public void showLoading() {
    binding.animationView.setVisibility(View.VISIBLE);
    binding.animationView.playAnimation();
    binding.button.setText("");
    binding.codeInput.setKeyListener(null);
    binding.codeInput.setFocusable(false);
    binding.codeInput.setFocusableInTouchMode(false);
  }

  /**
   * Reverses showLoading; if keyListener is still null at this point the input stays uneditable.
   */
  @Override
  public void hideLoading() {
    binding.animationView.setVisibility(View.GONE);
    binding.animationView.cancelAnimation();
    binding.button.setText(R.string.redeem_button);
    binding.codeInput.setKeyListener(keyListener);
    binding.codeInput.setFocusableInTouchMode(true);
    binding.codeInput.setFocusable(true);
  }


  /**
   * Reuses a fragment already registered under tag in fm and creates a new one only when none is
   * found, so repeated calls with the same tag return the same instance; that instance then goes
   * to bindManager with the same manager and tag.
   */
  public static RedeemCodeDialog showDialog(FragmentManager fm, String tag) {
    RedeemCodeDialog dialog = (RedeemCodeDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new RedeemCodeDialog());
    dialog.bindManager(fm, tag);
    return dialog;
  }

  @Override
  public void beforeInflate() {
    // Resolved before inflation so onViewCreated can already use it for exposure tracking.
    subMemberViewModel = getActivityViewModel(SubMemberViewModel.class);
  }

  /**
   * Styles the window, then lets initViews save the key listener before bindListeners wires the
   * watcher and click handlers; exposure is tracked once per view creation.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initDialogStyle();
    initViews();
    bindListeners();

    subMemberViewModel.trackRedeemPopupExposure();
  }

  private void initDialogStyle() {
    if (getDialog() != null) {
      Window window = getDialog().getWindow();
      // Throws if the dialog has no window instead of silently skipping the immersive flags.
      Objects.requireNonNull(window);
      // Hides the navigation and status bars; the sticky immersive flag lets a swipe reveal them
      // briefly before they hide again.
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void bindListeners() {
    binding.iconView.setOnClickListener(this::onCancelClick);
    // Clears the code whenever the dialog is dismissed, so a reused instance opens empty.
    setDismissListener(this::onClearInput);
    binding.button.setOnClickListener(this::onRedeemClick);
    // 输入时每4个字符插入一个空格分组显示
    binding.codeInput.addTextChangedListener(new SimpleTextWatcher() {
      // State shared across the three callbacks of one edit: beforeTextChanged records the old
      // length and space count, and onTextChanged copies the new text into buffer and decides
      // through isChanged whether afterTextChanged should reformat it.
      int beforeTextLength = 0;
      int onTextLength = 0;
      boolean isChanged = false;
      int location = 0;// 记录光标的位置
      final StringBuffer buffer = new StringBuffer();
      // Number of spaces before the edit, compared with the spaces after regrouping to decide how
      // far the cursor moves.
      int spaceNumberB = 0;
      @Override
      public void afterTextChanged(Editable s) {
        // The setText call below re-enters this watcher; the nested onTextChanged sees isChanged
        // still true and resets it, so the nested afterTextChanged does nothing and the reformat
        // runs only once.
        if (isChanged) {
          location = binding.codeInput.getSelectionEnd();
          int index = 0;
          // Drops every space first so regrouping starts from the bare characters.
          while (index < buffer.length()) {
            if (buffer.charAt(index) == ' ') {
              buffer.deleteCharAt(index);
            } else {
              index++;
            }
          }

          index = 0;
          // Spaces go at index 4, 9, 14 and so on, since each group is four characters plus its
          // separator; ABCDEFGHI becomes ABCD EFGH I, while exactly eight characters get no
          // trailing space because the loop ends when index reaches the length.
          int spaceNumberA = 0, pos = 4;
          while (index < buffer.length()) {
            if (index == pos) {
              buffer.insert(index, ' ');
              pos += 5;
              spaceNumberA++;
            }
            // Incrementing right after an insert steps over the new space, so it is never counted
            // as a group character.
            index++;
          }
          // Only added spaces push the cursor forward; when regrouping removes spaces, for example
          // after a deletion, the cursor keeps its place and is only clamped below.
          if (spaceNumberA > spaceNumberB) {
            location += spaceNumberA - spaceNumberB;
          }
          final char[] tempChar = new char[buffer.length()];
          buffer.getChars(0, buffer.length(), tempChar, 0);
          String str = buffer.toString();
          // Keeps the cursor inside the new text so setSelection can't go out of range.
          if (location > str.length()) {
            location = str.length();
          } else if (location < 0) {
            location = 0;
          }

          binding.codeInput.setText(str);
          Editable edt = binding.codeInput.getText();
          Selection.setSelection(edt, location);
          isChanged = false;
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
          buffer.delete(0, buffer.length());
        }

        spaceNumberB = 0;
        for (int i = 0; i < s.length(); i++) {
          if (s.charAt(i) == ' ') spaceNumberB++;
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextLength = s.length();
        updateRedeemButton(s.toString());

        buffer.append(s);
        // No reformat when the length is unchanged, when three or fewer characters remain, or when
        // this call is the echo of the watcher's own setText.
        if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
          isChanged = false;
        } else {
          isChanged = true;
        }
      }
    });
    binding.codeInput.setOnTouchListener(this::onTouchClear);
    binding.codeInput.setOnFocusChangeListener(this::onFocusChanged);
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  private void initViews() {
    binding.rootView.post(this::showKeyboard);
    updateRedeemButton("");
    // Saved here, before any showLoading can replace the input's listener with null.
    keyListener = binding.codeInput.getKeyListener();
    // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the default cursor.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      binding.codeInput.setTextCursorDrawable(PrinterUtils.isSpecialOrSimulated() ? R.drawable.redeem_cursor_special : R.drawable.redeem_cursor);
    }
  }

  private void onCancelClick(View view) {
    ClickUtil.recordClick(view);
    // A visible animation means a request is in flight, so closing is refused until onRedeemResult
    // hides it.
    if (binding.animationView.getVisibility() == View.VISIBLE) {
      TipViews.showTipRes(R.string.redeem_in_progress);
      return;
    }
    goBack();
  }

  private void onClearInput(BaseDialogFragment dialog) {
    binding.codeInput.setText(null);
  }

  private void onRedeemClick(View view) {
    ClickUtil.recordClick(view);
    // Checked before showLoading so a tap while offline never locks the input.
    if (!NetworkUtil.isNetworkConnected()) {
      TipViews.showTipRes(R.string.network_unavailable);
      return;
    }

    if (binding.animationView.getVisibility() == View.VISIBLE) {
      TipViews.showTipRes(R.string.redeem_in_progress);
      return;
    }

    showLoading();

    // Sends the code without its display spaces; the same stripped string goes to onRedeemResult
    // for tracking and for setDiscountCode.
    String inputCode = stripSpaces(binding.codeInput.getText().toString());
    // Clears any previous error text before the new attempt.
    binding.titleText.setText("");
    subMemberViewModel.verifyRedeemCode(requireActivity(), inputCode, it -> onRedeemResult(inputCode, it));
  }

  private boolean onTouchClear(View v, MotionEvent event) {
    // Index 2 of getCompoundDrawables is the right-hand drawable, which holds the clear icon set
    // in updateRedeemButton and onFocusChanged.
    if (event.getAction() == MotionEvent.ACTION_UP && binding.codeInput.getCompoundDrawables()[2] != null) {
      int drawableWidth = binding.codeInput.getCompoundDrawables()[2].getIntrinsicWidth();
      // A lift inside the rightmost drawableWidth pixels counts as a tap on the icon; in a
      // 300px-wide field with a 48px icon, the input clears when x is 252 or more.
      if (drawableWidth > 0 && event.getX() >= binding.codeInput.getWidth() - drawableWidth) {
        binding.codeInput.setText("");
        binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
    }
    // Returning false lets the EditText still handle the touch for focus and cursor placement.
    return false;
  }

  private void onFocusChanged(View v, boolean hasFocus) {
    // The clear icon appears only while the field is focused and holds text.
    if (hasFocus && !TextUtils.isEmpty(binding.codeInput.getText().toString())) {
      binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireActivity(), R.drawable.ic_clear_input), null);
      binding.codeInput.setCompoundDrawablePadding(SystemBarUtils.dpToPx(8.0F));
    } else {
      binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
  }

  private void showKeyboard() {
    KeyboardUtils.showKeyboard(binding.codeInput);
  }

  /**
   * Called on every text change with the raw grouped text; it erases any error in titleText and
   * treats a code made only of spaces as empty. The isEnabled checks apply the background and
   * colour only when the enabled state actually flips.
   */
  @SuppressLint("UseCompatLoadingForDrawables")
  private void updateRedeemButton(String code) {
    binding.titleText.setText("");
    if (TextUtils.isEmpty(stripSpaces(code))) {
      binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      if (binding.button.isEnabled()) {
        binding.button.setEnabled(false);
        binding.button.setBackground(Objects.requireNonNull(AppContext.appContext.getDrawable(R.drawable.bg_redeem_button_disabled)));
        binding.button.setTextColor(requireActivity().getColor(R.color.redeem_button_text));
      }
    } else {
      binding.codeInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireActivity(), R.drawable.ic_clear_input), null);
      binding.codeInput.setCompoundDrawablePadding(SystemBarUtils.dpToPx(8.0F));
      if (!binding.button.isEnabled()) {
        binding.button.setEnabled(true);
        // When PrinterUtils.isSpecialOrSimulated is true the button gets its own background and
        // text colour.
        final var bgRes = PrinterUtils.isSpecialOrSimulated() ? R.drawable.bg_redeem_button_special : R.drawable.bg_redeem_button_enabled;
        binding.button.setBackground(Objects.requireNonNull(AppContext.appContext.getDrawable(bgRes)));
        binding.button.setTextColor(requireActivity().getColor(PrinterUtils.isSpecialOrSimulated() ? R.color.redeem_button_text_special : R.color.redeem_button_text));
      }
    }
  }

  /**
   * Removes only the space character used for grouping; null or empty input gives an empty string.
   */
  public final String stripSpaces(String code) {
    if (TextUtils.isEmpty(code)) {
      return "";
    }
    StringBuilder stringBuilder = new StringBuilder();
    for (char c : code.toCharArray()) {
      if (c != ' ') {
        stringBuilder.append(c);
      }
    }
    return stringBuilder.toString();
  }

  /**
   * pair.first is a result code: 2000 means success, 6036 to 6038 each get their own message, any
   * other code gets a default one, and a null pair or null code gets a generic failure tip. A null
   * result still counts as a failed redeem for tracking.
   */
  public final void onRedeemResult(String inputCode, Pair<Integer, RedeemCode> pair) {
    // Unlocks the input first so it can take focus again when an error is shown.
    hideLoading();
    boolean success = pair != null && pair.first != null && pair.first == 2000;
    subMemberViewModel.trackRedeemResult(success, inputCode);
    if (pair != null && pair.first != null) {
      switch (pair.first) {
        case 2000:
          subMemberViewModel.setRedeemCode(pair.second);
          // The dialog closes only when a callback is set and a RedeemCode came back; otherwise it
          // stays open after storing the result in the view model.
          if (redeemCallback != null && pair.second != null) {
            final var redeemCode = pair.second;
            // Puts the space-free code the user typed onto the returned object before handing it
            // over.
            redeemCode.setDiscountCode(inputCode);
            redeemCallback.onCodeRedeemed(redeemCode);
            goBack();
          }
          break;
        case 6036:
          binding.titleText.setText(R.string.redeem_error_6036);
          break;
        case 6037:
          binding.titleText.setText(R.string.redeem_error_6037);
          break;
        case 6038:
          binding.titleText.setText(R.string.redeem_error_6038);
          break;
        default:
          binding.titleText.setText(R.string.redeem_error_default);
          break;
      }
      // After any error the keyboard comes back, or focus returns if it is already up, so the user
      // can correct the code.
      if (pair.first != 2000) {
        if (!KeyboardUtils.isKeyboardVisible(requireActivity())) {
          KeyboardUtils.showKeyboard(binding.codeInput);
        } else {
          binding.codeInput.requestFocus();
        }
      }
    } else {
      TipViews.showTipText(getString(R.string.redeem_request_failed));
    }
  }

  public void setRedeemCallback(RedeemCallback redeemCallback) {
    this.redeemCallback = redeemCallback;
  }

  /**
   * Receives the verified code, with its discount code already set, just before the dialog closes.
   */
  public interface RedeemCallback {
    void onCodeRedeemed(RedeemCode redeemCode);
  }
}
