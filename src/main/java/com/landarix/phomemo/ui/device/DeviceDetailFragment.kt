/*
 * Shows the connected Bluetooth printer's details and lets the user change its auto-off timer or
 * remove the device. onViewCreated fills the address, name and model icon from the QYAPI singleton
 * and wires the back, timer and delete rows. onResume requests fresh device info and registers a
 * connection-state listener that closes the screen on disconnect. It then renders the info both
 * straight away and whenever the info callback reports a change. The timer row's displayed text is
 * what the timing screen receives, so that text comes from the last show call.
 */
package com.landarix.phomemo.ui.device

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperTextView
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.qyapi.BluetoothDeviceState
import com.landarix.qyapi.DeviceTiming
import com.landarix.qyapi.PrinterService
import com.landarix.qyapi.QYAPI
import androidx.core.content.ContextCompat
import top.limuyang2.customldialog.IOSMsgDialog

class DeviceDetailFragment : BaseFragment() {

  val REQUEST_TIMING = 10001

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_device_detail, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.Key_ManageDevices)

    val info: BluetoothDevice? = QYAPI.getInstance().connectedDevice
    // With no connected device, the address, name and icon keep their layout defaults. Only the
    // names listed below change the icon, so any other name also keeps the default image.
    if (info != null) {
      requireView().findViewById<SuperTextView>(R.id.mac_address).setRightString(info.address)
      requireView().findViewById<SuperTextView>(R.id.device_name).setRightString(info.name)
      // Pick the device icon by its advertised model name
      when(info.name) {
        "Mr.in" -> {
          // "Mr.in" and "Mr.in_M02" both use the same icon resource.
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_m02))
        }
        "Mr.in_M02" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_m02))
        }
        "M02 Pro" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_m02pro))
        }
        "M02S" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_m02s))
        }
        "M02E" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_m02e))
        }
        "M04S" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_m04s))
        }
        "P3100" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_p3100))
        }
        "M03" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_m03))
        }
        "T02" -> {
          requireView().findViewById<ImageView>(R.id.iconView).setImageDrawable(ContextCompat.getDrawable(this!!.activity!!, R.mipmap.icon_t02))
        }
      }
    }

    requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
      finish()
    }

    // The bundle carries the row's current right-hand text, such as the 30-minute label written by
    // show, not a DeviceTiming value.
    requireView().findViewById<SuperTextView>(R.id.timer_setting).setOnClickListener {
      startActivity(
        BackAbleActivity.newIntent(
          TimingFragment::class.java,
          TimingFragment.newBundle(requireView().findViewById<SuperTextView>(R.id.timer_setting).rightString)
        )
      )
    }

    // Cancel only dismisses the dialog. Confirm acts only if a device is still connected when it
    // is tapped, and tapping outside the dialog does not close it.
    requireView().findViewById<SuperTextView>(R.id.device_delete).setOnClickListener {
      IOSMsgDialog.init(childFragmentManager)
        .setTitle("")
        .setMessage(resources.getString(R.string.Key_DeleteDeviceWarning))
        .setNegativeButton(resources.getString(R.string.Key_Cancel), View.OnClickListener {  }, Color.RED)
        .setPositiveButton(resources.getString(R.string.Key_Confirm), View.OnClickListener {
          val connectedDevice = QYAPI.getInstance().connectedDevice
          if (connectedDevice != null) {
            // Stores the disconnected flag and the device's MAC in default preferences before
            // disconnecting. Disconnect runs 500 ms later through a Handler on the current looper.
            // The DISCONNECTED state it causes reaches the listener registered in onResume, which
            // closes this screen.
            PreferenceManager.getDefaultSharedPreferences(context!!).put("device.connected", false)
            PreferenceManager.getDefaultSharedPreferences(context!!).put("device.mac", QYAPI.getInstance().connectedDevice.address)
            Handler().postDelayed({ QYAPI.getInstance().disconnect() }, 500L)
          }
        })
        .setCancelableOutside(false)
        .show()
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning from the timing screen asks the printer for its info
    // again and refreshes the rows.
    PrinterService.deviceInfo(context!!)
    val bluetoothDeviceStateListener = QYAPI.BluetoothDeviceStateListener {
      // State changes can arrive after the fragment is detached. Returning early avoids getString,
      // setResult and finish on a fragment with no host.
      if (!isAdded) {
        return@BluetoothDeviceStateListener
      }
      // The listener may fire off the main thread, so the toast, finish and logging are moved onto
      // the UI thread.
      launchOnUI {
        Log.i(QYAPI.TAG, "=====================Bluetooth State=========================")
        val str = when (it) {
          BluetoothDeviceState.CONNECTED -> "CONNECTED"
          BluetoothDeviceState.CONNECTED_ERROR -> "CONNECTED_ERROR"
          // On disconnect, shows a toast, reports RESULT_OK to the host activity and closes. The
          // branch still yields a string so the log line below has a value.
          BluetoothDeviceState.DISCONNECTED -> {
            ToastUtil.toast(getString(R.string.Key_Off))
            setResult(Activity.RESULT_OK)
            finish()
            "DISCONNECTED"
          }
          BluetoothDeviceState.DISCOVERY_FINISHED -> "DISCOVERY_FINISHED"
          BluetoothDeviceState.DISCOVERY_STARTED -> "DISCOVERY_STARTED"
          else -> ""
        }
        Log.i(QYAPI.TAG, "" + str)
        Log.i(QYAPI.TAG, "=====================End=========================")
      }
    }
    // Replaces whatever listener the singleton held, so each resume installs a fresh one bound to
    // this fragment.
    QYAPI.getInstance().setBluetoothDeviceStateListener(bluetoothDeviceStateListener)
    // getDeviceInfo returns a value synchronously, which is rendered at once below. The listener
    // delivers later updates, and both paths go through show.
    val deviceInfo: QYAPI.DeviceInfo =
      QYAPI.getInstance().getDeviceInfo(object : QYAPI.DeviceInfoListener {
        override fun onActionDeviceInfoChanged(deviceInfo: QYAPI.DeviceInfo?) {
          // Later info updates can also arrive after detach, when requireView in show would throw.
          if (!isAdded) {
            return
          }
          show(deviceInfo!!)
        }
      })
    show(deviceInfo)
  }

  private fun show(deviceInfo: QYAPI.DeviceInfo) {
    requireView().findViewById<SuperTextView>(R.id.device_version)
      .setRightString(deviceInfo.deviceNumber)
    requireView().findViewById<SuperTextView>(R.id.firmware_version)
      .setRightString(deviceInfo.firmwareVersion)
    requireView().findViewById<SuperTextView>(R.id.dump_energy)
      .setRightString(deviceInfo.energy.toString() + "%")
    // Starts from the 10-minute label, so a timing value not listed below still shows that text.
    // For example, TURN_OFF_IN_2_hrs replaces it with R.string.timer_120.
    var timingStr = getString(R.string.Key_10Mins)
    when(deviceInfo.timing) {
      DeviceTiming.TURN_OFF_WHEN_NEEDED -> timingStr = getString(R.string.Key_NoAutoOff)
      DeviceTiming.TURN_OFF_IN_10_MINS -> timingStr = getString(R.string.Key_10Mins)
      DeviceTiming.TURN_OFF_IN_15_MINS -> timingStr = getString(R.string.timer_15)
      DeviceTiming.TURN_OFF_IN_30_MINS -> timingStr = getString(R.string.Key_30Mins)
      DeviceTiming.TURN_OFF_IN_1_hr -> timingStr = getString(R.string.Key_1H)
      DeviceTiming.TURN_OFF_IN_2_hrs -> timingStr = getString(R.string.timer_120)
      DeviceTiming.TURN_OFF_IN_3_hrs -> timingStr = getString(R.string.Key_3H)
      DeviceTiming.TURN_OFF_IN_4_hrs -> timingStr = getString(R.string.timer_240)
      DeviceTiming.TURN_OFF_IN_5_hrs -> timingStr = getString(R.string.Key_5H)
      DeviceTiming.TURN_OFF_IN_8_hrs -> timingStr = getString(R.string.timer_480)
      DeviceTiming.TURN_OFF_IN_10_hrs -> timingStr = getString(R.string.Key_10H)
    }
    // This text is what the timer row passes to the timing screen when tapped.
    requireView().findViewById<SuperTextView>(R.id.timer_setting).setRightString(timingStr)
  }
}
