/*
 * Binds each image URL string to an item_label_image row: both text views show the string, the
 * image loads through GlideUtils with an OSS resize query for almost the full screen width, and
 * useTemplateView is registered for the adapter's child-click callback.
 */
package com.landarix.phomemo.ui.label.labelbox.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.utils.GlideUtils

class LabelImageItemAdapter(dataList: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_label_image, dataList) {

    /**
     * A null item or holder leaves the recycled row unbound, so it keeps whatever it last showed.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        item?.let{
            helper?.apply {
                setText(R.id.topTextView,it)
                setText(R.id.subTextView, it)
                initImage(this,it)
                addOnClickListener(R.id.useTemplateView)
            }

        }

    }

    private fun initImage(holder: BaseViewHolder, item: String){

        // Example: a 1080 px wide screen at density 2.75 gives 1080 - (55.5).toInt() = 1080 - 55 =
        // 1025 px for w_.
        val width = ScreenUtils.getScreenWidth()-dip2Px(20)
        val imageView = holder.getView<ImageView>(R.id.labelImageView)
        GlideUtils.load(mContext, scaleImageStr(item,width), imageView, R.mipmap.ic_default)
    }

    /**
     * dip  dp   转为px
     */
    private fun dip2Px(dip: Int): Int {
        //获取当前手机的像素密度（1个dp对应几个px）
        val scale = mContext?.resources?.displayMetrics?.density
        return (dip * scale!! + 0.5f).toInt()            //四舍五入取整
    }

    private fun scaleImageStr(originPic: String, width: Int): String {
        return "${originPic}?x-oss-process=image/resize,m_${MODE_LFIT},w_${width}"
    }

    companion object {
        private const val MODE_LFIT = "lfit"
    }

}
