/*
 * An editor that shows a collage Layout as a ConstraintLayout: one Guideline per Line and one
 * TemplateBlockView per Block, with each block constrained to guidelines by line index. On a
 * touch-down, onInterceptTouchEvent first looks for lines near the finger and then for a block;
 * onTouchEvent routes the stream to the line drag, which moves guideline percents, or to the block
 * drag, which shows a translucent ghost and swaps tags on release. draw paints the selection
 * frame, the handles, the ghost and the drop frame from the shared drag fields. Each block's index
 * lives in its view tag, and views are reused across setLayout calls, which must run before any
 * touch because selectLinesAt reads layout.
 */
package com.landarix.image.multi.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.config4.AppResources;

import com.landarix.image.multi.model.entity.Block;
import com.landarix.image.multi.model.entity.Layout;
import com.landarix.image.multi.model.entity.Line;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

public class TemplateEditView extends ConstraintLayout
{
    /**
     * onBlockSelected receives the tapped block's tag, or -1 when the selection is toggled off;
     * onBlockSwapped receives the two tags as they were before the swap.
     */
    public interface OnBlockEventListener
    {
        void onBlockSelected(int index);

        void onBlockSwapped(int from, int to);
    }

    /**
     * Each line's hit box is widened by this distance on every side.
     */
    public static final float touchSlop = SystemBarUtils.dpToPx(15f);
    /**
     * Edge handles longer than this are trimmed to it, keeping them centred on the edge.
     */
    public static final float minHandleLength = SystemBarUtils.dpToPx(122f);
    public static final float handleInset = SystemBarUtils.dpToPx(15f);

    /**
     * Working layout whose line percents are changed by line drags.
     */
    public Layout layout;
    public int blockMargin;

    /**
     * Block found under the intercepted touch-down; it is set back to null after ACTION_UP or
     * ACTION_CANCEL is handled.
     */
    public TemplateBlockView pressedBlock;
    public TemplateBlockView selectedBlock;
    /**
     * Lines whose hit box held the touch-down; a non-empty list means a line drag is in progress.
     */
    public final List<Line> selectedLines = new ArrayList<>();
    /**
     * Percent of each selected line at the drag start, kept parallel to selectedLines by position.
     */
    public final List<Float> startPercents = new ArrayList<>();
    /**
     * -1 when no line drag is tracking a pointer.
     */
    public int activePointerId = -1;
    public PointF dragStartPoint;
    /**
     * Set on ACTION_DOWN and cleared once a second finger lands, so a single-finger move can start
     * a block drag only before that.
     */
    public boolean touchActive;
    /**
     * Where the ghost bitmap is centred; it is non-null only while pressedBlock is hidden.
     */
    public PointF dragPoint;
    /**
     * Block under the finger during a drag; it can be null while the ghost is over no block.
     */
    public TemplateBlockView dropTarget;

    /**
     * Guideline i belongs to layout.lineList index i; surplus guidelines are detached but kept for
     * reuse.
     */
    public final List<Guideline> guidelines = new ArrayList<>();
    /**
     * Only the first blockList.size() views are attached; the rest stay here for reuse.
     */
    public final List<TemplateBlockView> blockViews = new ArrayList<>();
    public OnBlockEventListener eventListener;

    /**
     * Scratch rect shared by draw, findBlockAt and selectLinesAt, each of which overwrites it.
     */
    public Rect hitRect;
    public Matrix blockMatrix;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint handlePaint;

    public TemplateEditView(Context context)
    {
        super(context);
        initPaints();
    }

    public TemplateEditView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    public TemplateEditView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The ghost paint is half transparent; the border is a 2dp stroke and the handles are 8dp
     * lines with round caps, both in the same colour.
     */
    private void initPaints()
    {
        hitRect = new Rect();
        blockMatrix = new Matrix();

        bitmapPaint = new Paint();
        bitmapPaint.setAlpha(127);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(SystemBarUtils.dpToPx(2f));
        borderPaint.setColor(getContext().getColor(AppResources.color.foldThePaperLower));

        handlePaint = new Paint();
        handlePaint.setAntiAlias(true);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setStrokeCap(Paint.Cap.ROUND);
        handlePaint.setStrokeWidth(SystemBarUtils.dpToPx(8f));
        handlePaint.setColor(getContext().getColor(AppResources.color.foldThePaperLower));
    }

    /**
     * Requires pressedBlock to be non-null whenever a drag point or drop target is set, because it
     * makes that block visible again.
     */
    public final void clearDragState()
    {
        if (dragPoint != null || dropTarget != null)
        {
            dragPoint = null;
            pressedBlock.setVisibility(VISIBLE);

            dropTarget = null;

            invalidate();
        }
    }

    /**
     * Applies the margin to every block view, detached ones included, so a reused block keeps the
     * current spacing.
     */
    public final void applyBlockMargins()
    {
        for (TemplateBlockView block : blockViews)
        {
            LayoutParams originParams = (LayoutParams) block.getLayoutParams();
            originParams.setMargins(blockMargin, blockMargin, blockMargin, blockMargin);
            block.setLayoutParams(originParams);
        }
    }

    /**
     * Matches the block by tag rather than by list position, because swaps exchange tags; only the
     * first match is changed, and initMatrix resets its gesture state.
     */
    public void setBlockBitmap(int index, Bitmap bitmap, boolean initMatrix)
    {
        for (TemplateBlockView blockView : blockViews)
        {
            Object blockIndex = blockView.getTag();
            if (blockIndex instanceof Integer && ((Integer) blockIndex) == index)
            {
                blockView.setImageBitmap(bitmap);
                if (initMatrix)
                    blockView.reset();
                break;
            }
        }
    }

    /**
     * Retags each view with its list position, which undoes earlier swaps. A detached view, or a
     * position beyond the end of bitmaps, gets its image cleared.
     */
    public void setBlockBitmaps(List<Bitmap> bitmaps)
    {
        for (int i = 0; i < blockViews.size(); i++)
        {
            Bitmap bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
            TemplateBlockView blockView = blockViews.get(i);
            blockView.setTag(i);
            if (blockView.getParent() == this && bitmap != null)
            {
                blockView.setImageBitmap(bitmap);
                blockView.reset();
            } else
            {
                blockView.setImageBitmap(null);
            }
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        // The selection frame is drawn over the children, but not while the selected block is the
        // one being dragged, since that block is hidden.
        if (selectedBlock != null && (dragPoint == null || selectedBlock != pressedBlock))
        {
            selectedBlock.getHitRect(hitRect);
            // The rect is inset by half the stroke width, truncated to whole pixels by the int
            // fields, so the frame lies inside the block bounds.
            float borderWidth = borderPaint.getStrokeWidth() / 2;
            hitRect.left += borderWidth;
            hitRect.top += borderWidth;
            hitRect.right -= borderWidth;
            hitRect.bottom -= borderWidth;
            canvas.drawRect(hitRect, borderPaint);

            LayoutParams layoutParams = (LayoutParams) selectedBlock.getLayoutParams();
            // Each handle is inset 15dp from both corners and then trimmed to minHandleLength; at
            // density 1 a 300px edge gives 270px, so 74px is removed from each end, leaving 122px.
            float horizontalStart = hitRect.left + handleInset;
            float horizontalEnd = hitRect.right - handleInset;
            float horizontalLength = horizontalEnd - horizontalStart;
            if (horizontalLength > minHandleLength)
            {
                float horizontalPadding = (horizontalLength - minHandleLength) / 2;
                horizontalStart += horizontalPadding;
                horizontalEnd -= horizontalPadding;
            }
            // An edge bound to index -1 gets id 0, which ConstraintLayout treats as the parent, so
            // handles appear only on edges bound to a guideline, which a line drag can move.
            if (layoutParams.topToTop != 0)
                canvas.drawLine(horizontalStart, hitRect.top, horizontalEnd, hitRect.top, handlePaint);
            if (layoutParams.bottomToBottom != 0)
                canvas.drawLine(horizontalStart, hitRect.bottom, horizontalEnd, hitRect.bottom, handlePaint);

            float verticalStart = hitRect.top + handleInset;
            float verticalEnd = hitRect.bottom - handleInset;
            float verticalLength = verticalEnd - verticalStart;
            if (verticalLength > minHandleLength)
            {
                float verticalPadding = (verticalLength - minHandleLength) / 2;
                verticalStart += verticalPadding;
                verticalEnd -= verticalPadding;
            }
            if (layoutParams.leftToLeft != 0)
                canvas.drawLine(hitRect.left, verticalStart, hitRect.left, verticalEnd, handlePaint);
            if (layoutParams.rightToRight != 0)
                canvas.drawLine(hitRect.right, verticalStart, hitRect.right, verticalEnd, handlePaint);
        }
        // The ghost bitmap fits the block's scaled size and is centred on the finger; a 200x100
        // block and a 400x400 bitmap give scale min(0.5, 0.25) = 0.25, drawn at 100x100.
        if (dragPoint != null)
        {
            Drawable drawable = pressedBlock.getDrawable();
            if (drawable instanceof BitmapDrawable)
            {
                float width = pressedBlock.getWidth() * pressedBlock.getScaleX();
                float height = pressedBlock.getHeight() * pressedBlock.getScaleY();
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
                float left = dragPoint.x - (bitmap.getWidth() * scale) / 2;
                float top = dragPoint.y - (bitmap.getHeight() * scale) / 2;
                blockMatrix.setScale(scale, scale);
                blockMatrix.postTranslate(left, top);
                canvas.drawBitmap(bitmap, blockMatrix, bitmapPaint);
            }
        }
        // The drop target gets the same half-stroke-inset frame as the selection.
        if (dropTarget != null)
        {
            dropTarget.getHitRect(hitRect);
            float borderWidth = borderPaint.getStrokeWidth() / 2;
            hitRect.left += borderWidth;
            hitRect.top += borderWidth;
            hitRect.right -= borderWidth;
            hitRect.bottom -= borderWidth;
            canvas.drawRect(hitRect, borderPaint);
        }
    }

    public Layout getLayout()
    {
        return layout;
    }

    public void setBlockMargin(int margin)
    {
        blockMargin = margin;
        applyBlockMargins();
    }

    /**
     * Guidelines are built before blocks, because block constraints look up guideline ids by line
     * index.
     */
    public void setLayout(Layout newLayout)
    {
        layout = newLayout.copy();

        List<Line> lineList = layout.lineList;
        // Runs to the larger of the two counts, reusing existing guidelines, creating missing ones
        // and detaching surplus ones.
        for (int i = 0; i < Math.max(lineList.size(), guidelines.size()); i++)
        {
            Guideline guideline;
            if (i < guidelines.size())
            {
                guideline = guidelines.get(i);
            } else
            {
                guideline = new Guideline(getContext());
                guideline.setId(View.generateViewId());
                guideline.setLayoutParams(new LayoutParams(0, 0));
                guidelines.add(guideline);
            }

            if (i < lineList.size())
            {
                Line line = lineList.get(i);
                LayoutParams layoutParams = (LayoutParams) guideline.getLayoutParams();
                // A line orientation of 0 becomes a horizontal guideline and any other value a
                // vertical one, matching handleLineTouch, which moves orientation-0 lines by
                // vertical drag.
                layoutParams.orientation = line.orientation == 0 ? 0 : 1;
                layoutParams.guidePercent = line.percent;
                guideline.setLayoutParams(layoutParams);

                if (guideline.getParent() == null)
                    addView(guideline, i); // insert among the guidelines, ahead of the blocks
            } else
            {
                if (guideline.getParent() == this)
                {
                    removeView(guideline);
                }
            }
        }

        List<Block> blockList = layout.blockList;
        // Runs the same reuse, create and detach pass for blocks; a new block is tagged with its
        // position and toggles selection when clicked.
        for (int i = 0; i < Math.max(blockList.size(), blockViews.size()); i++)
        {
            TemplateBlockView blockView;
            if (i < blockViews.size())
            {
                blockView = blockViews.get(i);
            } else
            {
                blockView = new TemplateBlockView(getContext(), 0);
                blockView.setTag(i);
                blockView.setScaleType(4);
                blockView.setLayoutParams(new LayoutParams(0, 0));
                TemplateBlockView clickedView = blockView;
                blockView.setOnClickListener(v -> onBlockClick(clickedView, v));
                blockViews.add(blockView);
            }

            if (i < blockList.size())
            {
                Block block = blockList.get(i);
                LayoutParams layoutParams = (LayoutParams) blockView.getLayoutParams();
                // Edge index -1 becomes 0, which binds that edge to the parent.
                layoutParams.leftToLeft = getGuidelineId(block.leftIndex);
                layoutParams.topToTop = getGuidelineId(block.topIndex);
                layoutParams.rightToRight = getGuidelineId(block.rightIndex);
                layoutParams.bottomToBottom = getGuidelineId(block.bottomIndex);
                // The margin is set here as well, so blocks created after setBlockMargin still get
                // it.
                layoutParams.setMargins(blockMargin, blockMargin, blockMargin, blockMargin);
                blockView.setLayoutParams(layoutParams);

                if (blockView.getParent() == null)
                    addView(blockView);
            } else
            {
                if (blockView.getParent() == this)
                {
                    removeView(blockView);
                }
            }
        }
    }

    /**
     * Clears the frame without notifying the listener.
     */
    public void clearSelection()
    {
        selectedBlock = null;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Lines take priority over blocks. Taking the stream on the down sends that down, and
        // everything after it, to onTouchEvent instead of to a child. layout must already be set.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            int index = ev.getActionIndex();
            float x = ev.getX(index);
            float y = ev.getY(index);
            selectLinesAt(x, y);
            if (!selectedLines.isEmpty())
                return true;
            pressedBlock = findBlockAt(x, y);
            if (pressedBlock != null)
                return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        // The handlers always return true, so super.onTouchEvent runs only when neither a line
        // drag nor a block drag is active.
        boolean consumed = false;
        if (!selectedLines.isEmpty())
        {
            consumed |= handleLineTouch(event);
        } else if (pressedBlock != null)
        {
            consumed |= handleBlockTouch(event);
        }
        consumed = consumed || super.onTouchEvent(event);
        return consumed;
    }

    /**
     * Only the tags and the selection are exchanged, and the views stay in place; with tags 0 and
     * 2, pressed becomes 2, the target becomes 0, and the listener gets (0, 2). Both tags must be
     * Integers.
     */
    public final void swapBlocks()
    {
        if (pressedBlock != null && dropTarget != null)
        {
            int pressedIndex = (int) pressedBlock.getTag();
            int dropIndex = (int) dropTarget.getTag();

            pressedBlock.setTag(dropIndex);
            dropTarget.setTag(pressedIndex);
            if (selectedBlock == pressedBlock)
                selectedBlock = dropTarget;
            else if (selectedBlock == dropTarget)
                selectedBlock = pressedBlock;

            if (eventListener != null)
            {
                eventListener.onBlockSwapped(pressedIndex, dropIndex);
            }
        }
    }

    /**
     * Returns the first attached block whose hit rect, in this view's coordinates, contains the
     * rounded point, or null if none does.
     */
    public final TemplateBlockView findBlockAt(float x, float y)
    {
        for (TemplateBlockView blockView : blockViews)
        {
            if (blockView.getParent() == null)
                continue;
            blockView.getHitRect(hitRect);
            if (hitRect.contains(Math.round(x), Math.round(y)))
                return blockView;
        }
        return null;
    }

    /**
     * Each line's fractional extent is scaled to pixels and widened by touchSlop; at width 1000, a
     * vertical line at 0.5 accepts x from 485 to 515. Near a crossing both lines are selected and
     * dragged together.
     */
    public final void selectLinesAt(float x, float y)
    {
        int width = getWidth();
        int height = getHeight();
        selectedLines.clear();
        for (int i = 0; i < layout.lineList.size(); i++)
        {
            hitRect.left = (int) (layout.getLineLeft(i) * width - touchSlop);
            hitRect.top = (int) (layout.getLineTop(i) * height - touchSlop);
            hitRect.right = (int) (layout.getLineRight(i) * width + touchSlop);
            hitRect.bottom = (int) (layout.getLineBottom(i) * height + touchSlop);
            if (hitRect.contains(Math.round(x), Math.round(y)))
                selectedLines.add(layout.lineList.get(i));
        }
    }

    public void setOnBlockEventListener(OnBlockEventListener listener)
    {
        eventListener = listener;
    }

    public View getBlockView(int index)
    {
        return blockViews.get(index);
    }

    /**
     * Index -1 gives 0, which means the parent; any other index must be within guidelines.
     */
    public final int getGuidelineId(int index)
    {
        return index == -1 ? 0 : guidelines.get(index).getId();
    }

    /**
     * Tapping the selected block again deselects it and reports -1; tapping any other block
     * selects it and reports its tag.
     */
    @SensorsDataInstrumented
    public final void onBlockClick(TemplateBlockView blockView, View v)
    {
        ClickUtil.handleClick(v);

        if (selectedBlock != blockView)
        {
            selectedBlock = blockView;
            if (eventListener != null)
                eventListener.onBlockSelected((int) blockView.getTag());
        } else
        {
            selectedBlock = null;
            if (eventListener != null)
                eventListener.onBlockSelected(-1);
        }
        invalidate();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A single-finger move onto another block, or onto empty space, hides the pressed block and
     * shows the ghost, while moving back over the pressed block cancels that. A second finger ends
     * drag mode so the block's own gestures take over. Every event is also forwarded to the
     * pressed block.
     */
    public final boolean handleBlockTouch(MotionEvent event)
    {
        int index = event.getActionIndex();
        float x = event.getX(index);
        float y = event.getY(index);
        TemplateBlockView blockView = findBlockAt(x, y);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                clearDragState();
                break;
            case MotionEvent.ACTION_UP:
                // The swap must run before clearDragState, which clears the drop target.
                swapBlocks();
                clearDragState();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A count of 2 at ACTION_POINTER_DOWN means the second finger has just landed.
                if (touchActive && event.getPointerCount() == 2)
                {
                    clearDragState();
                    touchActive = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (touchActive && event.getPointerCount() == 2)
                {
                    int otherIndex = index == 0 ? 1 : 0;
                    float otherX = event.getX(otherIndex);
                    float otherY = event.getY(otherIndex);
                    blockView = findBlockAt(otherX, otherY);
                    if (blockView != this.pressedBlock)
                    {
                        this.dragPoint = new PointF(otherX, otherY);
                        this.pressedBlock.setVisibility(INVISIBLE);

                        dropTarget = blockView;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Runs only for a single finger that has been down since ACTION_DOWN.
                if (touchActive && event.getPointerCount() == 1)
                {
                    if (blockView != pressedBlock)
                    {
                        this.dragPoint = new PointF(x, y);
                        this.pressedBlock.setVisibility(INVISIBLE);
                        dropTarget = blockView;
                    } else
                    {
                        this.dragPoint = null;
                        this.pressedBlock.setVisibility(VISIBLE);
                        dropTarget = null;
                    }
                    invalidate();
                }
                break;
        }
        // forward the event to the pressed block in its own coordinates
        if (pressedBlock != null)
        {
            // Offsetting by scroll minus the block's position turns parent coordinates into block
            // coordinates, and the inverted view matrix undoes any scale or rotation on the block.
            // A copy is transformed so the original event is left as it was.
            float scrollX = getScrollX() - pressedBlock.getLeft();
            float scrollY = getScrollY() - pressedBlock.getTop();
            MotionEvent scrollEvent = MotionEvent.obtain(event);
            scrollEvent.offsetLocation(scrollX, scrollY);
            Matrix invertMatrix = new Matrix();
            pressedBlock.getMatrix().invert(invertMatrix);
            scrollEvent.transform(invertMatrix);
            pressedBlock.onTouchEvent(scrollEvent);
            scrollEvent.recycle();
        }
        // pressedBlock is cleared only after forwarding, so the block still receives the up or
        // cancel.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
            pressedBlock = null;
        return true;
    }


    /**
     * A drag measures the tracked pointer's offset from where it started, as a fraction of the
     * view size, and adds it to each line's starting percent. A horizontal line (orientation 0)
     * follows vertical motion; at height 800, moving 80px gives 0.1, so a line at 0.3 is set to
     * 0.4.
     */
    public final boolean handleLineTouch(MotionEvent event)
    {
        int index = event.getActionIndex();
        float x = event.getX(index);
        float y = event.getY(index);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(index);
                dragStartPoint = new PointF(x, y);
                startPercents.clear();
                for (Line line : selectedLines)
                {
                    startPercents.add(line.percent);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                selectedLines.clear();
                activePointerId = -1;
                dragStartPoint = null;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the tracked pointer lifts, tracking moves to the other pointer and the start
                // point and percents are rebased, so the lines do not jump.
                if (event.findPointerIndex(activePointerId) == index)
                {
                    int other = index == 0 ? 1 : 0;
                    float otherX = event.getX(other);
                    float otherY = event.getY(other);
                    activePointerId = event.getPointerId(other);
                    dragStartPoint = new PointF(otherX, otherY);
                    startPercents.clear();
                    for (Line line : selectedLines)
                    {
                        startPercents.add(line.percent);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int num = event.findPointerIndex(activePointerId);
                float lineX = event.getX(num);
                float lineY = event.getY(num);
                float dx = lineX - dragStartPoint.x;
                float dy = lineY - dragStartPoint.y;
                float pw = dx / getWidth();
                float ph = dy / getHeight();
                for (int i = 0; i < selectedLines.size(); i++)
                {
                    Line line = selectedLines.get(i);
                    float p = line.orientation == 0 ? ph : pw;
                    // The guideline is given line.percent as read back after setLinePercent, so
                    // any value the layout settles on is the one displayed.
                    layout.setLinePercent(line, startPercents.get(i) + p);
                    // Guidelines share indexes with lineList, so the line's index locates its
                    // guideline.
                    int lineIndex = layout.lineList.indexOf(line);
                    if (lineIndex != -1)
                    {
                        Guideline guideline = guidelines.get(lineIndex);
                        LayoutParams layoutParams = (LayoutParams) guideline.getLayoutParams();
                        layoutParams.guidePercent = line.percent;
                        guideline.setLayoutParams(layoutParams);
                    }
                }
                return true;
        }
        return true;
    }
}
