/*
 * Plugin that installs CustomReport on start only when the highCpuLooper bit is set in
 * SDKConfig.LAUNCH_SWITCH, and uninstalls it on stop. Its other lifecycle methods do nothing.
 */
package com.tencent.qapmsdk.looper

import com.tencent.qapmsdk.SdkSwitches
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.listener.IBaseListener
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin
import com.tencent.qapmsdk.looper.custom.CustomReport

internal class NativeLooperMonitor : QAPMMonitorPlugin() {

    override fun setListener(listener: IBaseListener) {}

    override fun start() {
        // This is a bitmask test. For example, a switchId of 4 against a LAUNCH_SWITCH of 6 gives
        // 4 and 6 = 4, which is greater than 0, so the reporter is installed.
        if ((SDKConfig.LAUNCH_SWITCH and SdkSwitches.highCpuLooper.switchId) > 0) {
            CustomReport.install()
        }
    }

    override fun stop() {
        CustomReport.uninstall()
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun clearUp() {
    }

    override fun reportHistoryData() {
    }
}
