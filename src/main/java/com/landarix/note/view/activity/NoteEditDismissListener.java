/*
 * When the creation guide is dismissed, stores createElement as false, which ends the guide and
 * lets createDefaultElement proceed.
 */
package com.landarix.note.view.activity;

import app.note.config.NotePreferences;

import guide4.GuideListener;

public class NoteEditDismissListener implements GuideListener {
    public final NoteEditActivity activity;

    public NoteEditDismissListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        NotePreferences.setPreference("createElement", Boolean.FALSE);
    }
}
