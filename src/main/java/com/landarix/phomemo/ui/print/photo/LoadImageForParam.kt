/*
 * Loads the photo's bitmaps and restores its saved filter. The image at the fragment's path is
 * compressed and decoded, and a 200x200 copy is kept for the filter thumbnails. Then, on the main
 * thread, the item at filterFlag is marked selected, the filter list is redrawn, and the
 * fragment's GPUImage is set to the default filters plus that filter.
 */
package com.landarix.phomemo.ui.print.photo

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.ui.print.photo.PhotoImageParamFragment.FilterItem
import com.landarix.phomemo.utils.GPUImageUtil
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

//加载图片参数
suspend fun loadImageForParam(fragment: PhotoImageParamFragment, imageParam: Sticker.Image) {
    // When the fragment is not attached, nothing is loaded, and context!! below is never reached.
    if (!fragment.isAdded) {
        return
    }
    try {
        //压缩原图
        fragment.originalBitmap = Luban.with(fragment.context!!).getBitmap(fragment.imageParam.imgPath)
        // This small copy is the source for every filter thumbnail.
        fragment.smallBitmap = ImageUtils.scale(fragment.originalBitmap, 200, 200)

        withContext(Dispatchers.Main) {
            //初始化过滤器数据
            if (imageParam.filterFlag < fragment.filterList.size) {
                for (filterItem in fragment.filterList) {
                    filterItem.selected = false
                }
                fragment.filterList.get(imageParam.filterFlag).selected = true

                (fragment.filterView.findViewById<RecyclerView>(R.id.recyclerview).adapter as BaseQuickAdapter<FilterItem, BaseViewHolder>).notifyDataSetChanged()

                val filters = ArrayList<GPUImageFilter>()
                filters.addAll(fragment.defaultFilterList)
                filters.add(GPUImageUtil.getFilter(imageParam.filterFlag))
                fragment.gpuImage.setFilter(GPUImageFilterGroup(filters))
            }
        }
    }catch (e:Exception){
        // Cancellation is rethrown so the coroutine still stops; any other failure is logged and
        // dropped.
        if (e is CancellationException) throw e
        LogUtils.e(e)

    }

}
