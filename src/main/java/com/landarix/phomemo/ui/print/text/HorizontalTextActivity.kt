/*
 * Splits a text into fixed-size pages, shows each page in its own editable row sized to a 48 mm
 * strip of the chosen paper width, and renders all pages into one rotated bitmap for the inherited
 * preview. The page size in characters comes from calcTextCount, and every change of paper width
 * or text size re-joins the pages and re-splits them through cutPice. Edits in any row run through
 * the shared watcher, which re-splits from the focused page so overflow spills into later pages.
 * The dataSource list is the single source of page text; the adapter, the print button, getPreview
 * and backToActivity all read it, and cutPice needs the target index to already exist in it.
 */
package com.landarix.phomemo.ui.print.text

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.DimenUtil
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.SaveViewUtil
import com.landarix.phomemo.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HorizontalTextActivity: ImagePreviewActivity() {
    /**
     * Scratch buffer: each rebuild clears it and fills it with all pages joined, then passes its
     * contents to cutPice.
     */
    private var targetString = StringBuffer()
    /** 原始字符*/
    private var string = ""
    /** 当前排版类型每一页字的个数*/
    private var currentTextCount = 0
    /** 字体大小*/
    var currentTextSize = 20f
    /**
     * Paper width in millimetres as passed to DimenUtil.getMM; starts at A4, and each paper button
     * replaces it.
     */
    var currentPaperWidth =
        A4_WIDTH
    /** 当前修改的页面*/
    var currentPosition = 0

    /** 当前选中的edittext*/
    var currentEditText: EditText? = null
    /**
     * EditTexts tracked by page index (their tag), used only by getPreview to hide cursors;
     * cleared before every list rebuild because getView inflates fresh rows.
     */
    var editTexts: MutableList<EditText> = mutableListOf()

    /** 每一页的字符*/
    var dataSource = ArrayList<String>()
    /**
     * Assigned in onCreate before any cutPice or notify call; the watcher also refreshes it when
     * an edit overflows a page.
     */
    private lateinit var adapter: TextAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_horizontal_text)
        findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Horizontal)

        // Seeds one empty page so that cutPice, which writes dataSource[position] by index, has
        // index 0 to write to.
        dataSource.clear()
        dataSource.add("")
        adapter = TextAdapter()
        val listView = findViewById<ListView>(R.id.list_view)
        listView.adapter = adapter
        intent?.let {
            val text = it.getStringExtra(TEXT_SOURCE)

            if (!TextUtils.isEmpty(text)){
                string = text!!
                targetString = StringBuffer(text)
                currentTextCount = calcTextCount(currentTextSize, currentPaperWidth)
                cutPice(targetString.toString(), 0)
                editTexts.clear()
                adapter.notifyDataSetChanged()
            }
        }
        // Computed again whether or not text arrived, so later edits in an empty start also split
        // with the current size and width.
        currentTextCount = calcTextCount(currentTextSize, currentPaperWidth)
        val tvTextSettingCb = findViewById<CheckBox>(R.id.cd_text_size_setting)
        val paperSettingCb = findViewById<CheckBox>(R.id.cb_paper_width)

        tvTextSettingCb.setOnCheckedChangeListener { _, isChecked ->
            findViewById<View>(R.id.view_text_size_choose).visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        paperSettingCb.setOnCheckedChangeListener { _, isChecked ->
            findViewById<View>(R.id.view_paper_size_choose).visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        findViewById<TextView>(R.id.btn_vertical).setOnClickListener { backToActivity() }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { backToActivity() }
        findViewById<ImageView>(R.id.iv_right).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.title_bar_icon_print)
            setOnClickListener {
                if (isClickFast()){
                    return@setOnClickListener
                }
                if (dataSource.isEmpty()){
                    ToastUtil.toast(this@HorizontalTextActivity.resources.getString(R.string.Key_Empty))
                    return@setOnClickListener
                }

                // Pages are joined so that a list made only of empty pages is reported as empty
                // instead of previewed.
                val sb = StringBuffer()
                for (str in dataSource) {
                    sb.append(str)
                }

                if (TextUtils.isEmpty(sb.toString())) {
                    ToastUtil.toast(this@HorizontalTextActivity.resources.getString(R.string.Key_Empty))
                } else {
                    preview(true, false)
                }
            }
        }
        // Rebuild pattern shared by all paper and size buttons: join the current pages first so
        // user edits survive, reset to one empty page, re-split with the new per-page count,
        // collapse the paper chooser and re-inflate all rows.
        findViewById<TextView>(R.id.a4).setOnClickListener {
            currentTextCount = calcTextCount(currentTextSize, A4_WIDTH)
            currentPaperWidth = A4_WIDTH
            targetString.setLength(0)
            for (str in dataSource) {
                targetString.append(str)
            }
            dataSource.clear()
            dataSource.add("")
            cutPice(targetString.toString(), 0)
            val paperSettingCb = findViewById<CheckBox>(R.id.cb_paper_width)
            paperSettingCb.isChecked = false
            editTexts.clear()
            adapter.notifyDataSetChanged()
        }

        // Same rebuild as A4, with the A5 width.
        findViewById<TextView>(R.id.a5).setOnClickListener {
            currentTextCount = calcTextCount(currentTextSize, A5_WIDTH)
            currentPaperWidth = A5_WIDTH
            targetString.setLength(0)
            for (str in dataSource) {
                targetString.append(str)
            }
            dataSource.clear()
            dataSource.add("")
            cutPice(targetString.toString(), 0)
            val paperSettingCb = findViewById<CheckBox>(R.id.cb_paper_width)
            paperSettingCb.isChecked = false
            editTexts.clear()
            adapter.notifyDataSetChanged()
        }

        // Same rebuild, with the KAI_16 width.
        findViewById<TextView>(R.id.kai16).setOnClickListener {
            currentTextCount = calcTextCount(currentTextSize, KAI_16_WIDTH)
            currentPaperWidth = KAI_16_WIDTH
            targetString.setLength(0)
            for (str in dataSource) {
                targetString.append(str)
            }
            dataSource.clear()
            dataSource.add("")
            cutPice(targetString.toString(), 0)
            val paperSettingCb = findViewById<CheckBox>(R.id.cb_paper_width)
            paperSettingCb.isChecked = false
            editTexts.clear()
            adapter.notifyDataSetChanged()
        }

        // Same rebuild, with the KAI_32 width.
        findViewById<TextView>(R.id.kai32).setOnClickListener {
            currentTextCount = calcTextCount(currentTextSize, KAI_32_WIDTH)
            currentPaperWidth = KAI_32_WIDTH
            targetString.setLength(0)
            for (str in dataSource) {
                targetString.append(str)
            }
            dataSource.clear()
            dataSource.add("")
            cutPice(targetString.toString(), 0)
            val paperSettingCb = findViewById<CheckBox>(R.id.cb_paper_width)
            paperSettingCb.isChecked = false
            editTexts.clear()
            adapter.notifyDataSetChanged()
        }


        findViewById<ImageButton>(R.id.large).setOnClickListener {
            // Upper bound is the 48 mm strip height converted from px to sp; each tap adds 4, so
            // 20 becomes 24, and any result above the bound is clamped to it.
            val max = ConvertUtils.px2sp(DimenUtil.getMM(this, 48).toInt().toFloat()).toFloat() // 最大尺寸
            currentTextSize += 4
            if (currentTextSize > max) {
                currentTextSize = max
            }
            currentTextCount = calcTextCount(currentTextSize, currentPaperWidth)
            targetString.setLength(0)
            for (str in dataSource) {
                targetString.append(str)
            }
            dataSource.clear()
            dataSource.add("")
            cutPice(targetString.toString(), 0)
            val paperSettingCb = findViewById<CheckBox>(R.id.cb_paper_width)
            paperSettingCb.isChecked = false
            editTexts.clear()
            adapter.notifyDataSetChanged()
        }

        findViewById<ImageButton>(R.id.small).setOnClickListener {
            // Each tap subtracts 4 with a floor of 16, so 20 becomes 16 and a further tap stays at
            // 16.
            currentTextSize -= 4
            if (currentTextSize < 16) {
                currentTextSize = 16f
            }
            currentTextCount = calcTextCount(currentTextSize, currentPaperWidth)
            targetString.setLength(0)
            for (str in dataSource) {
                targetString.append(str)
            }
            dataSource.clear()
            dataSource.add("")
            cutPice(targetString.toString(), 0)
            val paperSettingCb = findViewById<CheckBox>(R.id.cb_paper_width)
            paperSettingCb.isChecked = false
            editTexts.clear()
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Returns the joined pages as TEXT_SOURCE with RESULT_OK only when the caller asked for a
     * result through newIntent; in every case the activity finishes.
     */
    private fun backToActivity() {
        intent?.let {
            val isSetResult = it.getBooleanExtra(TEXT_SET_RESULT, false)
            if (isSetResult) {
                targetString.setLength(0)
                for (str in dataSource) {
                    targetString.append(str)
                }
                val edit = Intent()
                edit.putExtra(TEXT_SOURCE,
                    if (targetString.isNotEmpty()) targetString.toString() else "")
                setResult(RESULT_OK, edit)
            }
        }

        finish()
    }

    /**
     * 计算每一页可以显示多少字
     */
    private  fun calcTextCount(textSize: Float, pageSize: Int): Int {
        // Usable area is the strip height (48 mm minus 12 dp) times the line width (96% of the
        // paper width minus 8 dp); dividing by 1.3 and by one glyph cell (width of a sample
        // character times the font's bottom-to-top height) gives the count, e.g. an area of 100000
        // px² with a 40×50 cell gives 100000/1.3/2000 ≈ 38.
        val filterTaskHeight = DimenUtil.getMM(this, 48).toInt() - ConvertUtils.dp2px(12f)
        val taskContentHeight = (DimenUtil.getMM(this, pageSize)*0.96).toInt() - ConvertUtils.dp2px(8f)
        val mEditRect = Rect()
        val textPaint = Paint()
        textPaint.textSize = ConvertUtils.dp2px(textSize).toFloat()
        textPaint.getTextBounds("亮", 0, 1, mEditRect)
        val fontMetrics = textPaint.fontMetrics
        return (filterTaskHeight *taskContentHeight/1.3/(mEditRect.width()*(fontMetrics.bottom-fontMetrics.top))).toInt()
    }

     /**
      * Lays out the hidden drawer TextView with the same size, text size and line spacing as the
      * rows, then snapshots each page through it and places the snapshots side by side.
      */
     override fun getPreview(printWidth: Int) {
         launchOnUI {
             for (editText in editTexts) {
                 editText.setCursorVisible(false)
             }
             ProgressUtils.show(this@HorizontalTextActivity)
             // 配置 draw
            val drawer = findViewById<TextView>(R.id.drawer)
            val params = drawer.layoutParams
            params.height =
                DimenUtil.getMM(this@HorizontalTextActivity, 48).toInt()
            params.width =
                (DimenUtil.getMM(this@HorizontalTextActivity, currentPaperWidth)*0.96).toInt()
            drawer.layoutParams = params
            drawer.textSize = currentTextSize
            drawer.setLineSpacing(0f, 1.2f)
            // Posting waits until the new layout params have been applied, so the drawer's width
            // and height read below are the measured ones.
            drawer.post {
                launchOnIO {
                    val drawer = findViewById<TextView>(R.id.drawer)
                    // Scale factor that maps the drawer height onto the print width, e.g.
                    // mPrintWidth 384 over height 300 gives 1.28.
                    val price = mPrintWidth.toFloat() / drawer.height
                    // Total strip width in drawer pixels (pages plus 100 px gaps) times the scale,
                    // e.g. 3 pages of width 1200: (3600 + 200) × 1.28 = 4864.
                    val width =
                        (drawer.width.toFloat() * this@HorizontalTextActivity.dataSource.size + (this@HorizontalTextActivity.dataSource.size - 1) * 100) * price
                    val bitmap = Bitmap.createBitmap(width.toInt(), mPrintWidth, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.WHITE)
                    canvas.scale(price, price)
                    var startX = 0.0f
                    for (str in this@HorizontalTextActivity.dataSource) {
                        // Text is set on the main thread because the view belongs to it; the
                        // snapshot that follows then reads the drawer from the IO coroutine.
                        withContext(Dispatchers.Main) {
                            findViewById<TextView>(R.id.drawer).text = str
                        }
                        // draw
                        val drawer = findViewById<TextView>(R.id.drawer)
                        // A zero-sized drawer yields no snapshot, and startX does not advance for
                        // that page.
                        if (drawer.width > 0 && drawer.height > 0) {
                            val temp = SaveViewUtil.createViewBitmap(drawer, drawer.width, drawer.height)
                            canvas.drawBitmap(temp, startX, 0f, null)
                            // Advances in unscaled drawer units because the canvas scale already
                            // applies the factor.
                            startX += (drawer.width + 100)
                        }
                    }
                    // Rotating the wide strip by 90 degrees makes its height of mPrintWidth become
                    // the image width.
                    refreshPreview(ImageUtils.imageWithFixedRotation(bitmap, 90))
                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                    }
                }
            }
         }
    }

    /**
     * 按每页字数拆分文本，超出部分并入下一页
     */
    private fun cutPice(string: String?, position: Int) {
        // A null string leaves dataSource unchanged; position must already be a valid index.
        if (string != null) {
            if (string.length > currentTextCount) {
                val rest = string.substring(currentTextCount, string.length)
                val page = string.substring(0, currentTextCount)
                dataSource[position] = page
                val next = position + 1
                // Past the last page a new empty page is appended, so e.g. 25 characters with a
                // count of 10 from position 0 end as pages of 10, 10 and 5.
                if (dataSource.size == next) {
                    dataSource.add("")
                    cutPice(rest, next)
                } else if (dataSource.size >= next) {
                    val nextText = dataSource[next]
                    dataSource[next] = rest + nextText
                    cutPice(rest + nextText, next)
                }
                // Re-focuses the edited row after the list rebuild and moves its cursor to the
                // end; the short delay lets the new rows attach first.
                currentEditText?.let {
                    it.postDelayed({
                        it.requestFocus()
                        it.setSelection(it.text.length)
                    }, 8L)
                }
            } else {
                dataSource[position] = string
            }
        }
    }

    /**
     * Rows read dataSource directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    inner class TextAdapter: BaseAdapter(){
        override fun getCount(): Int {
            return dataSource.size
        }

        override fun getItem(position: Int): Any {
            return dataSource[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A new row is inflated on every call, so its listeners and holder always belong to the
         * page at this position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_text, parent, false)
            val viewHolder = ViewHolder()
            viewHolder.editText = view.findViewById(R.id.edit)
            viewHolder.index = view.findViewById(R.id.index)
            viewHolder.add = view.findViewById(R.id.add)
            viewHolder.remove = view.findViewById(R.id.remove)
            viewHolder.hsv = view.findViewById(R.id.hsv)
            view.tag = viewHolder
            val textData = dataSource[position]
            // Sizes each editor like a printed page: 48 mm high and 96% of the paper width,
            // matching the drawer in getPreview.
            val params = viewHolder.editText?.layoutParams!!
            params.height = DimenUtil.getMM(parent.context, 48).toInt() // 纸张高度
            params.width = (DimenUtil.getMM(parent.context, currentPaperWidth)*0.96).toInt() // 纸张宽度
            viewHolder.editText?.layoutParams = params
            viewHolder.index?.text = String.format(this@HorizontalTextActivity.resources.getString(R.string.pages), ( position + 1 ))
            // The watcher is detached while the stored text is set, so filling the row does not
            // run cutPice again; it is attached again below.
            viewHolder.editText?.removeTextChangedListener(watcher)
            viewHolder.editText?.textSize = currentTextSize
            viewHolder.editText?.setLineSpacing(0f, 1.2f)
            viewHolder.editText?.setText(textData)
            // Position tag lets editTexts avoid tracking two editors for the same page.
            viewHolder.editText?.tag = position

            viewHolder.editText?.addTextChangedListener(watcher)
            // Returning false keeps the normal EditText touch handling; the cursor is only made
            // visible again after getPreview hid it.
            viewHolder.editText?.setOnTouchListener { _: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    viewHolder.editText?.setCursorVisible(true)
                }
                false
            }
            // Focus records which page the shared watcher is editing; the horizontal scroll view
            // is kept from intercepting touches while the editor has focus.
            viewHolder.editText?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    currentPosition = position
                    currentEditText = viewHolder.editText
                }
                viewHolder.hsv?.requestDisallowInterceptTouchEvent(hasFocus)
            }
            // Inserts an empty page directly after this one; for the last page appending is the
            // same index, position + 1.
            viewHolder.add?.setOnClickListener {
                if (position == dataSource.size - 1) {
                    dataSource.add("")
                } else {
                    dataSource.add(position+ 1,"")
                }
                editTexts.clear()
                notifyDataSetChanged()
                // Scrolls after the rebuild is laid out, by the list's bottom coordinate, towards
                // the end of the list.
                findViewById<ListView>(R.id.list_view).post {
                    findViewById<ListView>(R.id.list_view).scrollListBy(this@HorizontalTextActivity.findViewById<ListView>(R.id.list_view).bottom)
                }
            }
            // The first page has no remove button, so removing rows never deletes page 0 and the
            // list keeps at least one page.
            if (position != 0) {
                viewHolder.remove?.visibility = View.VISIBLE
            } else {
                viewHolder.remove?.visibility = View.GONE
            }
            viewHolder.remove?.setOnClickListener {
                dataSource.removeAt(position)
                editTexts.clear()
                notifyDataSetChanged()
            }
            // Looks for an already tracked editor with the same page tag before adding this one.
            var exist = false
            for (editText in editTexts) {
                val p = editText.tag as Int
                if (p == position) {
                    exist = true
                    break
                }
            }

            if (!exist || editTexts.isEmpty()) {
                editTexts.add(viewHolder.editText!!)
                Log.i("editTexts::", "editTexts: ${viewHolder.editText?.text}" + "position: $position")
            }

            return view
        }

    }
    /**
     * Paper widths are millimetres, passed to DimenUtil.getMM.
     */
    companion object {
        // 纸张尺寸
        private const val A4_WIDTH = 210
        private const val A5_WIDTH = 148
        private const val KAI_16_WIDTH = 185
        private const val KAI_32_WIDTH = 130

        private const val TEXT_SET_RESULT = "TEXT_SET_RESULT"
        const val TEXT_SOURCE = "TEXT_SOURCE"

        /**
         * isSetResult defaults to false, in which case backToActivity finishes without setting a
         * result.
         */
        fun newIntent(context: Context, text: String, isSetResult: Boolean = false): Intent {
            return Intent(context, HorizontalTextActivity::class.java).putExtra(TEXT_SOURCE, text).putExtra(
                TEXT_SET_RESULT, isSetResult)
        }
    }

    /**
     * Holds the row's views; stored in the row's tag.
     */
    class ViewHolder {
        var editText: EditText? = null
        var index: TextView? = null
        var add: View? = null
        var remove: View? = null
        var hsv: HorizontalScrollView? = null
    }

    /**
     * One watcher instance is shared by every row; it acts on the page at currentPosition, set by
     * the focus listener.
     */
    private val watcher = object : TextWatcher {
        private var currentSelection = 0
        private var beforeLength = 0
        // Records the cursor end and text length of the focused editor, with -1 marking a cursor
        // at the end.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (currentEditText != null) {
                //获取光标的位置
                 currentSelection = currentEditText!!.selectionEnd
                beforeLength = currentEditText!!.text.toString().length
                //光标在末尾时置为-1
                if (currentSelection == beforeLength) currentSelection = -1
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Re-splits from the edited page; only when the text exceeds one page, and so later pages
        // changed, are the rows rebuilt, while text that still fits just updates dataSource.
        override fun afterTextChanged(s: Editable) {
            Log.d("type", "afterTextChanged")
            val str = s.toString()
            Log.i("afterTextChanged", str)
            cutPice(str, currentPosition)
            if (str.length > currentTextCount) {
                editTexts.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
