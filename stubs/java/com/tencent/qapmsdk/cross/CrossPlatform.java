// Stand-in for the APM SDK's cross-platform kind (com.tencent.qapm:qapmsdk, not served), named by the copied
// cross.CrossExceptionMeta; the kinds are the ones the copies name.
package com.tencent.qapmsdk.cross;

public enum CrossPlatform {
    Cocos,
    ReactNative
}
