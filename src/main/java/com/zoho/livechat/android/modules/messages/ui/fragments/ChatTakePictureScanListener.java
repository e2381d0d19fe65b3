/*
 * Media scanner completion callback that passes the scanned path and the resulting Uri unchanged
 * to ChatFragment$takePictureResultLauncher$1$1.onScanCompleted; the int constructor ignores its
 * argument.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ChatTakePictureScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ChatTakePictureScanListener() {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        ChatFragment$takePictureResultLauncher$1$1.onScanCompleted(str, uri);
    }

    public ChatTakePictureScanListener(int i) {
    }
}
