/*
 * Declares one callback that writes clip bounds into a caller-supplied RectF.
 */
package com.landarix.phomemo.widget.labelcustomView.gestures.view.interfaces;

import android.graphics.RectF;

public interface ClipBounds {

	void clipBounds(RectF outClip);

}
