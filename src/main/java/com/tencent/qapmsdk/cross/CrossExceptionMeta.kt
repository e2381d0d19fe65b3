/*
 * Mutable description of one cross-platform exception that crashReport turns into a report; uuid
 * identifies it in the report and in the upload callbacks.
 */
package com.tencent.qapmsdk.cross

import androidx.annotation.Keep
import com.tencent.qapmsdk.base.cross.listener.IReportCallbackListener

@Keep
open class CrossExceptionMeta {
    var error: Throwable? = null
    var uuid: String = ""
    var errorType: String? = ""
    var pageId: String? = ""
    var extraInfoMap: Map<String, Any?>? = null
    var platform: CrossPlatform? = null
    var listener: IReportCallbackListener? = null
    var time: Long = 0
}
