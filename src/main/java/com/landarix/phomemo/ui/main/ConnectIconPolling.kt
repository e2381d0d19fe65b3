/*
 * Polls the connection state and mirrors it onto the fragment's icon, doing each check on the main
 * thread, where the view may be touched.
 */
package com.landarix.phomemo.ui.main

import com.landarix.qyapi.QYAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Refreshes the connection icon every 10 seconds while the scope is active.
suspend fun CoroutineScope.pollConnectIcon(fragment: Print2Fragment) {
    while (isActive) {
        delay(10000)
        withContext(Dispatchers.Main) {
            // A hidden fragment only skips this tick, and polling carries on.
            if (!fragment.isVisible) return@withContext
            val instance = QYAPI.getInstance()
            if (instance.connectedDevice != null) {
                fragment.showConnectIcon(true, false)
            } else {
                fragment.showConnectIcon(false, false)
            }
        }
    }
}
