package com.zoho.livechat.android.ui.adapters;

import android.content.Context;

/**
 * Holds the context it was given; the field is public, so callers may replace it.
 */
public class AdapterContextHolder {

    public Context context;

    public AdapterContextHolder(Context context) {
        this.context = context;
    }
}
