/*
 * Supplies a ViewPager with one page per ImageItem, inflating a layout for each position and
 * loading the item's URL into its zoomable view. The inflated view is itself the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view. setImages only
 * replaces the list, and refreshing the pager is left to the caller.
 */
package com.zoho.livechat.android.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import images.ImageLoader
import imageviewer.ImageItem

internal class ImagePagerAdapter(
    private val activity: Activity, private var imagesItemList: List<ImageItem>
) : PagerAdapter() {
    var layoutInflater: LayoutInflater? = null
    /**
     * Empty override: changing the primary page triggers nothing.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {}
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The cast requires the page layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        val view = item as LinearLayout
        container.removeView(view)
    }

    override fun getCount(): Int {
        return imagesItemList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater?.inflate(ResourceIds.LayoutIds.image_pager_item, container, false)
        val imageView = view?.findViewById<ZoomableImageView>(ResourceIds.ViewIds.zoomable_image_view)
        // MATRIX scaling plus resetZoom makes each newly created page start unzoomed.
        imageView?.scaleType = ImageView.ScaleType.MATRIX
        imageView?.resetZoom()
        val image: ImageItem = imagesItemList[position]
        if (imageView != null) {
            ImageLoader.load(imageView, image.getUrl())
        }
        container.addView(view)
        return view!!
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view === any
    }

    fun setImages(messagesList: List<ImageItem>) {
        imagesItemList = messagesList
    }
}
