/*
 * Hosts the editable element views over a white panel whose aspect ratio follows the content size,
 * and draws dashed guide lines on the panel plus dashed alignment lines while a child is dragged
 * or multi-touched. Elements enter through addElement, which builds a view with
 * ElementViewFactory, wires its callbacks back into the selection logic and hands it the text,
 * sticker or table listener. Selection lives in selectedView; selectView keeps it in step with
 * each child's isSelected flag and its drawing order. setContentSize needs a laid-out width, and
 * onSizeChanged calls it with a 4:3 default until a real size arrives. Measuring grows the height
 * to reach the lowest child, and touches pass through TouchGestureHandler before the superclass.
 */
package com.landarix.lw.view.widge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import com.landarix.basicres.view.widget.CenterPointLayout
import com.landarix.lw.model.entity.LWLayoutParams
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.lw.model.entity.element.LWTextElement
import com.landarix.yxslib.util.SystemBarUtils.dpToPx
import com.landarix.yxslib.util.SystemBarUtils.dpToPxFloat
import app.editor.gesture.TouchGestureHandler
import app.build.ResourceIds
import elementview.ElementViewFactory
import kotlin.math.floor
import kotlin.math.max

/**
 * Children are placed by the centerX and centerY of their
 * CenterPointLayout.CenterPointLayoutParams, and every lookup below casts to that type.
 */
class SytaRelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CenterPointLayout(context, attrs, defStyleAttr) {

    private lateinit var mPanelPaint: Paint
    private lateinit var mPanelBorderPaint: Paint
    /**
     * Its color is reassigned from the alignLine resource on every drawCenterLines call.
     */
    private lateinit var mCenterLinePaint: Paint

    /**
     * Gets the first look at touches and supplies selectedElement, isDragged and multiTouch to the
     * drawing, measuring and sizing code.
     */
    private lateinit var mGestureHandler: TouchGestureHandler

    /**
     * The next four are scratch objects reused on every draw or measure; centerPath is shared by
     * drawPanel and drawCenterLines, and each resets it first.
     */
    private val visibleRect = Rect()
    private val tempRect = RectF()
    private val centerPath = Path()
    private val panelRect = RectF()

    /**
     * Content size in content units, set only by setContentSize; comparing the two decides
     * portrait or landscape.
     */
    private var contentWidth = 0
    private var contentHeight = 0
    private var mPanelWidth = 0f
    private var mPanelHeight = 0f
    private var panelCenterX = 0f
    /**
     * Margin plus half the panel height, so the panel hangs from the top margin instead of being
     * centred in the view.
     */
    var panelCenterY = 0f
        private set
    /**
     * Panel pixels per content unit: content 400 wide on an 800 px panel gives 2 px, the inset of
     * the guide lines drawn in drawPanel.
     */
    var effectOffset = 0f
        private set
    /**
     * 12dp; serves both as the panel corner radius and as the ruler's y offset.
     */
    private var rulerOffsetY = 0f

    var selectedView: LWElementView? = null
        private set
    private var editing = false
    /**
     * Dash length in pixels; one on-plus-off period is twice this, which drawCenterLines snaps its
     * start point to.
     */
    private var centerLineSpacing = 0f
    private var scrollOffset = 0f
    private var viewHeight = 0f

    private var eventListener: EventListener? = null
    /**
     * These listeners are copied onto an element view only when addElement creates it, so setting
     * one later does not reach views already added.
     */
    private var textEventListener: LWTextElementView.TextEditListener? = null
    private var stickerEventListener: LWStickerElementView.OnStickerEventListener? = null
    private var tableEventListener: LWTableElementView.OnTableTextChangedListener? = null

    fun setEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun setTextEventListener(listener: LWTextElementView.TextEditListener?) {
        textEventListener = listener
    }

    fun setStickerEventListener(listener: LWStickerElementView.OnStickerEventListener?) {
        stickerEventListener = listener
    }

    fun setTableEventListener(listener: LWTableElementView.OnTableTextChangedListener?) {
        tableEventListener = listener
    }

    init {
        initView()
    }

    /**
     * Paints are set up before the gesture handler; notifyChanged is posted so it runs after
     * construction, when a listener set in the meantime can receive it.
     */
    private fun initView() {
        initPanelPaints()

        mCenterLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f).toFloat()
            // Stored as a side effect inside apply, so the on and off dash lengths are equal.
            centerLineSpacing = dpToPxFloat(CENTER_DASH_DP)
            pathEffect = DashPathEffect(floatArrayOf(centerLineSpacing, centerLineSpacing), 0f)
        }

        mGestureHandler = TouchGestureHandler(this)

        post { notifyChanged() }
    }

    /**
     * 初始化面板画笔
     * 这个方法使用了Kotlin的`apply`作用域函数来配置`Paint`对象，以提高代码的简洁性和可读性
     */
    fun initPanelPaints() {
        // Public and reassigning, so calling it again replaces both paints and recomputes
        // rulerOffsetY.
        mPanelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE  // 设置白色填充
            style = Paint.Style.FILL
        }

        mPanelBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CCCCCC")  // 边框浅灰色虚线
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f).toFloat()
            // Dashes of 2dp drawn and 4dp skipped.
            pathEffect =
                DashPathEffect(floatArrayOf(dpToPxFloat(DASH_ON_LENGTH_DP), dpToPxFloat(CENTER_DASH_DP)), 0f)
        }

        rulerOffsetY = dpToPx(RULER_OFFSET_DP).toFloat()
    }


    /**
     * 内容是否为纵向
     */
    fun isPortrait(): Boolean {
        // A square content size counts as landscape, the same as the width >= height test in
        // setContentSize.
        return contentHeight > contentWidth
    }

    /**
     * 取消选中
     */
    fun deselectCurrent() {
        // Only asks the view to redraw its bitmap unselected; selectedView and its isSelected flag
        // stay as they are.
        selectedView?.updateBitmap(false)
    }

    /**
     * 结束编辑
     */
    fun stopEditing() {
        // Calls onSelected on every element child, not only the selected one, then redraws.
        editing = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is LWElementView) {
                child.onSelected()
            }
        }
        invalidate()
    }

    /**
     * 设置滚动偏移
     */
    fun setScrollOffset(y: Float) {
        // Skips the redraw when the offset is unchanged.
        if (scrollOffset == y) return

        scrollOffset = y
        invalidate()
    }

    /**
     * 选中元素
     */
    fun selectElement(element: LWElement?) {
        // Also returns here when element is null and nothing is selected, since null equals null,
        // so no onSelectionChanged fires.
        if (selectedView?.mElement == element) {
            return
        }
        if (element == null) {
            selectView(null)
            return
        }

        // Finds the first child whose element is equal; if none matches, the current selection is
        // left unchanged.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is LWElementView) {
                if (child.mElement == element) {
                    // 选中元素
                    selectView(child)
                    break
                }
            }
        }
    }

    /**
     *  设置选中子View
     */
    fun selectView(view: LWElementView?) {
        // The old view is unflagged before the new one is stored; bringing the new view forward
        // may fire onElementLayoutChanged before onSelectionChanged reports the element, or null.
        if (selectedView == view) {
            return
        }

        selectedView?.apply {
            isSelected = false
        }

        selectedView = view
        val element = view?.mElement

        selectedView?.apply {
            // 选中view
            isSelected = true
            // 把view顶到前面
            bringToFrontAndNotify(this)
        }

        // 通知回调
        eventListener?.onSelectionChanged(element)
    }

    /**
     * 设置内容尺寸并计算面板大小
     */
    fun setContentSize(width: Int, height: Int) {
        // Before layout this returns without storing width and height, so the content size is
        // lost; onSizeChanged later supplies the default 4:3.
        if (getWidth() == 0 || getHeight() == 0) {
            return
        }
        contentWidth = width
        contentHeight = height

        val panelMargin = dpToPx(PANEL_MARGIN_DP).toFloat()
        val availableWidth = getWidth() - 2 * panelMargin

        // With 336 px available, 4:3 content gives a 336 x 252 panel; 3:4 content gives 336*3/4 =
        // 252 wide and 252*4/3 = 336 tall, so the longer side always equals the available width.
        if (width >= height) {
            // 横向
            mPanelWidth = availableWidth
            mPanelHeight = availableWidth * height / width
        } else {
            // 纵向
            mPanelWidth = availableWidth * width.toFloat() / height
            mPanelHeight = mPanelWidth * height.toFloat() / width
        }

        panelCenterX = getWidth() / 2f
        panelCenterY = panelMargin + mPanelHeight / 2f

        // For the default 4:3 on a 336 px panel this is 336 / 4 = 84 px.
        effectOffset = 1f / contentWidth * mPanelWidth

        invalidate()
    }

    fun notifyEditFinished() {
        eventListener?.onEditFinished()
    }

    /**
     * 是否所有子View都是文本元素
     */
    fun isAllText(): Boolean {
        for (i in 0 until childCount) {
            if (getChildAt(i) !is LWTextElementView) {
                return false
            }
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 绘制面板和边框
        drawPanel(canvas)
        // The panel is drawn beneath the children and the alignment lines above them.
        super.dispatchDraw(canvas)
        drawCenterLines(canvas)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        // 抬起或取消时重置最小高度
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Releases the height pinned by onSizeChanged during a drag or multi-touch once the
            // gesture ends.
            minimumHeight = 0
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * 元素边距
     */
    val elementMargin: Int
        get() = (width * ELEMENT_MARGIN_RATIO).toInt()

    val panelHeight: Int
        get() = mPanelHeight.toInt()

    /**
     * In portrait the guide-line inset is removed from top and bottom; in landscape the full
     * height is returned.
     */
    val panelHeightEffect: Float
        get() = if (isPortrait()) (mPanelHeight - effectOffset * 2f) else mPanelHeight

    val panelHorizontalMargin: Int
        get() = dpToPx(PANEL_MARGIN_DP) * 2

    val panelTopMargin: Int
        get() = dpToPx(PANEL_MARGIN_DP)

    val panelWidth: Int
        get() = mPanelWidth.toInt()

    /**
     * Always subtracts the inset from both sides, whatever the orientation.
     */
    val panelWidthEffect: Int
        get() = (mPanelWidth - effectOffset * 2f).toInt()

    /**
     * Usable panel width as a fraction of view width: the full panel width in portrait, the width
     * between the two guide lines in landscape.
     */
    val printEffectWithRatio: Float
        get() = if (isPortrait()) mPanelWidth / width else (mPanelWidth - effectOffset * 2f) / width

    /**
     * 标尺左上角x坐标
     */
    val rulerStartX: Int
        get() = ((x + (width - mPanelWidth) / 2)).toInt()

    /**
     * 标尺左上角y坐标
     */
    val rulerStartY: Int
        get() = ((y + rulerOffsetY).toInt())

    /**
     * The last child is already drawn on top, so nothing is reordered or reported; otherwise
     * bringToFront moves it last and the element's layout params are reported.
     */
    fun bringToFrontAndNotify(elementView: LWElementView) {
        // 最上面的无需做处理
        if (indexOfChild(elementView) == this.childCount - 1) return

        elementView.bringToFront()
        val element = elementView.mElement
        val params = findLayoutParams(element)

        // 通知回调
        params?.let { eventListener?.onElementLayoutChanged(element, it) }
    }

    /**
     * 计算内容区域的高度（最低子View的底部加上元素边距）
     */
    fun measureContentHeight(useSize: Boolean): Int {
        // Bottom of each child is centerY plus half its height; with the lowest at centerY 300 and
        // height 100, and a 1000 px width giving elementMargin 56, the result is 350 + 56 = 406.
        // No children yields the margin alone. With useSize false, empty text elements are
        // skipped.
        var totalBottom = 0

        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // Every child must carry CenterPointLayout.CenterPointLayoutParams, or this cast throws.
            val lp = child.layoutParams as CenterPointLayout.CenterPointLayoutParams
            var childHeight: Float
            if (child is LWElementView) {
                if (!useSize && child is LWTextElementView && (child.mElement as LWTextElement).isEmpty()) {
                    continue
                }
                childHeight = measureElementHeight(child)
            } else {
                // Before layout height is 0, so the measured height is used instead.
                childHeight = child.height.toFloat()
                if (childHeight == 0f) {
                    childHeight = child.measuredHeight.toFloat()
                }
            }

            val childBottom = lp.centerY + childHeight / 2f
            totalBottom = max(totalBottom, childBottom.toInt())
        }

        return elementMargin + totalBottom
    }

    val panelBottom: Float
        get() {
            // Equals panelCenterY plus half the panel height.
            return mPanelHeight + dpToPx(PANEL_MARGIN_DP)
        }

    fun addElement(element: LWElement) {
        // Before layout the call is retried after the next layout pass unless the activity is
        // gone; the context must be an Activity or the cast throws.
        if (width == 0) {
            post {
                if (!(context as Activity).isDestroyed) {
                    addElement(element)
                }
            }
            return
        }

        // An element the factory cannot build is dropped without any callback.
        val view: LWElementView? = ElementViewFactory.createView(context, element, this)
        if (view == null) {
            return
        }

        view.setElementEventListener(object : LWElementView.ElementEventListener {
            // Reports the new layout first, then the general content change.
            override fun onElementChanged(elementView: LWElementView, layoutParams: LWLayoutParams, scaleChanged: Boolean) {
                eventListener?.onElementLayoutChanged(element, layoutParams)
                notifyChanged()
            }

            override fun onTransforming() {
            }

            // The first tap selects; a tap on the already selected view reports a click instead.
            override fun onBodyTap(elementView: LWElementView) {
                if (elementView != selectedView) {
                    selectView(elementView)
                } else {
                    eventListener?.onElementClicked(elementView.mElement)
                }
            }

            // Selection is cleared first, so onSelectionChanged(null) arrives before the view is
            // removed and onElementRemoved fires.
            override fun onTopLeftRelease(elementView: LWElementView) {
                if (elementView == selectedView) {
                    selectView(null)
                }
                this@SytaRelView.removeView(elementView)
                eventListener?.onElementRemoved(elementView.mElement)
            }

            override fun onInteractionEnd() {
                // Reports the end of editing only if this view is still the selected one and still
                // flagged selected.
                if (selectedView == view && view.isSelected) {
                    this@SytaRelView.notifyEditFinished()
                }
            }
        })

        if (view is LWTextElementView) {
            view.eventListener = textEventListener
            // Posted so the cursor is moved to the end after the view has its text; a null text
            // leaves the selection alone.
            post {
                val editText = view.editText
                val textLength = editText.text?.length
                textLength?.let { editText.setSelection(it) } // 设置光标在末尾
            }
        } else if (view is LWStickerElementView) {
            view.eventListener = stickerEventListener
        } else if (view is LWTableElementView) {
            view.tableEventListener = tableEventListener
        }

        // Unlike selectView, this neither reorders nor fires onSelectionChanged; addView puts the
        // new view last, so it is already on top.
        addView(view)

        view.isSelected = true
        selectedView?.isSelected = false
        selectedView = view
    }

    /**
     * Each addElement leaves its own view selected, so the final selectView(null) clears the
     * selection and reports null; an empty list with nothing selected reports nothing.
     */
    fun addElements(elementList: List<LWElement>) {
        if (width == 0) {
            post {
                if (!(context as Activity).isDestroyed) {
                    addElements(elementList)
                }
            }
            return
        }

        for (element in elementList) {
            addElement(element)
        }
        selectView(null)
    }


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The gesture handler may take the gesture at touch-down, so children never see it.
        return mGestureHandler.onTouchDownEvent(event) || super.onInterceptTouchEvent(event)
    }

    /**
     * 尺寸测量方法：**
     * - 自动计算编辑区域高度
     * - 触发尺寸变更回调
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Grows the measured height to top padding plus content height, clamped by resolveSize to
        // the parent's spec; with padding 0 and content 406 px in a 300 px result, the height
        // becomes 406 if the spec allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // 计算内容高度
        val contentHeight = measureContentHeight(true)
        val minContentHeight = this.paddingTop + contentHeight

        if (minContentHeight > this.measuredHeight) {
            setMeasuredDimension(width, resolveSize(minContentHeight, heightMeasureSpec))
        }

        // 通知当前选中View已测量
        val selectedView = mGestureHandler.selectedElement ?: this.selectedView
        selectedView?.let {
            eventListener?.onSelectedViewMeasured(it)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewHeight = h.toFloat()

        // 面板尺寸未初始化时使用默认比例
        if (mPanelWidth == 0f || mPanelHeight == 0f) {
            setContentSize(DEFAULT_WIDTH_RATIO, DEFAULT_HEIGHT_RATIO)
        }

        val currentMinHeight = minimumHeight

        // Keeps the view from shrinking mid-gesture; dispatchTouchEvent resets this on up or
        // cancel.
        if (mGestureHandler.isDragged || mGestureHandler.multiTouch) {
            if (currentMinHeight < h) {
                setMinimumHeight(h)
            }
        }
    }

    /**
     * 触摸事件处理
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false

        // When the handler consumes the event the superclass still receives it, but its result is
        // ignored.
        if (mGestureHandler.onTouchEvent(event)) {
            super.onTouchEvent(event)
            handled = true
        } else {
            handled = super.onTouchEvent(event)
        }

        return handled
    }

    /**
     * 虚线对齐绘制
     */
    fun drawCenterLines(canvas: Canvas) {
        // Nothing is drawn without a gesture-selected element that is dragged or multi-touched.
        val selected = mGestureHandler.selectedElement ?: return

        if (mGestureHandler.isDragged || mGestureHandler.multiTouch) {
            val centerX = width / 2f
            val lp = selected.layoutParams as CenterPointLayout.CenterPointLayoutParams

            // 垂直中线
            if (lp.centerX.toFloat() == centerX) {
                val color = context.getColor(ResourceIds.Color2.alignLine)
                mCenterLinePaint.color = color

                getLocalVisibleRect(visibleRect)

                // Snaps down to a whole dash period so dashes stay in phase while scrolling:
                // spacing 8 px and top 37 give floor(37/16)*16 = 32; the end extends one period
                // past the visible height.
                val startY = (floor(visibleRect.top / (2f * centerLineSpacing))
                        * (2f * centerLineSpacing)).toFloat()
                val endY = visibleRect.height().toFloat() + startY + 2f * centerLineSpacing

                centerPath.reset()
                centerPath.moveTo(centerX, startY)
                centerPath.lineTo(centerX, endY)

                canvas.drawPath(centerPath, mCenterLinePaint)
            }

            // 水平中线
            val centerY = this.panelCenterY
            // The horizontal line compares against the panel centre, not the view centre.
            if (lp.centerY.toFloat() == centerY) {
                val color = context.getColor(ResourceIds.Color2.alignLine)
                mCenterLinePaint.color = color

                getLocalVisibleRect(visibleRect)

                val startX = (floor(visibleRect.left / (2f * centerLineSpacing))
                        * (2f * centerLineSpacing)).toFloat()
                val endX = visibleRect.width().toFloat() + startX + 2f * centerLineSpacing

                centerPath.reset()
                centerPath.moveTo(startX, centerY)
                centerPath.lineTo(endX, centerY)

                canvas.drawPath(centerPath, mCenterLinePaint)
            }
        }
    }

    /**
     * 绘制编辑面板背景和边框
     */
    fun drawPanel(canvas: Canvas) {
        canvas.save()

        // 计算背景区域
        val halfW = mPanelWidth / 2f
        val halfH = mPanelHeight / 2f
        val centerX = this.panelCenterX
        val centerY = this.panelCenterY

        panelRect.set(
            centerX - halfW, centerY - halfH,
            centerX + halfW, centerY + halfH
        )

        // 绘制背景
        canvas.drawRoundRect(panelRect, rulerOffsetY, rulerOffsetY, mPanelPaint)

        // 绘制辅助线（虚线）
        centerPath.reset()
        // Landscape gets vertical lines inset by effectOffset from the left and right edges,
        // portrait gets horizontal lines inset from the top and bottom; the dashed border paint
        // draws only these lines, not an outline.
        if (contentWidth >= contentHeight) {
            // 横向布局：垂直基准线
            centerPath.moveTo(panelRect.left + effectOffset, panelRect.top)
            centerPath.lineTo(panelRect.left + effectOffset, panelRect.bottom)
            centerPath.moveTo(panelRect.right - effectOffset, panelRect.top)
            centerPath.lineTo(panelRect.right - effectOffset, panelRect.bottom)
        } else {
            // 纵向布局：水平基准线
            centerPath.moveTo(panelRect.left, panelRect.top + effectOffset)
            centerPath.lineTo(panelRect.right, panelRect.top + effectOffset)
            centerPath.moveTo(panelRect.left, panelRect.bottom - effectOffset)
            centerPath.lineTo(panelRect.right, panelRect.bottom - effectOffset)
        }

        canvas.drawPath(centerPath, mPanelBorderPaint)
        canvas.restore()
    }


    /**
     * Calls onReset on every element child.
     */
    fun startEditing() {
        editing = true
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is LWElementView) {
                view.onReset()
            }
        }
    }

    /**
     * 寻找最靠上的空文本元素View
     */
    fun findEmptyTextElement(): LWTextElementView? {
        // The strict less-than keeps the first view on a tie; each child's element is cast to
        // LWTextElement.
        var emptyElement: LWTextElementView? = null
        var topInBound = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val lp = view.layoutParams as CenterPointLayout.CenterPointLayoutParams
            if (view is LWTextElementView) {
                val element = view.mElement
                if ((element as LWTextElement).isEmpty()) {
                    val height = measureElementHeight(view)
                    val top = lp.centerY - height / 2f
                    if (top < topInBound) {
                        topInBound = top.toFloat()
                        emptyElement = view
                    }
                }
            }
        }
        return emptyElement
    }

    /**
     * 更新View的宽度信息
     */
    fun updateElementSize(view: LWElementView) {
        // Width becomes a fraction of this view's width and height keeps the content aspect in the
        // same unit: content 300 x 150 in a 1000 px view gives 0.3 and 0.15.
        val wh = view.getContentWH()
        val contentW = wh.first
        val contentH = wh.second
        // A fraction of the note width, this view's width, as LWElementView.getNoteLayoutParam gives.
        view.mElement.width = contentW / width.toFloat()
        view.mElement.height = view.mElement.width!! / (contentW / contentH.toFloat())
    }

    /**
     * 找到元素的布局参数
     */
    fun findLayoutParams(element: LWElement): LWLayoutParams? {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is LWElementView) {
                if (view.mElement == element) {
                    return view.getNoteLayoutParam()
                }
            }
        }
        return null
    }

    /**
     * 测量View的高度
     */
    fun measureElementHeight(view: LWElementView): Float {
        // Falls back to the measured height minus HANDLE_SIZE when the transformed rect is empty.
        view.getTransformedRect(tempRect)
        var height = tempRect.height().toFloat()
        if (height == 0f) {
            height = view.measuredHeight.toFloat() - LWElementView.HANDLE_SIZE
        }
        return height
    }

    /**
     * 根据id查找元素View，可能为null
     */
    fun findElementViewById(id: String): View? {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is LWElementView) {
                // TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(view.mElement.id, id)) {
                    return view
                }
            }
        }
        return null
    }

    /**
     * 根据id查找元素的位置
     */
    fun findElementPosition(id: String): Pair<Int, Int>? {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is LWElementView) {
                if (TextUtils.equals(view.mElement.id, id)) {
                    val lp = view.layoutParams as CenterPointLayout.CenterPointLayoutParams
                    // Centre coordinates in this layout's pixels, taken from its layout params.
                    return Pair<Int, Int>(lp.centerX, lp.centerY)
                }
            }
        }
        return null
    }

    fun notifyChanged() {
        eventListener?.onContentChanged()
    }

    /**
     * Content change, edit finished and measured-view callbacks default to no-ops; the other four
     * must be implemented.
     */
    interface EventListener {
        fun onContentChanged() {}
        fun onEditFinished() {}
        fun onElementClicked(element: LWElement)
        fun onElementLayoutChanged(element: LWElement, layoutParams: LWLayoutParams)
        fun onSelectionChanged(element: LWElement?)
        fun onSelectedViewMeasured(elementView: LWElementView) {}
        fun onElementRemoved(element: LWElement)
    }

    companion object {
        private const val DEFAULT_WIDTH_RATIO = 4
        private const val DEFAULT_HEIGHT_RATIO = 3

        /** 元素布局边距 */
        private const val ELEMENT_MARGIN_RATIO = 14f / 250

        /** 面板边框虚线的实线段长度 */
        private const val DASH_ON_LENGTH_DP = 2f

        /** 编辑面板边距 */
        private const val PANEL_MARGIN_DP = 16f

        /** 面板圆角半径及标尺y偏移 */
        private const val RULER_OFFSET_DP = 12f

        /** 对齐线虚线段长度 */
        private const val CENTER_DASH_DP = 4F
    }

}
