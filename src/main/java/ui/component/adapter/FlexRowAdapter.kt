/*
 * Binds a flexible row in a multitype list, inflating the row layout once per holder. Each bind
 * may hand the row view a shared recycled-view pool, then sets a badge config taken from a
 * supplier, the click listener and the item. Recycling the holder clears the row's items.
 */
package ui.component.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.badge.BadgeConfigProvider
import app.badge.ComponentClickListener
import app.ui.layout.UiKitUtil
import com.drakeet.multitype.ItemViewBinder
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.databinding.ViewPageItemFlexRowBinding

internal open class FlexRowAdapter(
    val configProviderBlock: (() -> BadgeConfigProvider?)? = null,
    val componentListener: ComponentClickListener? = null,
    // 接收共享的池子
    var sharedPool: RecyclerView.RecycledViewPool? = null
) : ItemViewBinder<ComponentBean<out ComponentItemDetail>, FlexRowAdapter.FlexRowViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FlexRowViewHolder {
        val binding = ViewPageItemFlexRowBinding.inflate(inflater, parent, false)
        return FlexRowViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FlexRowViewHolder,
        item: ComponentBean<out ComponentItemDetail>
    ) {
        // 绑定时注入共享池 (如果有)
        sharedPool?.let {
            // Set on every bind and before bindData, so the pool is in place when the row's data
            // is bound; because sharedPool is a var, a pool assigned later reaches holders on
            // their next bind.
            holder.binding.rowView.setSharedViewPool(it)
        }

        UiKitUtil.setFullSpan(holder, true)
        // The provider block is called again on every bind, so each bind gets its current result;
        // when no block was given, null is passed.
        holder.binding.rowView.setCustomConfigProvider(configProviderBlock?.invoke())
        holder.binding.rowView.setComponentListener(componentListener)
        holder.binding.rowView.bindData(item)
    }

    override fun onViewRecycled(holder: FlexRowViewHolder) {
        // Clears the row's items when the holder goes back to the pool; the next bind fills the
        // row again through bindData.
        holder.binding.rowView.clearItems()
    }

    class FlexRowViewHolder(val binding: ViewPageItemFlexRowBinding) : RecyclerView.ViewHolder(binding.root)
}
