package com.landarix.phomemo.ui.label.history.box

import android.view.View
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.dialog.HisTipDialog
import com.landarix.phomemo.interfaces.HisLabelDialogListen
import com.landarix.phomemo.ui.label.history.adapter.HisLabelAdapter
import kotlinx.android.synthetic.main.fragment_draft_box.view.*

/**
 * The draft box's delete button: with rows selected it asks first, then deletes them from the database and the
 * list, and shows the empty text of the kind when no row is left.
 */
internal class DeleteLabelClickListener(private val fragment: DraftBoxFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val selected = fragment.labelDataList.filter { it.isSelect }
        if (selected.isEmpty()) return
        fragment.dialog = HisTipDialog(v.context, object : HisLabelDialogListen {
            override fun cancel() {}

            override fun confirm() {
                val root = fragment.requireView()
                (root.label_ry_view.adapter as HisLabelAdapter).remove(selected)
                fragment.launchOnIO { AppDatabase.getInstance().boxLabelDao().delete(selected) }
                root.tv_delete_label.isSelected = false
                root.box_allclick.isChecked = false
                if (fragment.labelDataList.isEmpty()) {
                    if (fragment.type % 2 == 0) fragment.noHistoryConent() else fragment.noDraftConent()
                }
            }
        }, v.context.getString(R.string.Key_DeleteWarningLabel), v.context.getString(R.string.Key_Delete))
        fragment.dialog!!.show()
    }
}
