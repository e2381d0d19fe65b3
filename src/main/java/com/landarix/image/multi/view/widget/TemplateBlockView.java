/*
 * An image block whose picture is refitted each time the view is resized. When a drawable is
 * present, onSizeChanged first recomputes the inherited minimum scale and then calls fitImage,
 * which rebuilds the shared image matrix. The rebuilt matrix uses the clamped scale and keeps the
 * image centred on any axis where it fits, or covering the view on any axis where it is larger.
 */
package com.landarix.image.multi.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.landarix.basicres.view.widget.GestureImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TemplateBlockView extends GestureImageView
{
    public TemplateBlockView(@NonNull Context context)
    {
        super(context);
    }

    public TemplateBlockView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TemplateBlockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public TemplateBlockView(Context context, int i)
    {
        super(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        if (getDrawable() != null)
        {
            updateMinScale();
            fitImage(w, h, oldw, oldh);
        }
    }

    // Clamps the scale to [minScale, 3 * minScale] and keeps the image centred or covering the view.
    public final void fitImage(int w, int h, int oldw, int oldh)
    {
        float currentScale = this.currentScale;
        // With minScale 0.5 and currentScale 2, max gives 2 and min with 1.5 gives 1.5.
        float targetScale = Math.min(Math.max(minScale, currentScale), minScale * 3.0F);

        matrix.getValues(matrixValues);
        // Adding half the size change to the old translation keeps the image where it was relative
        // to the view centre; a width change from 100 to 300 adds 100.
        float dx = (w - oldw) / 2f + matrixValues[Matrix.MTRANS_X];
        float dy = (h - oldh) / 2f + matrixValues[Matrix.MTRANS_Y];
        float fixDx;
        float fixDy;

        // Moves the origin toward the view centre so the rescale pivots there; when targetScale
        // equals the current MSCALE_X the factor is 0 and the translation is unchanged.
        float factor = 1 - targetScale / matrixValues[Matrix.MSCALE_X];
        float focusX = w / 2f;
        float focusY = h / 2f;
        dx = dx + (focusX - dx) * factor;
        dy = dy + (focusY - dy) * factor;

        Drawable drawable = getDrawable();
        float targetWidth = drawable.getIntrinsicWidth() * targetScale;
        float targetHeight = drawable.getIntrinsicHeight() * targetScale;
        // A scaled image narrower than the view is centred; a wider one has its offset clamped to
        // [w - targetWidth, 0] so no gap shows, e.g. w 400 and width 600 allow -200 to 0.
        if (targetWidth <= w)
            fixDx = (w - targetWidth) / 2f;
        else
            fixDx = Math.min(Math.max(dx, w - targetWidth), 0);
        if (targetHeight <= h)
            fixDy = (h - targetHeight) / 2f;
        else
            fixDy = Math.min(Math.max(dy, h - targetHeight), 0);

        // The matrix is rebuilt from scratch, and matrixValues is re-read so it matches the matrix
        // that is applied.
        matrix.setScale(targetScale, targetScale);
        matrix.postTranslate(fixDx, fixDy);
        matrix.getValues(matrixValues);
        setImageMatrix(matrix);
    }
}
