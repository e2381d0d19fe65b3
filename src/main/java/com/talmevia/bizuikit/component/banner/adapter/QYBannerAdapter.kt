/*
 * Adapts a list of banner items to a carousel, using a Lottie animation holder for items whose URL
 * is a Lottie file and an image holder for all others. A Lottie holder reports when its animation
 * starts and ends, and the adapter inverts that flag into toggleLoop, so auto-looping stops while
 * an animation plays and resumes scrollDuration milliseconds after it ends. When a holder leaves
 * the window the adapter tells it to pause, and a Lottie holder paused mid-play reports playing
 * again once onHolderAttached resumes it. Both holder kinds share bindDetail to fill the caption
 * text.
 */
package com.talmevia.bizuikit.component.banner.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.databinding.ViewBannerItemImageBinding
import com.talmevia.bizuikit.databinding.ViewBannerItemLottieBinding
import com.youth.banner.adapter.BannerAdapter
import app.ui.layout.UiKitUtil
import kotlin.random.Random
import ColorParser

/**
 * toggleLoop receives true when no animation is playing and false while one plays.
 */
class QYBannerAdapter(private val toggleLoop: (Boolean) -> Unit) :
    BannerAdapter<ComponentItemDetail, QYBannerAdapter.BannerViewHolder>(mutableListOf()) {

    // Keeps the id handed out for each position stable across calls
    private val itemIdCache = mutableMapOf<Int, Long>()

    /**
     * Handed to every bound holder; the Lottie holder waits this long after an animation ends
     * before reporting it stopped.
     */
    var scrollDuration: Long = 600L

    override fun onBindView(
        holder: BannerViewHolder?,
        data: ComponentItemDetail?,
        position: Int,
        size: Int
    ) {
        // Inverts the flag: animation start gives toggleLoop(false), and the delayed end gives
        // toggleLoop(true).
        holder?.bindData(data, position, scrollDuration, { playing ->
            toggleLoop(!playing)
        })
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType as an ordinal; any value other than LOTTIE's gets an
        // image holder.
        if (viewType == ItemType.LOTTIE.ordinal) {
            val binding = ViewBannerItemLottieBinding.inflate(inflater, parent, false)
            return BannerLottieViewHolder(binding)
        } else {
            val binding = ViewBannerItemImageBinding.inflate(inflater, parent, false)
            return ImageViewHolder(binding)
        }
    }

    /**
     * The first call for a position stores the item's id, or a random Long when the id is null,
     * and later calls return that stored value even if the item at that position changes, since
     * nothing in this class removes entries.
     */
    override fun getItemId(position: Int): Long {
        return if (itemIdCache.containsKey(position)) {
            itemIdCache[position]!!
        } else {
            val id = getRealData(position).id ?: Random.nextLong()
            itemIdCache[position] = id

            id
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = getRealData(position)
        // Null data counts as an image item.
        return when (data?.isLottieUrl() == true) {
            true -> ItemType.LOTTIE.ordinal
            else -> ItemType.IMAGE.ordinal
        }
    }

    override fun onViewDetachedFromWindow(holder: BannerViewHolder) {
        // Only the Lottie holder acts on this; image holders keep the empty default.
        holder.onHolderDetached(holder.adapterPosition)
    }

    /**
     * The item's title goes into the view named subtitle and its description into the view named
     * title. Colors are set only when non-null, and the title view is hidden when the description
     * is null or empty.
     */
    private fun bindDetail(data: ComponentItemDetail?, subtitle: TextView, title: TextView) {
        data?.apply {
            subtitle.text = this.title
            this.titleColor?.let {
                subtitle.setTextColor(ColorParser.parseColor(it))
            }
            title.text = this.description
            this.descriptionColor?.let {
                title.setTextColor(ColorParser.parseColor(it))
            }

            val gone = this.description.isNullOrEmpty()

            title.isGone = gone
        }
    }

    inner class ImageViewHolder(val binding: ViewBannerItemImageBinding) :
        BannerViewHolder(binding) {
        override fun bindData(
            data: ComponentItemDetail?,
            position: Int,
            scrollTime: Long,
            onAnimPlayStatus: ((Boolean) -> Unit)?
        ) {
            binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
            if (data?.isGifUrl() == true) {
                UiKitUtil.loadImage(binding.image, data.image)
            } else {
                UiKitUtil.loadImage(binding.image, data?.image)
            }
            bindDetail(data, binding.subtitle, binding.title)
        }
    }

    inner class BannerLottieViewHolder(val binding: ViewBannerItemLottieBinding) :
        BannerViewHolder(binding) {
        /**
         * Stored so onHolderAttached and onHolderDetached can report play state without new bind
         * arguments; pausedOnDetach records that a detach interrupted a running animation.
         */
        private var scrollTime: Long = 300L
        private var playStatusCallback: ((Boolean) -> Unit)? = null
        private var pausedOnDetach = false
        override fun bindData(
            data: ComponentItemDetail?,
            position: Int,
            scrollTime: Long,
            onAnimPlayStatus: ((Boolean) -> Unit)?
        ) {
            this.scrollTime = scrollTime
            playStatusCallback = onAnimPlayStatus
            // Reset on each bind so a pause from the previous item does not produce a resume
            // report for this one.
            pausedOnDetach = false
            binding.animation.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.animation.destroyDrawingCache()
            binding.animation.setAnimationFromUrl(data?.image)
            binding.animation.playAnimation()
            binding.animation.setFailureListener { logError(it) }
            // Clears listeners left from an earlier bind so a recycled holder does not report for
            // the previous item.
            binding.animation.removeAllAnimatorListeners()
            binding.animation.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    // With the default scrollDuration of 600, looping resumes 600 ms after the
                    // last frame.
                    binding.animation.postDelayed({
                        Log.e("Banner", "onAnimationEnd, data:${data?.title}")

                        onAnimPlayStatus?.invoke(false)
                    }, scrollTime)
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    Log.e(
                        "Banner",
                        "onAnimationStart, data:${data?.title}, duration: ${binding.animation.duration}"
                    )

                    onAnimPlayStatus?.invoke(true)
                }
            })

            bindDetail(data, binding.subtitle, binding.title)
        }

        override fun onHolderAttached(position: Int) {
            // An animation already running needs no resume and no report.
            if (binding.animation.isAnimating) {
                return
            }

            binding.animation.resumeAnimation()
            if (pausedOnDetach) {
                pausedOnDetach = false
                playStatusCallback?.invoke(true)
            }
        }

        override fun onHolderDetached(position: Int) {
            // Reports stopped only if it was playing, letting the carousel loop again while this
            // holder is paused.
            if (binding.animation.isAnimating) {
                pausedOnDetach = true
                playStatusCallback?.invoke(false)
            }
            binding.animation.pauseAnimation()
        }
    }

    /**
     * bindData defaults to a 300 ms delay and no callback when called without them.
     */
    abstract inner class BannerViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bindData(
            data: ComponentItemDetail?,
            position: Int,
            scrollTime: Long = 300L,
            onAnimPlayStatus: ((Boolean) -> Unit)? = null
        )

        open fun onHolderAttached(position: Int) {
        }

        open fun onHolderDetached(position: Int) {
        }
    }

    /**
     * Ordinals serve as view types: LOTTIE is 0 and IMAGE is 1.
     */
    enum class ItemType {
        LOTTIE, IMAGE
    }

    companion object {
        @JvmStatic
        fun logError(e: Throwable?) {
            Log.e("Banner", "load lottie error: ${e?.message}")
        }
    }
}
