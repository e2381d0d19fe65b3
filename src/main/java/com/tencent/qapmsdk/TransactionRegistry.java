/*
 * Joins a transaction with a RequestInfo filed under the same key. matchAndStore either completes
 * the transaction from a RequestInfo already waiting in pendingRequests and records and flushes
 * it, or parks the transaction in activeTransactions for later lookup. addPendingRequest only
 * files a RequestInfo and does not consult activeTransactions.
 */
package com.tencent.qapmsdk;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class TransactionRegistry {
    public static final ConcurrentHashMap<String, HttpTransaction> activeTransactions
            = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, RequestInfo> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Synchronized together with addPendingRequest so the check and remove on pendingRequests
     * cannot interleave with a new put.
     */
    public static synchronized void matchAndStore(String key, HttpTransaction transaction) {
        String host;
        long cachedDns = 0;
        if (TextUtils.isEmpty(key) || transaction == null) {
            return;
        }
        host = transaction.host;
        // The DNS cache is consulted in both branches; when the result is nonzero, the cached DNS
        // start and end times are copied onto the transaction.
        cachedDns = DnsCache.lookupHit(host);
        if (pendingRequests.get(key) != null) {
            RequestInfo value = pendingRequests.get(key);
            // Removed so each RequestInfo completes at most one transaction.
            pendingRequests.remove(key);
            if (value == null) {
                return;
            }
            // The query is appended after "?" only when it is non-null, so base "/b" with query
            // "x=1" gives "/b?x=1".
            transaction.url = value.getBaseUrl() + (value.getQuery() == null ? "" : "?" + value.getQuery());
            transaction.cachedDns = cachedDns;
            if (cachedDns != 0) {
                transaction.dnsStart = DnsCache.getDnsStart(host);
                transaction.dnsEnd = DnsCache.getDnsEnd(host);
            }
            transaction.requestSize = value.getRequestSize();
            transaction.timestamp = value.getTimestamp();
            transaction.endTime = value.getEndTime();
            transaction.errorCode = value.getErrorCode();
            transaction.responseCode = value.getResponseCode();
            String pageName = value.getPageName();
            // An empty page name leaves the transaction's own page name in place.
            if (!TextUtils.isEmpty(pageName)) {
                transaction.pageName = pageName;
            }
            TrafficDataManager.getInstance().record(transaction);
            TrafficDataManager.getInstance().flush();
        } else {
            // The first transaction stored under a key wins, and later ones with the same key are
            // dropped.
            if (activeTransactions.get(key) != null) {
                return;
            }
            transaction.cachedDns = cachedDns;
            if (cachedDns != 0) {
                transaction.dnsStart = DnsCache.getDnsStart(host);
                transaction.dnsEnd = DnsCache.getDnsEnd(host);
            }
            activeTransactions.put(key, transaction);
        }
    }

    public static void removeTransaction(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (activeTransactions.get(key) != null) {
            activeTransactions.remove(key);
        }
    }

    public static HttpTransaction getTransaction(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        HttpTransaction transaction = activeTransactions.get(key);
        if (transaction == null) {
            // Falls back to the key with a trailing slash, so a lookup of "a/b" also finds an
            // entry stored as "a/b/".
            transaction = activeTransactions.get(key + "/");
        }
        return transaction;
    }

    public static synchronized void addPendingRequest(String contentKey, RequestInfo requestInfo) {
        if (TextUtils.isEmpty(contentKey)) {
            return;
        }
        // The first RequestInfo filed under a key is kept until matchAndStore consumes it.
        if (pendingRequests.get(contentKey) == null) {
            pendingRequests.put(contentKey, requestInfo);
        }
    }
}
