// Stand-in under an alias name for retrofit2.converter.gson.GsonConverterFactory; create() returns the real factory.
package converter;

import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonConverters {
    private JsonConverters() {
    }

    public static GsonConverterFactory create() {
        return GsonConverterFactory.create();
    }
}
