/*
 * Shows a titled, horizontally scrolling grid of items. bindData groups the item list by seq, pads
 * the groups and interleaves them so that each group fills one span of a horizontal
 * GridLayoutManager, then hands the flat list to QYItemAdapter. The span count is the number of
 * groups, and maxGroupSize is the length every group is padded to. The item decoration and the
 * click and exposure callbacks all turn an adapter position back into a (group, index) pair using
 * position % groupCount and position / groupCount. Item sizes come from the bound data and are
 * cached by style columns, ratio and intersect.
 */
package com.talmevia.bizuikit.component.row

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.clickWithTrigger
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.common.bean.EmptyItemBean
import com.talmevia.bizuikit.component.row.adapter.QYItemAdapter
import com.talmevia.bizuikit.component.row.bean.ItemSize
import com.talmevia.bizuikit.component.row.bean.QYFlexRowConfig
import com.talmevia.bizuikit.databinding.LayoutFlexRowBinding
import androidx.appcompat.content.res.AppCompatResources
import app.badge.BadgeConfigProvider
import app.badge.ComponentClickListener
import app.badge.ItemSelectionListener
import res.R
import ColorParser
import app.ui.layout.ExposureTracker
import app.ui.layout.UiKitUtil

class QYFlexRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var componentData: ComponentBean<out ComponentItemDetail>? = null
    private var customConfigProvider: BadgeConfigProvider? = null
    private val exposureTracker by lazy { ExposureTracker(0.7f, 0L) }
    /**
     * The lambdas call computeItemSize and read customConfigProvider each time they run, so later
     * binds and setCustomConfigProvider calls take effect without recreating the adapter.
     */
    private val adapter by lazy { QYItemAdapter(
        { computeItemSize(context) },
        { customConfigProvider }
    ) }
    private var componentListener: ComponentClickListener? = null
    private var marginConfig: QYFlexRowConfig = QYFlexRowConfig(16, 12)
    /**
     * Length that every seq group is padded to, which is also the number of item positions along
     * the scroll axis.
     */
    private var maxGroupSize = 1
    /**
     * Number of seq groups and the span count of the grid; every position-to-grid mapping divides
     * by it.
     */
    private var groupCount = 1
    private val binding: LayoutFlexRowBinding by lazy {
        LayoutFlexRowBinding.inflate(LayoutInflater.from(context), this)
    }
    private val sizeCache = mutableMapOf<String, ItemSize>()

    /**
     * This runs before itemDecoration below is initialized, so setupViews must not touch
     * itemDecoration.
     */
    init {
        setupViews()
    }

    private val itemDecoration = GridItemDecoration(context)

    private fun setupViews() {
        setPadding(0, 0, 0, UiKitUtil.dpToPx(context, 12f))
        binding.recyclerView.also {
            it.adapter = adapter
        }

        adapter.itemClickListener = object : ItemSelectionListener {
            override fun onItemSelected(data: ComponentItemDetail?, position: Int) {
                // The group index and the index within the group are reported 1-based.
                var (col, row) = computeGridPosition(position)
                componentListener?.onItemClick(componentData, data, col + 1, row + 1)

                componentListener?.trackItemClick(componentData, data, col + 1, row + 1)
            }
        }

        exposureTracker.setExposureListener(object : ExposureTracker.ExposureListener {

            override fun onExposed(position: Int, view: View) {
                var (col, row) = computeGridPosition(position)
                // Positions whose item does not cast to ComponentItemDetail report no exposure.
                var dto = adapter.items[position] as? ComponentItemDetail
                dto?.let {
                    // Exposure is forwarded through onItemDetailClick, with -1 as the last
                    // argument.
                    componentListener?.onItemDetailClick(
                        componentData,
                        it,
                        col + 1,
                        row + 1,
                        -1
                    )
                }
            }

        })
        binding.recyclerView.addOnScrollListener(exposureTracker)
    }

    private fun setLayoutManager(spanCount: Int) {
        binding.recyclerView.layoutManager = null
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)

        // Removing first keeps exactly one instance of the decoration when bindData runs
        // repeatedly.
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    private fun setTitleData(dataBean: ComponentBean<out ComponentItemDetail>) {
        // Only an explicit false shows the name; a null componentNameHide hides it.
        val nameVisible = (dataBean.componentNameHide == false) && !dataBean.componentName.isNullOrEmpty()
        binding.label.text = dataBean.componentName
        binding.label.visibility = if (nameVisible) View.VISIBLE else View.GONE

        if (dataBean.detailEntranceHide == false && nameVisible) {
            var jiantouDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_arrow)
            // Bounds are set from the intrinsic size because setCompoundDrawablesRelative draws
            // with the drawable's own bounds.
            jiantouDrawable?.setBounds(
                0,
                0,
                jiantouDrawable.intrinsicWidth,
                jiantouDrawable.intrinsicHeight
            )
            binding.label.setCompoundDrawablesRelative(null, null, jiantouDrawable, null)
        } else {
            binding.label.setCompoundDrawablesRelative(null, null, null, null)
        }

        // When no color is given, the label keeps whatever text color it already had.
        dataBean.componentNameColor?.let {
            binding.label.setTextColor(ColorParser.parseColor(it))
        }

        if (!dataBean.detailEntranceJumpUrl.isNullOrEmpty()) {

            binding.label.clickWithTrigger {
                componentListener?.onComponentClick(
                    dataBean.detailEntranceJumpUrl,
                    dataBean.detailEntranceJumpUrlType ?: "",
                    dataBean
                )
            }

        } else {
            // Clears any jump listener left from an earlier bind.
            binding.label.setOnClickListener(null)
        }
    }

    // Items are laid out column by column, so each column holds one seq group.
    private fun computeGridPosition(position: Int): Pair<Int, Int> {
        // Example: with groupCount 2, position 5 gives col 1 and row 2, reported as (2, 3).
        val col = position % groupCount
        val row = position / groupCount
        return Pair(col, row)
    }

    // Pads every seq group to the same length and interleaves the groups by index.
    fun buildRowOrderedList(grouped: Map<Int?, List<ComponentItemDetail>>): List<Any> {
        // Each item in a group gets a flag saying whether any item in that group has a
        // description.
        grouped.forEach { (_, groupItems) ->
            val hasVisibleDesc = groupItems.any { !it.description.isNullOrEmpty() }
            groupItems.forEach { it.hasTextInRow = hasVisibleDesc }
        }

        // Groups shorter than maxGroupSize get EmptyItemBean padding tagged with their seq. Longer
        // groups are left as they are, but only their first maxGroupSize items are emitted below.
        val paddedGroups = grouped.mapValues { (seqKey, groupItems) ->
            val needPad = maxOf(0, maxGroupSize - groupItems.size)
            val padding = List(needPad) { EmptyItemBean(seqKey) }
            groupItems + padding
        }
        // Sorts by seq ascending; compareValues puts a null seq first.
        val orderedGroups = paddedGroups.toSortedMap(compareBy<Int?> { it }).values.toList()

        return buildList {
            // Example: groups {1: [a, b], 2: [c]} with maxGroupSize 2 produce [a, c, b, E(2)].
            repeat(maxGroupSize) { rowIndex ->
                val rowSlice = orderedGroups.map { group -> group[rowIndex] }
                addAll(rowSlice)
            }
        }
    }

    fun clearItems(){
        adapter.items = (listOf())
        adapter.notifyDataSetChanged()
    }

    fun bindData(dataBean: ComponentBean<out ComponentItemDetail>?) {
        // A null bean is ignored and the previous content stays.
        dataBean ?: return
        // This must be set before measureGroupHeights, because computeItemSize reads
        // componentData.
        componentData = dataBean
        setTitleData(dataBean)

        if (adapter.items.isNotEmpty()) {
            adapter.items = (ArrayList())
            adapter.notifyDataSetChanged()
        }

        dataBean.detailDtoList?.let { list ->
            val groupsMap = list.groupBy { it.seq }
            adapter.longestTextsBySeq = measureGroupHeights(groupsMap)
            groupCount = groupsMap.size
            // Without intersect, the padded length comes from the style column count instead of
            // the longest group.
            maxGroupSize = groupsMap.values.maxOfOrNull { it.size } ?: 0
            if(!dataBean.intersect){
                maxGroupSize = ext.getStyleColumns(dataBean)
            }
            adapter.spanCount = maxGroupSize
            // An empty list still gets one span, because GridLayoutManager needs at least one.
            setLayoutManager(maxOf(1, groupsMap.size))
            adapter.items = (buildRowOrderedList(groupsMap))

        }
    }


    inner class GridItemDecoration(
        private val ctx: Context
    ) : RecyclerView.ItemDecoration() {
        private val dividerPaint = Paint()

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // column is the seq group, or span; row is the index along the scroll axis.
            val itemPosition = parent.getChildAdapterPosition(view)
            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount

            val column = itemPosition % spanCount
            val row = itemPosition / spanCount

            // Half the inner margin, rounded to nearest; for example, a 25 px margin gives 13.
            val halfSpacing =
                (UiKitUtil.dpToPx(ctx, marginConfig.innerMarginDp.toFloat()) / 2f + 0.5f).toInt()

            outRect.apply {
                val outSpacing = UiKitUtil.dpToPx(ctx, marginConfig.outMarginDp.toFloat())
                // The first and last items along the scroll axis get the outer margin on their
                // outer side, and the others get half the inner spacing.
                left = if (row == 0) outSpacing else halfSpacing
                right = if (row == maxGroupSize - 1) outSpacing else halfSpacing
                // The first span has no top gap and the last span has no bottom gap.
                top = if (column == 0) 0 else halfSpacing
                bottom = if (column == spanCount - 1) 0 else halfSpacing
            }
        }
    }


    fun setComponentListener(componentListener: ComponentClickListener?) {
        this.componentListener = componentListener
    }

    fun setCustomConfigProvider(provider: BadgeConfigProvider?) {
        this.customConfigProvider = provider
    }

    fun setMarginConfig(config: QYFlexRowConfig) {
        this.marginConfig = config
    }

    fun setSharedViewPool(pool: RecyclerView.RecycledViewPool) {
        binding.recyclerView.setRecycledViewPool(pool)
    }

    fun refreshExposure() {
        exposureTracker.checkExposure(binding.recyclerView, true)
    }

    // Maps a position in the column-major grid to its row-major index.
    fun toTransposedIndex(visualPosition: Int, columnCount: Int): Int {
        // Example: with groupCount 2 and columnCount 3, position 3 maps to 1 + 1 × 3 = 4.
        return (visualPosition / groupCount) + (visualPosition % groupCount) * columnCount
    }

    private fun computeItemSize(context: Context): ItemSize {
        // Returns ItemSize(0, 0) when no data is bound yet.
        return componentData?.let {
            val cacheKey = "${ext.getStyleColumns(it)}_${it.ratio}_${it.intersect}"
            sizeCache.getOrPut(cacheKey) {
                UiKitUtil.calculateItemSize(
                    context,
                    ext.getStyleColumns(it),
                    it.ratio,
                    marginConfig,
                    it.intersect
                )
            }
        } ?: ItemSize(0, 0)
    }

    fun measureGroupHeights(
        groupData: Map<Int?, List<ComponentItemDetail>>
    ): Map<Int?, Int?> {

        val size = computeItemSize(context)
        // For each group, gives the largest line count of its descriptions at 12f size and item
        // width. The result is null for an empty group.
        return groupData.mapValues { (_, list) ->
            list.asSequence()
                .map {
                    UiKitUtil.countTextLines(context, it.description, 12f, size.width)
                }
                .maxOrNull()
        }.toMap()
    }
}
