// Stand-in for a view of the live-chat SDK (vendor SDK, not served by any registry): the layouts and bindings name it;
// it shows the image at its plain scale (no pinch zoom).
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomableImageView extends AppCompatImageView {
    public ZoomableImageView(Context context) {
        super(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The image back at its plain scale and place (the image pager opens every page so). */
    public void resetZoom() {
        setImageMatrix(new android.graphics.Matrix());
    }
}
