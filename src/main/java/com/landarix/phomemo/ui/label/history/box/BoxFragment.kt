/*
 * Hosts a two-tab pager of DraftBoxFragment pages, titled with the save-history and print-history
 * strings. The page ids come from the type given to getInstance or, when that is 0, from the
 * stored MACHINE_TYPE preference. initView draws the content under the status bar and pads it by
 * the bar's height, then builds the adapter. setListen makes the back button finish the host
 * activity. type must be set before the view is created, since initView reads it once.
 */
package com.landarix.phomemo.ui.label.history.box

import android.os.Build
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.get
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.label.history.adapter.BaseFragmentAdapter
import com.landarix.phomemo.utils.WindowUtil

import java.util.ArrayList

class BoxFragment : BaseFragment() {

    /**
     * 0 lets the pages follow the stored machine type; any other value hides the back button and
     * forces pages 3 and 4.
     */
    private var type = 0
    private val fragments = mutableListOf<Fragment>()
    private val mTabList = ArrayList<String>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_box, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        setListen()
    }

    private fun initView() {

        // From API 23 the layout is drawn behind the status bar with dark icons; older versions
        // instead draw a status bar background with a fixed translucent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity!!.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            activity!!.window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = 0x0F000000
            }
        }
        val statusBarHeight = WindowUtil.getStatusBarHeight(activity!!)
        requireView().findViewById<FrameLayout>(R.id.fl_layout).setPadding(0, statusBarHeight, 0, 0) //为状态栏留出高度


        // This links the tabs before any adapter exists and turns off auto-refresh; the call after
        // the adapter is set builds the tabs from the adapter's titles.
        requireView().findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.mViewPager), false)
        mTabList.add(getString(R.string.Key_SaveHistory))
        mTabList.add(getString(R.string.Key_PrintHistory))

        // Example: getInstance(1) reaches this branch, so the back button is hidden and pages 3
        // and 4 are shown whatever machine type is stored.
        if (type != 0) {
            requireView().findViewById<ImageView>(R.id.tv_back).visibility = View.INVISIBLE
            fragments.add(DraftBoxFragment.getInstance(3))
            fragments.add(DraftBoxFragment.getInstance(4))
        } else {
            // An unset preference reads as 2, which gives pages 1 and 2. A stored 3 gives pages 5
            // and 6, and any other value gives 3 and 4.
            val machineType = App.instance.preferences.get("MACHINE_TYPE", 2)
            when (machineType) {
                2 -> {
                    fragments.add(DraftBoxFragment.getInstance(1))
                    fragments.add(DraftBoxFragment.getInstance(2))
                }
                3 -> {
                    fragments.add(DraftBoxFragment.getInstance(5))
                    fragments.add(DraftBoxFragment.getInstance(6))
                }
                else -> {
                    fragments.add(DraftBoxFragment.getInstance(3))
                    fragments.add(DraftBoxFragment.getInstance(4))
                }
            }
        }
        // fragments and mTabList are paired by index: the first page gets the save-history title
        // and the second the print-history title. The child fragment manager makes this fragment
        // own the pages.
        requireView().findViewById<ViewPager>(R.id.mViewPager).adapter = BaseFragmentAdapter(childFragmentManager, fragments, mTabList)
        requireView().findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.mViewPager))

    }

    private fun setListen() {
        requireView().findViewById<ImageView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity!!.finish()
            }
        })
    }

    fun getVisibility(): Boolean {
        if (requireView().findViewById<ImageView>(R.id.tv_back).visibility == View.INVISIBLE) {
        }
        return false
    }

    companion object {

        /**
         * type goes into the field that initView reads, and the arguments bundle is left empty.
         */
        fun getInstance(type: Int): BoxFragment {
            val fragment = BoxFragment()
            fragment.arguments = Bundle()
            fragment.type = type
            return fragment
        }
    }
}
