/*
 * Displays a page's list of ComponentBean items, choosing for each item one of four binders by its
 * componentType: banner, flex row, grid, or a minimal row as the fallback. The binders are
 * registered from init. The flex row binder reads the badge provider through a lambda and shares
 * one view pool.
 */
package com.talmevia.bizuikit.page

import androidx.recyclerview.widget.RecyclerView
import app.badge.BadgeConfigProvider
import app.badge.ComponentClickListener
import com.drakeet.multitype.MultiTypeAdapter
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.constats.ComponentType
import app.dialog.PageConfig
import ui.component.adapter.BannerAdapter2
import ui.component.adapter.FlexGridAdapter
import ui.component.adapter.FlexRowAdapter
import ui.component.adapter.FlexRowMinimalAdapter

open class UIKitPageAdapter(
    private val themeStyleBlock: () -> PageConfig,
    private var componentListener: ComponentClickListener? = null
) : MultiTypeAdapter() {

    private var provider: BadgeConfigProvider? = null

    // Shared by the flex row binders so nested lists reuse their view holders
    val sharedPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    /**
     * Empty hook called after the default binders are registered. Because it runs from the
     * constructor, subclass fields are not yet initialized when it runs.
     */
    open fun onDefaultBindersRegistered() {

    }

    open fun registerDefaultBinder() {

        this.register(ComponentBean::class.java)
            .to(
                BannerAdapter2(themeStyleBlock, componentListener),
                FlexRowAdapter({
                    // The provider is read each time the lambda runs, so a provider given later
                    // through setProvider still reaches the flex rows.
                    provider
                }, componentListener, sharedPool),
                FlexGridAdapter(themeStyleBlock, componentListener),
                FlexRowMinimalAdapter()
            )
            .withKotlinClassLinker { _, data ->
                when (data.componentType) {
                    in ComponentType.BANNER.values -> BannerAdapter2::class
                    in ComponentType.FLEX_ROW.values -> FlexRowAdapter::class
                    in ComponentType.KING_KONG.values -> FlexGridAdapter::class
                    else -> FlexRowMinimalAdapter::class
                }
            }

        onDefaultBindersRegistered()
    }

    fun setComponentListener(listener: ComponentClickListener?) {
        componentListener = listener
    }

    /** Shows the page's components (banners, grids, rows) in place of the ones shown before. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setData(components: List<*>?) {
        // A null list becomes empty, and null entries are dropped, so the binders never receive
        // null.
        items = components?.filterNotNull() ?: emptyList()
        notifyDataSetChanged()
    }

    fun setProvider(provider: BadgeConfigProvider?) {
        this.provider = provider
    }

    init {
        // Binders are registered during construction, so they are in place before the first
        // setData call.
        registerDefaultBinder()
    }

}
