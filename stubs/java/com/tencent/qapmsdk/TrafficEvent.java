// Stand-in for the APM SDK's traffic event (com.tencent.qapm:qapmsdk, not served): the copied TrafficEventListener
// only names it.
package com.tencent.qapmsdk;

public class TrafficEvent {
}
