/*
 * Hosts a tab bar and view pager of label history lists and keeps a manage-mode flag that it
 * pushes to every child history list. Requests to enable or quit manage mode go to the host
 * activity or the parent fragment, whichever implements LabelHistoryListParent. Switching pages
 * first asks that host to quit manage mode and then refreshes the list that was selected.
 */
package com.landarix.phomemo.ui.label.history

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.label.LabelHistoryListParent
import com.landarix.phomemo.ui.label.history.adapter.LabelHistoryListFragmentAdapter
import kotlinx.android.synthetic.main.fragment_label_box_history.*

class LabelBoxHistoryFragment : BaseFragment(){

    // Holds the value last passed to setManageMode; page changes call the host's quitManageMode
    // but do not reset this flag here.
    private var mIsManageMode: Boolean = false
    // Assigned in initView; reading it before onViewCreated throws because it is lateinit.
    private lateinit var mFragmentAdapter: LabelHistoryListFragmentAdapter

    companion object {
        const val TAG = "LabelBoxHistoryFragment"

        fun getInstance() = LabelBoxHistoryFragment()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_label_box_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvent()
    }

    private fun initView() {
        // The indicator is bound after the tabs are linked to the pager, so it follows the same
        // pair.
        tl_history_type.setupWithViewPager(vp_history_list)
        indicator.bindingTo(tl_history_type, vp_history_list)
        mFragmentAdapter = LabelHistoryListFragmentAdapter(context, childFragmentManager)
        vp_history_list.adapter = mFragmentAdapter
    }

    private fun initEvent() {
        vp_history_list.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                quitManageMode()
                // Takes the child at the index equal to the page position; if that child is not a
                // history list, it is left alone.
                val fragment = childFragmentManager.fragments.get(position)
                if (fragment is LabelHistoryListFragment) {
                    fragment.refreshData()
                }
            }
        })

    }

    fun isManageMode() = mIsManageMode

    // Reaches every history list attached to childFragmentManager, not only the visible page.
    fun setManageMode(isManageMode: Boolean) {
        mIsManageMode = isManageMode
        childFragmentManager.fragments.forEach {
            if (it is LabelHistoryListFragment) {
                it.setManageMode(isManageMode)
            }
        }
    }

    // 是否在是保存界面或打印界面
    fun setManageEnable(isSave: Boolean, enable: Boolean) {
        // Forwards the request only when the caller matches the visible tab: isSave with tab 0, or
        // not isSave with tab 1. For example, a print-side call while tab 0 is shown is dropped.
        // The activity is checked before the parent fragment.
        if (activity is LabelHistoryListParent && (isSave && vp_history_list.currentItem == 0
                || !isSave && vp_history_list.currentItem == 1)) {
            (activity as LabelHistoryListParent).setManageEnable(enable)
        }  else if (parentFragment is LabelHistoryListParent && (isSave && vp_history_list.currentItem == 0
                || !isSave && vp_history_list.currentItem == 1)) {
            (parentFragment as LabelHistoryListParent).setManageEnable(enable)
        }
    }

    fun quitManageMode() {
        // The activity takes precedence over the parent fragment; if neither implements the
        // interface, nothing happens.
        if (activity is LabelHistoryListParent) {
            (activity as LabelHistoryListParent).quitManageMode()
        }  else if (parentFragment is LabelHistoryListParent){
            (parentFragment as LabelHistoryListParent).quitManageMode()
        }

    }
}
