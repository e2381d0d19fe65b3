// Stand-in for the live-chat SDK's URL holder (vendor SDK, not served by any registry): d() is the base URL of the
// chat service that the SDK's request threads (livechat.chat.*) call; here the local chat service that the setting
// salesiq.host points at (stubs/server/stubs/chat).
package com.zoho.livechat.android.constants;

import com.zoho.livechat.android.ChatService;

public final class UrlUtil {

    private UrlUtil() {
    }

    public static String d() {
        return ChatService.host();
    }
}
