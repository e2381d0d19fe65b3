// Stand-in under the shrinker's name for the live-chat SDK's error reader (vendor SDK, not served by any registry):
// a(body) is the error code of a service's error answer {"error": {"code": n, ...}}, -1 when it has none.
package un;

import org.json.JSONObject;

public final class u_2 {

    private u_2() {
    }

    public static int a(String body) {
        try {
            JSONObject error = new JSONObject(body).optJSONObject("error");
            return error == null ? -1 : error.optInt("code", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
