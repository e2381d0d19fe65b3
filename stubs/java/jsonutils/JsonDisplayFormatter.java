// Stand-in for the live-chat SDK's JSON helper (vendor SDK core, not served): a JSON value as the text a list shows.
package jsonutils;

import com.google.gson.JsonElement;

public final class JsonDisplayFormatter {

    private JsonDisplayFormatter() {
    }

    /** A string without its quotes, null as empty, anything else as its JSON text. */
    public static String toDisplayString(JsonElement element) {
        if (element == null || element.isJsonNull()) return "";
        if (element.isJsonPrimitive()) return element.getAsString();
        return element.toString();
    }
}
