/*
 * Shows an untitled, translucent confirmation dialog with a cancel button and a print button.
 * Tapping either one notifies the optional listener and then dismisses the dialog. Callers set the
 * listener first and then call show with a fragment manager, which registers the dialog under its
 * fixed tag.
 */
package com.landarix.phomemo.ui.label.labeledit.dialog;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;

public class LabelPrintConfirmDialog extends DialogFragment {

    public static final String TAG = "LabelPrintConfirmDialog";

    /**
     * Optional callback that may stay null, in which case both buttons only dismiss. It is a plain
     * field, so a dialog the system rebuilds after recreation has no listener until one is set
     * again.
     */
    private OnEventListener mOnEventListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTranslucentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_label_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is called before dismiss, while the dialog is still attached.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mOnEventListener != null) {
                mOnEventListener.onCancel();
            }
            dismiss();
        });
        view.findViewById(R.id.tv_print).setOnClickListener(v -> {
            if (mOnEventListener != null) {
                mOnEventListener.onPrint();
            }
            dismiss();
        });
    }

    public void show(FragmentManager fragmentManager) {
        // Adds the dialog under TAG, so the same instance can be found again with
        // findFragmentByTag.
        super.show(fragmentManager, TAG);
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }


    public interface OnEventListener {
        void onCancel();
        void onPrint();
    }
}
