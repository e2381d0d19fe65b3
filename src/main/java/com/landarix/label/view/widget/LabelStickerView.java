/*
 * Shows a sticker element in grayscale, falling back to a shared placeholder bitmap while no
 * sticker bitmap is bound. updateImage picks the sticker or the placeholder, passes it through
 * ImageUtils2.rotate with -90 for vertical labels and sets it; bindElement and setOrientation both
 * end in it. onMeasure widens the view to its measured height times ratio, which bindElement
 * copies from the element before any early return.
 */
package com.landarix.label.view.widget;

import app.label.AppResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.yxslib.util.ImageUtils2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LabelStickerView extends AppCompatImageView {

    public String stickerImgUrl;
    public Bitmap stickerBitmap;
    public float ratio;

    /**
     * Static, so it is decoded once by the first view constructed and then shared by every
     * instance in the process.
     */
    public static Bitmap placeholderBitmap;

    public Label.Orientation orientation = Label.Orientation.HORIZONTAL;

    public LabelStickerView(@NonNull Context context) {
        super(context);

        initView();
    }

    public LabelStickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LabelStickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        if (placeholderBitmap == null) {
            placeholderBitmap = BitmapFactory.decodeResource(getResources(), AppResources.drawable.sticker_placeholder);
        }

        // FIT_CENTER scales the bitmap to fit inside the view, keeping its aspect ratio, and
        // centers it.
        setScaleType(ScaleType.FIT_CENTER);
        // Render in grayscale
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        setColorFilter(new ColorMatrixColorFilter(cm));

        // stickerBitmap is still null at construction, so this shows the placeholder right away.
        updateImage();
    }

    private void updateImage() {
        Bitmap temp = stickerBitmap;
        if (temp == null) {
            temp = placeholderBitmap;
        }
        if (orientation == Label.Orientation.VERTICAL) {
            temp = ImageUtils2.rotate(temp, -90, false);
        }
        setImageBitmap(temp);
        requestLayout();
    }

    public void bindElement(StickerElement element) {
        // Ratio is copied first so a size change takes effect even when the image itself is
        // unchanged.
        ratio = element.ratio;

        // Same URL with a bitmap already present only needs a remeasure for the new ratio; if the
        // earlier bind had no bitmap, rebinding lets a now-loaded bitmap replace the placeholder.
        if (TextUtils.equals(stickerImgUrl, element.stickerImgUrl) && stickerBitmap != null) {
            requestLayout();
            return;
        }

        stickerImgUrl = element.stickerImgUrl;
        stickerBitmap = element.stickerBitmap;

        updateImage();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int absHeight = getMeasuredHeight();
        // Width follows from height: a measured height of 40 px with ratio 1.5 gives ceil(60.0) =
        // 60.
        int absWidth = (int) Math.ceil(absHeight * ratio);
        // When the derived width does not exceed the minimum width, the size from super is kept;
        // otherwise resolveSize keeps the width within the limits of the width spec.
        if (absWidth > getMinimumWidth()) {
            setMeasuredDimension(resolveSize(absWidth, widthMeasureSpec), absHeight);
        }
    }

    public void setOrientation(Label.Orientation orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            // No bitmap check is needed here because updateImage falls back to the placeholder.
            updateImage();
        }
    }
}
