/*
 * Supplies a file config that is always deletable and named "event-" + SequenceUtil.getSequence(0)
 * + ".log".
 */
package com.tencent.qapmsdk;

public class EventLogFile implements FileConfig {

    @Override
    public boolean shouldDelete() {
        return true;
    }

    @Override
    public String getFileName() {
        return "event-" + SequenceUtil.getSequence(0) + ".log";
    }
}
