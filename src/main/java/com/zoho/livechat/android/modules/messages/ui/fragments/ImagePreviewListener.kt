/*
 * Glide listener for a zoomable image preview. On success it returns false, so Glide still puts
 * the drawable into its target as usual. On failure it clears the view and returns true, so Glide
 * skips its own failure handling on the target, such as setting an error drawable.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.livechat.android.ui.customviews.ZoomableImageView

class ImagePreviewListener(private val view: ZoomableImageView) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any? ,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        view.setImageDrawable(null) // 1. Clear the image on failure
        return true          // 2. Return true to tell Glide: "We handled this error"
    }
}
