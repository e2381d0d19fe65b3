/*
 * An editable grid view for one LWTableElement, with one EditText cell per table cell, laid out by
 * a GridLayoutManager whose span count is the column count. computeCellSizes splits the view's
 * inner size into integer row heights and column widths; row heights size the cells when they are
 * bound, and column widths place the drawn column lines. onDrawForeground strokes the outer border
 * and the inner grid lines over the cells. Edits are reported through the text-changed listener as
 * a flat cell position and the new text, and the view does not write them back into the element
 * itself.
 */
package com.landarix.lw.view.widge

import app.ui.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.Editable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landarix.lw.model.entity.element.LWTableElement
import com.landarix.yxslib.util.KeyboardUtils
import com.landarix.yxslib.util.SystemBarUtils
import app.frame.FrameStyleHelper
import kotlin.math.abs
import kotlin.math.roundToInt
import res.R
import app.text.SimpleTextWatcher

@SuppressLint("ViewConstructor")
class LWTableRecyclerView(context: Context, private val mTableElement: LWTableElement) : RecyclerView(context) {

    /**
     * Strokes the outer rectangle. Half its stroke width becomes the view padding.
     */
    private val borderPaint: Paint
    private val linePaint: Paint
    private val gridPath: Path
    /**
     * Filled by computeCellSizes. Binding a cell dereferences it, so sizes must be computed before
     * the first bind.
     */
    private var rowHeights: IntArray? = null
    private var columnWidths: IntArray? = null
    /**
     * Receives the row-major cell position and the new text.
     */
    private var textChangedListener: ((Int, String) -> Unit)? = null
    private val cellAdapter: CellAdapter

    init {
        borderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = mTableElement.borderColor
            FrameStyleHelper.applyFrameStyle(mTableElement.borderStyle, this)
        }
        linePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = mTableElement.lineColor
            FrameStyleHelper.applyFrameStyle(mTableElement.lineStyle, this)
        }
        gridPath = Path()

        cellAdapter = CellAdapter()

        setBackgroundColor(Color.WHITE)
        // The border stroke is centred on the rectangle edge, so half its width of padding keeps
        // the outer half of the stroke inside the view.
        val padding = (borderPaint.strokeWidth / 2).toInt().coerceAtLeast(0)
        setPadding(padding, padding, padding, padding)
        layoutManager = GridLayoutManager(context, mTableElement.colCount)
        adapter = cellAdapter
        // With no animator, the range change in refreshAllCells rebinds cells in place without
        // change animations.
        itemAnimator = null
    }

    var textSize: Float
        get() = cellAdapter.getTextSize()
        set(textSize) {
            cellAdapter.setTextSize(textSize)
        }

    /**
     * Reapplies every style value from the element after it has changed. computeCellSizes skips
     * its partial refresh because the full data-set notification below rebinds every cell anyway.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshTable() {
        (layoutManager as? GridLayoutManager)?.spanCount = mTableElement.colCount
        borderPaint.color = mTableElement.borderColor
        FrameStyleHelper.applyFrameStyle(mTableElement.borderStyle, borderPaint)
        linePaint.color = mTableElement.lineColor
        FrameStyleHelper.applyFrameStyle(mTableElement.lineStyle, linePaint)
        val padding = (borderPaint.strokeWidth / 2).toInt().coerceAtLeast(0)
        setPadding(padding, padding, padding, padding)
        computeCellSizes(false)
        cellAdapter.notifyDataSetChanged()
    }

    /**
     * Splits the view size minus two paddings evenly and carries the rounding drift forward. Once
     * the drift passes one pixel, its integer part is folded into the current cell, and the
     * fractional part keeps accumulating. For example, 100 px over 6 columns is 16.667 each: the
     * first three round to 17, bringing the drift to -1.0. The fourth brings it to -1.333, so that
     * column becomes 16 and the drift resets to -0.333. When refreshCells is true, bound cells are
     * rebound with the new heights.
     */
    fun computeCellSizes(refreshCells: Boolean) {
        var i: Int
        val colCount = mTableElement.colCount ?: return
        var remainderWidth = 0f
        var width = (this.width - paddingTop - paddingBottom).toFloat() / colCount
        columnWidths = IntArray(colCount)
        i = 0
        while (i < colCount) {
            columnWidths!![i] = width.roundToInt()
            remainderWidth += width - columnWidths!![i]
            // Drift of exactly one pixel is not corrected yet and carries on to the next cell.
            if (abs(remainderWidth) > 1f) {
                columnWidths!![i] = columnWidths!![i] + remainderWidth.toInt()
                // Kotlin's % keeps the sign, so negative drift stays negative.
                remainderWidth %= 1f
            }
            i++
        }

        val rowCount = mTableElement.rowCount
        var remainderHeight = 0f
        var height = (this.height - paddingLeft - paddingRight).toFloat() / rowCount
        rowHeights = IntArray(rowCount)
        i = 0
        while (i < rowCount) {
            rowHeights!![i] = height.roundToInt()
            remainderHeight += height - rowHeights!![i]
            if (abs(remainderHeight) > 1f) {
                rowHeights!![i] = rowHeights!![i] + remainderHeight.toInt()
                remainderHeight %= 1f
            }
            i++
        }

        if (refreshCells) {
            cellAdapter.refreshAllCells()
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        if (mTableElement == null) return

        // After this translation, drawing coordinates start at the inner corner inside the
        // padding.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        val tableWidth = width - paddingTop - paddingBottom
        val tableHeight = height - paddingLeft - paddingRight
        canvas.drawRect(0f, 0f, tableWidth.toFloat(), tableHeight.toFloat(), borderPaint)

        gridPath.reset()

        // 列分割线
        var x = 0
        columnWidths?.let {
            // Only the interior lines are drawn, one fewer than the columns, each at the running
            // sum of the widths before it. The border covers the outer edges.
            for (i in 0 until it.size - 1) {
                x += it[i]
                gridPath.moveTo(x.toFloat(), 0f)
                gridPath.lineTo(x.toFloat(), tableHeight.toFloat())
            }
        }

        // 行分割线
        var y = 0
        // Row lines use the same cumulative placement as the column lines, running across the full
        // inner width.
        rowHeights?.let {
            for (i in 0 until it.size - 1) {
                y += it[i]
                gridPath.moveTo(0f, y.toFloat())
                gridPath.lineTo(tableWidth.toFloat(), y.toFloat())
            }
        }

        canvas.drawPath(gridPath, linePaint)
    }

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Cell sizes depend on the view size, so every size change recomputes them and rebinds the
        // cells.
        computeCellSizes(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        super.onTouchEvent(ev)
        // The RecyclerView still processes the event, but it is reported as unconsumed, so a
        // parent can handle it too. After an unconsumed ACTION_DOWN, the rest of that gesture is
        // not delivered to this view.
        return false
    }

    fun setAntiAlias(antiAlias: Boolean) {
        borderPaint.isAntiAlias = antiAlias
        linePaint.isAntiAlias = antiAlias
        // Only currently attached children are changed. Cells created later by the adapter keep
        // their default paint setting.
        for (i in 0 until this.childCount) {
            (getChildAt(i) as? EditText)?.paint?.isAntiAlias = antiAlias
        }
    }

    fun setOnTextChangedListener(listener: ((Int, String) -> Unit)?) {
        textChangedListener = listener
    }

    inner class CellAdapter : RecyclerView.Adapter<ItemViewHolder>() {

        private var textSize = 0f
        /**
         * Marks a partial rebind. Nothing shown changes it from 0.
         */
        var payloadTag = 0
            private set

        fun setTextSize(textSize: Float) {
            this.textSize = textSize
            refreshAllCells()
        }

        fun getTextSize(): Float {
            return textSize
        }

        /**
         * Sends the payload so cells update only their size, keeping the text being edited.
         */
        fun refreshAllCells() {
            notifyItemRangeChanged(0, itemCount, payloadTag)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val context = parent.context
            val editText = EditText(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@CellAdapter.textSize)
                val paddingH = SystemBarUtils.dpToPx(4f)
                val paddingV = SystemBarUtils.dpToPx(2f)
                setPadding(paddingH, paddingV, paddingH, paddingV)
                // Each cell gets a focus listener that shows the keyboard and the highlight
                // colour.
                setOnFocusChangeListener { view, hasFocus -> onFocusChange(this, context, view, hasFocus) }
            }
            return ItemViewHolder(editText, 0).apply {
                // The watcher holds the holder, so it reads the holder's current adapter position
                // after recycling.
                editText.addTextChangedListener(CellTextWatcher(this, this@LWTableRecyclerView))
            }
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val editText = holder.itemView as EditText
            // Positions are row-major. For example, with 3 columns, position 7 is row 2, column 1.
            val row = position / mTableElement.colCount
            val col = position % mTableElement.colCount
            // setText triggers the watcher, but the watcher sees the stored text unchanged and
            // does not notify.
            editText.setText(mTableElement.cellList[row][col])
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val layoutParams = editText.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            // Only the height is set here. The cell width comes from the equal grid spans, not
            // from columnWidths.
            layoutParams.height = rowHeights!![position / mTableElement.colCount]
            editText.layoutParams = layoutParams
            // The isSelected read here is the table view's own selected state, copied into each
            // cell.
            editText.isSelected = isSelected
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any>) {
            // A refreshAllCells payload updates only text size and row height. Any other payload
            // falls back to the super implementation, which calls the full bind.
            if (!payloads.isEmpty() && payloads[0] == payloadTag) {
                val editText = holder.itemView as EditText
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                val layoutParams = editText.layoutParams
                    ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                layoutParams.height = rowHeights!![position / mTableElement.colCount]
                editText.layoutParams = layoutParams
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun getItemCount(): Int {
            return mTableElement?.let { it.colCount * it.rowCount } ?: 0
        }

        private inner class CellTextWatcher internal constructor(
            private val holder: ItemViewHolder,
            private val table: LWTableRecyclerView
        ) : SimpleTextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // NO_POSITION occurs while the holder is not bound to an item, such as during
                // removal, so there is no cell to report.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val cellList = table.mTableElement.cellList
                val row = position / table.mTableElement.colCount
                val col = position % table.mTableElement.colCount
                val oldCellText = cellList[row][col]
                val newCellText = s?.toString() ?: ""
                // Only real differences from the element's stored text are reported. Rebinding the
                // stored text itself stays silent.
                if (oldCellText != newCellText) {
                    table.textChangedListener?.invoke(position, newCellText)
                }
            }
        }
    }

    companion object {

        private fun onFocusChange(editText: EditText, context: Context, view: View, hasFocus: Boolean) {
            applyFocusStyle(editText, context, view, hasFocus)
        }

        /**
         * Gaining focus opens the keyboard and tints the cell. Losing focus clears the tint to
         * transparent.
         */
        private fun applyFocusStyle(editText: EditText, context: Context, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                KeyboardUtils.showKeyboard(editText)
                editText.setBackgroundColor(context.getColor(R.color.table_cell_focused))
            } else {
                editText.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
