/*
 * Accepts a TLS hostname only if it equals the host of BaseInfo.urlMeta's baseUrl or testUrl and
 * the platform default HostnameVerifier also accepts it for the session. A baseUrl or testUrl that
 * is not a valid URL makes verification fail.
 */
package com.tencent.qapmsdk

import com.tencent.qapmsdk.base.meta.BaseInfo

import java.net.MalformedURLException
import java.net.URL

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class BaseUrlHostnameVerifier : HostnameVerifier {
    companion object {
        private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }

    override fun verify(hostname: String, session: SSLSession): Boolean {
        return try {
            val urlMeta = BaseInfo.urlMeta
            val baseUrl = URL(urlMeta.baseUrl)
            val testUrl = URL(urlMeta.testUrl)
            (hostname == baseUrl.host || hostname == testUrl.host) &&
                    platformVerifier.verify(hostname, session)
        } catch (e: MalformedURLException) {
            false
        }
    }
}
