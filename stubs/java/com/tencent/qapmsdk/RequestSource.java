// Stand-in for the APM SDK's request source (com.tencent.qapm:qapmsdk, not served): the copied TraceObjectFactory only
// hands it to a RequestWrapper.
package com.tencent.qapmsdk;

public class RequestSource {
}
