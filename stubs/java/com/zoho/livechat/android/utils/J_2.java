// Stand-in, under its shrunk name, for the live-chat SDK's theme helper (vendor SDK core, not served), as the chat
// rows' page indicator (chatview.PageIndicatorDecoration) calls it; the colours come from ThemeUtil, the tree's
// stand-in for the same helper under its plain name.
package com.zoho.livechat.android.utils;

import android.content.Context;

public final class J_2 {

    private J_2() {
    }

    /** The chat's accent colour: the theme's colorAccent. */
    public static int a(Context context) {
        return ThemeUtil.getAttributeColor(context, android.R.attr.colorAccent);
    }

    /** The colour the theme gives the attribute. */
    public static int e(Context context, int attr) {
        return ThemeUtil.getAttributeColor(context, attr);
    }
}
