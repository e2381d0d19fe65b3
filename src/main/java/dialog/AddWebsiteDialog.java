package dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.web.databinding.AddWebsiteDialogBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

/**
 * Adds a site to the saved websites: confirm hands the typed address and name to the listener (which checks them and
 * closes the dialog once the site is stored); cancel closes it.
 */
public class AddWebsiteDialog extends BaseDialogFragment<AddWebsiteDialogBinding> {

    public interface OnConfirmListener {
        void onConfirm(String url, String name);
    }

    private OnConfirmListener onConfirmListener;

    /** The dialog already held by fm under this class's tag, or a new one bound to it. */
    public static AddWebsiteDialog obtain(FragmentManager fm) {
        String tag = AddWebsiteDialog.class.getName();
        AddWebsiteDialog dialog = (AddWebsiteDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new AddWebsiteDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvCancel.setOnClickListener(v -> hideDialog());
        binding.tvConfirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(binding.etUrl.getText().toString().trim(), binding.etName.getText().toString().trim());
            }
        });
    }

    public void hideDialog() {
        dismissDialog();
    }

    /** Empties both fields for the next site. */
    public void clearInput() {
        if (binding != null) {
            binding.etUrl.setText(null);
            binding.etName.setText(null);
        }
    }
}
