/*
 * Resends a request when the call throws a retryable IOException or the response status is 5010,
 * making up to maxRetries extra attempts with a wait between tries. intercept runs the loop and
 * buffers the body of GET, HEAD, PUT and DELETE requests once. replayBody rebuilds each retry from
 * that buffer, shouldRetryException and shouldRetryResponse decide whether to continue, and
 * sleepBeforeRetry blocks the calling thread for the time computeDelay gives. A failed response is
 * closed before its retry; when retries stop, the last exception is thrown or the last response
 * returned.
 */
package app.auth;

import com.tencent.qapmsdk.impl.httpOprate.InterceptorCallMap;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import androidx.annotation.NonNull;
import logging.Logger2;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;

@QAPMInstrumented
public class RetryInterceptor implements Interceptor {
    // 配置参数
    public final int maxRetries;
    /**
     * Delay before the first retry; each later retry doubles it.
     */
    public final long baseDelayMs;
    public final boolean enableJitter;

    public RetryInterceptor(int maxRetries, long baseDelayMs, boolean enableJitter) {
        this.maxRetries = maxRetries; // 最大重试次数（0=不重试，1=重试1次，如此类推）
        this.baseDelayMs = baseDelayMs; // 基础延迟时间（毫秒）
        this.enableJitter = enableJitter; // 是否启用随机抖动
    }

    public final Request replayBody(Request request, Buffer buffer, int retryCount) {
        // The first attempt sends the request as it is; with no buffered body, as for POST,
        // retries also reuse the original body.
        if (retryCount == 0 || buffer == null) return request;
        RequestBody origin = request.body();
        RequestBody replay = new RequestBody() {
            @Override
            public MediaType contentType() {
                return origin != null ? origin.contentType() : null;
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) {
                // Copying rather than reading leaves the buffer full, so every retry sends the
                // same bytes.
                buffer.copyTo(sink.getBuffer(), 0, buffer.size());
            }
        };
        return request.newBuilder().method(request.method(), replay).build();
    }

    // 计算重试延迟时间
    public final long computeDelay(int attempt, Response response) {
        // 检查Retry-After头
        if (response != null) {
            // A numeric Retry-After such as 120 gives 120,000 ms and skips backoff and jitter; a
            // date form fails to parse and falls back to backoff.
            String retryAfter = response.header("Retry-After");
            if (retryAfter != null) {
                try {
                    // Retry-After可以是秒数或日期，先尝试按秒解析
                    return TimeUnit.SECONDS.toMillis(Long.parseLong(retryAfter));
                } catch (NumberFormatException e) {
                    // 忽略非数字格式
                }
            }
        }

        // 指数退避算法：baseDelay * (2^(attempt-1))
        long backoffDelay = (long) (Math.pow(2, attempt - 1) * baseDelayMs);

        // 添加抖动：±25%的随机抖动
        if (enableJitter) {
            // Jitter shifts the delay by up to a quarter either way, so 4,000 ms becomes anything
            // from 3,000 to 5,000.
            double jitterFactor = 0.25;
            double jitter = backoffDelay * jitterFactor;
            backoffDelay += (long) ((Math.random() * 2 - 1) * jitter);
        }

        // With a 1,000 ms base, attempts 1, 2 and 3 back off 1,000, 2,000 and 4,000 ms before
        // jitter; a negative result becomes zero.
        return Math.max(backoffDelay, 0);
    }

    // 清理重试时的响应资源（避免资源泄漏）
    public final void closeResponse(Response response) {
        if (response != null && response.body() != null) {
            response.close(); // 关闭响应体和连接
        }
    }

    // 检查请求方法是否幂等（幂等请求的请求体会被缓存以便重放）
    public final boolean isIdempotent(Request request) {
        // Only these four methods get their body buffered for replay; POST and PATCH do not.
        String method = request.method();
        return "GET".equalsIgnoreCase(method)
                || "HEAD".equalsIgnoreCase(method)
                || "PUT".equalsIgnoreCase(method)
                || "DELETE".equalsIgnoreCase(method);
    }

    // 记录错误信息
    public final void logError(IOException e) {
        if (e instanceof UnknownHostException){
            Logger2.logThrowable(e,"对应QAPM 901错误");
        }else if (e instanceof SocketTimeoutException){
            Logger2.logThrowable(e,"对应QAPM 902错误");
        }else if(e instanceof SSLHandshakeException){
            Logger2.logThrowable(e,"对应QAPM 908错误");
        }else{
            Logger2.logThrowable(e,"其他错误");
        }
    }

    // 检查异常是否需要重试（IO异常、超时等网络类错误）
    public final boolean shouldRetryException(IOException e, int currentRetry) {
        // Checked first, so no exception is retried once the allowed count is used up; an
        // SSLHandshakeException is not in the list and fails at once.
        if (currentRetry >= maxRetries) return false;
        // 网络类异常通常可重试（DNS解析失败、连接超时、读取数据过程中断发送）
        return e instanceof UnknownHostException
                || e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || (e.getMessage() != null && e.getMessage().contains("unexpected end of stream"));
    }

    // 检查响应是否需要重试（基于状态码）
    public final boolean shouldRetryResponse(Response response, int currentRetry) {
        if (currentRetry >= maxRetries) return false;
        int code = response.code();
        Logger2.e("错误码：%s",code);
        // Only status 5010 triggers a retry; any other non-2xx response, 503 included, goes back
        // to the caller.
        return code == 5010;
    }

    // 重试前的等待（包含延迟和中断处理）
    public final void sleepBeforeRetry(int attempt, Response response) {
        try {
            Logger2.e("第%s次重试",attempt);
            long delay = computeDelay(attempt, response);
            TimeUnit.MILLISECONDS.sleep(delay);
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt(); // 重置中断标志
            // An interrupt restores the thread's flag and then ends the retry loop with an
            // unchecked exception.
            throw new RuntimeException("重试过程被中断", ie);
        }
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException{
        InterceptorCallMap.addInterceptorStartTime(chain.call(), getClass().getName());
        Request request = chain.request();
        int maxRetries = this.maxRetries;
        int currentRetry = 0;        // 当前重试次数
        Response response = null;    // 保存最后一次响应（重试失败时返回）
        IOException lastException = null; // 保存最后一次异常

        // 字节缓冲，保持流重放
        Buffer reusableBody = null;
        RequestBody body = request.body();
        // The body is written into memory once, before the first attempt, and the whole of it is
        // held until the loop ends.
        if (body != null && isIdempotent(request)) {
            reusableBody = new Buffer();
            body.writeTo(reusableBody);
        }

        // 循环尝试：currentRetry从0开始（首次请求），最多执行maxRetries+1次（首次+重试次数）
        while (currentRetry <= maxRetries) {
            Request attemptRequest = replayBody(request, reusableBody, currentRetry);
            try {
                // 执行请求（核心调用，可能抛出IOException）
                response = chain.proceed(attemptRequest);

                // 成功响应（2xx），直接返回
                if (response.isSuccessful()) {
                    if (currentRetry > 0) {
                        Logger2.e("请求重试成功，总共重试了%d次", currentRetry);
                    }
                    InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
                    return response;
                }

                // 非2xx但不需要重试（如4xx客户端错误），返回原始响应让调用者处理
                if (!shouldRetryResponse(response, currentRetry)) {
                    InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
                    return response;
                }

                // 需要重试的响应：关闭响应资源，等待后继续循环
                closeResponse(response);
                // The count rises before the sleep, so the first retry waits with attempt 1, which
                // is the base delay.
                currentRetry++;
                // The closed response is still passed so that its Retry-After header can set the
                // delay.
                sleepBeforeRetry(currentRetry, response);

            } catch (IOException e) {
                lastException = e;

                // 异常不需要重试：退出循环后抛出
                if (!shouldRetryException(lastException, currentRetry)) {
                    break;
                }

                // 异常需要重试：等待后继续循环
                currentRetry++;
                sleepBeforeRetry(currentRetry, null);
            }
        }

        // 重试次数耗尽：返回最后一次结果（异常或失败响应）
        if (lastException != null) {
            // With maxRetries of zero or more, the loop ends only by returning or by the break,
            // because the count rises only after a check that it is still below maxRetries; so the
            // exception that stopped it is thrown here.
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
            throw lastException; // 抛出最后一次异常
        } else if (response != null) {
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
            return response;   // 返回最后一次失败响应
        } else {
            // 兜底异常：避免返回null导致调用者空指针
            IOException fallbackException = new IOException("重试机制发生未知错误");
            // Reached only when the loop never ran, which happens when maxRetries is negative.
            InterceptorCallMap.addInterceptorEndTime(chain.call(), getClass().getName());
            throw fallbackException;
        }
    }
}
