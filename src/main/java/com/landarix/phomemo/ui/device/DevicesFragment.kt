/*
 * Lists nearby Bluetooth printers found by the QYAPI scanner and connects to one that is tapped in
 * the list or read from a scanned QR code. Scans start from onResume, pull-to-refresh, the search
 * button and several permission or activity results, and each of these also prompts for location
 * services on Android 10 and later when they are off. Found devices arrive through a detail
 * listener that refills the shared devices list. Connection outcomes arrive through a state
 * listener that, on success, stores the serial number and type code, may bring MainActivity
 * forward, and closes this screen. getDeviceType must run before needBackToHome, because
 * needBackToHome reads the linkDeviceName it sets.
 */
package com.landarix.phomemo.ui.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.defaultpage.DefaultPager
import com.landarix.phomemo.defaultpage.SimplePage
import com.landarix.phomemo.dialog.HisTipDialog
import com.landarix.phomemo.dialog.ScanQrCodeTipDialog
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.interfaces.HisLabelDialogListen
import com.landarix.phomemo.model.ChangeDeviceEvent
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.MainActivity
import com.landarix.phomemo.ui.label.model.edit.LabelBoxEvent
import com.landarix.phomemo.utils.MachineUtil
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.qyapi.BluetoothDeviceState
import com.landarix.qyapi.QYAPI
import com.landarix.printer.connect.view.activity.ScanQRCodeActivity as QrCodeCaptureActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_devices.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds the scan results and two type codes, linkDeviceName for the target and nowDeviceName for
 * the last connection; comparing the two decides whether a switch warning is shown before
 * connecting.
 */
class DevicesFragment : BaseFragment() {

    /**
     * Wraps refreshLayout and shows the not-found page in its place when Bluetooth is off at
     * start, or when a scan callback leaves the list empty and nothing is connected.
     */
    private lateinit var defaultPager: DefaultPager
    /**
     * Built once in getLocationService and reused, so repeated scan triggers never stack several
     * copies of the location prompt.
     */
    private var dialog: HisTipDialog? = null

    /**
     * Changed in place and always followed by notifyDataSetChanged, so devicesAdapter, which was
     * built over this list, redraws.
     */
    private val devices = ArrayList<QYAPI.BluetoothDeviceDetail>()
    private lateinit var devicesAdapter: DevicesAdapter
    /**
     * Set from the check in onViewCreated or after the location request is granted; it gates the
     * automatic scan in onResume and the cancel in onPause.
     */
    private var hasLocationPermission = false
    /**
     * Set true when a sticky LabelBoxEvent arrives and reset after a connection that returned
     * home; while it is true, any difference in type codes makes needBackToHome true.
     */
    var box = false
    /**
     * Taken from a tapped row or from getQCName for a scanned address; setDeviceType maps it to a
     * type code once the connection succeeds.
     */
    var deviceName: String = ""
    /**
     * Localized machine name chosen alongside linkDeviceName in getDeviceType.
     */
    private var pagerName: String = ""

    /**
     * Type code of the device about to be connected, set by getDeviceType: for example 2 for
     * "M02S", and 4 for any name that is not listed there.
     */
    private var linkDeviceName = 0

    /**
     * Type code stored by the last successful connection, read from "MACHINE" with 1 as the
     * default when nothing was stored.
     */
    private var nowDeviceName = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_devices, container, false)

    /**
     * Wires the list, the empty-state page, refresh, the buttons and the sticky event; the scanner
     * listeners are set later in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_title).setText(R.string.Key_AddDevice)
        //近期设备名称
        nowDeviceName = App.instance.preferences.getInt("MACHINE", 1)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        devicesAdapter = DevicesAdapter(devices)
        recyclerView.adapter = devicesAdapter
        devicesAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)

        // addPage registers the not-found layout under the same key that later show calls use.
        defaultPager = DefaultPager(refreshLayout)
        defaultPager.addPage(
            DEFAULT_DEVICE_NOT_FIND, SimplePage(R.layout.default_device_not_find)
        )

        // finishRefresh(1000) ends the spinner after a fixed second rather than when the scan
        // ends, because results come in separately through the detail listener.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                QYAPI.getInstance().startScan()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                    getLocationService()
                }
                refreshlayout.finishRefresh(1000)
            }
        })
        // A sticky subscription also sees an event that was posted before this screen opened;
        // removing it on delivery keeps it from reaching the next subscriber.
        RxBus.getInstance().toObservableSticky(this, LabelBoxEvent::class.java)
            .doOnNext {
                box = true
                RxBus.getInstance().removeStickyEvent(LabelBoxEvent::class.java)
            }.doOnComplete {
            }.subscribe()


        iv_back.setOnClickListener {
            finish()
        }

        // Cancels any running scan and waits 500 ms before clearing the list and starting again,
        // so old entries disappear; isClickFast drops rapid repeated taps.
        btn_search.setOnClickListener {
            if (isClickFast()) {
                return@setOnClickListener
            }
            defaultPager.hide()
            launchOnUI {
                QYAPI.getInstance().cancelScan()
                // The wait runs on the IO dispatcher, and the steps after it resume inside
                // launchOnUI, so the list is cleared on the main thread.
                withContext(Dispatchers.IO) { delay(500) }
                devices.clear()
                devicesAdapter.notifyDataSetChanged()
                QYAPI.getInstance().startScan()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                    getLocationService()
                }
            }
        }
        // Returns early without camera permission; with it, startScanQR shows the tip dialog
        // before any camera screen opens.
        btn_scan.setOnClickListener {
            if (isClickFast()) {
                return@setOnClickListener
            }
            if (!PermissionsUtils.checkCameraPermission(this)) {
                return@setOnClickListener
            }
            startScanQR()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                getLocationService()
            }
        }
        // The initial empty state depends only on whether the Bluetooth adapter is on.
        if (QYAPI.getInstance().isBluetoothEnable) {
            defaultPager.hide()
        } else {
            defaultPager.show(DEFAULT_DEVICE_NOT_FIND)
        }

        hasLocationPermission = PermissionsUtils.checkLocationPermission(this)
    }

    /**
     * Each resume replaces whatever state and detail listeners QYAPI held with ones bound to this
     * fragment; a scan starts here only if location permission was already granted.
     */
    override fun onResume() {
        super.onResume()
        QYAPI.getInstance().setBluetoothDeviceStateListener(
            object : QYAPI.BluetoothDeviceStateListener {
                override fun onBluetoothStateChanged(state: Int) {
                    // Callbacks can arrive after the fragment is detached; this guard protects the
                    // later getString and context!! calls.
                    if (!this@DevicesFragment.isAdded) return

                    launchOnUI {
                        var text = ""
                        Log.i(QYAPI.TAG, "=====================Bluetooth State=========================")
                        when (state) {
                            // On success it saves the connected flag and the MAC, waits one
                            // second, confirms with a toast, stores the type, may bring
                            // MainActivity forward, and then finishes with RESULT_OK.
                            BluetoothDeviceState.CONNECTED -> {
                                PreferenceManager.getDefaultSharedPreferences(context!!).put(
                                    "device.connected",
                                    true
                                )
                                // connectedDevice can still be null here, so the MAC is saved only
                                // when a device is present.
                                if (QYAPI.getInstance().connectedDevice != null) {
                                    PreferenceManager.getDefaultSharedPreferences(context!!).put(
                                        "device.mac",
                                        QYAPI.getInstance().connectedDevice.address
                                    )
                                }
                                withContext(Dispatchers.IO) { delay(1000) }
                                ToastUtil.toast(getString(R.string.Key_ConnectedSuccessful))
                                ProgressUtils.dismiss()
                                text = "CONNECTED"
                                setDeviceType()
                                // Example: nowDeviceName 1 and linkDeviceName 4 give true;
                                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity
                                // forward and drops the activities above it instead of creating a
                                // new one.
                                if (needBackToHome()) {
                                    box = false
                                    // Checked again because the coroutine suspended for a second
                                    // above, and the fragment may have been detached meanwhile.
                                    if (isAdded) {
                                        val home = Intent(context, MainActivity::class.java)
                                        home.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        startActivity(home)
                                    }
                                }
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            BluetoothDeviceState.DISCONNECTED -> {
                                text = "DISCONNECTED"
                            }
                            BluetoothDeviceState.DISCOVERY_FINISHED -> {
                                text = "DISCOVERY_FINISHED"
                            }
                            BluetoothDeviceState.DISCOVERY_STARTED -> {
                                text = "DISCOVERY_STARTED"
                            }
                            // Dismisses the progress indicator that was shown when connect was
                            // called, so the user can retry.
                            BluetoothDeviceState.CONNECTED_ERROR -> {
                                text = "CONNECTED_ERROR"
                                ToastUtil.toast(getString(R.string.Key_ConnectedFailRetry))
                                ProgressUtils.dismiss()
                            }
                            // Bluetooth has just come on, so scanning restarts without user
                            // action.
                            BluetoothDeviceState.STATE_ON -> {
                                text = "STATE_ON"
                                QYAPI.getInstance().startScan()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                                    getLocationService()
                                }
                            }
                            BluetoothDeviceState.STATE_OFF -> {
                                text = "STATE_OFF"
                                // Redraws the rows so each connection tick is checked again
                                // against connectedDevice.
                                devicesAdapter.notifyDataSetChanged()
                            }
                        }
                        Log.i(QYAPI.TAG, "$text")
                        Log.i(QYAPI.TAG, "=====================End=========================")
                    }

                }

            })

        QYAPI.getInstance()
            .setBluetoothDeviceDetailListener(object : QYAPI.BluetoothDeviceDetailListener {
                // A non-empty list replaces the entries, but an empty one keeps the old entries.
                // Example: an empty first callback with no connection shows the not-found page,
                // while an empty callback with a device connected hides it.
                override fun onActionDeviceFound(list: MutableList<QYAPI.BluetoothDeviceDetail>?) {
                    if( !this@DevicesFragment.isAdded || list == null) return

                    if (list.isNotEmpty()) {
                        devices.clear()
                        devices.addAll(list)
                        devicesAdapter.notifyDataSetChanged()
                    }

                    if (QYAPI.getInstance().connectedDevice == null && devices.isEmpty()) {
                        defaultPager.show(DEFAULT_DEVICE_NOT_FIND)
                    } else {
                        defaultPager.hide()
                    }
                }
            })
        if (hasLocationPermission) {
            QYAPI.getInstance().startScan()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                getLocationService()
            }
        }
    }

    /**
     * The scan is cancelled only when holding location permission, which is also the only case in
     * which onResume starts one.
     */
    override fun onPause() {
        super.onPause()
        // Cleared as the screen closes, not at destroy: the screen below sets its own listener in
        // its onResume, which runs before this one is destroyed.
        if (activity!!.isFinishing) {
            QYAPI.getInstance().setBluetoothDeviceStateListener(null)
            QYAPI.getInstance().setBluetoothDeviceDetailListener(null)
        }
        if (hasLocationPermission) {
            QYAPI.getInstance().cancelScan()
        }
    }

    /**
     * A location grant sets the flag and starts scanning, a camera grant goes straight to the QR
     * tip dialog, and a denial shows a hint chosen by request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionsUtils.verifyPermissions(grantResults)) {
            if (requestCode == PermissionsUtils.REQUEST_LOCATION) {
                hasLocationPermission = true
                QYAPI.getInstance().startScan()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                    getLocationService()
                }
            } else if (requestCode == PermissionsUtils.REQUEST_CAMERA) {
                startScanQR()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                    getLocationService()
                }
            }
        } else {
            if (requestCode == PermissionsUtils.REQUEST_LOCATION) {
                ToastUtil.toast(getString(R.string.Key_OpenLocation))
            } else if (requestCode == PermissionsUtils.REQUEST_CAMERA) {
                ToastUtil.toast(getString(R.string.Key_SystemCamera))
            }
        }
    }


    /**
     * The capture activity opens only when the tip dialog is confirmed, and it is started from the
     * fragment, so its result returns to onActivityResult under REQUEST_CODE_SCAN.
     */
    private fun startScanQR() {
        ScanQrCodeTipDialog.init(fragmentManager!!).apply {
            setOnConfirm {
                if (!PermissionsUtils.checkCameraPermission(this)) {
                    return@setOnConfirm
                }
                val intent = Intent(this.context, QrCodeCaptureActivity::class.java)
                this@DevicesFragment.startActivityForResult(intent, REQUEST_CODE_SCAN)
            }
            setAllowEnterTransitionOverlap(true)
            setAllowReturnTransitionOverlap(true)
            show()
        }
    }


    /**
     * Only RESULT_OK is handled; cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SCAN -> {
                    // The scanner returns its text in the "SCAN_RESULT" extra; an empty result
                    // stops here.
                    val scanResult = data!!.getStringExtra("SCAN_RESULT")
                    if (TextUtils.isEmpty(scanResult)) return

                    // With "=", the text must split into exactly two parts and the second part is
                    // kept, so "x=AABB" gives "AABB" and "a=b=c" stops. Without "=", the whole
                    // text is used.
                    var mac: String? = null
                    if (scanResult.contains("=")) {
                        val arr: List<String> = scanResult.split("=")
                        if (arr.size == 2) {
                            mac = arr.last()
                        }
                    } else {
                        mac = scanResult
                    }
                    if (mac == null) return

                    // Text without colons is cut into two-character pairs joined by colons:
                    // "AABBCCDDEEFF" (12 chars) gives 6 pairs, "AA:BB:CC:DD:EE:FF". An odd length
                    // drops the last character ("ABC" gives "AB"), and "x=" gives an empty
                    // address.
                    var address = ""
                    if (mac.contains(":")) {
                        address = mac
                    } else {
                        val length = mac.length / 2
                        for (i in 0 until length) {
                            val s1 = mac.substring(i * 2, i * 2 + 2)
                            address += if (i != length - 1) {
                                "$s1:"
                            } else {
                                s1
                            }
                        }
                    }



                    // The address is compared ignoring case; if it matches the connected device, a
                    // toast is shown and nothing reconnects.
                    if (QYAPI.getInstance().connectedDevice != null && QYAPI.getInstance().connectedDevice.address.equals(
                            address, true
                        )
                    ) {
                        ToastUtil.toast(getString(R.string.Key_ConnectedOK))
                        return
                    }
                    if (QYAPI.getInstance().isBluetoothEnable) {

                        try {
                            // Cleared first, so deviceName is left empty if getQCName throws; an
                            // empty name stops with a still-searching toast.
                            deviceName = ""
                            deviceName = QYAPI.getInstance().getQCName(address.trim())
                            if (deviceName == "") {
                                ToastUtil.toast( getString(R.string.Key_SearchingBluetooth))
                                return
                            }
                            // Sets linkDeviceName, which needBackToHome then compares with the
                            // stored type.
                            getDeviceType(deviceName)
                            if (needBackToHome()) {
                                // The switch warning connects only on confirm, and cancel leaves
                                // everything as it was.
                                HisTipDialog(context!!, object : HisLabelDialogListen {
                                    override fun confirm() {
                                        QYAPI.getInstance().connect(address)
                                        ProgressUtils.show(context!!)
                                    }

                                    override fun cancel() {
                                    }
                                }, getString(R.string.Key_SwitchDeviceWarning)
                                    , getString(R.string.Key_Confirm)
                                ).show()
                            } else {
                                QYAPI.getInstance().connect(address)
                                ProgressUtils.show(context!!)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.toast(address)
                        }
                    } else {
                        //开启蓝牙
                        QYAPI.getInstance().openBluetooth()
                    }
                }
                // Returns from the detail screen of the connected device; the list is redrawn and
                // scanning restarts.
                REQUEST_CODE_DELETE -> {
                    devicesAdapter.notifyDataSetChanged()
                    QYAPI.getInstance().startScan()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isLocationEnabled()) {
                        getLocationService()
                    }
                }
            }
        }
    }

    // 切换到不同类型的设备时需要先回到主页
    fun needBackToHome(): Boolean {
        // True when the codes differ and either box is set or one side is 4. Examples: box false
        // with 1 vs 2 gives false; 4 vs 1 gives true; equal codes always give false.
        return (
                (box && linkDeviceName != nowDeviceName
                        ) ||
                        (
                            (linkDeviceName == 4 || nowDeviceName == 4) && linkDeviceName != nowDeviceName
                            ))
    }

    /**
     * LAST_SN //最近连接设备 序列号
     * MACHINE //设备类型
     */
    fun setDeviceType() {
        // The serial number from getDeviceInfo(null) is saved as LAST_SN.
        val deviceInfo = QYAPI.getInstance().getDeviceInfo(null)
        val deviceNumber = deviceInfo.deviceNumber
        App.instance.preferences.put("LAST_SN", deviceNumber)

        // "Mr.in" and "Mr.in_M02" both give 1, "P3100" gives 4, and any name that is not listed
        // gives 5.
        val machine = when (deviceName) {
            "Mr.in" -> 1
            "M02S" -> 2
            "M02 Pro" -> 3
            "P3100" -> 4
            "M03" -> 6
            "M02E" -> 7
            "T02" -> 8
            "M04S" -> 9
            "Mr.in_M02" -> 1
            else -> 5
        }
        // The stored MACHINE value is what nowDeviceName reads the next time this screen opens;
        // the same code refreshes MachineUtil and is posted as a ChangeDeviceEvent.
        App.instance.preferences.put("MACHINE", machine)
        MachineUtil.refreshPrinterInfo(machine)
        RxBus.getInstance().post(ChangeDeviceEvent(machine))
    }

    /**
     * Gives the same codes as setDeviceType for the names listed here, but any other name, "P3100"
     * included, gets 4 and the P3100 machine name.
     */
    fun getDeviceType(deviceName: String) {
        when (deviceName) {
            "Mr.in", "Mr.in_M02" -> {
                linkDeviceName = 1
                pagerName = getString(R.string.machine_name_m02)
            }
            "M02S" -> {
                linkDeviceName = 2
                pagerName = getString(R.string.machine_name_m02s)
            }
            "M02 Pro" -> {
                linkDeviceName = 3
                pagerName = getString(R.string.machine_name_m02_pro)
            }
            "M04S" -> {
                linkDeviceName = 9
                pagerName = getString(R.string.machine_name_m04s)
            }

            "M03" -> {
                linkDeviceName = 6
                pagerName = getString(R.string.machine_name_m03)
            }

            "M02E" -> {
                linkDeviceName = 7
                pagerName = getString(R.string.machine_name_m02e)
            }

            "T02" -> {
                linkDeviceName = 8
                pagerName = getString(R.string.machine_name_t02)
            }
            else -> {
                linkDeviceName = 4
                pagerName = getString(R.string.machine_name_p3100)
            }
        }
    }

    /**
     * True if either the GPS or the network provider is on; it uses activity!!, so it must run
     * while the fragment is attached.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager: LocationManager =
            activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Confirming opens the system location settings and cancelling shows a toast; show is skipped
     * while the dialog is already visible.
     */
    fun getLocationService() {
        if (dialog == null) {
            dialog = HisTipDialog(activity!!, object : HisLabelDialogListen {
                override fun cancel() {
                    ToastUtil.toast(getString(R.string.Key_LocationOff))
                }

                override fun confirm() {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }

            }, getString(R.string.Key_OpenLocation), getString(R.string.Key_GoToTet), getString(R.string.Key_Cancel))
        }

        if (!dialog!!.isShowing)
            dialog!!.show()
    }


    /**
     * An inner class, so the click handlers can read and set the fragment's deviceName and type
     * codes and start connections.
     */
    inner class DevicesAdapter(data: List<QYAPI.BluetoothDeviceDetail>) :
        BaseQuickAdapter<QYAPI.BluetoothDeviceDetail, BaseViewHolder>(
            R.layout.item_devices,
            data
        ) {

        override fun convert(helper: BaseViewHolder, item: QYAPI.BluetoothDeviceDetail) {
            val mTvDevice = helper.getView<TextView>(R.id.tv_deviceName)
            val mTvAddress = helper.getView<TextView>(R.id.address)
            val line = helper.getView<View>(R.id.iv_line)
            val connectTick = helper.getView<ImageView>(R.id.connect_tick)

            // An empty device name falls back to a fixed placeholder label.
            if (TextUtils.isEmpty(item.name)) {
                mTvDevice.text = "未知名设备"
            } else {
                mTvDevice.text = item.name
            }
            mTvAddress.text = item.address

            // The divider is hidden only on the row whose adapter position is the last index of
            // the data.
            if( helper.adapterPosition == mData.size - 1 ){
                line.visibility = View.GONE
            }else{
                line.visibility = View.VISIBLE
            }

            // The tick appears only on the row whose address equals the connected device's address
            // exactly; case matters here, unlike in the click check below.
            if (QYAPI.getInstance().connectedDevice != null) {
                if (QYAPI.getInstance().connectedDevice.address == item.address) {
                    connectTick.visibility = View.VISIBLE
                } else {
                    connectTick.visibility = View.GONE
                }
            } else {
                connectTick.visibility = View.GONE
            }
            // Tapping the connected row opens the detail screen for REQUEST_CODE_DELETE. Another
            // row connects when Bluetooth is on, after a warning if needBackToHome is true; when
            // Bluetooth is off, the tap asks to turn it on.
            helper.getView<View>(R.id.root).setOnClickListener {
                // Set before getDeviceType, so setDeviceType later maps the tapped name after a
                // successful connection.
                deviceName = item.name
                if (QYAPI.getInstance().connectedDevice != null && QYAPI.getInstance().connectedDevice.address.equals(
                        item.address, true
                    )
                ) {
                    startActivityForResult(
                        BackAbleActivity.newIntent(DeviceDetailFragment::class.java),
                        REQUEST_CODE_DELETE
                    );
                } else {
                    if (QYAPI.getInstance().isBluetoothEnable) {
                        getDeviceType(deviceName)
                        if (needBackToHome()) {
                            HisTipDialog(context!!, object : HisLabelDialogListen {
                                override fun confirm() {
                                    QYAPI.getInstance().connect(item.address)
                                    ProgressUtils.show(context!!)
                                }

                                override fun cancel() {
                                }
                            }, getString(R.string.Key_SwitchDeviceWarning)
                                , getString(R.string.Key_Confirm)
                            ).show()
                        } else {
                            QYAPI.getInstance().connect(item.address)
                            ProgressUtils.show(context!!)
                        }
                    } else {
                        //开启蓝牙
                        QYAPI.getInstance().openBluetooth()
                    }
                }
            }
        }
    }

    /**
     * The two request codes tell QR scan results apart from detail screen results in
     * onActivityResult, and the key ties addPage to show.
     */
    companion object {
        private const val DEFAULT_DEVICE_NOT_FIND = "deviceNotFind"
        var REQUEST_CODE_SCAN = 0x01;
        var REQUEST_CODE_DELETE = 0x02;
    }

}
