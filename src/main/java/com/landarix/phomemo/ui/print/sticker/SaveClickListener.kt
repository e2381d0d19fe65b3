/*
 * Handles the save button of the sticker editor. It first hides the keyboard. It refuses to save
 * when the editor holds no text and no move layouts. Otherwise it hides the selection border and
 * cursor, then asks the activity to save a draft. When saving completes, it resets the editor and
 * shows a success message.
 */
package com.landarix.phomemo.ui.print.sticker

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.landarix.draglayout.DragView
import com.landarix.phomemo.R
import com.landarix.phomemo.utils.ToastUtil
import io.github.mthli.knife.KnifeText

class SaveClickListener(private val activity: StickerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        KeyboardUtils.hideSoftInputByToggle(activity)
        val editText = activity.findViewById<KnifeText>(R.id.edittext)
        // Stopping here needs both conditions: empty text is still saved if at least one move
        // layout exists.
        if (TextUtils.isEmpty(editText.text)) {
            val dragView: DragView = activity.findViewById(R.id.drag_view)
            if (dragView.moveLayoutCount <= 0) {
                ToastUtil.toast(activity.resources.getString(R.string.Key_Empty))
                return
            }
        }
        activity.currentMoveLayout?.setBorderVisiable(false)
        activity.findViewById<KnifeText>(R.id.edittext).setCursorVisible(false)
        activity.saveDraft {
            activity.resetStickerState()
            ToastUtil.toast(activity.resources.getString(R.string.Key_SavedSuccessful))
        }
    }
}
