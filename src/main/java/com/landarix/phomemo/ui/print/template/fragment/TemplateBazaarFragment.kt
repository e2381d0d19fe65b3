/*
 * Shows a template screen where five category pages sit in a scrollable tab strip over a view
 * pager, and loads the template group list from the server so those pages can use it. The view is
 * set up in a fixed order: tab titles and page fragments are built, the adapter is attached, and
 * then the tab strip is bound to the pager. The request result is stored in groupData and posted
 * on RxBus for pages to pick up. When the network is lost, a placeholder page is shown, and a
 * connectivity broadcast receiver repeats the request once the connection comes back.
 */
package com.landarix.phomemo.ui.print.template.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.api.responder.TemplateGroup
import com.landarix.phomemo.defaultpage.DefaultPager
import com.landarix.phomemo.model.GetTemplateDateEvent
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.RxBus

import kotlinx.android.synthetic.main.fragment_template_bazaar.*
import kotlinx.android.synthetic.main.fragment_template_bazaar.view.*
import kotlinx.coroutines.Deferred

class TemplateBazaarFragment : BaseFragment() {
    private lateinit var defaultPager: DefaultPager
    /**
     * Holds the in-flight request so onDestroy can cancel it and the catch block can tell
     * cancellation apart from a real failure.
     */
    private var mDeferred: Deferred<*>? = null
    private var mNetBroadcastReceiver: BroadcastReceiver? = null
    private var titleTv: TextView? = null
    /**
     * Set to false only when a request starts while offline, and back to true by the receiver, so
     * a reconnect triggers at most one new request.
     */
    private var isNetworkAvailable = true
    private val REGISTER_CONNECTIVITY = "android.net.conn.CONNECTIVITY_CHANGE"
    private val MOVABLE_COUNT = 4
    private val tabCount = 4

    /**
     * Index i of tabs names the page at index i of fragments, and initTabLayout relies on that
     * match.
     */
    private var tabs: MutableList<String>? = ArrayList()
    var fragments: MutableList<BaseFragment>? = ArrayList()
    private var groupData: List<TemplateGroup>? = (ArrayList())

    companion object {
        fun newInstance(): TemplateBazaarFragment {
            return TemplateBazaarFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_template_bazaar, container, false)
    }

    /**
     * initView must run before requestGroupData, because it assigns the lateinit defaultPager that
     * the request path uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        registerNetworkReceiver()
        requestGroupData()
    }

    private fun initView(view: View) {
        // 返回键
        view.ivBack.setOnClickListener { finish() }
        titleTv = view.title
        titleTv!!.setText(R.string.Key_Templates)

        initDatas()
        // The adapter must be set before initTabLayout, because setupWithViewPager creates one tab
        // per adapter page.
        initViewPager()
        initTabLayout()

        defaultPager = DefaultPager(rl_content)
    }

    private fun initTabLayout() {
        //initial tabs
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE) //设置tab模式
        tab_layout.setSelectedTabIndicatorColor(resources.getColor(R.color.pink))

        tab_layout.setupWithViewPager(view_pager)
        // The adapter gives no page titles, so each tab's text comes from this custom view,
        // matched to the pages by index.
        for (i in tabs!!.indices) {
            val tabAt = tab_layout.getTabAt(i)
            val view = LayoutInflater.from(context)
                //设置第二个参数为父视图对象
                .inflate(R.layout.item_tabview_main, tab_layout, false) as TextView
            view.setText(tabs?.get(i))
            tabAt?.setCustomView(view)
        }
    }

    private fun initViewPager() {
        //initial viewPager
        view_pager.setAdapter(MyPagerAdapter())
    }

    //tab titles and fragments
    private fun initDatas() {
        // Clearing first keeps the lists from growing on each view rebuild, because both lists
        // outlive the view.
        tabs?.clear()
        fragments?.clear()
        tabs?.add(getString(R.string.Key_Fun))
        tabs?.add(getString(R.string.Key_ToDoList))
        tabs?.add(getString(R.string.Key_Frame))
        tabs?.add(getString(R.string.Key_Schedule))
        tabs?.add(getString(R.string.Key_Card))
        for (i in tabs!!.indices) {
            when (i) {
                0 -> {
                    fragments!!.add(TabTemplateFragment.newInstance(getString(R.string.Key_Fun)))
                }
                1 -> {
                    fragments!!.add(TabTemplateFragment.newInstance(getString(R.string.Key_ToDoList)))
                }
                2 -> {
                    fragments!!.add(TabTemplateFragment.newInstance(getString(R.string.Key_Frame)))
                }
                3 -> {
                    fragments!!.add(TabTemplateFragment.newInstance(getString(R.string.Key_Schedule)))

                }
                // The last tab is the only one that is not a TabTemplateFragment and takes no
                // title argument.
                4 -> {
                    fragments!!.add(CallingCardFragment.newInstance())
                }
            }
        }
    }

    private fun requestGroupData() {
        // Going offline only shows the placeholder and records the loss; the request below is
        // still sent either way.
        if (!NetworkUtils.isConnected()) {
            isNetworkAvailable = false;
            defaultPager.showNetworkLoss()
        } else {
            tab_layout.visibility = View.VISIBLE
            view_pager.visibility = View.VISIBLE
        }

        launchOnIO {
            try {
                val templateGroup = ApiClient.apiService.getTemplateGroup()
                mDeferred = templateGroup;
                val result: Result<List<TemplateGroup>> = templateGroup.await()
                launchOnUI {
                    if (result.status == Result.SUCCESS) {
                        tab_layout.visibility = View.VISIBLE
                        view_pager.visibility = View.VISIBLE
                        groupData = result.data
                        // A blank TemplateGroup is appended after the server's groups, so a list
                        // of three groups becomes four in groupData and in the posted event.
                        groupData = groupData?.plus(TemplateGroup())
                        RxBus.getInstance().post(GetTemplateDateEvent(groupData!!));
                        defaultPager.hide()
                    } else {
                        defaultPager.showNetworkLoss()
                    }
                }
            } catch (e: Exception) {
                // A cancelled request, as set up in onDestroy, ends here without touching the UI.
                if ((mDeferred as Deferred<*>).isCancelled) return@launchOnIO
                launchOnUI {
                    defaultPager.showNetworkLoss()
                }
            }

        }

    }

    /**
     * Returns an empty list until a request succeeds, and after that returns the server groups
     * plus the appended blank one.
     */
    fun getDate(): List<TemplateGroup>? {
        return groupData
    }

    /**
     * 注册网络监听广播
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter();
        filter.addAction(REGISTER_CONNECTIVITY);

        mNetBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == REGISTER_CONNECTIVITY) {
                    // After a reconnect, isNetworkAvailable is set back to true before requesting,
                    // so later broadcasts while online do nothing.
                    if (NetworkUtils.isConnected() && !isNetworkAvailable) {
                        isNetworkAvailable = true;
                        requestGroupData()
                    }
                }
            }
        }
        context?.registerReceiver(mNetBroadcastReceiver, filter)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in registerNetworkReceiver, which runs again in onViewCreated.
        mNetBroadcastReceiver?.let { context?.unregisterReceiver(it) }
        // Clearing the field makes the unregister in onDestroy a no-op when onDestroyView has
        // already run, which stops the receiver from being unregistered twice.
        mNetBroadcastReceiver = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling makes await throw, and that path is filtered out by the isCancelled check in
        // requestGroupData.
        if (mDeferred != null && mDeferred!!.isActive)
            mDeferred?.cancel()
        mNetBroadcastReceiver?.let { context?.unregisterReceiver(it) }
    }

    interface OnItemSelected {
        fun onTypeSelected(type: Int)
    }

    /**
     * Gives every item a left and bottom gap of space pixels, while the top and right offsets stay
     * zero.
     */
    inner class SpacesItemDecoration constructor(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            //item 左右间隔
            outRect.left = space
            //item 上下间隔
            outRect.bottom = space
        }
    }

    /**
     * Uses childFragmentManager so the pages are nested in this fragment, and each position is
     * read straight from the fragments list.
     */
    inner class MyPagerAdapter :
        FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return fragments!![position]
        }

        override fun getCount(): Int {
            return fragments!!.size
        }
    }
}
