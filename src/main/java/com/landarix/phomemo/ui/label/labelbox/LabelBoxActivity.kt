/*
 * Shows a tabbed screen of label categories. A fixed list of four channels is built first, then
 * one LabelListFragment is created per channel with the channel's group id in its arguments, and a
 * ViewPager and a MagicIndicator tab strip are bound to that same channel list. onCreate must run
 * initView, initData and initListener in that order, because the fragments, the pager adapter and
 * the navigator all read mLabelTypes when they are created. A toolbar image toggles a mode tag
 * between two values, and the indicator line width comes from measuring the channel titles in
 * pixels.
 */
package com.landarix.phomemo.ui.label.labelbox

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ChannelBean
import com.landarix.phomemo.ui.BaseActivity
import androidx.fragment.app.Fragment
import com.landarix.phomemo.ui.label.adapter.edit.LabelEditPagerAdapter
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.widget.indicator.MagicIndicator
import com.landarix.phomemo.widget.indicator.ViewPagerHelper
import com.landarix.phomemo.widget.indicator.builder.UIUtil
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.CommonNavigator
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.CommonNavigatorAdapter
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.IPagerIndicator
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.IPagerTitleView
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.indicators.LinePagerIndicator
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.titles.ScaleTransitionPagerTitleView

class LabelBoxActivity : BaseActivity() {

    /**
     * Holds one fragment per entry of mLabelTypes, in the same order, so page index i shows
     * channel i.
     */
    private val mLabelFragmentList: ArrayList<LabelListFragment> = ArrayList()
    /**
     * Supplies the tab titles, the tab count and the fragment arguments, so it must be filled
     * before initLabelFragment and initIndicator run.
     */
    internal val mLabelTypes: ArrayList<ChannelBean> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_box)
        StatusBarUtils.immersiveStatusBar(this, null, 0f)

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initAppBar()
        mLabelTypes.add(ChannelBean("1","手账模板","1"))
        mLabelTypes.add(ChannelBean("21","索引贴纸","1"))
        mLabelTypes.add(ChannelBean("1","姓名标签","1"))
        mLabelTypes.add(ChannelBean("21","居家生活","1"))


    }

    private fun initData() {
        // The tag starts as BOX_TYPE_IMAGE, so the first click takes the image branch.
        findViewById<ImageView>(R.id.switchView)?.apply {
            tag = BOX_TYPE_IMAGE
        }
        initLabelFragment()
        initIndicator()

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.switchView)?.apply {
            setOnClickListener {
                // Each click shows a toast naming the current mode and then flips the tag to the
                // other constant; a tag holding any other value, such as null, matches no branch
                // and the click does nothing.
                when(tag){
                    BOX_TYPE_IMAGE -> {
                        ToastUtils.showShort("Image")
                        this@LabelBoxActivity.findViewById<ImageView>(R.id.switchView).apply {
                            tag = BOX_TYPE_LABEL
                        }
                    }
                    BOX_TYPE_LABEL -> {
                        ToastUtils.showShort("Label")
                        this@LabelBoxActivity.findViewById<ImageView>(R.id.switchView).apply {
                            tag = BOX_TYPE_IMAGE
                        }
                    }

                }
            }
        }
    }

    private fun initAppBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                elevation = 0f
            }
        }
        // The light status bar flag makes the status icons dark, and the fullscreen layout flag
        // lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    private fun initLabelFragment() {
        // Each fragment gets its channel's materialGroupId under the "labelCode" key, and the list
        // keeps the order of mLabelTypes.
        for (channel in mLabelTypes) {
            LabelListFragment().let {
                val bundle = Bundle()
                bundle.putString("labelCode", channel.materialGroupId)
                it.arguments = bundle
                mLabelFragmentList.add(it)
            }
        }
    }

    private fun initIndicator() {

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.setBackgroundColor(ContextCompat.getColor(commonNavigator.context, android.R.color.white))
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The tab count equals the channel count, which matches the number of fragments
                // given to the pager.
                return mLabelTypes.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = mLabelTypes[index].materialGroupName
                simplePagerTitleView.textSize = 17F
                simplePagerTitleView.normalColor = Color.BLACK
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(this@LabelBoxActivity, R.color.pink)
                // Tapping a tab moves the pager to that index, and the binding below then updates
                // the indicator.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                // fixed line width given by lineWidth
                indicator.mode = 2
                // This is computed on each getIndicator call and measures text at the same 17 size
                // used for the titles above, so the line covers the widest title even under
                // narrower tabs.
                indicator.lineWidth = calculateIndicatorWidth()
                // A height of 3dp is converted to pixels for the current screen.
                indicator.lineHeight = UIUtil.dip2px(context, 3.0)
                indicator.roundRadius = 3F
                indicator.setColors(ContextCompat.getColor(this@LabelBoxActivity, R.color.pink))

                return indicator
            }

        }

        findViewById<ViewPager>(R.id.viewPager)?.let { vp ->
            vp.adapter =
                LabelEditPagerAdapter(mLabelFragmentList as List<Fragment>, mLabelTypes, supportFragmentManager)
            // With the limit equal to the page count (4 here), the ViewPager keeps every page's
            // fragment alive, so switching tabs does not recreate a page.
            vp.offscreenPageLimit = mLabelTypes.size
        }
        findViewById<MagicIndicator>(R.id.magicIndicator)?.let {
            it.navigator = commonNavigator
        }
        // This links the indicator to the pager, so page changes made by swiping also update the
        // tab strip.
        ViewPagerHelper.bind(
            findViewById(R.id.magicIndicator),
            findViewById(R.id.viewPager)
        )
    }

    /**
     * Returns the widest title measured at text size 17 in scaled pixels, or 0 when there are no
     * channels. With four-character titles, this is the width of the widest one.
     */
    internal fun calculateIndicatorWidth(): Float {
        var maxWidth: Float = 0F
        for (channel in mLabelTypes) {
            val paint = Paint()
            // 17sp is converted to pixels with the current display metrics, so the measured widths
            // match the title text as drawn.
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17F, resources.displayMetrics)
            val width = paint.measureText(channel.materialGroupName)
            if (width > maxWidth) {
                maxWidth = width
            }
        }
        return maxWidth
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Home, the up arrow enabled in initAppBar, shows a toast, and every item, home included,
        // is still passed to super for default handling.
        item?.let {
            when (it.itemId) {
                android.R.id.home -> {
                    ToastUtils.showShort("返回")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Starts the screen with no extras, since the channel list is built inside the activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LabelBoxActivity::class.java))
        }

        /**
         * These values are stored in switchView's tag to track which mode is active.
         */
        private const val BOX_TYPE_IMAGE: Int = 0
        private const val BOX_TYPE_LABEL: Int = 1
    }
}
