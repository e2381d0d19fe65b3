/*
 * Binds a grid page's items to views, using a Lottie binder for ComponentItemDetail entries whose
 * isLottieUrl() is true, an image binder for the other entries, and an empty binder for
 * EmptyItemBean. All three binders share one ActionProvider. It forwards click and radius requests
 * to the optional listenerProvider, reads the item size from sizeBlock on each access, and derives
 * top margins from spanCount. spanCount should match the grid's column count so that rows are
 * found correctly.
 */
package com.talmevia.bizuikit.component.grid.page

import android.content.Context
import app.badge.BadgeConfigProvider
import app.badge.ItemSelectionListener
import com.drakeet.multitype.MultiTypeAdapter
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.common.bean.EmptyItemBean
import com.talmevia.bizuikit.common.itembinder.ItemEmptyBinder
import com.talmevia.bizuikit.common.itembinder.ItemImageBinder
import com.talmevia.bizuikit.common.itembinder.ItemLottieBinder
import com.talmevia.bizuikit.common.listener.ItemBinderActionProvider
import com.talmevia.bizuikit.component.row.bean.ItemSize
import app.ui.layout.UiKitUtil

/**
 * 继承自MultiTypeAdapter的适配器。
 */
class GridPageAdapter(
    val context: Context,
    private val listenerProvider: ItemBinderActionProvider? = null,
    private val longestTextsBySeq: Map<Int?, Int?>, // 每排最长文本的行数，key为第几排
    sizeBlock: () -> ItemSize,
) : MultiTypeAdapter() {

    /**
     * Must be at least 1, because getItemTopMargin divides positions by it to find the row.
     */
    var spanCount = 1

    /**
     * Declared before init so the binders created there receive an initialized provider; Kotlin
     * runs initializers in declaration order.
     */
    private val actionProvider = ActionProvider(sizeBlock, this)

    private class ActionProvider(
        private val sizeBlock: () -> ItemSize,
        private val adapter: GridPageAdapter
    ) : ItemBinderActionProvider {
        override fun getItemClickListener(): ItemSelectionListener? {
            return adapter.listenerProvider?.getItemClickListener()
        }

        override fun getCustomConfigProvider(): BadgeConfigProvider? {
            return null
        }

        // sizeBlock is invoked on every read, so a changed size is picked up without rebuilding
        // the adapter.
        override val itemSize: ItemSize get() {
            return sizeBlock()
        }

        override fun getItemRadius(): Int? {
            return adapter.listenerProvider?.getItemRadius()
        }

        override fun getItemTopMargin(position: Int): Int? {
            // With spanCount 4, position 3 gives row 0 and no margin, while position 5 gives row 1
            // and a 12dp margin.
            val currentSeq = position / adapter.spanCount
            return if (currentSeq == 0) 0 else UiKitUtil.dpToPx(adapter.context, 12f)
        }

        override fun getLongestTextLineCount(position: Int): Int? {
            // The map is keyed by seq, so the item's own seq picks its row.
            val currentSeq = (adapter.items.getOrNull(position) as? ComponentItemDetail)?.seq
            return adapter.longestTextsBySeq[currentSeq]
        }

        override fun useTitle(): Boolean {
            return true
        }

    }

    init {
        // The linker below may only return classes of binders passed to to(), so both must be in
        // this array.
        val binders = arrayOf(
            ItemImageBinder(actionProvider, false),
            ItemLottieBinder(actionProvider, false, false),
        )

        // lottie地址用ItemLottieBinder，否则用ItemImageBinder
        register(ComponentItemDetail::class.java)
            .to(
                *binders
            )
            .withKotlinClassLinker { _, data ->
                if (data.isLottieUrl()) {
                    ItemLottieBinder::class
                } else {
                    ItemImageBinder::class
                }
            }

        // EmptyItemBean uses a one-to-one registration and needs no linker.
        register(
            EmptyItemBean::class.java,
            ItemEmptyBinder(actionProvider)
        )
    }
}
