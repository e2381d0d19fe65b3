/*
 * WebChromeClient subclass that overrides nothing and keeps all default behaviour.
 */
package com.landarix.phomemo.ui.print.webpager

import android.webkit.WebChromeClient

class WebViewChromeClient() : WebChromeClient() {

}
