/*
 * Bottom dialog for entering a new width and height in the unit the view model reports, optionally
 * locked to the ratio of defaultWidth to defaultHeight. The caller sets the defaults, minimum,
 * print area and listener through the setters before the view is built, because initTexts reads
 * them once in onViewCreated to build the range labels and input filters. While the lock is on,
 * two text watchers keep the fields in ratio. Each watcher is guarded by focus, so updating one
 * field from code does not feed back into the other. Confirm hands the parsed values to
 * SizeChangeListener; cancel first hides the keyboard and dismisses only on a later tap.
 */
package app.tattoo.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.landarix.image.databinding.TattooChangeSizeDialogBinding;
import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.input.DecimalInputFilter;
import app.text.SimpleTextWatcher;
import app.dialog4.BottomDialogBase;
import android.annotation.SuppressLint;
import paper.policy.PaperManager;
import res.R;
import app.image.NullFallback;

public class TattooChangeSizeDialog extends BottomDialogBase<TattooChangeSizeDialogBinding> {
    /**
     * Lower bound shown in the range labels; it is only displayed and is not checked against input
     * here.
     */
    public float minSizeMM;
    public TattooEditViewModel viewModel;
    /**
     * Sizes that refreshInputs restores and whose ratio the watchers keep. Both must be non-zero,
     * or the ratio division gives an infinite or NaN result.
     */
    public float defaultWidth;
    public float defaultHeight;
    /**
     * Print area used for the label maxima. Each maximum is twice the value, except that height is
     * not doubled on tattoo roll or small roll paper.
     */
    public int printWidth;
    public int printHeight;
    public SizeChangeListener listener;
    /**
     * Ratio lock; onShowed turns it back on each time the dialog is shown.
     */
    public boolean keepRatio = true;

    /**
     * Reuses a dialog already registered under the class name, so repeated calls do not add a
     * second instance. A fresh instance is still built on each call as the fallback argument.
     */
    public static TattooChangeSizeDialog show(FragmentManager fm) {
        TattooChangeSizeDialog dialog;
        String TAG = TattooChangeSizeDialog.class.getName();
        dialog = (TattooChangeSizeDialog) NullFallback.firstNonNull(fm.findFragmentByTag(TAG), new TattooChangeSizeDialog());
        dialog.bindManager(fm, TAG);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        // Taken from the activity scope before inflation because initTexts and the watchers use it
        // for the unit and for formatting.
        viewModel = getActivityViewModel(TattooEditViewModel.class);
    }

    @Override
    public void onShowed() {
        super.onShowed();
        // Sets the flag at once and defers the checkbox and field reset to the main looper, so the
        // reset runs after the current show work.
        keepRatio = true;
        new Handler(Looper.getMainLooper()).post(this::resetKeepRatio);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps do not close the dialog; it closes through the cancel button
        // path.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTexts();
        bindListeners();
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    private void initTexts() {
        String baseRangeTitle = getString(R.string.rangeLabel);
        String unit = getString(viewModel.isMillimeterUnit() ? R.string.unitMillimeter : R.string.unitCentimeter);
        // The width label reads: label, space, minimum, unit, "~", maximum, unit. For example,
        // printWidth 50 gives a maximum of formatSize(100).
        StringBuilder widthRange = new StringBuilder(baseRangeTitle).append(" ");
        widthRange.append(viewModel.formatSize(minSizeMM));
        widthRange.append(unit);
        widthRange.append("~");
        widthRange.append(viewModel.formatSize(printWidth * 2f));
        widthRange.append(unit);
        binding.tvWidthRange.setText(widthRange);

        // Reuses the same builder: everything after the last "~" is cut and the height maximum
        // appended, so the height label keeps the width label's prefix and minimum.
        StringBuilder heightRange = widthRange.delete(widthRange.lastIndexOf("~") + 1, widthRange.length());
        // On tattoo roll or small roll paper the height maximum is printHeight itself; otherwise
        // it is doubled like the width.
        float heightValue = PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled() ? printHeight : printHeight * 2f;
        heightRange.append(viewModel.formatSize(heightValue)).append(unit);
        binding.tvHeightRange.setText(heightRange);

        InputFilter[] filters;
        // Millimetres accept at most 10 characters, digits only; the other unit uses
        // DecimalInputFilter with argument 2. Both fields share the same filter array.
        if (viewModel.isMillimeterUnit()) {
            filters = new InputFilter[]{new InputFilter.LengthFilter(10), DigitsKeyListener.getInstance("0123456789")};
        } else {
            filters = new InputFilter[]{new DecimalInputFilter(2)};
        }
        binding.etWidth.setFilters(filters);
        binding.etHeight.setFilters(filters);
        binding.tvWidthUnit.setText(unit);
        binding.tvHeightUnit.setText(unit);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        binding.imgCancel.setOnClickListener(this::onCancelClick);
        binding.imgSure.setOnClickListener(this::onConfirmClick);
        binding.cbLockSwitch.setOnClickListener(this::onKeepRatioClick);
        // While the ratio is locked, editing one side updates the other
        binding.etWidth.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the field being typed in drives the other one. The setText below targets an
                // unfocused field, so it does not loop back.
                if (!binding.etWidth.isFocused()) return;
                String raw = s.toString().trim();
                // A lone separator is replaced later, off this callback. The rewritten "0." fires
                // this watcher again and parses to 0.
                if (fixLeadingDecimal(raw, binding.etWidth)) return;
                float widthValue = !TextUtils.isEmpty(raw) ? parseSize(raw) : 0f;
                if (!keepRatio) return;
                // Example with defaults 40 by 20: typing 30 in millimetres gives 30/40*20 = 15,
                // then rounded. In the other unit the quotient is multiplied by 25.4 before
                // formatting.
                float calculated = widthValue / defaultWidth * defaultHeight;
                if (viewModel.isMillimeterUnit()) calculated = Math.round(calculated);
                else calculated = calculated * 25.4f;
                // A result of 0 clears the height field instead of showing zero; empty or
                // unparsable width text gives 0.
                binding.etHeight.setText(calculated == 0f ? null : viewModel.formatSize(calculated));
            }
        });
        binding.etHeight.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.etHeight.isFocused()) return;
                String raw = s.toString().trim();
                if (fixLeadingDecimal(raw, binding.etHeight)) return;
                float heightValue = !TextUtils.isEmpty(raw) ? parseSize(raw) : 0f;
                if (!keepRatio) return;
                // Mirror of the width rule: with defaults 40 by 20, a height of 10 in millimetres
                // gives 10*40/20 = 20.
                float calculated = heightValue * defaultWidth / defaultHeight;
                if (viewModel.isMillimeterUnit()) calculated = Math.round(calculated);
                else calculated = calculated * 25.4f;
                binding.etWidth.setText(calculated == 0f ? null : viewModel.formatSize(calculated));
            }
        });
        binding.rootView.setOnClickListener(this::onHideKeyboardClick);
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Tapping a field's container focuses its EditText and opens the keyboard, so the whole
        // row acts as the touch target.
        binding.clEditWidth.setOnClickListener(this::onFocusMainFieldClick);
        binding.clEditHeight.setOnClickListener(this::onFocusSecondFieldClick);
        if (getDialog() != null) {
            // Touches that reach the window's decor view without a child taking them go to
            // onRootTouch.
            Objects.requireNonNull(getDialog().getWindow()).getDecorView().setOnTouchListener(this::onRootTouch);
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // When the keyboard is open, the first tap only hides it. The dialog is dismissed and the
        // listener told only once the keyboard is already closed.
        ClickUtil.debounce(view);
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            KeyboardUtils.hideKeyboard(getFocusedEditText());
        } else {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Reports the click to the analytics helper after the handling is done.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.debounce(view);
        if (listener != null) {
            // Commas become dots so a comma decimal parses. Unlike parseSize, text that still
            // cannot be parsed makes Float.parseFloat throw. The dialog is not dismissed in this
            // handler.
            String widthRaw = binding.etWidth.getText().toString().replace(",", ".");
            float widthValue = TextUtils.isEmpty(widthRaw) ? 0f : Float.parseFloat(widthRaw);
            String heightRaw = binding.etHeight.getText().toString().replace(",", ".");
            float heightValue = !TextUtils.isEmpty(heightRaw) ? Float.parseFloat(heightRaw) : 0f;
            listener.onConfirm(widthValue, heightValue);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onKeepRatioClick(View view) {
        // Turning the lock on resets both fields to the defaults through refreshInputs, discarding
        // typed values; turning it off keeps them.
        keepRatio = !keepRatio;
        binding.cbLockSwitch.setChecked(keepRatio);
        if (binding.cbLockSwitch.isChecked()) {
            refreshInputs();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHideKeyboardClick(View view) {
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            KeyboardUtils.hideKeyboard(getFocusedEditText());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFocusMainFieldClick(View view) {
        binding.etWidth.requestFocus();
        KeyboardUtils.showKeyboard(binding.etWidth);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public EditText getFocusedEditText() {
        // Falls back to the width field when the height field lacks focus, so hideKeyboard always
        // receives one of the two fields.
        return binding.etHeight.isFocused() ? binding.etHeight : binding.etWidth;
    }

    // Turns a lone "." or "," into "0." / "0,"
    public final boolean fixLeadingDecimal(String raw, EditText edit) {
        // Returns true only for a one-character "." or ",". The rewrite is posted so it runs after
        // the current text callback, and the caller skips its ratio step for that pass.
        if (!TextUtils.isEmpty(raw) && raw.length() == 1) {
            if (TextUtils.equals(raw, ".") || TextUtils.equals(raw, ",")) {
                String updated = "0" + raw;
                edit.post(() -> setTextWithCursorAtEnd(edit, updated));
                return true;
            }
        }
        return false;
    }

    public static void setTextWithCursorAtEnd(EditText editText, String text) {
        editText.setText(text);
        // Puts the cursor after the new text so typing continues at the end.
        editText.setSelection(text.length());
    }

    @SensorsDataInstrumented
    public final void onFocusSecondFieldClick(View view) {
        binding.etHeight.requestFocus();
        KeyboardUtils.showKeyboard(binding.etHeight);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final boolean onRootTouch(View view, MotionEvent event) {
        // Consumes only ACTION_DOWN; every other action returns false and passes on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
                KeyboardUtils.hideKeyboard(getFocusedEditText());
            }
            return true;
        }
        return false;
    }

    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    public void setDefaultHeight(float defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setDefaultWidth(float defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public void setMinSizeMM(float minSizeMM) {
        this.minSizeMM = minSizeMM;
    }

    public void setPrintHeight(int printHeight) {
        this.printHeight = printHeight;
    }

    public void setPrintWidth(int printWidth) {
        this.printWidth = printWidth;
    }

    public final float parseSize(String raw) {
        // Accepts a comma as the decimal separator and gives 0 instead of an exception: "1,5"
        // gives 1.5 and "abc" gives 0.
        if (TextUtils.isEmpty(raw)) return 0f;
        try {
            return Float.parseFloat(raw.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public final void resetKeepRatio() {
        // Checks the lock box and writes the defaults back into both fields.
        binding.cbLockSwitch.setChecked(true);
        refreshInputs();
    }

    public void refreshInputs() {
        // Order matters here. If the width field is focused, setting it fires its watcher and
        // rewrites height from the defaults. The height line that follows then overwrites that
        // result with defaultHeight.
        binding.etWidth.setText(viewModel.formatSize(defaultWidth));
        binding.etHeight.setText(viewModel.formatSize(defaultHeight));
        binding.etWidth.setSelection(binding.etWidth.getText().length());
        binding.etHeight.setSelection(binding.etHeight.getText().length());
    }

    /**
     * Receives the raw field values in the unit shown. onCancel does nothing by default, so a
     * caller may implement only onConfirm.
     */
    public interface SizeChangeListener {
        void onConfirm(float widthValue, float heightValue);

        default void onCancel() {
        }
    }
}
