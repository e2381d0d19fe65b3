// Stand-in for TourGuide (the tourguide.tourguide guide-overlay library; no registry here serves it): create() takes
// the guide's settings, playOn(view) lays a tinted layer over the activity's content with a hole over the view, the
// frame and corner pictures around the hole and the tooltip beside it; a click on the layer goes to the overlay's
// listener (or through the hole to the view, unless that is disabled); cleanUp() removes the layer.
package tourguide.tourguide

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Lays the guide's tinted layer over the activity's content, but draws no pointer, and stores the
 * technique (of which only CLICK exists) without ever reading it; in TourGuide the pointer is an
 * animated marker on the target, and the technique picks how it moves.
 */
class TourGuide private constructor(private val activity: Activity) {
    enum class Technique { CLICK }

    var technique: Technique = Technique.CLICK
        @JvmName("assignTechnique") set

    private var toolTip: ToolTip? = null
    private var overlay: Overlay? = null
    private var layer: FrameLayout? = null

    fun setTechnique(technique: Technique) {
        this.technique = technique
    }

    fun toolTip(block: ToolTip.() -> Unit) {
        toolTip = ToolTip().apply(block)
    }

    fun overlay(block: Overlay.() -> Unit) {
        overlay = Overlay().apply(block)
    }

    fun playOn(target: View): TourGuide {
        if (target.width == 0 && target.height == 0 && !target.isLaidOut) {
            target.post { show(target) }
        } else {
            show(target)
        }
        return this
    }

    fun cleanUp() {
        layer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        layer = null
    }

    private fun show(target: View) {
        cleanUp()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val origin = IntArray(2).also { content.getLocationInWindow(it) }
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val hole = Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + target.width, at[1] - origin[1] + target.height)
        val settings = overlay ?: Overlay()
        val view = Layer(activity, settings, hole, target)
        settings.frameBackgroundResource.takeIf { it != 0 }?.let { view.addPicture(it, hole.left, hole.top, hole.width(), hole.height()) }
        settings.topRightDrawable.takeIf { it != 0 }?.let { view.addPicture(it, hole.right - CORNER / 2, hole.top - CORNER / 2, CORNER, CORNER) }
        settings.bottomLeftDrawable.takeIf { it != 0 }?.let { view.addPicture(it, hole.left - CORNER / 2, hole.bottom - CORNER / 2, CORNER, CORNER) }
        toolTip?.let { tip ->
            val tipView = tip.build(activity)
            (tipView.parent as? ViewGroup)?.removeView(tipView)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = hole.left
            if (tip.gravity and Gravity.TOP == Gravity.TOP) {
                params.gravity = Gravity.BOTTOM or Gravity.START
                params.bottomMargin = content.height - hole.top
            } else {
                params.topMargin = hole.bottom
            }
            if (tip.hasShadow()) tipView.elevation = 8f
            view.addView(tipView, params)
        }
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layer = view
    }

    private class Layer(context: Context, val settings: Overlay, val hole: Rect, val target: View) : FrameLayout(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            isClickable = true
        }

        fun addPicture(resource: Int, left: Int, top: Int, width: Int, height: Int) {
            val picture = ImageView(context).apply { setImageResource(resource); scaleType = ImageView.ScaleType.FIT_XY }
            addView(picture, LayoutParams(width, height).apply { leftMargin = left; topMargin = top })
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(settings.backgroundColor)
            val box = RectF(hole)
            when (settings.style) {
                Overlay.Style.RECTANGLE -> canvas.drawRect(box, clear)
                Overlay.Style.ROUNDED_RECTANGLE -> canvas.drawRoundRect(box, CORNER / 2f, CORNER / 2f, clear)
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action != MotionEvent.ACTION_UP) return true
            val inHole = hole.contains(event.x.toInt(), event.y.toInt())
            when {
                inHole && !settings.disableClickThroughHole -> target.performClick()
                settings.onClickListener != null -> settings.onClickListener.onClick(this)
                !settings.disableClick -> (parent as? ViewGroup)?.removeView(this)
            }
            return true
        }
    }

    companion object {
        private const val CORNER = 48

        @JvmStatic
        fun create(activity: Activity, block: TourGuide.() -> Unit): TourGuide = TourGuide(activity).apply(block)
    }
}
