// Stand-in for the APM SDK's launch-phase record (com.tencent.qapm:qapmsdk, not served), with the members the copied
// launch.LaunchPhase calls: a phase's start and end times, in milliseconds of the wall clock.
package com.tencent.qapmsdk;

public final class PhaseRecord {

    public final String category;
    public final String launchType;
    private long startTime = System.currentTimeMillis();
    private long costTime;
    private boolean finished;

    public PhaseRecord(String category, String launchType) {
        this.category = category;
        this.launchType = launchType;
    }

    public void startTime(long time) {
        startTime = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public void end() {
        costTime(System.currentTimeMillis());
    }

    /** Ends the phase at the given time. */
    public void costTime(long endTime) {
        costTime = endTime - startTime;
        finished = true;
    }

    public long getCostTime() {
        return costTime;
    }

    public boolean isFinished() {
        return finished;
    }
}
