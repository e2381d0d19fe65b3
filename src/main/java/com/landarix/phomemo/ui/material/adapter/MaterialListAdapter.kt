/*
 * Binds material thumbnails in a list, loading each item's image URL into its ImageView with
 * Glide.
 */
package com.landarix.phomemo.ui.material.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.Material

class MaterialListAdapter(materialList: List<Material>) :
    BaseQuickAdapter<Material, BaseViewHolder>(R.layout.item_material, materialList) {
    override fun convert(holder: BaseViewHolder?, material: Material?) {
        if (holder != null && material != null) {
            val thumbView = holder.getView<ImageView>(R.id.imageView)
            // Posting defers the width read until the view has been laid out; read immediately
            // during binding, the width could still be zero.
            thumbView.post {
                var url = material.url
                // Only URLs on this host get the resize parameter; all other URLs load unchanged.
                if (url.startsWith("https://oss.example")) {
                    // Ask the image service for a copy scaled to the view's width
                    url = url + "?x-oss-process=image/resize,m_lfit,w_" + thumbView.width
                }
                Glide.with(mContext).load(url).into(thumbView)
            }
        }
    }
}
