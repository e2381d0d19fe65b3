/*
 * Edits table stickers on the sticker canvas: it creates new grid tables and changes the row and
 * column counts, line styles and line colors of the table in the currently selected MoveLayout.
 * Each edit changes two things: the MyGridView drawn as the layout's contentView and the
 * Sticker.Table kept in the layout's tag. It then calls update() to redraw. The counters and style
 * indices held here feed the +/- buttons, the create button and the line dialogs, and initTable
 * reloads them from a table whenever DragView reports a selection. Two taps on a grid cell within
 * a time window open a text dialog, whose result is written into that cell and into the table's
 * comma-joined strings.
 */
package com.landarix.phomemo.ui.print.sticker

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.dialog.LineSelectDialog
import com.landarix.phomemo.ui.EditViewDialogFragment
import com.landarix.phomemo.widget.MyGridView

import io.github.mthli.knife.KnifeText

class TableParamFragment : Fragment() {
    /**
     * Time in milliseconds of the last tap that was counted as the first half of a double tap;
     * only onItemDoubleClickListener reads and writes it.
     */
    private var lastTapTime = 0L
    /**
     * Four line-style previews. A list index here is the same style code that getInside/getOutside
     * understand and that Sticker.Table stores as innerLineType/outerLinerType. The list is lazy
     * so resources is only read after the fragment is attached.
     */
    private val drawables by lazy {
        arrayListOf(resources.getDrawable(R.drawable.shape_line1),
            resources.getDrawable(R.drawable.shape_line2),
            resources.getDrawable(R.drawable.shape_line3),
            resources.getDrawable(R.drawable.shape_line4)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_table_param, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 默认的颜色
        requireView().findViewById<ImageView>(R.id.iv_innerLine).isSelected = true
        requireView().findViewById<ImageView>(R.id.iv_outLine).isSelected = true
        requireView().findViewById<RadioButton>(R.id.rb_outcolor_black).isChecked = true
        requireView().findViewById<RadioButton>(R.id.rb_innercolor_black).isChecked = true


        // Each +/- handler first changes the local counter and its label, then updateColumnRow
        // copies the counter onto the selected table. At a limit the counter stays the same, but
        // the table is still set to it again.
        requireView().findViewById<ImageView>(R.id.iv_columnAdd).setOnClickListener {
            addColumn()
            updateColumnRow()
        }
        requireView().findViewById<ImageView>(R.id.iv_columnReduce).setOnClickListener {
            reduceColumn()
            updateColumnRow()
        }
        requireView().findViewById<ImageView>(R.id.iv_rowAdd).setOnClickListener {
            addRow()
            updateColumnRow()
        }
        requireView().findViewById<ImageView>(R.id.iv_rowReduce).setOnClickListener {
            reduceRow()
            updateColumnRow()
        }
        requireView().findViewById<LinearLayout>(R.id.layout_inline).setOnClickListener {
            // The dialog callback receives the chosen index, used both to pick the preview
            // drawable and as the style code passed to getInside.
            LineSelectDialog(
                context!!, drawables
            ) {
                requireView().findViewById<ImageView>(R.id.iv_innerLine).background =
                    drawables[it]
                requireView().findViewById<ImageView>(R.id.iv_innerLine).isSelected = true
                val moveLayout = currentMoveLayout
                // Anything that isn't a table sticker is skipped, so the preview changes but no
                // layout is touched.
                if (moveLayout.tag is Sticker.Table) {
                    val table = moveLayout.tag as Sticker.Table
                    val myGridView = moveLayout.contentView as MyGridView

                    // Also kept for the next table created with iv_createTable.
                    insidePosition = it
                    getInside(it)
                    myGridView.update()
                    table.innerLineType = it
                }
            }.show()
        }
        requireView().findViewById<LinearLayout>(R.id.layout_outline).setOnClickListener {
            LineSelectDialog(
                context!!, drawables
            ) {
                requireView().findViewById<ImageView>(R.id.iv_outLine).background =
                    drawables[it]
                requireView().findViewById<ImageView>(R.id.iv_outLine).isSelected = true
                val moveLayout = currentMoveLayout
                if (moveLayout.tag is Sticker.Table) {
                    val table = moveLayout.tag as Sticker.Table
                    val myGridView = moveLayout.contentView as MyGridView

                    outsidePosition = it
                    getOutside(it)
                    myGridView.update()
                    table.outerLinerType = it
                }
            }.show()
        }

        requireView().findViewById<RadioGroup>(R.id.rg_outColor)
            .setOnCheckedChangeListener { _, checkedId ->
                val moveLayout = currentMoveLayout
                if (moveLayout.tag is Sticker.Table) {
                    val table = moveLayout.tag as Sticker.Table
                    val myGridView = moveLayout.contentView as MyGridView
                    // An unknown id leaves the grid color unchanged, and that unchanged color is
                    // still copied to the table below.
                    when (checkedId) {
                        R.id.rb_outcolor_black -> {
                            myGridView.outLineColor = resources.getColor(R.color.black)
                        }
                        R.id.rb_outcolor_gray -> {
                            myGridView.outLineColor = resources.getColor(R.color.dart_gray)
                        }
                        R.id.rb_outcolor_white -> {
                            myGridView.outLineColor = resources.getColor(R.color.white)
                        }
                    }
                    // Storing the color on the table lets initTable restore the matching radio
                    // button later.
                    table.outerLinerColor = myGridView.outLineColor
                    myGridView.update()
                }
            }
        requireView().findViewById<RadioGroup>(R.id.rg_innerColor)
            .setOnCheckedChangeListener { _, checkedId ->
                val moveLayout = currentMoveLayout
                if (moveLayout.tag is Sticker.Table) {
                    val table = moveLayout.tag as Sticker.Table
                    val myGridView = moveLayout.contentView as MyGridView
                    when (checkedId) {
                        R.id.rb_innercolor_black -> {
                            myGridView.innerLineColor = resources.getColor(R.color.black)
                        }
                        R.id.rb_innercolor_gray -> {
                            myGridView.innerLineColor = resources.getColor(R.color.dart_gray)
                        }
                        R.id.rb_innercolor_white -> {
                            myGridView.innerLineColor = resources.getColor(R.color.white)
                        }
                    }
                    table.innerLinerColor = myGridView.innerLineColor
                    myGridView.update()
                }
            }

        requireView().findViewById<ImageView>(R.id.iv_createTable).setOnClickListener {
            // A new table starts with 1.5dp solid black lines for both borders and the current
            // counters; the chosen styles are applied afterwards in the posted block.
            val myGridView = MyGridView(context!!)
            // Clearing focus on both text editors keeps keyboard input from going to them while
            // the table is added.
            activity!!.findViewById<KnifeText>(R.id.edittext2).clearFocus()

            activity!!.findViewById<KnifeText>(R.id.edittext).clearFocus()
            myGridView.outLineWidth = ConvertUtils.dp2px(1.5f).toFloat()
            myGridView.outLineEffectArgs = null
            myGridView.outLineColor = Color.BLACK

            myGridView.innerLineWidth = ConvertUtils.dp2px(1.5f).toFloat()
            myGridView.innerLineEffectArgs = null
            myGridView.innerLineColor = Color.BLACK
            myGridView.initMyGridView(mColumnCount, mRowCount)
            // Width is the screen width less 31dp, e.g. a 1080px screen at density 3 gives 1080 -
            // 93 = 987px; the height is a fixed 600px.
            val dragWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
            val dragHeight = 600
            dragView.addDragView(myGridView,
                dragWidth,
                dragHeight,
                Sticker.Table().apply {
                    colCount = mColumnCount
                    rowCount = mRowCount
                    innerLineType = insidePosition
                    outerLinerType = outsidePosition
                },
                MoveLayout.ZoomMode.NORMAL,
                object : MoveLayout.OnMoveLayoutDoubleClickListener {
                    override fun onDoubleClick(layout: MoveLayout) {

                    }
                })
            // Posted so it runs after the current click handling. getInside/getOutside style
            // whichever layout is current when the message runs, and the scroll view jumps to the
            // bottom where the table was added.
            Handler().post {
                activity?.findViewById<ScrollView>(R.id.scroll_view)?.fullScroll(
                    ScrollView.FOCUS_DOWN
                )
                getInside(insidePosition)
                getOutside(outsidePosition)
            }
            // Makes double taps on cells of this grid open the text editor.
            myGridView.onItemClickListener = onItemDoubleClickListener


        }

        dragView.setOnMoveLayoutSelectedListener {
            initTable(it)
        }

        requireView().findViewById<ImageView>(R.id.iv_confirm).setOnClickListener {
            // Closes the panel by removing every fragment in this fragment manager, then clears
            // the activity's checked state.
            FragmentUtils.removeAll(fragmentManager!!)
            (requireActivity() as StickerActivity).clearCheck()
        }

        // Syncs the controls with whatever is selected when the panel opens.
        initTable(currentMoveLayout)
    }

    private fun initTable(it: MoveLayout) {
        // The selection listener can fire while the fragment is hidden; returning early keeps
        // requireView and the controls untouched then.
        if (!isVisible) return
        val moveLayout = it
        if (moveLayout.tag is Sticker.Table) {
            val table = moveLayout.tag as Sticker.Table
            val myGridView = moveLayout.contentView as MyGridView
            val outColor = resources.getColor(R.color.black)
            val outColorGray = resources.getColor(R.color.dart_gray)
            val outColorWhite = resources.getColor(R.color.white)
            requireView().findViewById<RadioGroup>(R.id.rg_outColor).isEnabled = false
            // The stored color is matched against the three palette colors; any other value shows
            // the black button.
            when (table.outerLinerColor) {
                outColor -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_outColor)
                        .check(R.id.rb_outcolor_black)
                }
                outColorGray -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_outColor)
                        .check(R.id.rb_outcolor_gray)
                }
                outColorWhite -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_outColor)
                        .check(R.id.rb_outcolor_white)
                }
                else -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_outColor)
                        .check(R.id.rb_outcolor_black)
                }
            }
            requireView().findViewById<RadioGroup>(R.id.rg_outColor).isEnabled = true
            val inColor = resources.getColor(R.color.black)
            val inColorGray = resources.getColor(R.color.dart_gray)
            val inColorWhite = resources.getColor(R.color.white)
            requireView().findViewById<RadioGroup>(R.id.rg_innerColor).isEnabled = false
            when (table.innerLinerColor) {
                inColor -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_innerColor)
                        .check(R.id.rb_innercolor_black)
                }
                inColorGray -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_innerColor)
                        .check(R.id.rb_innercolor_gray)
                }
                inColorWhite -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_innerColor)
                        .check(R.id.rb_innercolor_white)
                }
                else -> {
                    requireView().findViewById<RadioGroup>(R.id.rg_innerColor)
                        .check(R.id.rb_innercolor_black)
                }
            }
            requireView().findViewById<RadioGroup>(R.id.rg_innerColor).isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_columnCount).text =
                table.colCount.toString()
            requireView().findViewById<TextView>(R.id.tv_rowCount).text =
                table.rowCount.toString()
            // The counters take the table's size so later +/- presses continue from it instead of
            // from the previous table.
            mColumnCount = table.colCount
            mRowCount = table.rowCount


            // A stored style index beyond the four previews leaves the preview image as it was.
            if (drawables.size > table.outerLinerType) {
                requireView().findViewById<ImageView>(R.id.iv_outLine).background =
                    drawables[table.outerLinerType]
                requireView().findViewById<ImageView>(R.id.iv_outLine).isSelected = true
            }
            if (drawables.size > table.innerLineType) {
                requireView().findViewById<ImageView>(R.id.iv_innerLine).background =
                    drawables[table.innerLineType]
                requireView().findViewById<ImageView>(R.id.iv_innerLine).isSelected = true
            }
        }
    }

    /**
     * Looked up again on every access; it requires the host activity to be a StickerActivity.
     */
    private val dragView: DragView
        get() {
            return (activity as StickerActivity).findViewById(R.id.drag_view)
        }

    /**
     * Pushes the fragment's counters onto the selected table's grid and data; skipped if the
     * selection is not a table.
     */
    private fun updateColumnRow() {
        val moveLayout = currentMoveLayout
        if (moveLayout.tag is Sticker.Table) {
            val table = moveLayout.tag as Sticker.Table
            val myGridView = moveLayout.contentView as MyGridView
            myGridView.setColRow(mColumnCount, mRowCount)
            myGridView.update()
            table.colCount = mColumnCount
            table.rowCount = mRowCount
        }
    }

    private fun addColumn() {
        // Columns stay within 1 to 8; the same bounds hold for rows below.
        if (mColumnCount == 8) return
        mColumnCount++
        requireView().findViewById<TextView>(R.id.tv_columnCount).text = "$mColumnCount"
    }

    private fun reduceColumn() {
        if (mColumnCount == 1) return
        mColumnCount--
        requireView().findViewById<TextView>(R.id.tv_columnCount).text = "$mColumnCount"
    }

    private fun addRow() {
        if (mRowCount == 8) return
        mRowCount++
        requireView().findViewById<TextView>(R.id.tv_rowCount).text = "$mRowCount"
    }

    private fun reduceRow() {
        if (mRowCount == 1) return
        mRowCount--
        requireView().findViewById<TextView>(R.id.tv_rowCount).text = "$mRowCount"
    }

    private var mColumnCount = 4
    private var mRowCount = 4
    private var insidePosition = 0
    private var outsidePosition = 0
    /**
     * Never null: with no selection a new, unattached MoveLayout is returned, so callers still
     * need their Table type check.
     */
    private val currentMoveLayout: MoveLayout
        get() {
            return dragView.currentMoveLayout ?: MoveLayout(context)
        }

    private val onItemDoubleClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val now = System.currentTimeMillis()
            val timeD = now - lastTapTime
            // A tap counts as the second of a double tap when it comes 50 to 600 ms after the
            // recorded one. Taps at 1000 and 1300 ms (300 apart) open the editor; taps at 1000 and
            // 1700 ms (700 apart) just record 1700 as a new first tap. lastTapTime is not reset
            // after a success, so a third tap 200 ms later opens the editor again.
            if (50 > timeD || 600 < timeD) {
                lastTapTime = System.currentTimeMillis()
            } else {
                (view.context as StickerActivity).clearCheck()
                val myGridView = parent as MyGridView
                val dataSource = myGridView.dataSource
                // Only the tapped cell is left marked selected, so the grid highlights the cell
                // being edited.
                dataSource.forEach {
                    it.selected = false
                }
                dataSource[position].selected = true
                myGridView.update()
                val dragView =
                    (myGridView.context as StickerActivity).findViewById<DragView>(R.id.drag_view)
                // Captured now, so the confirm callback writes into this layout's table even if
                // the selection changes while the dialog is open.
                val editLayout = dragView.currentMoveLayout
                val editViewDialogFragment = EditViewDialogFragment()
                editViewDialogFragment.setOnConfirm {
                    (parent as MyGridView).dataSource[position].text = it
                    val tag = editLayout.tag as Sticker.Table
                    // Cell texts are joined in grid order with commas, e.g. three cells "a", "",
                    // "c" give "a,,c".
                    tag.strings = parent.dataSource.map {
                        it.text
                    }.joinToString(",")
                    // The hint is shown only while every cell is empty.
                    parent.isShowHint =
                        parent.dataSource.all { TextUtils.isEmpty(it.text) }
                    parent.update()
                }

                editViewDialogFragment.setOnCancel {
                    view.isEnabled = false
                }
                editViewDialogFragment.setText(myGridView.dataSource[position].text)
                editViewDialogFragment.show(
                    (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
                )
                // When the keyboard opens (height above zero), the scroll view moves to the table
                // layout's top margin so the edited table stays in view.
                editViewDialogFragment.setOnSoftInputChangedListener { height ->
                    if (height > 0) {
                        activity?.findViewById<ScrollView>(R.id.scroll_view)?.let { scrollView ->
                            val layoutParams = editLayout.layoutParams as ViewGroup.MarginLayoutParams
                            val successY = layoutParams.topMargin
                            scrollView.smoothScrollTo(0, successY)
                        }
                    }
                }
            }

        }

    /**
     * Maps a style index to the inner line width and effect array: 0 is 1.5dp with no effect, 1 is
     * 3dp with no effect, 2 is 3dp with (3dp, 7dp), and 3 is 1.5dp with (1.5dp, 7dp). Any other
     * index leaves the grid unchanged. The caller must call update() to redraw.
     */
    private fun getInside(it: Int) {
        val tag = currentMoveLayout.contentView as MyGridView
        when (it) {
            0 -> {
                tag.innerLineWidth = ConvertUtils.dp2px(1.5f).toFloat()
                tag.innerLineEffectArgs = null
            }
            1 -> {
                tag.innerLineWidth = ConvertUtils.dp2px(3f).toFloat()
                tag.innerLineEffectArgs = null
            }
            2 -> {
                tag.innerLineWidth = ConvertUtils.dp2px(3f).toFloat()
                tag.innerLineEffectArgs = (
                    floatArrayOf(ConvertUtils.dp2px(3f).toFloat(), ConvertUtils.dp2px(7f).toFloat())
                )
            }
            3 -> {
                tag.innerLineWidth = ConvertUtils.dp2px(1.5f).toFloat()
                tag.innerLineEffectArgs = (
                    floatArrayOf(ConvertUtils.dp2px(1.5f).toFloat(), ConvertUtils.dp2px(7f).toFloat())
                )
            }
        }
    }

    /**
     * Same index-to-width/effect mapping as getInside, applied to the outer border of the current
     * layout's grid.
     */
    private fun getOutside(it: Int) {
        val tag = currentMoveLayout.contentView as MyGridView

        when (it) {
            0 -> {
                tag.outLineWidth = ConvertUtils.dp2px(1.5f).toFloat()
                tag.outLineEffectArgs = null
            }
            1 -> {
                tag.outLineWidth = ConvertUtils.dp2px(3f).toFloat()
                tag.outLineEffectArgs = null
            }
            2 -> {
                tag.outLineWidth = ConvertUtils.dp2px(3f).toFloat()
                tag.outLineEffectArgs = (
                    floatArrayOf(ConvertUtils.dp2px(3f).toFloat(), ConvertUtils.dp2px(7f).toFloat())
                )
            }
            3 -> {
                tag.outLineWidth = ConvertUtils.dp2px(1.5f).toFloat()
                tag.outLineEffectArgs = (
                    floatArrayOf(ConvertUtils.dp2px(1.5f).toFloat(), ConvertUtils.dp2px(7f).toFloat())
                )
            }
        }
    }
}
