/*
 * Takes requests whose encoded path is listed in StringArrays.StringListHolder.strings, replaces
 * each query value with its AES-encrypted form, and adds headers that flag request and response
 * encryption. It also sends the RSA-encrypted key and IV, a timestamp, a nonce and a signature;
 * other requests pass through unchanged. The key and IV are cached nonces from CryptoUtils, which
 * ResponseDecryptInterceptor also reads when decrypting. Timing is recorded around the call, and
 * non-IO failures are rethrown as IOException.
 */
package app.auth;

import android.text.TextUtils;

import com.landarix.basiclib.util.CryptoUtils;
import com.landarix.basiclib.util.SpUtils;
import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;

import androidx.annotation.NonNull;
import app.resources3.StringArrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求加拦击器
 */
@QAPMInstrumented
public class RequestEncryptInterceptor implements Interceptor {

    public final static String REQUEST_ENCRYPT_HEADER = "X-QUIN-REQUEST-ENCRYPT";               //请求加密
    public final static String RESPONSE_ENCRYPT_HEADER = "X-QUIN-RESPONSE-ENCRYPT";             //响应加密
    public final static String ENCRYPT_KEY_HEADER = "X-QUIN-ENCRYPT-KEY";                       //加密密钥
    public final static String ENCRYPT_IV_HEADER = "X-QUIN-ENCRYPT-IV";                         //加密相量
    public final static String ENCRYPT_NONCE_HEADER = "X-QUIN-ENCRYPT-NONCE";                   //加密随机值
    public final static String ENCRYPT_TIMESTAMP_HEADER = "X-QUIN-ENCRYPT-TIMESTAMP";           //时间戳
    public final static String ENCRYPT_SIGN_HEADER = "X-QUIN-ENCRYPT-SIGN";                     //签名

    public RequestEncryptInterceptor() {
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException{
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        Request request = chain.request();
        // Paths are compared by exact match in encoded form, so a trailing slash makes a different
        // path.
        String path = request.url().encodedPath().trim();
        Response response;
        try {
            if (StringArrays.StringListHolder.strings.contains(path)) {
                HttpUrl url = request.url();
                HttpUrl.Builder urlBuilder = url.newBuilder();
                Request.Builder requestBuilder = request.newBuilder();
                String alphaNonce = CryptoUtils.getCachedAlphaNonce();
                String digitNonce = CryptoUtils.getCachedDigitNonce();
                // The alpha nonce serves as the AES key and the digit nonce as the IV; each is
                // sent in a header only after RSA encryption.
                String encryptedKey = CryptoUtils.rsaEncrypt(alphaNonce);
                String encryptedIv = CryptoUtils.rsaEncrypt(digitNonce);

                long timestampDiff = SpUtils.getLong("Config", "timestamp_DIFF", 0L).longValue();
                // Shifts the local clock by the stored offset: a local time of 1,000,000 with an
                // offset of -500 sends 999,500, and with nothing stored the local time is sent.
                long timestamp = System.currentTimeMillis() + timestampDiff;
                String nonce = CryptoUtils.generateRandomToken();
                String signature = CryptoUtils.generateSignature(path, alphaNonce, nonce, String.valueOf(timestamp));
                //请求参数加密
                requestBuilder.header(REQUEST_ENCRYPT_HEADER, "TRUE");
                //响应参数加密
                requestBuilder.header(RESPONSE_ENCRYPT_HEADER, "TRUE");
                // An empty RSA result leaves the header out instead of sending an empty value.
                if (!TextUtils.isEmpty(encryptedKey)) {
                    requestBuilder.header(ENCRYPT_KEY_HEADER, encryptedKey);
                }
                if (!TextUtils.isEmpty(encryptedIv)) {
                    requestBuilder.header(ENCRYPT_IV_HEADER, encryptedIv);
                }
                requestBuilder.header(ENCRYPT_TIMESTAMP_HEADER, String.valueOf(timestamp));
                requestBuilder.header(ENCRYPT_NONCE_HEADER, nonce);
                requestBuilder.header(ENCRYPT_SIGN_HEADER, signature);

                // The query is rebuilt in its original order, with names unchanged and each value
                // replaced, so ?a=1&b=2 becomes a=E1&b=E2, where E1 and E2 are the encrypted
                // values.
                StringBuilder paramsBuilder = new StringBuilder();
                int querySize = url.querySize();
                for (int i = 0; i < querySize; i++) {
                    String name = url.queryParameterName(i);
                    String value = url.queryParameterValue(i);
                    paramsBuilder.append(name).append("=");
                    try {
                        // If encrypting a value throws, the name is still written with an empty
                        // value and the loop goes on.
                        paramsBuilder.append(CryptoUtils.aesEncrypt(value, alphaNonce, digitNonce));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The separator goes between parameters, never after the last one.
                    if (i != (querySize - 1)) {
                        paramsBuilder.append("&");
                    }
                }
                HttpUrl httpUrl = urlBuilder.query(paramsBuilder.toString()).build();
                response = chain.proceed(requestBuilder.url(httpUrl).build());
            } else {
                // Unlisted paths are forwarded as they are; the response is only copied through a
                // new builder.
                response = chain.proceed(request).newBuilder().build();
            }
        } catch (Exception e) {
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
            // intercept may only throw IOException, so other exceptions from the crypto helpers
            // are wrapped; the end time is recorded first here, as on the normal path.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
        InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
        return response;
    }

    public RequestEncryptInterceptor(int unused) {
    }
}
