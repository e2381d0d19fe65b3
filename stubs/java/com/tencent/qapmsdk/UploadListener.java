// Stand-in for the APM SDK's upload listener (com.tencent.qapm:qapmsdk, not served), with the callback the copied
// cross.ReportListener implements: an upload's success code or failure, and the stored record's id.
package com.tencent.qapmsdk;

public interface UploadListener {

    interface Callback {

        void onSuccess(int successCode, int dbId);

        void onFailure(int errorCode, String errorMsg, int dbId);
    }
}
