package app.editor.gesture

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.landarix.basicres.view.widget.CenterPointLayout
import com.landarix.lw.view.widge.LWElementView
import com.landarix.lw.view.widge.SytaRelView
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Gestures of the label-workshop editing surface: a finger that moves past the touch slop on an element drags it
 * (its centre snaps to the view's vertical centre line and the panel's horizontal one), and a second finger on it
 * scales it by the change of the distance between the two fingers.
 */
class TouchGestureHandler(private val view: SytaRelView) {

    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

    /** The element under the first finger, for the whole gesture. */
    var selectedElement: LWElementView? = null
        private set
    var isDragged = false
        private set
    var multiTouch = false
        private set

    private var downX = 0f
    private var downY = 0f
    private var startCenterX = 0
    private var startCenterY = 0
    private var startDistance = 0f
    private var startWidth = 0

    /** Takes the gesture from the children once an element is dragged or pinched. */
    fun onTouchDownEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragged = false
                multiTouch = false
                downX = event.x
                downY = event.y
                selectedElement = findElementAt(event.x, event.y)
                selectedElement?.let {
                    val lp = it.layoutParams as CenterPointLayout.CenterPointLayoutParams
                    startCenterX = lp.centerX
                    startCenterY = lp.centerY
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (selectedElement != null) beginPinch(event)
            MotionEvent.ACTION_MOVE -> if (selectedElement != null && hypot(event.x - downX, event.y - downY) > touchSlop) {
                isDragged = true
            }
        }
        return isDragged || multiTouch
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val element = selectedElement ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> beginPinch(event)
            MotionEvent.ACTION_MOVE -> {
                if (multiTouch && event.pointerCount > 1) {
                    val distance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                    if (startDistance > 0f) {
                        val newWidth = (startWidth * distance / startDistance).roundToInt()
                        element.resizeTo(newWidth.coerceIn(element.getMinElementSize().toInt(), element.getMaxElementSize().toInt()))
                    }
                } else if (!multiTouch) {
                    isDragged = true
                    moveTo(element, startCenterX + (event.x - downX), startCenterY + (event.y - downY))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragged || multiTouch) view.notifyEditFinished()
                isDragged = false
                multiTouch = false
                selectedElement = null
                view.invalidate()
            }
        }
        return true
    }

    private fun beginPinch(event: MotionEvent) {
        val element = selectedElement ?: return
        if (event.pointerCount < 2) return
        multiTouch = true
        startDistance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
        startWidth = element.getElementWidth().roundToInt()
    }

    private fun moveTo(element: LWElementView, x: Float, y: Float) {
        val lp = element.layoutParams as CenterPointLayout.CenterPointLayoutParams
        val snap = view.width * SNAP_RATIO
        val centerX = view.width / 2f
        lp.centerX = (if (abs(x - centerX) < snap) centerX else x.coerceIn(0f, view.width.toFloat())).roundToInt()
        lp.centerY = (if (abs(y - view.panelCenterY) < snap) view.panelCenterY else y.coerceAtLeast(0f)).roundToInt()
        element.layoutParams = lp
        view.invalidate()
    }

    /** The topmost element whose bounds hold the point. */
    private fun findElementAt(x: Float, y: Float): LWElementView? {
        for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            if (child is LWElementView && x >= child.left && x < child.right && y >= child.top && y < child.bottom) {
                return child
            }
        }
        return null
    }

    companion object {
        /** Distance, as a share of the view's width, within which a dragged centre snaps to a centre line. */
        const val SNAP_RATIO = 0.015f
    }
}
