/*
 * Hosts an editable text field inside a note element view, styles it from a TattooTextElement, and
 * lets the user resize its width by dragging the bottom corner handles. The constructor routes
 * text and focus changes to an EventListener and applies styling through onSelectedChanged.
 * Without a bubble background, fitToText grows or shrinks the view vertically with its text while
 * keeping its top edge at originalTop. With a bubble, the field's height and padding follow the
 * nine-patch's aspect ratio. A handle press stores start state in recordTouchDown; each later move
 * calls resizeByTouch, which recomputes the width and the center in the parent, allowing for
 * rotation.
 */
package com.landarix.image.tattoo.note.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.yxslib.util.SystemBarUtils;

import app.font.FontUtils;
import res.R;
import app.text.SimpleTextWatcher;
import app.units.UnitConverter;

@SuppressLint("ViewConstructor")
public class TattooTextElementView extends LandaNiaElementView {

    /**
     * Callbacks raised by the text field; either may be skipped when no listener is set.
     */
    public interface EventListener {

        void onFocusChanged(EditText editText, boolean hasFocus);

        /**
         * newText is null when the field is empty.
         */
        void onTextChanged(String newText);
    }

    public final LandaNiaEditText editText;
    public EventListener eventListener;

    /**
     * Returned for both bottom corners only while the field has no bubble background.
     */
    public final Bitmap bubbleHandleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_text_handle);
    /**
     * True while the left-bottom handle drags; resizeByTouch then treats movement to the left as
     * widening.
     */
    public boolean dragging2;
    public boolean secondDragging;
    /**
     * Pointer id taken at the handle's ACTION_DOWN, or -1 before any press; both handles share it.
     */
    public int activePointerId2 = -1;
    /**
     * Element size at touch down, the baseline that each resize step measures its change against.
     */
    public float startWidth2;
    public float startHeight2;
    /**
     * Top edge in parent coordinates that fitToText keeps fixed; 0 counts as unset and is
     * recomputed from the current layout params.
     */
    public float originalTop;

    /**
     * Raw touch-down point, used with viewCenter, which is in the same raw screen coordinates.
     */
    public final PointF touchStartPoint = new PointF();
    public final PointF viewCenter = new PointF();
    /**
     * Layout center at touch down, in parent coordinates.
     */
    public final PointF startPosition = new PointF();
    public final Rect visibleRect = new Rect();
    public final Matrix transformMatrix = new Matrix();

    public TattooTextElementView(@NonNull Context context, int noteWidth, TattooTextElement element) {
        super(context, noteWidth, element);

        // MATCH_PARENT width in addView below makes the field as wide as this view.
        editText = new LandaNiaEditText(context, 0);
        editText.setHintTextColor(context.getColor(R.color.text_hint));
        editText.setTextColor(0xff000000);
        editText.setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(R.drawable.text_cursor);
        }
        editText.setHighlightColor(getContext().getColor(R.color.text_highlight));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
        editText.setOnFocusChangeListener(this::onEditFocusChanged);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@NonNull Editable editable) {
                // The hint shows only while the field is empty.
                if (TextUtils.isEmpty(editable)) {
                    editText.setHint(R.string.text_hint);
                } else {
                    editText.setHint(null);
                }

                // Empty text becomes null so that it compares equal to an element whose text is
                // null.
                String newText = TextUtils.isEmpty(editable.toString()) ? null : editable.toString();
                // The listener hears only real changes; height is refit only without a bubble,
                // since a bubble fixes the field's height.
                if (!TextUtils.equals(element.text, newText) && eventListener != null) {
                    eventListener.onTextChanged(newText);
                    if (editText.getBackground() == null) {
                        fitToText();
                    }
                }
            }
        });
        addView(editText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // fromInit true skips fitToText, which needs layout params and a parent.
        onSelectedChanged(true);
        // Sets the text again on a later main-thread pass, after the constructor has returned.
        post(() -> loadText(element));
    }

    /**
     * Recomputes the view height from the text and moves the center so that the top edge stays at
     * originalTop.
     */
    public final void fitToText() {
        int width = Math.round(elementRect.width());
        // A negative layout height means wrap or match, so the field is measured at the exact
        // element width; a height spec of 0 is UNSPECIFIED and yields the full text height.
        float textHeight = editText.getLayoutParams().height;
        if (textHeight < 0) {
            int heightSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            editText.forceLayout();
            editText.measure(heightSpec, 0);
            textHeight = editText.getMeasuredHeight();
        }
        float totalHeight = HANDLE_SIZE + textHeight;

        // A change of one pixel or less is ignored, so rounding does not trigger another layout.
        if (Math.abs(totalHeight - getHeight()) <= 1.0f) {
            return;
        }

        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
        // Example: centerY 300 and height 100 give originalTop 250; totalHeight 140 then gives
        // centerY 250 + 70 = 320.
        if (this.originalTop == 0) {
            this.originalTop = lp.centerY - getHeight() / 2.0f;
        }
        int centerX = lp.centerX;
        int centerY = Math.round(originalTop + totalHeight / 2);
        
        ViewGroup parent = (ViewGroup) getParent();
        // The center is clamped inside the parent's padding, and centerY is also kept from going
        // below the parent's bottom.
        centerX = Math.min(Math.max(parent.getPaddingLeft(), centerX),
                parent.getWidth() - parent.getPaddingRight());
        if (centerY > parent.getHeight()) {
            centerY = parent.getHeight();
        }
        centerY = Math.max(parent.getPaddingTop(), centerY);
        lp.centerX = centerX;
        lp.centerY = centerY;
        setLayoutParams(lp);
    }

    public final void resizeByTouch(MotionEvent event) {
        float[] dt = new float[] {
                touchStartPoint.x, touchStartPoint.y,
                event.getRawX(), event.getRawY()
        };
        // Map the touch points into the view's unrotated frame
        transformMatrix.setRotate(-getRotation(), viewCenter.x, viewCenter.y);
        transformMatrix.mapPoints(dt);

        // Horizontal drag along the view's own x-axis.
        float dx = dt[2] - dt[0];
        float minEleSize = getMinElementSize();
        float maxEleSize = getMaxElementSize();
        int width;
        // The left handle widens when dx is negative. Example: with startWidth2 200, min 50 and
        // max 600, dx is clamped to [-400, 150], and dx -30 gives width 230. For the right handle
        // the range is [-150, 400], and dx 30 gives 230.
        if (dragging2) {
            dx = Math.min(Math.max(startWidth2 - maxEleSize, dx), startWidth2 - minEleSize);
            width = Math.round(startWidth2 - dx);
        } else {
            dx = Math.min(Math.max(minEleSize - startWidth2, dx), maxEleSize - startWidth2);
            width = Math.round(startWidth2 + dx);
        }
        // Measuring at the new width gives the height change dy caused by rewrapping.
        int tmpWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        editText.measure(tmpWidthSpec, 0);
        float dy = editText.getMeasuredHeight() - startHeight2;

        // The start center shifts by half of dx and dy and is rotated about itself. The edge
        // opposite the dragged handle and the top edge then stay in place on screen.
        dt[0] = startPosition.x;
        dt[1] = startPosition.y;
        transformMatrix.setTranslate(dx / 2, dy / 2);
        transformMatrix.postRotate(getRotation(), startPosition.x, startPosition.y);
        transformMatrix.mapPoints(dt);

        ViewGroup parent = (ViewGroup) getParent();
        // The center X stays within the parent's horizontal padding; Y is only kept below the top
        // padding.
        dt[0] = Math.max(parent.getPaddingLeft(), dt[0]);
        dt[0] = Math.min(dt[0], parent.getWidth() - parent.getPaddingRight());
        dt[1] = Math.max(parent.getPaddingTop(), dt[1]);
        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
        // The handle area is added to the text width.
        lp.width = width + HANDLE_SIZE;
        lp.centerX = Math.round(dt[0]);
        lp.centerY = Math.round(dt[1]);
        setLayoutParams(lp);
        // Lets a later fitToText start from the new position.
        this.originalTop = lp.centerY - getHeight() / 2.0f;
    }

    public final void onEditFocusChanged(View editText, boolean hasFocus) {
        if (eventListener != null) {
            eventListener.onFocusChanged(this.editText, hasFocus);
        }
    }

    public final void loadText(TattooTextElement element) {
        editText.setText(element.text);
    }

    /**
     * Called on ACTION_DOWN from either handle; resizeByTouch relies on every value set here.
     */
    public final void recordTouchDown(MotionEvent event) {
        activePointerId2 = event.getPointerId(event.getActionIndex());
        startWidth2 = elementRect.width();
        startHeight2 = elementRect.height();
        touchStartPoint.set(event.getRawX(), event.getRawY());
        // The visible rect's center in screen coordinates matches getRawX/getRawY, so it serves as
        // the pivot for undoing rotation.
        getGlobalVisibleRect(visibleRect);
        viewCenter.set(visibleRect.exactCenterX(), visibleRect.exactCenterY());

        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
        startPosition.set(lp.centerX, lp.centerY);
        this.originalTop = lp.centerY - getHeight() / 2.0f;
    }

    /**
     * Sizes the field to the bubble's aspect ratio and scales its padding to match. Example: a
     * 100x50 nine-patch at width 300 gives height 150, scale 3, and left padding 10 becomes 30.
     */
    public final void applyBubbleBackground(boolean layout) {
        float width = elementRect.width();
        // Callers reach this only when a background is set.
        NinePatchDrawable npd = (NinePatchDrawable) editText.getBackground();
        float height = width * npd.getIntrinsicHeight() / npd.getIntrinsicWidth();
        Rect padding = new Rect();
        npd.getPadding(padding);
        float scaleX = width / npd.getIntrinsicWidth();
        float scaleY = height / npd.getIntrinsicHeight();
        editText.setPadding(Math.round(padding.left * scaleX),
                Math.round(padding.top * scaleY),
                Math.round(padding.right * scaleX),
                Math.round(padding.bottom * scaleY));

        ViewGroup.LayoutParams lp = editText.getLayoutParams();
        if ((int) height != lp.height) {
            lp.height = (int) height;
            // From onSizeChanged, lp is changed in place and the relayout is posted, because the
            // call arrives during layout.
            if (layout) {
                post(this::requestLayout);
            } else {
                editText.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onCreated() {
        // Turns off antialiasing and drops the hint from an empty field; onReset restores both.
        editText.getPaint().setAntiAlias(false);
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(null);
        }
    }

    @Override
    public void onReset() {
        editText.getPaint().setAntiAlias(true);
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(R.string.text_hint);
        }
    }

    /**
     * Draws the view at screen size and scales it evenly to its share of printWidth. Example:
     * noteWidth 1000, view width 250 and printWidth 384 give 96 px, a scale of 0.384.
     */
    @Override
    public Bitmap loadBitmap(int printWidth) {
        TattooTextElement element = (TattooTextElement) this.element;
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(b));

        // element.width is a fraction of the note width; when it is null, the on-screen fraction
        // is used.
        float printElementWidth = (element.width != null ? element.width : (float) getWidth() / noteWidth) * printWidth;
        Matrix matrix = new Matrix();
        matrix.setScale(printElementWidth / getWidth(), printElementWidth / getWidth());
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
    }

    public LandaNiaEditText getEditText() {
        return editText;
    }

    @Override
    public Bitmap getLeftBottomBitmap() {
        return editText.getBackground() == null ? bubbleHandleBitmap : null;
    }

    @Override
    public Bitmap getRightBottomBitmap() {
        return editText.getBackground() == null ? bubbleHandleBitmap : null;
    }

    /**
     * Dragging and scaling are enabled only with a bubble background, the opposite of the corner
     * handles.
     */
    @Override
    public boolean isDraggable() {
        return editText.getBackground() != null;
    }

    @Override
    public boolean isScalable() {
        return editText.getBackground() != null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (editText.getBackground() != null) {
            // Bubble height depends on the width, so it is recomputed on every size change.
            applyBubbleBackground(true);
        }
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void onSelectedChanged(boolean fromInit) {
        TattooTextElement element = (TattooTextElement) this.element;
        editText.setText(element.text);
        if (TextUtils.isEmpty(element.typefaceId)) {
            editText.setTypeface(FontUtils.loadDefaultTypeface());
        } else {
            editText.setTypeface(FontUtils.loadTypeface(element.typefaceId));
        }

        // The text size is converted from points for print and applied in pixels.
        float textSize = UnitConverter.ptToWidthAtPrint(
                noteWidth, element.textSize, element.printWidthMM);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (element.isBold) {
            // Bold is applied to the typeface that was just loaded.
            editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
        }
        editText.getPaint().setUnderlineText(element.isUnderline);
        // Italic is drawn as a skew of -0.3, not as an italic typeface.
        editText.getPaint().setTextSkewX(element.isItalic ? -0.3f : 0);
        switch (element.align) {
            case CENTER:
                editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            default:
                editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
        }

        float letterSpacing = UnitConverter.scaleToPrint(noteWidth, element.letterSpacing, element.printWidthMM);
        // setLetterSpacing expects ems, so the pixel spacing is divided by the text size.
        editText.setLetterSpacing(letterSpacing / editText.getTextSize());
        // Adds 0.5 to element.lineSpacing before conversion, then applies the result as extra
        // spacing with a multiplier of 1.
        float lineSpacing = UnitConverter.scaleToPrint(noteWidth, element.lineSpacing + 0.5f, element.printWidthMM);
        editText.setLineSpacing(lineSpacing, 1.0f);
        // bubbleId 0 means no bubble: the height wraps the text and the padding is a flat 6dp.
        if (element.bubbleId == 0) {
            editText.setBackground(null);
            ViewGroup.LayoutParams lp = editText.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            editText.setLayoutParams(lp);
            int padding = SystemBarUtils.dpToPx(6.0f);
            editText.setPadding(padding, padding, padding, padding);
        } else {
            editText.setBackgroundResource(element.bubbleRid);
            applyBubbleBackground(false);
        }

        if (!fromInit) {
            fitToText();
        }
    }

    @Override
    public boolean onLeftBottomTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                dragging2 = true;
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging2 = false;
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                if (!dragging2 || event.getPointerId(event.getActionIndex()) != activePointerId2) {
                    return true;
                }
                dragging2 = false;
                return true;

            case MotionEvent.ACTION_MOVE:
                if (dragging2) {
                    resizeByTouch(event);
                }
                return true;
        }

        return true;
    }

    @Override
    public boolean onRightBottomTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                secondDragging = true;
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                secondDragging = false;
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                if (!secondDragging || event.getPointerId(event.getActionIndex()) != activePointerId2) {
                    return true;
                }
                secondDragging = false;
                return true;

            case MotionEvent.ACTION_MOVE:
                if (secondDragging) {
                    resizeByTouch(event);
                }
                return true;
        }

        return true;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Lets callers set the top edge that fitToText keeps fixed.
     */
    public void setOriginalTop(float top) {
        this.originalTop = top;
    }
}
