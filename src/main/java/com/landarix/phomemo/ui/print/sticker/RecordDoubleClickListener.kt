/*
 * Opens a text-editing dialog when a text sticker is double-clicked. The dialog is seeded with the
 * sticker's current text, and on confirm the new text is written back to both the displayed view
 * and the sticker data.
 */
package com.landarix.phomemo.ui.print.sticker

import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.ui.EditViewDialogFragment
import io.github.mthli.knife.KnifeText

class RecordDoubleClickListener(
    private val activity: StickerActivity,
    private val view: View
) : MoveLayout.OnMoveLayoutDoubleClickListener {
    override fun onDoubleClick(layout: MoveLayout) {
        activity.clearCheck()
        // 双击后的操作，这里是编辑文字
        val editViewDialogFragment = EditViewDialogFragment()
        // On confirm, the text goes to the captured view and to the Sticker.Text tag of the
        // activity's current layout, not to the double-clicked layout.
        editViewDialogFragment.setOnConfirm { s->
            view.findViewById<KnifeText>(R.id.textview).setText(s)//将修改后的文字设定到对应位置
            (activity.currentMoveLayout?.tag as Sticker.Text).text = s
        }

        // The dialog is prefilled only when the view already holds text, so an empty sticker opens
        // with a blank field.
        if (!TextUtils.isEmpty(view.findViewById<KnifeText>(R.id.textview).text.toString())) {
            editViewDialogFragment.setText(view.findViewById<KnifeText>(R.id.textview).text.toString())
        }
        editViewDialogFragment.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
    }
}
