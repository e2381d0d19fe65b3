/*
 * Shows a text element as an editable EditText inside a view placed by its center point, and turns
 * the element's stored style into EditText settings. updateBitmap applies font, size, spacing and
 * alignment. fitHeightToText then changes the view's height while holding its top edge at
 * mOriginalTop. The two bottom handles drive a width resize: beginDrag records the start size and
 * points, dragResize works out the new width and center on each move, and both keep mOriginalTop
 * current. renderBitmap draws the view and scales it to the element's share of the print width.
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
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.landarix.basiclib.util.EmojiUtils.containsEmoji
import com.landarix.basiclib.util.PrintUnitUtils
import com.landarix.basicres.view.widget.CenterPointLayout
import com.landarix.lw.model.entity.element.LWTextElement
import com.landarix.yxslib.util.SystemBarUtils
import app.font.FontUtils
import res.R
import kotlin.math.abs
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class LWTextElementView(
    context: Context, noteWidth: Int, textElement: LWTextElement
) : LWElementView(context, noteWidth, textElement) {

    /**
     * Callbacks to the owner, set through eventListener; nothing is forwarded while eventListener
     * is null.
     */
    interface TextEditListener {
        fun onTextChanged(text: String?)

        fun onFocusChanged(editText: EditText, hasFocus: Boolean)
    }

    val editText: SytaRelText
    /**
     * Drawn at both bottom corners only while the EditText has no background.
     */
    private val handleBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_text_handle)

    var eventListener: TextEditListener? = null

    /**
     * Top edge of this view in parent coordinates; height changes recenter around it so the text
     * grows downward. Zero is taken as not yet recorded.
     */
    private var mOriginalTop = 0f

    init {
        editText = SytaRelText(context).apply {
            setHintTextColor(context.getColor(R.color.text_hint_color))
            setTextColor(Color.BLACK)
            includeFontPadding = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
            onFocusChangeListener = OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                eventListener?.onFocusChanged(this, hasFocus)
            }
            addTextChangedListener(TextChangeWatcher(this, context, this@LWTextElementView))
        }

        // Full width, height from content: fitHeightToText measures the EditText only while this
        // height stays negative (wrap), so this choice decides which branch runs.
        addView(editText, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // firstTime is true because the view has no parent or CenterPointLayout params yet, and
        // fitHeightToText needs both.
        updateBitmap(true)

        // Runs after the constructor returns; the text equals the element's, so TextChangeWatcher
        // does not report it as a change.
        post { editText.setText((mElement as LWTextElement).text) }
    }

    /**
     * Layout center of this view at drag start; the pivot for rotating the size change back into
     * place.
     */
    private val originPoint = PointF()
    /**
     * Screen center of the visible view at drag start; the pivot for unrotating touch points.
     */
    private val centerPoint = PointF()
    private val touchDownPoint = PointF()
    private val visibleRect = Rect()
    /**
     * Element size when the drag began; each move is measured from these values, not from the
     * previous move.
     */
    private var startWidth4 = 0f
    private var startHeight4 = 0f
    /**
     * Pointer that started the drag; lifting any other pointer does not end it.
     */
    private var activePointerId5 = -1
    private var leftDragging = false
    private var rightDragging = false

    fun getMOriginalTop(): Float {
        return mOriginalTop
    }

    fun setMOriginalTop(mOriginalTop: Float) {
        this.mOriginalTop = mOriginalTop
    }

    /**
     * Shared by both steps of dragResize, so each use starts with setRotate or setTranslate to
     * reset it.
     */
    private val rotateMatrix = Matrix()

    // 按文本测量高度调整控件高度，保持顶部位置不变
    fun fitHeightToText() {
        val textElement = mElement as LWTextElement
        // Padding comes first, since emoji padding changes the measured height.
        applyPadding(editText, textElement)

        val elementWidth = mElementRect.width().roundToInt()
        val layoutParams = editText.layoutParams
        // Content height plus HANDLE_SIZE. A negative layout height means wrap, so the EditText is
        // measured at the element width with no height limit; otherwise its fixed height is used.
        val elementHeight = HANDLE_SIZE.toFloat() + if (layoutParams.height < 0) {
            val widthSpec = MeasureSpec.makeMeasureSpec(elementWidth, MeasureSpec.EXACTLY)
            editText.forceLayout()
            editText.measure(widthSpec, MeasureSpec.UNSPECIFIED)
            editText.measuredHeight
        } else layoutParams.height
        // Changes of one pixel or less are skipped, so repeated calls do not drift the view
        // through rounding.
        if (abs(elementHeight - height) <= 1f) return

        val elementLayoutParams = getLayoutParams() as CenterPointLayout.CenterPointLayoutParams
        // Example: centerY 140 and height 80 give top 100; a new height of 120 then gives centerY
        // 160, so the top stays at 100.
        if (mOriginalTop == 0f) mOriginalTop = elementLayoutParams.centerY - height / 2f
        var left = elementLayoutParams.centerX
        var top = mOriginalTop + elementHeight / 2f

        val parent = getParent() as ViewGroup
        val xMin = parent.paddingLeft
        val xMax = parent.width - parent.paddingRight
        // Center X stays inside the parent's padded width, and center Y stays low enough that the
        // top does not pass the top padding.
        left = left.coerceIn(xMin, xMax)
        val yMin = parent.paddingTop + elementHeight / 2f
        top = top.coerceAtLeast(yMin)
        elementLayoutParams.centerX = left
        elementLayoutParams.centerY = top.roundToInt()
        setLayoutParams(elementLayoutParams)
    }

    // 拖动底部控制点时调整宽度，并按旋转角度修正中心点
    private fun dragResize(event: MotionEvent) {
        val controlPoints = floatArrayOf(
            touchDownPoint.x, touchDownPoint.y, event.rawX, event.rawY
        ) // [0] / [1]: touch-down, [2] / [3]: now

        // Unrotates both touch points about the view's screen center, so xOffset is movement along
        // the view's own width axis.
        rotateMatrix.setRotate(-rotation, centerPoint.x, centerPoint.y)
        rotateMatrix.mapPoints(controlPoints)

        val xOffset = controlPoints[2] - controlPoints[0] // 横向移动距离
        val elementWidth: Int
        val min = getMinElementSize()
        val max = getMaxElementSize()
        // Left drag: moving left (negative xOffset) grows the width, and the clamp keeps the width
        // within min and max. Example: start 200, min 50, max 400; xOffset -30 gives 230, and
        // xOffset 180 clamps to 150 and gives 50.
        elementWidth = if (leftDragging) { // 向左
            val off = xOffset.coerceIn(startWidth4 - max, startWidth4 - min)
            (startWidth4 - off).roundToInt()
        } else { // 向右
            // Right drag: moving right grows the width, clamped the same way.
            val off = xOffset.coerceIn(min - startWidth4, max - startWidth4)
            (startWidth4 + off).roundToInt()
        }
        val widthSpec = MeasureSpec.makeMeasureSpec(elementWidth, MeasureSpec.EXACTLY)
        // Measures the EditText at the new width to learn how much the rewrapped text changes the
        // height.
        editText.measure(widthSpec, MeasureSpec.UNSPECIFIED)
        val heightOffset = editText.measuredHeight - startHeight4

        val points = floatArrayOf(originPoint.x, originPoint.y)
        // Signed width change toward the dragged side. It is negative on a left drag that grows
        // the view, so the center moves left.
        val widthOffset = if (leftDragging) startWidth4 - elementWidth else elementWidth - startWidth4
        // Shifting the center by half the width and height change keeps the opposite side and the
        // top in place; rotating about the start center carries that shift into the rotated frame.
        rotateMatrix.setTranslate(widthOffset / 2f, heightOffset / 2f)
        rotateMatrix.postRotate(rotation, originPoint.x, originPoint.y)
        rotateMatrix.mapPoints(points)
        val parent = getParent() as ViewGroup
        val xMin = parent.paddingLeft.toFloat()
        val xMax = (parent.width - parent.paddingRight).toFloat()
        points[0] = points[0].coerceIn(xMin, xMax)
        points[1] = points[1].coerceAtLeast(parent.paddingTop.toFloat())
        val layoutParams = getLayoutParams() as CenterPointLayout.CenterPointLayoutParams
        // HANDLE_SIZE is added back, matching fitHeightToText, which adds it to the height.
        layoutParams.width = elementWidth + HANDLE_SIZE
        layoutParams.centerX = points[0].roundToInt()
        layoutParams.centerY = points[1].roundToInt()
        setLayoutParams(layoutParams)

        // Recorded so a later fitHeightToText keeps the top this drag produced.
        mOriginalTop = layoutParams.centerY - height / 2f
    }

    private fun beginDrag(event: MotionEvent) {
        activePointerId5 = event.getPointerId(event.actionIndex)
        startWidth4 = mElementRect.width().toFloat()
        startHeight4 = mElementRect.height().toFloat()

        // Raw screen coordinates, matching the rawX and rawY that dragResize reads.
        touchDownPoint[event.rawX] = event.rawY

        getGlobalVisibleRect(visibleRect)
        centerPoint[visibleRect.exactCenterX()] = visibleRect.exactCenterY()

        val layoutParams = getLayoutParams() as CenterPointLayout.CenterPointLayoutParams
        originPoint[layoutParams.centerX.toFloat()] = layoutParams.centerY.toFloat()

        mOriginalTop = layoutParams.centerY - height / 2f
    }

    /**
     * Padding is 6 dp on every side, plus half the element text size (integer division) when the
     * text holds an emoji; for example, size 13 gives 12 dp.
     */
    private fun applyPadding(editText: SytaRelText, textElement: LWTextElement) {
        var padding = 6 + if (editText.text.toString().containsEmoji()
        ) textElement.textSize / 2 else 0
        padding = SystemBarUtils.dpToPx(padding.toFloat())
        editText.setPadding(padding, padding, padding, padding)
    }

    /**
     * Leaving edit mode: turns antialiasing off and drops the hint for empty text, the reverse of
     * onSelected.
     */
    override fun onReset() {
        editText.paint.isAntiAlias = false
        if (TextUtils.isEmpty(editText.text)) {
            editText.hint = null
        }
    }

    /**
     * Draws the view at screen size, then scales it uniformly so its width becomes the element's
     * width fraction of printWidth. Example: width 0.5, printWidth 384 and view width 300 give
     * target 192 and scale 0.64.
     */
    override fun renderBitmap(printWidth: Int): Bitmap {
        val textElement = mElement as LWTextElement
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)

        val matrix = Matrix()
        val targetWidth = (textElement.width ?: -1f) * printWidth
        matrix.setScale(targetWidth / width, targetWidth / width)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    override fun getContentWH(): Pair<Int, Int> {
        return Pair(width, height)
    }

    /**
     * Handles appear only while the EditText has no background, which updateBitmap clears;
     * isDraggable and useScaleOnRotate use the opposite test.
     */
    override fun getLeftBottomBitmap(): Bitmap? {
        return if (editText.background == null) handleBitmap else null
    }

    override fun getRightBottomBitmap(): Bitmap? {
        return if (editText.background == null) handleBitmap else null
    }

    override fun isDraggable(): Boolean {
        return editText.background != null
    }

    override fun useScaleOnRotate(): Boolean {
        return editText.background != null
    }

    @SuppressLint("RtlHardcoded")
    override fun updateBitmap(firstTime: Boolean) {
        val textElement = mElement as LWTextElement

        // Setting text equal to the element's is not reported as a change by TextChangeWatcher.
        editText.setText(textElement.text)

        val typefaceId = textElement.typefaceId
        if (typefaceId.isNullOrEmpty()) {
            editText.typeface = FontUtils.loadDefaultTypeface()
        } else {
            editText.typeface = FontUtils.loadTypeface(typefaceId)
        }

        // Point size is converted against the note width, so text scales with the note.
        val textSize = PrintUnitUtils.ptToPixels(mNoteWidth, textElement.textSize)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        if (textElement.isBold) editText.setTypeface(
            Typeface.create(
                editText.typeface, Typeface.BOLD
            )
        )
        editText.paint.isUnderlineText = textElement.isUnderline
        // Italic is produced by skewing the glyphs, not by choosing an italic typeface.
        editText.paint.textSkewX = (if (textElement.isItalic) -0.3f else 0f)

        // Only RIGHT and the fallback center vertically; CENTER centers both ways, and LEFT keeps
        // the text at the top.
        when (textElement.align) {
            LWTextElement.Align.CENTER -> editText.setGravity(Gravity.CENTER)
            LWTextElement.Align.RIGHT -> editText.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
            LWTextElement.Align.LEFT -> editText.setGravity(Gravity.LEFT)
            else -> editText.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }

        val letterSpacing = PrintUnitUtils.mmToPixels(mNoteWidth, textElement.letterSpacing)
        // letterSpacing is in ems, so the pixel spacing is divided by the text size; for example,
        // 8 px at 32 px text gives 0.25.
        editText.letterSpacing = letterSpacing / editText.textSize

        val lineSpacing = PrintUnitUtils.mmToPixels(mNoteWidth, textElement.lineSpacing + 0.5f)
        // With a multiplier of 0, the line height is exactly the text size plus the extra spacing,
        // whatever the font metrics; 0.5 mm is always added to the stored spacing.
        editText.setLineSpacing(editText.textSize + lineSpacing, 0f)

        editText.background = null
        val editTextLayoutParams = editText.layoutParams
        editTextLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        editText.layoutParams = editTextLayoutParams

        applyPadding(editText, textElement)

        // Skipped on the first call from init, where there is no parent to place against.
        if (!firstTime) fitHeightToText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onLeftBottomTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                beginDrag(event)
                leftDragging = true
            }

            // Moves are ignored unless this handle's ACTION_DOWN started a drag.
            MotionEvent.ACTION_MOVE -> if (leftDragging) dragResize(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> leftDragging = false
            // Only lifting the pointer that began the drag ends it.
            MotionEvent.ACTION_POINTER_UP -> {
                if (leftDragging && event.getPointerId(
                        event.actionIndex
                    ) == activePointerId5
                ) {
                    leftDragging = false
                }
            }
        }
        return super.onLeftBottomTouch(event)
    }

    override fun onRightBottomTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                beginDrag(event)
                rightDragging = true
            }

            MotionEvent.ACTION_MOVE -> if (rightDragging) dragResize(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> rightDragging = false
            MotionEvent.ACTION_POINTER_UP -> {
                if (rightDragging && event.getPointerId(
                        event.actionIndex
                    ) == activePointerId5
                ) {
                    rightDragging = false
                }
            }
        }
        return super.onRightBottomTouch(event)
    }

    /**
     * Entering edit mode: turns antialiasing on and shows a hint when the text is empty.
     */
    override fun onSelected() {
        editText.paint.isAntiAlias = true
        if (TextUtils.isEmpty(editText.text)) {
            editText.hint = context.getString(R.string.text_hint)
        }
    }

}
