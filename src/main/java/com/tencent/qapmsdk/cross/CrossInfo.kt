/*
 * Version strings of a registered cross-platform runtime, copied into crash reports.
 */
package com.tencent.qapmsdk.cross

import androidx.annotation.Keep

@Keep
class CrossInfo {

    var sdkVersion: String = ""
    var crossVersion: String = ""
    var crossLibraryVersion: String = ""
}
