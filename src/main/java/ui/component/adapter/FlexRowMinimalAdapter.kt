/*
 * Inflates the same flex row layout as FlexRowAdapter, but binding only marks the holder
 * full-span. The item is never passed to the row view, and no listener, config or pool is set.
 */
package ui.component.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.UiKitUtil
import com.drakeet.multitype.ItemViewBinder
import com.talmevia.bizuikit.common.bean.ComponentBean
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.databinding.ViewPageItemFlexRowBinding

internal open class FlexRowMinimalAdapter() : ItemViewBinder<ComponentBean<out ComponentItemDetail>, FlexRowMinimalAdapter.FlexRowMinimalViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FlexRowMinimalViewHolder {
        val binding = ViewPageItemFlexRowBinding.inflate(inflater, parent, false)
        return FlexRowMinimalViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: FlexRowMinimalViewHolder,
        item: ComponentBean<out ComponentItemDetail>
    ) {
        // The item argument is ignored, so every holder shows the layout as inflated whatever
        // component it stands for; the class is open, so a subclass can override this to bind the
        // item.
        UiKitUtil.setFullSpan(holder, true)
    }

    class FlexRowMinimalViewHolder(val binding: ViewPageItemFlexRowBinding) : RecyclerView.ViewHolder(binding.root)
}
