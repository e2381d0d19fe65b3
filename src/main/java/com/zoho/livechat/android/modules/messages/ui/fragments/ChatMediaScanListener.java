/*
 * Media scanner completion callback that passes the scanned path and the resulting Uri unchanged
 * to ChatFragment.onMediaScanCompleted; the int constructor ignores its argument.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ChatMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ChatMediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        ChatFragment.onMediaScanCompleted(str, uri);
    }

    public ChatMediaScanListener(int i) {
    }
}
