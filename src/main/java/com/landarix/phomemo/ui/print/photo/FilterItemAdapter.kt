/*
 * Shows one thumbnail per filter item and applies the tapped filter to the fragment's main photo.
 * Each bind rotates the fragment's small bitmap by the current rotation, runs it through that
 * item's filter on its own GPUImage, and shows the result. A tap marks the item as the only
 * selected one, saves its id in the image parameters, and sets the fragment's GPUImage to the
 * default filters followed by the chosen one. It then renders a new preview bitmap, stores it as
 * the fragment's filter bitmap and redraws the list.
 */
package com.landarix.phomemo.ui.print.photo

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.print.photo.PhotoImageParamFragment.FilterItem
import com.landarix.phomemo.utils.GPUImageUtil.getFilter
import com.landarix.phomemo.utils.ImageUtils.rotaingImageView
import com.landarix.phomemo.utils.ProgressUtils
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup

class FilterItemAdapter(val fragment: PhotoImageParamFragment, layoutResId: Int) : BaseQuickAdapter<FilterItem, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: FilterItem) {
        val position = helper.layoutPosition
        helper.setText(R.id.textview, item.title)

        // A new GPUImage is made on every bind, so thumbnails never change the fragment's shared
        // gpuImage; smallBitmap must already be set or the !! below throws.
        val mGPUImage = GPUImage(mContext)
        mGPUImage.setImage(
            ImageUtils.rotate(
                fragment.smallBitmap!!,
                fragment.currentRotation,
                fragment.smallBitmap!!.width / 2f,
                fragment.smallBitmap!!.height / 2f
            )
        )
        mGPUImage.setFilter(getFilter(item.id))

        val imageview = helper.getView<ImageView>(R.id.imageview)
        val lparam = imageview.layoutParams as ConstraintLayout.LayoutParams
        lparam.rightMargin = ConvertUtils.dp2px(20f)
        imageview.layoutParams = lparam

        imageview.setImageBitmap(mGPUImage.bitmapWithFilterApplied)

        // The listener captures this bind's item, so a tap acts on the filter that was shown when
        // the row was bound.
        imageview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The progress indicator is shown before the image check, and the dismiss at the
                // end runs even when the fragment holds no image.
                ProgressUtils.show(fragment.context!!)
                if (fragment.isImage()) {
                    val imageParam = fragment.imageParam
                    val imageView = fragment.imageView

                    //更新选中状态
                    for (filterItem in fragment.filterList) {
                        filterItem.selected = false
                    }
                    item.selected = true
                    imageParam.filterFlag = item.id

                    //随之 GPUImage 设置过滤器
                    val filters = ArrayList<GPUImageFilter>()
                    // Default filters go first in the group, so the chosen filter is applied after
                    // them.
                    filters.addAll(fragment.defaultFilterList)
                    filters.add(getFilter(item.id))
                    fragment.gpuImage.setFilter(GPUImageFilterGroup(filters))

                    //生成新图片，再设置给图片预览控件
                    val newBitmap = fragment.getBitmapWithFilterApplied()
                    // The rendered bitmap is rotated by the negative of currentRotation, the
                    // opposite direction from the thumbnail rotation above.
                    val bitmap = rotaingImageView(-fragment.currentRotation, newBitmap)
                    imageView.setBackground(ImageUtils.bitmap2Drawable(bitmap))
                    fragment.filterBitmap = bitmap

                    // A full refresh redraws the selection state and also rebuilds every
                    // thumbnail, since convert makes a new GPUImage each time.
                    notifyDataSetChanged()
                }

                ProgressUtils.dismiss()
            }
        })
    }
}
