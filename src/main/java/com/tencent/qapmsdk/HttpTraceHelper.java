/*
 * Tracks one HTTP transaction per thread for URLConnection traffic. startTransaction binds a
 * transaction to the thread and reports its start to TraceManager. The DNS, TCP and request hooks
 * stamp times on whatever is bound, and finishStage may close it and bind a linked copy that
 * carries on as a redirect. onConnectionFinished, also reached from onConnectionError, closes the
 * bound transaction and folds values from the redirect chain back into it. It then fills URL,
 * host, port, headers and metrics and records and flushes the result through TrafficDataManager,
 * while trace headers are added to the connection by a separate call.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.socket.TrafficMonitor;

import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpTraceHelper {
    /**
     * Every hook reads this slot, so on a thread with nothing bound the timing hooks do nothing,
     * while completeCurrentTransaction still clears it.
     */
    public static final ThreadLocal<HttpTransaction> threadTransaction = new ThreadLocal<>();

    public static HttpTransaction getCurrentTransaction() {
        return threadTransaction.get();
    }

    public static void completeCurrentTransaction() {
        HttpTransaction transaction = threadTransaction.get();
        if (transaction != null) {
            transaction.state = TransactionState.COMPLETE;
            transaction.endTime = System.currentTimeMillis();
            TraceManager.getInstance().onTransactionEnd(transaction);
        }
        // Removed even when nothing was bound; a caller that still holds the transaction, as
        // onConnectionFinished does, keeps working on it after it is unbound.
        threadTransaction.remove();
    }

    /**
     * The request times feed isTransactionValid, which rejects a start without an end or an end
     * earlier than its start.
     */
    public static void markRequestStart() {
        HttpTransaction transaction = threadTransaction.get();
        if (transaction != null) {
            transaction.requestStart = System.currentTimeMillis();
        }
    }

    public static void markRequestEnd() {
        HttpTransaction transaction = threadTransaction.get();
        if (transaction != null) {
            transaction.requestEnd = System.currentTimeMillis();
        }
    }

    /**
     * Replaces any transaction already bound to this thread; finishStage relies on this to swap in
     * its redirect copy.
     */
    public static void startTransaction(HttpTransaction transaction) {
        threadTransaction.set(transaction);
        TraceManager.getInstance().onTransactionStart(transaction);
    }

    /**
     * Walks parent links up to the root. completeTime takes the nearest ancestor's nonzero value,
     * while stageDuration and timestamp are overwritten at every step and so end as the root's.
     * For T with parent A whose parent is B, T gets B's stageDuration and timestamp, and A's
     * completeTime unless that is zero.
     */
    public static void copyRedirectChain(HttpTransaction transaction) {
        HttpTransaction redirect = transaction.parent;
        while (redirect != null) {
            if (transaction.completeTime == 0) {
                transaction.completeTime = redirect.completeTime;
            }
            transaction.stageDuration = redirect.stageDuration;
            transaction.timestamp = redirect.timestamp;
            redirect = redirect.parent;
        }
    }

    public static void onDnsResolved(String host, long startTime, long endTime, long processTime) {
        HttpTransaction transaction = threadTransaction.get();
        if (transaction != null) {
            if (transaction.startTime != 0) {
                finishStage(transaction, TransactionStage.FROM_DNS, processTime);
                // Read again because finishStage may have bound a copy; the DNS times then land on
                // the copy, not on the closed transaction.
                transaction = threadTransaction.get();
            }
            if (transaction != null) {
                transaction.setNetworkFlag(true);
                transaction.dnsStart = startTime;
                transaction.dnsEnd = endTime;
            }
        }
    }

    public static void onTcpConnected(long startTime, long endTime) {
        long threadId = Thread.currentThread().getId();
        HttpTransaction transaction = threadTransaction.get();
        if (transaction != null) {
            if (transaction.startTime != 0) {
                finishStage(transaction, TransactionStage.FROM_TCP, -1L);
                transaction = threadTransaction.get();
            }
            if (transaction != null) {
                // onDnsResolved passes true here and this hook passes false, so whichever of the
                // two runs last on the bound transaction leaves its value.
                transaction.setNetworkFlag(false);
                transaction.tcpConnectStart = startTime;
                transaction.tcpConnectEnd = endTime;
            }
        }
    }

    /**
     * The start memory and traffic readings are taken only if none were captured before, while the
     * session id is refreshed on every call.
     */
    public static void onConnectionComplete(HttpTransaction transaction, URLConnection connection) {
        fillHostAndPort(transaction);
        captureResponseHeaders(transaction, connection);
        if (transaction.startMemory == null) {
            transaction.startMemory = MetricsProvider.instance.getMemoryUsage();
        }
        if (transaction.startTraffic == 0L) {
            transaction.startTraffic = MetricsProvider.instance.getTrafficBytes();
        }
        transaction.sessionId = TraceManager.getInstance().getSessionId();
    }

    /**
     * Completes the transaction and continues the request in a copy of it once a stage
     * at or after FROM_WRITE starts again.
     */
    public static void finishStage(HttpTransaction transaction, TransactionStage stage, long time) {
        // A null transaction is skipped, and a stage ordered before lastStage is ignored. An equal
        // or later stage passes, so a stage repeated at or after FROM_WRITE splits the transaction
        // again.
        if (transaction != null && (transaction.lastStage == null
                || stage.getOrder() >= transaction.lastStage.getOrder())) {
            if (stage.getOrder() >= TransactionStage.FROM_WRITE.getOrder()) {
                // The closed hop keeps its computed duration, and both endTime and completeTime
                // are pinned to its startTime.
                transaction.stageDuration = transaction.computeDuration();
                transaction.endTime = transaction.startTime;
                transaction.completeTime = transaction.startTime;
                transaction.state = TransactionState.COMPLETE;
                // The copy points back at the closed hop through parent, the link that
                // copyRedirectChain and onConnectionFinished later follow.
                HttpTransaction redirectTransaction = transaction.copy();
                redirectTransaction.parent = transaction;
                redirectTransaction.timestamp = System.currentTimeMillis();
                redirectTransaction.url = transaction.url;
                // The IP address is set on the copy here only when the split is caused by
                // FROM_WRITE itself.
                if (stage.getOrder() == TransactionStage.FROM_WRITE.getOrder()) {
                    redirectTransaction.ipAddress = transaction.ipAddress;
                }
                redirectTransaction.redirected = true;
                // Recording the stage means a later stage ordered before it cannot split the copy.
                redirectTransaction.lastStage = stage;
                startTransaction(redirectTransaction);
            }
        }
    }

    public static void onConnectionError(URLConnection connection, Exception exception) {
        try {
            HttpTransaction transaction = getCurrentTransaction();
            if (transaction != null && !transaction.isFinished()) {
                transaction.exception = exception;
                // Only the first error code is kept; a later exception replaces the exception
                // field but not a nonzero code.
                if (transaction.errorCode == 0) {
                    transaction.errorCode = HttpTransaction.errorCodeOf(exception);
                }
                onConnectionFinished(connection);
            }
        } catch (Exception error) {
            // Any failure here, including one from onConnectionFinished, is logged so it does not
            // reach the instrumented caller.
            Logger.INSTANCE.exception("QAPM_socket_QAPMHttpUrlConnectionHe",
                    "QAPMHttpURLConnectionExtension error had an error :", error);
        }
    }

    public static void onConnectionFinished(URLConnection connection) {
        HttpTransaction transaction = getCurrentTransaction();
        // The isFinished check stops a second call on the same transaction from recording it
        // twice.
        if (transaction != null && !transaction.isFinished()) {
            completeCurrentTransaction();
            // When the bound transaction is an untracked redirect copy, its error moves to the
            // parent and the parent is reported instead. Zeroing stageDuration and completeTime
            // lets copyRedirectChain refill them from further ancestors.
            if (transaction.parent != null && !isTracked(transaction)) {
                HttpTransaction original = transaction.parent;
                original.errorCode = transaction.errorCode;
                original.exception = transaction.exception;
                original.stageDuration = 0L;
                original.completeTime = 0L;
                transaction = original;
            }
            copyRedirectChain(transaction);
            captureUrl(connection, transaction);
            onConnectionComplete(transaction, connection);
            TrafficDataManager.getInstance().record(transaction);
            TrafficDataManager.getInstance().flush();
        }
    }

    public static boolean isTracked(HttpTransaction transaction) {
        return transaction.tracked;
    }

    public static void captureUrl(URLConnection connection, HttpTransaction transaction) {
        // The stored URL is replaced by the connection's URL only when stageDuration is nonzero;
        // after copyRedirectChain that value comes from the root of any redirect chain.
        if (transaction.stageDuration != 0L) {
            transaction.url = connection.getURL().toString();
        }
    }

    public static void captureResponseHeaders(HttpTransaction transaction,
            URLConnection connection) {
        // Headers are gathered once; a transaction that already holds any keeps them.
        if (transaction.responseHeaders.isEmpty()) {
            try {
                Map<String, List<String>> headers = connection.getHeaderFields();
                if (!headers.isEmpty()) {
                    for (String name : headers.keySet()) {
                        // Empty names, such as the status line key, are skipped. The filter sees
                        // the trimmed lower-case name, but the map stores the name as the
                        // connection reports it.
                        if (!TextUtils.isEmpty(name)
                                && TrafficMonitor.config().isHeaderCollected(name.trim().toLowerCase())) {
                            List<String> values = headers.get(name);
                            if (values != null && !values.isEmpty()) {
                                // Only the first value of a repeated header is kept.
                                String value = values.get(0);
                                transaction.responseHeaders.put(name, value);
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean isTransactionValid(HttpTransaction transaction) {
        // Each time pair must be both zero or both set, with the end not before the start.
        // tcpConnectStart 100 with tcpConnectEnd 0 fails the second clause, and requestStart 0
        // with requestEnd 50 fails the fourth.
        return transaction != null && (transaction.tcpConnectStart != 0 || transaction.tcpConnectEnd == 0)
                && (transaction.tcpConnectStart == 0 || transaction.tcpConnectEnd != 0)
                && transaction.tcpConnectEnd >= transaction.tcpConnectStart
                && (transaction.requestStart != 0 || transaction.requestEnd == 0)
                && (transaction.requestStart == 0 || transaction.requestEnd != 0)
                && transaction.requestEnd >= transaction.requestStart;
    }

    public static void injectTraceHeaders(HttpTransaction transaction, URLConnection connection) {
        // Tracing is skipped only when the switch holds exactly the string false; null or any
        // other value leaves it on.
        if ("false".equals(BaseInfo.configInfo.traceSwitch)) {
            return;
        }
        if (!TrafficMonitor.config().shouldTrace(transaction.url)) {
            return;
        }
        try {
            URI uri = new URI(transaction.url);
            String traceId = TraceIdGenerator.getInstance().newTraceId();
            // SkyWalking (sw8)
            String sw8Header = connection.getRequestProperty("sw8");
            // A sw8 header already on the request is kept; one is generated only when it is
            // absent.
            if (sw8Header == null) {
                sw8Header = TraceIdGenerator.getInstance().createSw8Header(
                        uri.getPath(), uri.getHost(), traceId);
                // Line breaks are stripped so the header value stays on one line.
                sw8Header = sw8Header.replace("\n", "").replace("\r", "");
                connection.setRequestProperty("sw8", sw8Header);
            }
            // Read back so the trace id comes from whichever header the request will actually
            // carry.
            sw8Header = connection.getRequestProperty("sw8");
            if (sw8Header != null && sw8Header.contains("-")) {
                String[] swSplit = sw8Header.split("-");
                // The trace id is the second dash-separated field.
                transaction.traceId = swSplit[1];
            }
            // W3C Trace Context (traceparent)
            String w3cHeader = connection.getRequestProperty("traceparent");
            if (w3cHeader == null) {
                // Built from the same generated id as the sw8 header, so both agree unless the
                // request already carried one of them.
                w3cHeader = TraceIdGenerator.getInstance().createTraceParent(traceId);
                connection.setRequestProperty("traceparent", w3cHeader);
            }
            w3cHeader = connection.getRequestProperty("traceparent");
            if (w3cHeader != null && w3cHeader.contains("-")) {
                String[] w3cSplit = w3cHeader.split("-");
                // When both headers are present, the traceparent value wins because it is read
                // last.
                transaction.traceId = w3cSplit[1];
            }
        } catch (Throwable error) {
            // A URI parse error, or setRequestProperty on a connection that is already connected,
            // ends up here as a warning and leaves any traceId already set.
            Logger.INSTANCE.w("QAPM_socket_QAPMHttpUrlConnectionHe", "urlconnection generate trace id fail,, ",
                    error.getMessage());
        }
    }

    public static void fillHostAndPort(HttpTransaction transaction) {
        try {
            // URL.getPort yields -1 when the URL names no port; a malformed or null URL leaves
            // host and port unchanged.
            URL url = new URL(transaction.url);
            transaction.host = url.getHost();
            transaction.port = url.getPort();
        } catch (Throwable error) {
            Logger.INSTANCE.w("QAPM_socket_QAPMHttpUrlConnectionHe", "fill socket has failed, ", error.getMessage());
        }
    }
}
