/*
 * Note element that shows a sticker bitmap, loaded by NoteFiles from the element's stickerUrl into
 * a BitmapView and mirrored horizontally when isFlip is set. It supplies two corner icons and
 * handles touches on them. A corner counts as tapped only if it is pressed and released without
 * moving past touch slop and without the pressing pointer lifting first. Taps go to
 * StickerEventListener. The print bitmap is the stored sticker bitmap resized.
 */
package com.landarix.note.view.widget;

import app.note.config.ResourceIds;

import notefile.NoteFiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.note.model.entity.element.StickerElement;

import app.printer2.PrintImageUtils;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

@SuppressLint("ViewConstructor")
public class StickerElementView extends NoteElementView {

    /**
     * Decoded once per view, then returned by the corner-bitmap getters.
     */
    public final Bitmap leftBottomBitmap;
    public final Bitmap rightBottomBitmap;
    public final BitmapView ivSticker;
    /**
     * Whatever loadStickerBitmap returns. When it is null, getContentWH gives (0, 0) and
     * createPrintBitmap returns null.
     */
    public Bitmap stickerBitmap;

    public interface StickerEventListener {
        void onRightBottomClick();

        void onLeftBottomClick(StickerElementView view);
    }

    public StickerEventListener stickerEventListener;
    /**
     * Both corner handlers share activePointerId and cornerDownPoint, and each one overwrites them
     * on its own ACTION_DOWN.
     */
    public int activePointerId;
    public boolean leftBottomPressed;
    public boolean rightBottomPressed;
    public final PointF cornerDownPoint = new PointF();

    public StickerElementView(@NonNull Context context, int noteWidth, StickerElement element) {
        super(context, noteWidth, element);
        leftBottomBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable.ic_left_bottom);
        rightBottomBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable.ic_right_bottom);
        ivSticker = new BitmapView(getContext());
        ivSticker.setScaleType(1);
        stickerBitmap = NoteFiles.loadStickerBitmap(element.stickerUrl);
        ivSticker.setBitmap(stickerBitmap);
        addView(ivSticker, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateContent(true);
    }

    /**
     * When a bitmap exists, this reports the child view's laid-out size, not the bitmap's pixel
     * size.
     */
    @Override
    public Pair<Integer, Integer> getContentWH() {
        Bitmap bitmap = getStickerBitmap();
        if (bitmap != null) {
            return new Pair<>(ivSticker.getWidth(), ivSticker.getHeight());
        } else {
            return new Pair<>(0, 0);
        }
    }

    @Override
    public void updateContent(boolean animatable) {
        StickerElement element = (StickerElement) this.element;
        // A scaleX of -1 mirrors the child around its pivot; re-running this applies the current
        // isFlip.
        ivSticker.setScaleX(element.isFlip ? -1.0f : 1.0f);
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
     * Press state machine for the left corner. A move of (20, 0) with slop 16 gives 400 ≥ 256,
     * which cancels the press, and it stays cancelled. Lifting the active pointer first also
     * cancels. A final up fires onLeftBottomClick only if the press survived.
     */
    @Override
    public boolean onLeftBottomTouch(MotionEvent event) {
        int pointerId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = pointerId;
                cornerDownPoint.set(event.getX(), event.getY());
                leftBottomPressed = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (leftBottomPressed) {
                    float dx = event.getX() - cornerDownPoint.x;
                    float dy = event.getY() - cornerDownPoint.y;
                    leftBottomPressed = dx * dx + dy * dy < touchSlop * touchSlop;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (leftBottomPressed && pointerId == activePointerId) {
                    leftBottomPressed = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (leftBottomPressed && stickerEventListener != null) {
                    stickerEventListener.onLeftBottomClick(this);
                }
                leftBottomPressed = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                leftBottomPressed = false;
                break;
        }
        return true;
    }

    /**
     * Same state machine as the left corner, except that the click callback takes no view.
     */
    @Override
    public boolean onRightBottomTouch(MotionEvent event) {
        int pointerId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = pointerId;
                cornerDownPoint.set(event.getX(), event.getY());
                rightBottomPressed = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (rightBottomPressed) {
                    float dx = event.getX() - cornerDownPoint.x;
                    float dy = event.getY() - cornerDownPoint.y;
                    rightBottomPressed = dx * dx + dy * dy < touchSlop * touchSlop;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (rightBottomPressed && pointerId == activePointerId) {
                    rightBottomPressed = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (rightBottomPressed && stickerEventListener != null) {
                    stickerEventListener.onRightBottomClick();
                }
                rightBottomPressed = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                rightBottomPressed = false;
                break;
        }
        return true;
    }

    /**
     * For parent width 1000, print width 384, element.width 0.5 and child height 400, the bitmap
     * is resized to 192×153.
     */
    @Override
    public Bitmap createPrintBitmap(int printWidth) {
        Bitmap bitmap = getStickerBitmap();
        if (bitmap == null) return null;
        StickerElement element = (StickerElement) this.element;
        float contentWidth = ((ViewGroup) getParent()).getWidth();
        float widthRatio = element.width == null ?
                ivSticker.getWidth() / contentWidth : element.width;
        return PrintImageUtils.resizeImage(
                bitmap, (int) (widthRatio * printWidth),
                (int) (printWidth / contentWidth * ivSticker.getHeight()));
    }

    public void setEventListener(StickerEventListener eventListener) {
        this.stickerEventListener = eventListener;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    public BitmapView getIvSticker() {
        return ivSticker;
    }
}
