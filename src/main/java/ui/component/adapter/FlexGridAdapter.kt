/*
 * Binds a flexible grid row in a multitype list, inflating the grid layout once per holder. On
 * each bind it hands the grid view the click listener, then the item together with the theme
 * supplier.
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
import com.talmevia.bizuikit.databinding.ViewPageItemFlexGridBinding
import app.dialog.PageConfig

internal open class FlexGridAdapter(
    private val getThemeStyle: () -> PageConfig,
    private val componentListener: ComponentClickListener? = null
) : ItemViewBinder<ComponentBean<out ComponentItemDetail>, FlexGridAdapter.FlexGridViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FlexGridViewHolder {
        val bind = ViewPageItemFlexGridBinding.inflate(inflater, parent, false)
        return FlexGridViewHolder(bind)
    }

    override fun onBindViewHolder(holder: FlexGridViewHolder, item: ComponentBean<out ComponentItemDetail>) {
        UiKitUtil.setFullSpan(holder, true)
        holder.binding.gridView.setComponentListener(componentListener)
        // The supplier is passed rather than a resolved PageConfig, so the grid view reads the
        // theme when it needs it.
        holder.binding.gridView.bindData(item, getThemeStyle)
    }

    /**
     * Nothing is cleared on recycle here, unlike FlexRowAdapter; the grid view is only touched
     * again on the next bind.
     */
    override fun onViewRecycled(holder: FlexGridViewHolder) {
    }

    class FlexGridViewHolder(val binding: ViewPageItemFlexGridBinding) : RecyclerView.ViewHolder(binding.root)
}
