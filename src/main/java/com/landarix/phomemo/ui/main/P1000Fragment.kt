/*
 * Builds a tabbed pager of label groups and wires up tab styling, the tab bar's elevation and a
 * new-label button. onViewCreated turns datas into parallel lists of tab names and
 * NewGeneralFragment pages, hands them to a BaseFragmentAdapter and links the TabLayout to the
 * ViewPager. It then replaces each tab with an inflated TextView that is large and bold when
 * selected. A sticky RecyTopEvent sets the tab bar's elevation.
 */
package com.landarix.phomemo.ui.main

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.landarix.phomemo.R
import com.landarix.phomemo.event.RecyTopEvent
import com.landarix.phomemo.ui.label.history.adapter.BaseFragmentAdapter
import com.landarix.phomemo.ui.label.history.mainpager.NewGeneralFragment
import com.landarix.phomemo.ui.label.history.model.LabelGroup
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.utils.RxBus

/**
 * One tab and one NewGeneralFragment page per LabelGroup. The first tab starts out styled
 * as selected.
 */
class P1000Fragment : Fragment() {

    private val fragments: MutableList<Fragment> = ArrayList()
    private val mTabList = java.util.ArrayList<String?>() // tab名的列表
    /**
     * Set only by getInstance and not stored in arguments, so an instance recreated by the system
     * sees null here and builds no pages.
     */
    var datas: List<LabelGroup>? = null
    var showChange: Boolean = true

    companion object {
        fun getInstance(datas: List<LabelGroup>): P1000Fragment {
            val p1000Fragment = P1000Fragment()
            val bundle = Bundle()
            p1000Fragment.arguments = bundle
            p1000Fragment.datas = datas
            return p1000Fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_p1000, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        datas?.let { list ->
            mTabList.clear()
            fragments.clear()
            list.forEach { netLabel ->
                mTabList.add(netLabel.labelGroupName)
                // Index i of mTabList names page i of fragments, so the two lists must stay in
                // step.
                fragments.add(NewGeneralFragment.getInstance(netLabel.labelList))
            }
            // This first link is made before the pager has an adapter. The second call below,
            // after the adapter is set, creates the tabs from the adapter's pages.
            requireView().findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(
                requireView().findViewById(R.id.mViewPager),
                false
            )
            // 创建adapter
            requireView().findViewById<ViewPager>(R.id.mViewPager).adapter = BaseFragmentAdapter(
                childFragmentManager,
                fragments,
                mTabList.map { it.orEmpty() }
            )
            // 与ViewPager绑定
            requireView().findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(requireView().findViewById(R.id.mViewPager))
            (requireView().findViewById(R.id.mViewPager) as ViewPager).adapter!!.notifyDataSetChanged()
        }

        val layout: TabLayout = requireView().findViewById(R.id.mTabLayout)
        // Runs after the tabs exist. With two groups, tab 0 gets the 18-size dark bold style and
        // tab 1 the 14-size grey plain one, matching the first page shown.
        for (i in 0 until layout.tabCount) {
            val tab = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(i)
            val tabView = LayoutInflater.from(activity!!).inflate(
                R.layout.layout_tab,
                null
            )
            tab!!.customView = tabView
            if (i == 0) {
                val image = tabView as TextView
                image.setTextSize(18f)
                image.setTextColor(0xFF383F4D.toInt())
                val viewGoods = image.getPaint()
                viewGoods.isFakeBoldText = true
            } else {
                val image = tabView as TextView
                image.setTextSize(14f)
                image.setTextColor(0xFF9DA4B3.toInt())
                val viewGoods = image.getPaint()
                viewGoods.isFakeBoldText = false
            }
            val title = tabView as TextView
            // The custom view replaces the default tab view, so the title that setupWithViewPager
            // gave the tab is copied into it here.
            title.text = tab.text
        }
        // Keeps the styling in step as the user switches tabs, using the same sizes, colors and
        // boldness as the initial pass above.
        requireView().findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val image = tab.customView!! as TextView
                image.setTextSize(18f)
                image.setTextColor(0xFF383F4D.toInt())
                val viewGoods = image.getPaint()
                viewGoods.isFakeBoldText = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val image = tab!!.customView!! as TextView
                image.setTextSize(14f)
                image.setTextColor(0xFF9DA4B3.toInt())
                val viewGoods = image.getPaint()
                viewGoods.isFakeBoldText = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        requireView().findViewById<Button>(R.id.btn_new_tag).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                    LabelEditActivity.start(activity!!)
            }

        })
        // Sets the tab bar's shadow: a true flag gives elevation 2 and false removes it. The
        // stored sticky event is then removed so it is not delivered again.
        RxBus.getInstance().toObservableSticky(activity, RecyTopEvent::class.java)
            .doOnNext {
                    if (requireView().findViewById<TabLayout>(R.id.mTabLayout) != null) {
                        if (it.flag) {
                            requireView().findViewById<TabLayout>(R.id.mTabLayout).elevation = 2f
                        } else {
                            requireView().findViewById<TabLayout>(R.id.mTabLayout).elevation = 0f
                        }
                    }

                RxBus.getInstance().removeStickyEvent(RecyTopEvent::class.java)
            }.subscribe()

    }
}
