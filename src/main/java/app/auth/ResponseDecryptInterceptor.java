/*
 * Takes successful responses with a body on the listed encrypted paths, reads the JSON envelope,
 * and decrypts its dataKey field with the cached nonces that RequestEncryptInterceptor also uses.
 * It then replaces the body with a re-serialized QuinResult whose data holds the plaintext. Any
 * other response, and any failure while reading, parsing or decrypting, is returned unchanged. The
 * end time is recorded on every return path: the early returns, the rethrow and the finally block.
 */
package app.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.LongSerializationPolicy;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.CryptoUtils;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import androidx.annotation.NonNull;
import app.resources3.StringArrays;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 响应解密拦击器
 */
@QAPMInstrumented
public class ResponseDecryptInterceptor implements Interceptor {

    public final Gson gson;
    public final JsonParser jsonParser = new JsonParser();

    public ResponseDecryptInterceptor(){
        GsonBuilder builder = new GsonBuilder();
        // Long values in the rewritten JSON are written as strings.
        builder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        this.gson = builder.create();
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException{
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        Request request = chain.request();
        String path = request.url().encodedPath().trim();
        Response response;
        ResponseBody body;
        try {
            response = chain.proceed(request);
            // Unlisted paths, non-2xx responses and bodiless responses go back untouched, each
            // recording its end time first because the finally below does not cover them.
            if (!StringArrays.StringListHolder.strings.contains(path)) {
                InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
                return response;
            }
            if (!response.isSuccessful()) {
                InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
                return response;
            }
            body = response.body();
            if (body == null) {
                InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
                return response;
            }
        } catch (Exception e) {
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
            throw e;
        }
        try {
            BufferedSource source = body.source();
            // The whole body is buffered without being consumed and read through a clone, so the
            // original response stays readable when it is returned unchanged.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            Charset charset = StandardCharsets.UTF_8;
            MediaType type = body.contentType();
            if (type != null) {
                charset = type.charset(charset);
            }
            if (charset == null) {
                return response;
            }
            String json = buffer.clone().readString(charset);
            if (TextUtils.isEmpty(json)) {
                return response;
            }
            // The envelope is parsed twice: Gson fills the object that is written back, while
            // JSONObject checks and reads the raw dataKey and status fields.
            QuinResult quinResult = gson.fromJson(json, QuinResult.class);
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has("dataKey")) {
                return response;
            }
            String dataKey = jsonObject.getString("dataKey");
            if (TextUtils.isEmpty(dataKey)) {
                return response;
            }
            // dataKey holds the ciphertext, decrypted with the same cached key and IV that were
            // sent for the request.
            String data = CryptoUtils.aesDecrypt(dataKey, CryptoUtils.getCachedAlphaNonce(), CryptoUtils.getCachedDigitNonce());
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Plaintext that parses as JSON is stored as a tree so it serializes as nested
                    // JSON; otherwise it is kept as a raw string.
                    quinResult.data = jsonParser.parse(data);
                } catch (Exception e) {
                    quinResult.data = data;
                }
                // status from the envelope overrides code only when decryption produced data.
                if (jsonObject.has("status")) {
                    quinResult.code = jsonObject.getInt("status");
                }
            }
            // Even when the decrypted data is empty, the envelope is re-serialized through Gson,
            // so the body is rewritten from QuinResult's fields.
            json = gson.toJson(quinResult);
            // The new body keeps the original content type.
            return response.newBuilder().body(ResponseBody.create(type, json)).build();
        } catch (Exception e) {
            return response;
        } finally {
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
        }
    }
}
