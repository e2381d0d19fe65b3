package animation;

import android.animation.ValueAnimator;

import com.landarix.basicres.view.widget.GestureImageView;

/**
 * Moves a GestureImageView's matrix from its release state (scale, translation) towards the settled one as the
 * animator runs from 0 to 1: the scale goes by scaleDelta, the translation by deltaX and deltaY.
 */
public class MatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GestureImageView view;
    private final float scale, scaleDelta, transX, deltaX, transY, deltaY;

    public MatrixUpdateListener(GestureImageView view, float scale, float scaleDelta, float transX, float deltaX, float transY, float deltaY) {
        this.view = view;
        this.scale = scale;
        this.scaleDelta = scaleDelta;
        this.transX = transX;
        this.deltaX = deltaX;
        this.transY = transY;
        this.deltaY = deltaY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        float s = scale * (1 + (scaleDelta - 1) * f);
        view.matrix.setScale(s, s);
        view.matrix.postTranslate(transX + deltaX * f, transY + deltaY * f);
        view.setImageMatrix(view.matrix);
    }
}
