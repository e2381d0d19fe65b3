/*
 * Holds a list of label elements (text and stickers), draws them over the child views, and draws a
 * pink dashed outline around the one element that is selected. A touch down records its point in
 * downX/downY, which are used for hit testing. onInterceptTouchEvent claims the gesture only when
 * an element lies under the finger. onTouchDown picks the topmost hit and passes taps to the bound
 * panel layout, and onTouchUp turns a still press into a click or double tap for the listener. The
 * edit methods change an element only when it is the current selection, and they set needSaved.
 * Adding an element is posted until the view has been laid out.
 */
package com.landarix.phomemo.widget.labelcustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.LabelSticker;
import com.landarix.phomemo.ui.label.history.model.LabelModel;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.widget.labelcustomView.element.Element;
import com.landarix.phomemo.widget.labelcustomView.element.StickerElement;
import com.landarix.phomemo.widget.labelcustomView.element.TextElement;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelLocationRatioInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelModelView extends FrameLayout {

    /**
     * Receives the panel routing for taps; while it is null, a tap only changes the selection and
     * notifies the listener.
     */
    private LabelEditPanelLayout mPanelLayout = null;//绑定事件

    /**
     * Scratch buffer for the four mapped corners of the selected element, as x,y pairs. It is
     * reused on every frame instead of allocating a new array.
     */
    private final float[] bitmapPoints = new float[8];
    /**
     * Unmapped corner points from getBoundPoints; getElementPoints passes them through the
     * element's mapping.
     */
    private final float[] bounds = new float[8];
    /**
     * When false, the selection is still kept but no dashed outline is drawn.
     */
    boolean showFrame = true;
    private Paint mDashPaint;
    /**
     * Reused x,y pair for hit testing, so each contains() check needs no new array.
     */
    private final float[] tmp = new float[2];

    private LabelModel mLabelModel;

    /**
     * Largest movement in pixels, on either axis, for which a press still counts as a click.
     */
    private final int touchSlop;

    /**
     * Drawing order and hit-testing order: the element at the end of the list is drawn last and
     * found first.
     */
    private final List<Element> elementList = new ArrayList<>();
    /**
     * Null when nothing is selected; it is set by taps and by both addElementImmediately
     * overloads.
     */
    private Element mSelectedElement;// 当前操作的view

    /**
     * Source-only int constants for currentMode: DRAG is set on touch down, CLICK briefly on a
     * qualifying touch up, and NONE otherwise.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ActionMode {

        // 无任何模式
        int NONE = 0;

        // 拖拽模式
        int DRAG = 2;

        // 点击模式
        int CLICK = 1;

        // 双指控制模式
        int ZOOM_WITH_TWO_FINGER = 4;
    }

    /**
     * Callbacks for element events; the shown code fires touched down, clicked, double tapped and
     * added.
     */
    public interface OnElementOperationListener {

        void onElementTouchedDown(Element element);

        void onElementClicked(Element element);

        void onElementDoubleTapped(Element element);

        void onElementDeleted(Element element);

        void onElementAdded(Element element);
    }

    /**
     * Copy of the selected element's matrix taken at touch down, so a later gesture step can start
     * from the pre-touch transform.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Point of the latest ACTION_DOWN; used both by findHandlingElement and by the touch-slop
     * check in onTouchUp.
     */
    private float downX, downY;

    /**
     * Shared result object of calculateMidPoint; each call overwrites it.
     */
    private PointF midPoint = new PointF();

    /**
     * Right edge of the widest element placed by coordinates. It only ever grows, and it drives
     * the layout width.
     */
    private int mMeasureWidth = 0;
    // 计算当前模板需要的高度
    private int mMeasureHeight = 0;

    private OnElementOperationListener onElementOperationListener;

    /**
     * Starts at NONE; a click is only recognised when this is still DRAG at ACTION_UP.
     */
    private int currentMode = ActionMode.NONE;


    public LabelModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop is taken from the system configuration, so it already scales with screen
        // density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundResource(R.drawable.bg_highlight_grey);
        initDashPaint(context);
    }

    /**
     * Dash and gap are both 5dp, with a phase of 1, drawn with a 2px anti-aliased stroke.
     */
    private void initDashPaint(Context context) {
        mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDashPaint.setColor(ContextCompat.getColor(context, R.color.Pink));
        mDashPaint.setStrokeWidth(2);
        PathEffect effects = new DashPathEffect(new float[]{DensityUtil.dp2px(5.0f), DensityUtil.dp2px(5.0f)}, 1);
        mDashPaint.setPathEffect(effects);
    }

    /**
     * super draws the child views first, so the elements and the outline appear on top of them.
     */
    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        drawElement(canvas);
    }

    private void drawElement(Canvas canvas) {
        // With no elements there is also no outline to draw, even if a selection remains.
        if (elementList.size() == 0) return;
        for (int i = 0; i < elementList.size(); i++) {
            Element element = elementList.get(i);
            if (element != null) {
                element.draw(canvas);
            }
        }
        // draw rectangle
        if (mSelectedElement != null && showFrame) {
            // The lines join corners 1–2, 1–3, 2–4 and 4–3, so corners 1 and 4 lie on a diagonal
            // and are never joined directly.
            getElementPoints(mSelectedElement, bitmapPoints);
            float x1 = bitmapPoints[0];
            float y1 = bitmapPoints[1];
            float x2 = bitmapPoints[2];
            float y2 = bitmapPoints[3];
            float x3 = bitmapPoints[4];
            float y3 = bitmapPoints[5];
            float x4 = bitmapPoints[6];
            float y4 = bitmapPoints[7];
            if (showFrame) {
                canvas.drawLine(x1, y1, x2, y2, mDashPaint);
                canvas.drawLine(x1, y1, x3, y3, mDashPaint);
                canvas.drawLine(x2, y2, x4, y4, mDashPaint);
                canvas.drawLine(x4, y4, x3, y3, mDashPaint);
            }
        }
    }

    /**
     * For null, it zero-fills dst. Otherwise it reads the element's bound points into the shared
     * bounds array and maps them into dst, which should hold eight values like bounds.
     */
    public void getElementPoints(Element element, float[] dst) {
        if (element == null) {
            Arrays.fill(dst, 0f);
            return;
        }
        element.getBoundPoints(bounds);
        element.getMappedPoints(dst, bounds);
    }

    /**
     * On ACTION_DOWN this view takes the gesture only when an element is under the point; taps on
     * empty space still reach the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return findHandlingElement() != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // There is no ACTION_MOVE case here, so move events are consumed without changing any
        // element.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when nothing is selected means the rest of this gesture is not
                // delivered to this view.
                if (!onTouchDown(event)) return false;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Resetting to NONE here means the final ACTION_UP of a multi-finger gesture never
                // counts as a click.
                currentMode = ActionMode.NONE;
                break;
        }

        return true;
    }

    /**
     * A tap on the element that is already selected goes to the "double click" panel handlers. A
     * tap on another element, or on empty space, changes the selection. For example, with A
     * selected, tapping B selects B and runs its single-tap handler.
     */
    private boolean onTouchDown(MotionEvent event) {
        currentMode = ActionMode.DRAG;
        downX = event.getX();
        downY = event.getY();
        Element element = findHandlingElement();
        if (mSelectedElement != null) {
            if (mSelectedElement.equals(element)) {
                if (mSelectedElement instanceof TextElement) {
                    onTextElementDoubleClick();
                }
                if (mSelectedElement instanceof StickerElement) {
                    onStickerElementDoubleClick();
                }
            } else {
                // element may be null here, which clears the selection and makes this method
                // return false.
                dispatchClickEvent(element);

            }
        } else {
            dispatchClickEvent(element);
        }
        if (mSelectedElement != null) {
            // The matrix is captured after the selection is updated, so it belongs to the newly
            // tapped element.
            downMatrix.set(mSelectedElement.getMatrix());
            if (onElementOperationListener != null) {
                onElementOperationListener.onElementTouchedDown(mSelectedElement);
            }
        }
        if (mSelectedElement == null) return false;
        invalidate();
        return true;
    }

    /**
     * Assigns the selection first, so the panel handlers run with mSelectedElement already set.
     */
    private void dispatchClickEvent(Element element) {
        mSelectedElement = element;
        if (element instanceof TextElement) {
            onTextElementClick();
        }
        if (mSelectedElement instanceof StickerElement) {
            onStickerElementClick();
        }
    }

    private void handleCurrentMode(MotionEvent event) {
    }

    /**
     * Maximum time in milliseconds between two touch-ups for the second one to count as a double
     * tap.
     */
    private static final int DEFAULT_MIN_CLICK_DELAY_TIME = 200;
    private long lastClickTime = 0;

    /**
     * Example: a down at (100,100) and an up at (103,101) with a slop of 8 is a click.
     * lastClickTime is updated on every ACTION_UP, clicked or not. A double tap therefore fires
     * onElementClicked twice and onElementDoubleTapped once.
     */
    private void onTouchUp(MotionEvent event) {

        long currentTime = SystemClock.uptimeMillis();
        if (currentMode == ActionMode.DRAG && Math.abs(event.getY() - downY) < touchSlop
                && Math.abs(event.getX() - downX) < touchSlop && mSelectedElement != null) {
            currentMode = ActionMode.CLICK;
            if (onElementOperationListener != null) {
                onElementOperationListener.onElementClicked(mSelectedElement);
            }
            if (currentTime - lastClickTime < DEFAULT_MIN_CLICK_DELAY_TIME && onElementOperationListener != null) {
                onElementOperationListener.onElementDoubleTapped(mSelectedElement);
            }
        }
        currentMode = ActionMode.NONE;
        lastClickTime = currentTime;
    }

    private void onTextElementClick() {
        // Forwards only when getCurrentPanelKey() reports something other than Integer.MIN_VALUE.
        if (mPanelLayout != null && mPanelLayout.mActionPanelLayout.getCurrentPanelKey() !=
                Integer.MIN_VALUE) {
            mPanelLayout.dispatchTextElementClick();
        }
    }

    private void onTextElementDoubleClick() {
        if (mPanelLayout != null) {
            // When the current key is 5, the panel is closed before the tap is forwarded.
            if (mPanelLayout.mActionPanelLayout.getCurrentPanelKey() == 5) {
                mPanelLayout.closeActionPanel();
            }
            mPanelLayout.dispatchTextElementClick();
        }
    }

    private void onStickerElementClick() {
        if (mPanelLayout != null && mPanelLayout.mActionPanelLayout.getCurrentPanelKey() !=
                Integer.MIN_VALUE) {
            mPanelLayout.dispatchStickerElementClick();
        }
    }

    private void onStickerElementDoubleClick() {
        if (mPanelLayout != null) {
            // Same pattern as for text, but it closes the panel on key 4.
            if (mPanelLayout.mActionPanelLayout.getCurrentPanelKey() == 4) {
                mPanelLayout.closeActionPanel();
            }
            mPanelLayout.dispatchStickerElementClick();
        }
    }

    /* *--------------------------- 编辑文字 -----------------------*/

    // 文字更新
    public void updateTextElementText(TextElement element, String text) {
        // The flag is set before the selection check, so it becomes true even when element is not
        // selected and nothing changes.
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            // Text is written to both the element and its entity; resizeText is chained after each
            // setter so the element's size follows the new content.
            element.setText(text).resizeText();
            entity.setText(text);
            invalidate();
        }
    }

    // 加粗
    public void updateTextElementBold(TextElement element, Boolean aBoolean) {
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            // The style setters here and below update only the element, not the LabelTextEntity.
            element.setTextBold(aBoolean).resizeText();
            invalidate();
        }
    }

    // 下划线
    public void updateTextElementUnderLine(TextElement element, Boolean aBoolean) {
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            element.setTextUnderLine(aBoolean).resizeText();
            invalidate();
        }
    }

    // 斜体
    public void updateTextElementItalic(TextElement element, Boolean aBoolean) {
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            element.setTextItalic(aBoolean).resizeText();
            invalidate();
        }
    }

    // 文字字间距
    public void updateTextElementLetterSpacing(TextElement element, float f) {
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            element.setTextLetterSpacing(f).resizeText();
            invalidate();
        }
    }

    // 文字行间距
    public void updateTextElementLineSpacing(TextElement element, float f) {
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            element.setTextLineSpacing(f).resizeText();
            invalidate();
        }
    }

    // 文字字体
    public void updateTextElementTypeFace(TextElement element, String fontFace, Typeface typeface) {
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            element.setTypeface(fontFace, typeface).resizeText();
            invalidate();
        }
    }

    // 文字字体大小
    public void updateTextElementTextSize(TextElement element, int textSize) {
        needSaved = true;
        LabelTextEntity entity = getTextLabelInfo(element);
        if (entity != null) {
            element.setTextSize(textSize).resizeText();
            invalidate();
        }
    }

    private LabelTextEntity getTextLabelInfo(TextElement element) {
        LabelTextEntity entity = null;
        // Comparison is by reference; any element other than the current selection yields null,
        // which makes the update methods do nothing.
        if (mSelectedElement != null && mSelectedElement == element) {
            entity = element.getElementInfo().getTextEntity();
        }
        return entity;
    }

    /* *--------------------------- 编辑文字 -----------------------*/

    /* *-------------------------- 编辑模板 ----------------------*/
    public void updateStickerElementIcon(LabelSticker stickerUrl) {
        needSaved = true;
        // The selection must be a StickerElement or null; a null selection makes getStickerEntity
        // return null, so nothing is loaded.
        StickerElement stickerElement = (StickerElement) mSelectedElement;
        LabelStickerEntity entity = getStickerEntity(stickerElement);
        if (entity != null) {
            // Loading is asynchronous. The callback applies the drawable to the captured
            // stickerElement even if the selection has changed by then.
            Glide.with(getContext())
                    .asDrawable()
                    .load(stickerUrl.getStickerUrl())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            stickerElement.setDrawable(resource);
                            stickerElement.setStickerUrl(stickerUrl.getStickerUrl());
                            invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // 加载清除时的处理，通常可以保留为空
                        }
                    });
        }
    }

    public void updateStickerElementScale(float scale) {
        needSaved = true;
        StickerElement stickerElement = (StickerElement) mSelectedElement;
        LabelStickerEntity entity = getStickerEntity(stickerElement);
        if (entity != null) {
            // Only the element is scaled; the LabelStickerEntity is fetched only to confirm the
            // selection.
            stickerElement.setScale(scale);
            invalidate();
        }
    }

    /**
     * Same reference rule as getTextLabelInfo: only the current selection returns a sticker
     * entity.
     */
    private LabelStickerEntity getStickerEntity(StickerElement element) {
        LabelStickerEntity entity = null;
        if (mSelectedElement != null && mSelectedElement == element) {
            entity = element.getElementInfo().getStickerEntity();
        }
        return entity;
    }

    /* *-------------------------- 编辑模板 ----------------------*/

    public LabelModelView addElement(Element element, final int anchor) {

        // Anchor placement reads getWidth() and getHeight(), which are only meaningful once the
        // view has been laid out. Until then the add is posted to the view's message queue.
        if (ViewCompat.isLaidOut(this)) {
            addElementImmediately(element, anchor);
        } else {
            this.post(() -> addElementImmediately(element, anchor));
        }
        return this;
    }

    public LabelModelView addElement(Element element, final float x, final float y) {
        // Coordinate placement changes getLayoutParams(), so it is also deferred until the view
        // has been laid out.
        if (ViewCompat.isLaidOut(this)) {
            addElementImmediately(element, x, y);
        } else {
            this.post(() -> addElementImmediately(element, x, y));
        }
        return this;
    }

    /**
     * The new element becomes the selection and is appended last, so it is drawn on top. Hit
     * testing searches from the end of the list, so with overlaps the latest added one wins.
     */
    public void addElementImmediately(Element element, float x, float y) {
        setElementPosition(element, x, y);
        mSelectedElement = element;
        elementList.add(mSelectedElement);
        if (onElementOperationListener != null) {
            onElementOperationListener.onElementAdded(element);
        }
        invalidate();
    }

    public void addElementImmediately(Element element, int anchor) {
        // Same sequence as the coordinate overload: place, select, append on top, notify, redraw.
        setElementPosition(element, anchor);
        mSelectedElement = element;
        elementList.add(mSelectedElement);
        if (onElementOperationListener != null) {
            onElementOperationListener.onElementAdded(element);
        }
        invalidate();
    }

    // anchor bits: 2 = top, 0x10 = bottom, 4 = left, 8 = right; otherwise centered
    public void setElementPosition(Element element, int anchor) {
        float w = (float) getWidth(), h = (float) getHeight();
        float bW = w - element.getWidth(), bH = h - element.getHeight();
        float x, y;
        if ((anchor & 2) > 0) y = bH / 4;
        else y = (anchor & 0x10) > 0 ? bH * 3 / 4 : bH / 2;
        if ((anchor & 4) > 0) x = bW / 4;
        else x = (anchor & 8) > 0 ? bW * 3 / 4 : bW / 2;
        // postTranslate adds this offset after any transform the element already has.
        element.getMatrix().postTranslate(x, y);
    }

    /**
     * The view grows to cover the element. Example: x=50 and an element width of 120 give
     * mMeasureWidth=170 and a layout width of 172.
     */
    public void setElementPosition(Element element, float x, float y) {
        if (element.getWidth() + x > mMeasureWidth) {
            mMeasureWidth = (int) (element.getWidth() + x);
        }
        if (element.getHeight() + y > mMeasureHeight) {
            mMeasureHeight = (int) (element.getHeight() + y);
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = mMeasureWidth + 2;
        layoutParams.height = mMeasureHeight + 2;
        setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutParams);
        lp.addRule(17);
        // The element matrix is translated by x,y in this view's coordinates, after its existing
        // transform.
        element.getMatrix().postTranslate(x, y);
    }

    /**
     * Redraws immediately so the outline appears or disappears without waiting for another change.
     */
    public void setShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
        invalidate();
    }

    public boolean isShowFrame() {
        return this.showFrame;
    }

    /**
     * Searches from the end of the list, so with overlapping elements the one drawn on top is
     * returned.
     */
    private Element findHandlingElement() {
        for (int i = elementList.size() - 1; i >= 0; i--) {
            if (isInStickerArea(elementList.get(i), downX, downY)) {
                return elementList.get(i);
            }
        }
        return null;
    }

    /**
     * Copies the point into the shared tmp array and leaves the containment test to the element
     * itself.
     */
    private boolean isInStickerArea(Element element, float downX, float downY) {
        tmp[0] = downX;
        tmp[1] = downY;
        return element.contains(tmp);
    }

    /**
     * Uses only the first two pointers; with fewer than two it returns (0,0). Example: (0,0) and
     * (100,50) give (50,25). The returned object is shared and overwritten by the next call.
     */
    private PointF calculateMidPoint(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            midPoint.set(0, 0);
            return midPoint;
        }
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        midPoint.set(x, y);
        return midPoint;
    }

    /**
     * Returns 0 with fewer than two pointers; otherwise it returns the distance between pointers 0
     * and 1.
     */
    private float calculateDistance(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2)
            return 0f;
        return calculateDistance(event.getX(0), event.getY(0),
                event.getX(1), event.getY(1));
    }

    /**
     * Works in double before casting back, e.g. points (0,0) and (3,4) give 5.
     */
    private float calculateDistance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 获取当前操作的view
     */
    public Element getSelectedElement() {
        return mSelectedElement;
    }

    /**
     * Returns the same list this view draws and hit-tests from, so changes made by the caller show
     * on the next draw.
     */
    public List<Element> getElementList() {
        return elementList;
    }

    /**
     * @apiNote 标识是否需要保存
     */
    private boolean needSaved;

    public boolean isNeedSaved() {
        return needSaved;
    }

    /**
     * Callers can reset the flag after saving; every edit method sets it back to true.
     */
    public void setNeedSaved(boolean needSaved) {
        this.needSaved = needSaved;
    }

    /**
     * @apiNote 绑定事件
     */
    public void setFuncBoard(LabelEditPanelLayout mPanelLayout) {
        // Without a bound panel layout, taps on elements change only the selection and the
        // listener.
        this.mPanelLayout = mPanelLayout;
    }

    /**
     * Returns this so it can be chained after addElement.
     */
    public LabelModelView setOnElementOperationListener(@NonNull OnElementOperationListener onElementOperationListener) {
        this.onElementOperationListener = onElementOperationListener;
        return this;
    }

    /**
     * @apiNote 初始化模板默认参数
     */
    private void initLayoutParams() {
        if (this.mLabelModel != null) {
            // The preference defaults to 2; only the value 4 lowers the line count from 12 to 7.
            int row = App.instance.getPreferences().getInt("MACHINE", 2);
            int defaultLineCount = 12;
            if (row == 4) {
                defaultLineCount = 7;
            }
            LabelFrame frameInfo = this.mLabelModel.getLabelFrame();
            if (frameInfo != null) {
                float editHeight = getEditHeight(mLabelModel, defaultLineCount);
                LabelLocationRatioInfo labelLocationRatioInfo = frameInfo.getLabelLocationRatioInfo();
                float height = mLabelModel.getLabelHeight();
                float headerHeight = (float) labelLocationRatioInfo.getHeaderWidthRatio();
                float footHeight = (float) labelLocationRatioInfo.getFooterWidthRatio();
                float contentHeight = (float) labelLocationRatioInfo.getContentHeightRatio();
                // The current layout params are applied again without any change.
                FrameLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Result is (label width - 2) times the line count; for example a width of 50 and 12 lines
     * give 576.
     */
    private float getEditHeight(LabelModel mLabelModel, int defaultLineCount) {
        float editWidth = mLabelModel.getLabelWidth() - 2.0f;
        return editWidth * defaultLineCount;
    }
}
