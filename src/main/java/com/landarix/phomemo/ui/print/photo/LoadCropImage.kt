package com.landarix.phomemo.ui.print.photo

import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.getBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.RecyclerView
import top.zibin.luban.Luban

//加载裁剪后的图片 (written from its caller, PhotoImageParamFragment.loadCropImage, beside the other loaders)
suspend fun loadCropImage(fragment: PhotoImageParamFragment, path: String, imageView: ImageView, moveLayout: MoveLayout) {
    if (!fragment.isAdded) {
        return
    }
    // The cropped file becomes the picture that the filters and the previews start from.
    fragment.originalBitmap = Luban.with(fragment.context!!).getBitmap(path)
    fragment.filterBitmap = fragment.originalBitmap
    fragment.smallBitmap = ImageUtils.scale(fragment.originalBitmap, 200, 200)

    withContext(Dispatchers.Main) {
        val bitmap = fragment.originalBitmap ?: return@withContext
        // The layout keeps its width and takes the cropped picture's proportions; the picture is
        // turned back by the layout's rotation, as the filter and adjust paths show it.
        val layoutParams = moveLayout.layoutParams
        layoutParams.height = moveLayout.width * bitmap.height / bitmap.width
        moveLayout.layoutParams = layoutParams
        imageView.background = ImageUtils.bitmap2Drawable(
            com.landarix.phomemo.utils.ImageUtils.rotaingImageView(-fragment.currentRotation, bitmap))
        fragment.filterView.findViewById<RecyclerView>(R.id.recyclerview).adapter?.notifyDataSetChanged()
    }
}
