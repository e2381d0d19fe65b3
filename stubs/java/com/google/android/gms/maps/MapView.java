// Stand-in for play-services-maps' map view (com.google.android.gms:play-services-maps, no registry here serves it;
// a map renderer isn't rebuilt): a plain empty view where the live chat's location dialog layout places the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
