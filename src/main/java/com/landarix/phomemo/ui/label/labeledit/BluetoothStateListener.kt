/*
 * Turns Bluetooth state codes from QYAPI into connect-icon updates on the edit screen and log
 * lines naming the state. All work runs inside the activity's launchOnUI block, not directly on
 * the calling thread.
 */
package com.landarix.phomemo.ui.label.labeledit

import android.util.Log

import com.landarix.qyapi.BluetoothDeviceState
import com.landarix.qyapi.QYAPI

/**
 * 蓝牙连接状态监听
 */
class BluetoothStateListener(private val activity: LabelEditActivity) : QYAPI.BluetoothDeviceStateListener {
    override fun onBluetoothStateChanged(state: Int) {
        activity.launchOnUI {
            Log.i(QYAPI.TAG, "=====================Bluetooth State=========================")
            val msg = when (state) {
                // Only CONNECTED shows the icon as connected. Errors and disconnects hide it, and
                // discovery events are only logged.
                BluetoothDeviceState.CONNECTED -> {
                    activity.showConnectIcon(true)
                    "CONNECTED"
                }

                BluetoothDeviceState.CONNECTED_ERROR -> {
                    activity.showConnectIcon(false)
                    "CONNECTED_ERROR"
                }

                BluetoothDeviceState.DISCONNECTED -> {
                    activity.showConnectIcon(false)
                    "DISCONNECTED"
                }

                BluetoothDeviceState.DISCOVERY_FINISHED -> {
                    "DISCOVERY_FINISHED"
                }

                BluetoothDeviceState.DISCOVERY_STARTED -> {
                    "DISCOVERY_STARTED"
                }

                else -> ""
            }

            // Unknown codes map to an empty name, so only the two banner lines carry content.
            Log.i(QYAPI.TAG, "" + msg)
            Log.i(QYAPI.TAG, "=====================End=========================")
        }
    }
}
