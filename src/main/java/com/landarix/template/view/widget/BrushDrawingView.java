/*
 * Records finger strokes on a layer of their own. While drawingMode is on, a touch-down starts a
 * path with a new paint and moves extend it. Lifting or cancelling pushes the finished Stroke onto
 * strokes and empties redoStrokes. undo and redo move whole strokes between the two stacks, and
 * onDraw replays the stack plus the stroke in progress. The listener hears when drawing starts and
 * stops, and each time a stroke is added or removed.
 */
package com.landarix.template.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The sticky note's graffiti layer: strokes drawn with the finger while drawing mode is on, in
 * brush or eraser mode, with undo and redo of whole strokes.
 */
public class BrushDrawingView extends View {

    public interface BrushViewChangeListener {
        void onDrawingStarted();

        void onStrokeAdded(BrushDrawingView brushDrawingView);

        void onStrokeRemoved(BrushDrawingView brushDrawingView);

        void onDrawingStopped();
    }

    /** A finished stroke: its path and the paint it was drawn with. */
    public static final class Stroke {
        public final Path path;
        public final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Both deques are used as stacks: push and pop work at the head, so the newest stroke comes
     * first and undo takes it.
     */
    public final Deque<Stroke> strokes = new ArrayDeque<>();
    public final Deque<Stroke> redoStrokes = new ArrayDeque<>();
    public float brushSize = 10f;
    public float eraserSize = 10f;
    public boolean drawingMode;
    public boolean eraser;
    public Path currentPath;
    public Paint currentPaint;
    public BrushViewChangeListener listener;

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the eraser clears pixels, which needs a layer of its own
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Turning drawing on also turns eraser mode off; turning drawing off keeps the eraser flag as
     * it was.
     */
    public void setBrushDrawingMode(boolean on) {
        drawingMode = on;
        if (on) {
            eraser = false;
        }
    }

    public void enableEraser() {
        drawingMode = true;
        eraser = true;
    }

    /**
     * Only strokes begun after this call get the new width, because newPaint reads the size at
     * touch-down.
     */
    public void setBrushSize(float size) {
        brushSize = size;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    /**
     * Returns whether strokes remain after the undo: with two strokes, the first undo returns true
     * and the second false. Each undone stroke waits in redoStrokes.
     */
    public boolean undo() {
        if (strokes.isEmpty()) {
            return false;
        }
        redoStrokes.push(strokes.pop());
        invalidate();
        if (listener != null) {
            listener.onStrokeRemoved(this);
        }
        return !strokes.isEmpty();
    }

    /**
     * Returns whether more strokes can still be redone; the listener hears onStrokeAdded, just as
     * for a drawn stroke.
     */
    public boolean redo() {
        if (redoStrokes.isEmpty()) {
            return false;
        }
        strokes.push(redoStrokes.pop());
        invalidate();
        if (listener != null) {
            listener.onStrokeAdded(this);
        }
        return !redoStrokes.isEmpty();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(eraser ? eraserSize : brushSize);
        if (eraser) {
            // CLEAR wipes every pixel under the path, including strokes drawn earlier, so the
            // result depends on replaying strokes in the order they were made.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // oldest stroke first
        java.util.Iterator<Stroke> it = strokes.descendingIterator();
        while (it.hasNext()) {
            Stroke stroke = it.next();
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach the views beneath when drawing is off.
        if (!drawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                currentPaint = newPaint();
                if (listener != null) {
                    listener.onDrawingStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            // A cancelled gesture is kept as a stroke, just like a normal lift.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    strokes.push(new Stroke(currentPath, currentPaint));
                    // A new stroke drops the redo history, so strokes undone before it can no
                    // longer be redone.
                    redoStrokes.clear();
                    currentPath = null;
                    if (listener != null) {
                        listener.onStrokeAdded(this);
                        listener.onDrawingStopped();
                    }
                }
                break;
            default:
                // Other actions, such as extra pointers, are not handled and skip the redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
