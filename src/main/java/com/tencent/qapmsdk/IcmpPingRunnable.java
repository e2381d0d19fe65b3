/*
 * Runs one ICMP ping attempt for a PingTask and records it. It then posts itself again on the
 * handler after the configured interval, until repeatCount attempts are done. The domain is looked
 * up only while task.ip is empty, so later attempts reuse the first address found.
 */
package com.tencent.qapmsdk;

import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.network.NetUtil;
import com.tencent.qapmsdk.network.PingResult;

import java.net.InetAddress;

public class IcmpPingRunnable implements Runnable {

    public final Handler handler;
    public final PingTask task;
    public final PingRecorder recorder;

    public IcmpPingRunnable(Handler handler, PingTask task, PingRecorder recorder) {
        this.handler = handler;
        this.task = task;
        this.recorder = recorder;
    }

    @Override
    public void run() {
        task.startTime = System.currentTimeMillis();
        PingResult result;

        try {
            if (TextUtils.isEmpty(task.ip)) {
                InetAddress address = InetAddress.getByName(task.config.domain);
                task.ip = address.getHostAddress();
            }
            Logger.INSTANCE.i("QAPM_dial_ICMPPingRunnable", "run icmp task, domain = " + task.config.domain
                    + ", ip = " + task.ip);

            result = NetUtil.ping(task.ip, task.config.pingCount, task.config.pingTimeout);
            task.duration = result.duration;
            task.success = result.success;
        } catch (Throwable throwable) {
            // A failed lookup or ping is still recorded, with zero duration and no success.
            Logger.INSTANCE.w("QAPM_dial_ICMPPingRunnable", "run icmp failed, " + throwable.getMessage());
            task.duration = 0;
            task.success = false;
        } finally {
            // This block runs even after a failure, so every attempt counts toward repeatCount.
            // For example, a repeatCount of 3 runs at time 0, after one interval and after two
            // intervals, then stops.
            ++task.attempts;
            recorder.record(task, PingType.ICMP);
            task.setRunning(false);
            if (task.attempts < task.config.repeatCount) {
                handler.postDelayed(this, task.config.interval);
            }
        }
    }
}
