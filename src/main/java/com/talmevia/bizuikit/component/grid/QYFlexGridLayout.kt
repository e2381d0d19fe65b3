/*
 * Shows a titled, horizontally paged grid of items: bindData groups the items into rows by seq,
 * pads the rows and cuts them into pages of columnCount items per row, then hands the pages to a
 * ViewPager2 adapter and sizes the page indicator to the page count. Pager scroll events go to an
 * IndicatorHelper, which calls back onEnter and onLeave so the first page can animate its end
 * padding and each page holder can animate its items. Page selection reports every item on the new
 * page to the listener. Clicks on items and on the title are also forwarded to the listener with
 * 1-based row and column numbers.
 */
package com.talmevia.bizuikit.component.grid

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import extensions.clickWithTrigger
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.common.bean.EmptyItemBean
import com.talmevia.bizuikit.common.indicator.BaseTransitionBannerIndicator
import com.talmevia.bizuikit.common.indicator.IndicatorHelper
import com.talmevia.bizuikit.common.indicator.IndicatorHelper.NavigatorScrollListener
import com.talmevia.bizuikit.component.grid.adapter.FlexGridAdapter
import com.talmevia.bizuikit.component.grid.adapter.FlexGridBinder
import com.talmevia.bizuikit.component.grid.adapter.FlexGridModel
import com.talmevia.bizuikit.component.row.bean.QYFlexRowConfig
import com.talmevia.bizuikit.databinding.LayoutFlexGridBinding
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.util.BannerUtils
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.ceil
import app.badge.ComponentClickListener
import app.badge.ItemSelectionListener
import resource.R
import style.getColumnCount
import style.getRowItemCount
import app.dialog.PageConfig
import app.ui.layout.UiKitUtil

/**
 * FlexGrid component: items are grouped into rows by seq and paged horizontally;
 * short rows and the last page are padded with empty items.
 */
internal class QYFlexGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), NavigatorScrollListener {

    /** Keeps the indicator state in sync with the pager scroll */
    private val helper: IndicatorHelper by lazy { IndicatorHelper() }

    /** Page indicator */
    private var indicator: BaseTransitionBannerIndicator? = null

    /**
     * Lazy so the adapter is built with rowConfig, which is declared further down; the first
     * access happens in initView, after every property initializer has run.
     */
    private val adapter: FlexGridAdapter by lazy { FlexGridAdapter(rowConfig) }

    /** Receives click and exposure events */
    private var componentListener: ComponentClickListener? = null

    /** Row layout parameters such as outer and inner margins */
    private var rowConfig = QYFlexRowConfig(16, 12)

    /** The bound ComponentBean */
    private var currentBean: ComponentBean<out ComponentItemDetail>? = null

    /** Number of columns per page */
    private var columnCount = 1

    /**
     * Lazy; the first use in initView inflates the layout's views into this view.
     */
    private val binding by lazy {
        LayoutFlexGridBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Placed after all property declarations so that rowConfig, columnCount and the lazy delegates
     * exist before initView touches them.
     */
    init {
        initView()
    }

    /**
     * End padding of the first page while it enters or leaves:
     * half of one item's width.
     */
    private fun calculateFirstPagePadding(): Int {
        // Worked example: 1080px screen, density 3 and three columns give usable 1080-96=984, item
        // width (984-72)/3=304, result 152px. The 16dp and 12dp margins are fixed here rather than
        // read from rowConfig.
        val columnCount = currentBean.getColumnCount(3)
        val screenWidth = UiKitUtil.getScreenWidth(context)
        val usableWidth = screenWidth - UiKitUtil.dpToPx(context, 16f) * 2
        val itemWidth = (usableWidth - UiKitUtil.dpToPx(context, 12f) * (columnCount - 1)) / columnCount
        return (itemWidth / 2.0f).toInt()
    }

    /**
     * Builds the default indicator, binds it to the pager, and puts it as the only child of the
     * indicator container, whose margins are copied from the indicator config.
     */
    private fun initDefaultIndicator() {
        indicator = FlexGridDefaultIndicator(context)

        indicator?.apply {
            // These colors are overwritten by the theme colors on every bindData call.
            indicatorConfig?.selectedColor = resources.getColor(R.color.indicator_selected)
            indicatorConfig?.normalColor = resources.getColor(R.color.indicator_normal)
            indicatorConfig?.indicatorSpace = 0
            indicatorConfig?.height = UiKitUtil.dpToPx(context, 4f)
            indicatorConfig?.radius = BannerUtils.dp2px(2f)
            indicatorConfig?.margins = IndicatorConfig.Margins(0, UiKitUtil.dpToPx(context, 8f), 0, 0)
            bindViewPager(binding.pager)
        }

        binding.layout.apply {
            removeAllViews()
            val params = this.layoutParams as? ViewGroup.MarginLayoutParams
            indicator?.indicatorConfig?.margins?.let { margins ->
                params?.setMargins(
                    margins.leftMargin,
                    margins.topMargin,
                    margins.rightMargin,
                    margins.bottomMargin
                )
            }
            addView(indicator!!)
        }
    }

    /**
     * Sets 16dp top and bottom padding, attaches the adapter, wires the helper callbacks and the
     * indicator, and forwards item clicks.
     */
    private fun initView() {
        val paddingVertical = UiKitUtil.dpToPx(context, 16f)
        setPadding(0, paddingVertical, 0, UiKitUtil.dpToPx(context, 16f))

        binding.pager.adapter = adapter

        helper.apply {
            // receive enter/leave progress of the pages
            navigatorScrollListener = this@QYFlexGridLayout
        }

        initDefaultIndicator()

        registerPageCallback()

        // The position is taken as the item's index within the current page's list, so
        // getRowColumn turns it into the row and column on that page.
        adapter.itemClickListener = object : ItemSelectionListener {
            override fun onItemSelected(data: ComponentItemDetail?, position: Int) {
                val (row, col) = getRowColumn(position)

                // Row and column are 0-based from getRowColumn and are reported 1-based; the page
                // index comes from the pager's current item.
                componentListener?.onItemClick(
                    currentBean,
                    data,
                    row + 1,
                    col + 1,
                    binding.pager.currentItem
                )

                componentListener?.trackItemClick(
                    currentBean,
                    data,
                    row + 1,
                    col + 1,
                    binding.pager.currentItem
                )
            }
        }
    }

    /**
     * Replaces the page indicator
     */
    private fun setCustomIndicator(indicator: BaseTransitionBannerIndicator?) {
        // Binds the new indicator and syncs it with the current page count and page before
        // swapping it into the container.
        this.indicator = indicator
        this.indicator?.bindViewPager(binding.pager)
        this.indicator?.onPageChanged(adapter.items.size, binding.pager.currentItem)

        binding.layout.apply {
            removeAllViews()
            addView(indicator)
        }
    }

    private fun setTitleData(
        dataBean: ComponentBean<out ComponentItemDetail>
    ) {
        // The label is shown only when componentNameHide is exactly false, so a null flag hides
        // it, and the name is non-empty.
        val shouldShowLabel = dataBean.componentNameHide == false &&
                !dataBean.componentName.isNullOrEmpty()

        binding.label.text = dataBean.componentName
        binding.label.visibility = if (shouldShowLabel) VISIBLE else GONE

        // The arrow drawable appears only with a visible label; it needs explicit bounds because
        // setCompoundDrawablesRelative does not size it.
        if (dataBean.detailEntranceHide == false && shouldShowLabel) {
            val rightDrawable = AppCompatResources.getDrawable(context, R.drawable.icon_right_gray)
            rightDrawable?.setBounds(
                0,
                0,
                rightDrawable.intrinsicWidth,
                rightDrawable.intrinsicHeight
            )
            binding.label.setCompoundDrawablesRelative(null, null, rightDrawable, null)
        } else {
            binding.label.setCompoundDrawablesRelative(null, null, null, null)
        }

        dataBean.componentNameColor?.let {
            binding.label.setTextColor(ColorParser.parseColor(it))
        }

        // The click handler is replaced or cleared on each bind, so a rebind without a URL drops
        // the previous handler. A null URL type is passed as an empty string.
        if (!dataBean.detailEntranceJumpUrl.isNullOrEmpty()) {
            binding.label.clickWithTrigger {
                componentListener?.onComponentClick(
                    dataBean.detailEntranceJumpUrl,
                    dataBean.detailEntranceJumpUrlType ?: "",
                    dataBean
                )
            }
        } else {
            binding.label.setOnClickListener(null)
        }
    }

    /**
     * Called through onEnter with a progress from 0 to 1. For the first page of an intersecting
     * grid, the pager's RecyclerView gets an end padding that grows with progress, for example
     * 152px at 0.5 gives 76px.
     */
    private fun onPageEnter(pos: Int, progress: Float) {
        val firstPagePadding = calculateFirstPagePadding()
        val paddingEnd = (firstPagePadding * progress).toInt()
        (binding.pager.getChildAt(0)?.let {

            if (currentBean?.intersect == true && pos == 0) {
                (it as RecyclerView).setPadding(0, 0, paddingEnd, 0)
                if (progress == 1.0f) {
                    // Posted so that the RecyclerView lays out again with the final padding.
                    it.post { it.requestLayout() }
                }
            }

            // The holder exists only if the page is attached; other pages are skipped silently.
            val holder = (it as RecyclerView).findViewHolderForAdapterPosition(pos)
            (holder as? FlexGridBinder.ViewHolder)?.applyEnterProgress(progress)
        })

        // Once the first page has fully entered, page 1 is given a full leave progress as well.
        if (progress == 1.0f && pos == 0) {
            onPageLeave(1, 1.0f)
        }
    }

    /**
     * Mirrors onPageEnter: the padding shrinks from full at progress 0 to zero at progress 1.
     */
    private fun onPageLeave(pos: Int, progress: Float) {
        val firstPagePadding = calculateFirstPagePadding()
        val paddingEnd = ((1.0f - progress) * firstPagePadding).toInt()
        (binding.pager.getChildAt(0)?.let {

            if (currentBean?.intersect == true && pos == 0) {
                // This return leaves the whole method, so the holder's leave progress is not
                // applied in this case either.
                if (it.paddingEnd == 0 && paddingEnd == 0) return
                it.setPadding(0, 0, paddingEnd, 0)
            }

            val holder = (it as RecyclerView).findViewHolderForAdapterPosition(pos)
            (holder as? FlexGridBinder.ViewHolder)?.applyLeaveProgress(
                progress
            )
        })
    }

    private fun registerPageCallback() {
        // The first child of ViewPager2 is its internal RecyclerView. Turning off clipToPadding
        // lets content draw into the end padding set while scrolling.
        binding.pager.getChildAt(0)?.let {
            (it as RecyclerView).apply {
                clipToPadding = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Scroll, selection and state are all fed to the helper, which turns them into the
                // onEnter and onLeave calls below.
                helper.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                helper.onPageSelected(position)
                Log.e("FlexGridLayout", "onPageSelected: $position")
                // Every page selection reports the page's items to the listener.
                notifyPageItems(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                helper.scrollState = state
            }
        })
    }

    /**
     * Builds the page models: rows by seq, padded to a common length,
     * then split into pages of columnCount items per row.
     */
    private fun buildPageModels(list: List<ComponentItemDetail>): List<Any> {
        // rows grouped by seq
        val sortedGroups = list
            .groupBy { it.seq }
            .toSortedMap(compareBy { it })

        // longest row
        val maxHorizontalCount =
            sortedGroups.values.maxOfOrNull { it.size } ?: 0
        // When intersect is exactly false, rows are padded to the bean's row item count; otherwise
        // they are padded to the longest row.
        val maxHorizontalCount2 =
            if (currentBean?.intersect == false) currentBean.getRowItemCount() else maxHorizontalCount

        // pad every row to the same length
        val alignedGroups = sortedGroups.mapValues { (seq, rowItems) ->
            val missingCount = maxHorizontalCount2 - rowItems.size
            // Worked example: seq 1 has 5 items, seq 2 has 3, and intersect is true. Row 2 gets
            // two EmptyItemBean(2) entries, so both rows have length 5.
            if (missingCount > 0) {
                rowItems + (1..missingCount).map {
                    EmptyItemBean(seq)
                }
            } else rowItems
        }

        // This also updates the field used by getRowColumn, so row and column numbers follow the
        // last built pages. With 5 items per row and 3 columns, totalPages is ceil(5/3)=2. With no
        // items and no row-count override, totalPages is 0 and no pages are built.
        columnCount = currentBean.getColumnCount(3)
        val totalPages =
            ceil(maxHorizontalCount2.toFloat() / columnCount).toInt()
        // title line count of the longest title in each row
        val titleLineCountsBySeq = list.groupBy { it.seq }
            .mapValues { (_, items) ->
                items.maxByOrNull { it.title?.length ?: 0 }?.title?.let {
                    // The longest title of each seq, by character count, is measured at size 12
                    // across one item's width. A seq with no titles maps to null.
                    UiKitUtil.countTextLines(
                        context,
                        it,
                        12f,
                        calculateItemWidth(context, columnCount),
                    )
                }
            }

        val titleLineCountsBySeqMap = titleLineCountsBySeq.toMap()

        // Each page takes the same slice from every row, in seq order. The pages therefore hold
        // columnCount items per row, row after row.
        return (0 until totalPages).map { pageIndex ->
            val pageItems = alignedGroups.values.flatMap { rowItems ->
                val startIndex = pageIndex * columnCount
                // In the example, page 1 takes indices 3 to 4 of each row and pads each slice with
                // one EmptyItemBean(-1), which gives six items.
                val endIndex = minOf(startIndex + columnCount, rowItems.size)
                rowItems.subList(startIndex, endIndex).toMutableList().apply {
                    while (size < columnCount) add(
                        EmptyItemBean(-1)
                    )
                }
            }

            FlexGridModel(
                items = pageItems.toMutableList(),
                column = columnCount,
                intersect = currentBean?.intersect == true,
                longestTextsBySeq = titleLineCountsBySeqMap,
                imageWidth = currentBean?.imageWidth ?: 40,
                imageHeight = currentBean?.imageHeight ?: 40
            )
        }
    }

    /** Reports every item of the given page to the listener */
    private fun notifyPageItems(pageIndex: Int) {
        // Nothing is reported when the page index is out of range or no listener is set. Only
        // entries of type ComponentItemDetail are passed on.
        val pageModel = adapter.items.getOrNull(pageIndex) as? FlexGridModel ?: return

        val listener = componentListener ?: return

        pageModel.items.forEachIndexed { index, item ->
            if (item is ComponentItemDetail) {
                val (row, col) = getRowColumn(index)
                listener.onItemDetailClick(
                    currentBean,
                    item,
                    row + 1,
                    col + 1,
                    pageIndex
                )
            }
        }
    }

    /**
     * Reports the items of the page that is showing now again.
     */
    fun refreshCurrentPage() {
        notifyPageItems(binding.pager.currentItem)
    }

    private fun updateIndicator() {
        // The 36dp is split evenly among the pages: at density 3 that is 108px, so 4 pages get
        // 27px each. With zero pages the width is 0.
        val pagerSize = adapter.items.size
        // the indicators share a total width of 36dp
        val total = UiKitUtil.dpToPx(context, 36f)
        val width = if (pagerSize > 0) total / pagerSize else 0
        indicator?.indicatorConfig?.selectedWidth = width
        indicator?.indicatorConfig?.normalWidth = width
        indicator?.indicatorConfig?.indicatorSize =
            pagerSize
        indicator?.onPageChanged(pagerSize, binding.pager.currentItem)
        // The indicator is shown only when pagerHide is exactly false; a null value hides it.
        binding.layout.visibility = if (currentBean?.pagerHide == false) VISIBLE else GONE
    }

    /**
     * Binds the data and updates the pages and the indicator
     */
    fun bindData(dataBean: ComponentBean<out ComponentItemDetail>?, getThemeStyle: () -> PageConfig) {
        // A null bean is ignored, and the previous content stays.
        if (dataBean == null) return

        currentBean = dataBean

        dataBean.apply {
            setTitleData(this)

            // When detailDtoList is null, the pages and the indicator keep their previous state.
            // Only the title and the colors are updated.
            detailDtoList?.let { models ->
                adapter.items = buildPageModels(models)
                adapter.notifyDataSetChanged()

                updateIndicator()
            }
            // The theme supplier is called once for each color. These colors override those set in
            // initDefaultIndicator and setIndicatorConfig.
            indicator?.indicatorConfig?.selectedColor =
                getThemeStyle.invoke()
                    .indicatorSelectedColor
            indicator?.indicatorConfig?.normalColor =
                getThemeStyle.invoke()
                    .indicatorNormalColor
        }
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean,
        force: Boolean
    ) {
        onPageEnter(index, enterPercent)
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean,
        force: Boolean
    ) {
        onPageLeave(index, leavePercent)
    }

    override fun onSelected(index: Int, total: Int) {}
    override fun onDeselected(index: Int, total: Int) {}

    fun setComponentListener(componentListener: ComponentClickListener?) {
        this.componentListener = componentListener
    }

    /**
     * Applies a custom indicator configuration
     */
    fun setIndicatorConfig(config: IndicatorConfig) {
        indicator?.indicatorConfig?.selectedColor = config.selectedColor
        indicator?.indicatorConfig?.selectedWidth = config.selectedWidth
        indicator?.indicatorConfig?.normalColor = config.normalColor
        indicator?.indicatorConfig?.normalWidth = config.normalWidth
        indicator?.indicatorConfig?.radius = config.radius
        indicator?.indicatorConfig?.indicatorSpace = config.indicatorSpace
        indicator?.indicatorConfig?.gravity = config.gravity
        indicator?.indicatorConfig?.height = config.height
        indicator?.indicatorConfig?.margins = config.margins

        binding.layout.apply {
            val params = this.layoutParams as? ViewGroup.MarginLayoutParams
            indicator?.indicatorConfig?.margins?.let { margins ->
                params?.setMargins(
                    margins.leftMargin,
                    margins.topMargin,
                    margins.rightMargin,
                    margins.bottomMargin
                )
            }
        }
    }

    /**
     * Sets the corner radius of the items
     */
    fun setItemRadius(radiusDp: Int) {
        adapter.itemRadius = radiusDp
    }

    // Row and column of an item index within a page
    fun getRowColumn(position: Int): Pair<Int, Int> {
        // Example: with 3 columns, index 4 gives row 1 and column 1. columnCount is 1 until the
        // first page build.
        val row = position / columnCount
        val col = position % columnCount
        return Pair(row, col)
    }

    /**
     * Example: with a 1080px screen, density 3, a 16dp outer margin, a 12dp inner margin and 3
     * columns, the result is (1080-96-72)/3=304px.
     */
    fun calculateItemWidth(context: Context, column: Int): Int {
        val screenWidth = UiKitUtil.getScreenWidth(context)
        val outMarginPx =
            UiKitUtil.dpToPx(context, rowConfig.outMarginDp.toFloat())
        val innerMarginPx =
            UiKitUtil.dpToPx(context, rowConfig.innerMarginDp.toFloat())
        val usableWidth =
            screenWidth - (outMarginPx * 2) - innerMarginPx * (column - 1)
        return usableWidth / column
    }
}
