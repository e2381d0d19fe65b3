// Stand-in for the APM SDK's base settings (com.tencent.qapm:qapmsdk, not served), with the one setting the copied
// BaseUrlHostnameVerifier reads: the report server's address and its test address. No APM server is set here, so both
// are empty and the verifier accepts no host.
package com.tencent.qapmsdk.base.meta;

public final class BaseInfo {

    public static final UrlMeta urlMeta = new UrlMeta();

    private BaseInfo() {
    }

    public static final class UrlMeta {
        public String baseUrl = "";
        public String testUrl = "";
    }
}
