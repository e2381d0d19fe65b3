/*
 * A full-width dialog docked at the bottom of the screen shows drawables in a LineWheelView and
 * reports the chosen position to onSelected when confirm is tapped. The wheel's listener stores
 * the position and marks only the chosen child as selected. Cancel dismisses without calling back.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.landarix.phomemo.R
import com.landarix.phomemo.widget.LineWheelView

class LineSelectDialog(context: Context, drawables: List<Drawable>, private val onSelected: (Int) -> Unit) : Dialog(context, R.style.Dialog_Alert_Theme)
{
    /**
     * This holds the value passed to onSelected. It stays 0 if the wheel never reports a
     * selection.
     */
    private var position = 0


    init
    {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_line_select, null)
        setContentView(view)

        // Clearing the decor padding and setting width and gravity lets the content fill the
        // screen width along the bottom edge.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.FILL_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

        window!!.setWindowAnimations(R.style.window_anim)
        window!!.attributes = lp


        view.findViewById<LineWheelView>(R.id.wv_line).overScrollMode = View.OVER_SCROLL_NEVER

        findViewById<LineWheelView>(R.id.wv_line).setItems(drawables)

        findViewById<LineWheelView>(R.id.wv_line).setOnWheelViewListener(object : LineWheelView.OnWheelViewListener()
        {
            override fun onSelected(selectedIndex: Int, item: Drawable)
            {
                super.onSelected(selectedIndex, item)

                // The stored position is one less than the wheel index, so index 3 is reported as
                // 2.
                position = selectedIndex - 1

                val wv = findViewById<LineWheelView>(R.id.wv_line)
                val ll = wv.views
                // Every child is deselected first, so that after a scroll only the current child
                // is shown as selected.
                for (index in 0 until ll.childCount)
                {
                    ll.getChildAt(index).isSelected = false
                }
                ll.getChildAt(selectedIndex).isSelected = true
            }
        })
        view.findViewById<Button>(R.id.bt_confirm).setOnClickListener {
            onSelected(position)
            dismiss()
        }
        view.findViewById<Button>(R.id.bt_cancel).setOnClickListener {
            dismiss()
        }

    }


}
