/*
 * Image banner dialog built on the LDialog base fragment. init creates the dialog with its
 * fragment manager, stores the image and jump URLs in its arguments, and sets a transparent
 * background with no cancelling on an outside touch. When the view is bound, Glide loads the image
 * with rounded corners. Tapping the image opens the jump URL in a SimpleWebFragment hosted by
 * BackAbleActivity when the URL is not empty. Tapping either the image or the cancel icon then
 * dismisses the dialog.
 */
package com.landarix.phomemo.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.ad.SimpleWebFragment

import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

class BannerDialog : BaseLDialog<BannerDialog>() {

    companion object {
        private const val BUNDLE_IMAGE_URL = "BUNDLE_IMAGE_URL"
        private const val BUNDLE_JUMP_URL = "BUNDLE_JUMP_URL"
        /**
         * The URLs go into the arguments Bundle rather than fields, so they survive when the
         * fragment is recreated.
         */
        fun init(fragmentManager: FragmentManager, imageUrl: String, jumpUrl: String): BannerDialog {
            val dialog = BannerDialog()
            dialog.setFragmentManager(fragmentManager)
            dialog.arguments = Bundle().also {
                it.putString(BUNDLE_IMAGE_URL, imageUrl)
                it.putString(BUNDLE_JUMP_URL, jumpUrl)
            }
            dialog.setBackgroundDrawableRes(R.color.transparent)
            dialog.setCancelableOutside(false)
            return dialog
        }
    }
    override fun viewHandler(): ViewHandlerListener {
        return object : ViewHandlerListener() {
            @SuppressLint("ClickableViewAccessibility")
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val imageView = holder.getView<ImageView>(R.id.image_view)
                // Corners are rounded with a radius of 60 pixels; DiskCacheStrategy.ALL caches
                // both the original and the transformed image on disk.
                val options = RequestOptions.bitmapTransform(RoundedCorners(60))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                Glide.with(imageView.context).load(arguments?.getString(BUNDLE_IMAGE_URL))
                    .apply(options)
                    .into(imageView)
                imageView.setOnClickListener {
                    // Ignores taps once the fragment is no longer added or has no fragment
                    // manager.
                    if (isAdded && fragmentManager != null) {
                        val jumpUrl = arguments?.getString(BUNDLE_JUMP_URL,"")
                        // An empty URL, which is also the default when the argument is missing,
                        // skips navigation but still closes the dialog.
                        if (jumpUrl != ""){
                            startActivity(
                                BackAbleActivity.newIntent(
                                SimpleWebFragment::class.java,
                                SimpleWebFragment.newBundle(
                                    jumpUrl!!, false)
                            ))
                        }
                        // dismissAllowingStateLoss lets the dialog close even after the host's
                        // state has been saved.
                        dismissAllowingStateLoss()
                    }
                }
                holder.getView<View>(R.id.cancel_image_view).setOnClickListener {
                    if (isAdded && fragmentManager != null) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The layout must contain image_view and cancel_image_view, which convertView looks up by id.
     */
    override fun layoutRes(): Int {
        return R.layout.dialog_banner
    }

    override fun layoutView(): View? {
        return null
    }

}
