/*
 * Supplies a fixed list of fragments and matching tab titles to a view pager, and removes any
 * fragments it held before from the fragment manager whenever a new list is set.
 */
package com.landarix.phomemo.ui.label.history.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BaseFragmentAdapter(
    fm: FragmentManager,
    fragmentList: List<Fragment>,
    titleList: List<String>
)  : FragmentStatePagerAdapter(fm) {
    private var mTitles: List<String>? = null
    private var fragmentList: List<Fragment>? = ArrayList()

    init {
        setFragment(fm,fragmentList,titleList)

    }

    /**
     * The removal is committed and then executed at once, so the old fragments are out of the
     * manager before the new list replaces them and the pager is told to refresh.
     */
    private fun setFragment(fragmentManager: FragmentManager,fragmentList:List<Fragment>,titles:List<String>) {
        mTitles = titles
        if (this.fragmentList != null) {
            val ft = fragmentManager.beginTransaction()
            this.fragmentList?.forEach{ ft.remove(it) }

            ft.commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int)   =  mTitles?.get(position)?:""


    /**
     * The same position indexes both the titles and the fragments, so the two lists are expected
     * in the same order.
     */
    override fun getItem(position: Int) = fragmentList!![position]

    override fun getCount() = fragmentList!!.size

}
