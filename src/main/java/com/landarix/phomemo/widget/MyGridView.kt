/*
 * Shows a fixed grid of text cells, col by row, stretched to fill the view, with border lines
 * drawn around and between cells. initMyGridView or setColRow sizes the ItemData list, and the
 * inner FitGridAdapter binds each cell from it by position. The adapter reaches the grid only
 * through updateAdapter, which runs from onSizeChanged, update or setDimension once the cell size
 * is worked out from the view size divided by columns and rows. A cell's selection shows as its
 * view's enabled state, and clearSelected resets both the data flags and the views remembered
 * during binding. dispatchDraw then strokes each child's edges, outer style on the grid boundary
 * and inner style between cells.
 */
package com.landarix.phomemo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView
import com.landarix.phomemo.R

class MyGridView : GridView {
    private var fitGridAdapter: FitGridAdapter? = null

    /**
     * Column count cached by the setNumColumns override; while it is 0, remeasure divides by 1
     * instead.
     */
    private var column = 0
    /**
     * GridView has no row count, so it is kept here and passed to the adapter, whose getCount then
     * becomes column * numRows.
     */
    private var numRows = 0

    /**
     * Cell size in pixels, computed by remeasure or setDimension and written into each cell's
     * layout params through the adapter.
     */
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0

    data class ItemData(
        var text: String,
        var selected: Boolean = false
    )

    /**
     * Last bound view whose item was selected; clearSelected disables it but keeps the reference.
     */
    var seleView:View? = null
    /**
     * Cells in row-major order, read by position in onBindView, so it must hold at least column *
     * numRows items once the adapter is attached.
     */
    var dataSource: MutableList<ItemData> = mutableListOf()
        private set

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Every action except ACTION_UP asks the parent not to intercept, so a scrolling parent does
     * not take the gesture from the grid; ACTION_UP releases the request.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false)
        } else {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Joins all cell texts with commas, keeping empty cells: A, empty, B gives "A,,B".
     */
    fun getDataString(): String {
        if (dataSource.isEmpty()) {
            return ""
        }

        var text:String = ""
        dataSource.forEach { item ->
            text += item.text
            text += ","
        }
        // Drops the one trailing comma; the early return for an empty list keeps length - 1 from
        // going negative.
        text = text.substring(0, text.length - 1)
        return text
    }

    /**
     * Selection is cleared in the data and also in the views directly, because the data change
     * would only show on the next bind.
     */
    fun clearSelected() {
        dataSource.forEach{item ->
            item.selected = false
        }

        seleView?.setEnabled(false)
        firstView.forEach{item ->
            item.setEnabled(false)
        }
        // Emptied so later binds of position 0 start a fresh list.
        firstView.clear()
    }

    /**
     * Resizes dataSource to col * row: 6 items with col 2, row 4 gain two empty items, while 6
     * items with col 2, row 2 keep the first four. The adapter is not touched; update or a size
     * change applies the new counts.
     */
    fun setColRow(col: Int, row: Int) {
        val textSizeDefect = col * row - dataSource.size
        if (textSizeDefect > 0) {
            for (index in 1..textSizeDefect) {
                dataSource.add(ItemData(""))
            }
        } else {
            // The first col * row items of the previous list become the new dataSource through
            // subList.
            dataSource = dataSource.subList(0, col * row)
        }
        setNumColumns(col)
        numRows = row
    }

    /**
     * With col 2, row 2: null, empty or three texts give four empty cells, while five texts are
     * all kept but the adapter count of four shows only the first four.
     */
    fun initMyGridView(col: Int, row: Int, texts: List<String>? = null){
        dataSource.clear()

        if (texts.isNullOrEmpty() || texts.size < col * row) {
            for (index in 1..col * row) {
                dataSource.add(ItemData(""))
            }
        } else {
            texts.forEach { text ->
                dataSource.add(ItemData(text))
            }
        }
        setNumColumns(col)
        numRows = row

        // adapter stays null until updateAdapter assigns it, so the hint flag and a new adapter
        // are set up only on calls made before that; later calls reuse the attached adapter, which
        // reads dataSource afresh on each bind.
        if(adapter == null) {
            // The hint is only shown while every cell is still empty
            var allEmpty = true
            dataSource.forEach {
                if (!TextUtils.isEmpty(it.text)) {
                    allEmpty = false
                }
            }
            isShowHint = allEmpty

            // Only stored here; the grid gets it through updateAdapter.
            setFitGridAdapter(object : FitGridAdapter(context, R.layout.gridview_item) {
                override fun onBindView(position: Int, view: View) {
                    val textView: TextView = view.findViewById(R.id.text_view)

                    textView.text = dataSource[position].text
                    // The selected flag is shown through the view's enabled state.
                    view.isEnabled = dataSource[position].selected
                    if(dataSource[position].selected) {
                        seleView = view
                    }
                    // Each bind of position 0 appends its view, so firstView can hold several
                    // entries until clearSelected empties it.
                    if (position == 0) {
                        firstView.add(view)
                        if (isShowHint) {
                            val spannable = SpannableString(resources.getString(R.string.Key_Click))
                            // With dip set to true the hint text is sized at 10 dp over the whole
                            // string.
                            spannable.setSpan(
                                AbsoluteSizeSpan(10, true),
                                0,
                                spannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            val spannedString = SpannedString(spannable)
                            textView.hint = spannedString
                        } else {
                            textView.hint = ""
                        }
                    }

                    Log.i("FitGridAdapter", "$position ${dataSource[position].text}")
                }
            })
        }
    }

    private val mPaint = Paint()
    private val mPath = Path()

    /**
     * Stroke widths in pixels; the same values also shift each line inward from the cell edge in
     * dispatchDraw.
     */
    var outLineWidth: Float = 3f
    var innerLineWidth: Float = 3f

    var outLineColor: Int = Color.BLACK
    var innerLineColor: Int = Color.BLACK

    /**
     * Optional dash intervals for DashPathEffect with phase 0; null keeps the lines solid.
     */
    var outLineEffectArgs: FloatArray? = null
    var innerLineEffectArgs: FloatArray? = null
    var isShowHint = true
    var firstView = mutableListOf<View>()

    /**
     * Lines are drawn after the children so they sit on top. Only attached children are visited,
     * and the column count is the view width over the first child's width, e.g. 300 / 100 gives 3.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val item: View = getChildAt(0) ?: return
        val itemCount = getChildCount()
        val mColumnCount = width / item.width

        for (index in 0 until itemCount) {
            val child: View = getChildAt(index)

            // The effect is cleared before each edge so a dash from one style does not carry into
            // an edge of the other style when that one has no dash.
            mPaint.pathEffect = null

            //绘制上边线
            if (index < mColumnCount) {
                mPaint.strokeWidth = outLineWidth
                mPaint.color = outLineColor
                outLineEffectArgs?.let {
                    mPaint.pathEffect = DashPathEffect(it, 0f)
                }

                drawLine(
                    child.left.toFloat() + outLineWidth, child.top.toFloat() + outLineWidth,
                    child.right.toFloat() + outLineWidth, child.top.toFloat() + outLineWidth,
                    canvas, mPaint
                )
            }

            mPaint.pathEffect = null

            //绘制左边线
            if (index % mColumnCount == 0) {
                mPaint.strokeWidth = outLineWidth
                mPaint.color = outLineColor
                outLineEffectArgs?.let {
                    mPaint.pathEffect = DashPathEffect(it, 0f)
                }

                drawLine(
                    child.left.toFloat() + outLineWidth, child.top.toFloat() + outLineWidth,
                    child.left.toFloat() + outLineWidth, child.bottom.toFloat() + outLineWidth,
                    canvas, mPaint
                )
            }

            mPaint.pathEffect = null

            //绘制下边线,注意最后一行的判断
            if (index / mColumnCount == (itemCount / mColumnCount) - 1) {
                mPaint.strokeWidth = outLineWidth
                mPaint.color = outLineColor
                outLineEffectArgs?.let {
                    mPaint.pathEffect = DashPathEffect(it, 0f)
                }

                drawLine(
                    child.left.toFloat() - outLineWidth, child.bottom.toFloat()  - outLineWidth,
                    child.right.toFloat() - outLineWidth, child.bottom.toFloat()  - outLineWidth,
                    canvas, mPaint
                )

            } else {
                mPaint.strokeWidth = innerLineWidth
                mPaint.color = innerLineColor
                innerLineEffectArgs?.let {
                    mPaint.pathEffect = DashPathEffect(it, 0f)
                }

                drawLine(
                    child.left.toFloat() - innerLineWidth, child.bottom.toFloat() - innerLineWidth,
                    child.right.toFloat() - innerLineWidth, child.bottom.toFloat() - innerLineWidth,
                    canvas, mPaint
                )
            }

            mPaint.pathEffect = null

            //绘制右边线
            if (index % mColumnCount == mColumnCount - 1) {
                mPaint.strokeWidth = outLineWidth
                mPaint.color = outLineColor
                outLineEffectArgs?.let {
                    mPaint.pathEffect = DashPathEffect(it, 0f)
                }

                drawLine(
                    child.right.toFloat() - outLineWidth, child.top.toFloat() - outLineWidth,
                    child.right.toFloat() - outLineWidth, child.bottom.toFloat() - outLineWidth,
                    canvas, mPaint
                )

            } else {
                mPaint.strokeWidth = innerLineWidth
                mPaint.color = innerLineColor
                innerLineEffectArgs?.let {
                    mPaint.pathEffect = DashPathEffect(it, 0f)
                }

                drawLine(
                    child.right.toFloat() - innerLineWidth, child.top.toFloat() - innerLineWidth,
                    child.right.toFloat() - innerLineWidth, child.bottom.toFloat() - innerLineWidth,
                    canvas, mPaint
                )
            }
        }
    }

    /**
     * 绘制直线
     */
    private fun drawLine(
        startX: Float,
        startY: Float,
        stopX: Float,
        stopY: Float,
        canvas: Canvas,
        paint: Paint
    ) {
        // One shared Path is reset and reused for each segment, so drawing allocates no path;
        // drawPath applies the paint's dash effect to it.
        mPath.reset()
        mPath.moveTo(startX, startY)
        mPath.lineTo(stopX, stopY)
        canvas.drawPath(mPath, paint)
    }

    /**
     * Runs from every constructor after the property initializers; STRETCH_COLUMN_WIDTH widens
     * columns to fill the row.
     */
    private fun init() {
        mPaint.color = Color.BLACK
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true

        this.stretchMode = GridView.STRETCH_COLUMN_WIDTH
        setNumColumns(column)
    }

    /**
     * A new size recomputes the cell size and re-attaches the adapter so the cells are laid out
     * again at that size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        remeasure(w, h)
        updateAdapter()
    }

    /**
     * The measured size is forced to the spec sizes, so the grid fills what the parent offers
     * instead of wrapping its cells.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)

        remeasure(w, h)
        setMeasuredDimension(w, h)
    }

    /**
     * Integer division floors: 301 px over 3 columns gives 100 px cells and the extra pixel stays
     * unused.
     */
    private fun remeasure(w: Int, h: Int) {
        this@MyGridView.itemWidth = w / if (column == 0) 1 else column
        this@MyGridView.itemHeight = h / if (numRows==0) 1 else numRows
    }

    /**
     * Does nothing until an adapter exists. Assigning the adapter on each call makes GridView
     * rebuild its cells with the new counts and sizes.
     */
    private fun updateAdapter() {
        val fitGridAdapter = this@MyGridView.fitGridAdapter ?: return
        fitGridAdapter.setNumRows(numRows)
        fitGridAdapter.setNumColumns(column)
        fitGridAdapter.setColumnHeight(itemHeight)
        fitGridAdapter.setColumnWidth(itemWidth)

        this@MyGridView.adapter = fitGridAdapter
    }

    /**
     * Applies changed rows, columns or data using the last measured size, for when the view size
     * itself has not changed.
     */
    fun update() {
        remeasure(measuredWidth, measuredHeight)
        updateAdapter()
    }

    /**
     * Uses an explicit display size instead of the measured one; column and numRows must be
     * nonzero since Int division by zero throws. 300 by 200 over 3 columns and 2 rows gives 100 by
     * 100 cells.
     */
    fun setDimension(
        displayWidth: Float,
        displayHeight: Float
    ) {
        itemWidth = displayWidth.toInt() / column
        itemHeight = displayHeight.toInt() / numRows
        updateAdapter()
    }

    override fun getNumColumns(): Int {
        return column
    }

    fun getNumRows(): Int {
        return numRows
    }

    override fun setNumColumns(column: Int) {
        this.column = column
        super.setNumColumns(column)
    }

    /**
     * Stores the count only; the adapter sees it on the next updateAdapter.
     */
    fun setNumRows(row: Int) {
        numRows = row
    }

    fun setFitGridAdapter(fitGridAdapter: FitGridAdapter) {
        this.fitGridAdapter = fitGridAdapter
    }

    /**
     * Sizes and binds cell views for the grid; subclasses fill each view in onBindView.
     */
    abstract class FitGridAdapter : BaseAdapter {
        private var context: Context? = null
        private var itemId: Int = 0
        private var columnWidth: Int = 0
        private var columnHeight: Int = 0
        /**
         * Fixed item count; 0 makes getCount fall back to col * row.
         */
        private var size: Int = 0
        private var row: Int = 0
        private var col: Int = 0

        constructor(context: Context) {
            this.context = context
        }

        constructor(context: Context, itemId: Int) {
            this.context = context
            this.itemId = itemId
        }

        constructor(context: Context, itemId: Int, size: Int) {
            this.context = context
            this.itemId = itemId
            this.size = size
        }

        constructor(context: Context, itemId: Int, row: Int, col: Int) {
            this.context = context
            this.itemId = itemId
            this.row = row
            this.col = col
            this.size = row * col
        }
        fun setNumColumns(col: Int) {
            this.col = col
        }

        fun setNumRows(row: Int) {
            this.row = row
        }

        override fun getCount(): Int {
            // With size 0, 3 columns and 2 rows the grid shows 6 cells.
            if (size == 0) return col * row
            return size
        }

        /**
         * Items are not exposed here; subclasses read their own data by position in onBindView.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0L
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // Views are inflated only when no convertView is passed in; every view is then sized
            // and bound here.
            if (view == null) {
                val layoutInflater =
                    context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = layoutInflater.inflate(itemId, parent, false)
            }
            // The current cell size is written to the layout params each time.
            val layoutParams = AbsListView.LayoutParams(columnWidth, columnHeight)
            view!!.layoutParams = layoutParams

            onBindView(position, view)

            return view
        }

        fun setColumnWidth(width: Int) {
            columnWidth = width
        }

        fun setColumnHeight(height: Int) {
            columnHeight = height
        }

        /**
         * Called for every view returned, new or recycled, so it has to set each property it
         * shows.
         */
        abstract fun onBindView(position: Int, view: View)
    }

}
