// Stand-in for the live-chat SDK's preference keys (vendor SDK core, not served): the keys its preference
// repository (preferences.PreferenceRepository) and use cases (evlanix) store values under, as the tree names them.
package com.zoho.livechat.android.modules.commonpreferences.domain.entities;

public enum PreferenceKey {
    /** The visitor's name, as the chat screen stores what the visitor typed for it. */
    VisitorName
}
