// Stand-in for a view of the live-chat SDK (vendor SDK, not served by any registry): the layouts and bindings name it.
package com.zoho.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PagerScrollingIndicator extends View {
    public PagerScrollingIndicator(Context context) {
        super(context);
    }

    public PagerScrollingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
