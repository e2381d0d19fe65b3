/*
 * Shows the saved subjects in a four-column grid, lets the user switch into a selection mode and
 * deletes the checked subjects after a confirmation dialog. The list comes from a LiveData query
 * on the subject DAO, and every emission replaces the adapter's data. Selection is kept on each
 * Subject's isSelected flag: the adapter's click listeners set it and the delete button reads it
 * back. Deleting moves wrong-book entries that carry a deleted subject's name to the "other"
 * subject id and the unclassified name, updates them, then deletes the subjects on the IO
 * dispatcher.
 */
package com.landarix.phomemo.ui.print.wrongbook

import android.app.Activity
import androidx.lifecycle.Observer
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Subject
import com.landarix.phomemo.data.entity.WrongBook
import com.landarix.phomemo.dialog.WarningDialog
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubjectManagerFragment : BaseFragment() {

    private lateinit var adapter: SubjectManagerAdapter
    /**
     * Shared with the inner adapter, which reads it in convert; after changing it the adapter must
     * be notified so visible cells redraw their checkboxes.
     */
    var showCheckBox = false;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subject_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Setting)

        getView()!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            GridLayoutManager(getContext()!!, 4)
        adapter = SubjectManagerAdapter(ArrayList())
        getView()!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        // Observed with the fragment as lifecycle owner, so after a delete the next emission
        // refreshes the grid without manual reloading.
        AppDatabase.getInstance(getContext()!!).subjectDao()
            .getAll("Other").observe(this, Observer<List<Subject>> {
                adapter.setNewData(it)
            })


        getView()!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        getView()!!.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            val deleteSubjects = ArrayList<Subject>()
            val needUpdate = ArrayList<WrongBook>()
            // Selection is read from the adapter's current Subject objects, not from the checkbox
            // views.
            adapter.data.forEach {
                if (it.isSelected) {
                    deleteSubjects.add(it)
                }
            }
            // With nothing checked only a toast is shown and no dialog opens.
            if (deleteSubjects.isEmpty()) {
                ToastUtil.toast(resources.getString(R.string.Key_DeleteWarningScanNoFolder))
            } else {
                WarningDialog(
                    getContext()!!,
                    getString(R.string.Key_DeleteWarningScanFolder),
                    "", {

                        // The result is set as soon as the user confirms, before the database work
                        // has run.
                        setResult(Activity.RESULT_OK)

                        // The label is resolved here, outside the IO coroutine, and captured for
                        // use inside it.
                        val unclassified = resources.getString(R.string.Key_Unclassified)
                        GlobalScope.launch(Dispatchers.IO) {

                            // Move the entries of the deleted subjects to the unclassified subject
                            deleteSubjects.forEach {
                                val byName = AppDatabase.getInstance().wrongBookDao()
                                    .getSubjectByName(it.name)
                                if (byName.isNotEmpty()) {
                                    byName.forEach { book ->
                                        AppDatabase.SUBJECT_OTHER_ID?.let { otherId ->
                                            book.subjectId = otherId
                                            book.name = unclassified
                                        }
                                    }
                                    needUpdate.addAll(byName)
                                }
                            }

                            // Entries are reassigned before their subjects are deleted, so no
                            // entry is left pointing at a removed subject row.
                            AppDatabase.getInstance().wrongBookDao().update(needUpdate)
                            AppDatabase.getInstance().subjectDao().delete(deleteSubjects)

                        }

                        // Runs right after the launch, so the toast appears before the IO work
                        // finishes.
                        ToastUtil.toast(getString(R.string.Key_DeleteDone))
                    }, null
                ).show()
            }

        }
        getView()!!.findViewById<TextView>(R.id.tv_selected).setOnClickListener {
            // Selection mode toggles only when the count of subjects for the unclassified label is
            // above zero; a count of 0 shows the "no subjects" toast instead.
            launchOnIO {
                val hasSubject =
                    AppDatabase.getInstance(getContext()!!).subjectDao().getCount(
                        resources
                            .getString(R.string.Key_Unclassified)
                    ) > 0

                // View and adapter changes must happen on the main thread, so the result of the IO
                // query is applied here.
                withContext(Dispatchers.Main) {
                    if (hasSubject) {
                        showCheckBox = !showCheckBox
                        adapter.notifyDataSetChanged()
                        getView()!!.findViewById<TextView>(R.id.tv_selected)
                            .setText(if (showCheckBox) resources.getString(R.string.Key_Cancel) else resources.getString(R.string.Key_Select))

                        getView()!!.findViewById<ImageView>(R.id.iv_delete)
                            .setVisibility(if (showCheckBox) View.VISIBLE else View.GONE)
                    } else {
                        ToastUtil.toast(resources.getString(R.string.no_subjects_have_been_saved_yet))
                    }
                }

            }
        }

    }

    inner class SubjectManagerAdapter(data: List<Subject>) :
        BaseQuickAdapter<Subject, BaseViewHolder>(R.layout.item_subject_name, data) {
        override fun convert(
            helper: BaseViewHolder,
            item: Subject
        ) {
            helper.setText(R.id.tv_subjectname, item.name)
            helper.setVisible(R.id.cb_delete, showCheckBox)

            var checkbox = helper.getView<CheckBox>(R.id.cb_delete)
            // Cells are recycled, so the checked state is reapplied from the item on every bind.
            checkbox.isChecked = item.isSelected

            // Tapping the name flips the checkbox only in selection mode; outside it the tap does
            // nothing.
            helper.getView<TextView>(R.id.tv_subjectname).setOnClickListener {
                if (showCheckBox) {
                    val checkbox = helper.getView<CheckBox>(R.id.cb_delete)
                    checkbox.isChecked = !checkbox.isChecked
                    item.isSelected =
                        checkbox.isChecked
                }
            }

            // A direct tap has already toggled the checkbox, so its new state is copied to the
            // item.
            checkbox.setOnClickListener {
                item.isSelected = checkbox.isChecked
            }
        }

    }

}
