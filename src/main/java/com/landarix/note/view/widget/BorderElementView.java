/*
 * Shows a border image as a note element and decides whether touches on it should be claimed.
 * updateContent finds the element's bitmap from its stored field, a border id or a file path, and
 * stores any loaded bitmap back on the element. createPrintBitmap scales that stored bitmap to a
 * print width. shouldInterceptTouch maps the touch through the inverse transforms of this view and
 * its siblings. isPixelHit bounds its test by imageRect, which onSizeChanged keeps equal to the
 * area inside the padding.
 */
package com.landarix.note.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.border.BorderImageCache;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.yxslib.util.SystemBarUtils;

/**
 * 边框 Element
 */
@SuppressLint("ViewConstructor")
public class BorderElementView extends NoteElementView {

    /**
     * Child that draws the border: padded by half a dp, as wide as this view and as tall as its
     * content.
     */
    public final BitmapView bitmapView;
    /**
     * Area inside this view's padding, reset on each size change; isPixelHit uses its width and
     * height as bounds.
     */
    public final Rect imageRect = new Rect();

    public BorderElementView(@NonNull Context context, int paperWidth, BorderElement element) {
        super(context, paperWidth, element);
        bitmapView = new BitmapView(context);
        bitmapView.setScaleType(1);
        int padding = SystemBarUtils.dpToPx(0.5f);
        bitmapView.setPadding(padding, padding, padding, padding);
        addView(bitmapView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loads the bitmap only after bitmapView is added, since updateContent writes into it.
        updateContent(true);
    }

    @Override
    public Bitmap createPrintBitmap(int width) {
        BorderElement borderElement = (BorderElement) this.element;
        Bitmap bitmap = borderElement.borderBitmap;
        // Returns null until updateContent has put a bitmap on the element.
        if (bitmap == null) {
            return null;
        }

        // The print size keeps the on-screen ratio. With a print width of 1000, a parent width of
        // 500, an element width of 0.8 and a view height of 150, the result is 800 by 300; a null
        // element width counts as 1. The view must have a ViewGroup parent.
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        float widthScale = borderElement.width == null ? 1f : borderElement.width;
        int oldWidth = (int) (width * widthScale);
        float scale = ((float)width) / parentWidth;
        int oldHeight = (int) (bitmapView.getHeight() * scale);
        return Bitmap.createScaledBitmap(bitmap, oldWidth, oldHeight, true);
    }

    public BitmapView getBvBorder() {
        return bitmapView;
    }

    @Override
    public Pair<Integer, Integer> getContentWH() {
        // Gives (0,0) when bitmapView is not set.
        if (bitmapView != null) {
            return new Pair<>(bitmapView.getWidth(), bitmapView.getHeight());
        }
        return new Pair<>(0, 0);
    }

    public Rect getImageRect() {
        return imageRect;
    }

    @Override
    public boolean shouldInterceptTouch(MotionEvent ev) {
        // 判断是否在点击非透明像素
        Matrix imageMatrix = new Matrix();
        // Inverting this view's matrix undoes its rotation and scale, turning the touch point into
        // the view's own unrotated coordinates.
        getMatrix().invert(imageMatrix);
        float[] points = new float[2];
        int actionIndex = ev.getActionIndex();
        points[0] = ev.getX(actionIndex);
        points[1] = ev.getY(actionIndex);
        imageMatrix.mapPoints(points);
        // Returns false at once when isPixelHit gives false for the point, leaving the touch to
        // other views.
        boolean isPixelTransparent = !isPixelHit(points[0], points[1], null);
        if (isPixelTransparent) {
            return false;
        }

        View parent = (View) getParent();
        // With no ViewGroup parent there are no siblings to check, so the touch is claimed.
        if (!(parent instanceof ViewGroup)) {
            return true;
        }

        // 判断触点处是否有其他元素
        ViewGroup group = (ViewGroup) parent;
        // Adding this view's left and top gives a shared point in the parent's space. Each sibling
        // then subtracts its own offset and inverts its own matrix.
        float pX = getLeft() + points[0];
        float pY = getTop() + points[1];
        RectF childRect = new RectF();
        Matrix matrix = new Matrix();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof NoteElementView)) continue;
            NoteElementView elmView = (NoteElementView) child;
            // Skips itself and GONE siblings; invisible siblings are still tested.
            if (elmView == this || elmView.getVisibility() == View.GONE) continue;
            elmView.getMatrix().invert(matrix);
            points[0] = pX - elmView.getLeft();
            points[1] = pY - elmView.getTop();
            matrix.mapPoints(points);
            elmView.getRect(childRect);
            // A sibling matters only if the mapped point, rounded, lies inside its rectangle.
            boolean rectHit = childRect.contains(Math.round(points[0]), Math.round(points[1]));
            if (!rectHit) continue;
            boolean childHit = true;
            // Non-border siblings count on their rectangle alone, while border siblings count only
            // when their isPixelHit returns false at the point. The first sibling that counts
            // makes the method return true; if none counts, it returns false.
            if (elmView instanceof BorderElementView) {
                childHit = !((BorderElementView)elmView).isPixelHit(points[0], points[1], null);
            }
            if (childHit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateContent(boolean isInit) {
        BorderElement modelElement = (BorderElement) this.element;
        Bitmap bitmap = null;
        // Sources are tried in order: a bitmap already on the element, then the border cache by
        // id, then decoding the file path. A successful load is stored on the element so later
        // calls skip loading; if every source fails, the view is given null.
        if (modelElement.borderBitmap != null) {
            bitmap = modelElement.borderBitmap;
        } else if (!TextUtils.isEmpty(modelElement.borderId)) {
            bitmap = BorderImageCache.loadBorderSafely(modelElement.borderId);
            if (bitmap != null) {
                modelElement.borderBitmap = bitmap;
            }
        } else if (!TextUtils.isEmpty(modelElement.path)) {
            bitmap = BitmapFactory.decodeFile(modelElement.path);
            if (bitmap != null) {
                modelElement.borderBitmap = bitmap;
            }
        }
        bitmapView.setBitmap(bitmap);
        // Rotation is reapplied from the element's degree on every update.
        setRotation(modelElement.degree);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        imageRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }


    public boolean isPixelHit(float x, float y, int[] ret) {
        if (bitmapView == null || bitmapView.getBitmap() == null) {
            return false;
        }
        // Shifts the point into padding-relative coordinates. A missing bitmap, or a point outside
        // imageRect, gives false; otherwise the result is the bitmap view's isPixelTransparent
        // answer.
        x -= getPaddingLeft();
        y -= getPaddingTop();
        Rect rect = getImageRect();
        if (x < 0 || x >= rect.width() || y < 0 || y >= rect.height()) {
            return false;
        }
        return bitmapView.isPixelTransparent(x, y);
    }
}
