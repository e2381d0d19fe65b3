/*
 * Hosts note elements as child views positioned by their center point, and keeps at most one of
 * them selected, with a selection overlay that follows it. Element views report changes, removals
 * and touch ends through a listener set in addElement, and these calls drive setSelectedView,
 * assignZOrder and updateOverlay. The view also gives each element a depth, measures its own
 * height from content or a fixed ratio, and draws a drag guide and a marker for content that runs
 * past a line derived from the print width. Adding elements and building the overlay need a
 * laid-out size, so those calls re-post themselves until width or height is non-zero. Shared state
 * is the selected view, the overlay, three depth counters and the line position.
 */
package com.landarix.note.view.widget;

import util.MathUtils;

import app.note.config.ResourceIds;
import app.note.gesture.NoteGestureHandler;
import app.note.layout.NoteElementFactory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.note.model.entity.NoteLayoutParam;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

/**
 * Child layout params are read as CenterPointLayoutParams, whose centerX and centerY give each
 * child's middle. Top and bottom are therefore computed as centerY minus or plus half the height.
 */
public class NoteEditView extends CenterPointLayout {

    /**
     * Depth bands. Border elements get 5000 plus a counter, text-like elements get 10000 plus a
     * counter, and all others get 0 plus a counter. Each counter stays at or below 4999, so the
     * highest values are 4999, 9999 and 14999, and the overlay at 15000 sits above every element.
     */
    public static final float BORDER_Z_BASE = 5000f;
    public static final int Z_WRAP_LIMIT = 5000;
    public static final float OVERLAY_Z = 15000f;
    public static final float TEXT_Z_BASE = 10000f;
    public static final float NORMAL_Z_BASE = 0f;
    /**
     * This is the same fraction that getElementMargin uses as a literal. For example, a 1000 px
     * wide view gets a margin of 56 px below content.
     */
    public static final float ELEMENT_MARGIN_RATIO = 0.056f;

    public interface NoteEditListener {
        void onElementLayoutChanged(NoteElement element, NoteLayoutParam param);
        void onElementSelected(NoteElement element);
        void onElementDeleted(NoteElement element);
        void onElementReselected(NoteElement element);
        default void onCanvasPressed() {}
        default void onCanvasReleased() {}
        /**
         * Every call made in this class passes 0 for overlapY.
         */
        default void onButtonOffsetChanged(NoteElementView view, int overlapY) {}
    }

    /**
     * When this is true and physicalPrintWidth is positive, text elements are laid out again on
     * width changes and get this width from getTextMetricsReferenceWidthMm.
     */
    public boolean physicalPrintWidthEnabled;
    public float physicalPrintWidth;
    /**
     * When above zero, the height is fixed at width times ratio, content never counts as
     * overflowing, and the content bottom is capped at the view height.
     */
    public float ratio;
    /**
     * The y position of the limit line, recomputed from REFERENCE_WIDTH, the view width and
     * physicalPrintWidth in onSizeChanged and setPhysicalPrintWidth.
     */
    public float cmLinePosition;
    public boolean editingHidden;
    /**
     * There is one depth counter per band, each advanced and wrapped by assignZOrder.
     */
    public int textZCounter = 0;
    public int normalZCounter = 0;
    public int borderZCounter = 0;
    /**
     * These are reusable scratch objects that each call overwrites: the visible area for the
     * guide, mapped element bounds, and the path used for guide and marker lines.
     */
    public final Rect visibleRect = new Rect();
    public final RectF boundsRect = new RectF();
    public final Path linePath = new Path();
    public Paint linePaint;
    public float dashLength;
    public Paint measurePaint;
    public NoteEditListener editListener;
    public TextElementView.EventListener textEventListener;
    public StickerElementView.StickerEventListener stickerEventListener;
    public TableElementView.OnTableEventListener tableEventListener;
    public NoteElementView selectedView;
    public ElementSelectionOverlayView selectionOverlay;
    public NoteGestureHandler gestureController;

    /**
     * The numerator of the limit-line formula. With a 500 px width and a print width of 50, the
     * line lies at 990 * 500 / 50 = 9900 px.
     */
    public static final float REFERENCE_WIDTH = 990f;

    public static final float DEFAULT_SCALE = 1f;

    /**
     * Tells the listener to move its buttons, but only when a view is selected and still in the
     * selected state.
     */
    public void repositionButtons() {
        if (editListener != null && selectedView != null && selectedView.isSelected()) {
            editListener.onButtonOffsetChanged(selectedView, 0);
        }
    }

    /**
     * True only while an overlay exists and reports that it is being interacted with.
     */
    public boolean isOverlayActive() {
        return selectionOverlay != null && selectionOverlay.isInteracting();
    }

    public void onOverlayResized() {
        repositionButtons();
        invalidate();
    }

    /**
     * Takes the lowest bottom among children whose top is at or above the limit line, skipping
     * empty text elements. It then adds the margin and caps the result at the line. Unlike
     * measureContentBottom, this also counts non-element children such as the overlay.
     */
    public int measureMaxBottom() {
        int maxVisibleBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CenterPointLayoutParams lp = (CenterPointLayoutParams) child.getLayoutParams();
            float h;
            if (child instanceof NoteElementView) {
                if (child instanceof TextElementView) {
                    TextElementView textView = (TextElementView) child;
                    if (((TextElement) textView.getElement()).isEmpty()) {
                        continue;
                    }
                }
                NoteElementView noteElementView = (NoteElementView) getChildAt(i);
                h = measureElementHeight(noteElementView);
            } else {
                h = child.getHeight();
                // A child that has not been laid out yet has zero height, so its measured height
                // is used instead.
                if (h == 0) {
                    h = child.getMeasuredHeight();
                }
            }
            float cy = lp.centerY;
            // A child that starts wholly below the limit line does not push the bottom down.
            if (cy - h / 2 > cmLinePosition) {
                continue;
            }
            maxVisibleBottom = (int) Math.max(maxVisibleBottom, cy + h / 2);
        }
        maxVisibleBottom += getElementMargin();
        return (int) Math.min(maxVisibleBottom, cmLinePosition);
    }

    /**
     * Returns the lowest element bottom plus the margin. Only NoteElementView children count, and
     * empty text elements count only when includeEmptyText is true. With no elements the result is
     * just the margin.
     */
    public int measureContentBottom(boolean includeEmptyText) {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof NoteElementView)) {
                continue;
            }
            CenterPointLayoutParams lp = (CenterPointLayoutParams) child.getLayoutParams();
            if (!includeEmptyText && child instanceof TextElementView) {
                TextElementView textView = (TextElementView) child;
                if (((TextElement) textView.getElement()).isEmpty()) {
                    continue;
                }
            }
            // Each bottom is cut to an int. For example, centerY 200 with height 75 gives 237.5,
            // which becomes 237.
            int useBottom = (int) (lp.centerY + measureElementHeight((NoteElementView) child) / 2f);
            bottom = Math.max(bottom, useBottom);
        }
        bottom += getElementMargin();
        // A fixed-ratio view cannot grow, so the bottom never goes past the current height.
        if (ratio > 0) {
            bottom = Math.min(bottom, getHeight());
        }
        return bottom;
    }

    /**
     * Requires a selected view; it is used without a null check.
     */
    public void disableSelectedEditing() {
        NoteElementView itemView = selectedView;
        itemView.updateContent(false);
    }

    public boolean isEditable() {
        return true;
    }

    /**
     * Called by every constructor, so the paints and gestureController exist before any draw or
     * touch event.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(SystemBarUtils.dpToPx(1f));
        dashLength = SystemBarUtils.dpToPxFloat(4f);
        // Dashes and gaps are equally long, so one full dash period is twice dashLength.
        linePaint.setPathEffect(new DashPathEffect(new float[]{
                dashLength, dashLength, }, 0));

        measurePaint = new Paint();
        measurePaint.setAntiAlias(true);
        measurePaint.setTextAlign(Paint.Align.CENTER);
        measurePaint.setColor(getContext().getColor(ResourceIds.Color.measureLine));
        measurePaint.setStrokeWidth(SystemBarUtils.dpToPx(1f));
        measurePaint.setTextSize(SystemBarUtils.dpToPx(12f));
        // The measure line uses a longer dash of 6 dp, its own colour and a 12 dp text size for
        // the "99cm" hint.
        float measureDashLength2 = SystemBarUtils.dpToPxFloat(6f);
        measurePaint.setPathEffect(new DashPathEffect(new float[]{
            measureDashLength2, measureDashLength2, }, 0));

        // The gesture handler is handed this view and receives every touch event in onTouchEvent
        // and onInterceptTouchEvent.
        gestureController = new NoteGestureHandler(this);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Children draw first, so the guide and the overflow marker land on top of the elements.
        super.dispatchDraw(canvas);
        if (selectedView != null && selectionOverlay != null
                && selectedView.getVisibility() == View.VISIBLE) {
            // The overlay's depth and position are refreshed on every frame in which the selected
            // view is visible.
            raiseOverlay();
        }
        // isEditable always returns true, so the guide depends only on whether the selected
        // element is being dragged or pinched.
        if (isEditable() && isDraggingSelected()) {
            View selectedView = gestureController.getElement();
            float centerX = getWidth() / 2f;
            int x = ((CenterPointLayoutParams) selectedView.getLayoutParams()).centerX;
            // The guide line is highlighted when the dragged element is horizontally centered
            int colorId = x == centerX ? ResourceIds.Color.guideCentered : ResourceIds.Color.guideOffset;
            int color = getContext().getColor(colorId);
            linePaint.setColor(color);
            getLocalVisibleRect(visibleRect);
            // The start is snapped down to a whole dash period so the dash pattern stays fixed
            // while scrolling. For example, with a period of 16 and a visible top of 37, the start
            // is 32; with a visible height of 500, the end is 32 + 500 + 16 = 548.
            float fix2x = dashLength * 2;
            float from = (float) (Math.floor(visibleRect.top / fix2x) * fix2x);
            float to = from + visibleRect.height();
            to += fix2x;
            linePath.reset();
            linePath.moveTo(centerX, from);
            linePath.lineTo(centerX, to);
            canvas.drawPath(linePath, linePaint);
        }
        // The marker is drawn only while editing UI is shown, the height is free, and some
        // element, empty text included, reaches past the limit line.
        if (!editingHidden && ratio <= 0 && isOverflowingBottom()) {
            int w = getWidth();
            int h = getHeight();
            // The same paint is left at alpha 26 by the fill at the end of this block, so full
            // opacity is restored first.
            measurePaint.setAlpha(255);
            String hint = "99cm";
            float hintW = measurePaint.measureText(hint);
            // The width from MathUtils.interpolate sets the length of both dashed segments: from
            // the left edge to hintW, and from w - hintW to the right edge.
            hintW = MathUtils.interpolate(SystemBarUtils.dpToPx(8f), 2f, w - hintW, 2f);
            measurePaint.setStyle(Paint.Style.STROKE);
            linePath.reset();
            linePath.moveTo(0, cmLinePosition);
            linePath.lineTo(hintW, cmLinePosition);
            canvas.drawPath(linePath, measurePaint);
            linePath.reset();
            linePath.moveTo(w - hintW, cmLinePosition);
            linePath.lineTo(w, cmLinePosition);
            canvas.drawPath(linePath, measurePaint);
            measurePaint.setStyle(Paint.Style.FILL);
            Paint.FontMetrics fm = measurePaint.getFontMetrics();
            // Subtracting half of top plus bottom from the font metrics centres the text's
            // vertical extent on the line.
            canvas.drawText(hint, w / 2f, cmLinePosition - (fm.top + fm.bottom) / 2f, measurePaint);
            // An alpha of 26 out of 255, about 10 percent, tints everything from the line down to
            // the bottom of the view.
            measurePaint.setAlpha(26);
            canvas.drawRect(0, cmLinePosition, w, h, measurePaint);
        }
    }

    /**
     * Same check as isOverflowingBottom but ignoring empty text elements. A fixed-ratio view never
     * overflows.
     */
    public boolean isOverflowingNonEmpty() {
        if (ratio > 0) {
            return false;
        }
        int contentBottom = measureContentBottom(false);
        return contentBottom > cmLinePosition;
    }

    public boolean isOverflowingBottom() {
        if (ratio > 0) {
            return false;
        }
        int contentBottom = measureContentBottom(true);
        return contentBottom > cmLinePosition;
    }

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture handler sees each event first. If it consumes the event, the superclass
        // still receives it, but true is returned regardless of what the superclass says.
        boolean selfHandled = gestureController.onTouchEvent(event);
        boolean result;
        if (selfHandled) {
            super.onTouchEvent(event);
            result = true;
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            // Ending a gesture releases the minimum height pinned in onSizeChanged, so the height
            // can follow content again.
            setMinimumHeight(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the gesture handler claims an event, the superclass's intercept check is skipped.
        return gestureController.onInterceptTouchEvent(ev)
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The line moves with the width. With a print width of 54, a 1080 px width puts it at 990
        // * 1080 / 54 = 19800 px.
        cmLinePosition = REFERENCE_WIDTH * w / physicalPrintWidth;
        // Text is laid out again only when the width actually changed and physical metrics are
        // enabled.
        if (physicalPrintWidthEnabled && physicalPrintWidth > 0 && w != oldw) {
            refreshTextLayout();
        }
        int minimumHeight = getMinimumHeight();
        // During a drag or pinch the current height becomes the minimum, so the view does not
        // shrink under the finger. dispatchTouchEvent clears it on up or cancel.
        if ((gestureController.isDragging() || gestureController.isPinching())
                && minimumHeight < h) {
            setMinimumHeight(h);
        }
    }

    public void setStickerEventListener(
            StickerElementView.StickerEventListener stickerEventListener) {
        this.stickerEventListener = stickerEventListener;
    }

    public void setTableEventListener(
            TableElementView.OnTableEventListener tableEventListener) {
        this.tableEventListener = tableEventListener;
    }

    public void setTextEventListener(TextElementView.EventListener textEventListener) {
        this.textEventListener = textEventListener;
    }

    /**
     * The overlay is shown again only if there is a selection. Each element then gets onPostDraw,
     * mirroring the onPreDraw calls in hideEditingUi.
     */
    public void showEditingUi() {
        editingHidden = false;
        if (selectionOverlay != null && selectedView != null) {
            selectionOverlay.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NoteElementView) {
                NoteElementView itemView = (NoteElementView) child;
                itemView.onPostDraw();
            }
        }
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        // With a fixed ratio, the superclass height is replaced outright. For example, width 600
        // and ratio 1.5 give a height of 900.
        if (ratio > 0) {
            setMeasuredDimension(w, Math.round(w * ratio));
        } else {
            // The content height plus top padding replaces the measured height only when it is
            // larger. It is then resolved against the parent's spec, so it can be clamped by an
            // exact or at-most limit.
            int h = measureContentHeight(true) + getPaddingTop();
            if (h > getMeasuredHeight()) {
                h = View.resolveSize(h, heightMeasureSpec);
                setMeasuredDimension(w, h);
            }
        }
        if (editListener != null && selectedView != null && selectedView.isSelected()) {
            editListener.onButtonOffsetChanged(selectedView, 0);
        }
    }

    /**
     * Spans every child, overlay included, from the highest top to the lowest bottom, skipping
     * empty text elements when includeEmptyText is false. With no counted child it returns 0, with
     * no margin added.
     */
    public final int measureContentHeight(boolean includeEmptyText) {
        float minTop = 0, maxBottom = 0;
        boolean hasAny = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CenterPointLayoutParams lp = (CenterPointLayoutParams) child.getLayoutParams();
            float h;
            if (child instanceof NoteElementView) {
                if (!includeEmptyText && child instanceof TextElementView) {
                    TextElementView textView = (TextElementView) child;
                    if (((TextElement) textView.getElement()).isEmpty()) {
                        continue;
                    }
                }
                h = measureElementHeight((NoteElementView) child);
            } else {
                h = child.getHeight();
                if (h == 0) {
                    h = child.getMeasuredHeight();
                }
            }
            float top = lp.centerY - h / 2;
            float bottom = lp.centerY + h / 2;
            if (!hasAny) {
                minTop = top;
                maxBottom = bottom;
                hasAny = true;
            } else {
                minTop = Math.min(minTop, top);
                maxBottom = Math.max(maxBottom, bottom);
            }
        }
        if (!hasAny) {
            return 0;
        }
        int margin = getElementMargin();
        // Only tops above zero add to the height. For example, minTop -20, maxBottom 400 and
        // margin 56 give 476, while minTop 30 gives 456.
        return Math.round(maxBottom - Math.min(0, minTop) + margin);
    }

    /**
     * Uses the height of the element's mapped rectangle. If that is zero, it falls back to the
     * measured height minus the view's PADDING.
     */
    public final float measureElementHeight(NoteElementView itemView) {
        itemView.getMappedRect(boundsRect);
        float h = boundsRect.height();
        if (h == 0) {
            h = itemView.getMeasuredHeight() - NoteElementView.PADDING;
        }
        return h;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * The margin is rounded to whole pixels and is 0 while the width is 0.
     */
    public int getElementMargin() {
        int w = getWidth();
        return Math.round(w * .056f);
    }

    /**
     * Touching the selected element brings the overlay back on top; touching any other element
     * does nothing here.
     */
    public void onElementTouched(NoteElementView itemView) {
        if (itemView == selectedView) {
            raiseOverlay();
        }
    }

    /**
     * A blank click maps to the listener's onCanvasPressed, and notifyCanvasStart below maps to
     * onCanvasReleased.
     */
    public void notifyBlankClick() {
        if (editListener != null) {
            editListener.onCanvasPressed();
        }
    }

    public void notifyCanvasStart() {
        if (editListener != null) {
            editListener.onCanvasReleased();
        }
    }

    /**
     * Only the selected view's changes are reported, and only while an overlay exists. The layout
     * param is looked up by identity of the element.
     */
    public void notifySelectedLayoutChanged(NoteElementView itemView) {
        if (selectedView != itemView || selectionOverlay == null) {
            return;
        }
        raiseOverlay();
        if (editListener != null) {
            NoteElement element = itemView.getElement();
            NoteLayoutParam layoutParam = findLayoutParamOf(element);
            editListener.onElementLayoutChanged(element, layoutParam);
        }
    }

    /**
     * Returns 0 when physical metrics are off or the width is not positive. addElement treats 0 as
     * meaning no extra text layout is needed.
     */
    public float getTextMetricsReferenceWidthMm() {
        if (physicalPrintWidthEnabled && physicalPrintWidth > 0) {
            return physicalPrintWidth;
        }
        return 0f;
    }

    /**
     * Elements are matched by identity. Selecting the already selected element does nothing, null
     * clears the selection, and an element with no view leaves the selection unchanged without
     * notifying the listener.
     */
    public void selectElement(NoteElement element) {
        if (selectedView != null && selectedView.getElement() == element) {
            return;
        }
        if (element == null) {
            setSelectedView(null);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof NoteElementView)) {
                continue;
            }
            NoteElementView itemView = (NoteElementView) child;
            if (itemView.getElement() == element) {
                setSelectedView(itemView);
                return;
            }
        }
    }

    /**
     * Choosing the current view again only raises its depth. Otherwise the old view is deselected,
     * the old overlay is removed, a new one is built for the new view, and the listener gets the
     * new element, or null when the selection is cleared.
     */
    public void setSelectedView(NoteElementView newSelectedView) {
        if (selectedView == newSelectedView) {
            if (newSelectedView != null) {
                assignZOrder(newSelectedView);
            }
            return;
        }
        NoteElement selectedElement = null;
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        if (selectionOverlay != null) {
            removeView(selectionOverlay);
            selectionOverlay = null;
        }
        selectedView = newSelectedView;
        if (selectedView != null) {
            selectedView.setSelected(true);
            selectedElement = selectedView.getElement();
            assignZOrder(selectedView);
            updateOverlay();
        }
        if (editListener != null) {
            editListener.onElementSelected(selectedElement);
        }
    }

    // Each element category keeps its own wrapping counter on top of a fixed Z base
    public final void assignZOrder(NoteElementView itemView) {
        // Text, table, QR code and sticker views share the text band, border views have their own
        // band, and the rest use the lowest band.
        if (itemView == null) {
            return;
        }
        boolean isTextType = itemView instanceof TextElementView
            || itemView instanceof TableElementView
            || itemView instanceof QRCodeElementView
            || itemView instanceof StickerElementView;
        boolean isBorder = itemView instanceof BorderElementView;
        int counter;
        float base;
        if (isTextType) {
            counter = ++textZCounter;
            // Reaching the limit wraps the counter. For example, textZCounter 4999 becomes 5000
            // and then 0, giving a depth of exactly 10000, the bottom of the text band.
            counter = counter >= Z_WRAP_LIMIT ? counter % Z_WRAP_LIMIT : counter;
            textZCounter = counter;
            base = TEXT_Z_BASE;
        } else if (isBorder) {
            counter = ++borderZCounter;
            counter = counter >= Z_WRAP_LIMIT ? counter % Z_WRAP_LIMIT : counter;
            borderZCounter = counter;
            base = BORDER_Z_BASE;
        } else {
            counter = ++normalZCounter;
            counter = counter >= Z_WRAP_LIMIT ? counter % Z_WRAP_LIMIT : counter;
            normalZCounter = counter;
            base = 0f;
        }
        itemView.setZ(base + counter * 1f);
    }

    /**
     * Does nothing unless both an overlay and a selection exist. Otherwise it puts the overlay
     * above every band, moves it to the target, and redraws both views.
     */
    public final void raiseOverlay() {
        if (selectionOverlay == null || selectedView == null) {
            return;
        }
        selectionOverlay.setZ(OVERLAY_Z);
        selectionOverlay.syncWithTarget();
        selectionOverlay.invalidate();
        invalidate();
    }

    /**
     * Requires the context to be an Activity, because the posted retry casts it to check for
     * destruction.
     */
    public void addElement(NoteElement element, boolean isSelvoLia) {
        int width = getWidth() - getPaddingStart() - getPaddingEnd();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, the width is 0, so the call is posted and repeated until the view has a
        // size, unless the activity has been destroyed.
        if (width == 0) {
            post(() -> {
                if (!((Activity) getContext()).isDestroyed()) {
                    addElement(element, isSelvoLia);
                }
            });
            return;
        }
        // Each new element gets, as its top, the bottom of all existing content including empty
        // text, so new elements stack downward.
        int top = measureContentBottom(true);
        NoteElementView itemView = NoteElementFactory.createElementView(getContext(), width, height, top, element, isSelvoLia);
        // If the factory returns no view, nothing is added and the selection does not change.
        if (itemView == null) {
            return;
        }

        itemView.setElementEventListener(new NoteElementView.ElementEventListener() {

            @Override
            public void onElementChanged(NoteElementView itemView, NoteLayoutParam layoutParam) {
                if (selectedView != null && selectedView == itemView) {
                    raiseOverlay();
                }
                if (editListener != null) {
                    // Reports the element captured when this listener was created, together with
                    // the layout param passed in.
                    editListener.onElementLayoutChanged(element, layoutParam);
                }
            }

            @Override
            public void onElementRemoved(NoteElementView itemView) {
                // The overlay is dropped on any removal, whichever element was removed. A removed
                // selected view is deselected first, so the listener hears a null selection.
                if (itemView == selectedView) {
                    setSelectedView(null);
                }
                removeView(itemView);
                if (selectionOverlay != null) {
                    removeView(selectionOverlay);
                    selectionOverlay = null;
                }
                if (editListener != null) {
                    editListener.onElementDeleted(itemView.getElement());
                }
            }

            @Override
            public void onElementTouchEnd(NoteElementView itemView) {
                // Touching an unselected element selects it. Touching the selected element again
                // raises its depth and reports a reselection, except for border elements, where a
                // second touch clears the selection.
                if (itemView != selectedView) {
                    setSelectedView(itemView);
                } else {
                    if (itemView instanceof BorderElementView) {
                        setSelectedView(null);
                        return;
                    }
                    assignZOrder(itemView);
                    if (editListener != null) {
                        editListener.onElementReselected(itemView.getElement());
                    }
                }
            }
        });
        boolean isText = itemView instanceof TextElementView;
        if (isText) {
            TextElementView textView = (TextElementView) itemView;
            textView.setEventListener(textEventListener);
            // Focus is posted, so it runs after the text view has been attached.
            post(() -> focusEditText(textView));
        } else if (itemView instanceof StickerElementView) {
            ((StickerElementView) itemView).setEventListener(stickerEventListener);
        } else if (itemView instanceof TableElementView) {
            ((TableElementView) itemView).setTableEventListener(tableEventListener);
        }
        addView(itemView);
        // With physical metrics on, text is laid out again right after it is attached, so it uses
        // the print width.
        if (isText
                && getTextMetricsReferenceWidthMm() > 0) {
            ((TextElementView) itemView).updateContent(false);
        }
        assignZOrder(itemView);
        // The selection is set directly here, not through setSelectedView, so no onElementSelected
        // is sent and any existing overlay is kept until updateOverlay retargets it.
        itemView.setSelected(true);
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = itemView;
        // The overlay is built after layout, and only if this view is still selected; addElements
        // clears the selection before these posts run.
        post(() -> {
            if (selectedView != itemView) {
                return;
            }
            updateOverlay();
        });
    }

    /**
     * Gives the text field focus and puts the caret at the end of its text.
     */
    public static void focusEditText(TextElementView textView) {
        NoteEditText noteEditText = textView.getEditText();
        noteEditText.requestFocus();
        Editable text = noteEditText.getText();
        // A null Editable ends the call with a NullPointerException before the selection is set.
        Objects.requireNonNull(text);
        noteEditText.setSelection(text.length());
    }

    public final void updateOverlay() {
        if (selectedView == null) {
            return;
        }
        if (selectedView.getWidth() == 0 || selectedView.getHeight() == 0) {
            // Retry once the selected view has been laid out
            selectedView.post(() -> {
                if (selectedView == null) {
                    return;
                }
                // The retry runs once, for whichever view is selected at that moment. If it still
                // has no size, no further retry is posted.
                if (selectedView.getWidth() <= 0 || selectedView.getHeight() <= 0) {
                    return;
                }
                updateOverlay();
            });
            return;
        }
        // The overlay is created lazily and added as a child, so it takes part in
        // measureContentHeight and measureMaxBottom and makes hasOnlyTextChildren false.
        if (selectionOverlay == null) {
            selectionOverlay = new ElementSelectionOverlayView(getContext());
            // Transform start goes to onOverlayResized, each update goes to onOverlayUpdated, and
            // the end goes to onOverlayDragged.
            selectionOverlay
                    .setOverlayTransformListener(new ElementSelectionOverlayView.OverlayTransformListener() {

                        @Override
                        public void onTransformUpdate() {
                            NoteEditView.this.onOverlayUpdated();
                        }

                        @Override
                        public void onTransformEnd() {
                            NoteEditView.this.onOverlayDragged();
                        }

                        @Override
                        public void onTransformStart() {
                            NoteEditView.this.onOverlayResized();
                        }
                    });
            addView(selectionOverlay);
        }
        // The overlay is always pointed at the current selection, even when it already existed for
        // an earlier view.
        selectionOverlay.setTargetElement(selectedView);
        raiseOverlay();
        selectionOverlay.setZ(OVERLAY_Z);
    }

    public void onOverlayUpdated() {
        raiseOverlay();
        repositionButtons();
    }

    public void onOverlayDragged() {
        repositionButtons();
        invalidate();
    }

    /**
     * Returns the layout param of the first element view whose element is this exact object, or
     * null if none matches.
     */
    public final NoteLayoutParam findLayoutParamOf(NoteElement element) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NoteElementView) {
                NoteElementView itemView = (NoteElementView) child;
                if (itemView.getElement() == element) {
                    return itemView.getNoteLayoutParam();
                }
            }
        }
        return null;
    }

    public boolean hasRatio() {
        return ratio > 0;
    }

    /**
     * Each element is added in turn and briefly becomes selected. The selection is then cleared,
     * which removes the overlay and reports null to the listener.
     */
    public void addElements(List<NoteElement> elementList, boolean isSelvoLia) {
        if (getWidth() == 0) {
            post(() -> {
                if (!((Activity) getContext()).isDestroyed()) {
                    addElements(elementList, isSelvoLia);
                }
            });
            return;
        }
        for (NoteElement element : elementList) {
            addElement(element, isSelvoLia);
        }
        setSelectedView(null);
    }

    public void setEventListener(NoteEditListener listener) {
        this.editListener = listener;
    }

    public void setPhysicalPrintWidthForTextMetrics(boolean enabled) {
        this.physicalPrintWidthEnabled = enabled;
    }

    /**
     * A repeated value is ignored. Otherwise the limit line is recomputed from the current width,
     * the view is redrawn, and text is laid out again if physical metrics are enabled.
     */
    public void setPhysicalPrintWidth(float widthMm) {
        if (physicalPrintWidth == widthMm) {
            return;
        }
        physicalPrintWidth = widthMm;
        cmLinePosition = REFERENCE_WIDTH * getWidth() / physicalPrintWidth;
        invalidate();
        refreshTextLayout();
    }

    /**
     * Has no effect unless physical metrics are enabled with a positive width. It then updates
     * every text element view without selecting any of them.
     */
    public final void refreshTextLayout() {
        if (!physicalPrintWidthEnabled || physicalPrintWidth <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextElementView) {
                ((TextElementView) child).updateContent(false);
            }
        }
    }

    /**
     * Hides the overlay, sets the flag that suppresses the overflow marker, and calls onPreDraw on
     * each element. Unlike showEditingUi, it does not request a redraw.
     */
    public void hideEditingUi() {
        editingHidden = true;
        if (selectionOverlay != null) {
            selectionOverlay.setVisibility(View.GONE);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NoteElementView) {
                NoteElementView itemView = (NoteElementView) child;
                itemView.onPreDraw();
            }
        }
    }

    /**
     * The first element view whose element id matches is returned. TextUtils.equals lets null ids
     * compare equal.
     */
    public View findElementViewById(String id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NoteElementView) {
                NoteElementView v = (NoteElementView) child;
                if (TextUtils.equals(v.getElement().id, id)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Returns the matching element's centerX and centerY as a pair, or null when no id matches.
     */
    public Pair<Integer, Integer> findPositionById(String id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof NoteElementView) {
                NoteElementView v = (NoteElementView) child;
                if (TextUtils.equals(v.getElement().id, id)) {
                    CenterPointLayoutParams lp = (CenterPointLayoutParams) v.getLayoutParams();
                    return new Pair<>(lp.centerX, lp.centerY);
                }
            }
        }
        return null;
    }

    public NoteElementView getSelectedView() {
        return selectedView;
    }

    public ElementSelectionOverlayView getSelectionOverlayView() {
        return selectionOverlay;
    }

    /**
     * True only when the gesture handler's element is the selected view, that view is not locked,
     * and a drag or pinch is in progress.
     */
    public boolean isDraggingSelected() {
        NoteElementView draggingView = gestureController == null ? null : gestureController.getElement();
        if (draggingView == null) {
            return false;
        }
        if (selectedView == null || selectedView != draggingView) {
            return false;
        }
        if (draggingView.isLocked()) {
            return false;
        }
        return gestureController.isDragging() || gestureController.isPinching();
    }

    /**
     * Copies each view's lock state into its element, skipping views that have no element.
     */
    public void syncLockStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof NoteElementView)) {
                continue;
            }
            NoteElementView v = (NoteElementView) child;
            if (v.getElement() == null) {
                continue;
            }
            v.getElement().locked = v.isLocked();
        }
    }

    /**
     * Also true with no children. A present overlay makes it false, because the overlay is not a
     * text view.
     */
    public boolean hasOnlyTextChildren() {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (!(c instanceof TextElementView)) {
                return false;
            }
        }
        return true;
    }

    /**
     * All three constructors end in initPaints, so paints and the gesture handler exist for any
     * inflation path.
     */
    public NoteEditView(Context context) {
        super(context);
        initPaints();
    }

    public NoteEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public NoteEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Among empty text elements, returns the one whose top is highest. Because the comparison is
     * strict, the first child wins a tie. Returns null when no text element is empty.
     */
    public TextElementView findTopmostEmptyText() {
        float minTop = Float.MAX_VALUE;
        TextElementView best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CenterPointLayoutParams lp = (CenterPointLayoutParams) child.getLayoutParams();
            if (child instanceof TextElementView) {
                TextElementView textView = (TextElementView) child;
                if (((TextElement) textView.getElement()).isEmpty()) {
                    float h = measureElementHeight(textView);
                    float top = lp.centerY - h / 2f;
                    if (top < minTop) {
                        minTop = top;
                        best = textView;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Stores the width as a fraction of the view width, and the height in the same units, keeping
     * the content's aspect. For example, content of 300 by 150 in a 600 px view gives a width of
     * 0.5, a ratio of 2 and a height of 0.25.
     */
    public final void updateSizeFromContent(NoteElementView itemView) {
        Pair<Integer, Integer> wh = itemView.getContentWH();
        int w = wh.first;
        int h = wh.second;
        itemView.element.width = w / (float) getWidth();

        float ratio = (float) w / (float) h;
        itemView.element.height = itemView.element.width / ratio;
    }
}
