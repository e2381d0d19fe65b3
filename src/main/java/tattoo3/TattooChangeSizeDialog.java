/*
 * Bottom dialog for editing a print width and height, with an optional lock that keeps them at the
 * defaultWidth to defaultHeight ratio. A caller gets it from show and sets defaults, limits and
 * listener through the setters before the view is created, because onViewCreated reads them once
 * to build the range labels and input filters. Each show re-locks the ratio and posts
 * selectAndRefresh to fill both fields with the defaults. Text watchers rewrite the other field
 * only while the edited field has focus.
 */
package tattoo3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.config4.AppResources;
import app.dialog4.BottomDialogBase;
import app.input.DecimalInputFilter;
import app.text.SimpleTextWatcher;

import com.landarix.image.cut.vm.TattooCutEditViewModel;
import com.landarix.image.databinding.TattooChangeSizeDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;

public class TattooChangeSizeDialog extends BottomDialogBase<TattooChangeSizeDialogBinding> {

    /**
     * When true, an edit to one field rewrites the other; showIfNotShown resets it to true each
     * time.
     */
    public boolean aspectLocked = true;

    public float defaultWidth;
    public float defaultHeight;
    /**
     * Used here only as the lower bound printed in the range labels; input below it is not
     * rejected here.
     */
    public float minSizeMM;

    public TattooCutEditViewModel viewModel;

    /**
     * The upper bound in the labels is twice these values, so printWidth 50 shows a maximum of
     * formatSize(100).
     */
    public int printWidth;
    public int printHeight;

    public TattooChangeSizeListener listener;

    /**
     * Looks up an existing dialog by the class-name tag, passing a new instance as the other
     * argument to NullFallback.firstNonNull, then binds the result to the manager under that tag.
     */
    public static TattooChangeSizeDialog show(FragmentManager fm) {
        String tag = TattooChangeSizeDialog.class.getName();
        TattooChangeSizeDialog dialog = (TattooChangeSizeDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(tag),
                new TattooChangeSizeDialog()
        );
        dialog.bindManager(fm, tag);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        // Fetched before inflation because initLabelsAndFilters reads the unit and the size
        // formatting from it in onViewCreated.
        viewModel = getActivityViewModel(TattooCutEditViewModel.class);
    }

    @Override
    public void showIfNotShown() {
        super.showIfNotShown();

        aspectLocked = true;

        // selectAndRefresh uses the binding, so it runs as a later main-thread message and not
        // inside the show call.
        new Handler(Looper.getMainLooper()).post(() -> selectAndRefresh());
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog; the cancel button is the way out.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initLabelsAndFilters();
        bindListeners();
    }

    private void initLabelsAndFilters() {
        String label = getString(AppResources.ErrorMessages.rangeLabel);
        String unit = getString(viewModel.isMillimeterUnit() ? AppResources.ErrorMessages.integerUnitLabel
                : AppResources.ErrorMessages.decimalUnitLabel);

        // The width label reads: label, space, minimum, unit, ~, maximum, unit.
        StringBuilder builder = new StringBuilder(label).append(" ");

        builder.append(viewModel.formatSize(minSizeMM));
        builder.append(unit);
        builder.append("~");
        builder.append(viewModel.formatSize(printWidth * 2.0f));
        builder.append(unit);
        binding.tvWidthRange.setText(builder);

        // Reuses the builder by cutting everything after the last ~ and appending the height
        // maximum, so both labels share the same minimum part.
        builder.delete(builder.lastIndexOf("~") + 1, builder.length())
               .append(viewModel.formatSize(printHeight * 2.0f))
               .append(unit);
        binding.tvHeightRange.setText(builder);

        InputFilter[] filters;
        // Millimeter mode accepts digits only, at most ten characters; otherwise
        // DecimalInputFilter(2) is used. Both fields share the same filter array.
        if (viewModel.isMillimeterUnit()) {
            filters = new InputFilter[]{
                    new android.text.InputFilter.LengthFilter(10),
                    DigitsKeyListener.getInstance("0123456789")
            };
        } else {
            filters = new InputFilter[]{
                    new DecimalInputFilter(2)
            };
        }
        binding.etWidth.setFilters(filters);
        binding.etHeight.setFilters(filters);
    }

    private void bindListeners() {
        // imgCancel runs onConfirmClicked, which is the cancel path; imgSure runs onApplyClicked.
        binding.imgCancel.setOnClickListener(v -> onConfirmClicked(v));
        binding.imgSure.setOnClickListener(v -> onApplyClicked(v));
        binding.cbLockSwitch.setOnClickListener(v -> onAspectToggleClicked(v));

        binding.etWidth.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a user edit in the focused field spreads. The setText below fires the other
                // field's watcher, but that field is not focused, so it stops there and does not
                // loop.
                if (binding.etWidth.isFocused()) {
                    // Blank or unparsable text counts as 0, which clears the other field.
                    float width = 0;
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            width = Float.parseFloat(s.toString());
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    if (aspectLocked) {
                        // Example in millimeters: with defaults 40 by 60, typing 20 gives 20 / 40
                        // * 60 = 30, rounded to 30.
                        float height = width / defaultWidth * defaultHeight;
                        if (viewModel.isMillimeterUnit()) {
                            height = (float) Math.round(height);
                        } else {
                            height *= 25.4f;
                        }
                        // A zero result leaves the field empty rather than showing 0.
                        binding.etHeight.setText(height == 0 ? null : viewModel.formatSize(height));
                    }
                }
            }
        });

        binding.etHeight.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (binding.etHeight.isFocused()) {
                    float height = 0;
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            height = Float.parseFloat(s.toString());
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    if (aspectLocked) {
                        // The inverse of the width watcher: with defaults 40 by 60, typing 90
                        // gives 90 * 40 / 60 = 60.
                        float width = height * defaultWidth / defaultHeight;
                        if (viewModel.isMillimeterUnit()) {
                            width = (float) Math.round(width);
                        } else {
                            width *= 25.4f;
                        }
                        binding.etWidth.setText(width == 0 ? null : viewModel.formatSize(width));
                    }
                }
            }
        });

        // Tapping the background hides an open keyboard without closing the dialog.
        binding.rootView.setOnClickListener(v -> onClearFocusClicked(v));
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View v) {
        ClickUtil.handleClick(v);

        // The first tap only hides an open keyboard. With the keyboard hidden, the tap runs dismiss and
        // notifies onCancel.
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            KeyboardUtils.hideKeyboard(getFocusedEditText());
        } else {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onApplyClicked(View v) {
        ClickUtil.handleClick(v);

        // Nothing is read when no listener is set, and this handler never dismisses the dialog
        // itself.
        if (listener != null) {
            String widthStr = binding.etWidth.getText().toString();
            float widthVal = 0;
            try {
                // Empty or unparsable text yields 0, so onApply can receive 0. No check against
                // the labelled limits happens here.
                widthVal = Float.parseFloat(widthStr);
            } catch (NumberFormatException ignored) {
            }

            String heightStr = binding.etHeight.getText().toString();
            float heightVal = 0;
            try {
                heightVal = Float.parseFloat(heightStr);
            } catch (NumberFormatException ignored) {
            }

            listener.onApply(widthVal, heightVal);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAspectToggleClicked(View v) {
        // Turning the lock back on resets both fields to the defaults and throws away typed
        // values, so they match the ratio again. Turning it off keeps them.
        aspectLocked = !aspectLocked;
        binding.cbLockSwitch.setChecked(aspectLocked);

        if (binding.cbLockSwitch.isChecked()) {
            updateFieldValues();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public EditText getFocusedEditText() {
        // Falls back to the width field when neither field has focus.
        return binding.etHeight.isFocused() ? binding.etHeight : binding.etWidth;
    }

    @SensorsDataInstrumented
    public final void onClearFocusClicked(View v) {
        if (KeyboardUtils.isKeyboardVisible(requireActivity())) {
            KeyboardUtils.hideKeyboard(getFocusedEditText());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void selectAndRefresh() {
        // Forces the checkbox on to match aspectLocked, which showIfNotShown has just reset to
        // true.
        binding.cbLockSwitch.setChecked(true);
        updateFieldValues();
    }

    public void updateFieldValues() {
        binding.etWidth.setText(viewModel.formatSize(defaultWidth));
        binding.etHeight.setText(viewModel.formatSize(defaultHeight));

        // Moves each cursor to the end of its text, so typing adds to the default value.
        binding.etWidth.setSelection(binding.etWidth.getText().length());
        binding.etHeight.setSelection(binding.etHeight.getText().length());
    }

    public void setListener(TattooChangeSizeListener listener) {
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

    /**
     * onCancel has an empty default, so implementers need only onApply.
     */
    public interface TattooChangeSizeListener {
        void onApply(float width, float height);

        default void onCancel() {
        }
    }
}
