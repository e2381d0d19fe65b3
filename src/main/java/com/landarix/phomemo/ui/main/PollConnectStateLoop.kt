/*
 * Refreshes the fragment's connect indicator on the main thread every ten seconds, based on
 * whether QYAPI has a connected device. It skips fragments that are not visible and stops once the
 * scope is no longer active.
 */
package com.landarix.phomemo.ui.main

import com.landarix.qyapi.QYAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun pollConnectStateLoop(fragment: MainFragment, scope: CoroutineScope) {
    if (!scope.isActive) return
    // The first refresh comes only after an initial 10 s wait.
    delay(10 * 1000L)

    while (true) {
        withContext(Dispatchers.Main) {
            if (fragment.isVisible) {
                val qy = QYAPI.getInstance()
                fragment.changeConnectState(qy.connectedDevice != null, false)
            }
        }

        if (!scope.isActive) {
            break
        }
        delay(10 * 1000L)
    }
}
