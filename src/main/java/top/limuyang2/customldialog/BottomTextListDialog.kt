/*
 * Shows strings in a RecyclerView inside a dialog anchored to the bottom of the screen and reports
 * item clicks to a listener. Callers create the dialog with init, which attaches the fragment
 * manager, and then chain setTextList and setOnItemClickListener. Those setters only store values,
 * which are read when viewHandler binds the layout's views. The init block sets full width, bottom
 * gravity and the bottom animation style.
 */
package top.limuyang2.customldialog

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View

import top.limuyang2.customldialog.adapter.BottomTextListAdapter
import top.limuyang2.ldialog.R
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder

/**
 * Description: 底部文本列表Dialog
 *
 */
class BottomTextListDialog : BaseLDialog<BottomTextListDialog>() {
    /**
     * The dialog keeps its own copy. setTextList clears and refills it, so a later call replaces
     * the entries rather than appending to them.
     */
    private val textList = ArrayList<String>()
    private var onItemClickListener: BottomTextListAdapter.OnItemClickListener? = null

    init {
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
    }

    override fun layoutView(): View? {
        return null
    }

    override fun layoutRes(): Int = R.layout.layout_bottom_text_list_dialog

    override fun viewHandler(): ViewHandlerListener? = object : ViewHandlerListener() {
        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
            val recyclerView = holder.getView<RecyclerView>(R.id.item_recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            val adapter = BottomTextListAdapter(textList)
            // The listener is read from the field at bind time, so a listener set afterwards does
            // not reach this adapter.
            adapter.setOnItemClickListener(onItemClickListener)
            recyclerView.adapter = adapter
        }
    }

    fun setTextList(textList: List<String>): BottomTextListDialog {
        this.textList.let {
            it.clear()
            it.addAll(textList)
        }
        return this
    }

    fun setOnItemClickListener(onItemClickListener: BottomTextListAdapter.OnItemClickListener): BottomTextListDialog {
        this.onItemClickListener = onItemClickListener
        return this
    }

    companion object {
        fun init(fragmentManager: FragmentManager): BottomTextListDialog {
            val dialog = BottomTextListDialog()
            dialog.setFragmentManager(fragmentManager)
            return dialog
        }
    }

}
