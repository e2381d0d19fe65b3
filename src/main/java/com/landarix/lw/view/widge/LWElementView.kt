/*
 * Wraps an element's content in a frame that pads it by half a handle on each side, outlines it
 * and draws corner handles while selected, and turns touches on those handles into taps, rotation
 * and scaling. onTouchEvent picks a mode on ACTION_DOWN from where the finger lands, routes later
 * moves and releases to that mode's handler, and clears every mode flag on UP or CANCEL. Touch
 * points are mapped through the view matrix into parent coordinates, so they stay stable while the
 * view itself rotates. Size and angle changes flow back through ElementEventListener as fractions
 * of the note width, from onLayout and setRotation. Subclasses supply the content bitmap and can
 * add bottom handles.
 */
package com.landarix.lw.view.widge

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.Pair
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import app.build.ResourceIds
import com.landarix.basicres.view.widget.CenterPointLayout
import com.landarix.lw.model.entity.LWLayoutParams
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.yxslib.util.SystemBarUtils
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

abstract class LWElementView(
    context: Context,
    noteWidth: Int,
    mElement: LWElement
) : FrameLayout(context) {
    companion object {
        /**
         * Size limits, as multiples of the note width, that animateToLimit returns the content to
         * after a gesture. With a note width of 1000 the content settles between 124 and 2000 px.
         */
        const val MAX_SIZE_RATIO = 2.0F
        const val MIN_SIZE_RATIO = 0.124F

        /**
         * Looser factors on top of the size limits, used while dragging. updateScale lets the
         * width reach 0.7 of the minimum and 1.2 of the maximum, which is 86.8 to 2400 px for a
         * note width of 1000, before animateToLimit pulls it back.
         */
        const val MAX_OVER_RATIO = 1.2F
        const val MIN_OVER_RATIO = 0.7F

        /**
         * Each handle is a square with this side. The content is padded by half of it, so a handle
         * square placed at a view corner is centered on the matching content corner.
         */
        val HANDLE_SIZE = SystemBarUtils.dpToPx(22F)
        val HANDLE_HALF_SIZE = HANDLE_SIZE / 2
        private val STROKE_WIDTH = SystemBarUtils.dpToPx(2F)
    }

    private var elementListener: ElementEventListener? = null

    /**
     * Callbacks to the owner of the view. onBodyTap and onTopLeftRelease fire only for a touch
     * that stays within the touch slop of its down point. onTransforming fires on each rotate move
     * and onInteractionEnd after every UP or CANCEL. onElementChanged fires when the layout or the
     * snapped angle differs from what the element stores.
     */
    interface ElementEventListener {
        fun onBodyTap(elementView: LWElementView)
        fun onTopLeftRelease(elementView: LWElementView)
        fun onElementChanged(elementView: LWElementView, layoutParams: LWLayoutParams, scaleChanged: Boolean)
        fun onTransforming()
        fun onInteractionEnd()
    }

    abstract fun renderBitmap(maxSize: Int): Bitmap?
    abstract fun getContentWH(): Pair<Int, Int>
    abstract fun updateBitmap(forceScale: Boolean)

    var mNoteWidth: Int
    var mElement: LWElement

    open val element: LWElement
        get() = mElement

    /**
     * Content area in the view's own coordinates: the view bounds minus the padding, set in
     * onSizeChanged. Its width and height are the element size that every size rule uses.
     */
    val mElementRect = RectF()
    private val topLeftBitmap: Bitmap
    private val topLeftRect = RectF()
    private val topRightBitmap: Bitmap
    private val topRightRect = RectF()
    private val bottomLeftRect = RectF()
    private val bottomRightRect = RectF()
    private val outlinePaint = Paint()

    val mTouchSlop: Int
    /**
     * Pointer that started the gesture. Moves and releases are read from this pointer only, so a
     * second finger does not steer the gesture.
     */
    private var activePointerId: Int = -1
    /**
     * downPoint, center and movePoint are in parent coordinates (left/top plus the matrix-mapped
     * local point). These coordinates do not turn with the view while it is being rotated.
     */
    private val downPoint = PointF()
    private val center = PointF()
    private val movePoint = PointF()
    /**
     * Scratch buffer for Matrix.mapPoints, reused on every event so no array is allocated per
     * event.
     */
    private val touchPoints = FloatArray(2)

    /**
     * Gesture mode flags, chosen on ACTION_DOWN and all cleared on UP or CANCEL.
     */
    private var isTopLeftPressed = false
    private var isRotating = false
    /**
     * Snapshot taken by beginScale when the rotate handle is pressed. Each move computes its angle
     * and scale against this snapshot, not against the previous move.
     */
    private var startRotation = 0F
    private var startDistance = 0F
    private var startWidth = 0F
    private var startHeight = 0F

    private var isLeftBottomPressed = false
    private var isRightBottomPressed = false
    private var isBodyPressed = false

    private var animator: ValueAnimator? = null

    init {
        topLeftBitmap = BitmapFactory.decodeResource(resources, ResourceIds.Drawable.TOP_LEFT_HANDLE)
        topRightBitmap = BitmapFactory.decodeResource(resources, ResourceIds.Drawable.TOP_RIGHT_HANDLE)
        outlinePaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.toFloat()
            color = context.getColor(ResourceIds.Color.OUTLINE_COLOR)
        }

        val viewConfig = ViewConfiguration.get(context)
        mTouchSlop = viewConfig.scaledTouchSlop

        this.mNoteWidth = noteWidth
        this.mElement = mElement
        tag = mElement.id
        // Half a handle of padding on each side leaves room for the handles around the content
        // corners; onSizeChanged derives mElementRect from this padding.
        setPadding(HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2)
    }

    open fun setElementEventListener(listener: ElementEventListener?) {
        elementListener = listener
    }

    open fun getElementWidth(): Float {
        return mElementRect.width()
    }

    open fun getElementHeight(): Float {
        return mElementRect.height()
    }

    /**
     * Sets the frame width to the content width plus one handle size. A positive height is
     * recomputed to keep the current content aspect ratio, while WRAP_CONTENT or MATCH_PARENT
     * heights are left to the layout. With content 200 x 100 and a new width of 300, the height
     * becomes 150 plus HANDLE_SIZE.
     */
    open fun resizeTo(newElementWidth: Int) {
        val newLayoutParams = layoutParams.also {
            it.width = newElementWidth + HANDLE_SIZE
            if (it.height > 0) {
                it.height = Math.round(
                    newElementWidth * mElementRect.height() / mElementRect.width()
                ) + HANDLE_SIZE
            }
        }
        // Reassigning layoutParams requests a new layout, which lets onLayout report the changed
        // size.
        layoutParams = newLayoutParams
    }

    /**
     * Every value, including centerY and height, is divided by the note width, so all of them are
     * fractions of the note width. With a width of 1000, a centerX of 250 becomes 0.25. The layout
     * params must be CenterPointLayout.CenterPointLayoutParams or the cast throws.
     */
    open fun getNoteLayoutParam(): LWLayoutParams {
        val layoutParam = LWLayoutParams()
        layoutParams.let { it as CenterPointLayout.CenterPointLayoutParams }.let {
            layoutParam.centerX = it.centerX / mNoteWidth.toFloat()
            layoutParam.centerY = it.centerY / mNoteWidth.toFloat()
        }
        layoutParam.width = mElementRect.width() / mNoteWidth.toFloat()
        layoutParam.height = mElementRect.height() / mNoteWidth.toFloat()
        layoutParam.degree = rotation

        return layoutParam
    }

    open fun getMinOverElementSize(): Float {
        return getMinElementSize() * MIN_OVER_RATIO
    }

    open fun getMinElementSize(): Float {
        return mNoteWidth * MIN_SIZE_RATIO
    }

    open fun getMaxElementSize(): Float {
        return mNoteWidth * MAX_SIZE_RATIO
    }

    open fun getMaxOverElementSize(): Float {
        return getMaxElementSize() * MAX_OVER_RATIO
    }

    open fun cancelAnimation() {
        animator?.cancel()
    }

    private fun distance(pa: PointF, pb: PointF): Float {
        val dx = abs(pa.x - pb.x)
        val dy = abs(pa.y - pb.y)
        val d = sqrt(dx * dx + dy * dy).toFloat()
        return d
    }

    /**
     * Outline and handles are drawn after the children so they sit on top of the content. The
     * bottom handles appear only when a subclass supplies their bitmaps.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (isSelected) {
            canvas.drawRect(mElementRect, outlinePaint)
            canvas.drawBitmap(topLeftBitmap, null, topLeftRect, outlinePaint)
            canvas.drawBitmap(topRightBitmap, null, topRightRect, outlinePaint)
            getLeftBottomBitmap()?.let {
                canvas.drawBitmap(it, null, bottomLeftRect, outlinePaint)
            }
            getRightBottomBitmap()?.let {
                canvas.drawBitmap(it, null, bottomRightRect, outlinePaint)
            }
        }
    }

    open fun getLeftBottomBitmap(): Bitmap? = null
    open fun getRightBottomBitmap(): Bitmap? = null

    /**
     * Maps the tracked pointer into parent coordinates the same way recordDownPoint does, then
     * compares squared distances so no square root is needed. With a slop of 8 px, a move of (5,
     * 6) gives 61 < 64 and counts as near.
     */
    fun isNearDownPoint(event: MotionEvent): Boolean {
        val index = event.findPointerIndex(activePointerId)
        touchPoints[0] = event.getX(index)
        touchPoints[1] = event.getY(index)
        matrix.mapPoints(touchPoints)
        val dx = left + touchPoints[0] - downPoint.x
        val dy = top + touchPoints[1] - downPoint.y
        return dx * dx + dy * dy < mTouchSlop * mTouchSlop
    }

    open fun onReset() {
    }

    /**
     * The view matrix maps local points relative to the view's left and top. The result therefore
     * includes rotation and scale but not the view's position in the parent.
     */
    open fun getTransformedRect(outRect: RectF) {
        outRect.set(mElementRect)
        matrix.mapRect(outRect)
    }

    open fun getRect(outRect: RectF) {
        outRect.set(mElementRect)
    }

    /**
     * The angle between the down vector and the current vector, both taken from the center, comes
     * from the dot product. cos is kept within [-1, 1] because rounding can push it just outside,
     * and acos would then give NaN; a move onto the center (0 / 0) leaves the rotation as it is.
     * The sign of the cross product gives the direction in y-down screen coordinates.
     */
    private fun updateRotation() {
        val sx = downPoint.x - center.x
        val sy = downPoint.y - center.y
        val mx = movePoint.x - center.x
        val my = movePoint.y - center.y
        val cos = max(-1.0, min(1.0, ((sx * mx + sy * my)
                / (sqrt((sx * sx + sy * sy).toDouble()) * sqrt((mx * mx + my * my).toDouble())
                )
                )))
        if (cos.isNaN()) return

        val rad = acos(cos)
        val sign = sx * my - sy * mx > 0.0F
        rotation = (Math.toDegrees(rad) * (if (sign) 1 else -1) + startRotation).toFloat()
    }

    /**
     * Scales the width by the ratio of the current finger-to-center distance to the distance at
     * press time, clamped to the over limits. With shouldClampHeight the height must also stay
     * within them. Example: note width 1000 and start width 200; a finger twice as far out gives
     * 400 px, while a factor of 0.1 is raised to 86.8 / 200 = 0.434, giving 87 px.
     */
    private fun updateScale() {
        val newDistance = distance(center, movePoint)
        val scale = newDistance / startDistance

        val minOverSize = getMinOverElementSize()
        val maxOverSize = getMaxOverElementSize()
        var minScale = minOverSize / startWidth
        var maxScale = maxOverSize / startWidth
        if (shouldClampHeight()) {
            minScale = max(minScale, minOverSize / startHeight)
            maxScale = min(maxScale, maxOverSize / startHeight)
        }

        resizeTo(Math.round(startWidth * min(maxScale, max(minScale, scale))))
    }

    open fun shouldClampHeight(): Boolean {
        return false
    }

    open fun isDraggable(): Boolean {
        return true
    }

    open fun useScaleOnRotate(): Boolean {
        return true
    }

    /**
     * Compares the element's stored fractions with those from the current layout and reports only
     * differences of 0.01 of the note width or more, so pixel rounding does not trigger updates. A
     * missing stored value is treated as -1 for the comparison.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val oldX = mElement.centerX ?: -1F
        val oldY = mElement.centerY ?: -1F
        val oldW = mElement.width ?: -1F
        val oldH = mElement.height ?: -1F

        val noteLayoutParams = getNoteLayoutParam()
        val newX = noteLayoutParams.centerX ?: -1F
        val newY = noteLayoutParams.centerY ?: -1F
        val newW = noteLayoutParams.width ?: -1F
        val newH = noteLayoutParams.height ?: -1F

        // 坐标或尺寸变化了
        if (abs(oldX - newX) >= 0.01 || abs(oldY - newY) >= 0.01 || abs(oldW - newW) >= 0.01 || abs(
                oldH - newH
            ) >= 0.01
        ) {
            if (elementListener != null) {
                // scaleChanged is true only when the width or height moved, so a pure move reports
                // false.
                val scaleChanged = abs(oldW - newW) >= 0.01 || abs(oldH - newH) >= 0.01
                elementListener?.onElementChanged(this, noteLayoutParams, scaleChanged)
            }
        }
    }

    /**
     * Recomputes the content area and the four handle squares from the new size, each square
     * anchored to one corner of the view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mElementRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (w - paddingRight).toFloat(), (h - paddingBottom).toFloat()
        )
        topLeftRect.set(0F, 0F, HANDLE_SIZE.toFloat(), HANDLE_SIZE.toFloat())
        topRightRect.set((w - HANDLE_SIZE).toFloat(), 0F, w.toFloat(), HANDLE_SIZE.toFloat())
        bottomLeftRect.set(0F, (h - HANDLE_SIZE).toFloat(), HANDLE_SIZE.toFloat(), h.toFloat())
        bottomRightRect.set(
            (w - HANDLE_SIZE).toFloat(), (h - HANDLE_SIZE).toFloat(),
            w.toFloat(), h.toFloat()
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        var handled = false

        when (action) {
            // Handle hits are tested in local coordinates, which turn with the view, so the
            // handles follow its rotation.
            MotionEvent.ACTION_DOWN -> {
                val i = event.actionIndex
                var x = event.getX(i)
                var y = event.getY(i)
                // Recorded on every down, even when nothing is hit, so later moves have a
                // reference point.
                recordDownPoint(event)
                // 如果选中了，可以处理四个控制点的拖动
                if (isSelected) {
                    if (topLeftRect.contains(x, y)) {
                        isTopLeftPressed = true
                        handled = true
                    } else if (topRightRect.contains(x, y)) {
                        // The top-right handle both rotates and scales; beginScale takes the
                        // starting snapshot.
                        isRotating = true
                        beginScale()
                        handled = true
                    } else if (getLeftBottomBitmap() != null && bottomLeftRect.contains(x, y)) {
                        isLeftBottomPressed = true
                        handled = onLeftBottomTouch(event)
                    } else if (getRightBottomBitmap() != null && bottomRightRect.contains(x, y)) {
                        isRightBottomPressed = true
                        handled = onRightBottomTouch(event)
                    }
                }
                // A handle press stops the parent from intercepting later moves. A body press does
                // not, so the parent can still take over the gesture.
                if (handled) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else if (mElementRect.contains(x, y)) {
                    isBodyPressed = true
                    handled = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                handled = if (isTopLeftPressed) {
                    handleTopLeftTouch(event)
                } else if (isRotating) {
                    handleRotateTouch(event)
                } else if (isLeftBottomPressed) {
                    onLeftBottomTouch(event)
                } else if (isRightBottomPressed) {
                    onRightBottomTouch(event)
                } else if (isBodyPressed) {
                    handleBodyTouch(event)
                } else {
                    false
                }
            }
            // POINTER_UP is forwarded as well, so a handler can end its mode when the tracked
            // finger lifts while another finger stays down.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                if (isTopLeftPressed) {
                    handled = handleTopLeftTouch(event)
                } else if (isRotating) {
                    handled = handleRotateTouch(event)
                } else if (isLeftBottomPressed) {
                    handled = onLeftBottomTouch(event)
                } else if (isRightBottomPressed) {
                    handled = onRightBottomTouch(event)
                } else if (isBodyPressed) {
                    handled = handleBodyTouch(event)
                }
            }
        }

        // Flags are reset only when the last finger lifts or the gesture is cancelled, not on
        // POINTER_UP.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTopLeftPressed = false
            isRotating = false
            isLeftBottomPressed = false
            isRightBottomPressed = false
            isBodyPressed = false

            elementListener?.let {
                it.onInteractionEnd()
            }
        }

        return handled || super.onTouchEvent(event)
    }

    /**
     * A body press stays a tap only while the finger remains within the touch slop. A move past
     * the slop drops the press for the rest of the gesture, and the tap fires on UP only if the
     * press survived.
     */
    private fun handleBodyTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (isBodyPressed) {
                    isBodyPressed = isNearDownPoint(event)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isBodyPressed) {
                    elementListener?.let {
                        it.onBodyTap(this)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    isBodyPressed = false
                }
            }
        }
        return true
    }

    open fun onLeftBottomTouch(event: MotionEvent): Boolean {
        return true
    }

    /**
     * The same slop rule as the body applies. On UP the parent may intercept again, and the
     * release callback fires only if the finger never left the slop.
     */
    private fun handleTopLeftTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                isTopLeftPressed = isNearDownPoint(event)
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (isTopLeftPressed) {
                    elementListener?.onTopLeftRelease(this)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val index = event.actionIndex
                if (event.getPointerId(index) == activePointerId) {
                    isTopLeftPressed = false
                }
            }
        }
        return true
    }

    open fun onRightBottomTouch(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Each move measures angle and scale against the press-time snapshot. Lifting the tracked
     * finger, whether by UP or POINTER_UP, animates the size back into the normal limits.
     */
    private fun handleRotateTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                recordMovePoint(event)
                updateRotation()
                if (useScaleOnRotate()) {
                    updateScale()
                } else {
                    requestLayout()
                }

                elementListener?.onTransforming()
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                animateToLimit()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val index = event.actionIndex
                if (event.getPointerId(index) == activePointerId) {
                    isRotating = false
                    animateToLimit()
                }
            }
        }
        return true
    }

    open fun onSelected() {}

    /**
     * The pointer of the action that caused the down becomes the tracked pointer for the rest of
     * the gesture.
     */
    fun recordDownPoint(event: MotionEvent) {
        val index = event.actionIndex
        activePointerId = event.getPointerId(index)
        touchPoints[0] = event.getX(index)
        touchPoints[1] = event.getY(index)
        matrix.mapPoints(touchPoints)
        downPoint.set(left + touchPoints[0], top + touchPoints[1])
    }

    private fun beginScale() {
        cancelAnimation()
        startRotation = rotation
        // Center of the view in parent coordinates. With the default pivot at the view center,
        // rotation does not move this point.
        center.set(width / 2.0f + left, height / 2.0f + top)
        startDistance = distance(center, downPoint)
        startWidth = mElementRect.width()
        startHeight = mElementRect.height()
    }

    private fun recordMovePoint(event: MotionEvent) {
        val index = event.findPointerIndex(activePointerId)
        touchPoints[0] = event.getX(index)
        touchPoints[1] = event.getY(index)
        matrix.mapPoints(touchPoints)
        movePoint.set(left + touchPoints[0], top + touchPoints[1])
    }

    /**
     * Finds the ratio that brings the width back into [min, max], and with shouldClampHeight the
     * height as well, then animates the width there over 300 ms. Example with note width 1000: a
     * width of 100 gives 1.24 and a target of 124, and 2500 gives 0.8 and a target of 2000.
     */
    open fun animateToLimit() {
        val elementW = mElementRect.width()
        val minSize = getMinElementSize()
        val maxSize = getMaxElementSize()

        var expectedRatio = 1F
        if (elementW < minSize) {
            expectedRatio = minSize / elementW
        } else if (elementW > maxSize) {
            expectedRatio = maxSize / elementW
        }
        if (shouldClampHeight()) {
            val elementH = mElementRect.height()
            if (elementH < minSize) {
                expectedRatio = max(expectedRatio, minSize / elementH)
            } else if (elementH > maxSize) {
                expectedRatio = min(expectedRatio, maxSize / elementH)
            }
        }

        if (expectedRatio == 1F) {
            return
        }

        animator?.cancel()
        // The animator runs from 0 to 1 only to supply animatedFraction. Each frame resizes from
        // the width captured before the animation, so frames do not compound.
        animator = ValueAnimator.ofInt(0, 1)
        animator?.duration = 300
        val deltaRatio = (expectedRatio - 1F)
        animator?.addUpdateListener {
            val newW = elementW * (1F + it.animatedFraction * deltaRatio)
            resizeTo(Math.round(newW))
        }
        animator?.start()
    }

    /**
     * Snaps angles within 4 degrees of a multiple of 90 onto it: 87 becomes 90, 3 becomes 0, and
     * -2 becomes 0. The remainder is shifted into [0, 90) first because Kotlin's % keeps the sign
     * of the dividend.
     */
    override fun setRotation(rotation: Float) {
        var rotationFinal = rotation
        var absRotation = rotationFinal % 90F
        if (absRotation < 0F) {
            absRotation += 90F
        }
        val rotationGuard = 4F
        if (absRotation <= rotationGuard) {
            rotationFinal -= absRotation
        } else if (absRotation >= (90F - rotationGuard)) {
            rotationFinal += (90F - absRotation)
        }

        super.setRotation(rotationFinal)

        // Reports only when the snapped angle differs from the element's stored angle.
        if (mElement.degree != rotationFinal) {
            if (elementListener != null) {
                elementListener?.let {
                    it.onElementChanged(this, getNoteLayoutParam(), false)
                }
            }
        }
    }
}
