/*
 * A note element view that wraps one NoteEditText, keeps it styled from its TextElement, and lets
 * the user resize it by dragging the bottom corners. updateContent applies font, size, spacing,
 * alignment and an optional nine-patch bubble. Text edits are reported to the EventListener and,
 * when there is no bubble, adjustHeight regrows the view downward from the top edge kept in
 * originalTop. A corner drag calls beginDrag on ACTION_DOWN to snapshot size, touch point and
 * centers, then resizeByDrag on each move. onPreDraw hides cursor, hint and anti-aliasing, and
 * onPostDraw restores them; createPrintBitmap renders the view scaled to a paper width.
 */
package com.landarix.note.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import app.font.FontUtils;
import app.note.config.ResourceIds;
import app.text.SimpleTextWatcher;
import com.landarix.basiclib.util.PrintUnitUtils;
import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;

/**
 * 文字输入框
 */
@android.annotation.SuppressLint("ViewConstructor")
public class TextElementView extends NoteElementView {

    /**
     * The only child view; every size, padding and style change in this class is applied to it.
     */
    public final NoteEditText editText;

    /**
     * Id of the pointer that started the current corner drag, so that lifting some other finger
     * does not end the drag.
     */
    public int activePointerId = -1;
    /**
     * Touch-down point in raw screen coordinates, set by beginDrag.
     */
    public final PointF touchDownPoint = new PointF();
    /**
     * Center of the global visible rect in screen coordinates, used as the pivot when undoing
     * rotation of the drag vector.
     */
    public final PointF initialCenter = new PointF();
    /**
     * Center in parent layout coordinates, taken from the layout params at drag start.
     */
    public final PointF initialPosition = new PointF();

    /**
     * Element size at drag start; resizeByDrag computes new width and height change relative to
     * these.
     */
    public float startWidth;
    public float startHeight;

    /**
     * Zero is treated as unknown, and adjustHeight then derives it from the current center and
     * height.
     */
    public float originalTop;  // 上边缘是固定的，需要保持

    /**
     * Only one of these is set per drag; resizeByDrag reads draggingLeft, and false means the
     * right corner is moving.
     */
    public boolean draggingLeft;  // 调整大小时变化宽度以及高度
    public boolean draggingRight;

    /**
     * Scratch objects reused by each beginDrag and resizeByDrag call.
     */
    public final Rect visibleRect = new Rect();
    public final Matrix rotationMatrix = new Matrix();

    /**
     * Decoded once here and returned as the corner handle image only while the text box has no
     * background.
     */
    public final Bitmap handleBitmap;

    public EventListener eventListener;

    //-----------------------------------------------------------------------------
    //region Initialization (including listeners)

    public TextElementView(@NonNull Context context, int noteWidth, TextElement element) {
        super(context, noteWidth, element);

        handleBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawables.resizeHandle);

        editText = new NoteEditText(context, 0);
        editText.setHintTextColor(context.getColor(ResourceIds.ColorIds.textHint));
        editText.setTextColor(Color.BLACK);  // 注意这里设为黑色
        editText.setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);  // 禁止自动填充
        }
        editText.setOnFocusChangeListener(this::onEditFocusChanged);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                // The hint is shown only while the box is empty.
                if (TextUtils.isEmpty(s)) {
                    editTextOf(TextElementView.this).setHint(ResourceIds.Strings.textHint);
                } else {
                    editTextOf(TextElementView.this).setHint(null);
                }
                // Empty text is turned into null so it matches an element whose text is null, and
                // the listener fires only on a real difference.
                String text = TextUtils.isEmpty(s.toString()) ? null : s.toString();
                if (!TextUtils.equals(element.text, text) && eventListenerOf(TextElementView.this) != null) {
                    eventListener.onTextChanged(text);
                    // Without a bubble the height follows the content; with one,
                    // updateBackgroundPadding fixes the height from the bubble's aspect ratio.
                    if (editText.getBackground() == null) {  // 无背景时宽高自适应，反之固定宽高，无关内容
                        refreshHeightOf(TextElementView.this);
                    }
                }
            }
        });
        // Width matches this view and height wraps content; adjustHeight reads the negative height
        // value as the measure-content case.
        addView(editText, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Passing true skips adjustHeight, which needs a parent and CenterPointLayoutParams that
        // do not exist yet during construction.
        updateContent(true);

        // Sets the text again on a later message-loop pass, when a listener and layout may already
        // be in place.
        post(() -> setElementText(element));
    }

    /**
     * Static accessors used by the anonymous text watcher above.
     */
    public static NoteEditText editTextOf(TextElementView c) {
        return c.editText;
    }

    public static EventListener eventListenerOf(TextElementView c) {
        return c.eventListener;
    }

    public static void refreshHeightOf(TextElementView c) {
        c.adjustHeight();
    }

    /**
     * Receives non-empty text or null from the watcher, and every focus change of the inner
     * EditText.
     */
    public interface EventListener {
        void onTextChanged(String text);

        void onFocusChanged(EditText editText, boolean hasFocus);
    }

    //endregion

    //-----------------------------------------------------------------------------
    //region Custom methods

    /**
     * 文字框高度根据文本行数自适应
     * 位置调整以上边缘为基点，高度自适应对下边缘位置的调整
     */
    public final void adjustHeight() {
        // Keeps the top edge fixed and moves the center so that only the bottom edge follows the
        // new height.
        int fixedWidth = Math.round(elementRect.width());

        // 利用 MeasureSpec，测量并修正高度
        float newHeight = PADDING;
        ViewGroup.LayoutParams editParams = editText.getLayoutParams();
        // A negative height means the child wraps content, so it is measured at the exact current
        // width with an unspecified height (spec 0); forceLayout drops any cached measurement
        // first. A fixed height set for a bubble is used as is.
        if (editParams.height < 0) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
            editText.forceLayout();
            editText.measure(widthMeasureSpec, 0);
            newHeight += editText.getMeasuredHeight();
        } else {
            newHeight += editParams.height;
        }
        // A difference of 1px or less is ignored, so rounding alone does not cause a relayout.
        if (Math.abs(newHeight - getHeight()) <= 1) {
            return;
        }

        // 计算新位置
        CenterPointLayout.CenterPointLayoutParams params = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
        // Example: centerY 200 and height 100 give originalTop 150; a new height of 140 gives
        // centerY round(150 + 70) = 220, so the top stays at 150 and the bottom moves from 250 to
        // 290.
        if (originalTop == 0) {
            originalTop = params.centerY - getHeight() / 2f;
        }

        int newCenterX = params.centerX;
        int newCenterY = Math.round(originalTop + newHeight / 2);

        // 限制新位置不越界
        ViewGroup parent = (ViewGroup) getParent();
        // Keeps the center x inside the parent's padded width.
        newCenterX = Math.min(Math.max(parent.getPaddingLeft(), newCenterX), parent.getWidth() - parent.getPaddingRight());
        // With a fixed ratio the center is pulled back to the parent's bottom, then kept below the
        // top padding, and originalTop is moved to match so later growth starts from the shifted
        // top.
        if (parent instanceof NoteEditView && ((NoteEditView) parent).getRatio() > 0) {  // 采取固定比例时，底部超出范围时才进行收回调整（而不是顶部）
            if (newCenterY > parent.getHeight()) {
                newCenterY = parent.getHeight();
            }
            newCenterY = Math.max(parent.getPaddingTop(), newCenterY);
            originalTop = newCenterY - newHeight / 2;
        } else {
            // Otherwise only the top padding bounds the center, so the box may grow past the
            // parent's bottom.
            newCenterY = Math.max(parent.getPaddingTop(), newCenterY);
        }

        // 更新新位置、高度
        params.centerX = newCenterX;
        params.centerY = newCenterY;
        setLayoutParams(params);
    }

    public final void resizeByDrag(MotionEvent ev) {
        // 新的宽度 - 限制大小
        float[] pt3 = {touchDownPoint.x, touchDownPoint.y, ev.getRawX(), ev.getRawY()};
        // Rotating both the touch-down point and the current point by minus the view's rotation
        // about its center expresses the drag in the box's own axes, so dx is movement along its
        // width.
        rotationMatrix.setRotate(-getRotation(), initialCenter.x, initialCenter.y);
        rotationMatrix.mapPoints(pt3);
        float dx = pt3[2] - pt3[0];

        float minWidth = getMinElementSize();
        float maxWidth = getMaxElementSize();
        float delta;
        int newWidth;
        // Example with startWidth 300, min 100 and max 500: dragging left with dx = -50 gives
        // delta -50 and width 350; dragging right with dx = 250 clamps delta to 200 and gives
        // width 500.
        if (draggingLeft) {
            delta = Math.min(Math.max(startWidth - maxWidth, dx), startWidth - minWidth);
            newWidth = Math.round(startWidth - delta);
        } else {
            delta = Math.min(Math.max(minWidth - startWidth, dx), maxWidth - startWidth);
            newWidth = Math.round(startWidth + delta);
        }

        // 利用 MeasureSpec，测量高度
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
        // Measures the wrapped height at the new width; dh is how much the content height grows or
        // shrinks.
        editText.measure(widthMeasureSpec, 0);
        float dh = editText.getMeasuredHeight() - startHeight;

        // 新的位置 - 将左上角固定不变，因此需要调整中心点位置，旋转的情况后面算
        pt3[0] = initialPosition.x;
        pt3[1] = initialPosition.y;
        rotationMatrix.setTranslate(delta / 2, dh / 2);
        rotationMatrix.postRotate(getRotation(), initialPosition.x, initialPosition.y);
        rotationMatrix.mapPoints(pt3);

        // 限制新位置不越界
        ViewGroup parent = (ViewGroup) getParent();
        // The center is bounded by the left, right and top padding only; the bottom is not limited
        // here.
        pt3[0] = Math.max(parent.getPaddingLeft(), pt3[0]);
        pt3[0] = Math.min(pt3[0], parent.getWidth() - parent.getPaddingRight());
        pt3[1] = Math.max(parent.getPaddingTop(), pt3[1]);

        // 更新新位置、大小
        CenterPointLayout.CenterPointLayoutParams params = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
        // Only the width is set here, with PADDING added; the height is not written to the params
        // in this method.
        params.width = newWidth + PADDING;
        params.centerX = Math.round(pt3[0]);
        params.centerY = Math.round(pt3[1]);
        setLayoutParams(params);
        // Records the top edge so that later adjustHeight calls grow from it; getHeight still
        // returns the size from before this relayout.
        originalTop = params.centerY - getHeight() / 2f;
    }

    /**
     * Must run on ACTION_DOWN before any resizeByDrag, which relies on every value captured here.
     */
    public final void beginDrag(MotionEvent ev) {
        activePointerId = ev.getPointerId(ev.getActionIndex());
        startWidth = elementRect.width();
        startHeight = elementRect.height();

        touchDownPoint.set(ev.getRawX(), ev.getRawY());
        getGlobalVisibleRect(visibleRect);
        initialCenter.set(visibleRect.exactCenterX(), visibleRect.exactCenterY());
        CenterPointLayout.CenterPointLayoutParams params = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
        initialPosition.set(params.centerX, params.centerY);
        originalTop = params.centerY - getHeight() / 2f;
    }

    /**
     * 根据自身大小，利用九宫格特性，调整背景的 Padding 以及 EditText 的高度（这里统一要求比例不变），达到文字显示层次不变
     */
    public final void updateBackgroundPadding(boolean lazyLayout) {
        // Expects the background to be a NinePatchDrawable. The height follows the width at the
        // drawable's intrinsic aspect ratio, so both ratios are equal: an intrinsic size of 100x50
        // at width 300 gives height 150, ratio 3, and a padding of 10 becomes 30.
        float newWidth = elementRect.width();
        float wRatio = newWidth / ((NinePatchDrawable) editText.getBackground()).getIntrinsicWidth();
        float newHeight = ((NinePatchDrawable) editText.getBackground()).getIntrinsicHeight() * newWidth
                / ((NinePatchDrawable) editText.getBackground()).getIntrinsicWidth();
        float hRatio = newHeight / ((NinePatchDrawable) editText.getBackground()).getIntrinsicHeight();

        Rect padding = new Rect();
        ((NinePatchDrawable) editText.getBackground()).getPadding(padding);
        padding.left = Math.round(padding.left * wRatio);
        padding.top = Math.round(padding.top * hRatio);
        padding.right = Math.round(padding.right * wRatio);
        padding.bottom = Math.round(padding.bottom * hRatio);
        editText.setPadding(padding.left, padding.top, padding.right, padding.bottom);

        ViewGroup.LayoutParams params = editText.getLayoutParams();
        // The height is truncated to an int. When lazy, as it is from onSizeChanged during layout,
        // the params are changed in place and a requestLayout is posted instead of calling
        // setLayoutParams immediately.
        if ((int) newHeight != params.height) {
            params.height = (int) newHeight;
            if (lazyLayout) {
                post(this::requestLayout);
            } else {
                editText.setLayoutParams(params);
            }
        }
    }

    /**
     * 获得文本度量的参考宽度
     */
    public final float getMetricsRefWidth() {
        // A reference width greater than zero exists only when the parent is a NoteEditView; zero
        // makes the conversions below use the plain note-width formula.
        ViewParent parent = getParent();
        if (parent instanceof NoteEditView) {
            return ((NoteEditView) parent).getTextMetricsReferenceWidthMm();
        }
        return 0;
    }

    public final float mmToPixels(float mm) {
        float ref = getMetricsRefWidth();
        if (ref > 0) {
            return PrintUnitUtils.mmToPixelsWithPrintWidth(noteWidth, mm, ref);
        } else {
            return PrintUnitUtils.mmToPixels(noteWidth, mm);
        }
    }

    public final float ptToPixels(int pt) {
        float ref = getMetricsRefWidth();
        if (ref > 0) {
            return PrintUnitUtils.ptToPixelsWithPrintWidth(noteWidth, pt, ref);
        } else {
            return PrintUnitUtils.ptToPixels(noteWidth, pt);
        }
    }

    //---------------------------------------------------------------------------------------------
    //region Callbacks

    public final void setElementText(TextElement element) {
        editText.setText(element.text);
    }

    public final void onEditFocusChanged(View v, boolean hasFocus) {
        if (eventListener != null) {
            eventListener.onFocusChanged(editText, hasFocus);
        }
    }

    //endregion

    //-----------------------------------------------------------------------------
    //region Overrides

    @Override
    public boolean canRotate() {
        // Rotation and dragging are both allowed only while a bubble background is set.
        return getEditText().getBackground() != null;
    }

    @Override
    public boolean canDrag() {
        return getEditText().getBackground() != null;
    }

    /**
     * 更新布局
     * 此方法还承担初始化布局的职责
     */
    @Override
    @android.annotation.SuppressLint("RtlHardcoded")
    public void updateContent(boolean initial) {
        TextElement element = (TextElement) this.element;

        // Setting the text here also fires the text watcher.
        editText.setText(element.text);

        if (TextUtils.isEmpty(element.typefaceId)) {
            editText.setTypeface(FontUtils.loadDefaultTypeface());
        } else {
            editText.setTypeface(FontUtils.loadTypeface(element.typefaceId));
        }

        // The size is converted from points to pixels and set in px units, so Android applies no
        // further density scaling.
        float ts = ptToPixels(element.textSize);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
        // Bold is applied on top of the typeface loaded just above; since the typeface is reloaded
        // on each call, clearing isBold removes it.
        if (element.isBold) {
            editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
        }
        editText.getPaint().setUnderlineText(element.isUnderline);
        // Italic is drawn by skewing the glyphs rather than by switching to an italic typeface.
        editText.getPaint().setTextSkewX(element.isItalic ? -0.3f : 0f);

        switch (element.align) {
            case CENTER:
                editText.setGravity(Gravity.CENTER);
                break;
            case RIGHT:
                editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            default:
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
        }

        float ls = mmToPixels(element.letterSpacing);
        // setLetterSpacing takes ems, so the pixel spacing is divided by the text size; 12px at a
        // text size of 48px gives 0.25.
        editText.setLetterSpacing(ls / editText.getTextSize());

        // An extra 0.5mm is added to the element's line spacing, which is passed as added pixels
        // with a multiplier of 1.
        float lineSpacing = mmToPixels(element.lineSpacing + 0.5f);
        editText.setLineSpacing(lineSpacing, 1f);

        // With a bubble, padding and height are derived from the nine-patch at once, not lazily.
        if (element.bubbleId != 0) {
            editText.setBackgroundResource(element.bubbleRid);
            updateBackgroundPadding(false);
        } else {
            // Without a bubble, the child returns to wrapped height with a uniform 6dp padding.
            editText.setBackground(null);
            ViewGroup.LayoutParams params = editText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            editText.setLayoutParams(params);
            int textPadding = SystemBarUtils.dpToPx(6f);
            editText.setPadding(textPadding, textPadding, textPadding, textPadding);
        }
        // On later updates the outer height is refitted to the restyled content.
        if (!initial) {
            adjustHeight();
        }
    }

    @Override
    public Pair<Integer, Integer> getContentWH() {
        return new Pair<>(getWidth(), getHeight());
    }

    @Override
    public void onPreDraw() {
        editText.setCursorVisible(false);
        editText.getPaint().setAntiAlias(false);
        // An empty box draws no hint while this state lasts; onPostDraw puts the hint back.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(null);
        }
    }

    @Override
    public Bitmap createPrintBitmap(int printPaperWidthPixels) {
        TextElement element = (TextElement) this.element;
        int newWidth = Math.round(elementRect.width());
        int newHeight = Math.round(elementRect.height());
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Shifting by the view's padding makes the drawn content start at the bitmap origin.
        canvas.translate(-getPaddingLeft(), -getPaddingTop());
        draw(canvas);

        Float width = element.width;
        // element.width, when present, is the element's fraction of the note width. Example:
        // newWidth 300, noteWidth 600 and paper width 384 give ratio 0.5 * 384 / 300 = 0.64, so
        // the output is 192px, half the paper.
        float ratio = (width == null ? (float) newWidth / noteWidth : width) * printPaperWidthPixels / newWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public boolean onLeftBottomTouch(MotionEvent ev) {
        // Every event is consumed; ACTION_DOWN starts a left-corner drag, and only the starting
        // pointer's ACTION_POINTER_UP, an ACTION_UP or an ACTION_CANCEL ends it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginDrag(ev);
                draggingLeft = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    resizeByDrag(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (draggingLeft) {
                    if (ev.getPointerId(ev.getActionIndex()) == activePointerId) {
                        draggingLeft = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingLeft = false;
                break;
        }
        return true;
    }

    @Override
    public boolean onRightBottomTouch(MotionEvent ev) {
        // Same state handling as the left corner, but it drives draggingRight.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginDrag(ev);
                draggingRight = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingRight) {
                    resizeByDrag(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (draggingRight) {
                    if (ev.getPointerId(ev.getActionIndex()) == activePointerId) {
                        draggingRight = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingRight = false;
                break;
        }
        return true;
    }

    @Override
    public Bitmap getLeftBottomBitmap() {
        // Corner handles are shown only for a box without a bubble, which matches canDrag being
        // false in that case.
        return editText.getBackground() != null ? null : handleBitmap;
    }

    @Override
    public Bitmap getRightBottomBitmap() {
        return editText.getBackground() != null ? null : handleBitmap;
    }

    @Override
    public void onPostDraw() {
        editText.setCursorVisible(true);
        editText.getPaint().setAntiAlias(true);
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(ResourceIds.Strings.textHint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bubble padding and height are rescaled whenever the view's size changes, deferring
        // layout because this runs inside a layout pass.
        if (editText.getBackground() != null) {
            updateBackgroundPadding(true);
        }
    }

    //endregion

    //-----------------------------------------------------------------------------
    //region Properties

    /**
     * 取文字输入框
     */
    public NoteEditText getEditText() {
        return editText;
    }

    /**
     * 设置监听器
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 设置原始上边缘位置
     */
    public void setOriginalTop(float originalTop) {
        // Lets a caller fix the top edge that adjustHeight grows from.
        this.originalTop = originalTop;
    }

    //endregion

}
