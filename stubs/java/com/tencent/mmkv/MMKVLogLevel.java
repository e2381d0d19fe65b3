// Stand-in for MMKV's log-level type (MMKV is served, but its store is native code, see MMKV.java): the app's
// shrunk MMKV handler interface (Nm.c_2) names the type only, so it has no levels here.
package com.tencent.mmkv;

public enum MMKVLogLevel {
}
