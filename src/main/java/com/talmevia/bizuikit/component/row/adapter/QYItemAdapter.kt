/*
 * Binds row items to views, using a Lottie binder for ComponentItemDetail entries whose
 * isLottieUrl() is true, an image binder for the other entries, and an empty binder for
 * EmptyItemBean. The binders share one ActionProvider that reads the adapter's mutable properties
 * and the two constructor lambdas at call time. Because of this, the click listener and line-count
 * map can be assigned after construction and still take effect on later binds. The radius, top
 * margin and title settings are fixed rather than configurable.
 */
package com.talmevia.bizuikit.component.row.adapter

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

/**
 * 通用的item adapter
 */
class QYItemAdapter(
    sizeBlock: () -> ItemSize,
    configProviderBlock: () -> BadgeConfigProvider?
) : MultiTypeAdapter() {

    /**
     * Read on each getItemClickListener call, so null means binders get no listener until one is
     * assigned.
     */
    var itemClickListener: ItemSelectionListener? = null

    //key为第几排，从0开始 value为该排最长行的文本行数
    var longestTextsBySeq: Map<Int?, Int?>? = null
    var spanCount = 1

    private class ActionProvider(
        private val sizeBlock: () -> ItemSize,
        private val configProviderBlock: () -> BadgeConfigProvider?,
        private val adapter: QYItemAdapter
    ) : ItemBinderActionProvider {
        override fun getItemClickListener(): ItemSelectionListener? {
            return adapter.itemClickListener
        }

        /**
         * configProviderBlock is invoked on every call, so the badge config can change between
         * binds.
         */
        override fun getCustomConfigProvider(): BadgeConfigProvider? {
            return configProviderBlock()
        }

        override val itemSize: ItemSize get() {
            return sizeBlock()
        }

        override fun getItemRadius(): Int? {
            // Every item gets the same radius, regardless of position or caller.
            return 16
        }

        override fun getItemTopMargin(position: Int): Int? {
            // Rows get no vertical spacing, unlike the grid adapter, which adds 12dp after the
            // first row.
            return 0
        }

        override fun getLongestTextLineCount(position: Int): Int? {
            // The map is keyed by seq, so the item's own seq picks its group. Null when the map is
            // unset or lacks that group.
            val currentSeq = (adapter.items.getOrNull(position) as? ComponentItemDetail)?.seq
            return adapter.longestTextsBySeq?.get(currentSeq)
        }

        override fun useTitle(): Boolean {
            return false
        }
    }

    /**
     * Must be declared before the init block, which hands it to the binders; moving it below would
     * pass an uninitialized value.
     */
    private val actionProvider = ActionProvider(sizeBlock, configProviderBlock, this)

    init {
        // Both binders must be listed, since the linker below chooses between their classes.
        val binders = arrayOf(
            ItemImageBinder(
                actionProvider
            ), ItemLottieBinder(actionProvider)
        )

        // lottie地址用ItemLottieBinder，否则用ItemImageBinder
        register(ComponentItemDetail::class.java)
            .to(*binders)
            .withKotlinClassLinker { _, data ->
                if (data.isLottieUrl()) {
                    ItemLottieBinder::class
                } else {
                    ItemImageBinder::class
                }
            }

        register(
            EmptyItemBean::class.java,
            ItemEmptyBinder(actionProvider)
        )
    }
}
