/*
 * Hosts an auto-scrolling, paged carousel whose round page indicator sits in a separate container
 * view below the pager. The init block wires the adapter, page listeners and default indicator,
 * and bindBanner then takes a ComponentBean, scales the height, sets the loop timing, sizes and
 * colours the indicator and hands the items to the pager. Auto-looping is switched on and off from
 * three places: host lifecycle resume and pause, the adapter's started callback, and the public
 * start and stop calls. Page selections and clicks are forwarded to the ComponentClickListener.
 */
package com.talmevia.bizuikit.component.banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.common.indicator.BaseTransitionBannerIndicator
import com.talmevia.bizuikit.component.banner.adapter.QYBannerAdapter
import com.talmevia.bizuikit.databinding.LayoutBannerBinding
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import app.badge.ComponentClickListener
import com.youth.banner.listener.OnPageChangeListener
import res.R
import app.dialog.PageConfig
import app.ui.layout.UiKitUtil

class QYBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Last bean bound; bindBanner compares against it to skip a repeat bind, and click callbacks
     * pass it back to the listener.
     */
    private var bannerBean: ComponentBean<out ComponentItemDetail>? = null
    private var listener: ComponentClickListener? = null
    private var indicator: BaseTransitionBannerIndicator? = null

    /**
     * The adapter calls back with true to restart looping from the first page via restartLoop, and
     * with false to stop looping.
     */
    private val bannerAdapter by lazy {
        QYBannerAdapter { started ->
            if (started) startAutoLoop(true) else stopAutoLoop()
        }
    }

    /**
     * Inflating with this as the parent attaches the layout to this view; the first access happens
     * in setupListeners during init.
     */
    private val binding: LayoutBannerBinding by lazy {
        LayoutBannerBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Resume continues looping without jumping to the first page, and pause stops it so pages
     * don't advance while the host is paused.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            Log.d("Banner", "onResume")
            startAutoLoop(false)
        }

        override fun onPause(owner: LifecycleOwner) {
            Log.d("Banner", "onPause")
            stopAutoLoop()
        }
    }

    /**
     * The observer is added only when the context is a LifecycleOwner; it is added again on attach
     * and removed on detach.
     */
    init {
        setupListeners()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Makes the given indicator the only child of the container, binds it to the pager, syncs it
     * with the current count and page, and applies its margins.
     */
    private fun setCustomIndicator(indicator: BaseTransitionBannerIndicator) {
        this.indicator = indicator
        indicator?.bindViewPager(binding.banner.viewPager2)
        this.indicator?.onPageChanged(bannerAdapter.getItemCount(), binding.banner.currentItem)
        binding.layout.removeAllViews()
        binding.layout.addView(this.indicator)
        binding.banner.setIndicator(indicator, false)
        setIndicatorMargins(indicator.indicatorConfig.margins)
    }

    /**
     * Runs from init, so the adapter and indicator are in place before bindBanner runs.
     */
    private fun setupListeners() {
        isFocusable = true
        isFocusableInTouchMode = true
        bannerAdapter.setHasStableIds(true)
        binding.banner.setAdapter(bannerAdapter)
        // Auto-looping stays off until bindBanner provides the data and loop time.
        binding.banner.isAutoLoop(false)

        createIndicator()
        // 使用 addOnPageChangeListener 监听页面选择事件
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                notifyListener(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The work is posted so the selected page is laid out before the lookup. ViewPager2's
        // first child is its internal RecyclerView, and the lookup by item id depends on
        // setHasStableIds(true) above.
        binding.banner.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.banner.viewPager2.post {
                    val rv = binding.banner.viewPager2.getChildAt(0) as? RecyclerView
                    val vh = rv?.findViewHolderForItemId(bannerAdapter.getItemId(position))
                    (vh as? QYBannerAdapter.BannerViewHolder)?.onHolderAttached(position)
                }
            }
        })
        bannerAdapter.setOnBannerListener(object : OnBannerListener<ComponentItemDetail> {
            override fun OnBannerClick(data: ComponentItemDetail?, position: Int) {
                // The tracking call runs before the click call, and both receive a 1-based
                // position, so page 0 is reported as 1.
                listener?.trackItemClick(bannerBean, data, 1, position + 1)
                listener?.onItemClick(bannerBean, data, 1, position + 1)
            }
        })
    }

    /**
     * Clears the auto-loop flag as well as halting the running scroll.
     */
    fun stopAutoLoop() {
        binding.banner.isAutoLoop(false)
        binding.banner.stop()
    }

    /**
     * 根据 banner 数量返回指示器的总宽度
     */
    fun indicatorHeightFor(bannerSize: Int): Int {
        // bindBanner uses this value as the total indicator width: 2 to 4 items give 36dp, 5 or 6
        // give 48dp, and one item or more than six give 0, which hides the indicator.
        return when (bannerSize) {
            in 2..4 -> BannerUtils.dp2px(36F)
            in 5..6 -> BannerUtils.dp2px(48F)
            else -> 0
        }
    }

    /**
     * Builds the default indicator, 4dp tall with a 2dp radius, no spacing and an 8dp bottom
     * margin. Passing false to setIndicator leaves placement to this view, which puts the
     * indicator in its own container.
     */
    fun createIndicator() {
        val context = this@QYBannerView.context
        indicator = BannerDefaultRoundIndicator(context).apply {
            indicatorConfig.setSelectedColor(resources.getColor(R.color.indicatorSelected))
            indicatorConfig.setNormalColor(resources.getColor(R.color.indicatorNormal))
            indicatorConfig.setIndicatorSpace(0)
            indicatorConfig.setHeight(UiKitUtil.dpToPx(this@QYBannerView.context, 4F))
        }.apply {
            indicatorConfig.setRadius(BannerUtils.dp2px(2F))
            indicatorConfig.margins.bottomMargin = UiKitUtil.dpToPx(this@QYBannerView.context, 8F)
        }

        binding.banner.setIndicator(indicator, false)
        indicator?.bindViewPager(binding.banner.viewPager2)

        binding.layout.removeAllViews()
        binding.layout.addView(indicator!!)
        setIndicatorMargins(indicator!!.getIndicatorConfig().margins)
    }

    /**
     * Copies each config field onto the current indicator. If there is no indicator, only the
     * container margins are applied.
     */
    fun setIndicatorConfig(config: IndicatorConfig) {
        indicator?.indicatorConfig?.setSelectedColor(config.selectedColor)
        indicator?.indicatorConfig?.setSelectedWidth(config.selectedWidth)
        indicator?.indicatorConfig?.setNormalColor(config.normalColor)
        indicator?.indicatorConfig?.setNormalWidth(config.normalWidth)
        indicator?.indicatorConfig?.setRadius(config.radius)
        indicator?.indicatorConfig?.setIndicatorSpace(config.indicatorSpace)
        indicator?.indicatorConfig?.setGravity(config.gravity)
        indicator?.indicatorConfig?.setHeight(config.height)
        indicator?.indicatorConfig?.setMargins(config.margins)
        setIndicatorMargins(config.margins)
    }

    /**
     * Does nothing unless the container's layout params support margins.
     */
    fun setIndicatorMargins(margins: IndicatorConfig.Margins) {
        (binding.layout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = margins.bottomMargin
            topMargin = margins.topMargin
            leftMargin = margins.leftMargin
            rightMargin = margins.rightMargin
        }
    }

    fun setListener(listener: ComponentClickListener?) {
        this.listener = listener
    }

    fun notifyListener(position: Int) {
        // The 0-based page position goes straight to the adapter's getData.
        listener?.onItemSelected(bannerAdapter.getData(position), position)
    }

    fun updateIndicatorWidth(indicatorWidth: Int, bannerSize: Int) {
        // 没有 banner 时每项宽度为 0
        val itemWidth = if (bannerSize == 0) 0 else indicatorWidth / bannerSize
        indicator?.indicatorConfig?.setSelectedWidth(itemWidth)
        indicator?.indicatorConfig?.setNormalWidth(itemWidth)
        binding.layout.isVisible = indicatorWidth != 0
        indicator?.indicatorConfig?.setIndicatorSize(bannerSize)
    }

    fun bindBanner(banner: ComponentBean<out ComponentItemDetail>?, themeStyleBlock: () -> PageConfig) {
        // A null bean is ignored, and a bean equal to the current one is not bound again.
        if (banner == null || banner == bannerBean) return
        bannerBean = banner
        // 按屏幕宽度 / 375 缩放 banner 高度
        val scaleFactor = UiKitUtil.getScreenWidth(context) / 375f
        binding.rootView.layoutParams.height = (banner.height * scaleFactor).toInt()
        bannerAdapter.scrollDuration = binding.banner.scrollTime.toLong()
        // stopTime is in seconds and defaults to 3, giving a 3000 ms loop interval.
        binding.banner.setLoopTime((banner.stopTime ?: 3L) * 1000L)
        binding.banner.isAutoLoop(true)
        binding.layout.isVisible = banner.pagerHide == false

        // A null list counts as one item, which maps to width 0 and hides the indicator.
        val size = banner.detailDtoList?.size ?: 1
        updateIndicatorWidth(indicatorHeightFor(size), size)
        // Needed because updateIndicatorWidth can make the container visible again after the line
        // above hid it.
        if (banner.pagerHide == true) binding.layout.isVisible = false
        if (indicator is BannerDefaultRoundIndicator) {
            (indicator as BannerDefaultRoundIndicator).setBannerLoop(binding.banner.isInfiniteLoop)
        }
        // themeStyleBlock is called once for each colour.
        indicator?.indicatorConfig?.setSelectedColor(themeStyleBlock.invoke().indicatorSelectedColor)
        indicator?.indicatorConfig?.setNormalColor(themeStyleBlock.invoke().indicatorNormalColor)
        binding.banner.setDatas(banner.detailDtoList)
        // Keeps one page on each side of the current page laid out.
        binding.banner.viewPager2.offscreenPageLimit = 1
        // Reports page 0 as selected once the new data is set.
        notifyListener(0)
    }


    fun setIndicatorVisible(show: Boolean) {
        this@QYBannerView.binding.layout.isVisible = show
    }

    /**
     * true, as used by the adapter callback, restarts from the first page via restartLoop; false,
     * as used on resume, continues via start.
     */
    fun startAutoLoop(scrollToFirst: Boolean = false) {
        binding.banner.isAutoLoop(true)
        if (scrollToFirst) {
            binding.banner.restartLoop()
        } else {
            binding.banner.start()
        }
    }
}
