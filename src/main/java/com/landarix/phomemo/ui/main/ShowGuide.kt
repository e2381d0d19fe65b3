package com.landarix.phomemo.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.landarix.phomemo.R
import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

/**
 * The main page's click guide on [playOn]: a tooltip made from [customViewRid] with the text [contentRid] at
 * [pointerGravity], over a layer that takes every click and hands it to [overlayListener]. With [overlay] the layer
 * also gets the framed hole (frame and corner pictures).
 */
class ShowGuide(
    private val overlayListener: View.OnClickListener,
    private val overlay: Boolean,
    private val pointerGravity: Int,
    @StringRes private val contentRid: Int,
    private val playOn: View,
    @LayoutRes private val customViewRid: Int
) : (TourGuide) -> Unit {

    override fun invoke(guide: TourGuide) {
        guide.setTechnique(TourGuide.Technique.CLICK)
        guide.toolTip {
            shadow { false }
            val customView = LayoutInflater.from(playOn.context)
                .inflate(customViewRid, playOn.rootView as ViewGroup, false) as ViewGroup
            setCustomView(customView)
            gravity { pointerGravity }
            setText(playOn.context.getString(contentRid))
        }
        guide.overlay {
            disableClick { true }
            disableClickThroughHole { true }
            style { Overlay.Style.ROUNDED_RECTANGLE }
            if (overlay) {
                frameBackgroundResource { R.drawable.frame }
                topRightDrawable { R.mipmap.top_right }
                bottomLeftDrawable { R.mipmap.bottom_left }
            }
            onClickListener { overlayListener }
        }
    }
}
