/*
 * Opens a dialog to edit a grid cell's text when that cell is tapped twice within a set interval.
 * The tap time is stored on the activity. On a double tap, that cell becomes the only selected
 * cell. Confirming the dialog writes the new text back to the grid and to the table sticker of the
 * current move layout.
 */
package com.landarix.phomemo.ui.print.sticker

import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.AdapterView
import com.blankj.utilcode.util.ActivityUtils
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.ui.EditViewDialogFragment
import com.landarix.phomemo.widget.MyGridView

class ItemDoubleClickListener(private val activity: StickerActivity) : AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only a second tap within the interval counts as a double click
        val time = System.currentTimeMillis() - activity.lastTapTime
        // For example, if the last tap was at 1000 ms, a tap at 1300 ms (300 ms later) opens the
        // dialog. A tap at 1700 ms (700 ms later) only stores its own time.
        if (DOUBLE_CLICK_INTERVAL_MIN > time || DOUBLE_CLICK_INTERVAL_MAX < time) {
            activity.lastTapTime = System.currentTimeMillis()
            return
        }
        activity.clearCheck()
        val gv = parent as MyGridView
        val list = gv.dataSource
        for (da in list) {
            da.selected = false
        }
        list[position].selected = true
        gv.update()
        val item = gv.dataSource[position]
        val dialog = EditViewDialogFragment()
        // The new text replaces the cell's text, and the table's strings are rebuilt from the
        // whole grid. The cast throws if the current layout's tag is not a Sticker.Table.
        dialog.setOnConfirm { text: String ->
            gv.dataSource[position].text = text
            (activity.currentMoveLayout?.tag as Sticker.Table).strings = (gv.getDataString())
            gv.update()
        }
        dialog.setOnCancel {
            view!!.isEnabled = false
        }
        dialog.setText(item.text)
        // The dialog is shown on the fragment manager of the top activity rather than through the
        // stored activity reference.
        val fm = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
        dialog.show(fm)
    }

    companion object {
        private const val DOUBLE_CLICK_INTERVAL_MIN = 50
        private const val DOUBLE_CLICK_INTERVAL_MAX = 600
    }
}
