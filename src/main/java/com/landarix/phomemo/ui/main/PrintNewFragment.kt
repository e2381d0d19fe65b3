/*
 * Home printing screen: each tile opens a feature screen, and the header shows the printer model
 * chosen in machineType. Type 4 takes its own branch, which shows layout_p1000 filled from a
 * network label list; every other handled type shows the tile grid and may show a switch-device
 * guide. machineType is read from preferences at construction and changed by the selector popup or
 * a sticky ChangeDeviceEvent, and every change reruns setDevice. The connection label is refreshed
 * by a 10-second poll, by a Bluetooth listener held only between onResume and onPause, and on
 * resume itself. A connectivity receiver lives from onViewCreated to onDestroyView and retries the
 * label fetch after a fetch that found no network.
 */
package com.landarix.phomemo.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.dialog.MachineSelectorPopupWindow
import com.landarix.phomemo.extensions.get
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.model.ChangeDeviceEvent
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.FullScreenActivity
import com.landarix.phomemo.ui.MainActivity
import com.landarix.phomemo.ui.device.DevicesFragment
import com.landarix.phomemo.ui.label.history.mainpager.LableBoxFragment
import com.landarix.phomemo.ui.label.history.model.LabelGroup
import com.landarix.phomemo.ui.ocr.OCRCameraFragment
import com.landarix.phomemo.ui.print.photo.PhotoEditorActivity
import com.landarix.phomemo.ui.print.sticker.StickerActivity
import com.landarix.phomemo.ui.print.template.fragment.TemplateBazaarFragment
import com.landarix.phomemo.ui.print.text.SmallTextActivity
import com.landarix.phomemo.ui.print.toolbox.ToolsFragment
import com.landarix.phomemo.ui.print.webpager.WebPrintActivity
import com.landarix.phomemo.ui.print.word.WordListFragment
import com.landarix.phomemo.ui.print.wrongbook.WrongBookFragment
import com.landarix.phomemo.utils.MachineUtil
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.RxBus
import com.landarix.qyapi.BluetoothDeviceState
import com.landarix.qyapi.QYAPI
import com.landarix.umeng.Umeng

import kotlinx.android.synthetic.main.fragment_print_new.*

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import me.iwf.photopicker.utils.PermissionsUtils as PhotoPickerPermissionsUtils

import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

class PrintNewFragment : BaseFragment(), View.OnClickListener {

    /**
     * Defaults to -1 when no "MACHINE_TYPE" preference exists; setDevice treats -1 like 1, and any
     * value it does not handle makes it return early.
     */
    var machineType = 0

    /**
     * Created in initDeviceSelector; subscribeChangeDeviceEvent must run after that because a
     * sticky event can arrive at once and call addDevice and selectDevice on it.
     */
    private lateinit var mMachineSelector: MachineSelectorPopupWindow

    /**
     * The guide currently on screen, kept so it can be cleaned up before a new one is shown or
     * when the device type changes.
     */
    private var changeMachineGuide: TourGuide? = null
    /**
     * Read from the "IS_CHANGE_MACHINE" preference only on the first showGuideIfNeed call; after
     * that only the guide's click sets it, to false.
     */
    private var isShowChangeMachineGuide: Boolean? = null // null: not initlized
    /**
     * Keeps MainActivity.onCompleteHomeGuide to at most one call per fragment instance, across
     * both setDevice and showGuideIfNeed.
     */
    private var isCompleteGuide = false

    /**
     * Kept in a field so onDestroyView unregisters the same receiver object that
     * registerNetworkReceiver registered.
     */
    private var mNetBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Set to false only when getP1000Data finds no connection; the receiver refetches only while
     * it is false, so a server error does not trigger a refetch on every connectivity broadcast.
     */
    private var isNetworkAvailable = true
    /**
     * The label box tile, held here: setDevice removes it from gl_lay, and a lookup by id finds
     * it no more.
     */
    private lateinit var tv_label_box: LinearLayout

    companion object {

        /**
         * Request code for the storage prompt made at startup; onRequestPermissionsResult matches
         * on it to show a toast when the grant is denied.
         */
        private const val REQUEST_CODE_FIRST_WRITER = 546
    }

    init {
        // Runs at construction, before any view exists, so setDevice can use the saved type as
        // soon as onViewCreated calls it.
        machineType = App.instance.preferences.getInt("MACHINE_TYPE", -1)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_print_new, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All tiles share this fragment as listener; onClick dispatches on the view id.
        tv_connect.setOnClickListener(this)
        edit_paper_strips.setOnClickListener(this)
        wrong_subject_book.setOnClickListener(this)
        word_printing.setOnClickListener(this)
        tv_model_market.setOnClickListener(this)
        tv_type_small_text.setOnClickListener(this)
        tv_print_web.setOnClickListener(this)
        tv_tool_box.setOnClickListener(this)
        tv_today_distany.setOnClickListener(this)
        // Must be assigned before setDevice runs below, since setDevice reads its parent to decide
        // whether to add or remove it.
        tv_label_box = view.findViewById(R.id.tv_label_box)
        tv_label_box.setOnClickListener(this)
        ll_ocr.setOnClickListener(this)


        // Handle connection state
        launchOnIO {
            // Polls for as long as this coroutine is not cancelled. The first check comes 10 s
            // after the view is created; onResume covers the moment before that.
            while (isActive) {
                delay(10 * 1000)
                // Switches to the main thread because showConnectIcon changes views; when the
                // fragment is hidden the check is skipped until the next tick.
                withContext(Dispatchers.Main) {
                    if (isVisible) {
                        QYAPI.getInstance().apply {
                            connectedDevice?.also {
                                showConnectIcon(true, false)
                            } ?: run {
                                showConnectIcon(false, false)
                            }
                        }
                    }
                }
            }
        }

        // Turn on bluetooth, or check location and storage permissions
        launchOnIO {
            // Waits one second before checking Bluetooth and permissions.
            delay(1000)
            val bluetoothAdapter = QYAPI.getInstance()

            // takeUnless yields null when Bluetooth is already on, so run handles that case. When
            // Bluetooth is off, openBluetooth is called and the non-null result of also skips the
            // permission checks.
            bluetoothAdapter.takeUnless { it.isBluetoothEnable }?.also {
                QYAPI.getInstance().openBluetooth()
            } ?: run {
                // Storage is requested here only when the location check returns true; otherwise
                // the REQUEST_LOCATION result handler asks for storage afterwards.
                if (PermissionsUtils.checkLocationPermission(this@PrintNewFragment)) {
                    PermissionsUtils.checkWriteStoragePermission(
                        requireActivity(),
                        REQUEST_CODE_FIRST_WRITER
                    )
                }
            }
        }

        lin_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the selector below rl_device and flips the arrow 180 degrees; the popup's
                // dismiss listener turns it back.
                mMachineSelector.showAsDropDown(rl_device)
                setStartRotate(tv_show_bottom_dialog)
            }

        })
        initDeviceSelector()
        setDevice()

        // Sticky subscription, so an event posted before this fragment existed is still delivered,
        // possibly right away.
        subscribeChangeDeviceEvent()
        registerNetworkReceiver()


    }

    override fun onClick(v: View?) {
        // Each tile except tv_connect logs a Umeng event under "ac_homePage_all" before starting
        // its screen; ids not listed are ignored.
        when (v?.id) {
            /**
             * 连接设备
             */
            R.id.tv_connect -> {
                startActivity(BackAbleActivity.newIntent(DevicesFragment::class.java))
            }

            /**
             * 便签贴纸
             */
            R.id.edit_paper_strips -> {
                Umeng.onEvent(requireContext(), "ac_homePage_editNote", "ac_homePage_all")
                startActivity(StickerActivity.newIntent(requireContext()))
            }

            /**
             * 错题本
             */
            R.id.wrong_subject_book -> {
                Umeng.onEvent(requireContext(), "ac_homePage_scan", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(WrongBookFragment::class.java))
            }

            /**
             *
             * 图片打印
             */
            R.id.word_printing -> {
                // When the picker library's storage check returns false, nothing is logged or
                // opened by this click.
                if (PhotoPickerPermissionsUtils.checkWriteStoragePermission(requireActivity()))
                {
                    Umeng.onEvent(requireContext(), "ac_homePage_imagePrint", "ac_homePage_all")
                    startActivity(PhotoEditorActivity.newIntent(requireContext()))
                }
            }

            /**
             *
             * 模板市场
             */
            R.id.tv_model_market -> {
                Umeng.onEvent(requireContext(), "ac_homePage_templateMarket", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(TemplateBazaarFragment::class.java))
            }


            /**
             *
             * 极小的字
             */
            R.id.tv_type_small_text -> {
                Umeng.onEvent(requireContext(), "ac_homePage_micro", "ac_homePage_all")
                startActivity(SmallTextActivity.newIntent(requireContext()))
            }

            /**
             * 网页打印
             */
            R.id.tv_print_web -> {
                Umeng.onEvent(requireContext(), "ac_homePage_printWeb", "ac_homePage_all")
                startActivity(WebPrintActivity.newIntent(requireContext()))
            }

            /**
             * 工具箱
             */
            R.id.tv_tool_box -> {
                Umeng.onEvent(requireContext(), "ac_homePage_toolBox", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(ToolsFragment::class.java))

            }

            /**
             *
             * 文室打印
             */
            R.id.tv_today_distany -> {
                Umeng.onEvent(requireContext(), "ac_homePage_wrodPrint", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(WordListFragment::class.java))
            }

            /**
             *
             *标签盒子
             */
            R.id.tv_label_box -> {
                Umeng.onEvent(requireContext(), "ac_homePage_labelBox", "ac_homePage_all")
                startActivity(BackAbleActivity.newIntent(LableBoxFragment::class.java))
            }

            R.id.ll_ocr -> {
                Umeng.onEvent(requireContext(), "ac_homePage_OCR", "ac_homePage_all")
                // OCR opens in the full-screen host; the other fragment-based screens use
                // BackAbleActivity.
                startActivity(FullScreenActivity.newIntent(OCRCameraFragment::class.java))
            }

        }
    }

    /**
     * Needs an attached activity because of activity!!. Picking the type already in use does
     * nothing and leaves the popup open, e.g. machineType 2 and tag 2. A new type disconnects the
     * current printer first, then saves and applies the new type before the popup closes.
     */
    private fun initDeviceSelector() {
        mMachineSelector = MachineSelectorPopupWindow(activity!!)
        mMachineSelector.selectDevice(machineType)
        mMachineSelector.setOnSelectedListener(object : MachineSelectorPopupWindow.OnSelectedListener {
            override fun onSelectedDevice(tag: Int) {
                if (machineType != tag) {
                    QYAPI.getInstance().disconnect()
                    machineType = tag
                    App.instance.preferences.put("MACHINE_TYPE", machineType)
                    // Printer info is refreshed before setDevice redraws the header for the new
                    // type.
                    MachineUtil.refreshPrinterInfo(machineType)
                    // Shows the disconnected state at once, since the disconnect above ended the
                    // old connection; no toast is shown here.
                    showConnectIcon(false, false)
                    setDevice()
                    mMachineSelector.dismiss()
                }
            }

            override fun onSelectedAdd() {
                // The add entry opens the device list screen whatever type is selected.
                startActivity(BackAbleActivity.newIntent(DevicesFragment::class.java))
                mMachineSelector.dismiss()
            }
        })
        mMachineSelector.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Runs on every dismissal, whether from a selection or an outside tap, so the
                // arrow always returns from its flipped state.
                setEndRotate(tv_show_bottom_dialog)
            }
        })
    }

    /**
     * Events whose date equals the current type are ignored. Unlike the popup path, this path does
     * not disconnect, save "MACHINE_TYPE" or refresh printer info. The sticky event is removed
     * once the stream terminates, so later subscribers do not receive it again.
     */
    private fun subscribeChangeDeviceEvent() {

        val sp = App.instance.preferences
        RxBus.getInstance()
            .toObservableSticky(this, ChangeDeviceEvent::class.java)
            .doOnNext { changeDeviceEvent ->
                if (machineType != changeDeviceEvent.date) {

                    // Removes any open guide before setDevice shows a new one or switches to the
                    // type-4 layout.
                    changeMachineGuide?.cleanUp()

                    machineType = changeDeviceEvent.date

                    // Add M02E once
                    if (machineType == 7) {
                        // The preference flag persists, so this entry is added to the selector
                        // only the first time type 7 arrives while the flag is unset; type 9 below
                        // works the same way with its own flag.
                        val isLoadM02E = sp["IS_LOAD_M02E", false] as Boolean
                        if (!isLoadM02E) {
                            sp.put("IS_LOAD_M02E", true)
                            mMachineSelector.addDevice(machineType) // Include M02E only once
                        }
                    }

                    // Add M04S once
                    if (machineType == 9) {
                        val isLoadM04S = sp["IS_LOAD_M04S", false] as Boolean
                        if (!isLoadM04S) {
                            sp.put("IS_LOAD_M04S", true)
                            mMachineSelector.addDevice(machineType) // Include M04S only once
                        }
                    }

                    // Selection comes after any addDevice, so a newly added entry can be selected.
                    mMachineSelector.selectDevice(machineType) // Current selected device
                    setDevice()
                }
            }
            .doOnTerminate { RxBus.getInstance().removeStickyEvent(ChangeDeviceEvent::class.java) }
            .subscribe()
    }

    /**
     * Builds the header and the tile grid from machineType. Non-4 types get the topbg02
     * background, white text, the parent's setOtherFragment, and the guide check; the label box
     * tile is shown only for types 2 and 3. Type 4 gets a white header with dark text, the
     * layout_p1000 panel and a data fetch.
     */
    private fun setDevice() {
        val tImg: Int
        val tText: Int
        val backgroundID: Int
        // Written as a Long because 0xFFFFFFFF is out of Int range; toInt keeps the low 32 bits,
        // which are the same ARGB bits (opaque white).
        var color = 0xFFFFFFFF
        if (machineType != 4) {
            // Set before the when, so an unhandled type that returns early still leaves this
            // background and the white title color in place.
            rl_title.background = ContextCompat.getDrawable(activity!!, R.mipmap.topbg02)
            title.setTextColor(color.toInt())

            // Each handled type sets the title string and icon; the else branch returns before the
            // shared tail that reads them.
            when (machineType) {
                -1, 1-> {
                    //m02
                    tText = R.string.machine_name_m02
                    tImg = R.mipmap.icon_m02_white
                    (parentFragment as MainFragment).setOtherFragment()
                    // The parent check makes the remove a no-op when the tile is already detached;
                    // the add branches check the same way because adding a view that already has a
                    // parent throws IllegalStateException.
                    if (tv_label_box.parent != null)
                        gl_lay.removeView(tv_label_box)
                }
                2-> {
                    //m02s
                    tText = R.string.machine_name_m02s
                    tImg = R.mipmap.icon_m02s_white
                    (parentFragment as MainFragment).setOtherFragment()
                    if (tv_label_box.parent == null)
                        // Index 0 puts the label box first in the grid.
                        gl_lay.addView(tv_label_box, 0)
                }
                3-> {
                    //m02 pro
                    tText = R.string.machine_name_m02_pro
                    tImg = R.mipmap.icon_m02pro_white
                    (parentFragment as MainFragment).setOtherFragment()
                    if (tv_label_box.parent == null)
                        gl_lay.addView(tv_label_box, 0)
                }
                6-> {
                    //M03
                    tText = R.string.machine_name_m03
                    tImg = R.mipmap.icon_m03_white
                    (parentFragment as MainFragment).setOtherFragment()
                    if (tv_label_box.parent != null)
                        gl_lay.removeView(tv_label_box)
                }
                7-> {
                    //M02E
                    tText = R.string.machine_name_m02e
                    tImg = R.mipmap.icon_m02e_white
                    (parentFragment as MainFragment).setOtherFragment()
                    if (tv_label_box.parent != null)
                        gl_lay.removeView(tv_label_box)
                }
                9-> {
                    //M04S
                    tText = R.string.machine_name_m04s
                    tImg = R.mipmap.icon_m04s_white
                    (parentFragment as MainFragment).setOtherFragment()
                    if (tv_label_box.parent != null)
                        gl_lay.removeView(tv_label_box)
                }
                8-> {
                    //T02
                    tText = R.string.machine_name_t02
                    tImg = R.mipmap.icon_t02_white
                    (parentFragment as MainFragment).setOtherFragment()
                    if (tv_label_box.parent != null)
                        gl_lay.removeView(tv_label_box)
                }
                else -> return
            }
            // Hides the type-4 panel in case the previous type was 4.
            layout_p1000.visibility = View.GONE

            // NOTE: Guide
            showGuideIfNeed()

            // Arrow background used by every non-4 type.
            backgroundID =  R.mipmap.icon_bottom_dialog
        } else {
            // Type-4 branch: the header colors are inverted and no guide is shown, since
            // showGuideIfNeed returns at once for this type.
            tText = R.string.machine_name_p3100
            tImg = R.mipmap.icon_p3100_black
            backgroundID =  R.mipmap.down_p1000_balck

            color = 0xFF383F4D
            rl_title.setBackgroundColor(Color.WHITE)
            title.setTextColor(color.toInt())

            layout_p1000.visibility = View.VISIBLE
            (parentFragment as MainFragment).setP1000Fragment()
            // Fetches every time this branch runs, replacing the panel's child fragment when the
            // fetch succeeds.
            getP1000Data()

            // Type 4 marks the home guide complete directly; the cast assumes the host is
            // MainActivity.
            if (!isCompleteGuide) {
                (activity as MainActivity).onCompleteHomeGuide()
                isCompleteGuide = true
            }
        }

        // Only reached when tText, tImg and backgroundID were all assigned, since the else branch
        // returned.
        title.text = getString(tText)
        iv_title.setImageResource(tImg)
        tv_show_bottom_dialog.background = ContextCompat.getDrawable(activity!!, backgroundID)
        // Requests a new layout because the grid may have gained or lost the label box tile.
        gl_lay.requestLayout()
    }

    /**
     * Trace: the first call reads "IS_CHANGE_MACHINE" (missing means show) and removes three
     * preference keys. If the guide shows, its click saves the flag, sets the field to false and
     * calls this method again, which then takes the else branch and completes the home guide once.
     */
    fun showGuideIfNeed() {
        if (machineType == 4) return

        if (isShowChangeMachineGuide == null) {
            isShowChangeMachineGuide =
                    !App.instance.preferences.getBoolean("IS_CHANGE_MACHINE", false)

            // These keys are removed only on this first call in each fragment instance.
            val sp = App.instance.preferences
            sp.edit().apply {
                remove("IS_LABEL_BOX")
                remove("IS_PRINT_WEB")
                remove("IS_GRAPHIC")
            }.apply()
        }

        // Non-null here because the first call assigns it just above.
        if (isShowChangeMachineGuide!!) {
            showChangeMachineGuide()
        } else {
            // Checks the host type before casting; the home guide is completed at most once.
            if (activity is MainActivity && !isCompleteGuide) {
                (activity as MainActivity).onCompleteHomeGuide()
                isCompleteGuide = true
            }
        }
    }

    /**
     * Guide to change machine
     */
    private fun showChangeMachineGuide() {
        // Cleans up the previous guide so two overlays are never stacked.
        changeMachineGuide?.cleanUp()

        // Highlights lin_view, the selector opener, with the tooltip placed below it.
        changeMachineGuide = showGuide(lin_view, R.string.Key_GuideSwitchDevice, R.layout.tips_view2, Gravity.BOTTOM,
            View.OnClickListener {
                // Runs first inside the overlay click; showGuide's wrapper then calls
                // showGuideIfNeed, which sees false and moves on.
                changeMachineGuide?.cleanUp()
                isShowChangeMachineGuide = false
                App.instance.preferences.put("IS_CHANGE_MACHINE", true)
            })
    }

    /**
     * Shows a click guide on [playOn] with a custom tooltip and a framed overlay.
     */
    private fun showGuide(
        playOn: View, contentRid: Int, customViewRid: Int, gravity: Int,
        onClickListener: View.OnClickListener
    ): TourGuide {
        // Builds the guide and starts it on playOn; the TourGuide returned is what the caller
        // stores so it can call cleanUp later.
        return TourGuide.create(activity!!) {

            technique = TourGuide.Technique.CLICK

            toolTip {

                shadow { false }

                // Inflate the custom tip.
                val layoutTextInfo =
                    LayoutInflater.from(context).inflate(customViewRid, playOn.rootView as ViewGroup, false)
                setCustomView(layoutTextInfo as ViewGroup)
                gravity { gravity }
                setText(getString(contentRid))
            }

            overlay {

                // Both click flags are set, so the overlay listener below is the path that runs
                // the caller's action.
                disableClick { true }

                disableClickThroughHole { true }

                style { Overlay.Style.ROUNDED_RECTANGLE }

                frameBackgroundResource { R.drawable.frame }
                topRightDrawable { R.mipmap.top_right }
                bottomLeftDrawable { R.mipmap.bottom_left }

                // Wraps the caller's listener so the guide state is checked again after every
                // overlay click.
                onClickListener {
                    View.OnClickListener {
                        onClickListener.onClick(it)
                        showGuideIfNeed()
                    }
                }
            }

        }.playOn(playOn)

    }

    /**
     * Four looks: type 4 puts the icon on the right with a drawable background and dark text
     * (connected) or pink text (disconnected). Other types put the icon on the left with white
     * text and no background. A toast appears only when disconnected and needToast is true; the
     * poll and onResume pass false, while Bluetooth DISCONNECTED and CONNECTED_ERROR pass true.
     */
    fun showConnectIcon(isConnect: Boolean, needToast: Boolean) {
        if (isConnect) {
            if (machineType == 4) {
                val icConnect = ContextCompat.getDrawable(activity!!, R.mipmap.right_black_p1000)
                tv_connect.setCompoundDrawablesWithIntrinsicBounds(null, null, icConnect, null)
                tv_connect.background = ContextCompat.getDrawable(activity!!, R.mipmap.connected_p1000)
                tv_connect.setTextColor(0xFF383F4D.toInt())
            } else {
                val icConnect = ContextCompat.getDrawable(activity!!, R.mipmap.connected)
                tv_connect.setCompoundDrawablesWithIntrinsicBounds(icConnect, null, null, null)
                tv_connect.setTextColor(Color.WHITE)
                tv_connect.background = null
            }
            tv_connect.text = resources.getString(R.string.Key_Connected)
        } else {
            if (machineType == 4) {
                val icConnect = ContextCompat.getDrawable(activity!!, R.mipmap.right_pink_p1000)
                tv_connect.setCompoundDrawablesWithIntrinsicBounds(null, null, icConnect, null)
                tv_connect.background = ContextCompat.getDrawable(activity!!, R.mipmap.no_connection_p1000)
                tv_connect.setTextColor(0xFFFF7D8A.toInt())
            } else {
                val icConnect = ContextCompat.getDrawable(activity!!, R.mipmap.unconnected)
                tv_connect.setCompoundDrawablesWithIntrinsicBounds(icConnect, null, null, null)
                tv_connect.setTextColor(Color.WHITE)
                tv_connect.background = null
            }
            tv_connect.text = resources.getString(R.string.Key_Disconnected)
            if (needToast) {
                Toast.makeText(context, R.string.Key_Off, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * With no network it shows the empty state, clears isNetworkAvailable so the receiver can
     * retry, and returns before the progress dialog is shown. Otherwise progress is shown and
     * closed in onComplete. A non-null result while the fragment is attached replaces the
     * layout_p1000 child; anything else ends in serverError.
     */
    private fun getP1000Data() {
        if (!NetworkUtils.isConnected()) {
            noInternet()
            isNetworkAvailable = false
            return
        }
        ProgressUtils.show(context!!)

        val api = ApiClient.apiService.getLebelList("Q032")
        ApiClient.doRequest(this, api, object : ApiClient.RequestCallBack<List<LabelGroup>>(requireContext()) {
            override fun onSuccess(result: List<LabelGroup>?) {
                if (result != null && isAdded) {
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws once the state has been saved.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.layout_p1000, P1000Fragment.getInstance(result)).commitAllowingStateLoss()
                } else {
                    // A null result, or a result arriving after detaching, goes through onFail, so
                    // it ends in the same server-error view.
                    onFail(0, "")
                }
            }

            override fun onFail(code: Int, msg: String) {
                serverError()
            }

            override fun onError(e: Throwable) {
                serverError()
            }

            override fun onComplete() {
                ProgressUtils.dismiss()
            }
        })
    }

    /**
     * Unlike serverError, this leaves tv_reconnect as it is and has no attached-view check; it is
     * called only from getP1000Data.
     */
    private fun noInternet() {
        layout_empty.visibility = View.VISIBLE
        iv_search.setImageDrawable(resources.getDrawable(R.mipmap.network_error))
        tv_retry.text = getString(R.string.Key_FailToConnect)
    }

    private fun serverError() {
        // The request callback can arrive after the view is gone, and the view-bound fields below
        // need a live view.
        if (!isAdded || view == null) return
        layout_empty.visibility = View.VISIBLE
        iv_search.setImageDrawable(resources.getDrawable(R.mipmap.server_error))
        tv_retry.text = getString(R.string.Key_ServerError)

        tv_reconnect.visibility = View.GONE
    }


    /**
     * Turns the view 180 degrees around its center in 200 ms; fillAfter keeps the final angle, so
     * the arrow stays flipped until setEndRotate plays 180 to 0.
     */
    private fun setStartRotate(view: View) {
        val rotate = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 200
        rotate.fillAfter = true
        view.startAnimation(rotate)

    }

    private fun setEndRotate(view: View) {
        val rotate = RotateAnimation(
            180f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 200
        rotate.fillAfter = true
        view.startAnimation(rotate)

    }

    /**
     * The filter action string matches ConnectivityManager.CONNECTIVITY_ACTION, which onReceive
     * checks. Example: type 4 opened offline sets the flag to false; when the network returns, the
     * broadcast sets it to true and refetches. Online types other than 4 do nothing.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        mNetBroadcastReceiver = object :BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                when (intent.action) {
                    ConnectivityManager.CONNECTIVITY_ACTION -> {
                        if (NetworkUtils.isConnected() && !isNetworkAvailable && machineType == 4){
                            isNetworkAvailable = true
                            getP1000Data()
                        }
                    }
                }
            }
        }
        // Registered with the fragment's context; onDestroyView unregisters the same object,
        // pairing it with onViewCreated.
        context?.registerReceiver(mNetBroadcastReceiver, filter)
    }

    override fun onResume() {
        super.onResume()
        // Replaces any listener on the shared QYAPI instance; onPause clears it, so state changes
        // reach this fragment only while it is resumed. The isAdded guard drops events after
        // detaching, and launchOnUI moves the view updates to the main thread.
        QYAPI.getInstance().setBluetoothDeviceStateListener(object : QYAPI.BluetoothDeviceStateListener {
            override fun onBluetoothStateChanged(state: Int) {
                if (!isAdded) return
                launchOnUI {
                    Log.i(QYAPI.TAG, "=====================Bluetooth State=========================")
                    var msg = ""
                    // Discovery states are only logged; only the connect and error states change
                    // the label.
                    when (state) {
                        BluetoothDeviceState.CONNECTED -> {
                            msg = "CONNECTED"
                            showConnectIcon(true, false)
                        }
                        BluetoothDeviceState.DISCOVERY_STARTED -> msg = "DISCOVERY_STARTED"
                        BluetoothDeviceState.DISCOVERY_FINISHED -> msg = "DISCOVERY_FINISHED"
                        BluetoothDeviceState.DISCONNECTED -> {
                            msg = "DISCONNECTED"
                            showConnectIcon(false, true)
                        }
                        BluetoothDeviceState.CONNECTED_ERROR -> {
                            msg = "CONNECTED_ERROR"
                            showConnectIcon(false, true)
                        }
                    }
                    Log.i(QYAPI.TAG, msg)
                    Log.i(QYAPI.TAG, "=====================End=========================")
                }

            }
        })

        // Refreshes at once on resume instead of waiting up to 10 s for the poll.
        QYAPI.getInstance().connectedDevice?.also {
            showConnectIcon(true, false)
        } ?: run {
            showConnectIcon(false, false)
        }
    }

    override fun onPause() {
        // Cleared before super.onPause, so no state callback reaches this paused fragment.
        QYAPI.getInstance().setBluetoothDeviceStateListener(null)
        super.onPause()
    }

    /**
     * Unregisters the receiver registered in onViewCreated, so each new view registers a fresh
     * one.
     */
    override fun onDestroyView() {
        // unregisterReceiver
        context?.unregisterReceiver(mNetBroadcastReceiver)
        super.onDestroyView()
    }

    /**
     * Request code 3 opens the photo editor on a grant and shows a toast on denial. The startup
     * storage request shows a toast only on denial. A location result, granted or not, always goes
     * on to the storage request, continuing the startup chain from onViewCreated.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                if (PermissionsUtils.verifyPermissions(grantResults)) {
                    startActivity(PhotoEditorActivity.newIntent(requireContext()))
                } else {
                    Toast.makeText(activity!!, getString(R.string.Key_EnableStorage), Toast.LENGTH_SHORT).show()
                }
            }

            REQUEST_CODE_FIRST_WRITER -> {
                if (!PermissionsUtils.verifyPermissions(grantResults)) {
                    Toast.makeText(activity!!, getString(R.string.Key_EnableStorage), Toast.LENGTH_SHORT).show()
                }
            }

            PermissionsUtils.REQUEST_LOCATION -> {
                PermissionsUtils.checkWriteStoragePermission(requireActivity(), REQUEST_CODE_FIRST_WRITER)
            }
        }
    }

}
