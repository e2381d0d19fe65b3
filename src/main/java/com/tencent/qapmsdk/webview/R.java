package com.tencent.qapmsdk.webview;

public final class R {
}
