/*
 * Wires a bottom sheet's number wheel to the fields maxNumber and selectedNumber. newInstance
 * reuses a sheet already held by the fragment manager under the tag. onViewCreated loads the
 * wheel's range and value from those fields, and OK reads the wheel back before notifying the
 * listener.
 */
package me;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;

import com.landarix.image.databinding.WelnoTiaImageNumberDialogBinding;

/**
 * The AI settings' image-count sheet: a wheel from 1 to the given maximum; OK hands the chosen count to
 * the listener, close drops it.
 */
public class NumberPickerDialog extends BottomDialogBase<WelnoTiaImageNumberDialogBinding> {

    public interface OnNumberSelectedListener {
        void onNumberSelected(int number);
    }

    public int maxNumber = 4;
    public int selectedNumber = 1;
    public OnNumberSelectedListener listener;

    public static NumberPickerDialog newInstance(FragmentManager fragmentManager, int maxNumber, String tag) {
        // Reusing the tagged fragment keeps one sheet per tag; its maxNumber is overwritten with
        // the new value.
        NumberPickerDialog dialog = (NumberPickerDialog) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) dialog = new NumberPickerDialog();
        dialog.maxNumber = maxNumber;
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    public void setListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedNumber(int number) {
        // Clamps into 1..maxNumber: with maxNumber 4, 0 gives 1 and 9 gives 4. Before the view
        // exists only the field is set, and onViewCreated applies it to the wheel.
        selectedNumber = Math.max(1, Math.min(maxNumber, number));
        if (binding != null) binding.npNumber.setValue(selectedNumber);
    }

    public void setValue(int number) {
        setSelectedNumber(number);
    }

    public void showDialog() {
        showIfNotShown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.npNumber.setMinValue(1);
        binding.npNumber.setMaxValue(maxNumber);
        binding.npNumber.setValue(selectedNumber);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.ivOk.setOnClickListener(v -> {
            // The wheel is read before dismiss so the listener gets the value as shown; the
            // listener runs after the sheet closes.
            selectedNumber = binding.npNumber.getValue();
            dismiss();
            if (listener != null) listener.onNumberSelected(selectedNumber);
        });
    }
}
