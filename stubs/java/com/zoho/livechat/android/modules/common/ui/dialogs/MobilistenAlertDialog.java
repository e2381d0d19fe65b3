// Stand-in for the live-chat SDK's dialog helper (vendor SDK core, not served): a dialog builder in the chat's
// context, as its dropdown card opens its choices.
package com.zoho.livechat.android.modules.common.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class MobilistenAlertDialog {

    private MobilistenAlertDialog() {
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
