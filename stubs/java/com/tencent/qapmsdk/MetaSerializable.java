// Stand-in for the APM SDK's record-to-text type (com.tencent.qapm:qapmsdk, not served), with the member the copied
// iocommon.Meta records implement: one record as a line of comma-separated fields.
package com.tencent.qapmsdk;

public interface MetaSerializable {

    String metaSerialize();
}
