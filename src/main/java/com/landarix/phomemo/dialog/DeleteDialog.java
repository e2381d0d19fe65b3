package com.landarix.phomemo.dialog;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.landarix.phomemo.R;

public class DeleteDialog extends Dialog {

    public DeleteDialog(@NonNull Context context, ConfirmCallback callback) {
        super(context, R.style.DialogTranslucentTheme);

        // The dialog is not cancelable, so back and outside taps do nothing. Only the two buttons
        // close it.
        setCancelable(false);
        setContentView(R.layout.dialog_delete);
        findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
            dismiss();
        });
        findViewById(R.id.tv_delete).setOnClickListener((v) -> {
            // The callback runs before dismiss and must not be null.
            callback.onConfirm();
            dismiss();
        });
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
