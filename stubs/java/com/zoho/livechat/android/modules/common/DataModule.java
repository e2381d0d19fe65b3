// Stand-in for the live-chat SDK's data module (vendor SDK core, not served): the one Gson its cards use to turn
// what the visitor chose into the JSON the chat sends.
package com.zoho.livechat.android.modules.common;

import com.google.gson.Gson;

public final class DataModule {

    private static final Gson GSON = new Gson();

    private DataModule() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
