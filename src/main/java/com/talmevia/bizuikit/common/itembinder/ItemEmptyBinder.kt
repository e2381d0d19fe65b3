/*
 * Binds EmptyItemBean placeholders in the multitype list using the same image item layout as real
 * items, with the title hidden. The image and the root are sized from the provider's itemSize, so
 * a placeholder takes up the same slot as a real tile.
 */
package com.talmevia.bizuikit.common.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.talmevia.bizuikit.common.bean.EmptyItemBean
import com.talmevia.bizuikit.common.listener.ItemBinderActionProvider
import com.talmevia.bizuikit.databinding.ViewItemImageBinding

class ItemEmptyBinder(
    private val actionProvider: ItemBinderActionProvider,
) : ItemViewBinder<EmptyItemBean, ItemEmptyBinder.EmptyViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(ViewItemImageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: EmptyItemBean) {
        // itemSize is read from the provider on every bind, so a size change on the provider
        // reaches a row the next time that row is bound.
        val itemSize = actionProvider.itemSize
        holder.binding.image.layoutParams.width = itemSize.imageWidth
        holder.binding.image.layoutParams.height = itemSize.imageHeight
        holder.binding.title.visibility = View.GONE

        // The margin comes from the provider for this adapter position, and null becomes 0. If the
        // root's layout params are not MarginLayoutParams, the as? cast yields null and only the
        // margin is skipped; width and height are still set.
        val topMargin: Int = actionProvider.getItemTopMargin(holder.adapterPosition) ?: 0
        val margin = holder.binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        margin?.topMargin = topMargin
        holder.binding.root.layoutParams.width = itemSize.width
        holder.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    class EmptyViewHolder(val binding: ViewItemImageBinding) : RecyclerView.ViewHolder(binding.root)
}
