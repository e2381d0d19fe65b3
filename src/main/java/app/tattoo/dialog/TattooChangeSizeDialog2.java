/*
 * Shows a bottom dialog where the user edits a width and height, checks the input, and reports the
 * result to a SizeChangeListener. When the lock switch is on, typing in one field rewrites the
 * other in proportion to defaultWidth:defaultHeight. Callers set the defaults, the minimum and the
 * print bounds through the setters before the views are built, because the range labels are built
 * once in onViewCreated. The view model decides the display mode: millimetres with whole numbers
 * when isSingleColumn is true, inches with decimals otherwise. Confirming with values that format
 * the same as the defaults is reported as a cancel.
 */
package app.tattoo.dialog;

import paper.policy.PaperManager;

import android.annotation.SuppressLint;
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
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.config4.AppResources;
import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.input.DecimalInputFilter;
import app.text.SimpleTextWatcher;

import com.landarix.image.databinding.TattooChangeSizeDialogBinding;
import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TattooChangeSizeDialog2 extends BottomDialogBase<TattooChangeSizeDialogBinding> {
    /**
     * The current size. It fills both fields, sets the ratio the locked fields keep, and is the
     * baseline for the unchanged check.
     */
    public float defaultHeight;
    public float defaultWidth;
    public SizeChangeListener listener;
    /**
     * Used only as the lower bound in the width range label.
     */
    public float minSizeMM;
    /**
     * The print bounds set the upper limits in the range labels: the width maximum is always
     * printWidth * 2, and the height maximum depends on the paper mode.
     */
    public int printHeight;
    public int printWidth;
    public LandaNiaEditViewModel viewModel;
    /**
     * Starts true and is reset to true on every showIfNotShown call. The two text watchers read it
     * to decide whether to mirror edits into the other field.
     */
    public boolean keepRatio = true;

    public interface SizeChangeListener {
        default void onCancel() {
        }

        void onSizeConfirmed(float width, float height);
    }

    /**
     * Reuses a fragment already registered under the class name, if there is one, so repeated
     * calls do not stack dialogs. It then binds the instance to the manager under that tag.
     */
    public static TattooChangeSizeDialog2 newInstance(FragmentManager fragmentManager) {
        String name = TattooChangeSizeDialog2.class.getName();
        TattooChangeSizeDialog2 tattooChangeSizeDialog2 = (TattooChangeSizeDialog2) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(name), new TattooChangeSizeDialog2());
        tattooChangeSizeDialog2.bindManager(fragmentManager, name);
        return tattooChangeSizeDialog2;
    }

    @Override
    public void beforeInflate() {
        // Taken from the activity scope, so this dialog and the activity share state. It must
        // exist before the views are set up, because the labels, filters and watchers all read it.
        this.viewModel = getActivityViewModel(LandaNiaEditViewModel.class);
    }

    @Override
    public void showIfNotShown() {
        super.showIfNotShown();
        // Each new showing starts locked, whatever state the switch was left in last time.
        this.keepRatio = true;
        // Deferred to a later main-thread message so the switch and the fields are filled after
        // the show call returns, not inline.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                TattooChangeSizeDialog2.this.lockRatioAndFillSizes();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Back presses and taps outside do not dismiss the dialog; only the cancel and confirm
        // paths close it.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupLabelsAndFilters();
        bindListeners();
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(32);
        }
    }

    private void setupLabelsAndFilters() {
        // Builds a label of the form "<range text> <min><unit>~<max><unit>" for width, then reuses
        // the same builder for height.
        String string = getString(AppResources.ErrorMessages.size_range);
        String string2 = getString(this.viewModel.isSingleColumn() ? AppResources.ErrorMessages.unit_mm : AppResources.ErrorMessages.unit_inch);
        StringBuilder builder = android.support.v4.media.d_2.a(string, " ");
        builder.append(this.viewModel.formatSize(this.minSizeMM));
        builder.append(string2);
        builder.append("~");
        // Example: with printWidth 150, the width maximum shown is formatSize(300).
        builder.append(this.viewModel.formatSize(this.printWidth * 2.0f));
        builder.append(string2);
        ((TattooChangeSizeDialogBinding) this.binding).widthRangeText.setText(builder);
        // Cuts everything after the last "~" and appends the height maximum, so the minimum part
        // is shared. The height maximum is printHeight itself in tattoo-roll or small-roll mode,
        // and printHeight * 2 otherwise.
        builder.delete(builder.lastIndexOf("~") + 1, builder.length()).append(this.viewModel.formatSize((PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled()) ? this.printHeight : this.printHeight * 2.0f)).append(string2);
        ((TattooChangeSizeDialogBinding) this.binding).heightRangeText.setText(builder);
        // Millimetre mode allows only digits, up to 10 characters. Inch mode uses a
        // DecimalInputFilter built with 2. Both fields share the same filter array.
        InputFilter[] inputFilterArr = this.viewModel.isSingleColumn() ? new InputFilter[]{new InputFilter.LengthFilter(10), DigitsKeyListener.getInstance("0123456789")} : new InputFilter[]{new DecimalInputFilter(2)};
        ((TattooChangeSizeDialogBinding) this.binding).widthEdit.setFilters(inputFilterArr);
        ((TattooChangeSizeDialogBinding) this.binding).heightEdit.setFilters(inputFilterArr);
        ((TattooChangeSizeDialogBinding) this.binding).widthUnitText.setText(string2);
        ((TattooChangeSizeDialogBinding) this.binding).heightUnitText.setText(string2);
    }

    private void lockRatioAndFillSizes() {
        ((TattooChangeSizeDialogBinding) this.binding).lockSwitch.setChecked(true);
        fillCurrentSizes();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void bindListeners() {
        ((TattooChangeSizeDialogBinding) this.binding).cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TattooChangeSizeDialog2.this.onCancelClicked(view);
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).sureImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TattooChangeSizeDialog2.this.onConfirmClicked(view);
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).lockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TattooChangeSizeDialog2.this.onKeepRatioToggled(view);
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).widthEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Only the field the user is typing in drives the update. When the other field is
                // changed in code it is not focused, so its own watcher ignores the change and the
                // two fields do not update each other in a loop.
                if (((TattooChangeSizeDialogBinding) TattooChangeSizeDialog2.this.binding).widthEdit.isFocused()) {
                    String trim = editable.toString().trim();
                    // A lone separator is being rewritten to "0." later, so this pass stops here.
                    // The rewrite triggers the watcher again.
                    if (TattooChangeSizeDialog2.this.onSeparatorTyped(trim, ((TattooChangeSizeDialogBinding) TattooChangeSizeDialog2.this.binding).widthEdit)) {
                        return;
                    }
                    float parseSize = !TextUtils.isEmpty(trim) ? TattooChangeSizeDialog2.this.parseSize(trim) : 0.0f;
                    if (TattooChangeSizeDialog2.this.keepRatio) {
                        // Example in millimetre mode with defaults 100 x 50: typing 40 gives 40 /
                        // 100 * 50 = 20, which rounds to 20 and is written to the height field.
                        float scaled = parseSize / TattooChangeSizeDialog2.this.defaultWidth * TattooChangeSizeDialog2.this.defaultHeight;
                        // Millimetre mode rounds to a whole number. Inch mode multiplies the
                        // scaled value by 25.4 before formatting.
                        float round = TattooChangeSizeDialog2.this.viewModel.isSingleColumn() ? Math.round(scaled) : scaled * 25.4f;
                        ((TattooChangeSizeDialogBinding) TattooChangeSizeDialog2.this.binding).heightEdit.setText(round == 0.0f ? null : TattooChangeSizeDialog2.this.viewModel.formatSize(round));
                    }
                }
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).heightEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                if (((TattooChangeSizeDialogBinding) TattooChangeSizeDialog2.this.binding).heightEdit.isFocused()) {
                    String trim = editable.toString().trim();
                    if (TattooChangeSizeDialog2.this.onSeparatorTyped(trim, ((TattooChangeSizeDialogBinding) TattooChangeSizeDialog2.this.binding).heightEdit)) {
                        return;
                    }
                    float parseSize = !TextUtils.isEmpty(trim) ? TattooChangeSizeDialog2.this.parseSize(trim) : 0.0f;
                    if (TattooChangeSizeDialog2.this.keepRatio) {
                        // The reverse of the width rule: with defaults 100 x 50, typing 20 into
                        // height gives 20 * 100 / 50 = 40 for width.
                        float scaled = (parseSize * TattooChangeSizeDialog2.this.defaultWidth) / TattooChangeSizeDialog2.this.defaultHeight;
                        float round = TattooChangeSizeDialog2.this.viewModel.isSingleColumn() ? Math.round(scaled) : scaled * 25.4f;
                        ((TattooChangeSizeDialogBinding) TattooChangeSizeDialog2.this.binding).widthEdit.setText(round == 0.0f ? null : TattooChangeSizeDialog2.this.viewModel.formatSize(round));
                    }
                }
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).rootView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TattooChangeSizeDialog2.this.onHideKeyboardClicked(view);
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                ((TattooChangeSizeDialogBinding) TattooChangeSizeDialog2.this.binding).rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).widthText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TattooChangeSizeDialog2.this.onWidthFieldClicked(view);
            }
        });
        ((TattooChangeSizeDialogBinding) this.binding).heightText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TattooChangeSizeDialog2.this.onHeightFieldClicked(view);
            }
        });
        // The decor-view touch listener is attached only if a dialog already exists at this point.
        if (getDialog() != null) {
            ((Window) Objects.requireNonNull(getDialog().getWindow())).getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override // android.view.View.OnTouchListener
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    boolean onOutsideTouched;
                    onOutsideTouched = TattooChangeSizeDialog2.this.onOutsideTouched(view, motionEvent);
                    return onOutsideTouched;
                }
            });
        }
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        // A first tap hides a visible keyboard without closing the dialog. Only a tap made while
        // the keyboard is hidden dismisses the dialog and reports onCancel.
        ClickUtil.handleClick(view);
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            KeyboardUtils.hideKeyboard(getFocusedEdit());
        } else {
            dismiss();
            SizeChangeListener sizeChangeListener = this.listener;
            if (sizeChangeListener != null) {
                sizeChangeListener.onCancel();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        ClickUtil.handleClick(view);
        // Commas are turned into dots so both decimal separators parse, e.g. "2,5" becomes 2.5. An
        // empty field counts as 0.
        String replace = ((TattooChangeSizeDialogBinding) this.binding).widthEdit.getText().toString().replace(",", ".");
        float parseFloat = TextUtils.isEmpty(replace) ? 0.0f : Float.parseFloat(replace);
        String replace2 = ((TattooChangeSizeDialogBinding) this.binding).heightEdit.getText().toString().replace(",", ".");
        float parseFloat2 = TextUtils.isEmpty(replace2) ? 0.0f : Float.parseFloat(replace2);
        // Confirming values that look the same as the defaults is reported as onCancel. In that
        // case the dialog is dismissed here.
        if (isSizeUnchanged(parseFloat, parseFloat2)) {
            dismiss();
            SizeChangeListener sizeChangeListener = this.listener;
            if (sizeChangeListener != null) {
                sizeChangeListener.onCancel();
            }
        } else {
            // For a real change, only the listener is called; this branch does not dismiss the
            // dialog.
            SizeChangeListener sizeChangeListener2 = this.listener;
            if (sizeChangeListener2 != null) {
                sizeChangeListener2.onSizeConfirmed(parseFloat, parseFloat2);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onKeepRatioToggled(View view) {
        // Flips the field rather than reading the switch, then sets the switch to match so the two
        // stay in step.
        boolean checked = !this.keepRatio;
        this.keepRatio = checked;
        ((TattooChangeSizeDialogBinding) this.binding).lockSwitch.setChecked(checked);
        // Turning the lock back on restores both fields to the defaults, so the pair matches the
        // ratio again.
        if (((TattooChangeSizeDialogBinding) this.binding).lockSwitch.isChecked()) {
            fillCurrentSizes();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHideKeyboardClicked(View view) {
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            KeyboardUtils.hideKeyboard(getFocusedEdit());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWidthFieldClicked(View view) {
        ((TattooChangeSizeDialogBinding) this.binding).widthEdit.requestFocus();
        KeyboardUtils.showKeyboard(((TattooChangeSizeDialogBinding) this.binding).widthEdit);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHeightFieldClicked(View view) {
        ((TattooChangeSizeDialogBinding) this.binding).heightEdit.requestFocus();
        KeyboardUtils.showKeyboard(((TattooChangeSizeDialogBinding) this.binding).heightEdit);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onOutsideTouched(View view, MotionEvent motionEvent) {
        // Action 0 is a press-down. It hides the keyboard and consumes the press. Every other
        // action returns false and is left to other handlers.
        if (motionEvent.getAction() == 0) {
            if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
                KeyboardUtils.hideKeyboard(getFocusedEdit());
            }
            return true;
        }
        return false;
    }

    private static void setTextAndSelectEnd(EditText editText, String str) {
        editText.setText(str);
        // Puts the cursor after the new text, so typing continues at the end.
        editText.setSelection(str.length());
    }

    // A lone "." or "," is replaced with a leading zero, e.g. "0."
    private boolean onSeparatorTyped(String str, final EditText editText) {
        // Only input of exactly one character can be a lone separator. "0." is two characters, so
        // the rewritten text is not caught again.
        if (TextUtils.isEmpty(str) || str.length() != 1) {
            return false;
        }
        if (TextUtils.equals(str, ".") || TextUtils.equals(str, ",")) {
            final String concat = "0".concat(str);
            // Posted so the text changes after the current watcher callback returns, not during
            // it. The watcher then runs with "0.", which parses to 0 and clears the mirrored
            // field.
            editText.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    TattooChangeSizeDialog2.setTextAndSelectEnd(editText, concat);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Accepts either separator, e.g. "12,5" gives 12.5. Empty or unparseable text gives 0 rather
     * than throwing.
     */
    private float parseSize(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(str.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    public EditText getFocusedEdit() {
        // Falls back to the width field when height is not focused, so keyboard hiding always has
        // a view to use.
        return ((TattooChangeSizeDialogBinding) this.binding).heightEdit.isFocused() ? ((TattooChangeSizeDialogBinding) this.binding).heightEdit : ((TattooChangeSizeDialogBinding) this.binding).widthEdit;
    }

    public final boolean isSizeUnchanged(float editWidth, float editHeight) {
        // In inch mode, the edited values are multiplied by 25.4 before the comparison; in
        // millimetre mode they are used as entered.
        if (!this.viewModel.isSingleColumn()) {
            editWidth *= 25.4f;
        }
        float width = editWidth;
        if (!this.viewModel.isSingleColumn()) {
            editHeight *= 25.4f;
        }
        // The formatted strings are compared, not the floats, so any difference lost when
        // formatting counts as unchanged. Example in inch mode: an entered width of 2 becomes
        // 50.8, which matches only if formatSize(50.8) equals formatSize(defaultWidth).
        return TextUtils.equals(this.viewModel.formatSize(width), this.viewModel.formatSize(this.defaultWidth)) && TextUtils.equals(this.viewModel.formatSize(editHeight), this.viewModel.formatSize(this.defaultHeight));
    }

    /**
     * Writes the defaults into both fields and moves each cursor to the end. If a field is
     * focused, its watcher runs and rewrites the other field from the new value.
     */
    public void fillCurrentSizes() {
        ((TattooChangeSizeDialogBinding) this.binding).widthEdit.setText(this.viewModel.formatSize(this.defaultWidth));
        ((TattooChangeSizeDialogBinding) this.binding).heightEdit.setText(this.viewModel.formatSize(this.defaultHeight));
        ((TattooChangeSizeDialogBinding) this.binding).widthEdit.setSelection(((TattooChangeSizeDialogBinding) this.binding).widthEdit.getText().length());
        ((TattooChangeSizeDialogBinding) this.binding).heightEdit.setSelection(((TattooChangeSizeDialogBinding) this.binding).heightEdit.getText().length());
    }

    public void setSizeChangeListener(SizeChangeListener mListener) {
        this.listener = mListener;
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
}
