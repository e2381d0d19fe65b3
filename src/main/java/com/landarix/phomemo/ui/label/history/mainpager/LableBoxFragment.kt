/*
 * Shows label groups fetched from the server as tabs of a ViewPager, one GeneralFragment per
 * group, with a top bar for going back, opening history, creating a label and switching display
 * mode. onViewCreated sets up the window and pager, wires the buttons and registers a connectivity
 * receiver, then loads data only when a network is present. The fragments and mTabList lists are
 * shared with BaseFragmentAdapter and refilled together on each load. An empty-state layout covers
 * offline and server-error cases, and the connectivity receiver reloads once the network returns
 * after an offline state.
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
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.label.history.adapter.BaseFragmentAdapter
import com.landarix.phomemo.ui.label.history.box.BoxFragment
import com.landarix.phomemo.ui.label.history.model.LabelGroup
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.disklrucache.DiskCacheManager
import com.landarix.umeng.Umeng

import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

class LableBoxFragment : BaseFragment() {
    /**
     * Current display mode passed to every GeneralFragment. It starts true, and each tap on
     * iv_change flips it and swaps the icon.
     */
    var showChange = true
    private lateinit var tourGuideEncyclopedias: TourGuide
    private var labelModel: LabelGroup? = null
    private var mNetBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Set to false only when an offline state is shown. The connectivity receiver reloads data
     * only while this is false, so a reconnect does not trigger a second load after a successful
     * one.
     */
    private var isNetworkAvailable = true
    /**
     * Filled in the same order as mTabList by initData, so tab title i belongs to fragment i. Only
     * GeneralFragment instances are ever added, which the cast in the switch listener relies on.
     */
    private val fragments = mutableListOf<Fragment>()
    private val mTabList = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListen()
        registerNetworkReceiver()
        // Checking connectivity before any request shows the offline page at once instead of
        // waiting for a request to fail.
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
        // On API M and above the status bar turns white with dark icons. Below that it gets a
        // faint dark tint, since light icons are not available there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            //和沉浸式状态栏混合使用，状态栏变半透明效果
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity!!.window.statusBarColor = Color.argb(15, 0, 0, 0)

            // The system status bar height is read by resource name. When the resource is missing
            // the margin falls back to 0.
            val resourceId = activity!!.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) {
                activity!!.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            val relativeLayout = view!!.findViewById<RelativeLayout>(R.id.rl_root)
            // The cast assumes rl_root sits in a FrameLayout. The margin moves the content below
            // the status bar.
            val layoutParams = relativeLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = statusBarHeight
        }
        // Tabs are bound once without auto refresh, the adapter is attached, and then they are
        // bound again with the default auto refresh. This lets tab titles follow
        // notifyDataSetChanged when initData refills the lists.
        view!!.findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.mViewPager), false)
        view!!.findViewById<ViewPager>(R.id.mViewPager).adapter = BaseFragmentAdapter(childFragmentManager, fragments, mTabList)
        view!!.findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.mViewPager))
        //判断是否首次进入
        if (!App.instance.preferences.getBoolean("LABEL_LIST_FIRST", false)) {
            initGuide3()
        }
    }

    private fun setListen() {
        view!!.findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            activity!!.finish()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_history).setOnClickListener {
            startActivity(BackAbleActivity.newIntent(BoxFragment::class.java))
        }
        view!!.findViewById<LinearLayout>(R.id.ll_newlabel).setOnClickListener {
            // Only the analytics event name depends on MACHINE_TYPE (default 2). Both branches
            // then open the label editor.
            if (App.instance.preferences.getInt("MACHINE_TYPE", 2) == 4)
            {
                Umeng.onEvent(requireContext(), "ac_homePageP1000_new") }else{
                //不是 P1000
                Umeng.onEvent(requireContext(), "ac_labelBox_new")
            }
            context?.let { LabelEditActivity.start(it) }
        }
        view!!.findViewById<ImageView>(R.id.iv_change).setOnClickListener {
            Umeng.onEvent(requireContext(), "ac_labelBox_switch")
            when (showChange) {
                true -> {
                    showChange = false
                    view!!.findViewById<ImageView>(R.id.iv_change).setImageResource(R.mipmap.boxicon)
                }
                false -> {
                    showChange = true
                    view!!.findViewById<ImageView>(R.id.iv_change).setImageResource(R.mipmap.boxlist)
                }
            }
            // Each page receives the new mode directly. Pages added later start from whatever
            // GeneralFragment.getInstance sets, not from showChange.
            for (fragment in fragments) {
                (fragment as GeneralFragment).changeShow(showChange)
            }
        }
        view!!.findViewById<TextView>(R.id.tv_reconnect).setOnClickListener {
            // Retrying while still offline shows the offline page again and opens system settings.
            // When online, it reloads.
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
        ProgressUtils.show(context!!)
        // The callback is bound to this fragment through doRequest. The progress dialog shown just
        // above is closed in onComplete.
        ApiClient.doRequest(this, ApiClient.apiService.getLebelList("Q003"), object : ApiClient.RequestCallBack<List<LabelGroup>>(requireContext()) {
            override fun onSuccess(responseBody: List<LabelGroup>?) {
                // A null or empty list counts as a failure and shows the server-error page. Any
                // non-empty list clears and rebuilds both lists before the adapter is notified.
                if (responseBody != null && responseBody.size > 0) {
                    view!!.findViewById<RelativeLayout>(R.id.layout_empty).visibility = View.GONE
                    mTabList.clear()
                    fragments.clear()
                    labelModel = responseBody[0]
                    for (model in responseBody) {
                        mTabList.add(model.labelGroupName)
                        fragments.add(GeneralFragment.getInstance(1, model.labelList))
                    }
                    // The adapter holds the same list objects that were just refilled, so
                    // notifying it is enough to rebuild pages and tab titles.
                    view!!.findViewById<ViewPager>(R.id.mViewPager).adapter!!.notifyDataSetChanged()
                }else{
                    onFail(0,"")
                }
            }

            override fun onFail(statusCode: Int, message: String) {
                // All failure paths share one empty-state page, whether a bad status or an
                // exception.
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

    private fun noInternet() {
        view!!.findViewById<RelativeLayout>(R.id.layout_empty).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.iv_search).setImageDrawable(resources.getDrawable(R.mipmap.network_error))
        view!!.findViewById<TextView>(R.id.tv_retry).text = this.getString(R.string.Key_FailToConnect)
    }

    private fun serverError() {
        view!!.findViewById<RelativeLayout>(R.id.layout_empty).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.iv_search).setImageDrawable(resources.getDrawable(R.mipmap.server_error))
        view!!.findViewById<TextView>(R.id.tv_retry).text = this.getString(R.string.Key_ServerError)
        // Unlike noInternet, this hides the reconnect link, so the server-error page offers no
        // retry button.
        view!!.findViewById<TextView>(R.id.tv_reconnect).visibility = View.GONE
    }

    private fun registerNetworkReceiver() {
        // The guard keeps a recreated view from registering a second receiver. The one receiver
        // lives until onDestroy.
        if (mNetBroadcastReceiver != null) return
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        mNetBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                    if (NetworkUtils.isConnected()) {
                        // Example: start offline, so isNetworkAvailable becomes false. When a
                        // CONNECTIVITY_CHANGE arrives with a connection, the flag turns true and
                        // initData runs once. Later change broadcasts while online do nothing.
                        if (!isNetworkAvailable) {
                            isNetworkAvailable = true
                            initData()
                        }
                    }
                }
            }
        }
        context?.registerReceiver(mNetBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        // Unregistering happens in onDestroy, not onDestroyView, to match the single registration
        // kept by the guard in registerNetworkReceiver.
        context?.unregisterReceiver(mNetBroadcastReceiver)
        super.onDestroy()
    }

    private fun initGuide3() {
        // The guide highlights the mode switch button with a rounded frame. Clicks through the
        // hole are blocked, so the user must tap the overlay to dismiss it.
        val guide = TourGuide.create(activity!!) {
            technique = TourGuide.Technique.CLICK
            toolTip {
                shadow { false }
                /**加载自定义布局**/
                val customView = LayoutInflater.from(context).inflate(R.layout.tips_view2, null)
                setCustomView(customView as ViewGroup)
                gravity { Gravity.BOTTOM }
                /** 文字提示**/
                setText(getString(R.string.Key_GuideSwitchListMode))
            }
            overlay {
                disableClick { true }
                disableClickThroughHole { true }//不穿透
                style { Overlay.Style.ROUNDED_RECTANGLE }
                frameBackgroundResource { R.drawable.frame }
                topRightDrawable { R.mipmap.top_right }
                bottomLeftDrawable { R.mipmap.bottom_left }
                onClickListener {
                    object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            tourGuideEncyclopedias.cleanUp()
                            // Dismissing the guide removes it and records that it was seen, so
                            // initView skips it from then on.
                            App.instance.preferences.put("LABEL_LIST_FIRST", true)
                        }
                    }
                }
            }
        }
        // The returned handle is stored so the overlay click listener can clean up this guide.
        tourGuideEncyclopedias = guide.playOn(view!!.findViewById<ImageView>(R.id.iv_change))
    }

    override fun onDestroyView() {
        // The disk cache is closed only when DiskCacheManager reports one was created. A manager
        // with the same name is built just to close it.
        if (DiskCacheManager.isCreat()){
        val diskCacheManager = DiskCacheManager(activity, "FileCashName")
        diskCacheManager.closeCash()}
        super.onDestroyView()
    }
}
