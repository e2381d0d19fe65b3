/*
 * Records start and end times for each interceptor of an OkHttp Call. The times live in a shared
 * two-level concurrent map, keyed first by Call and then by interceptor name.
 * addInterceptorStartTime creates or replaces a timing entry, and addInterceptorEndTime fills in
 * its endTime. Both do nothing unless interceptor timing is enabled in the traffic monitor config,
 * and a Call's entries stay until removeCall drops them.
 */
package com.tencent.qapmsdk.impl.httpOprate;

import androidx.annotation.Keep;

import com.tencent.qapmsdk.socket.TrafficMonitor;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class InterceptorCallMap {
    public static class CallTiming {
        public long startTime;
        public long endTime;
    }

    public static final ConcurrentHashMap<Call, ConcurrentHashMap<String, CallTiming>> callMaps = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String,CallTiming> getCallMap(Call call) {
        return callMaps.get(call);
    }

    @Keep
    public static void addInterceptorStartTime(Call call,String interceptorName) {
        if(!TrafficMonitor.config().isInterceptorTimeEnabled()) {
            return;
        }
        ConcurrentHashMap<String, CallTiming> interceptorMap = callMaps.get(call);
        if (interceptorMap == null) {
            interceptorMap = new ConcurrentHashMap<>();
        }
        CallTiming timing = new CallTiming();
        timing.startTime = System.currentTimeMillis();
        // A second start for the same name replaces the earlier timing, so only the latest start
        // is kept.
        interceptorMap.put(interceptorName, timing);
        callMaps.put(call, interceptorMap);
    }

    @Keep
    public static void addInterceptorEndTime(Call call,String interceptorName) {
        if(!TrafficMonitor.config().isInterceptorTimeEnabled()) {
            return;
        }
        if (callMaps.containsKey(call)) {
            ConcurrentHashMap<String, CallTiming> interceptorMap = callMaps.get(call);
            if(interceptorMap != null) {
                CallTiming timing = interceptorMap.get(interceptorName);
                // An end for a name with no recorded start is dropped without any effect.
                if (timing != null) {
                    timing.endTime = System.currentTimeMillis();
                }
            }
        }
    }

    public static void removeCall(Call call) {
        callMaps.remove(call);
    }
}
