/*
 * Shows an image element's bitmap in grayscale, passing it through ImageUtils2.rotate with -90
 * when the label is vertical. bindElement and setOrientation both end in updateImage, which sets
 * the drawable and asks for a new layout. The unrotated source stays in the bitmap field, so an
 * orientation change can redo the step from it.
 */
package com.landarix.label.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.yxslib.util.ImageUtils2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LabelImageView extends AppCompatImageView {

    public String imagePath;
    public Bitmap bitmap;

    public Label.Orientation orientation = Label.Orientation.HORIZONTAL;

    public LabelImageView(@NonNull Context context) {
        super(context);

        initView();
    }

    public LabelImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LabelImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // Lets the view resize its bounds to keep the drawable's aspect ratio.
        setAdjustViewBounds(true);
        // Render in grayscale
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        setColorFilter(new ColorMatrixColorFilter(cm));
    }

    private void updateImage() {
        // Works on a local reference so the unrotated source in bitmap stays as it was and a later
        // orientation change starts from it.
        Bitmap temp = bitmap;
        if (orientation == Label.Orientation.VERTICAL) {
            temp = ImageUtils2.rotate(temp, -90, false);
        }
        setImageBitmap(temp);
        // The new drawable may have other dimensions, so the view is measured again.
        requestLayout();
    }

    public void bindElement(ImageElement element) {
        // TextUtils.equals treats two null paths as equal, so binding a null path twice is skipped
        // as well.
        if (TextUtils.equals(imagePath, element.path)) {
            return;
        }

        imagePath = element.path;
        bitmap = element.bitmap;
        updateImage();
    }

    public void setOrientation(Label.Orientation orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            // Without a bitmap there is nothing to redraw; the new orientation is still stored and
            // applied on the next bind.
            if (bitmap != null) {
                updateImage();
            }
        }
    }
}
