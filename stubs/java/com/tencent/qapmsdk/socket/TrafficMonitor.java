// Stand-in for the Tencent QAPM SDK (com.tencent.qapm:qapmsdk, not served): HTTP traffic monitor settings.
package com.tencent.qapmsdk.socket;

public final class TrafficMonitor {

    private static final Config CONFIG = new Config();

    private TrafficMonitor() {
    }

    public static Config config() {
        return CONFIG;
    }

    public static final class Config {
        /**
         * Off: no APM engine runs to collect and clear the interceptor timings.
         */
        private volatile boolean interceptorTimeEnabled;

        public boolean isInterceptorTimeEnabled() {
            return interceptorTimeEnabled;
        }
    }
}
