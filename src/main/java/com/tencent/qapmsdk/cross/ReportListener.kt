/*
 * Relays a NetworkClient upload outcome to the exception's own callback, identified by its uuid;
 * dbId is not passed on.
 */
package com.tencent.qapmsdk.cross

import com.tencent.qapmsdk.UploadListener

class ReportListener(val meta: CrossExceptionMeta) : UploadListener.Callback{

    override fun onSuccess(successCode: Int, dbId: Int) {
        meta.listener?.onSuccess(meta.uuid)
    }

    override fun onFailure(errorCode: Int, errorMsg: String?, dbId: Int) {
        meta.listener?.onFailure(meta.uuid, errorCode, errorMsg)
    }
}
