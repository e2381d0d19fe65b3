/*
 * Binds ComponentItemDetail items whose image URL points to a Lottie animation, following the same
 * tile layout as the image binder. The frame is sized from the provider's itemSize and gets an
 * optional shaped border, a caption, badges, a top margin and a wrap-content height. The animation
 * loops from its start indefinitely, and is only started when canPlay is true. A click action is
 * attached only to items that have a detail entrance URL. Load failures are routed to one shared
 * listener object in the companion.
 */
package com.talmevia.bizuikit.common.itembinder

import ColorParser
import android.animation.ValueAnimator
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.UiKitUtil
import com.drakeet.multitype.ItemViewBinder
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.common.listener.ItemBinderActionProvider
import com.talmevia.bizuikit.databinding.ViewItemLottieBinding
import extensions.clickWithTrigger
import materialSearchHistory.R

class ItemLottieBinder(
    private val actionProvider: ItemBinderActionProvider,
    private val canPlay: Boolean = true,
    private val withBorder: Boolean = true,
) : ItemViewBinder<ComponentItemDetail, ItemLottieBinder.LottieViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LottieViewHolder {
        return LottieViewHolder(ViewItemLottieBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: LottieViewHolder, item: ComponentItemDetail) {
        val context = holder.itemView.context
        val itemSize = actionProvider.itemSize
        holder.binding.frame.layoutParams.width = itemSize.imageWidth
        holder.binding.frame.layoutParams.height = itemSize.imageHeight
        holder.binding.animation.setAnimationFromUrl(item.image)
        // Every bind passes the same stateless listener object, so no new listener is created per
        // row.
        holder.binding.animation.setFailureListener(ItemLottieErrorListener)
        holder.binding.animation.repeatMode = ValueAnimator.RESTART
        holder.binding.animation.repeatCount = ValueAnimator.INFINITE
        holder.binding.animation.scaleType = ImageView.ScaleType.FIT_CENTER

        // The radius is converted from dp, with null treated as 0. It shapes both the frame
        // background and, further down, the animation view's own corners.
        val radius = UiKitUtil.dpToPxInt(holder.itemView.context, actionProvider.getItemRadius() ?: 0)
        val borderValue = UiKitUtil.dpToPx(context, 1f)
        // Unlike the image binder, the border branch adds no padding, while the plain branch
        // resets the padding to zero.
        if (withBorder) {
            val strokeColor = actionProvider.getCustomConfigProvider()?.getBackgroundColor()
                ?: holder.itemView.context.resources.getColor(R.color.item_background)
            holder.binding.frame.shapeDrawableBuilder
                .setStrokeSize(borderValue)
                .setStrokeColor(strokeColor)
                .setSolidColor(strokeColor)
                .setRadius(radius.toFloat())
                .intoBackground()
        } else {
            holder.binding.frame.setPadding(0, 0, 0, 0)
        }
        // With canPlay false, the animation is still loaded and configured but never started by
        // this binder.
        if (canPlay) {
            holder.binding.animation.playAnimation()
        }
        UiKitUtil.setCornerRadius(holder.binding.animation, radius)

        val title = if (actionProvider.useTitle()) item.title else item.description
        val textColor = if (actionProvider.useTitle()) item.titleColor else item.descriptionColor

        holder.binding.title.text = title
        textColor?.let {
            val color = ColorParser.parseColor(it)
            holder.binding.title.setTextColor(color)
        }
        // Bordered tiles align the caption left; borderless ones center it both ways.
        holder.binding.title.gravity = if (withBorder) Gravity.LEFT else Gravity.CENTER
        // Visibility depends only on this item's own text, with no row-wide check as in the image
        // binder.
        holder.binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.binding.root.findViewWithTag<View>("dynamic_badge_view")?.let {
            holder.binding.root.removeView(it)
        }
        if (item.showBadgeView()) {
            val configProvider = actionProvider.getCustomConfigProvider()
            if (configProvider != null) {
                UiKitUtil.addBadgeView(holder.binding.root.context, holder.binding.root, configProvider)
            }
        }

        holder.binding.root.findViewWithTag<View>("dynamic_ext_action_view")?.let {
            holder.binding.root.removeView(it)
        }
        val configProvider = actionProvider.getCustomConfigProvider()
        if (configProvider != null && configProvider.isEnabled()) {
            UiKitUtil.addActionBadge(context, holder.binding.root, item, configProvider)
        }
        // A reused holder may carry the click listener from an earlier item, so it is cleared
        // explicitly when this item has no jump URL.
        if (!item.detailEntranceJumpUrl.isNullOrEmpty()) {
            holder.itemView.clickWithTrigger {
                actionProvider.getItemClickListener()?.onItemSelected(item, holder.adapterPosition)
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
        val topMargin: Int = actionProvider.getItemTopMargin(holder.adapterPosition) ?: 0
        val margin = holder.binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        margin?.topMargin = topMargin
        holder.binding.root.layoutParams.width = itemSize.width
        holder.binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    class LottieViewHolder(val binding: ViewItemLottieBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun logError(e: Throwable?) {
            // The log call is only wrapped in a lambda here; it is never invoked
            val logTask: () -> Int = { Log.e("ItemLottieBinder", "load lottie error: ${e?.message}") }
        }

        /**
         * A single function object, used as the failure listener for every animation view, that
         * forwards the possibly null throwable to logError.
         */
        private object ItemLottieErrorListener : (Throwable?) -> Unit {
            override fun invoke(e: Throwable?) {
                logError(e)
            }
        }
    }
}
