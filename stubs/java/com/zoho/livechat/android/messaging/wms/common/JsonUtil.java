// Stand-in for the live-chat SDK's JSON writer (vendor SDK core, not served): what a card's input sends, as JSON.
package com.zoho.livechat.android.messaging.wms.common;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return com.zoho.livechat.android.modules.common.DataModule.getGson().toJson(value);
    }
}
