/*
 * Shows one tattoo image element inside a note as a resizable view with corner buttons, and
 * renders it for printing. Sizes are kept on the element as width and height fractions of the note
 * width; applyOffset turns them into layout pixels. When the view gets small enough that the four
 * corner rects would overlap, a shared inset shrinks the image and pushes the rects outward, and
 * size changes switch that inset on or off again. The constructor loads the bitmap at once, and
 * the first size change posts one reapply of the stored size.
 */
package com.landarix.image.tattoo.note.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.DensityUtils;

import app.config4.AppResources;

import app.printer2.PrintImageUtils;

import app.ui.overlap.ButtonOverlapListener;

@SuppressLint("ViewConstructor")
public class TattooMaterialElementView extends LandaNiaElementView implements ButtonOverlapListener {

    public TattooMaterialElementView(@NonNull Context context, int noteWidth, TattooImageElement element) {
        super(context, noteWidth, element);

        // The image child fills the view at first; its margins are changed later to make room for
        // the corner buttons.
        bvImage = new BitmapView(context);
        bvImage.setScaleType(5);
        int padding = DensityUtils.dpToPx(0.5f);
        bvImage.setPadding(padding, padding, padding, padding);
        addView(bvImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Applies flip, rotation and the adjusted bitmap from the element right away, so the image
        // shows before any selection change.
        onSelectedChanged(true);
    }

    public final BitmapView bvImage;
    /**
     * Built once per view during construction, then drawn into the top-right and bottom-left rects
     * while the view is selected.
     */
    public Bitmap rightBottomBitmap = ImageUtils2.drawableToTintedBitmap(
            getContext(), AppResources.ModuleKeys.rightBottomButton, getContext().getColor(AppResources.Colors.buttonTint));
    public Bitmap leftBottomBitmap = ImageUtils2.drawableToBitmap(
            getContext(), AppResources.ModuleKeys.leftBottomButton);
    /**
     * Stays true until the first size change, which then posts a single applyStoredRatio once a
     * real size is known.
     */
    public boolean firstLayout = true;

    /**
     * Once the image is larger than a button in both directions, the inset is cleared;
     * applyOverLapOffset with inset 0 resets the margins and leaves the rects where they are.
     */
    private void clearOverLapOffsetIfLarge() {
        if (bvImage.getWidth() > FreeTattooItemView.BUTTON_SIZE && bvImage.getHeight() > FreeTattooItemView.BUTTON_SIZE) {
            inset = 0;
            applyOverLapOffset();
        }
    }

    /**
     * Tests all six pairs of the four corner rects; any overlap sets the inset to half a button
     * size and pushes the rects apart.
     */
    private void applyOverLapOnIntersect() {
        if (RectF.intersects(bottomRightRect, topLeftRect) ||
                RectF.intersects(bottomRightRect, topRightRect) ||
                RectF.intersects(bottomRightRect, bottomLeftRect) ||
                RectF.intersects(topLeftRect, topRightRect) ||
                RectF.intersects(topLeftRect, bottomLeftRect) ||
                RectF.intersects(topRightRect, bottomLeftRect)) {
            inset = FreeTattooItemView.BUTTON_SIZE / 2;
            applyOverLapOffset();
        }
    }

    private void setImageMargin(int px) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bvImage.getLayoutParams();
        lp.setMargins(px, px, px, px);
        lp.gravity = Gravity.CENTER;
        bvImage.setLayoutParams(lp);
    }

    private void applyButtonMargin(boolean useMargin) {
        setImageMargin(useMargin ? FreeTattooItemView.BUTTON_RADIUS : 0);
    }

    /**
     * Skipped while either stored fraction is missing, so applyOffset never unboxes a null.
     */
    private void applyStoredRatio() {
        if (element != null && element.width != null && element.height != null) {
            applyOffset(element.width, element.height);
        }
    }

    private void offsetRect(RectF rect, float wRatio, float hRatio) {
        rect.offset(wRatio, hRatio);
    }

    /**
     * Shrinks the image by inset on each side and moves each corner rect outward along its
     * diagonal, e.g. inset 10 moves topLeftRect by (-10,-10) and bottomRightRect by (10,10). The
     * rects move on every call, so repeated calls with a non-zero inset add up.
     */
    private void applyOverLapOffset() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bvImage.getLayoutParams();
        lp.setMargins(inset, inset, inset, inset);
        lp.gravity = Gravity.CENTER;
        bvImage.setLayoutParams(lp);

        offsetRect(topLeftRect, -this.inset, -this.inset);
        offsetRect(bottomRightRect, this.inset, this.inset);
        offsetRect(topRightRect, this.inset, -this.inset);
        offsetRect(bottomLeftRect, -this.inset, this.inset);
    }

    /**
     * Scales the current element rect by new over old fraction and sizes the layout to that plus
     * HANDLE_SIZE and twice the inset; e.g. old width 0.2 with a 100 px rect and new width 0.3
     * gives 150 px. element.width must already be set.
     */
    @Override
    public void applyOffset(float wRatio, float hRatio) {
        float oldWRatio = element.width;
        // A missing height is derived from the on-screen aspect, e.g. width 0.4 on a 200x100 view
        // gives 0.2.
        if (element.height == null) {
            float elementDisplayRatio = (float) getWidth() / getHeight();
            element.height = element.width / elementDisplayRatio;
        }
        float oldHRatio = element.height;

        element.width = wRatio;
        element.height = hRatio;
        element.ratio = element.width / element.height;

        int oldW = (int) (elementRect.width());
        int oldH = (int) (elementRect.height());
        int w = (int) (element.width / oldWRatio * oldW);
        int h = (int) (element.height / oldHRatio * oldH);

        // A fraction at or below one button's share of the note turns the inset on, e.g. a 40 px
        // button on a 400 px note gives 0.1.
        float minRatio = (float) FreeTattooItemView.BUTTON_SIZE / noteWidth;
        boolean shouldSetOverLap = (wRatio <= minRatio || hRatio <= minRatio);
        if (shouldSetOverLap && inset == 0) {
            setButtonOverLapOffset(FreeTattooItemView.BUTTON_RADIUS);
        }

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = w + HANDLE_SIZE + inset * 2;
        lp.height = h + HANDLE_SIZE + inset * 2;
        setLayoutParams(lp);
        // Runs after the queued layout, giving the image the button-radius margin only when the
        // inset is in use and no margin otherwise.
        post(() -> {
            applyButtonMargin(shouldSetOverLap);
        });
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after the children so the buttons lie on top of the image.
        if (isSelected()) {
            canvas.drawBitmap(rightBottomBitmap, null, topRightRect, paint);
            canvas.drawBitmap(leftBottomBitmap, null, bottomLeftRect, paint);
        }
    }

    /**
     * Draws the image child at its on-screen size, then resizes it to the stored width fraction of
     * printWidthPx and the on-screen height-to-note proportion; e.g. print width 1000, note 500
     * px, image 100x80 px with no stored width gives 200x160. Needs a laid-out view, since a
     * zero-size image makes Bitmap.createBitmap throw.
     */
    @Override
    public Bitmap loadBitmap(int printWidthPx) {
        // print an rendered view as bitmap
        TattooImageElement ele = (TattooImageElement) element;
        Image image = ele.image;
        Bitmap bitmap = Bitmap.createBitmap(
                bvImage.getWidth(),
                bvImage.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bvImage.draw(canvas);

        // scale bitmap to match real image size
        ViewGroup parent = (ViewGroup) getParent();
        float logicalNoteWidth = (float) parent.getWidth();
        float wr = ele.width == null ? bvImage.getWidth() / logicalNoteWidth : ele.width;
        int w = (int) (printWidthPx * wr);
        int h = (int) (printWidthPx / logicalNoteWidth * bvImage.getHeight());
        bitmap = PrintImageUtils.resizeImage(bitmap, w, h);

        // images with filter 104 get an extra print conversion
        if (image.filterId == 104) {
            return XNvUtil.draftPrint(bitmap, 0.6);
        } else {
            // Every other filter returns the resized bitmap as is.
            return bitmap;
        }
    }

    @Override
    public int getButtonOverLapOffset() {
        return inset;
    }

    public BitmapView getBvImage() {
        return bvImage;
    }

    @Override
    public Bitmap getLeftBottomBitmap() {
        return leftBottomBitmap;
    }

    @Override
    public Bitmap getRightBottomBitmap() {
        return rightBottomBitmap;
    }

    /**
     * With no inset it checks the corner rects for overlap; with an inset it clears it once the
     * image is large enough, so the inset follows the size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (inset == 0) {
            applyOverLapOnIntersect();
        } else {
            clearOverLapOffsetIfLarge();
        }

        if (firstLayout) {
            // Posted so the stored size is applied after the current layout pass has finished.
            post(() -> {
                applyStoredRatio();
            });
            firstLayout = false;
        }
    }

    /**
     * Flips act on the image child only, while rotation turns the whole view including its
     * buttons.
     */
    @Override
    public void onSelectedChanged(boolean init) {
        TattooImageElement ele = (TattooImageElement) element;
        bvImage.setScaleX(ele.isFlipX ? -1f : 1f);
        bvImage.setScaleY(ele.isFlipY ? -1f : 1f);
        setRotation(ele.degree);

        Bitmap adjustBitmap = ele.image.adjustBitmap;
        bvImage.setBitmap(adjustBitmap);
    }

    /**
     * On release, lets the parent intercept touches again and reports a selection only if this
     * button was active; every event is consumed so the button keeps the whole gesture.
     */
    @Override
    public boolean onLeftBottomTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (leftBottomActive) {
                    if (listener != null) listener.onElementSelected(this);
                }
                break;
        }
        return true;
    }

    /**
     * Same flow as the left-bottom button, but an active release reports a long press.
     */
    @Override
    public boolean onRightBottomTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (rightBottomActive) {
                    if (listener != null) listener.onElementLongPress(this);
                }
                break;
        }
        return true;
    }

    /**
     * Sets the inset and applies it at once; applyOffset calls it with the button radius.
     */
    public void setButtonOverLapOffset(int px) {
        inset = px;
        applyOverLapOffset();
    }

}
