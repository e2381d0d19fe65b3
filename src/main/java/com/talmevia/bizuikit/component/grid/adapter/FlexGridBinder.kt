/*
 * Binds each FlexGridModel as one page that holds a nested grid RecyclerView with model.column
 * spans. Item dimensions are computed lazily. The GridPageAdapter gets a lambda that looks up
 * sizeCache and runs computeItemSize only on a miss. ViewHolder also offers enter and leave
 * progress hooks that slide a 16dp left padding in and out of the nested list.
 */
package com.talmevia.bizuikit.component.grid.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.UiKitUtil
import com.drakeet.multitype.ItemViewBinder
import com.talmevia.bizuikit.common.listener.ItemBinderActionProvider
import com.talmevia.bizuikit.component.grid.page.GridPageAdapter
import com.talmevia.bizuikit.component.row.bean.ItemSize
import com.talmevia.bizuikit.component.row.bean.QYFlexRowConfig
import com.talmevia.bizuikit.databinding.ViewFlexGridPageBinding

class FlexGridBinder(
    private val rowConfig: QYFlexRowConfig,
    private val actionProvider: ItemBinderActionProvider? = null,
) : ItemViewBinder<FlexGridModel, FlexGridBinder.ViewHolder>() {

    /**
     * 保存计算好的宽度和高度，避免重新计算
     * key -> "{column}_{intersect}_{first}_{imageWidth}_{imageHeight}_{screenWidth}"
     */
    private val sizeCache = mutableMapOf<String, ItemSize>()

    /**
     * The key covers the model fields, whether this is page 0 and the screen width, while
     * rowConfig stays fixed for the binder. adapterPosition is read when the lambda runs, not at
     * bind time.
     */
    private fun cachedItemSize(model: FlexGridModel, holder: ViewHolder, context: Context): ItemSize {
        val cacheKey = "${model.column}_${model.intersect}_${holder.adapterPosition == 0}_" +
            "${model.imageWidth}_${model.imageHeight}_${UiKitUtil.getScreenWidth(context)}"
        return sizeCache.getOrPut(cacheKey) {
            computeItemSize(context, model, holder.adapterPosition)
        }
    }

    /**
     * 计算子项宽高
     */
    private fun computeItemSize(context: Context, model: FlexGridModel, pageIndex: Int): ItemSize {
        // Example with screenWidth 1080, totalMargin 32, innerMargin 16 and 4 columns. An
        // intersecting first page subtracts one outer margin and divides by 4.5, giving 1000 / 4.5
        // = 222. Other pages subtract both margins, giving 968 / 4 = 242.
        val screenWidth = UiKitUtil.getScreenWidth(context)
        val totalMargin = UiKitUtil.dpToPxInt(context, rowConfig.outMarginDp)
        val innerMargin = UiKitUtil.dpToPxInt(context, rowConfig.innerMarginDp)
        val itemWidth = if (model.intersect && pageIndex == 0) {
            ((screenWidth - totalMargin - innerMargin * (model.column - 1)) / (model.column + 0.5f)).toInt()
        } else {
            (screenWidth - totalMargin * 2 - innerMargin * (model.column - 1)) / model.column
        }
        // Items are square.
        val itemHeight = itemWidth
        val iconWidthPx = UiKitUtil.dpToPxInt(context, model.imageWidth)
        val iconHeightPx = UiKitUtil.dpToPxInt(context, model.imageHeight)
        return ItemSize(itemWidth, itemHeight, iconWidthPx, iconHeightPx)
    }

    override fun onBindViewHolder(holder: ViewHolder, model: FlexGridModel) {
        val context = holder.itemView.context
        val itemBinderActionProvider = this.actionProvider
        val longestTextMap = model.longestTextsBySeq
        // A new page adapter is made on each bind, and its size callback goes through the cache.
        val pageAdapter = GridPageAdapter(context, itemBinderActionProvider, longestTextMap) {
            cachedItemSize(model, holder, context)
        }
        pageAdapter.spanCount = model.column
        holder.binding.recyclerView.adapter = pageAdapter
        // The span count on the layout manager and on the page adapter both come from
        // model.column, so they stay in step.
        holder.binding.recyclerView.layoutManager = GridLayoutManager(context, model.column)
        // Items are set after the adapter is attached.
        pageAdapter.items = model.items
        // A freshly bound page starts with the full entry padding.
        holder.applyEnterProgress(1f)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) = ViewHolder(ViewFlexGridPageBinding.inflate(inflater, parent, false))


    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Detaching the adapter lets the nested list release its item views while this holder sits
        // in the pool.
        holder.binding.recyclerView.adapter = null
    }

    class ViewHolder(val binding: ViewFlexGridPageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Left padding grows linearly with progress, so 0.5 gives 8dp. At 1 a layout pass is
         * posted so the grid re-lays out after the padding settles.
         */
        fun applyEnterProgress(progress: Float) {
            val ctx = binding.root.context
            binding.recyclerView.setPadding(
                (UiKitUtil.dpToPx(ctx, 16f) * 1 * progress).toInt(),
                0,
                0,
                0,
            )
            if (progress == 1f) {
                binding.recyclerView.post { binding.recyclerView.requestLayout() }
            }
        }

        /**
         * Shrinks the padding back, so 0.25 leaves 12dp. Once the padding is already zero it
         * returns early, so repeated leave calls do nothing.
         */
        fun applyLeaveProgress(progress: Float) {
            val ctx = binding.root.context
            binding.recyclerView.apply {
                if (paddingLeft <= 0) {
                    return
                }
                setPadding(
                    ((1 - progress) * UiKitUtil.dpToPx(ctx, 16f)).toInt(),
                    0,
                    0,
                    0,
                )
                if (progress == 1f) {
                    post { requestLayout() }
                }
            }
        }
    }
}
