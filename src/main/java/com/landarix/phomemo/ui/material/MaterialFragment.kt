/*
 * Shows material groups as tabs over a pager that cannot be swiped, each page a subgroup fragment
 * built from one group's sub list. The group list is restored from the saved bundle when present.
 * Otherwise it is fetched from the API, with a network callback set up first so that a regained
 * connection can retry the fetch. DefaultPager covers the pager with empty or connection-loss
 * states and is hidden once groups exist. The list is written back into the bundle on save, so a
 * recreated fragment skips the request.
 */
package com.landarix.phomemo.ui.material

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.MaterialGroup
import com.landarix.phomemo.defaultpage.DefaultPager
import com.landarix.phomemo.manager.NetworkManager
import com.landarix.phomemo.ui.main.BaseMainPageFragment
import com.landarix.phomemo.ui.main.MainFragment
import com.landarix.phomemo.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_material.*

class MaterialFragment : BaseMainPageFragment() {

    private var mNetworkManager: NetworkManager? = null

    private lateinit var mDefaultPager: DefaultPager

    // Backs the pager adapter: its count, titles and pages are all read from this list, so the
    // list must be filled before notifyDataSetChanged is called.
    private var mGroupList = ArrayList<MaterialGroup>()

    companion object {
        private const val SAVE_GROUP_LIST = "groupList"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_material, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initEvent()
        initData(savedInstanceState)
    }

    private fun initView() {
        // Throws if the parent is not a MainFragment; a height of zero is skipped, so the layout
        // keeps its own title bar height.
        val titleBarHeight = (parentFragment as MainFragment).mTitleBarHeight
        if (titleBarHeight != 0) {
            setTitleBarHeight(titleBarHeight)
        }

        vp_group.setScrollable(false)
        vp_group.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Each position gets a fresh fragment built from that group's sub list.
                return MaterialSubGroupFragment.getInstance(mGroupList[position].subList)
            }

            override fun getCount() = mGroupList.size

            override fun getPageTitle(position: Int): CharSequence? {
                return mGroupList[position].name
            }
        }

        tl_group.setupWithViewPager(vp_group)
        indicator.bindingTo(tl_group, vp_group)

        // Created after the adapter is set, and initData depends on it already existing.
        mDefaultPager = DefaultPager(vp_group)
    }

    private fun initEvent() {

    }

    private fun initNetworkManager() {
        // Any earlier callback is dropped first, so only this manager's callback stays registered.
        mNetworkManager?.unregisterNetworkCallback()
        mNetworkManager = NetworkManager(requireContext())
        mNetworkManager!!.registerNetworkCallback(object : NetworkManager.NetWorkStateCallBack() {
            override fun onAvailable() {
                // The request is posted to the UI thread and skipped once the view is gone,
                // because it touches views and uses viewLifecycleOwner.
                requireActivity().runOnUiThread { if (view != null) requestMaterialGroupList() }
            }
        })
    }

    private fun initData(savedInstanceState: Bundle?) {
        // A non-empty restored list means no request is made and no network callback is
        // registered.
        val oldGroupList = savedInstanceState?.getParcelableArrayList<MaterialGroup>(SAVE_GROUP_LIST)
            ?: arrayListOf()
        mGroupList.addAll(oldGroupList)
        if (mGroupList.isNotEmpty()) {
            vp_group.adapter!!.notifyDataSetChanged()
            mDefaultPager.hide()
        } else {
            initNetworkManager()
            requestMaterialGroupList()
        }
    }

    fun requestMaterialGroupList() {
        // Network callbacks are only re-enabled when the request errors out
        mNetworkManager!!.setCallBackEnable(false)

        ApiClient.doRequest(viewLifecycleOwner, ApiClient.apiService.getMaterialClassification(),
            object : ApiClient.RequestCallBack<List<MaterialGroup>>(requireContext()) {
                // A null body leaves the default pager as it was; an empty list shows the
                // empty-data state instead.
                override fun onSuccess(responseBody: List<MaterialGroup>?) {
                    if (responseBody != null) {
                        mGroupList.addAll(responseBody)
                        if (mGroupList.isNotEmpty()) {
                            vp_group.adapter!!.notifyDataSetChanged()
                            mDefaultPager.hide()
                        } else {
                            mDefaultPager.showEmptyData()
                        }
                    }
                }

                // Shows the connection-loss state and toasts the server's message.
                override fun onFail(statusCode: Int, message: String) {
                    mDefaultPager.showNetworkLoss()
                    ToastUtil.toast(message)
                }

                override fun onError(e: Throwable) {
                    mNetworkManager!!.setCallBackEnable(true)
                    mDefaultPager.showNetworkLoss()
                }
            })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the list lets initData rebuild the tabs after recreation without a request.
        outState.putParcelableArrayList(SAVE_GROUP_LIST, mGroupList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here rather than with the view, so the callback lasts until the fragment is
        // destroyed; the view null check in onAvailable covers the time in between.
        mNetworkManager?.unregisterNetworkCallback()
    }

    override fun setTitleBarHeight(titleBarHeight: Int) {
        // Reassigning layoutParams is what makes the view apply the new height.
        val titleBarLayoutParams = fl_title_bar.layoutParams
        titleBarLayoutParams.height = titleBarHeight
        fl_title_bar.layoutParams = titleBarLayoutParams
    }
}
