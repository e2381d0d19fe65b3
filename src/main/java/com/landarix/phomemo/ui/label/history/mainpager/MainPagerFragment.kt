/*
 * Shows the server's label groups as tabs in a ViewPager, with one GeneralFragment per group over
 * that group's labels. On view creation it styles the status bar, binds the tab layout to the
 * pager and registers a connectivity receiver. It then either shows the no-network panel or loads
 * the data. initData fetches on a background thread, then on the main thread refills the fragments
 * and mTabList lists that the adapter holds and notifies the adapter. The retry button and the
 * receiver both call initData again once the network is back, and a one-time guide points at the
 * layout toggle until a preference flag is saved.
 */
package com.landarix.phomemo.ui.label.history.mainpager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.blankj.utilcode.util.NetworkUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.label.history.adapter.BaseFragmentAdapter
import com.landarix.phomemo.ui.label.history.box.BoxFragment
import com.landarix.phomemo.ui.label.history.model.LabelGroup
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.utils.disklrucache.DiskCacheManager

import kotlinx.android.synthetic.main.fragment_pager.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

class MainPagerFragment : BaseFragment() {
    /**
     * First group of the last successful response.
     */
    private var labelModel: LabelGroup? = null
    private var mNetBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Set to false only after a failed connectivity check, so the receiver reloads once when the
     * connection returns rather than on every broadcast.
     */
    private var isNetworkAvailable: Boolean = true
    /**
     * fragments and mTabList are handed by reference to the adapter in initView, and initData
     * changes them in place, so they must stay the same list instances.
     */
    private val fragments = ArrayList<Fragment>()
    private val mTabList = ArrayList<String>()
    /**
     * Assigned by initGuide3 from playOn, and read by the overlay's click listener, which can only
     * fire after that assignment.
     */
    private lateinit var tourGuideEncyclopedias: TourGuide

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before initData, because it installs the adapter that initData later
        // reaches through mViewPager.adapter!!.
        initView()
        setListen()
        registerNetworkReceiver()
        if (!NetworkUtils.isConnected()) {
            isNetworkAvailable = false
            noInternet()
        } else {
            initData()
        }
    }

    private fun initView() {
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity!!.window.statusBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, the light status bar flag gives dark icons against the white bar.
            activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            val window = activity!!.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // No light status bar icons here, so use a faint translucent bar instead
            window.statusBarColor = 0x0F000000
            val res = activity!!.resources
            // The status bar height is looked up from the platform dimen, and statusBarHeight
            // stays 0 when the lookup finds nothing.
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            var statusBarHeight = 0
            if (resourceId > 0) {
                statusBarHeight = res.getDimensionPixelSize(resourceId)
            }
            // Pushes rl_root below the status bar on older versions. The cast requires rl_root's
            // parent to be a FrameLayout.
            val lp = rl_root.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = statusBarHeight
        }
        mTabLayout.setupWithViewPager(mViewPager, false)
        mViewPager.adapter = BaseFragmentAdapter(childFragmentManager, fragments, mTabList)
        // The one-argument call turns on auto refresh, so the tabs are rebuilt when initData calls
        // notifyDataSetChanged.
        mTabLayout.setupWithViewPager(mViewPager)

        // The guide keeps showing until LABEL_LIST_FIRST is saved as true, which happens in the
        // overlay's click listener.
        val show = App.instance.preferences.getBoolean("LABEL_LIST_FIRST", false)
        if (!show) {
            initGuide3()
        }
    }

    private fun setListen() {
        tv_back.setOnClickListener {
            activity!!.finish()
        }

        ll_history.setOnClickListener {
            startActivity(BackAbleActivity.newIntent(BoxFragment::class.java))
        }

        ll_newlabel.setOnClickListener {
            context?.let { LabelEditActivity.start(it) }
        }
        // Flips showChange (boxlist icon when true, boxicon when false) and pushes it to every
        // tab. The cast holds because initData only adds GeneralFragment instances.
        iv_change.setOnClickListener {
            if (showChange) {
                showChange = false
                iv_change.setImageResource(R.mipmap.boxicon)
            } else {
                showChange = true
                iv_change.setImageResource(R.mipmap.boxlist)
            }
            for (f in fragments) {
                (f as GeneralFragment).changeShow(showChange)
            }
        }

        // While still offline, this shows the error panel and opens the system settings. Otherwise
        // it reloads.
        tv_reconnect.setOnClickListener {
            if (!NetworkUtils.isConnected()) {
                isNetworkAvailable = false
                noInternet()
                startActivity(Intent(Settings.ACTION_SETTINGS))
            } else {
                initData()
            }
        }

    }

    private fun initData() {
        launchOnIO {
            try {
                // blockingFirst holds this background thread until the first emission, and any
                // error it throws lands in the catch below.
                val result = ApiClient.apiService.getLebelList("Q003").blockingFirst()
                withContext(Dispatchers.Main) {
                    if (result.status == Result.SUCCESS) {
                        layout_empty.visibility = View.GONE
                        // Both lists are cleared before refilling so a reload does not add
                        // duplicate tabs. For example, groups A and B give tabs A and B and two
                        // fragments, in response order.
                        mTabList.clear()
                        fragments.clear()
                        labelModel = result.data?.get(0)
                        // A null data list throws here, and the catch turns that into the server
                        // error panel.
                        result.data!!.forEach { value ->
                            mTabList.add(value.labelGroupName)
                            Log.e("XYZ:value.labelGroupName:", value.labelGroupName)
                            fragments.add(GeneralFragment.getInstance(1, value.labelList))
                        }

                        // Called only after both lists are refilled, so titles and pages stay
                        // paired by index.
                        mViewPager.adapter!!.notifyDataSetChanged()
                    } else {
                        serverError()
                    }
                }
            } catch (e: Exception) {
                // Any failure, whether network or parsing, ends in the server error panel on the
                // main thread.
                withContext(Dispatchers.Main) {
                    serverError()
                }
            }
        }
    }

    private fun noInternet() {
        layout_empty.visibility = View.VISIBLE
        iv_search.setImageDrawable(resources.getDrawable(R.mipmap.network_error))
        tv_retry.text = getString(R.string.the_network_request_fails)
    }

    private fun serverError() {
        layout_empty.visibility = View.VISIBLE
        iv_search.setImageDrawable(resources.getDrawable(R.mipmap.server_error))
        tv_retry.text = getString(R.string.server_error)
        // noInternet never sets tv_reconnect's visibility, so once it is hidden here it stays
        // hidden.
        tv_reconnect.visibility = View.GONE
    }

    /**
     * Starts true and is shared by all tabs through changeShow.
     */
    var showChange = true
    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
        // Drops any receiver already registered before replacing it, so a repeat call leaves only
        // one registered.
        mNetBroadcastReceiver?.let { context?.unregisterReceiver(it) }
        mNetBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == android.net.ConnectivityManager.CONNECTIVITY_ACTION) {
                    if (NetworkUtils.isConnected()) {
                        // Reloads only on a change from offline to online, not on every
                        // connectivity broadcast.
                        if (!this@MainPagerFragment.isNetworkAvailable) {
                            this@MainPagerFragment.isNetworkAvailable = true
                            initData()
                        }
                    }
                }
            }
        }
        context?.registerReceiver(mNetBroadcastReceiver, filter)
    }

    override fun onDestroy() {
        // Pairs with the registration done in onViewCreated.
        context?.unregisterReceiver(mNetBroadcastReceiver)
        super.onDestroy()
    }

    private fun initGuide3() {
        // The overlay blocks clicks, including clicks through the hole, so the guide's click
        // listener is the way to dismiss it.
        val guide = TourGuide.create(activity!!) {
            setTechnique(TourGuide.Technique.CLICK)
            toolTip {
                shadow { false }
                customView = LayoutInflater.from(context).inflate(R.layout.tips_view2, null) as ViewGroup
                gravity { Gravity.BOTTOM }
                val text = getString(R.string.click_change_list)
                setText(text)
            }
            overlay {
                disableClick { true }
                disableClickThroughHole { true }
                style { Overlay.Style.ROUNDED_RECTANGLE }
                frameBackgroundResource { R.drawable.frame }
                topRightDrawable { R.mipmap.top_right }
                bottomLeftDrawable { R.mipmap.bottom_left }

                onClickListener {
                    View.OnClickListener {
                        // Removes the overlay and saves the flag so the guide does not appear
                        // again.
                        tourGuideEncyclopedias.cleanUp()
                        App.instance.preferences.put("LABEL_LIST_FIRST", true)
                    }
                }
            }
        }
        // Anchors the guide on the layout toggle and keeps the handle that the click listener
        // cleans up.
        tourGuideEncyclopedias = guide.playOn(iv_change)

    }

    override fun onDestroyView() {
        // Closes the disk cache only if one has been created.
        if (DiskCacheManager.isCreat()) {
            DiskCacheManager(activity as Context?, "FileCashName").closeCash()
        }
        super.onDestroyView()
    }
}
