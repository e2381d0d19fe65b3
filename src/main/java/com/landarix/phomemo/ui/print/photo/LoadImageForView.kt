/*
 * Loads the photo and builds the editing panels. It decodes the compressed image, uses it
 * unchanged as the first filter bitmap, and makes a 200x200 thumbnail source. It copies the saved
 * rotation and the move layout's size, then builds the filter, adjust and editor views on the main
 * thread.
 */
package com.landarix.phomemo.ui.print.photo

import com.blankj.utilcode.util.ImageUtils
import com.landarix.phomemo.extensions.getBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

//初始化视图
suspend fun loadImageForView(fragment: PhotoImageParamFragment) {
    //压缩原图
    val context = fragment.context ?: return
    fragment.originalBitmap = Luban.with(context).getBitmap(fragment.imageParam.imgPath)
    // Until a filter is chosen, the filter bitmap is the same object as the original.
    fragment.filterBitmap = fragment.originalBitmap
    fragment.smallBitmap = ImageUtils.scale(fragment.originalBitmap, 200, 200)


    fragment.currentRotation = fragment.imageParam.imgRotation   //图片处于一个类似360无死角的旋转状态
    fragment.imgroWidth = fragment.currentMoveLayout.getWidth()  //移动旋转控件的宽高
    fragment.imgroHeight = fragment.currentMoveLayout.getHeight()

    // The views are built only after smallBitmap is set, because the filter thumbnails read it.
    withContext(Dispatchers.Main) {
        fragment.initFilterView()
        fragment.initAdjustView()
        fragment.initEditerView()
    }
}
