/*
 * Dialog button listener that passes the dialog and the pressed button's which value unchanged to
 * ChatFragment$messageActionsBottomSheetView$2$1.onDeleteCancelClick; the int constructor ignores
 * its argument.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.content.DialogInterface;

public final class ChatActionClickListener implements DialogInterface.OnClickListener {
    public ChatActionClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChatFragment$messageActionsBottomSheetView$2$1.onDeleteCancelClick(dialogInterface, which);
    }

    public ChatActionClickListener(int i) {
    }
}
