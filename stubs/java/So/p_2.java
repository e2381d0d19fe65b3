// Stand-in under the shrinker's name for the live-chat SDK's stream helper (vendor SDK, not served by any registry):
// z writes request parameters as a URL-encoded form, x reads a response body as UTF-8 text.
package So;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class p_2 {

    private p_2() {
    }

    public static void z(OutputStream out, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        try (OutputStream o = out) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A missing body (no stream) reads as "". */
    public static String x(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
