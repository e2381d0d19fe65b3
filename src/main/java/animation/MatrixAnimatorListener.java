/*
 * When an animation ends, copies the view's matrix into its matrixValues array so later code reads
 * the values the animation left.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.landarix.basicres.view.widget.GestureImageView;

/** Stores the GestureImageView's settled matrix values once its release animation ends. */
public class MatrixAnimatorListener extends AnimatorListenerAdapter {
    private final GestureImageView view;

    public MatrixAnimatorListener(GestureImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching first means a reused animator will not call this listener again.
        animation.removeListener(this);
        view.matrix.getValues(view.matrixValues);
    }
}
