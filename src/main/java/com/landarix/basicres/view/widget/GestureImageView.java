/*
 * Shows a drawable through an image matrix that one finger can pan and two fingers can pinch-zoom,
 * then animates it back into range on release. At each layout the minimum scale is derived from
 * the scale mode, and on the first layout, or after a reset, the image is fitted and centered at
 * that scale. Touch handling keeps a snapshot of the matrix values taken when a drag or pinch
 * begins, and each move rebuilds the matrix from that snapshot plus the finger offset, so a new
 * snapshot is taken whenever the tracked fingers change. On release the scale is clamped to
 * between one and three times the minimum, the edges are pulled in, a shared ValueAnimator carries
 * the change, and the gesture listener is told whether the image still overflows the view. The
 * matrix values and scale mode are saved and restored with the instance state.
 */
package com.landarix.basicres.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import animation.MatrixAnimatorListener;
import animation.MatrixUpdateListener;
import com.landarix.basicres.R;

/**
 * 可缩放、拖动的ImageView，支持单或双指的拖动，双指的缩小或放大。
 * 获取初始位置采取在onLayout中进行的方式。
 * Touch的各个事件中将要替换ImageMatrix的地方要先Cancel Animator。
 */
public class GestureImageView extends AppCompatImageView {

    public static final int MODE_NONE = 0;

    /** Told when a release leaves the image larger than the view (a gesture goes on) or back within it. */
    public interface OnGestureEventListener {
        void onGestureEnd();

        void onGestureStart();

        default void reset() {
        }
    }

    /**
     * The gesture listener under the name the image pagers give it; the preview screens name its
     * events onTap/onRelease or onGestureHide/onGestureShow.
     */
    public interface GestureListener extends OnGestureEventListener {
        /**
         * With the overrides below, a start runs onGestureStart, then onTap, then onGestureHide,
         * and an end runs onGestureEnd, then onRelease, then onGestureShow, so an implementer
         * overrides whichever pair its screen uses; overriding onTap or onRelease stops the hide
         * or show default from being reached.
         */
        default void onTap() {
            onGestureHide();
        }

        default void onRelease() {
            onGestureShow();
        }

        default void onGestureHide() {
        }

        default void onGestureShow() {
        }

        @Override
        default void onGestureStart() {
            onTap();
        }

        @Override
        default void onGestureEnd() {
            onRelease();
        }
    }

    /**
     * Carries the scale mode and the nine matrix values through a Parcel; the Parcel constructor
     * must read the fields in the same order that writeToParcel writes them.
     */
    public static final class SavedState extends BaseSavedState {

        public int scaleMode;
        public float[] matrixValues;
        public final int reservedInt, reservedIntTwo;

        public static final Parcelable.Creator<SavedState> CREATOR = new GestureImageView$SavedStateCreator();

        /**
         * Used when saving: both reserved ints are zero, and matrixValues stays null until the
         * caller fills it.
         */
        public SavedState(Parcelable superState) {
            super(superState);
            reservedInt = 0;
            reservedIntTwo = 0;
        }

        public SavedState(Parcel parcel) {
            super(parcel);

            scaleMode = parcel.readInt();
            reservedInt = parcel.readInt();
            reservedIntTwo = parcel.readInt();

            // A count of zero or less leaves matrixValues null, which onRestoreInstanceState
            // treats as no matrix to restore.
            int matValCount = parcel.readInt();
            if (matValCount > 0) {
                matrixValues = new float[matValCount];
                parcel.readFloatArray(matrixValues);
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(scaleMode);
            out.writeInt(reservedInt);
            out.writeInt(reservedIntTwo);
            // The count goes ahead of the array so the reading constructor knows how large an
            // array to allocate; writeFloatArray also writes the length itself, and readFloatArray
            // checks it against that array.
            out.writeInt(matrixValues.length);
            out.writeFloatArray(matrixValues);
        }
    }

    public int scaleMode = 3;                                   // 缩放模式
    public float minScale;                                      // 最小缩放值
    public float currentScale;                                  // 当前的缩放值
    public boolean needsInitialLayout = true;                   // 视图大小发生变化时，布局或只是缩放+平移

    public int touchSlop;                                       // Touch临近阈值，小于这个范围内的移动不予处理
    public int pointerId;                                       // 拖动过程中的手指ID
    public int firstPointerId;                                  // 双指拖动中的手指ID
    public int secondPointerId;                                 // 双指拖动中的手指ID

    /**
     * True from ACTION_DOWN until a second finger lands or a single-finger move passes the slop;
     * ACTION_UP clicks only while it is still true.
     */
    public boolean pendingClick;
    public boolean supportSingleDragging = true;                // 是否支持单手拖动
    /**
     * One 0-to-1 animator over 300 ms is reused for every release; its listeners are replaced each
     * time it starts, and it is cancelled on ACTION_DOWN and at the initial fit.
     */
    public ValueAnimator animator;

    /**
     * Built only from setScale and postTranslate, so the touch code reads just entries 0, 2 and 5
     * of its values: the scale and the x and y translation.
     */
    public Matrix matrix;

    // 拖动或缩放开始时矩阵的值
    public final float[] matrixValues = new float[9];
    public PointF lastTouchPoint;                               // 最近一次Touch点坐标
    /**
     * The two fingers' midpoint when the pinch started, clamped to the view; the pinch keeps the
     * image point under it following the moving midpoint.
     */
    public PointF midPoint;
    public float initialSpan;                                   // 双指拖动时保持的两点的初始距离

    /**
     * May be null; the release and move code check it before each call.
     */
    public OnGestureEventListener gestureListener;

    public GestureImageView(Context context) {
        super(context);
        initialize(null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    /** Back to the initial fit: the matrix is made again at the next layout. */
    public void reset() {
        resetInitialLayout();
    }

    /**
     * This int overload only sets the mode that updateMinScale reads at the next layout; it does
     * not change the inherited ImageView scale type or request a layout.
     */
    public void setScaleType(int scaleType) {
        scaleMode = scaleType;
    }

    public void setSupportSingleDragging(boolean supportSingleDragging) {
        this.supportSingleDragging = supportSingleDragging;
    }

    public void setOnGestureEventListener(OnGestureEventListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    // Recomputes the initial matrix on the next layout pass.
    public final void resetInitialLayout() {
        needsInitialLayout = true;
        requestLayout();
    }

    /**
     * Clamps each coordinate to the view, so touches partly outside still give a point on it; x
     * values of -40 and 20 average to -10, which clamps to 0.
     */
    public final PointF midpoint(PointF point1, PointF point2) {
        float x = (point1.x + point2.x) / 2;
        x = Math.min(Math.max(0, x), getWidth());

        float y = (point1.y + point2.y) / 2;
        y = Math.min(Math.max(0, y), getHeight());

        return new PointF(x, y);
    }

    /**
     * The pinch scale is this distance divided by initialSpan.
     */
    public final float distance(PointF p1, PointF p2) {
        float dx = Math.abs(p1.x - p2.x);
        float dy = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    /**
     * Reads attribute index 0 of the GestureImageView styleable as the scale mode, keeping 3 when
     * it is absent; the touch slop is the platform's scaled value for this display.
     */
    public void initialize(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GestureImageView);
            scaleMode = a.getInt(0, scaleMode);
            a.recycle();
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        matrix = new Matrix();

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
    }

    /**
     * Measures from the point where the drag started, not from the previous move, and returns
     * false when no drag is in progress; with a slop of 8 the squared limit is 64, and an offset
     * of (6, 6) gives 72, which passes.
     */
    public final boolean isMoveBeyondSlop(MotionEvent event) {
        if (lastTouchPoint == null) return false;
        int pointerIndex = event.findPointerIndex(pointerId);
        float dx = event.getX(pointerIndex) - lastTouchPoint.x;
        float dy = event.getY(pointerIndex) - lastTouchPoint.y;
        return dx * dx + dy * dy > touchSlop * touchSlop;
    }

    /**
     * Records which finger drags and where, and snapshots the matrix; single-finger moves add the
     * finger's offset from this point to the snapshot, so calling this again when the dragging
     * finger changes keeps the image from jumping.
     */
    public final void startDrag(MotionEvent event, int pointerIndex) {
        pointerId = event.getPointerId(pointerIndex);
        lastTouchPoint = new PointF(event.getX(pointerIndex), event.getY(pointerIndex));
        matrix.getValues(matrixValues);
    }

    /**
     * Stores pointer ids rather than indices, since indices shift as fingers come and go, and
     * snapshots the matrix, span and midpoint that each pinch move scales from.
     */
    public final void startPinch(MotionEvent event, int pointerIndex1, int pointerIndex2) {
        firstPointerId = event.getPointerId(pointerIndex1);
        secondPointerId = event.getPointerId(pointerIndex2);

        PointF p1 = new PointF(event.getX(pointerIndex1), event.getY(pointerIndex1));
        PointF p2 = new PointF(event.getX(pointerIndex2), event.getY(pointerIndex2));
        midPoint = midpoint(p1, p2);
        initialSpan = distance(p1, p2);
        matrix.getValues(matrixValues);
    }

    /**
     * Needs a drawable and a laid-out view; a 1000 by 2000 view and a 500 by 500 drawable give
     * scaleX 2 and scaleY 4, so mode 3 takes 2 and mode 4 takes 4.
     */
    public final void updateMinScale() {
        final Drawable drawable = getDrawable();
        final int w = getWidth();
        final int h = getHeight();

        final float scaleX = w / (float) drawable.getIntrinsicWidth();
        final float scaleY = h / (float) drawable.getIntrinsicHeight();

        // 2: 按高度；3: 取较小的比例；4: 取较大的比例；其余: 按宽度
        if (scaleMode == 2
                || (scaleMode == 3 && scaleX > scaleY)
                || (scaleMode == 4 && scaleX < scaleY)) {
            minScale = scaleY;
        } else {
            minScale = scaleX;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // updateMinScale runs on every layout, so a size change refreshes the limit used on
        // release, while the matrix is rebuilt only when needsInitialLayout is set.
        if (getDrawable() != null) {
            updateMinScale();
            if (needsInitialLayout) {
                needsInitialLayout = false;
                // This is the inherited ImageView.setScaleType, not the int overload; ImageView
                // applies the image matrix only in MATRIX mode.
                setScaleType(ImageView.ScaleType.MATRIX);
                animator.cancel();

                Drawable drawable = getDrawable();
                int w = getWidth();
                int h = getHeight();

                float x = 0, y = 0;
                // When minScale came from the width ratio, the image fills the width and is
                // centered vertically, otherwise it is centered horizontally; in the
                // updateMinScale example, minScale 2 gives y = (2000 - 2 × 500) / 2 = 500. The
                // exact float comparison matches because updateMinScale computed the ratio with
                // the same expression.
                if (minScale == w / (float) drawable.getIntrinsicWidth()) {
                    y = (h - minScale * drawable.getIntrinsicHeight()) / 2;
                } else {
                    x = (w - minScale * drawable.getIntrinsicWidth()) / 2;
                }
                currentScale = minScale;
                matrix.setScale(minScale, minScale);
                matrix.postTranslate(x, y);
                matrix.getValues(matrixValues);
                setImageMatrix(matrix);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state this class's onSaveInstanceState returned.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        scaleMode = savedState.scaleMode;
        if (savedState.matrixValues != null) {
            matrix.setValues(savedState.matrixValues);
            // An identity matrix was saved before any initial fit, so the fit still runs.
            if (!matrix.isIdentity()) {
                needsInitialLayout = false;
                setScaleType(ImageView.ScaleType.MATRIX);
            }
            setImageMatrix(matrix);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // minScale and currentScale are not saved; minScale is computed again at each layout.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        savedState.scaleMode = scaleMode;
        savedState.matrixValues = new float[9];
        matrix.getValues(savedState.matrixValues);
        return savedState;
    }

    // Returns true if the event is consumed, else false.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable there is nothing to transform, so the event gets the default ImageView
        // handling.
        if (getDrawable() == null) return super.onTouchEvent(event);

        final int index = event.getActionIndex();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animator.cancel();
                startDrag(event, index);
                // Keeps a parent view from intercepting while this view handles the gesture;
                // ACTION_UP and ACTION_CANCEL give interception back.
                getParent().requestDisallowInterceptTouchEvent(true);
                pendingClick = true;
                break;

            // 现存手指数量为2时，后续按下手指数量可以是任意值
            case MotionEvent.ACTION_POINTER_DOWN:
                // The count includes the finger going down, so a pinch starts only when the second
                // finger lands, on indices 0 and 1; a third or later finger leaves the pinch pair
                // unchanged.
                if (event.getPointerCount() == 2) {
                    startPinch(event, 0, 1);
                }
                pendingClick = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting finger, so 2 means one finger will remain,
                // and dragging restarts from that finger with a fresh snapshot.
                if (event.getPointerCount() == 2) {
                    // 现存手指数量降到1后，将其作为拖动目标
                    if (index == 0) {
                        startDrag(event, 1);
                    } else {
                        startDrag(event, 0);
                    }
                } else {
                    // 当前手指在现存手指中是用于拖动（现存手指数量超过2时）
                    int pointerId = event.getPointerId(index);
                    if (pointerId == firstPointerId || pointerId == secondPointerId) {
                        int id = event.findPointerIndex(firstPointerId);    // 在拖动时，id始终不会是index
                        if (pointerId == firstPointerId) {
                            id = event.findPointerIndex(secondPointerId);
                        }
                        int other = 0;
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            if (i != id && i != index) {
                                other = i;
                                break;
                            }
                        }
                        startPinch(event, id, other);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A touch that never passed the slop or added a finger counts as a click; release
                // handling then continues into the cancel case.
                if (pendingClick) performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                /*
                 * 超边检查，松手时动画居中
                 */
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    int w = getWidth();
                    int h = getHeight();

                    matrix.getValues(matrixValues);
                    float scale = matrixValues[0];
                    float transX = matrixValues[2], transY = matrixValues[5];

                    // Clamps the scale to between minScale and three times minScale; minScale 0.5
                    // and scale 2 give 1.5 and a scaleDelta of 0.75.
                    float targetScale = Math.min(Math.max(scale, minScale), minScale * 3);       // 将要缩放到的值
                    final float scaleDelta = targetScale / scale;
                    float finalW = targetScale * drawable.getIntrinsicWidth();
                    float finalH = targetScale * drawable.getIntrinsicHeight();
                    float finalX = 0, finalY = 0;

                    // 居中
                    if (finalW <= w) {
                        finalX = (w - finalW) / 2;
                    } else {
                        // When the image is wider than the view, the x offset is scaled about the
                        // view's center and then clamped so no gap shows at either edge; with w
                        // 1000, finalW 3000, transX -1000 and scaleDelta 0.75, finalX = -1000 +
                        // 1500 × 0.25 = -625, which lies inside [-2000, 0].
                        finalX = transX + (w / 2f - transX) * (1 - scaleDelta);
                        finalX = Math.min(Math.max(finalX, w - finalW), 0);
                    }
                    if (finalH <= h) {
                        finalY = (h - finalH) / 2;
                    } else {
                        finalY = transY + (h / 2f - transY) * (1 - scaleDelta);
                        finalY = Math.min(Math.max(finalY, h - finalH), 0);
                    }

                    final float deltaX = finalX - transX, deltaY = finalY - transY;
                    // The animator starts only when something changes, and the earlier listeners
                    // are removed first so a previous release's listeners don't also run;
                    // MatrixUpdateListener receives the starting scale and offsets and the change
                    // to each.
                    if (deltaX != 0 || deltaY != 0 || scaleDelta != 1) {
                        animator.cancel();
                        animator.removeAllUpdateListeners();
                        animator.removeAllListeners();
                        animator.addUpdateListener(new MatrixUpdateListener(this, scale, scaleDelta, transX, deltaX, transY, deltaY));
                        animator.addListener(new MatrixAnimatorListener(this));
                        animator.start();
                    }

                    // 回调函数
                    if (gestureListener != null) {
                        // Both callbacks use the clamped final size, not the size at the moment of
                        // release.
                        if (finalW > w || finalH > h) {
                            gestureListener.onGestureStart();
                        } else {
                            gestureListener.onGestureEnd();
                        }
                    }

                    currentScale = targetScale;
                }

                // With this cleared, isMoveBeyondSlop returns false until the next drag starts.
                lastTouchPoint = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_MOVE:
                // 单点拖动不超过slop不响应
                if (event.getPointerCount() == 1) {
                    if (isMoveBeyondSlop(event)) {
                        int pointerIndex = event.findPointerIndex(pointerId);
                        // The values come from the snapshot taken when the drag started, and the
                        // offset is measured from the starting touch point, so the image follows
                        // the finger's total travel; a snapshot x of 10 with the finger moving
                        // from 100 to 160 puts the image at x 70.
                        float scale = matrixValues[0];
                        float x = matrixValues[2] + event.getX(pointerIndex) - lastTouchPoint.x;
                        float y = matrixValues[5] + event.getY(pointerIndex) - lastTouchPoint.y;

                        // Inside this branch the pointer count is 1, so supportSingleDragging
                        // alone decides whether the image moves; the pending click is cleared
                        // either way.
                        if (supportSingleDragging || event.getPointerCount() != 1) {
                            matrix.setScale(scale, scale);
                            matrix.postTranslate(x, y);
                            setImageMatrix(matrix);
                        }

                        pendingClick = false;
                    }
                    return true;
                } else {
                    // Each pinch move starts from the snapshot taken when the pinch began, not
                    // from the previous move.
                    float scale = matrixValues[0], transX = matrixValues[2], transY = matrixValues[5];
                    int indexOne = event.findPointerIndex(firstPointerId);
                    int indexTwo = event.findPointerIndex(secondPointerId);
                    PointF p1 = new PointF(event.getX(indexOne), event.getY(indexOne));
                    PointF p2 = new PointF(event.getX(indexTwo), event.getY(indexTwo));
                    PointF m = midpoint(p1, p2);

                    // 缩放倍数
                    float newScale = distance(p1, p2) / initialSpan;
                    scale = scale * newScale;

                    // 缩放并跟踪
                    float newX = m.x - midPoint.x + ((midPoint.x - transX) * (1 - newScale) + transX);
                    float newY = m.y - midPoint.y + ((midPoint.y - transY) * (1 - newScale) + transY);

                    // 超边检查
                    if (newX < 0 || newY < 0) if (gestureListener != null) gestureListener.onGestureStart();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(newX, newY);
                    setImageMatrix(matrix);

                    return true;
                }
        }
        // Each handled action consumes the event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}
