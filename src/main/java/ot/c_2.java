// Stand-in under a shrinker-renamed name for okhttp3.RequestBody (b = create(String, MediaType)).
package ot;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class c_2 {
    private c_2() {
    }

    public static RequestBody b(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }
}
