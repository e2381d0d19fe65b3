/*
 * Builds the main print menu, where each entry opens its screen inside a BackAbleActivity, and
 * keeps the printer button's connection icon in step with the Bluetooth state from QYAPI. Setup in
 * onViewCreated starts three coroutines: a 10-second icon refresh loop, a delayed Bluetooth and
 * permission check, and a holiday-list fetch that decides whether the holiday icon is shown. When
 * the user is not logged in, the menu is blurred and a login button is shown. The state listener
 * is registered in onResume and cleared in onPause, so Bluetooth events only reach this fragment
 * while it is resumed. Permission answers come back through onRequestPermissionsResult, which
 * chains the location request into the storage request.
 */
package com.landarix.phomemo.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.get
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.device.DevicesFragment
import com.landarix.phomemo.ui.holidays.ImageListFragment
import com.landarix.phomemo.ui.login.PlatformSelectorActivity
import com.landarix.phomemo.ui.print.LuckyFragment
import com.landarix.phomemo.ui.print.SmallTextFragment
import com.landarix.phomemo.ui.print.Sticker.StickerFragment
import com.landarix.phomemo.ui.print.WebFragment
import com.landarix.phomemo.ui.print.photo.PhotoEditerFragment
import com.landarix.phomemo.ui.print.template.fragment.TemplateBazaarFragment
import com.landarix.phomemo.ui.print.toolbox.ToolsFragment
import com.landarix.phomemo.ui.print.word.WordListFragment
import com.landarix.phomemo.ui.print.wrongbook.WrongBookFragment
import com.landarix.phomemo.utils.PermissionsUtils
import com.blankj.utilcode.util.ToastUtils
import com.landarix.qyapi.BluetoothDeviceState
import com.landarix.qyapi.QYAPI
import com.landarix.phomemo.api.ApiClient

import jp.wasabeef.blurry.Blurry

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PrintFragment : BaseFragment(), View.OnClickListener {
    /**
     * Holds one FirstPrintPageFragment and one SecondPrintPageFragment, created along with this
     * fragment.
     */
    private val fragmentList = arrayListOf<Fragment>(FirstPrintPageFragment(), SecondPrintPageFragment())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_print, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_print).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.edit_paper_strips).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.wrong_subject_book).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.word_printing).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_web_page_print).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_model_market).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_picture_print).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_type_small_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_tool_box).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_today_distany).setOnClickListener(this)

        // Refresh the connection indicator every 10 seconds while visible
        launchOnIO {
            // The loop ends when the coroutine is cancelled. The first update comes 10 seconds
            // after setup; onResume covers the immediate state.
            while (isActive) {
                delay(10 * 1000)
                withContext(Dispatchers.Main) {
                    // Updates only while the fragment is visible, and never with a toast, so a
                    // periodic refresh never pops a message.
                    if (isVisible) {
                        if (QYAPI.getInstance().connectedDevice != null) {
                            showConnectIcon(true, false)
                        } else {
                            showConnectIcon(false, false)
                        }
                    }
                }

            }
        }

        // The guide shows until that preference flag is true. The cast needs the parent fragment
        // to be a MainFragment, or it throws ClassCastException.
        if (!App.instance.preferences.getBoolean("MAIN_RBMATERAL_SHOWED_GUIDE_3", false)) {
            (parentFragment as MainFragment).initGuide()
        }

        // Waits one second, then opens Bluetooth if it is off. If it is on and location is already
        // granted, storage is asked for with code 546, the same value as
        // REQUEST_CODE_FIRST_WRITER.
        launchOnIO {
            delay(1000)
            if (QYAPI.getInstance().isBluetoothEnable) {
                if (PermissionsUtils.checkLocationPermission(this@PrintFragment)) {
                    PermissionsUtils.checkWriteStoragePermission(this@PrintFragment, 546)
                }
            } else {
                QYAPI.getInstance().openBluetooth()
            }
        }

        // Show the holiday icon only when some holiday group has materials
        launchOnIO {
            // Stays true when data is null, when the list is empty, or when every holiday has an
            // empty material list. One non-empty list is enough to show the icon.
            var isEmptyHoliday = true
            try {
                val data = ApiClient.apiService.getHolidayList().await().data
                data?.let {
                    for (holidayBean in data) {
                        if (holidayBean.holidayMaterialList.isNotEmpty()) {
                            isEmptyHoliday = false
                        }
                    }
                }

                // View changes must run on the main thread. requireView throws if the view is gone
                // before the request returns.
                withContext(Dispatchers.Main) {
                    if (isEmptyHoliday) {
                        requireView().findViewById<ImageView>(R.id.icon_holiday).visibility = View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.icon_holiday).visibility = View.VISIBLE
                        // Caches the decoded resource on disk, so later loads of the bag image
                        // skip decoding.
                        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        Glide.with(requireView().findViewById<ImageView>(R.id.icon_holiday))
                                .load(R.drawable.welfare_bag)
                                .apply(options)
                                .into(requireView().findViewById<ImageView>(R.id.icon_holiday))
                    }
                }

            } catch (e: Exception) {
                // On any failure, including a failed await, the error is only logged and the icon
                // keeps the visibility set in the layout.
                Log.e("ApiClient", Log.getStackTraceString(e))
            }
        }

        // The click listener is set whether or not the icon becomes visible.
        requireView().findViewById<ImageView>(R.id.icon_holiday).setOnClickListener {
            startActivity(BackAbleActivity.newIntent(ImageListFragment::class.java))
        }


        // Uses the preferences get operator with false as the default. A null result throws
        // NullPointerException instead of being treated as logged out.
        val isLogined = App.instance.preferences["app_is_logined", false]
                ?: throw  NullPointerException()

        if (isLogined) {
            requireView().findViewById<RelativeLayout>(R.id.login_in_more_btn).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.login_in_more_btn).visibility = View.VISIBLE

            // Runs 150 ms later on the main looper, so print_more_layout has been laid out before
            // Blurry draws a blurred copy onto it (radius 25, sampled down by 2).
            Handler().postDelayed({
                Blurry.with(context)
                        .radius(25)
                        .sampling(2)
                        .onto(requireView().findViewById<LinearLayout>(R.id.print_more_layout))
            }, 150)

            requireView().findViewById<RelativeLayout>(R.id.login_in_more_btn).setOnClickListener {
                startActivity(Intent(activity, PlatformSelectorActivity::class.java))
                // After the platform selector is started, this screen is closed through finish, so
                // going back does not return to the blurred menu.
                finish()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Replaces any earlier listener on the shared QYAPI instance, so only the latest resumed
        // screen gets state callbacks.
        QYAPI.getInstance().setBluetoothDeviceStateListener(object : QYAPI.BluetoothDeviceStateListener {
            override fun onBluetoothStateChanged(state: Int) {
                // Callbacks can arrive after detach; without this check the UI updates below would
                // touch a missing view.
                if (!isAdded) {
                    return
                }
                launchOnUI {
                    Log.i(QYAPI.TAG, "=====================Bluetooth State=========================")
                    var flag = ""
                    // CONNECTED sets the connected icon without a toast. CONNECTED_ERROR and
                    // DISCONNECTED set the unconnected icon with a toast. Discovery states only
                    // log, and any other state logs an empty flag.
                    if (state == BluetoothDeviceState.CONNECTED) {
                        flag = "CONNECTED"
                        showConnectIcon(true, false)
                    } else if (state == BluetoothDeviceState.CONNECTED_ERROR) {
                        flag = "CONNECTED_ERROR"
                        showConnectIcon(false, true)
                    } else if (state == BluetoothDeviceState.DISCONNECTED) {
                        flag = "DISCONNECTED"
                        showConnectIcon(false, true)
                    } else if (state == BluetoothDeviceState.DISCOVERY_FINISHED) {
                        flag = "DISCOVERY_FINISHED"
                    } else if (state == BluetoothDeviceState.DISCOVERY_STARTED) {
                        flag = "DISCOVERY_STARTED"
                    }
                    Log.i(QYAPI.TAG, "" + flag)
                    Log.i(QYAPI.TAG, "=====================End=========================")
                }
            }
        })

        // Syncs the icon right away on resume, because the polling loop waits 10 seconds and no
        // event may come.
        if (QYAPI.getInstance().connectedDevice != null) {
            showConnectIcon(true, false)
        } else {
            showConnectIcon(false, false)
        }

    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener here pairs with the registration in onResume.
        QYAPI.getInstance().setBluetoothDeviceStateListener(null)
    }


    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch runs. Each branch opens its fragment class
        // inside BackAbleActivity.
        when (v?.id) {
            R.id.tv_tool_box -> {
                startActivity(BackAbleActivity.newIntent(ToolsFragment::class.java))
            }
            R.id.tv_model_market -> {
                startActivity(BackAbleActivity.newIntent(TemplateBazaarFragment::class.java))
            }
            R.id.tv_print -> {
                startActivity(BackAbleActivity.newIntent(DevicesFragment::class.java))
            }
            R.id.tv_picture_print -> {
                // Uses the photopicker library's check. When storage is not granted, it returns
                // without opening the editor.
                if (!me.iwf.photopicker.utils.PermissionsUtils.checkWriteStoragePermission(this)) return
                startActivity(BackAbleActivity.newIntent(PhotoEditerFragment::class.java))
            }
            R.id.tv_web_page_print -> {
                startActivity(BackAbleActivity.newIntent(WebFragment::class.java))
            }
            R.id.tv_type_small_text -> {
                startActivity(BackAbleActivity.newIntent(SmallTextFragment::class.java))
            }
            R.id.tv_today_distany -> {
                startActivity(BackAbleActivity.newIntent(LuckyFragment::class.java))
            }
            R.id.edit_paper_strips -> {
                startActivity(BackAbleActivity.newIntent(StickerFragment::class.java))
            }
            R.id.wrong_subject_book -> {
                startActivity(BackAbleActivity.newIntent(WrongBookFragment::class.java))
            }
            R.id.word_printing -> {
                startActivity(BackAbleActivity.newIntent(WordListFragment::class.java))
            }

        }
    }


    /**
     * Swaps the left compound drawable and the text of the print button. A toast only shows when
     * the state is not connected and needToast is true. It needs a live view, because requireView
     * throws otherwise.
     */
    fun showConnectIcon(isConnect: Boolean, needToast: Boolean) {
        if (isConnect) {
            val drawable = resources.getDrawable(R.mipmap.connected)
            requireView().findViewById<TextView>(R.id.tv_print).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tv_print).text = resources.getString(R.string.print_connected)
        } else {
            val drawable = resources.getDrawable(R.mipmap.unconnected)
            requireView().findViewById<TextView>(R.id.tv_print).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tv_print).text = resources.getString(R.string.print_unconnected)
            if (needToast) {
                Toast.makeText(context, R.string.device_delect_success, Toast.LENGTH_SHORT).show()
            }

        }

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 opens the photo editor once all permissions are granted, and otherwise
        // shows a long toast pointing to the app's permission settings.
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

    companion object {

        /**
         * Must match the literal 546 passed in onViewCreated, or that request's result falls
         * through every branch.
         */
        private const val REQUEST_CODE_FIRST_WRITER = 546
    }

}
