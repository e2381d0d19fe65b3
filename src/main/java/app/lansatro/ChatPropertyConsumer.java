/*
 * Receives one key and value pair, casts both to String and passes them to ZohoLiveChat.f_2.a; a
 * non-String entry throws ClassCastException.
 */
package app.lansatro;

import com.zoho.livechat.android.ZohoLiveChat;

import java.util.function.BiConsumer;

public final class ChatPropertyConsumer implements BiConsumer {
    public ChatPropertyConsumer() {
    }

    @Override
    public final void accept(Object key, Object value) {
        String propertyKey = (String) key;
        String propertyValue = (String) value;
        ZohoLiveChat.f_2.a(propertyKey, propertyValue);
    }

    public ChatPropertyConsumer(int i) {
    }
}
