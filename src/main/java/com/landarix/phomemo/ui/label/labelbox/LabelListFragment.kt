/*
 * Sets up a vertical RecyclerView with default item animations from fragment_label_list once the
 * base fragment hands over its root view. initData and loadData are empty, and the labelCode
 * argument is not read here, so the list has no adapter.
 */
package com.landarix.phomemo.ui.label.labelbox

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.LazyLoadFragment

class LabelListFragment : LazyLoadFragment() {

    private var mRecyclerView: RecyclerView? = null

    override fun provideContentViewId(): Int = R.layout.fragment_label_list

    override fun initView(rootView: View?) {
        initRecyclerView(rootView)
    }

    private fun initRecyclerView(rootView: View?) {
        // rootView may be null, which leaves mRecyclerView null and skips the setup below.
        mRecyclerView = rootView?.findViewById(R.id.recyclerView)
        mRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
    }

    override fun initData() {

    }

    override fun loadData() {
    }
}
