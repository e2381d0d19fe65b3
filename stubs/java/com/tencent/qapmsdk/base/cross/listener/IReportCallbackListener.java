// Stand-in for the APM SDK's report callback (com.tencent.qapm:qapmsdk, not served), with the calls the copied
// cross.ReportListener makes: the report of one exception, by its uuid, was sent or failed.
package com.tencent.qapmsdk.base.cross.listener;

public interface IReportCallbackListener {

    void onSuccess(String uuid);

    void onFailure(String uuid, int errorCode, String errorMsg);
}
