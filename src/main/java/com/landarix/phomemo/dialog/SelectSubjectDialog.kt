/*
 * Shows a modal wheel picker of subjects from the app database and passes the chosen subject to
 * the caller's callback. An observer rebuilds the wheel's items whenever the subject list changes
 * and leaves out any subject named "Other" in any letter case. The observer is attached for the
 * given lifecycle owner, removed in onStop and attached again in onStart. Confirm reads the
 * wheel's current selection, calls onConfirm only if there is one, then dismisses; cancel only
 * dismisses.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Subject
import com.landarix.phomemo.widget.scrolllist.IWheelEntity
import com.landarix.phomemo.widget.scrolllist.WheelView
import com.landarix.phomemo.widget.textview.FontTextView

class SelectSubjectDialog(context: Context, lifecycleOwner: LifecycleOwner, title: String? = null, onConfirm: (subject: Subject) -> Unit) :
    Dialog(context, R.style.Dialog_Alert_Theme) {
    /**
     * Wraps a Subject so the wheel can show its name while keeping the entity for the confirm
     * callback.
     */
    inner class SubjectEntity(subject: Subject) : IWheelEntity {
        val enitty = subject
        override fun getWheelText(): String = enitty.name
    }

    private val owner = lifecycleOwner
    /**
     * The observable subject list is fetched once per dialog, with the Key_Unclassified string
     * passed to the query.
     */
    private val subjects = AppDatabase.getInstance(context).subjectDao().getAll(context.resources.getString(R.string.Key_Unclassified))
    private lateinit var subjectObserver: Observer<List<Subject>>

    init {
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.dialog_selectsubject)
        subjectObserver = object :
            Observer<List<Subject>> {
            override fun onChanged(list: List<Subject>) {
                val entityList = ArrayList<SubjectEntity>()
                // "Other" is not offered as a choice
                list?.forEach {
                    if (!(it.name.equals("Other", ignoreCase = true))) {
                        entityList.add(SubjectEntity(it))
                    }
                }

                // The wheel gets the whole rebuilt list on each change: for example, Math, other
                // and Art give two entries, Math and Art.
                var topicWheel = findViewById<WheelView<SubjectEntity>>(R.id.wheelview_subject)
                topicWheel.setData(entityList)
            }
        }
        subjects.observe(lifecycleOwner, subjectObserver)

        findViewById<FontTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<FontTextView>(R.id.tv_confirm).setOnClickListener {
            var topicWheel = findViewById<WheelView<SubjectEntity>>(R.id.wheelview_subject)
            // This is null when nothing is selected, for example when the list is empty; then the
            // dialog only dismisses.
            val select = topicWheel.getSelectedItemData()
            if (select != null) {
                onConfirm.invoke(select.enitty)
            }
            dismiss()
        }
        // The layout's own title stays unless a non-empty title is given.
        if (!TextUtils.isEmpty(title)) {
            var mTitleTv = findViewById<TextView>(R.id.title_tv)
            mTitleTv.text = title
        }

    }

    override fun onStart() {
        super.onStart()
        subjects.observe(owner, subjectObserver)
    }

    override fun onStop() {
        super.onStop()
        // Removing the observer on stop stops wheel updates while the dialog is hidden.
        subjects.removeObserver(subjectObserver)
    }
}
