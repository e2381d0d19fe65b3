/*
 * Declares one accessor through which a view hands out its ViewPositionAnimator.
 */
package com.landarix.phomemo.widget.labelcustomView.gestures.view.interfaces;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;

public interface AnimatorView {

	ViewPositionAnimator getPositionAnimator();
}
