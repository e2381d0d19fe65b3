/*
 * Exposes ImgPanelCropImageView under this class name. Each of the three standard View
 * constructors passes its arguments unchanged to the superclass, so the view can be built in code
 * or inflated from XML, with or without a default style.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.landarix.imgpanel.view.widget.ImgPanelCropImageView;

/** The crop-frame view that the crop layouts and bindings name: ImgPanelCropImageView. */
public class GestureCropImageView extends ImgPanelCropImageView {
    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
