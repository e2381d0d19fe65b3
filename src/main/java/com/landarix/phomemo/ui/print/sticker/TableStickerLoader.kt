/*
 * Builds a MyGridView table sticker from saved parameters. Outer and inner line type codes become
 * widths and effect arrays, colors are copied, and cell texts are split from one comma-separated
 * string. The grid is placed on the activity's drag view with normal zoom. Cell clicks go to the
 * activity's onItemDoubleClickListener, while the frame's double-click uses
 * EmptyDoubleClickListener.
 */
package com.landarix.phomemo.ui.print.sticker

import android.util.Log
import com.blankj.utilcode.util.ConvertUtils
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.widget.MyGridView

class TableStickerLoader(
    private val tableParam: Sticker.Table,
    private val activity: StickerActivity
) {

    // 加载表格
    fun load() {
        val tableView = MyGridView(activity)
        // Codes 0 and 3 use 1.5dp and codes 1 and 2 use 3dp. Codes 2 and 3 also set a two-value
        // effect array, and 0 and 1 clear it. Any other code leaves the view's default width and
        // effect untouched.
        when (tableParam.outerLinerType) {
            0 -> {
                // dp2px rounds to whole pixels before toFloat, so 1.5dp at density 1.5 gives 2.25
                // rounded to 2px.
                tableView.outLineWidth = ConvertUtils.dp2px(1.5f).toFloat()
                tableView.outLineEffectArgs = null
            }
            1 -> {
                tableView.outLineWidth = ConvertUtils.dp2px(3f).toFloat()
                tableView.outLineEffectArgs = null
            }
            2 -> {
                tableView.outLineWidth = ConvertUtils.dp2px(3f).toFloat()
                // Each value is converted separately, e.g. at density 2 the array is 6px and 14px.
                tableView.outLineEffectArgs = (
                    floatArrayOf(
                        ConvertUtils.dp2px(3F).toFloat(),
                        ConvertUtils.dp2px(7f).toFloat()
                    )
                )
            }
            3 -> {
                tableView.outLineWidth = ConvertUtils.dp2px(1.5F).toFloat()
                tableView.outLineEffectArgs = (
                    floatArrayOf(
                        ConvertUtils.dp2px(1.5F).toFloat(),
                        ConvertUtils.dp2px(7f).toFloat()
                    )
                )
            }
        }
        tableView.outLineColor = tableParam.outerLinerColor
        // Inner lines use the same code mapping as the outer border but are set independently, so
        // the two may differ.
        when (tableParam.innerLineType) {
            0 -> {
                tableView.innerLineWidth = ConvertUtils.dp2px(1.5F).toFloat()
                tableView.innerLineEffectArgs = null
            }
            1 -> {
                tableView.innerLineWidth = ConvertUtils.dp2px(3F).toFloat()
                tableView.innerLineEffectArgs = null
            }
            2 -> {
                tableView.innerLineWidth = ConvertUtils.dp2px(3F).toFloat()
                tableView.innerLineEffectArgs = (
                    floatArrayOf(
                        ConvertUtils.dp2px(3F).toFloat(),
                        ConvertUtils.dp2px(7f).toFloat()
                    )
                )
            }
            3 -> {
                tableView.innerLineWidth = ConvertUtils.dp2px(1.5F).toFloat()
                tableView.innerLineEffectArgs = (
                    floatArrayOf(
                        ConvertUtils.dp2px(1.5F).toFloat(),
                        ConvertUtils.dp2px(7f).toFloat()
                    )
                )
            }
        }
        tableView.innerLineColor = tableParam.innerLinerColor
        // Logs the raw cell string before splitting, which shows exactly what the grid receives.
        Log.i("tableParam", tableParam.strings)
        // The split happens on every comma, so a cell text that itself contains a comma becomes
        // two cells, and an empty string yields a single empty cell.
        tableView.initMyGridView(
            tableParam.colCount, tableParam.rowCount,
            tableParam.strings.split(",")
        )
        // 将表格按提取的数据添加到activity中
        activity.dragView.addDragView(
            tableView,
            tableParam.left,
            tableParam.top,
            tableParam.width,
            tableParam.height,
            tableParam.rotation,
            tableParam,
            MoveLayout.ZoomMode.NORMAL,
            EmptyDoubleClickListener
        )
        // 设置双击单元格的监听器
        tableView.setOnItemClickListener(activity.onItemDoubleClickListener)
    }
}
