/*
 * Drives the main print screen: a grid of tiles that each open a screen hosted in
 * BackAbleActivity, a title bar naming the chosen machine, and a bottom-sheet picker that switches
 * machines. The chosen machine lives in both the type field and the MACHINE_TYPE preference.
 * setDevice, the three picker handlers and ChangeDeviceEvent all read or write that value to show
 * or hide the label-box tile and the layout_p3100 panel, and to tell the parent MainFragment which
 * child to show. When type is 4, tag data is fetched over the network, and a connectivity receiver
 * retries after an offline failure. onResume re-attaches the Bluetooth state listener and redraws
 * the connection indicator.
 */
package com.landarix.phomemo.ui.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.app.Fragment
import android.support.v7.widget.GridLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.TagP3100Model
import com.landarix.phomemo.extensions.get
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.model.ChangeDeviceEvent
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.device.DevicesFragment
import com.landarix.phomemo.ui.holidays.ImageListFragment
import com.landarix.phomemo.ui.label.history.mainpager.MainPagerFragment
import com.landarix.phomemo.ui.label.history.model.NetLabelModel
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.ui.login.PlatformSelectorActivity
import com.landarix.phomemo.ui.print.SmallTextFragment
import com.landarix.phomemo.ui.print.Sticker.StickerFragment
import com.landarix.phomemo.ui.print.photo.PhotoEditerFragment
import com.landarix.phomemo.ui.print.template.fragment.TemplateBazaarFragment
import com.landarix.phomemo.ui.print.toolbox.ToolsFragment
import com.landarix.phomemo.ui.print.word.WordListFragment
import com.landarix.phomemo.ui.print.wrongbook.WrongBookFragment
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.RxBus
import com.blankj.utilcode.util.ToastUtils
import com.landarix.qyapi.QYAPI

import kotlinx.android.synthetic.main.fragment_print2.*
import kotlinx.coroutines.delay

import tourguide.tourguide.TourGuide

class Print2Fragment : BaseFragment(), View.OnClickListener {

    /**
     * Created in onViewCreated before setDevice is first called, and setDevice dereferences it
     * with !!, so that creation must stay ahead of the call.
     */
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Assigned only by initGuide4; reading it before that guide has been shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tourGuideSourch: TourGuide
    /**
     * Kept so onDestroyView can unregister the same receiver instance that registerNetworkReceiver
     * registered.
     */
    private var mNetBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Assigned only by initGuide3, which skips type 1, so it can stay uninitialised for the whole
     * life of the fragment.
     */
    lateinit var tourGuideEncyclopedias: TourGuide
    private val fragmentList = arrayListOf<Fragment>(FirstPrintPageFragment(), SecondPrintPageFragment())
    /**
     * Filled by the background load started in onViewCreated; initP3100View hands the list held at
     * that moment to the adapter.
     */
    var tagData: MutableList<TagP3100Model> = mutableListOf()
    var labelModelList: MutableList<NetLabelModel> = mutableListOf()
    /**
     * Read once at construction; 0 means no machine chosen yet and makes setDevice open the
     * picker, while 1, 2 and 4 are the values the picker buttons write.
     */
    var type: Int = App.instance.preferences.getInt("MACHINE_TYPE", 0)

    /**
     * Set to false only when getP3100Data finds no connection, so the receiver refetches once
     * after an outage rather than on every connectivity broadcast.
     */
    private var isNetworkAvailable = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_print2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tv_print.setOnClickListener(this)
        edit_paper_strips.setOnClickListener(this)
        wrong_subject_book.setOnClickListener(this)
        word_printing.setOnClickListener(this)
        tv_model_market.setOnClickListener(this)
        tv_type_small_text.setOnClickListener(this)
        tv_tool_box.setOnClickListener(this)
        tv_today_distany.setOnClickListener(this)
        tv_label_box.setOnClickListener(this)
        // Runs before the loads and setDevice so re_view already has its layout manager and
        // adapter when type 4 shows the panel.
        initP3100View()

        //注册广播接收者
        registerNetworkReceiver()

        // Loads the initial tag and label lists off the main thread, passing this fragment's
        // lifecycle to the loaders.
        launchOnIO {
            tagData = suspendLoadInitialData(this@Print2Fragment.lifecycle)
            labelModelList=suspendLoadInitialLabelData(this@Print2Fragment.lifecycle)
        }


        bottomSheet = BottomSheetDialog(requireActivity())

        // Waits one second, then asks to turn Bluetooth on if it is off; otherwise it runs the
        // location check and, when that passes, the storage check. After a location request
        // returns, the REQUEST_LOCATION branch of onRequestPermissionsResult makes the same
        // storage check.
        launchOnIO {
            delay(1000)
            if (!QYAPI.getInstance().isBluetoothEnable) {
                QYAPI.getInstance().openBluetooth()
            } else {
                if (PermissionsUtils.checkLocationPermission(this@Print2Fragment)) {
                    PermissionsUtils.checkWriteStoragePermission(this@Print2Fragment, REQUEST_CODE_FIRST_WRITER)
                }
            }
        }
        icon_holiday.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.icon_holiday).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(BackAbleActivity.newIntent(ImageListFragment::class.java))
            }
        })
        // get yields a nullable Boolean, and the false default is what keeps the !! from throwing.
        // When not logged in, the login button shows, loginHintTask is posted after 150 ms, and
        // tapping the button opens PlatformSelectorActivity and finishes.
        var isLogin=App.instance.preferences.get("app_is_logined", false)!!
        if(isLogin){
            login_in_more_btn.visibility=View.GONE
        }else{
            login_in_more_btn.visibility=View.VISIBLE
            Handler().postDelayed(loginHintTask,150)
            login_in_more_btn.setOnClickListener{
                startActivity(Intent(activity, PlatformSelectorActivity::class.java))
                finish()
            }
        }
        // Applies the stored type before subscribing. Each ChangeDeviceEvent carries the new type
        // in its date field, which is stored and persisted before setDevice redraws.
        setDevice()
        RxBus.getInstance().toObservableSticky(this,ChangeDeviceEvent::class.java)
            .doOnNext {
                type = it.date
                App.instance.preferences.put("MACHINE_TYPE", it.date)
                setDevice()
            }.doOnTerminate(terminateAction).subscribe()


        // Not cancelable, so the picker closes only through one of the three machine buttons.
        bottomSheet!!.setCancelable(false)
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.bottom_change_machine, null)
        // Drops the printer connection only when switching away from another type; for example,
        // tapping here while type is 2 disconnects and then sets type to 1, but tapping again
        // while already 1 keeps the connection.
        view.findViewById<TextView>(R.id.tv_m02).setOnClickListener {
            if (type != 1) {
                QYAPI.getInstance().disconnect()
            }
            requireView().findViewById<LinearLayout>(R.id.lin_view).visibility = View.VISIBLE
            layout_p3100.visibility = View.GONE
            type = 1
            title.text = getString(R.string.m02_machine)
            title.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_m02), null, null, null)
            ((parentFragment as MainFragment).setOtherFragment())
            App.instance.preferences.put("MACHINE_TYPE", 1)
            bottomSheet!!.cancel()
            // The parent check means a repeat tap, with the tile already detached, skips the
            // removal.
            if (requireView().findViewById<LinearLayout>(R.id.tv_label_box).parent != null) {
                requireView().findViewById<GridLayout>(R.id.gl_lay).removeView(requireView().findViewById(R.id.tv_label_box))
            }
            // Forces gl_lay to re-measure now that its tile set has changed.
            requireView().findViewById<GridLayout>(R.id.gl_lay).requestLayout()
            if (!App.instance.preferences.getBoolean("IS_LABEL_BOX", false)) {
                initGuide4()
            }
        }
        // Same disconnect rule as the tv_m02 button, compared against the old type before it is
        // overwritten with 2.
        view.findViewById<TextView>(R.id.tv_m02s).setOnClickListener {
           if (type != 2) {
                QYAPI.getInstance().disconnect()
            }
            requireView().findViewById<LinearLayout>(R.id.lin_view).visibility = View.VISIBLE
            layout_p3100.visibility = View.GONE
            type = 2
            title.text = getString(R.string.m02_s_machine)
            title.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_m02s), null, null, null)
            ((parentFragment as MainFragment).setOtherFragment())
            App.instance.preferences.put("MACHINE_TYPE", 2)
            bottomSheet!!.cancel()
            // Re-adds the label-box tile at the front of the grid only when it is detached; adding
            // a view that still has a parent would throw IllegalStateException.
            if (tv_label_box.parent == null) {
                requireView().findViewById<GridLayout>(R.id.gl_lay).addView(tv_label_box, 0)
            }
            requireView().findViewById<GridLayout>(R.id.gl_lay).requestLayout()
            // Guides chain in order: without IS_LABEL_BOX the machine guide runs; otherwise
            // without IS_CHANGE_MACHINE the label-box guide runs; otherwise the parent's guide
            // runs unless MAIN_RBMATERAL_SHOWED_GUIDE_3 is set.
            if (!App.instance.preferences.getBoolean("IS_LABEL_BOX", false)) {
                initGuide4()
            } else {
                if (!App.instance.preferences.getBoolean("IS_CHANGE_MACHINE", false)) {
                    initGuide3()
                } else {
                    if (!App.instance.preferences.getBoolean("MAIN_RBMATERAL_SHOWED_GUIDE_3", false)) {
                        (parentFragment as MainFragment).initGuide()
                    }
                }
            }
        }
        // The fetch starts before type becomes 4, but the whole handler runs synchronously, so the
        // receiver sees type 4 by the time any broadcast arrives.
        view.findViewById<TextView>(R.id.tv_p3100).setOnClickListener {
            getP3100Data()
            App.instance.preferences.put("MACHINE_TYPE", 4)
            requireView().findViewById<LinearLayout>(R.id.lin_view).visibility = View.VISIBLE
            // Compares against the old type, so switching from 1 or 2 disconnects, while
            // re-picking the same machine does not.
            if (type != 4) {
                QYAPI.getInstance().disconnect()
            }
            ((parentFragment as MainFragment).setP3100Fragment())
            layout_p3100.visibility = View.VISIBLE
            title.text = getString(R.string.p3100_machine)
            title.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_p3100), null, null, null)
            type = 4
            bottomSheet!!.cancel()
            if (!App.instance.preferences.getBoolean("MAIN_RBMATERAL_SHOWED_GUIDE_3", false)) {
                (parentFragment as MainFragment).initGuide()
            }
        }
        bottomSheet!!.setContentView(view)
        // Makes the picker span the full screen width while keeping only the height its content
        // needs.
        bottomSheet!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        bottomSheet!!.window!!.setWindowAnimations(R.style.MyBottomSheet)
        // Tapping the title area reopens the picker.
        requireView().findViewById<LinearLayout>(R.id.lin_view).setOnClickListener(View.OnClickListener {
            bottomSheet!!.show()
        })
    }

    override fun onResume() {

        super.onResume()
        // Re-attaches the Bluetooth state listener on every resume; the icon is then drawn from
        // whether a device is connected, with no toast.
        QYAPI.getInstance().setBluetoothDeviceStateListener(bluetoothStateListener(this))
        if (QYAPI.getInstance().connectedDevice != null) {
            showConnectIcon(true, false)
        } else {
            showConnectIcon(false, false)
        }
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Every branch opens a screen inside BackAbleActivity by passing it the fragment class.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_print -> {
                startActivity(BackAbleActivity.newIntent(DevicesFragment::class.java))
            }

            R.id.tv_model_market -> {
                startActivity(BackAbleActivity.newIntent(TemplateBazaarFragment::class.java))
            }

            R.id.tv_type_small_text -> {
                startActivity(BackAbleActivity.newIntent(SmallTextFragment::class.java))
            }

            R.id.tv_tool_box -> {
                startActivity(BackAbleActivity.newIntent(ToolsFragment::class.java))
            }

            //标签箱
            R.id.tv_label_box -> {
                startActivity(BackAbleActivity.newIntent(MainPagerFragment::class.java))
            }

            R.id.tv_today_distany -> {
                startActivity(BackAbleActivity.newIntent(WordListFragment::class.java))
            }

            R.id.edit_paper_strips -> {
                startActivity(BackAbleActivity.newIntent(StickerFragment::class.java))
            }

            R.id.word_printing -> {
                // Uses the photo-picker library's storage check and opens the editor only when it
                // returns true.
                if (me.iwf.photopicker.utils.PermissionsUtils.checkWriteStoragePermission(this)) {
                    startActivity(BackAbleActivity.newIntent(PhotoEditerFragment::class.java))
                }
            }

            R.id.wrong_subject_book -> {
                startActivity(BackAbleActivity.newIntent(WrongBookFragment::class.java))
            }
        }
    }

    /**
     * The toast appears only in the disconnected branch and only when needToast is true, so
     * onResume never shows it.
     */
    fun showConnectIcon(isConnect: Boolean, needToast: Boolean) {
        if (isConnect) {
            val drawable: Drawable = resources.getDrawable(R.mipmap.connected)
            requireView().findViewById<TextView>(R.id.tv_print).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tv_print.text = resources.getString(R.string.print_connected)
        } else {
            val drawables: Drawable = resources.getDrawable(R.mipmap.unconnected)
            requireView().findViewById<TextView>(R.id.tv_print).setCompoundDrawablesWithIntrinsicBounds(drawables, null, null, null)
            tv_print.text = resources.getString(R.string.print_unconnected)
            if (needToast) {
                Toast.makeText(context, R.string.device_delect_success, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //获取read权限处理
        if (requestCode == 3) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                startActivity(BackAbleActivity.newIntent(PhotoEditerFragment::class.java))
            } else {
                ToastUtils.showLong("在设置-应用-印先森-权限中开启存储空间权限")
            }

        } else if (requestCode == REQUEST_CODE_FIRST_WRITER) {
            if (!PermissionsUtils.verifyPermissions(grantResults)) {
                ToastUtils.showLong("在设置-应用-印先森-权限中开启存储空间权限")
            }
        } else if (requestCode == PermissionsUtils.REQUEST_LOCATION) {
            PermissionsUtils.checkWriteStoragePermission(this, REQUEST_CODE_FIRST_WRITER)
        }
    }

    @SuppressLint("CheckResult")
    private fun initGuide4() {
        // Anchors the guide on lin_view, the machine title area.
        tourGuideSourch = TourGuide.create(requireActivity(), Guide4Config(this)).playOn(requireView().findViewById<LinearLayout>(R.id.lin_view))
    }

    @SuppressLint("CheckResult")
    internal fun initGuide3() {
        // Type 1 detaches the label-box tile from the grid, so a guide anchored on it is skipped
        // in that mode.
        if (type != 1) {
            tourGuideEncyclopedias = TourGuide.create(requireActivity(), Guide3Config(this)).playOn(requireView().findViewById<LinearLayout>(R.id.tv_label_box))
        }

    }

    /**
     * Redraws the screen from the current type. Unlike the picker handlers, it neither disconnects
     * nor writes the preference. Type 0 opens the picker, and any value other than 0, 1, 2 and 4
     * changes nothing.
     */
    private fun setDevice() {
        when (type) {
            1 -> {

                requireView().findViewById<LinearLayout>(R.id.lin_view).visibility = View.VISIBLE
                layout_p3100.visibility = View.GONE
                title.text = getString(R.string.m02_machine)
                title.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_m02), null, null, null)
                ((parentFragment as MainFragment).setOtherFragment())
                // Closes the picker in case it was open.
                bottomSheet!!.cancel()
                if (requireView().findViewById<LinearLayout>(R.id.tv_label_box).parent != null) {
                    requireView().findViewById<GridLayout>(R.id.gl_lay).removeView(requireView().findViewById<LinearLayout>(R.id.tv_label_box))
                }
                if (!App.instance.preferences.getBoolean("IS_LABEL_BOX", false)) {
                    initGuide4()
                }
            }
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.lin_view).visibility = View.VISIBLE
                layout_p3100.visibility = View.GONE
                title.text = getString(R.string.m02_s_machine)
                title.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_m02s), null, null, null)
                ((parentFragment as MainFragment).setOtherFragment())
                bottomSheet!!.cancel()
                // Same detached-only check as the tv_m02s button, so repeated calls never add the
                // tile twice.
                if (tv_label_box.parent == null) {
                    requireView().findViewById<GridLayout>(R.id.gl_lay).addView(tv_label_box, 0)
                }

                if (!App.instance.preferences.getBoolean("IS_LABEL_BOX", false)) {
                    initGuide4()
                } else {
                    if (!App.instance.preferences.getBoolean("IS_CHANGE_MACHINE", false)) {
                        initGuide3()
                    }
                }
            }
            0 -> {
                bottomSheet!!.show()
            }
            4 -> {
                requireView().findViewById<LinearLayout>(R.id.lin_view).visibility = View.VISIBLE
                layout_p3100.visibility = View.VISIBLE
                title.text = getString(R.string.p3100_machine)
                ((parentFragment as MainFragment).setP3100Fragment())
                title.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_p3100), null, null, null)
                // Fetches after the panel is visible, so an offline or server error shows in
                // layout_empty inside that panel.
                getP3100Data()
            }
        }
    }

    private fun initP3100View() {
        // Lays the tags out in two columns.
        requireView().findViewById<RecyclerView>(R.id.re_view).layoutManager = GridLayoutManager(requireActivity(), 2)
        requireView().findViewById<RecyclerView>(R.id.re_view).adapter = TagP3100Apapter(tagData)
        requireView().findViewById<Button>(R.id.btn_new_tag).setOnClickListener {
            // context?.let skips the launch when the fragment is no longer attached.
            context?.let {
                LabelEditActivity.start(it)
            }
        }
    }

    /**
     * Offline, the error panel shows and isNetworkAvailable is cleared so the receiver can retry
     * later; online, fetchP3100Data runs on the IO scope.
     */
    private fun getP3100Data() {
        if (!NetworkUtils.isConnected()) {
            noInternet()
            isNetworkAvailable = false
            return
        }
        launchOnIO(fetchP3100Data(this))
    }


    private fun noInternet() {
        requireView().findViewById<RelativeLayout>(R.id.layout_empty).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_search).setImageDrawable(resources.getDrawable(R.mipmap.network_error))
        requireView().findViewById<TextView>(R.id.tv_retry).text = getString(R.string.the_network_request_fails)
    }

    /**
     * Also hides tv_reconnect, which noInternet leaves as it is.
     */
    internal fun serverError() {
        requireView().findViewById<RelativeLayout>(R.id.layout_empty).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_search).setImageDrawable(resources.getDrawable(R.mipmap.server_error))
        requireView().findViewById<TextView>(R.id.tv_retry).text = getString(R.string.server_error)
        requireView().findViewById<TextView>(R.id.tv_reconnect).visibility = View.GONE
    }

    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Uses the broadcast CONNECTIVITY_CHANGE action. It refetches only when all three hold:
        // the device is connected now, an earlier fetch failed offline, and type is 4.
        mNetBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                //网络变化的Action
                if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action) {

                    if (NetworkUtils.isConnected() && !isNetworkAvailable && type == 4) {
                        isNetworkAvailable = true
                        getP3100Data()
                    }
                }
            }
        }

        // When there is no context the receiver is never registered.
        context?.registerReceiver(mNetBroadcastReceiver, filter)
    }

    companion object {
        /**
         * Request code for the startup storage request, used to pick out its result in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_FIRST_WRITER: Int = 546
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away; a later broadcast would otherwise call
        // getP3100Data, whose requireView throws once the view is destroyed.
        context?.unregisterReceiver(mNetBroadcastReceiver)
        super.onDestroyView()
    }
}
