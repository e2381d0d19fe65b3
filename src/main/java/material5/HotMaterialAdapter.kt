/*
 * Binds NewMaterial items into list rows that show a preview image, a label, a collect toggle and
 * a VIP badge. bindItem sets the image's aspect ratio and restores any height cached for the
 * item's id, then calls loadPreview. loadPreview waits until the root has a real width, then asks
 * Glide for a thumbnail sized to the image view. Whether Glide succeeds or fails,
 * applyMeasuredHeight hides secondImageView. If the row height is still WRAP_CONTENT, it records
 * the laid-out height in heightCache after a post. The host sets the three click callbacks, which
 * receive the clicked view, the layout position and the bound item.
 */
package material5

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drakeet.multitype.ItemViewBinder
import com.landarix.basiclib.util.ImageUrlUtils
import com.landarix.material.databinding.HotMaterialItemBinding
import com.landarix.material.model.entity.NewMaterial
import com.landarix.yxslib.util.ClickUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.concurrent.ConcurrentHashMap

/**
 * 热门素材
 */
class HotMaterialAdapter : ItemViewBinder<NewMaterial, HotMaterialAdapter.MaterialViewHolder>() {
    /**
     * Width over height equals 0.5625. Images this tall relative to their width, or taller, get a
     * 9:16 frame.
     */
    private val ASPECT_RATIO = 9.0f / 16.0f
    /**
     * Holds row heights keyed by item id, or "-1" when the id is null. The map belongs to the
     * binder, so every holder shares it and a rebound item starts at its earlier height.
     */
    private val heightCache = ConcurrentHashMap<String, Int>()

    var itemClickListener:
            ((view: View, position: Int, item: NewMaterial) -> Unit)? = null
    var secondClickListener:
            ((view: View, position: Int, item: NewMaterial) -> Unit)? = null
    var collectClickListener: ((view: View, position: Int, item: NewMaterial) -> Unit)? = null

    override fun onBindViewHolder(holder: MaterialViewHolder, item: NewMaterial) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MaterialViewHolder {
        return MaterialViewHolder(HotMaterialItemBinding.inflate(inflater, parent, false))
    }

    inner class MaterialViewHolder(val binding: HotMaterialItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bindItem. The click lambdas read it at click time, so each click uses the item
         * bound at that moment.
         */
        lateinit var item: NewMaterial

        init {
            itemView.setOnClickListener {
                ClickUtil.onViewClick(it)
                itemClickListener?.invoke(it, layoutPosition, item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.secondLayout.setOnClickListener {
                ClickUtil.onViewClick(it)
                secondClickListener?.invoke(it, layoutPosition, item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.firstLayout.setOnClickListener {
                ClickUtil.onViewClick(it)
                // Flips the model field and the view's selected state before the listener runs, so
                // the listener sees the new value.
                item.isCollect = !item.isCollect
                it.isSelected = item.isCollect
                collectClickListener?.invoke(it, layoutPosition, item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        private fun saveItemHeight() {
            // Items without an id share the "-1" key, so they share one cached height.
            heightCache[item?.id ?: "-1"] = itemView.height
        }

        private fun loadPreviewWhenAttached(layout: ConstraintLayout, holder: MaterialViewHolder, material: NewMaterial) {
            val activity = layout.context as? Activity
            // Skips loading only when the context is a destroyed Activity. A context that is not
            // an Activity still loads.
            if (activity?.isDestroyed != true) {
                holder.loadPreview(material)
            }
        }

        fun bindItem(item: NewMaterial) {
            this.item = item
            val params = binding.shapeableImageView.layoutParams as ConstraintLayout.LayoutParams
            // 宽高比万一出点事，这里加个可选类型，最后实在不行就 0
            val w = item.width ?: 0
            val h = item.height ?: 1
            val rate = w / h.toFloat()
            if (ASPECT_RATIO < rate) {
                params.dimensionRatio = "$w:$h"
            } else {
                params.dimensionRatio = "9:16"
            }
            binding.shapeableImageView.layoutParams = params
            binding.textView.text = item.labelVosStr
            binding.firstLayout.isSelected = item.isCollect
            binding.thirdImageView.visibility = if (item.isVip == true) View.VISIBLE else View.GONE
            // 优先用缓存的高度
            val h1 = heightCache[item.id ?: "-1"]
            val params2 = itemView.layoutParams
            params2.height = h1 ?: ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = params2

            // Clears the recycled bitmap and shows secondImageView until Glide reports back.
            binding.shapeableImageView.setImageResource(0)
            binding.secondImageView.visibility = View.VISIBLE
            loadPreview(item)
        }

        fun applyMeasuredHeight() {
            binding.secondImageView.visibility = View.GONE
            // Only rows not restored from the cache get measured. The post waits for the layout
            // pass, so itemView.height reflects the loaded image.
            if (itemView.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 高度未缓存时，等布局完成后记录高度
                binding.shapeableImageView.post { saveItemHeight()  }
            }
        }

        fun loadPreview(material: NewMaterial) {
            val root = binding.root
            // A width of 0 means the root is not laid out yet, and the thumbnail URL depends on
            // the image view's width. Loading is therefore deferred to a post and re-enters this
            // method through loadPreviewWhenAttached.
            if (root.width == 0) {
                // wait until root is laid out and has real width
                root.post {
                    loadPreviewWhenAttached(root, this, material)
                }
                return
            }

            // An empty or null previewImage makes no request. In that case applyMeasuredHeight is
            // never called and secondImageView stays visible.
            if (!TextUtils.isEmpty(material.previewImage)) {
                val url = ImageUrlUtils.getThumbnailUrl(material.previewImage, binding.shapeableImageView.width)
                Glide.with(binding.shapeableImageView.context)
                    .asBitmap()
                    .load(url)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            applyMeasuredHeight()
                            // Returning false lets Glide go on to set the bitmap into the image
                            // view.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            applyMeasuredHeight()
                            // Returning false leaves Glide's own failure handling for the target
                            // in place.
                            return false
                        }
                    })
                    .into(binding.shapeableImageView)
            }
        }
    }
}
