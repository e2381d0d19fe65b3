/*
 * Hosts a table widget that fills the view and lets the user resize the element by dragging either
 * bottom corner handle, also when the view is rotated. On ACTION_DOWN, startResize records the
 * content size, the raw touch point, the on-screen center and the layout center. Each move then
 * calls resizeByTouch, which turns the drag into the view's own axes, clamps the new size between
 * getMinElementSize and getMaxElementSize, and shifts the layout center so the opposite edges stay
 * put. Text edits in the table reach tableEventListener. renderBitmap draws the whole view onto
 * white and scales it for output.
 */
package com.landarix.lw.view.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.util.Pair
import android.view.MotionEvent
import android.view.ViewGroup
import com.landarix.basiclib.util.PrintUnitUtils
import com.landarix.basicres.view.widget.CenterPointLayout
import com.landarix.lw.model.entity.element.LWTableElement
import app.build.ResourceIds
import app.printer2.PrintImageUtils
import androidx.core.math.MathUtils

@SuppressLint("ViewConstructor")
class LWTableElementView(context: Context, scale: Int, tableElement: LWTableElement) :
    LWElementView(context, scale, tableElement) {

    interface OnTableTextChangedListener {
        fun onTextChanged(index: Int, text: String)
    }

    private val cornerBitmap: Bitmap = BitmapFactory.decodeResource(
        resources, ResourceIds.drawable.cornerIcon
    )
    /**
     * The table widget is built from the same element this view edits.
     */
    private val tableRecyclerView: LWTableRecyclerView = LWTableRecyclerView(
        context,
        tableElement
    )

    var tableEventListener: OnTableTextChangedListener? = null

    override fun getLeftBottomBitmap(): Bitmap = cornerBitmap

    override fun getRightBottomBitmap(): Bitmap = cornerBitmap

    /**
     * A is set by the left-bottom handle and B by the right-bottom handle. resizeByTouch tests
     * only isResizingA to choose which side of the width grows.
     */
    private var isResizingA = false
    private var isResizingB = false
    private var mActivePointerId = -1
    /**
     * These fields are a snapshot taken by startResize, so every move measures from the gesture's
     * start point rather than from the last move.
     */
    private var startWidth = 0f
    private var startHeight = 0f
    private val startTouchPoint = PointF()
    private val centerPoint = PointF()
    private val startLayoutPoint = PointF()
    private val globalRect = Rect()
    private val matrix = Matrix()

    init {
        // Table text is 7 pt, converted to pixels at this view's scale.
        tableRecyclerView.textSize = PrintUnitUtils.ptToPixels(scale, 7)
        tableRecyclerView.setOnTextChangedListener { index: Int, text: String? ->
            notifyTextChanged(this, index, text)
        }
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(tableRecyclerView, params)
        updateBitmap(true)
    }

    override fun onReset() {
        // Anti-aliasing is switched off here and switched back on in onSelected.
        tableRecyclerView.setAntiAlias(false)
    }

    override fun renderBitmap(scale: Int): Bitmap? {
        // The full view, including the table child, is drawn onto a white ARGB_8888 bitmap of the
        // current size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        draw(canvas)

        val ele = mElement as LWTableElement
        val pw = (parent as ViewGroup).width.toFloat()
        // Example: parent 1000 px, ele.width unset, view 400 px wide gives 0.4; with scale 384, w
        // = 153.6, giving 153. The height comes from the table child, so a 250 px child gives 96.
        val width = ele.width ?: (this.width / pw)
        val w = width * scale
        val h = (scale.toFloat() / pw * tableRecyclerView.height)
        return bitmap.let { PrintImageUtils.resizeImage(it, w.toInt(), h.toInt()) }
    }

    override fun getContentWH(): Pair<Int, Int> = Pair(width, height)

    override fun shouldClampHeight(): Boolean {
        return true
    }

    override fun updateBitmap(refresh: Boolean) {
        tableRecyclerView.refreshTable()
    }

    override fun onLeftBottomTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startResize(event)
                isResizingA = true
            }
            MotionEvent.ACTION_MOVE -> if (isResizingA) {
                resizeByTouch(event)
            }
            MotionEvent.ACTION_UP -> isResizingA = false
            // Lifting the pointer that started the resize ends it and calls animateToLimit.
            MotionEvent.ACTION_POINTER_UP -> if (isResizingA && event.getPointerId(event.actionIndex) == mActivePointerId) {
                isResizingA = false
                animateToLimit()
            }
            MotionEvent.ACTION_CANCEL -> isResizingA = false
        }
        return super.onLeftBottomTouch(event)
    }

    /**
     * Does the same as the left handle, except the width grows to the right and lifting the
     * pointer does not call animateToLimit.
     */
    override fun onRightBottomTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startResize(event)
                isResizingB = true
            }
            MotionEvent.ACTION_MOVE -> if (isResizingB) {
                resizeByTouch(event)
            }
            MotionEvent.ACTION_UP -> isResizingB = false
            MotionEvent.ACTION_POINTER_UP -> if (isResizingB && event.getPointerId(event.actionIndex) == mActivePointerId) {
                isResizingB = false
            }
            MotionEvent.ACTION_CANCEL -> isResizingB = false
        }
        return super.onLeftBottomTouch(event)
    }

    override fun onSelected() {
        tableRecyclerView.setAntiAlias(true)
    }

    private fun resizeByTouch(event: MotionEvent) {
        // Touches use raw screen coordinates, so moving the view during the drag does not shift
        // the reference point.
        val points = floatArrayOf(startTouchPoint.x, startTouchPoint.y, event.rawX, event.rawY)
        // Rotating both points by -rotation expresses the drag in the view's unrotated axes. The
        // difference of the two mapped points does not depend on the pivot, only on the angle.
        matrix.setRotate(-rotation, centerPoint.x, centerPoint.y)
        matrix.mapPoints(points)
        val dx = points[2] - points[0]
        val dy = points[3] - points[1]

        // Update the Width and Height of the view, but within bounds
        val minSize = getMinElementSize()
        val maxSize = getMaxElementSize()
        val newWidth: Int
        // Dragging the left handle leftward (negative dx) widens the view. Example: startWidth
        // 200, min 40, max 600 limit dx to [-400, 160]; dx = -50 gives 250, and dx = 300 stops at
        // 200 − 160 = 40.
        newWidth = if (isResizingA) {
            Math.round(
                startWidth - MathUtils.clamp(dx, startWidth - maxSize, startWidth - minSize)
            )
        } else {
            Math.round(startWidth + MathUtils.clamp(dx, minSize - startWidth, maxSize - startWidth))
        }
        // Dragging downward increases the height for either handle, clamped to the same min and
        // max as the width.
        val newHeight = Math.round(
            startHeight + MathUtils.clamp(
                dy, minSize - startHeight, maxSize - startHeight
            )
        )

        // Calculate the new translation coordinates with respect to the new bounds
        val newP = floatArrayOf(startLayoutPoint.x, startLayoutPoint.y)
        // The center shifts by half the size change, and is then rotated back into the parent's
        // frame. This keeps the edge opposite the handle in place, also past the size bounds.
        val widthOffset = if (isResizingA) startWidth - newWidth else newWidth - startWidth
        // Half the size change moves the center along the unrotated axes. Example: the left handle
        // widening from 200 to 250 gives a width offset of -50, so the center moves 25 px left and
        // the right edge stays fixed.
        matrix.setTranslate(widthOffset / 2f, (newHeight - startHeight) / 2f)
        // Translating and then rotating about the start center rotates that offset vector into the
        // parent's frame, leaving the start point unchanged.
        matrix.postRotate(rotation, startLayoutPoint.x, startLayoutPoint.y)
        matrix.mapPoints(newP)
        val params = layoutParams as CenterPointLayout.CenterPointLayoutParams
        // The layout size is the clamped content size plus HANDLE_SIZE, because startWidth and
        // startHeight come from mElementRect.
        params.width = newWidth + HANDLE_SIZE
        params.height = newHeight + HANDLE_SIZE
        params.centerX = newP[0].toInt()
        params.centerY = newP[1].toInt()
        layoutParams = params
    }

    private fun startResize(event: MotionEvent) {
        // This must run on ACTION_DOWN before any resizeByTouch, because every later move reads
        // these values.
        mActivePointerId = event.getPointerId(event.actionIndex)
        startWidth = mElementRect.width().toFloat()
        startHeight = mElementRect.height().toFloat()
        // This indexed assignment calls PointF.set(x, y), setting both coordinates at once.
        startTouchPoint[event.rawX] = event.rawY
        getGlobalVisibleRect(globalRect)
        // The center of the visible on-screen rect is the pivot that resizeByTouch uses for its
        // rotation.
        centerPoint[globalRect.exactCenterX()] = globalRect.exactCenterY()
        val lp = layoutParams as CenterPointLayout.CenterPointLayoutParams
        startLayoutPoint[lp.centerX.toFloat()] = lp.centerY.toFloat()
    }

    companion object {
        private fun notifyTextChanged(ele: LWTableElementView, index: Int, text: String?) {
            // Null text from the table is dropped, so the listener only ever receives non-null
            // strings.
            if (text != null) {
                ele.tableEventListener?.onTextChanged(index, text)
            }
        }
    }
}
