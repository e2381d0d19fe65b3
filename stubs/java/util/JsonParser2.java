// Stand-in for the live-chat SDK's JSON reader (vendor SDK core, not served): a message's meta data read into its
// type, null when it doesn't parse.
package util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonParser2 {

    private JsonParser2() {
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
