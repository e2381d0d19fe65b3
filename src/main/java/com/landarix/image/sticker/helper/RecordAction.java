package com.landarix.image.sticker.helper;

/**
 * What pressing the voice-to-image record button leads to (VoiceToImageViewModel.getRecordAction): recording
 * when the credits suffice, else the expired-membership, member or credits-pack dialog.
 */
public enum RecordAction {
    START_RECORD,
    SHOW_EXPIRE_DIALOG,
    SHOW_MEMBER_DIALOG,
    SHOW_PACK_DIALOG
}
