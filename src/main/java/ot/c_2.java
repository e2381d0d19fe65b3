// Stand-in under a shrinker-renamed name for okhttp3.RequestBody (b = create(String, MediaType)); in the splash-ad
// RetrofitFactory the same name is the kotlinx-serialization converter factory (b = create(Json, MediaType)).
package ot;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public final class c_2 {
    private c_2() {
    }

    public static RequestBody b(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }

    public static Converter.Factory b(kotlinx.serialization.json.Json json, MediaType contentType) {
        return KotlinSerializationConverterFactory.create(json, contentType);
    }
}
