/*
 * Binds each image URL string to an item_label_box row, showing the string in both text views and
 * loading the image through GlideUtils with an OSS resize query that fixes its height at 45 dp in
 * pixels; unlike the image adapter, these rows register no child clicks.
 */
package com.landarix.phomemo.ui.label.labelbox.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.utils.GlideUtils

class LabelItemAdapter(dataList: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_label_box, dataList) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        item?.let{
            helper?.apply {
                setText(R.id.topTextView,it)
                setText(R.id.subTextView, it)
                initImage(this,it)
            }

        }

    }

    private fun initImage(holder: BaseViewHolder, item: String){
        val imageView = holder.getView<ImageView>(R.id.labelImageView)
        // At density 3.0, dip2Px(45) = (135 + 0.5).toInt() = 135, so the requested URL ends in
        // h_135.
        GlideUtils.load(mContext, scaleImageStr(item,dip2Px(45)), imageView, R.mipmap.ic_default)
    }

    /**
     * dip  dp   转为px
     */
    private fun dip2Px(dip: Int): Int {
        //获取当前手机的像素密度（1个dp对应几个px）
        val scale = mContext?.resources?.displayMetrics?.density
        return (dip * scale!! + 0.5f).toInt()            //四舍五入取整
    }

    private fun scaleImageStr(originPic: String, height: Int): String {
        return "${originPic}?x-oss-process=image/resize,m_${MODE_LFIT},h_${height}"
    }

    companion object {
        private const val MODE_LFIT = "lfit"
    }

}
