/*
 * Binds a banner row in a multitype list, inflating the banner layout once per holder. Each bind
 * passes the click listener, the item and the theme supplier to the banner view. The banner's
 * automatic looping follows the holder's lifecycle: it starts when the row is attached to the
 * window and stops when it is detached or recycled.
 */
package ui.component.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.badge.ComponentClickListener
import app.ui.layout.UiKitUtil
import com.drakeet.multitype.ItemViewBinder
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.databinding.ViewPageItemBannerBinding
import app.dialog.PageConfig

internal open class BannerAdapter2(
    private val themeStyleBlock: () -> PageConfig,
    private val componentListener: ComponentClickListener? = null
) : ItemViewBinder<ComponentBean<out ComponentItemDetail>, BannerAdapter2.BannerViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BannerViewHolder {
        val binding = ViewPageItemBannerBinding.inflate(inflater, parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BannerViewHolder,
        item: ComponentBean<out ComponentItemDetail>
    ) {
        UiKitUtil.setFullSpan(holder, true)
        holder.binding.bannerView.setListener(componentListener)
        // The supplier itself is passed rather than a resolved PageConfig, so the banner view
        // decides when to read the theme.
        holder.binding.bannerView.bindBanner(item, themeStyleBlock)
    }

    override fun onViewAttachedToWindow(holder: BannerViewHolder) {
        holder.binding.bannerView.startAutoLoop()
    }

    override fun onViewDetachedFromWindow(holder: BannerViewHolder) {
        holder.binding.bannerView.stopAutoLoop()
    }

    override fun onViewRecycled(holder: BannerViewHolder) {
        // Looping is stopped on recycle as well as on detach, so a holder returned to the pool is
        // never left looping.
        holder.binding.bannerView.stopAutoLoop()
    }

    class BannerViewHolder(val binding: ViewPageItemBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
