/*
 * Shows saved wrong-book entries as a two-column grid of images, filtered by subject, with a
 * selection mode for deleting or moving entries to another subject. The text of the cb_subject_all
 * checkbox holds the current filter: the subject popup writes it, and the delete, move and
 * activity-result paths read it back to reload the matching list. Database reads run inside
 * launchOnIO, and showAll and showByName then switch to Main to give the rows to the adapter. The
 * adapter's selectedItems list is shared with the fragment's delete and move handlers, and both
 * handlers empty it before the database work starts.
 */
package com.landarix.phomemo.ui.print.wrongbook

import androidx.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Subject
import com.landarix.phomemo.data.entity.WrongBook
import com.landarix.phomemo.dialog.AddSubjectDialog
import com.landarix.phomemo.dialog.DeleteDialog
import com.landarix.phomemo.dialog.SelectSubjectDialog
import com.landarix.phomemo.dialog.SubjectNamesPopupWindow
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WrongBookListFragment : BaseFragment() {

    private lateinit var subjectNamesPopupWindow: SubjectNamesPopupWindow
    private lateinit var addSubjectDialog: AddSubjectDialog
    private lateinit var adapter: WrongBookAdapter
    /**
     * Set by the subject observer below: true only while getAll("Other") returns a non-empty list.
     * The move button checks it before it touches the database.
     */
    var canMove: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wrong_book_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Scan)

        // The observer runs again each time the subject list changes, so canMove follows later
        // additions and deletions.
        AppDatabase.getInstance(requireContext()).subjectDao().getAll("Other")
            .observe(this, Observer {
                canMove = it != null && it.isNotEmpty()
            })

        addSubjectDialog = AddSubjectDialog(requireContext(), this@WrongBookListFragment) {
            ToastUtil.toast(getString(R.string.Key_Done))
        }
        // The chosen name becomes the checkbox text, which later reloads use as the filter.
        // Unchecking the box fires the listener set further down, and that listener dismisses the
        // popup and hides the subject-setting link.
        subjectNamesPopupWindow = SubjectNamesPopupWindow(requireContext(), this@WrongBookListFragment) { subject ->
            requireView().findViewById<CheckBox>(R.id.cb_subject_all).text = subject.name
            requireView().findViewById<CheckBox>(R.id.cb_subject_all).isChecked = false
            launchOnIO {
                // The filter is matched by display text. A subject named exactly like the Key_All
                // string loads the full list, not a filtered one.
                if (subject.name == resources.getString(R.string.Key_All)) {
                    showAll()
                } else {
                    showByName(subject.name)
                }
            }
        }
        subjectNamesPopupWindow.setPopupGravity(Gravity.BOTTOM)

        // 添加
        requireView().findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.topicon06)
        requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            // Returns early when isClickFast reports true. The single dialog instance is reused,
            // and it is shown only when it is not already open, so repeated taps cannot stack
            // copies.
            if (isClickFast()) return@setOnClickListener
            if (!addSubjectDialog.isShowing) {
                addSubjectDialog.show()
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // The checked state means the subject popup is open. Unchecking it from code, as the popup
        // callback and the setting link do, closes the popup through this same branch.
        requireView().findViewById<CheckBox>(R.id.cb_subject_all).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //弹出科目名称列表
                if (!subjectNamesPopupWindow.isShowing) {
                    subjectNamesPopupWindow.showPopupWindow(buttonView)
                }

                //显示科目设置
                requireView().findViewById<TextView>(R.id.tv_subject_setting).visibility = View.VISIBLE
            } else {
                //隐藏科目名称列表
                if (subjectNamesPopupWindow.isShowing) {
                    subjectNamesPopupWindow.dismiss()
                }
                //隐藏科目设置
                requireView().findViewById<TextView>(R.id.tv_subject_setting).visibility = View.GONE
            }
        }

        //科目设置
        requireView().findViewById<TextView>(R.id.tv_subject_setting).setOnClickListener {
            // The popup is closed without animation before the activity starts. The result,
            // request code 99, comes back to onActivityResult, which checks whether the filtered
            // subject still exists.
            subjectNamesPopupWindow.dismissWithOutAnimate()
            //跳转科目管理页
            startActivityForResult(BackAbleActivity.newIntent(SubjectManagerFragment::class.java), 99)
            //科目view复位
            requireView().findViewById<CheckBox>(R.id.cb_subject_all).isChecked = false
        }

        // Every change here flips the adapter's showCheckBox. Both start false, so the checkbox
        // and the adapter flag stay in step only while each change goes through this listener.
        // Toggling also empties the current selection.
        requireView().findViewById<CheckBox>(R.id.cb_select).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<CheckBox>(R.id.cb_select).setText(R.string.Key_Cancel)
                requireView().findViewById<ImageView>(R.id.iv_move).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            } else {
                requireView().findViewById<CheckBox>(R.id.cb_select).setText(R.string.Key_Select)
                requireView().findViewById<ImageView>(R.id.iv_move).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            }
            adapter.toggleShowCheckBox()
        }

        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            if (adapter.selectedItems.isEmpty()) {
                ToastUtil.toast(resources.getString(R.string.Key_DeleteWarningScanNoText))
            } else {
                val deleteDialog =
                    DeleteDialog(requireContext(), object : DeleteDialog.ConfirmCallback {
                        override fun onConfirm() {
                            // The filter is read here on the main thread, before launchOnIO,
                            // because it comes from a view.
                            val curSubject =
                                requireView().findViewById<CheckBox>(R.id.cb_subject_all).text.toString()
                            val all = resources.getString(R.string.Key_All)
                            if (adapter.selectedItems.isNotEmpty()) {
                                // The deletion works on this snapshot, so clearing selectedItems
                                // right after does not change what gets deleted.
                                val toDelete = ArrayList(adapter.selectedItems)
                                adapter.selectedItems.clear()
                                launchOnIO {
                                    // The selection is cleared before the delete, and the list
                                    // is then reloaded with the current filter.
                                    AppDatabase.getInstance().wrongBookDao().delete(toDelete)
                                    if (curSubject == all) {
                                        showAll()
                                    } else {
                                        showByName(curSubject)
                                    }
                                }
                            }
                            // This toast appears on the main thread without waiting for the
                            // background delete to finish.
                            ToastUtil.toast(getString(R.string.Key_DeleteDone))
                        }
                    })
                deleteDialog.show()
            }
        }

        // 移动
        requireView().findViewById<ImageView>(R.id.iv_move).setOnClickListener {
            if (adapter.selectedItems.isEmpty()) {
                ToastUtil.toast(resources.getString(R.string.Key_MoveFile))
            } else {
                // When there are no subjects under "Other", a toast is shown and no database query
                // is made.
                if (!canMove) {
                    ToastUtil.toast(getString(R.string.Key_EmptyScanFolder))
                    return@setOnClickListener
                }

                launchOnIO {
                    // A count of zero or less means no subject carries the Key_Unclassified name.
                    // The user then creates a subject first, and that new subject becomes the move
                    // target. Otherwise the user picks an existing subject.
                    val noUnClassified =
                        AppDatabase.getInstance(requireContext()).subjectDao().getCount(resources.getString(R.string.Key_Unclassified)) <= 0
                    // Both dialogs are created on Main because they are UI objects.
                    withContext(Dispatchers.Main) {
                        if (noUnClassified) {
                            val addSubjectDialog =
                                AddSubjectDialog(requireContext(), this@WrongBookListFragment) {
                                    // selectedItems is passed by reference, and moveBooks clears
                                    // it.
                                    moveBooks(it, adapter.selectedItems)
                                }
                            addSubjectDialog.show()
                        } else {
                            val selectSubjectDialog =
                                SelectSubjectDialog(requireContext(), this@WrongBookListFragment, resources.getString(R.string.Key_MoveFolder)) {
                                    moveBooks(it, adapter.selectedItems)
                                    ToastUtil.toast(getString(R.string.Key_MoveDone))
                                }
                            selectSubjectDialog.show()
                        }
                    }
                }
            }
        }

        // The adapter is created after the listeners above are registered. They read it only when
        // they are invoked later. It starts empty and is filled by the showAll call below.
        adapter = WrongBookAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            GridLayoutManager(activity, 2)

        launchOnIO {
            showAll()
        }
    }

    /**
     * Each entity is changed in place, so the rows the adapter already holds show the new name and
     * subjectId too. For example, target {id 5, name "Math"} sets both fields on every book before
     * the update. The snapshot lets the caller's list, usually selectedItems, be cleared at once.
     */
    fun moveBooks(targetSubject: Subject, books: MutableList<WrongBook>) {
        for (wrook in books) {
            wrook.name = targetSubject.name
            wrook.subjectId = targetSubject.id
        }
        val toUpdate = ArrayList(books)
        books.clear()
        launchOnIO {
            AppDatabase.getInstance().wrongBookDao().update(toUpdate)

            withContext(Dispatchers.Main) {
                // The filter text is a view, so it is read on Main. The reload query then goes
                // back to IO, and showAll and showByName switch to Main themselves to apply the
                // rows.
                val curSubject = requireView().findViewById<CheckBox>(R.id.cb_subject_all).text.toString()
                if (curSubject == resources.getString(R.string.Key_All)) {
                    withContext(Dispatchers.IO) { showAll() }
                } else {
                    withContext(Dispatchers.IO) { showByName(curSubject) }
                }
            }
        }
    }

    /**
     * The query runs on the caller's dispatcher. Every caller in this fragment reaches it from
     * launchOnIO or Dispatchers.IO.
     */
    suspend fun showAll() {
        val all = AppDatabase.getInstance(requireContext()).wrongBookDao().getAll()
        withContext(Dispatchers.Main) {
            adapter.setNewData(all)
        }
    }

    /**
     * Loads only the entries that getSubjectByName returns for the given name. An empty result
     * shows the empty-tips view through the adapter's setNewData.
     */
    suspend fun showByName(subject: String) {
        val subjectByName = AppDatabase.getInstance(requireContext()).wrongBookDao().getSubjectByName(subject)
        withContext(Dispatchers.Main) {
            adapter.setNewData(subjectByName)
        }
    }

    /**
     * Runs for any request code. If the trimmed filter is the unclassified label, that list is
     * reloaded. If a subject with that name still exists, the list is left unchanged. Otherwise
     * the filter falls back to Key_All and everything is shown. Key_All itself takes that last
     * path unless a subject has that exact name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val curSubject = requireView().findViewById<CheckBox>(R.id.cb_subject_all).text.toString()
        val subject = curSubject.trim()
        launchOnIO {
            if (subject == resources.getString(R.string.Key_Unclassified)) {
                showByName(resources.getString(R.string.Key_Unclassified))
                return@launchOnIO
            }

            val sub = AppDatabase.getInstance().subjectDao().getSubjectByName(subject)
            if (sub != null) return@launchOnIO
            withContext(Dispatchers.Main) {
                requireView().findViewById<CheckBox>(R.id.cb_subject_all).text = resources.getString(R.string.Key_All)
            }
            showAll()
        }
    }


    /**
     * An inner class, so it can reach the fragment's resources, requireView and startActivity.
     */
    inner class WrongBookAdapter(data: MutableList<WrongBook>) :
        BaseQuickAdapter<WrongBook, BaseViewHolder>(R.layout.item_wrongsubject, data) {

        /**
         * Filled and emptied by the row checkboxes. The fragment copies and clears it when it
         * deletes or moves entries.
         */
        val selectedItems: MutableList<WrongBook> = arrayListOf()
        var showCheckBox = false

        override fun convert(helper: BaseViewHolder, item: WrongBook) {
            // A stored name of "Other", compared without regard to case, is shown as the localized
            // unclassified label.
            if (item.name.equals("Other", true)) {
                helper.setText(R.id.tv_subjectname, resources.getString(R.string.Key_Unclassified))
            } else {
                helper.setText(R.id.tv_subjectname, item.name)
            }
            helper.setText(R.id.tv_createdate, item.createDate)
            val path = item.imagePath
            val ivDetail = helper.getView<ImageView>(R.id.iv_detail)
            // When there is no path, any pending load is cleared and the drawable is removed, so a
            // recycled row does not keep showing the previous entry's image.
            if (!TextUtils.isEmpty(path)) Glide.with(mContext).load(path).into(ivDetail)
            else { Glide.with(mContext).clear(ivDetail); ivDetail.setImageDrawable(null) }

            helper.setVisible(R.id.cb_select, showCheckBox)
            // Every bind shows the box unchecked. The listener is attached only in selection mode,
            // and it adds or removes this row's item from selectedItems.
            helper.setChecked(R.id.cb_select, false)
            val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
            if (showCheckBox) {
                cbSelect.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedItems += item
                    } else {
                        selectedItems -= item
                    }
                }
            }
            // Outside selection mode a tap opens EnhanceActivity with the image path. Inside it,
            // the tap flips the checkbox, which updates selectedItems through the listener.
            helper.getView<View>(R.id.root).setOnClickListener {
                if (!showCheckBox) {
                    startActivity(EnhanceActivity.newIntent(requireContext(), path!!))
                } else {
                    cbSelect.isChecked = !cbSelect.isChecked            // 点击圆圈打勾或取消打勾
                }
            }
        }

        /**
         * Rebinding every row shows or hides each checkbox and resets it to unchecked, which
         * matches the emptied selection.
         */
        fun toggleShowCheckBox() {
            showCheckBox = !showCheckBox
            selectedItems.clear()
            notifyDataSetChanged()
        }

        /**
         * Also shows the empty_tips layout when the new data is null or empty, and hides it
         * otherwise.
         */
        override fun setNewData(data: MutableList<WrongBook>?) {
            super.setNewData(data)
            if (data == null || data.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.empty_tips).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.empty_tips).visibility = View.GONE
            }
        }
    }
}
