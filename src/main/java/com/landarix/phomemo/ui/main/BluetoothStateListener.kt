/*
 * Receives Bluetooth state codes from QYAPI and handles them on the UI through launchOnUI. It maps
 * them to the fragment's connect indicator and logs a state name between banner lines. CONNECTED
 * marks the fragment connected, while CONNECTED_ERROR and DISCONNECTED mark it disconnected with
 * the second argument true. Discovery events are only logged.
 */
package com.landarix.phomemo.ui.main

import android.util.Log
import com.landarix.qyapi.BluetoothDeviceState
import com.landarix.qyapi.QYAPI

class BluetoothStateListener(private val fragment: MainFragment):
    QYAPI.BluetoothDeviceStateListener {
    override fun onBluetoothStateChanged(state: Int) {
        // A callback for a fragment not attached to an activity is dropped before any UI work is
        // scheduled.
        if (!fragment.isAdded) {
            return
        }
        fragment.launchOnUI {
            Log.i(QYAPI.TAG, "=====================Bluetooth State=========================")
            // An unrecognised state code logs an empty line.
            var state_str = ""
            if (state == BluetoothDeviceState.CONNECTED) {
                fragment.changeConnectState(true, false)
                state_str = "CONNECTED"
            } else if (state == BluetoothDeviceState.CONNECTED_ERROR) {
                fragment.changeConnectState(false, true)
                state_str = "CONNECTED_ERROR"
            } else if (state == BluetoothDeviceState.DISCONNECTED) {
                fragment.changeConnectState(false, true)
                state_str = "DISCONNECTED"
            } else if (state == BluetoothDeviceState.DISCOVERY_FINISHED) {
                state_str = "DISCOVERY_FINISHED"
            } else if (state == BluetoothDeviceState.DISCOVERY_STARTED) {
                state_str = "DISCOVERY_STARTED"
            }
            Log.i(QYAPI.TAG, state_str)
            Log.i(QYAPI.TAG, "=====================End=========================")
        }
    }
}
