/*
 * Binds ComponentItemDetail items as an image tile with an optional caption, badges and a click
 * action. Every bind reads its size, radius, colors, title mode, line count and top margin from
 * the shared ItemBinderActionProvider. GIF URLs go through plain loadImage. Other images are
 * resized with a corner radius and, when withBorder is set, get a 1dp stroke and matching padding.
 * Because holders are reused, dynamically added badge views are removed by tag before they are
 * added again, and onViewRecycled drops the loaded drawable.
 */
package com.talmevia.bizuikit.common.itembinder

import ColorParser
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.UiKitUtil
import com.drakeet.multitype.ItemViewBinder
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.common.listener.ItemBinderActionProvider
import com.talmevia.bizuikit.databinding.ViewItemImageBinding
import extensions.clickWithTrigger
import kotlin.math.min
import materialSearchHistory.R

class ItemImageBinder(
    private val actionProvider: ItemBinderActionProvider,
    private val withBorder: Boolean = true,
) : ItemViewBinder<ComponentItemDetail, ItemImageBinder.ImageViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {
        return ImageViewHolder(ViewItemImageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, item: ComponentItemDetail) {
        val context = holder.itemView.context
        val itemSize = actionProvider.itemSize
        // The 1dp value in pixels serves as both the stroke width and the frame padding, so the
        // image sits just inside the stroke.
        val borderValue = UiKitUtil.dpToPx(context, 1f)
        holder.binding.frame.layoutParams.width = itemSize.imageWidth
        holder.binding.frame.layoutParams.height = itemSize.imageHeight
        // The GIF path sets no radius, stroke or padding on the frame; only the non-GIF path
        // touches them.
        if (item.isGifUrl()) {
            UiKitUtil.loadImage(holder.binding.image, item.image, size = itemSize)
        } else {
            // The provider's radius is in dp, with null treated as 0. It is converted to whole
            // pixels, then passed as a float to both the image loader and the frame shape.
            val radius = UiKitUtil.dpToPxInt(context, actionProvider.getItemRadius() ?: 0)
            UiKitUtil.loadResizedImage(holder.binding.image, item.image, radius.toFloat(), size = itemSize)
            if (withBorder) {
                // The custom config's background color is preferred, with the item_background
                // resource as the fallback. The same color is used for the stroke and the solid
                // fill.
                val strokeColor = actionProvider.getCustomConfigProvider()?.getBackgroundColor()
                    ?: holder.itemView.context.resources.getColor(R.color.item_background)
                holder.binding.frame.shapeDrawableBuilder
                    .setStrokeSize(borderValue)
                    .setStrokeColor(strokeColor)
                    .setSolidColor(strokeColor)
                    .setRadius(radius.toFloat())
                    .intoBackground()
                holder.binding.frame
                    .setPadding(borderValue, borderValue, borderValue, borderValue)
            } else {
                holder.binding.frame.setPadding(0, 0, 0, 0)
            }
        }

        val title = if (actionProvider.useTitle()) item.title else item.description
        val lineCount = actionProvider.getLongestTextLineCount(holder.adapterPosition)
        if (lineCount != null) {
            // The line count is capped at 2, at 18dp per line. For example, 3 gives 2 lines, a
            // 36dp height and end ellipsizing, while 1 gives 18dp with no ellipsizing. When the
            // provider returns null, the height and maxLines from a previous bind stay on the
            // view.
            val titleMaxLines = min(lineCount.toInt(), 2)
            // 设置行数和高度，单行时 = 18，两行 = 36
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                titleMaxLines * 18f,
                context.resources.displayMetrics,
            ).toInt()
            holder.binding.title.let {
                it.height = height
                it.maxLines = titleMaxLines
                it.ellipsize = if (titleMaxLines >= 2) TextUtils.TruncateAt.END else null
            }
        }

        val textColor = if (actionProvider.useTitle()) item.titleColor else item.descriptionColor

        holder.binding.title.text = title
        // The text color is only changed when the item supplies a color string; otherwise the view
        // keeps its current color.
        textColor?.let {
            val color = ColorParser.parseColor(it)
            holder.binding.title.setTextColor(color)
        }
        holder.binding.title.gravity = if (withBorder) Gravity.LEFT else Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // hasTextInRow keeps the title visible, and so keeps its height, even when this item's own
        // text is null or empty.
        holder.binding.title.visibility = if (item.hasTextInRow || !title.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Any badge view tagged dynamic_badge_view left from an earlier bind of this reused holder
        // is removed before the badge is decided again.
        holder.binding.root.findViewWithTag<View>("dynamic_badge_view")?.let {
            holder.binding.root.removeView(it)
        }
        if (item.showBadgeView()) {
            val configProvider = actionProvider.getCustomConfigProvider()
            if (configProvider != null) {
                UiKitUtil.addBadgeView(context, holder.binding.root, configProvider)
            }
        }

        holder.binding.root.findViewWithTag<View>("dynamic_ext_action_view")?.let {
            holder.binding.root.removeView(it)
        }
        val configProvider = actionProvider.getCustomConfigProvider()
        // The action badge needs a config provider that reports itself enabled; any earlier one
        // was removed just above.
        if (configProvider != null && configProvider.isEnabled()) {
            UiKitUtil.addActionBadge(context, holder.binding.root, item, configProvider)
        }
        // The lambda reads adapterPosition when the click happens, not when the row is bound, so
        // the reported position follows later list moves.
        holder.itemView.clickWithTrigger { actionProvider.getItemClickListener()?.onItemSelected(item, holder.adapterPosition) }
        val topMargin: Int = actionProvider.getItemTopMargin(holder.adapterPosition) ?: 0
        val margin = holder.binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        margin?.topMargin = topMargin
        holder.binding.root.layoutParams.width = itemSize.width
        holder.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the drawable on recycle releases the loaded image from a holder that is waiting
        // to be reused.
        holder.binding.image.setImageDrawable(null)
    }

    class ImageViewHolder(val binding: ViewItemImageBinding) : RecyclerView.ViewHolder(binding.root)
}
