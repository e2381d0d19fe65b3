/*
 * Hosts a tattoo note editing canvas: a CenterPointLayout whose children are element views placed
 * by their center point, plus a background reference grid kept beneath them. Elements come in
 * through addElement or addElements, which wait until the view has a width, build each view with
 * LandaNiaElementFactory, attach its callbacks and make it the selection. Selection, z-stacking
 * and removal are coordinated through selectedView, two z counters and the elementViews list, and
 * each outcome is reported to a LandaNiaEditListener. Touches go first to LandaNiaTouchHandler.
 * Measuring grows the height to fit content unless a fixed aspect ratio is set, and that content
 * height is checked against a limit derived from the print width.
 */
package com.landarix.image.tattoo.note.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.tattoo.note.model.entity.LandaNiaLayoutParam;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.widget.FreeTattooBgGridReferenceLineView;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.yxslib.util.SystemBarUtils;

import landania.LandaNiaElementFactory;
import app.ui.overlap.ButtonOverlapListener;
import app.config4.AppResources;
import app.tattoo.touch.LandaNiaTouchHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Element views are children laid out by CenterPointLayoutParams, so every position read here
 * (centerX, centerY) is a center in this view's pixels.
 */
public class LandaNiaEditView extends CenterPointLayout {

	/**
	 * z 值的单位步长
	 */
    public static final float UNIT_FACTOR=1.0f;
    /**
     * z 序号循环上限
     */
    public static final int Z_WRAP_LIMIT =5000;
    /**
     * Reference width for the print height limit: printHeightLimit = PRINT_BASE_WIDTH * viewWidth
     * / printWidth, so with a view 1080 px wide and printWidth 990 the limit is 1080 px.
     */
    public static final float PRINT_BASE_WIDTH=990f;
    /**
     * Bottom margin as a fraction of view width; a 1000 px wide view gets round(1000 * 0.056) = 56
     * px.
     */
    public static final float MARGIN_RATIO = 0.056F;
    /**
     * text单独处理
     */
    public int textZIndex;
    /**
     * Running z counter for every element view that is neither text nor material; updateZIndex
     * raises it on each use and wraps it below Z_WRAP_LIMIT.
     */
    public int otherZIndex;
    public static final float ZERO_OFFSET = 0f;
    /**
     * Added to text and material z values. Because both counters stay below Z_WRAP_LIMIT (5000),
     * text and material views at 10000 or more always stack above the other elements, which stay
     * between 0 and 4999.
     */
    public static final float ELEMENT_Z_OFFSET = 10000;

    /**
     * Print width in the same unit as PRINT_BASE_WIDTH; setPrintWidth and onSizeChanged divide by
     * it to get printHeightLimit.
     */
    public float printWidth;
    /**
     * 打印高度上限
     */
    public float printHeightLimit;

    /**
     * 添加的所有元素
     */
    public final List<LandaNiaElementView> elementViews =new ArrayList<>();
    /**
     * 用于复用的对象
     */
    public final Rect scratchRect=new Rect();
    /**
     * Reused by getElementHeight to receive an element's mapped bounds, so measuring allocates
     * nothing per child.
     */
    public final RectF measureRect=new RectF();
    public final Path scratchPath=new Path();

    public Paint dashedStrokePaint;
    public Paint textPaint;
    public float dashInterval;
    public boolean showReferenceLine = true;

    /**
     * Height-to-width ratio; any value above zero makes onMeasure use a fixed height and makes
     * isRatioFixed return true.
     */
    public float aspectRatio;
    /**
     * Width forced on measurement; when it is zero, the first onMeasure captures the measured
     * width and keeps it from then on.
     */
    public int fixedWidth;
    /**
     * Height from the latest onMeasure, used as the grid view's height when it is added.
     */
    public int lastMeasuredHeight;
    /**
     * Set by suspendAll and cleared by resumeAll; nothing else in this class reads it.
     */
    public boolean isPaused;

    public FreeTattooBgGridReferenceLineView gridLineView;
    public TattooTextElementView.EventListener textEventListener;
    public LandaNiaEditListener eventListener;
    /**
     * The single selected element view, or null. It is changed through setSelectedView, and also
     * directly by addElement.
     */
    public LandaNiaElementView selectedView;

    /**
     * Gets each touch before the layout's own handling; onSizeChanged reads its drag and
     * two-finger state.
     */
    public LandaNiaTouchHandler touchHandler;
	/**
	 * 图片滚刻
	 */
	public boolean isTattooRoller;

    /**
     * All three constructors run init, so the paints, touch handler and deferred grid are set up
     * however the view is inflated.
     */
    public LandaNiaEditView(Context context) {
        super(context);
        init();
    }

    public LandaNiaEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LandaNiaEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The grid is added in a posted task, not here, so the later measure pass has already filled
     * fixedWidth and lastMeasuredHeight for its size.
     */
    private void init() {
        Context context = getContext();

        gridLineView = new FreeTattooBgGridReferenceLineView(context);

        dashedStrokePaint = new Paint();
        dashedStrokePaint.setStyle(Paint.Style.STROKE);
        dashedStrokePaint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F));
	    dashInterval = SystemBarUtils.dpToPxFloat(4.0F);
        // The same length is passed for dash and gap, giving an even 4 dp dashed stroke.
        dashedStrokePaint.setPathEffect(new DashPathEffect(new float[] { dashInterval, dashInterval}, 0));

	    textPaint = new Paint();
	    textPaint.setAntiAlias(true);
	    textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getContext().getColor(AppResources.Colors.MAIN));
	    textPaint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F));
        textPaint.setTextSize(SystemBarUtils.dpToPx(12.0F));
	    float textInterval = SystemBarUtils.dpToPxFloat(6.0F);
	    textPaint.setPathEffect(new DashPathEffect(new float[] { textInterval, textInterval}, 0));

        touchHandler = new LandaNiaTouchHandler(this);

        // 延迟到布局后再添加参考网格
        post(() -> addReferenceGrid());
    }

    /**
     * A z of -1 keeps the grid under every element view, whose z from updateZIndex is at least 0.
     * refreshReferenceLine then hides it until a touch edit shows it.
     */
    private void addReferenceGrid() {
	    CenterPointLayoutParams layoutParams = new CenterPointLayoutParams(fixedWidth, lastMeasuredHeight);
	    addView(gridLineView, layoutParams);
	    gridLineView.setZ(-1);
        refreshReferenceLine();
    }

    public void setRatio(float ratio) {
        this.aspectRatio = ratio;
    }

    public void setWidth(int width) {
        this.fixedWidth = width;
    }

    /**
     * Width is fixedWidth once known. With a ratio, height is width * ratio (600 px wide at 1.5
     * gives 900). Without one, height only grows to fit the content bottom including margin, via
     * resolveSize, and never shrinks below what super measured. The selected element's button
     * overlap offset is reported on every pass, 0 when it is not a ButtonOverlapListener.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (fixedWidth == 0) {
            fixedWidth = getMeasuredWidth();
        }

        int measuredWidth = fixedWidth != 0 ? fixedWidth : getMeasuredWidth();
        if (aspectRatio > 0) {
            int measuredHeight = Math.round(measuredWidth * aspectRatio);
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            int minHeight = getContentHeight(true);
            if (minHeight > getMeasuredHeight()) { // 高度不够时延展高度，但不要求其能缩小
                setMeasuredDimension(measuredWidth, View.resolveSize(minHeight, heightMeasureSpec));
            } else {
                setMeasuredDimension(measuredWidth, getMeasuredHeight());
            }
        }
        lastMeasuredHeight = getMeasuredHeight();

        if (eventListener != null) {
            // 通知选中元素的按钮重叠偏移
            if (selectedView != null && selectedView.isSelected()) {
                if (selectedView instanceof ButtonOverlapListener) {
                    int offset = ((ButtonOverlapListener) selectedView).getButtonOverLapOffset();
                    eventListener.onButtonOverlapOffsetChanged(selectedView, offset);
                } else {
                    eventListener.onButtonOverlapOffsetChanged(selectedView, 0);
                }
            }
        }
    }

    /**
     * printHeightLimit follows the new width. While a drag or two-finger gesture is active, the
     * minimum height is raised to the current height so content-driven measuring cannot shrink the
     * view under the finger; dispatchTouchEvent lowers it to 0 again on up or cancel.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 更新打印高度限制
        printHeightLimit=PRINT_BASE_WIDTH*w/printWidth;

        // 手势操作中保持最小高度不小于当前高度
        int minimumHeight = getMinimumHeight();
        if (touchHandler.isDragging() || touchHandler.isTwoFingerActive()) {
            if (minimumHeight < h) {
                setMinimumHeight(h);
            }
        }
    }

    /**
     * When the handler consumes the event, super still sees it but its result is ignored and true
     * is returned; otherwise super's result decides.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = touchHandler.handleTouch(event);
        if (b) {
            super.onTouchEvent(event);
        } else {
            b = super.onTouchEvent(event);
        }
        return b;
    }

    /**
     * Once beginTouch returns true, this layout intercepts the gesture and child element views
     * stop getting its events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchHandler.beginTouch(event) || super.onInterceptTouchEvent(event);
    }

    /**
     * Resets the minimum height on release before normal dispatch, undoing what onSizeChanged set
     * during a gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 松手后还原视图最小高度
            setMinimumHeight(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Content bottom including empty text elements and the bottom margin; onMeasure and
     * isFullyOverLimit use it.
     */
    public int getContentHeight(boolean containsEmptyText) {
        return computeContentHeight(containsEmptyText, true);
    }

    /**
     * Takes the lowest bottom (centerY plus half the element height) over element-view children,
     * so the grid is ignored. With containsEmptyText false, text elements whose content is empty
     * are skipped. Each bottom is truncated to int. Example: an element at centerY 300 with height
     * 200 ends at 400; in a 1000 px wide view the margin adds 56, giving 456. With no elements the
     * result is just the margin, or 0.
     */
    public int computeContentHeight(boolean containsEmptyText, boolean containsBottomSpace) {
        int maxContentBottom = 0;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            CenterPointLayoutParams lp = (CenterPointLayoutParams) child.getLayoutParams();
            if (child instanceof LandaNiaElementView) {
                if (!containsEmptyText) {
                    if (child instanceof TattooTextElementView) {
                        TattooTextElement te = (TattooTextElement) (((TattooTextElementView) child).getElement());
                        if (te.isEmpty()) {
                            continue;
                        }
                    }
                }

                float elementHeight = getElementHeight((LandaNiaElementView) getChildAt(i));
                float bottom = lp.centerY + elementHeight / 2;
                maxContentBottom = (int)Math.max(maxContentBottom, bottom);
            }
        }
        if (containsBottomSpace) {
            int margin = getElementMargin();
            maxContentBottom += margin;
        }
        return maxContentBottom;
    }

    /**
     * Rounded margin; it is 0 before the view has a width.
     */
    public int getElementMargin() {
        return Math.round(getWidth() * MARGIN_RATIO);
    }

    /**
     * Prefers the element's mapped bounds, which reflect rotation. When they have zero height,
     * e.g. before layout, it falls back to the measured height minus the handle size the view adds
     * around the element.
     */
    public final float getElementHeight(LandaNiaElementView v) {
        // 映射后高度为 0 时退回测量高度减去手柄尺寸
        v.getMappedRect(measureRect);
        float mappedHeight = measureRect.height();
        return mappedHeight == 0 ? v.getMeasuredHeight() - LandaNiaElementView.HANDLE_SIZE : mappedHeight;
    }

    /**
     * Iterates elementViews rather than children. Each element's unrotated width and height are
     * rotated by its rotation angle, and the bottom works out to centerY plus half the rotated
     * height. A fresh Matrix and RectF are created per element, and 0 is returned when there are
     * none.
     */
    public int getMaxBottom() {
        int maxBottom = 0;
        for (int i = 0; i < elementViews.size(); i++) {
            LandaNiaElementView elementView = elementViews.get(i);
            Matrix matrix = new Matrix();
            matrix.postRotate(elementView.getRotation());
            RectF rect = new RectF(0, 0, elementView.getElementWidth(), elementView.getElementHeight());
            matrix.mapRect(rect);
            float mappedHeight = rect.height();
            CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) elementView.getLayoutParams();
            maxBottom = (int) (Math.max(maxBottom, lp.centerY - rect.height()/2 + mappedHeight));
        }
        return maxBottom;
    }

    public LandaNiaElementView getSelectedView() {
        return selectedView;
    }

    /**
     * Only elements implementing ButtonOverlapListener are adjusted; an unknown id or any other
     * element type does nothing.
     */
    public void setElementRatio(String elementId, float widthRatio, float heightRatio) {
        LandaNiaElementView elementView = findElementById(elementId);
        if (elementView instanceof ButtonOverlapListener) {
            ((ButtonOverlapListener) elementView).applyOffset(widthRatio, heightRatio);
        }
    }

    public void resetAdjustableView(String elId) {
        LandaNiaElementView view = findElementById(elId);
        if (view instanceof ButtonOverlapListener) {
            view.onSelectedChanged(false);
        }
    }

    /**
     * Deselects the element, then resizes it to its stored width with height width / ratio; width
     * 300 and ratio 1.5 give 300 x 200. The element must be a TattooImageElement or the cast
     * throws.
     */
    public void resizeToOriginalRatio(String elId) {
        LandaNiaElementView view = findElementById(elId);
        if (view instanceof ButtonOverlapListener) {
            view.onSelectedChanged(false);

            TattooImageElement element = (TattooImageElement) view.getElement();
            ((ButtonOverlapListener) view).applyOffset(element.width, element.width / element.ratio);
        }
    }

    /**
     * Shows the grid during a touch edit; refreshReferenceLine hides it again when the gesture
     * ends.
     */
    public void notifyTouchEdit() {
        if (eventListener != null) {
            eventListener.onTouchEditRequested();
        }
        if (showReferenceLine && gridLineView != null) {
            gridLineView.show();
        }
    }

    /**
     * Matches on element identity (==), not on id, and returns null when no child holds this exact
     * element.
     */
    public final LandaNiaLayoutParam getNoteLayoutParam(LandaNiaElement element) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof LandaNiaElementView) {
                LandaNiaElementView elementView = (LandaNiaElementView) v;
                if (elementView.getElement() == element) {
                    return elementView.getNoteLayoutParam();
                }
            }
        }
        return null;
    }

    /**
     * Redraws only when v is the current selection; null or unselected views cause no work.
     */
    public void invalidateIfSelected(LandaNiaElementView v) {
        if (v != null && selectedView == v) {
            invalidate();
        }
    }

    public void resetAdjustableItem(String elId) {
        LandaNiaElementView view = findElementById(elId);
        if (view instanceof ButtonOverlapListener) {
            view.onSelectedChanged(false);
        }
    }

    /**
     * Does nothing when the element is already selected or when no child holds it; null clears the
     * selection.
     */
    public void selectElement(LandaNiaElement element) {
        if (selectedView != null && selectedView.getElement() == element) {
            return;
        }

        if (element == null) {
            setSelectedView(null);
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof LandaNiaElementView) {
                LandaNiaElementView tv = (LandaNiaElementView) v;
                if (tv.getElement() == element) {
                    setSelectedView(tv);
                    return;
                }
            }
        }
    }

    /**
     * Choosing the view that is already selected only raises its z again, and the listener is not
     * called. On a real change the old view is deselected, the new one is selected and raised, and
     * onSelectionChanged gets its element, or null when cleared.
     */
    public void setSelectedView(LandaNiaElementView newView) {
        if (selectedView == newView) {
            if (newView != null) {
                updateZIndex(newView);
            }
            return;
        }

        if (selectedView != null) {
            selectedView.setSelected(false);
        }

        LandaNiaElement el = null;
        selectedView = newView;
        if (selectedView != null) {
            selectedView.setSelected(true);
            el = selectedView.getElement();
	        updateZIndex(selectedView);
        }

        if (eventListener != null) {
            eventListener.onSelectionChanged(el);
        }
    }

    /**
     * Each call brings v to the top of its group. Example: with textZIndex 4999, a text view
     * raises it to 5000, which wraps to 0, so z = 0 + 10000 = 10000; a non-text view with
     * otherZIndex 3 gets z = 4. After wrapping, a newly raised view can get a lower z than older
     * views in its group.
     */
    public final void updateZIndex(LandaNiaElementView v) {
    	if(v == null) {
    		return;
	    }

	    boolean isText = isTextOrMaterialElement(v);
	    float zOffset = isText?ELEMENT_Z_OFFSET:ZERO_OFFSET;
	    int pureZ;
	    if (isText) {
			if (++textZIndex >= Z_WRAP_LIMIT) {
				textZIndex %= Z_WRAP_LIMIT;
			}
		    pureZ = textZIndex;
	    } else {
		    if (++otherZIndex >= Z_WRAP_LIMIT) {
			    otherZIndex %= Z_WRAP_LIMIT;
		    }
		    pureZ = otherZIndex;
	    }

	    float deltaFactor = UNIT_FACTOR;
	    float z = pureZ * deltaFactor + zOffset;
        v.setZ(z);
    }

    /**
     * Text and material views share the higher z band.
     */
    public static boolean isTextOrMaterialElement(LandaNiaElementView view){
	    return view instanceof TattooTextElementView || view instanceof TattooMaterialElementView;
    }

    /**
     * Compares the content height with empty text counted against the print height limit;
     * isNonEmptyOverLimit leaves empty text out.
     */
    public boolean isFullyOverLimit() {
        return getContentHeight(true) > printHeightLimit;
    }

    public boolean isNonEmptyOverLimit() {
        return getContentHeight(false) > printHeightLimit;
    }

    public boolean isRatioFixed() {
        return aspectRatio > 0;
    }

    /**
     * Before the view has a width, the call is posted to addElementSafely and retried after
     * layout. The factory gets the current size and content bottom and may return null, in which
     * case nothing is added. The new view becomes the selection directly, without calling
     * onSelectionChanged, and is added both as a child and to elementViews.
     */
    public void addElement(LandaNiaElement element) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0) {
            // 需等待 view 绘制完毕再添加
            post(() -> addElementSafely(element));
            return;
        }

        int minHeight = getContentHeight(true);
        LandaNiaElementView elementView = LandaNiaElementFactory.createElementView(getContext(), width, height, minHeight, element, isTattooRoller);
        if (elementView == null) return;

        elementView.setElementEventListener(new LandaNiaElementView.ElementEventListener() {
            @Override
            public void onGestureEnd() {
                refreshReferenceLine();
            }

            @Override
            public void onLayoutParamChanged(LandaNiaElementView itemView, LandaNiaLayoutParam param, boolean isTouch, boolean whChange) {
                if (eventListener != null) {
                    eventListener.onElementLayoutChanged(element, param, whChange);
                }
                if (isTouch && selectedView == itemView && itemView.isSelected()) {
                    notifyTouchEdit();
                }
            }
            @Override
            public void onElementSelected(LandaNiaElementView itemView) {
                if(eventListener !=null)
                    eventListener.onElementContentChanged(itemView.getElement());
            }

            // Called with the name as it stands; the handler removes the view and reports it as
            // removed.
            @Override
            public void onElementMoved(LandaNiaElementView itemView) {
                // Removes both the child and its entry in elementViews, then reports the element
                // as removed. A removed selected view is deselected first.
                if (itemView == selectedView) {
                    setSelectedView(null);
                }
                removeView(itemView);
                elementViews.remove(itemView);
                if(eventListener!=null)
                    eventListener.onElementRemoved(itemView.getElement());
            }

            // A click on an unselected view selects it; a click on the selected one raises its z
            // and reports onElementSelectedAgain.
            @Override
            public void onElementClick(LandaNiaElementView itemView) {
                if (itemView != selectedView) {
                    setSelectedView(itemView);
                } else {
                    updateZIndex(itemView);

                    if (eventListener != null) {
                        eventListener.onElementSelectedAgain(itemView.getElement());
                    }
                }
            }

            @Override
            public void onElementLongPress(LandaNiaElementView itemView) {
                if (eventListener != null) {
                    eventListener.onElementLongPressed(itemView.getElement());
                }
            }
        });
        // Focusing is posted so the edit text is attached and laid out when it asks for focus.
        if (elementView instanceof TattooTextElementView) {
            // 新添加文本后聚焦输入框
            TattooTextElementView textElementView = (TattooTextElementView)elementView;
            textElementView.setEventListener(textEventListener);
            post(() -> focusEditText(textElementView));
        }

        addView(elementView);
        updateZIndex(elementView);

        elementView.setSelected(true);
        if (selectedView != null) {
            selectedView.setSelected(false);
        }

        selectedView = elementView;

        elementViews.add(elementView);
    }

    /**
     * The context must be an Activity or the cast throws; if the Activity is already destroyed
     * when the posted task runs, nothing is added.
     */
    public final void addElementSafely(LandaNiaElement element) {
        Activity activity = (Activity) getContext();
        if (activity.isDestroyed()) return;

        addElement(element);
    }

    /**
     * Each addElement selects its element in turn, so the selection is cleared at the end and no
     * element stays selected. While the width is still 0, the whole list is posted and retried.
     */
    public void addElements(List<LandaNiaElement> elements) {
        if (getWidth() == 0) {
            // 需等待 view 绘制完毕再添加
            post(() -> addElementsSafely(elements));
        } else {
            for (LandaNiaElement e : elements) {
                addElement(e);
            }
            setSelectedView(null);
        }
    }

    /**
     * Puts the cursor after the last character.
     */
    public static void focusEditText(TattooTextElementView v) {
        LandaNiaEditText ed = v.getEditText();
        ed.requestFocus();
        ed.setSelection(ed.getText().length());
    }

    /**
     * Same Activity precondition and destroyed check as addElementSafely, for a whole list.
     */
    public final void addElementsSafely(List<LandaNiaElement> elements) {
        Activity activity = (Activity) getContext();
        if (activity.isDestroyed()) return;

        addElements(elements);
    }

    /**
     * Listener refresh comes first, then the grid is hidden when reference lines are enabled.
     */
    public void refreshReferenceLine() {
        if(eventListener !=null)
            eventListener.onReferenceLineRefresh();
        if (showReferenceLine && gridLineView != null) {
            gridLineView.hide();
        }
    }

    public void clearSelectedEditing() {
        selectedView.onSelectedChanged(false);
    }

    /**
     * Builds a new list from the children in child order, leaving out the grid.
     */
    public List<LandaNiaElementView> getAllItemView() {
        int childCount = getChildCount();
        List<LandaNiaElementView> itemViews = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof LandaNiaElementView) {
                itemViews.add((LandaNiaElementView) childAt);
            }
        }
        return itemViews;
    }

    public void resetAdjustableViews() {
        for (LandaNiaElementView view : elementViews) {
            if (view instanceof ButtonOverlapListener) {
                view.onSelectedChanged(false);
            }
        }
    }

    /**
     * Removing through the iterator keeps the loop valid while elementViews shrinks; each element
     * is reported as removed once.
     */
    public void removeAllElements() {
    	Iterator<LandaNiaElementView> iterator = elementViews.iterator();
    	while (iterator.hasNext()){
    		LandaNiaElementView elementView = iterator.next();
	        removeView(elementView);
		    iterator.remove();
		    if(eventListener!=null){
		    	eventListener.onElementRemoved(elementView.getElement());
		    }
	    }
    }

    /**
     * Calls onCreated on every element-view child and sets isPaused.
     */
    public void suspendAll() {
        isPaused = true;
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View v = getChildAt(i);
            if (v instanceof LandaNiaElementView) {
                ((LandaNiaElementView)v).onCreated();
            }
        }
    }

    /**
     * Calls onReset on every element-view child, then redraws.
     */
    public void resumeAll() {
        isPaused = false;
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View v = getChildAt(i);
            if (v instanceof LandaNiaElementView) {
                ((LandaNiaElementView)v).onReset();
            }
        }
        invalidate();
    }

    /**
     * Equal values return early; otherwise the limit is recomputed from the current width, as in
     * onSizeChanged.
     */
    public void setPrintWidth(float printWidth) {
        if (this.printWidth == printWidth) return;

        this.printWidth = printWidth;
        this.printHeightLimit=PRINT_BASE_WIDTH*getWidth()/printWidth;

        invalidate();
    }

	public void setBgGridLineSpacing(float widthLinePitch) {
		if (gridLineView != null) {
			gridLineView.setBgGridLineSpacing(widthLinePitch);
			gridLineView.invalidate();
		}
    }

    /**
     * Deselects only ButtonOverlapListener elements; other ids are left as they are.
     */
    public void clearAdjustableView(String elId) {
        LandaNiaElementView view = findElementById(elId);
        if(view instanceof ButtonOverlapListener) {
            view.onSelectedChanged(false);
        }
    }

    /**
     * Returns the empty text element whose top edge is highest on screen, using centerY minus half
     * its height. On equal tops the earlier child wins because the comparison is strict; null when
     * there is none.
     */
    public TattooTextElementView findEmptyTextView() {
        TattooTextElementView rtn = null;
        // 最上面的空文本元素
        float topY = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            CenterPointLayoutParams lp = (CenterPointLayoutParams) v.getLayoutParams();
            if (!(v instanceof TattooTextElementView)) continue;

            TattooTextElementView texView = (TattooTextElementView) v;
            if (((TattooTextElement) texView.getElement()).isEmpty()) { // 内容为空
                float height = getElementHeight(texView);
                float top = lp.centerY - height / 2;
                if (top < topY) {
                    rtn = texView;
                    topY = top;
                }
            }
        }
        return rtn;
    }

    /**
     * Searches elementViews, not children, and returns the first view whose element id equals
     * elId; TextUtils.equals also lets two null ids match.
     */
    public LandaNiaElementView findElementById(String elId) {
    	for(LandaNiaElementView view:elementViews) {
    		if(TextUtils.equals(view.element.id,elId))
    			return view;
	    }
        return null;
    }

    /**
     * Center in layout pixels from the layout params, or null for an unknown id.
     */
    public Pair<Integer, Integer> getElementCenter(String elId) {
        View v = findElementById(elId);
        if (v != null) {
            CenterPointLayoutParams ll= (CenterPointLayoutParams) v.getLayoutParams();
            return new Pair<>(ll.centerX, ll.centerY);
        }
        return null;
    }

    public void setEventListener(LandaNiaEditListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * When reference lines are switched off, the refresh runs while showReferenceLine is still
     * true, so a visible grid is hidden before the flag stops further hiding and showing.
     */
    public void setIsNeedShowReferenceLine(boolean isNeedShowGridReferenceLine) {
        if(!isNeedShowGridReferenceLine){
            refreshReferenceLine();
        }

        showReferenceLine = isNeedShowGridReferenceLine;
    }

	/**
	 * Goes over every child, returning false at the first one that is not a text element view.
	 */
	public boolean allChildrenAreText() {
		for(int i=0;i<getChildCount();i++){
			View v = getChildAt(i);
			if(!(v instanceof TattooTextElementView))
				return false;
		}
		return true;
	}

	public void setTextEventListener(TattooTextElementView.EventListener textEventListener) {
        this.textEventListener = textEventListener;
	}

	/**
	 * Draws the text element's edit text onto a white ARGB_8888 bitmap of its current size, saves
	 * it, and builds an image element with the same id, size, rotation and center. Width or height
	 * is -1 when the text element has none. actualCenterX/Y take the on-screen layout center, and
	 * centerX/Y take the element's stored values. Returns null when the id is not a text element.
	 */
	public TattooImageElement exportTextAsImage(String elId) {
		LandaNiaElementView view = findElementById(elId);
		if (view instanceof TattooTextElementView) {
			TattooTextElementView textElementView = (TattooTextElementView) view;
			TattooImageElement rtn = new TattooImageElement();
			rtn.id = textElementView.element.id;

			LandaNiaEditText editText = textElementView.getEditText();
			Bitmap bitmap = Bitmap.createBitmap(editText.getWidth(), editText.getHeight(), Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.WHITE);
			Canvas canvas = new Canvas(bitmap);
			editText.draw(canvas);

			String savedPath = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
			rtn.imagePath = savedPath;
			rtn.image = new Image(savedPath);
			rtn.width = textElementView.element.width !=null ? textElementView.element.width :-1;
			rtn.height = textElementView.element.height !=null ? textElementView.element.height :-1;
			rtn.degree = textElementView.element.degree;
			rtn.image.oriBitmap = bitmap;
			rtn.image.adjustBitmap = bitmap;

			CenterPointLayoutParams lp = (CenterPointLayoutParams) textElementView.getLayoutParams();
			rtn.actualCenterX = lp.centerX;
			rtn.actualCenterY = lp.centerY;
			rtn.centerX = textElementView.element.centerX;
			rtn.centerY = textElementView.element.centerY;

			return rtn;
		}
		return null;
	}

    public void setIsTattooRoller(boolean mIsTattooRoller) {
        isTattooRoller = mIsTattooRoller;
    }

    /**
     * Callbacks from this editor; the overlap, touch edit and reference line callbacks have empty
     * defaults, so only the rest must be implemented.
     */
    public interface LandaNiaEditListener {
        void onElementLayoutChanged(LandaNiaElement element, LandaNiaLayoutParam layoutParam, boolean sizeChanged);

        void onSelectionChanged(LandaNiaElement element);

        default void onButtonOverlapOffsetChanged(LandaNiaElementView element, int offset) {
        }

        void onElementSelectedAgain(LandaNiaElement element);

        default void onTouchEditRequested() {
        }

        default void onReferenceLineRefresh() {
        }

        void onElementContentChanged(LandaNiaElement element);

        void onElementRemoved(LandaNiaElement element);

        void onElementLongPressed(LandaNiaElement element);
    }
}
