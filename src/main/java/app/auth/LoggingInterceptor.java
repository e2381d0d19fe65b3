/*
 * Builds text logs of HTTP requests and responses into a caller-supplied StringBuilder, while
 * intercept itself only forwards the request and records timing. logRequest prints the method, URL
 * and a readable body, and returns a rebuilt request that must be sent in place of the original.
 * logResponse prints the status, URL, elapsed time and size, then the body, decompressing it first
 * if it is gzipped. Both rely on the static helpers that decide whether a body is encoded, textual
 * or too large to print.
 */
package app.auth;

import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;

/**
 * 记录Http请求响应日志
 */
@QAPMInstrumented
public class LoggingInterceptor implements Interceptor {

    /**
     * Bodies larger than 262,144 bytes are summarised by their size instead of printed, in both
     * appendBody and logResponse.
     */
    public static final int MAX_BODY_BYTES = 256 * 1024;
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    public LoggingInterceptor() {
    }

    public static boolean isBodyEncoded(Headers headers) {
        String ce = headers.get("Content-Encoding");
        // True for any encoding other than identity or gzip, such as br, so those bodies are
        // skipped; gzip is excluded because logResponse can decompress it.
        return ce != null && !ce.equalsIgnoreCase("identity") && !ce.equalsIgnoreCase("gzip");
    }

    public static Charset charsetOrUtf8(MediaType ct) {
        // A null media type, or one without a charset parameter, falls back to UTF-8.
        Charset charset = (ct != null) ? ct.charset(UTF_8) : UTF_8;
        return charset == null ? UTF_8 : charset;
    }

    public static boolean hasBody(Response response) {
        ResponseBody body = response.body();
        if (body == null) return false;
        int code = response.code();
        // 204 and 205 responses are treated as having no body, whatever their headers say.
        if (code == 204 || code == 205) return false;
        // An unknown length of -1 counts as a body, because it differs from 0.
        return body.contentLength() != 0 || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }

    public static boolean isPlaintext(MediaType contentType) {
        if (contentType == null) return false;
        // 文本：text/*，json/xml/html/urlencoded/form-data 也打印
        if ("text".equals(contentType.type())) return true;
        String subtype = contentType.subtype();
        // Matching is by substring, so application/json and application/problem+json both count as
        // text, while image/png does not.
        return subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("form-data");
    }

    /**
     * An empty body appends nothing, a 300,000-byte body gets only its size, and a small JSON body
     * is decoded with its charset and printed.
     */
    public final void appendBody(StringBuilder insb, MediaType ct, ByteString bytes) {
        if (bytes.size() == 0) return;
        if (bytes.size() > MAX_BODY_BYTES) {
            insb.append("(body omitted, size=").append(bytes.size()).append(" bytes)\n");
            return;
        }
        if (isPlaintext(ct)) {
            insb.append(bytes.string(charsetOrUtf8(ct))).append('\n');
        } else {
            insb.append("(binary ").append(bytes.size()).append("-byte body omitted)\n");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException{
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        Request request = chain.request();
        Response response = chain.proceed(request);
        InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
        return response;
    }

    public final Request logRequest(StringBuilder insb, Request request) throws IOException {
        final RequestBody requestBody = request.body();

        insb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');

        if (requestBody != null && !isBodyEncoded(request.headers())) {
            // One-shot and duplex bodies can be written only once, so reading them here would
            // leave nothing to send.
            if (requestBody.isDuplex() || requestBody.isOneShot()) {
                insb.append("(request body omitted: one-shot/duplex)\n");
            } else {
                // 读出请求体后重新构造，使其仍可发送
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                ByteString bytes = buffer.readByteString(buffer.size());
                appendBody(insb, requestBody.contentType(), bytes);
                // writeTo may consume the body's source, so the captured bytes become a fresh
                // body; callers must send the returned request.
                RequestBody newBody = RequestBody.create(requestBody.contentType(), bytes);
                request = request.newBuilder().method(request.method(), newBody).build();
            }
        }
        insb.append("--> END ").append(request.method()).append('\n');
        return request;
    }

    public final void logResponse(StringBuilder insb, Response response, long tookMs) throws IOException {
        final ResponseBody body = response.body();
        long contentLength = (body != null) ? body.contentLength() : 0L;

        insb.append("<-- ")
                .append(response.code());

        if (response.message().length() > 0) {
            insb.append(' ').append(response.message());
        }

        insb.append(' ')
                .append(response.request().url())
                .append(" (")
                .append(tookMs).append("ms");

        if (contentLength != -1L) {
            insb.append(", ").append(contentLength).append("-byte body");
        }

        insb.append(")\n");

        if (!hasBody(response) || isBodyEncoded(response.headers())) {
            insb.append("<-- END HTTP\n");
            return;
        }

        BufferedSource source = body.source();
        // Requesting Long.MAX_VALUE pulls the whole body into the source's own buffer without
        // consuming it, so the real reader still gets every byte.
        source.request(Long.MAX_VALUE); // 关键：一次性拉取源
        Buffer buffer = source.getBuffer();   // 这是本次会话的真实缓冲

        Long gzippedLength = null;
        if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
            // The compressed size is kept for the closing line, and decompressing from a clone
            // leaves the source buffer intact for the real reader.
            gzippedLength = buffer.size();
            try (GzipSource gzip = new GzipSource(buffer.clone())) {
                buffer = new Buffer();
                buffer.writeAll(gzip);
            }
        }

        // 打印体
        if (body.contentLength() != 0) {
            // Here the declared length is positive or -1 for unknown; the printed size comes from
            // the bytes actually buffered.
            Charset charset = charsetOrUtf8(body.contentType());
            // contentLength 可能是 -1（未知）或者超过我们读取的上限，所以仍用 bytebuff 实际大小 gate
            long actual = buffer.size();
            if (actual > MAX_BODY_BYTES) {
                insb.append("(body omitted, size=").append(actual).append(" bytes)\n");
            } else if (isPlaintext(body.contentType())) {
                // Reading from a clone keeps the buffered bytes available to the response's
                // consumer.
                insb.append(buffer.clone().readString(charset)).append('\n');
            } else {
                insb.append("(binary ").append(actual).append("-byte body omitted)\n");
            }
        }

        // Set only when the gzip branch ran, so uncompressed responses get no compressed-size
        // line.
        if (gzippedLength != null) {
            insb.append("<< ").append(gzippedLength).append("-byte gzipped body\n");
        }

        insb.append("<-- END HTTP\n");
    }

    public LoggingInterceptor(int unused) {
    }
}
