// Stand-in for the APM SDK's log-file settings (com.tencent.qapm:qapmsdk, not served), with the two members the
// copied EventLogFile implements.
package com.tencent.qapmsdk;

public interface FileConfig {

    boolean shouldDelete();

    String getFileName();
}
