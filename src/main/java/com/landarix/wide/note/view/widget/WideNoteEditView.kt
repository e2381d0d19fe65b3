/*
 * A wide-mode note canvas with editing turned off that shows a reference grid while an element is
 * selected or a preview is dragged, and moves restored text elements to their saved height. The
 * grid view is created once after attach, kept beneath the elements and sized to the padded area
 * in onLayout. dispatchDraw and hideEditingUi switch the grid on and off, sharing gridVisible and
 * gridSuppressed. Restored elements are placed in posted steps because their views have no height
 * before the first layout.
 */
package com.landarix.wide.note.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.landarix.basicres.view.widget.CenterPointLayout
import com.landarix.image.tattoo.widget.FreeTattooBgGridReferenceLineView
import com.landarix.note.model.entity.element.NoteElement
import com.landarix.note.model.entity.element.TextElement
import com.landarix.note.view.widget.NoteEditText
import com.landarix.note.view.widget.NoteEditView
import com.landarix.note.view.widget.NoteElementView
import com.landarix.note.view.widget.TextElementView
import kotlin.math.roundToInt
import res.R

/**
 * 宽幅模式专用的便签编辑视图。
 */
class WideNoteEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : NoteEditView(context, attrs, defStyleAttr) {

    /**
     * Null until addGridLineView runs, either from the post in onAttachedToWindow or from
     * setBgGridLineSpacing, whichever comes first.
     */
    private var gridLineView: FreeTattooBgGridReferenceLineView? = null
    /**
     * The grid state last applied, so dispatchDraw notifies and toggles only on a change, not on
     * every frame.
     */
    private var gridVisible = false
    /** 隐藏编辑 UI（点击空白等）后临时不显示网格，下次显示编辑 UI 时恢复  */
    private var gridSuppressed = false

    init {
        setPhysicalPrintWidthForTextMetrics(true)
    }

    // ====================================================================
    // 选中判定与编辑 UI 状态
    // ====================================================================

    override fun isDraggingSelected(): Boolean {
        // An active overlay counts as selected, which keeps the grid up during a preview drag.
        return super.isDraggingSelected() || isOverlayActive()
    }

    override fun showEditingUi() {
        super.showEditingUi()
        gridSuppressed = false
    }

    // ====================================================================
    // 编辑禁用
    // ====================================================================

    override fun isEditable(): Boolean = false

    // ====================================================================
    // layout 后摆放网格线
    // ====================================================================

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Coordinates are relative to this view, so right - left is its own width.
        val lineView = gridLineView ?: return
        if (lineView.visibility == View.GONE) return
        lineView.layout(paddingLeft, paddingTop, right - left - paddingRight, bottom - top - paddingBottom)
    }

    // ====================================================================
    // 网格管理：有效选中或预览拖拽期间显示参考网格线
    // ====================================================================

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)  // 先画子 View
        // Evaluated after the children are drawn; nothing here invalidates, so a selection change
        // takes effect on the next draw.
        val shouldShow = !gridSuppressed && isDraggingSelected()
        if (shouldShow != gridVisible) {
            gridVisible = shouldShow
            if (shouldShow) {
                notifyCanvasStart()
                gridLineView?.show()
            } else {
                notifyBlankClick()
                gridLineView?.hide()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { addGridLineView() }
    }

    private fun addGridLineView() {
        // Repeat calls return early, so setBgGridLineSpacing can create the view before the posted
        // call runs.
        if (gridLineView != null) return
        gridLineView = FreeTattooBgGridReferenceLineView(context)
        val lp = CenterPointLayout.CenterPointLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 draws the grid beneath every element view.
        addView(gridLineView, 0, lp)
        gridLineView?.hide()
    }

    // ====================================================================
    // addElement: 写入保存的位置，height 尚不可知，需 postElementPosition 异步重排
    // ====================================================================

    override fun addElement(el: NoteElement?, force: Boolean) {
        // Non-text elements are ignored, and force is always passed as false.
        if (el !is TextElement) return
        // Read before super.addElement; a null value leaves the element where the base class put
        // it.
        val savedY = el.centerY
        super.addElement(el, false)
        if (savedY != null) {
            postElementPosition(el, savedY)
        }
    }

    fun setBgGridLineSpacing(spacingMm: Float) {
        addGridLineView()
        gridLineView?.setBgGridLineSpacing(spacingMm)
        gridLineView?.invalidate()
    }

    override fun hideEditingUi() {
        gridSuppressed = true
        // Cleared together with the hide, so the next dispatchDraw sees no change and does not
        // call notifyBlankClick again.
        gridVisible = false
        notifyBlankClick()
        gridLineView?.hide()
        super.hideEditingUi()
    }

    private fun postElementPosition(el: TextElement, y: Float) {
        post { placeTextElementWhenLaidOut(el, y) }
    }

    private fun layoutTextElement(el: TextElement, y: Float): Boolean {
        val containerW = width - paddingStart - paddingEnd
        if (containerW <= 0) return false

        val id = el.id
        val view = findTextElementView(id) ?: return false
        if (view.height <= 0) return false
        val lp = view.layoutParams as? CenterPointLayout.CenterPointLayoutParams ?: return false

        // y is the element's center as a fraction of the container width, as the element view
        // stores it. With width 1000, y = 0.35 gives 350; a view height of 80 puts the top at 310.
        val cx = y * containerW
        var topY = cx - view.height / 2f
        // This equals cx rounded. Take a positive inherited ratio, height 300, no padding,
        // containerW 1000 and y 0.35: centerY clamps to 300, the top to 260 and the stored
        // fraction to 0.3. Otherwise only the top padding bounds it and the top stays unclamped.
        var centerY = (topY + view.height / 2f).roundToInt()
        if (ratio > 0f) {
            centerY = centerY.coerceAtMost(height - paddingBottom).coerceAtLeast(paddingTop)
            topY = centerY - view.height / 2f
        } else {
            centerY = centerY.coerceAtLeast(paddingTop)
        }
        lp.centerY = centerY
        view.originalTop = topY
        view.layoutParams = lp
        el.centerY = centerY.toFloat() / containerW
        return true
    }

    private fun findTextElementView(id: String): TextElementView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextElementView && child.element.id == id) return child
        }
        return null
    }

    /** 视图尚未完成布局时，再 post 一次重试 */
    private fun placeTextElementWhenLaidOut(el: TextElement, y: Float) {
        if (!layoutTextElement(el, y)) {
            // At most two tries: placeTextElementNow ignores the result, so a view that still has
            // no height keeps its base placement.
            post { placeTextElementNow(el, y) }
        }
    }

    private fun placeTextElementNow(el: TextElement, y: Float) {
        layoutTextElement(el, y)
    }

    private fun measureElementHeight(view: TextElementView): Int {
        val tv = view.editText
        val containerW = width - paddingStart - paddingEnd
        if (containerW <= 0) {
            // Falls back to the current view height, at least 1.
            return view.height.coerceAtLeast(1)
        }

        // A missing width means 0.80, so a 1000 px container measures at 800 px; the cast throws
        // for a non-text element.
        val widthRatio = (view.element as TextElement).width ?: 0.80f
        val wPx = (containerW * widthRatio).roundToInt()
        // The throwaway field copies the editor's text styling but holds only the hint, so the
        // height follows the hint rather than the current text.
        val tmp = NoteEditText(context, 0).apply {
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.textSize)
            typeface = tv.typeface
            paint.isUnderlineText = tv.paint.isUnderlineText
            paint.textSkewX = tv.paint.textSkewX
            letterSpacing = tv.letterSpacing
            setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
            gravity = tv.gravity
            setPadding(tv.paddingLeft, tv.paddingTop, tv.paddingRight, tv.paddingBottom)
            setText("")
            setHint(R.string.text_hint)
        }
        tmp.measure(View.MeasureSpec.makeMeasureSpec(wPx, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        return tmp.measuredHeight + NoteElementView.PADDING
    }
}
