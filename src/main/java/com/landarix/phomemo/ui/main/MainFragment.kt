/*
 * Hosts the main screen: a non-swiping pager whose pages are picked by a bottom radio group, under
 * a title bar that shows the selected machine and a connection icon. The machine number is read
 * from the "MACHINE" preference, kept in saved state, and changed through a popup selector. Every
 * accepted change goes through onMachineChange, which updates the title, swaps the material and
 * history tabs, moves machine 4 to pager page 4 and tells the page adapter. Connection state comes
 * from QYAPI, checked on resume and every three seconds by a background loop. After the first
 * layout pass, the title bar height is measured or restored and handed to the adapter, and only
 * then is the pager made visible.
 */
package com.landarix.phomemo.ui.main

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.dialog.MachineSelectorPopupWindow
import com.landarix.phomemo.extensions.get
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.MainActivity
import com.landarix.phomemo.ui.device.DevicesFragment
import com.landarix.phomemo.ui.main.adapter.MainPageAdapter
import com.landarix.phomemo.utils.MachineUtil
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.bubble.BubbleHintPopupWindow
import com.landarix.phomemo.widget.viewpager.NoScrollViewPager
import com.landarix.qyapi.QYAPI
import com.landarix.umeng.Umeng

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tourguide.tourguide.TourGuide

class MainFragment : BaseFragment() {
    private lateinit var mPageAdapter: MainPageAdapter
    private var mMachineSelector: MachineSelectorPopupWindow? = null
    /**
     * Height of the title bar in pixels, zero until the posted step in onViewCreated runs; kept in
     * saved state so a recreated view reuses the first measured height.
     */
    @JvmField var mTitleBarHeight = 0

    /** 1-M02, 2-M02S, 3-M02Pro, 4-P3100, 6-M03, 7-M02e, 8-T02, 9-M04s */
    private var mMachine = App.instance.preferences.getInt("MACHINE", 2)

    /**
     * Null until showGuideIfNeed first runs, then true while the machine-switch guide is still
     * pending and false once it has been dismissed.
     */
    private var isShowChangeMachineGuide: Boolean? = null
    /**
     * Ensures onCompleteHomeGuide on MainActivity is called at most once per fragment instance.
     */
    private var isCompleteGuide = false
    private var changeMachineGuide: TourGuide? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A restored bundle overrides the preference value read at construction, so a recreated
        // fragment shows the machine it had before.
        savedInstanceState?.run {
            mMachine = getInt(SAVE_KEY_MACHINE)
        }
        initView()
        initEvent()
        //等待布局完成后再读取标题栏高度
        view.post {
            handlePageTitleBar(savedInstanceState)
            onMachineChange()
            val isChangeLanguage = requireActivity().intent.getBooleanExtra("changeLanguage", false)
            // The hint bubble appears only when no device is connected, the home tab is checked,
            // and the activity was not started with the changeLanguage extra set to true.
            if (QYAPI.getInstance().connectedDevice == null && view.findViewById<RadioGroup>(
                    R.id.rg_main
                ).checkedRadioButtonId == R.id.rb_home && !isChangeLanguage
            ) {
                showConnectHintPopupWindow()
            }
            pollConnectState()
        }
    }

    private fun initView() {
        // Brought to the front so the title bar is drawn above the pager.
        view!!.findViewById<RelativeLayout>(R.id.rl_title_bar).bringToFront()
        // With a limit of 2, up to two pages on each side of the current one stay alive, so
        // switching to a nearby tab does not recreate its fragment.
        view!!.findViewById<NoScrollViewPager>(R.id.vp_container).offscreenPageLimit = 2
        mPageAdapter = MainPageAdapter(childFragmentManager)
        view!!.findViewById<NoScrollViewPager>(R.id.vp_container).adapter = mPageAdapter
        // For machine 4 the pager jumps straight to page 4 and stays invisible until
        // handlePageTitleBar makes it visible after layout.
        if (4 == mMachine) { //如果机型是P3100
            view!!.findViewById<NoScrollViewPager>(R.id.vp_container).setCurrentItem(4, false)
            view!!.findViewById<NoScrollViewPager>(R.id.vp_container).visibility = View.INVISIBLE
        }
    }

    private fun initEvent() {
        view!!.findViewById<View>(R.id.v_machine).setOnClickListener {
            showMachineSelector()
        }
        view!!.findViewById<ImageView>(R.id.iv_connect_state).setOnClickListener {
            startActivity(BackAbleActivity.newIntent(DevicesFragment::class.java))
        }
        view!!.findViewById<NoScrollViewPager>(R.id.vp_container).addOnPageChangeListener(

            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // The title bar is shown only on the two home pages: page 0 for most machines and
                // page 4 for machine 4.
                override fun onPageSelected(position: Int) {
                    view!!.findViewById<RelativeLayout>(R.id.rl_title_bar).visibility =
                        if (position == 0 || position == 4) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        // Maps each tab to a pager page: home to 4 for machine 4 and 0 otherwise, material to 1,
        // store to 2, mine to 3 and history to 5; an unknown id falls back to 0. The material and
        // history tabs also log an analytics event.
        view!!.findViewById<RadioGroup>(R.id.rg_main).setOnCheckedChangeListener { _, checkedId ->
            val currentItem = when (checkedId) {
                R.id.rb_home -> if (mMachine == 4) 4 else 0
                R.id.rb_material -> {
                    Umeng.onEvent(requireContext(), "ac_homePage_material", "ac_homePage_all")
                    1
                }
                R.id.rb_store -> 2
                R.id.rb_mine -> 3
                R.id.rb_P3100_history -> {
                    Umeng.onEvent(requireContext(), "ac_homePageP1000_draftBox")
                    5
                }
                else -> 0
            }
            view!!.findViewById<NoScrollViewPager>(R.id.vp_container).setCurrentItem(
                currentItem, false
            )
        }
        QYAPI.getInstance().setBluetoothDeviceStateListener(BluetoothStateListener(this))
    }

    private fun handlePageTitleBar(savedInstanceState: Bundle?) {
        // A saved height takes precedence over the measured one; on a fresh start the measured
        // height is used unchanged. When a restored height differs from the current one, the
        // layout params are rewritten so the bar keeps the restored height.
        mTitleBarHeight = savedInstanceState?.getInt(SAVE_KEY_TITLE_BAR_HEIGHT)
                          ?: view!!.findViewById<RelativeLayout>(R.id.rl_title_bar).height
        if (view!!.findViewById<RelativeLayout>(R.id.rl_title_bar).height != mTitleBarHeight) {
            view!!.findViewById<RelativeLayout>(R.id.rl_title_bar).apply {
                val layoutParams = layoutParams
                layoutParams.height = mTitleBarHeight
                setLayoutParams(layoutParams)
            }
        }
        mPageAdapter.setTitleBarHeight(mTitleBarHeight)
        view!!.findViewById<NoScrollViewPager>(R.id.vp_container).visibility = View.VISIBLE
    }

    /**
     * Every 3 seconds reads the connected device off the main thread, then updates the icon on the
     * main thread with the toast flag set, so a toast appears on each tick while disconnected. A
     * detached fragment counts as disconnected. The loop has no exit condition of its own.
     */
    private fun pollConnectState() = launchOnIO {
        while (true) {
            delay(3 * 1000)
            val device = QYAPI.getInstance().connectedDevice
            val isConnect = !isDetached && device != null
            withContext(Dispatchers.Main) {
                changeConnectState(isConnect, true)
            }
        }
    }


    private fun showConnectHintPopupWindow() {
        BubbleHintPopupWindow(
            context, R.string.Key_NotConnect, 0xCC000000.toInt()
        ).apply {
            isFocusable = true
            isOutsideTouchable = true
            autoDismiss(3000)
            // Centres the bubble under the icon: a 200 px bubble over a 40 px icon gives an offset
            // of 80, and the x offset of -80 shifts it left by that much. The same offset plus 8.5
            // dp goes into the last argument.
            val offset = (width - this@MainFragment.view!!.findViewById<ImageView>(R.id.iv_connect_state).width) / 2
            showAsDrop(this@MainFragment.view!!.findViewById<ImageView>(R.id.iv_connect_state), Gravity.BOTTOM, -offset, ConvertUtils.dp2px(10F), ConvertUtils.dp2px(8.5F) + offset)
        }
    }

    private fun showMachineSelector() {
        // The selector is built once and reused; later calls only re-mark the current machine and
        // show it if it is not already showing.
        if (mMachineSelector == null) {
            mMachineSelector = MachineSelectorPopupWindow(requireActivity()).apply {
                selectDevice(mMachine)
                setOnSelectedListener(object : MachineSelectorPopupWindow.OnSelectedListener {
                    override fun onSelectedDevice(machine: Int) {
                        // Choosing the machine that is already selected does nothing and leaves
                        // the popup open. A different choice disconnects, marks the icon
                        // disconnected without a toast, stores the new number, refreshes printer
                        // info and reruns onMachineChange, then dismisses the popup.
                        if (mMachine != machine) {
                            QYAPI.getInstance().disconnect()
                            changeConnectState(false, false)
                            mMachine = machine
                            App.instance.preferences.put("MACHINE", mMachine)
                            MachineUtil.refreshPrinterInfo(machine)//更新机型信息
                            onMachineChange()
                            mMachineSelector!!.dismiss()
                        }
                    }

                    override fun onSelectedAdd() {
                        // The "add" entry opens the devices screen inside a BackAbleActivity and
                        // closes the popup.
                        startActivity(BackAbleActivity.newIntent(DevicesFragment::class.java))
                        mMachineSelector!!.dismiss()
                    }
                })
                // On dismiss the indicator turns from 180 back to 0, undoing the 0 to 180 turn
                // started when the popup is shown.
                setOnDismissListener {
                    this@MainFragment.view!!.findViewById<ImageView>(R.id.iv_machine_indicator).startRotateAnim(
                        180F, 0F
                    )
                }
            }
        }
        mMachineSelector!!.selectDevice(mMachine)
        if (!mMachineSelector!!.isShowing) {
            mMachineSelector!!.showAsDropDown(
                view!!.findViewById<RelativeLayout>(R.id.rl_title_bar)
            )
            view!!.findViewById<ImageView>(R.id.iv_machine_indicator).startRotateAnim(0F, 180F)
        }
    }

    /**
     * Animates from startValue to endValue over 200 ms; the update listener receives this image
     * view and applies each animated value to it.
     */
    private fun ImageView.startRotateAnim(startValue: Float, endValue: Float) {
        ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 200L
            addUpdateListener(
                RotateAnimUpdateListener(this@startRotateAnim)
            )
            start()
        }
    }

    /**
     * Both values are read back in onViewCreated and handlePageTitleBar when the view is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVE_KEY_MACHINE, mMachine)
        outState.putInt(SAVE_KEY_TITLE_BAR_HEIGHT, mTitleBarHeight)
    }

    override fun onResume() {
        super.onResume()
        // Silent refresh: the toast flag is off here, unlike in the polling loop.
        changeConnectState(QYAPI.getInstance().connectedDevice != null, false)

        // If the stored machine differs from the one shown, the UI is rebuilt for it; otherwise
        // nothing changes.
        val newMachine = App.instance.preferences.getInt("MACHINE", 2)
        if (newMachine != mMachine) {
            mMachine = newMachine
            onMachineChange()
        }
        handleStore()
    }

    private fun handleStore() {
        val sp = App.instance.preferences
        val sn = sp.getString("LAST_SN", null)
        // With no stored LAST_SN, the store tab keeps whatever visibility it already has.
        if (TextUtils.isEmpty(sn)) {
            return
        }
        //R.id.rb_store be visible if store config is -1
        val key = "BAN_ADVERT_STORE_$sn"
        // A stored 0 counts as unknown and triggers a KStore.isVisible check off the main thread.
        // Any nonzero answer is cached, so later calls take the else branch without calling
        // KStore. If the remote answer is also 0, nothing is stored and the check runs again on
        // the next resume.
        var local = sp.getInt(key, 0)
        if (local == 0) {
            launchOnIO {
                // isEmpty returned false above, so sn is non-null here.
                val remote = KStore.isVisible(sn!!)
                if (remote != local) {
                    local = remote
                    sp.edit().putInt(key, remote).apply()
                }
                withContext(Dispatchers.Main) {
                    view!!.findViewById<RadioButton>(R.id.rb_store).visibility =
                        if (local == -1) View.VISIBLE else View.GONE
                }
            }
        } else {
            view!!.findViewById<RadioButton>(R.id.rb_store).visibility =
                if (local != -1) View.GONE else View.VISIBLE
        }
    }

    /** update machine name, icon and bottom tabs */
    private fun onMachineChange() {
        val sp = App.instance.preferences
        val machineNameRid: Int
        val machineIconRid: Int
        // Each known machine number sets a name string and a white icon. Any other number, such as
        // 5, returns at once and leaves the title, tabs, guide and adapter untouched.
        when (mMachine) {
            1 -> {
                machineNameRid = R.string.machine_name_m02
                machineIconRid = R.mipmap.icon_m02_white
            }
            2 -> {
                machineNameRid = R.string.machine_name_m02s
                machineIconRid = R.mipmap.icon_m02s_white
            }
            3 -> {
                machineNameRid = R.string.machine_name_m02_pro
                machineIconRid = R.mipmap.icon_m02pro_white
            }
            4 -> {
                machineNameRid = R.string.machine_name_p3100
                machineIconRid = R.mipmap.icon_p3100_white
            }
            6 -> {
                machineNameRid = R.string.machine_name_m03
                machineIconRid = R.mipmap.icon_m03_white
            }
            7 -> {
                machineNameRid = R.string.machine_name_m02e
                machineIconRid = R.mipmap.icon_m02e_white
                // The first time machine 7 is shown, the flag is stored and the machine is added
                // to the selector. If the selector has not been built yet, only the flag is
                // stored.
                if (!sp.get("IS_LOAD_M02E", false)!!) {
                    sp.put("IS_LOAD_M02E", true)
                    mMachineSelector?.addDevice(mMachine)
                }
            }
            8 -> {
                machineNameRid = R.string.machine_name_t02
                machineIconRid = R.mipmap.icon_t02_white
            }
            9 -> {
                machineNameRid = R.string.machine_name_m04s
                machineIconRid = R.mipmap.icon_m04s_white
                // Same one-time handling as machine 7, using its own preference flag.
                if (!sp.get("IS_LOAD_M04S", false)!!) {
                    sp.put("IS_LOAD_M04S", true)
                    mMachineSelector?.addDevice(mMachine)
                }
            }
            else -> return
        }
        view!!.findViewById<TextView>(R.id.tv_machine).text = getString(machineNameRid)
        view!!.findViewById<ImageView>(R.id.iv_machine_icon).setImageResource(
            machineIconRid
        )
        if (4 == mMachine) {//P3100 RadioGroup底部的"历史"按钮显示，"素材"按钮隐藏
            setP1000Fragment()
            // Only pages 0 and 1 are moved to page 4, with home checked. Checking home also fires
            // the tab listener, which selects page 4 as well because mMachine is already 4. The
            // store, mine and history pages stay where they are.
            if (view!!.findViewById<NoScrollViewPager>(R.id.vp_container).currentItem == 0 || view!!.findViewById<NoScrollViewPager>(R.id.vp_container).currentItem == 1) {
                //切换到P3100首页
                view!!.findViewById<RadioGroup>(R.id.rg_main).check(R.id.rb_home)
                view!!.findViewById<NoScrollViewPager>(R.id.vp_container).setCurrentItem(
                    4, false
                )
            }
        } else {//RadioGroup底部显示"素材"按钮，隐藏"历史"按钮
            setOtherFragment()
            // Leaving machine 4 while on its home page moves the pager back to the shared home
            // page 0.
            if (view!!.findViewById<NoScrollViewPager>(R.id.vp_container).currentItem == 4) {
                view!!.findViewById<NoScrollViewPager>(R.id.vp_container).setCurrentItem(
                    0, false
                )
            }
        }
        // The guide runs before the adapter is notified.
        showGuideIfNeed()

        // Lets the pages react to the new machine number.
        mPageAdapter.notifyMachineChange(mMachine)
    }

    /** P3100/P1000: the bottom bar's "history" tab in place of "material" (also asked by the older home page). */
    fun setP1000Fragment() {
        view!!.findViewById<RadioButton>(R.id.rb_material).visibility = View.GONE
        view!!.findViewById<RadioButton>(R.id.rb_P3100_history).visibility = View.VISIBLE
    }

    /** Every other machine: the "material" tab, the "history" tab hidden. */
    fun setOtherFragment() {
        view!!.findViewById<RadioButton>(R.id.rb_material).visibility = View.VISIBLE
        view!!.findViewById<RadioButton>(R.id.rb_P3100_history).visibility = View.GONE
    }

    fun changeConnectState(isConnect: Boolean, needToast: Boolean) {
        view!!.findViewById<ImageView>(R.id.iv_connect_state).isActivated = isConnect
        // The toast appears only for a disconnected state when the caller asks for it.
        if (!isConnect && needToast) {
            ToastUtil.toast(getString(R.string.Key_Off))
        }
    }


    fun showGuideIfNeed() {
        // The first call on each instance reads IS_CHANGE_MACHINE once and also removes three
        // other guide keys from preferences. Later calls reuse the cached answer.
        if (isShowChangeMachineGuide == null) {
            isShowChangeMachineGuide =
                !App.instance.preferences.getBoolean("IS_CHANGE_MACHINE", false)
            App.instance.preferences.edit().apply {
                remove("IS_LABEL_BOX")
                remove("IS_PRINT_WEB")
                remove("IS_GRAPHIC")
            }.apply()
        }
        when {
            // While the switch guide is pending, it is shown again on every machine change.
            // Otherwise the host MainActivity is told the home guide is complete, and only once.
            isShowChangeMachineGuide == true -> showChangeMachineGuide()
            activity is MainActivity -> if (!isCompleteGuide) {
                (activity as MainActivity).onCompleteHomeGuide()
                isCompleteGuide = true
            }
        }
    }

    private fun showChangeMachineGuide() {
        // Clearing the previous guide first keeps at most one switch guide on screen.
        changeMachineGuide?.cleanUp()
        // Clicking the guide clears it, marks it done for this instance and stores
        // IS_CHANGE_MACHINE, so later launches skip it.
        changeMachineGuide = showGuide(
            view!!.findViewById<View>(
                R.id.v_machine
            ), R.string.Key_GuideSwitchDevice, R.layout.tips_view2, Gravity.BOTTOM,
            View.OnClickListener { changeMachineGuide?.cleanUp(); isShowChangeMachineGuide = false
                App.instance.preferences.put("IS_CHANGE_MACHINE", true)
            }
        )
    }

    private fun showGuide(
        playOn: View,
        @StringRes contentRid: Int,
        @LayoutRes customViewRid: Int,
        gravity: Int,
        clickListener: View.OnClickListener
    ): TourGuide {
        // Creates a TourGuide on the host activity from ShowGuide options: the click listener,
        // overlay set to false, the pointer gravity, the content string and the custom layout. It
        // is then anchored on playOn.
        return TourGuide.create(
            activity!!,
            ShowGuide(
                overlayListener = clickListener,
                overlay = !true,
                pointerGravity = gravity,
                contentRid = contentRid,
                playOn = playOn,
                customViewRid = customViewRid
            )
        ).playOn(
            playOn
        )
    }

    /**
     * Public so other code can show or hide the bottom tab bar; GONE also removes the space the
     * bar takes up.
     */
    fun showNavigationBar() {
        view!!.findViewById<RadioGroup>(R.id.rg_main).visibility = View.VISIBLE
    }

    fun hideNavigationBar() {
        view!!.findViewById<RadioGroup>(R.id.rg_main).visibility = View.GONE
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and the restore paths.
         */
        const val SAVE_KEY_MACHINE = "machine"
        const val SAVE_KEY_TITLE_BAR_HEIGHT = "titleBarHeight"
    }
}
