/*
 * Wraps the caller's launch listener passed to initNativeSdk. On the first successful ReactNative
 * init whose code qualifies, it schedules a launch notification 3 seconds later on the ThreadHub
 * looper. It then forwards every result unchanged.
 */
package com.tencent.qapmsdk.cross

import android.os.Handler
import com.tencent.qapmsdk.CrossNotifier
import com.tencent.qapmsdk.SdkSwitches
import com.tencent.qapmsdk.ThreadHub
import com.tencent.qapmsdk.base.cross.listener.ICrossSdkLaunchListener

class LaunchListener(val platform: CrossPlatform,
                     val listener: ICrossSdkLaunchListener,
                     val info: CrossInfo?) : ICrossSdkLaunchListener {

    override fun callback(success: Boolean, InitCode: Long, msg: String) {
        // Qualifies when InitCode shares a bit with the RN launch mode, e.g. mode 4 and InitCode 6
        // gives 4 and 6 = 4 > 0.
        if (!CrossApi.isRnLaunch && platform == CrossPlatform.ReactNative && success &&
                (SdkSwitches.rnLaunch.mode and InitCode) > 0L) {
            CrossApi.isRnLaunch = true
            Handler(ThreadHub.getLooper()).postDelayed({
                notifyRnLaunch(info)
            }, 3000)
        }
        listener.callback(success, InitCode, msg)
    }

    companion object {
        private fun notifyRnLaunch(info: CrossInfo?) {
            CrossNotifier.notifyLaunch(info)
        }
    }
}
