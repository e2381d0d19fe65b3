// Stand-in for the live-chat SDK's session helper under the name its request threads use (vendor SDK core, not
// served): the SDK's preferences.
package util;

import android.content.Context;
import android.content.SharedPreferences;

public final class FontManager {

    private FontManager() {
    }

    public static SharedPreferences getPreferences() {
        Context context = com.zoho.livechat.android.ChatService.context();
        return context == null ? null : context.getSharedPreferences("siq_session", Context.MODE_PRIVATE);
    }
}
