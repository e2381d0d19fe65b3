/*
 * Declares one callback that fills a caller's RectF for a given interpolated ratio.
 */
package com.landarix.phomemo.widget.labelcustomView.gestures.view.interfaces;

import android.graphics.RectF;

public interface ClipView {

	void clipView(RectF outRect, float interpolatedRatio);
}
