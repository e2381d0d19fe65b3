/*
 * Binds a list of stickers into cells. Each cell shows a placeholder, then a thumbnail sized to
 * the measured icon width, plus a looping progress animation while the sticker downloads.
 * Assigning a new list redraws every cell, while updateState changes one sticker and redraws only
 * that cell.
 */
package ui.fontpicker

import adapter2.BindingViewHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.build.ResourceIds
import app.core.AppContext
import app.image.ImageLoader
import androidx.appcompat.content.res.AppCompatResources
import app.ui.adapter.ClickableAdapter
import com.landarix.basiclib.util.ActivityStack
import com.landarix.basiclib.util.ImageUrlUtils
import com.landarix.lw.databinding.LwStickerItemBinding
import com.landarix.lw.model.entity.LWSticker
import com.landarix.yxslib.util.SystemBarUtils

/**
 * 贴纸列表Adapter
 */
class StickerAdapter(private val activity: Activity) :
    ClickableAdapter<BindingViewHolder<LwStickerItemBinding>>() {

    /**
     * Only assignment notifies the adapter, and a null list counts as empty. Changing the list in
     * place does not redraw anything.
     */
    var stickers: MutableList<LWSticker>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Pixel width of the image view. It stays 0 until a cell has been laid out, and is then kept
     * and reused for every thumbnail URL.
     */
    private var iconWidth = 0

    var keyword: String? = null

    override fun getItemCount(): Int {
        return stickers?.size ?: 0
    }

    /**
     * If the list is present but position is outside it, get throws. If the list is null, this
     * only notifies.
     */
    fun updateState(position: Int, state: LWSticker.STATE) {
        stickers?.get(position)?.state = state
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LwStickerItemBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // Uses the holder's current position rather than the passed one, and stops when it is out
        // of range, for example -1 once the holder is no longer bound.
        val pos = holder.bindingAdapterPosition
        if (pos < 0 || pos >= (stickers?.size ?: 0)) {
            return
        }
        val iv = holder.binding.stickerImage
        // Large padding is the starting state. bindIcon switches to small padding only when it
        // shows the placeholder, so a cell still waiting for layout keeps the large padding.
        iv.setPadding(paddingLarge, paddingLarge, paddingLarge, paddingLarge)
        bindIcon(holder, pos)
        val sticker = stickers?.get(pos)
        if (sticker != null) {
            updateDownloadAnimation(holder, pos)
            onStickerBound(holder.itemView, sticker, pos)
        }
    }

    fun onStickerBound(view: View, item: LWSticker, position: Int) {}

    private fun bindIcon(holder: BindingViewHolder<LwStickerItemBinding>, position: Int) {
        // If the view has not been measured yet, the whole bind is retried after layout through
        // post.
        if (iconWidth == 0) {
            iconWidth = holder.binding.stickerImage.width
            // 此时尚未进行 LayoutPass ，图标视图的宽度为 0 ，稍后换个时机继续执行
            if (iconWidth == 0) {
                holder.itemView.post {
                    bindIcon(holder, position)
                }
                return
            }
        }
        val iv = holder.binding.stickerImage
        val sticker = stickers?.get(position) ?: return
        val icon = sticker.iconImage ?: return
        val url = ImageUrlUtils.getThumbnailUrl(icon, iconWidth)
        iv.setImageDrawable(
            AppCompatResources.getDrawable(
                AppContext.appContext,
                ResourceIds.drawables.stickerPlaceholder
            )
        )
        iv.setPadding(
            paddingSmall,
            paddingSmall,
            paddingSmall,
            paddingSmall
        )

        // The callback can arrive after the cell was recycled or the activity went away. The
        // bitmap is set only if the activity is alive and the holder still shows the same
        // position; otherwise the placeholder stays.
        ImageLoader.loadBitmap(iv.context, url) { bitmap ->
            if (!ActivityStack.getInstance().isAlive(activity)) {
                return@loadBitmap
            }
            if (bitmap != null && position == holder.bindingAdapterPosition) {
                iv.setImageBitmap(bitmap)
            }
        }
    }

    private fun updateDownloadAnimation(
        holder: BindingViewHolder<LwStickerItemBinding>,
        position: Int
    ) {
        val sticker = stickers?.get(position) ?: return
        // Checking visibility first keeps repeated binds from restarting a running loop. The
        // animation starts only on the change from hidden to downloading and is cancelled only on
        // the change from shown to any other state.
        if (sticker.state === LWSticker.STATE.DOWNLOADING && holder.binding.downloadProgress.visibility == View.GONE) {
            holder.binding.downloadProgress.apply {
                visibility = View.VISIBLE
                setAnimation(ResourceIds.animations.downloadingAnim)
                setRepeatCount(ValueAnimator.INFINITE)
                playAnimation()
            }
        } else if (sticker.state !== LWSticker.STATE.DOWNLOADING && holder.binding.downloadProgress.visibility == View.VISIBLE) {
            with(holder.binding.downloadProgress) {
                cancelAnimation()
                visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LwStickerItemBinding> {
        return BindingViewHolder.create(parent, LwStickerItemBinding::class.java)
    }

    companion object {
        val paddingLarge = SystemBarUtils.dpToPx(17.5f)
        val paddingSmall = SystemBarUtils.dpToPx(1.5f)
    }
}
