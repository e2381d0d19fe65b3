/*
 * Adapter for grid pages that registers FlexGridModel with one FlexGridBinder and gives it an
 * inner ActionProvider for per-item settings. The provider reads itemRadius and itemClickListener
 * from the adapter at call time, so values set after construction still reach the binder.
 */
package com.talmevia.bizuikit.component.grid.adapter

import app.badge.BadgeConfigProvider
import app.badge.ItemSelectionListener
import com.drakeet.multitype.MultiTypeAdapter
import com.talmevia.bizuikit.common.listener.ItemBinderActionProvider
import com.talmevia.bizuikit.component.row.bean.ItemSize
import com.talmevia.bizuikit.component.row.bean.QYFlexRowConfig

class FlexGridAdapter(rowConfig: QYFlexRowConfig) : MultiTypeAdapter() {
    private val actionProvider = ActionProvider()

    /**
     * Read through ActionProvider each time the binder asks, not copied at registration.
     */
    var itemClickListener: ItemSelectionListener? = null
    var itemRadius: Int = 0

    init {
        register(FlexGridModel::class.java, FlexGridBinder(rowConfig, actionProvider))
    }

    /**
     * Inner so it can read the adapter's fields. Titles are off, the top margin is zero, and badge
     * config and longest-line counts are null.
     */
    inner class ActionProvider(
    ) : ItemBinderActionProvider {

        override fun useTitle(): Boolean {
            return false
        }

        override fun getItemTopMargin(position: Int): Int? {
            return 0
        }

        /**
         * Falls back to the interface's default size.
         */
        override val itemSize: ItemSize get() {
            return super.itemSize
        }

        override fun getItemRadius(): Int? {
            return itemRadius
        }

        override fun getItemClickListener(): ItemSelectionListener? {
            return itemClickListener
        }

        override fun getCustomConfigProvider(): BadgeConfigProvider? {
            return null
        }

        override fun getLongestTextLineCount(position: Int): Int? {
            return null
        }

    }
}
