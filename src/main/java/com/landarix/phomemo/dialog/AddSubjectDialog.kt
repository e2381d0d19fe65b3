/*
 * A modal dialog lets the user pick an existing subject in a paged grid to rename it, or type a
 * new name, and saves the result through the subject DAO. The grid's list comes from a LiveData
 * query observed for the given lifecycle owner, and tapping a cell toggles a single selection
 * whose name is copied into the text field. Confirm checks the trimmed text, looks for a name
 * clash on the IO dispatcher, inserts the subject, hands it to onConfirm on the main thread, then
 * hides the keyboard and dismisses. Dismissing cancels a confirm job that is still active.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Subject
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.PageGridView
import com.landarix.phomemo.widget.PageIndicator
import com.landarix.phomemo.widget.textview.FontTextView
import kotlinx.coroutines.*

class AddSubjectDialog(
    context: Context,
    life: LifecycleOwner,
    private val onConfirm: ((Subject) -> Unit)? = null
) : Dialog(context, R.style.Dialog_Alert_Theme) {
    // Holds the background save started by confirm; a new confirm is ignored while this job has
    // not completed, and dismiss cancels it if still active.
    private var confirmJob: Job? = null
    private lateinit var addSubjectAdapter: AddSubjectAdapter
    // Set while a grid cell is selected and cleared on deselect, cancel and after each confirm
    // job; when set, confirm renames this subject instead of creating a new one.
    private var selectedSubject: Subject? = null

    init {
        setContentView(R.layout.dialog_addsubject)
        setCanceledOnTouchOutside(false)
        val rootview = findViewById<LinearLayout>(R.id.root_view)
        val lp = rootview.layoutParams
        // The dialog is 80% of the screen width, and the adapter sizes each cell as a quarter of
        // that same figure, e.g. 1080 px screen gives an 864 px dialog and 216 px cells.
        lp.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
        addSubjectAdapter = AddSubjectAdapter(context, mutableListOf())
        this.findViewById<PageGridView>(R.id.recyclerview).adapter = addSubjectAdapter
        this.findViewById<PageGridView>(R.id.recyclerview)
            .setPageIndicator(findViewById<PageIndicator>(R.id.pv_indicator))
        // The adapter flips item.isSelected before calling back, so isSelected here is already the
        // new state.
        addSubjectAdapter.setOnItemClickListener(object : AddSubjectAdapter.OnItemClickListener {
            override fun onItemClick(item: Subject) {
                if (item.isSelected) {
                    findViewById<EditText>(R.id.et_subjectName).setText(item.name)
                    // Puts the cursor after the copied name.
                    findViewById<EditText>(R.id.et_subjectName).setSelection(item.name.length)
                    selectedSubject = item
                } else {
                    findViewById<EditText>(R.id.et_subjectName).setText("")
                    selectedSubject = null
                }
            }
        })
        findViewById<FontTextView>(R.id.tv_cancel).setOnClickListener {
            // Hiding the keyboard and dismissing run on the main thread, and selectedSubject is
            // cleared only after the dialog is gone.
            GlobalScope.launch(Dispatchers.IO) {
                // 关闭键盘
                withContext(Dispatchers.Main) {
                    KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.et_subjectName))
                }
                // 稍等片刻再关闭窗体
                delay(100)
                withContext(Dispatchers.Main) {
                    dismiss()
                }
                selectedSubject = null
            }
        }
        findViewById<FontTextView>(R.id.tv_confirm).setOnClickListener { confirm() }

        //订阅○
        AppDatabase.getInstance(context).subjectDao()
            .getAll(context.resources.getString(R.string.Key_Unclassified))
            .observe(life, Observer {
                // Each emission replaces the adapter's list with the preProcess result; it!!
                // throws if the LiveData delivers null.
                addSubjectAdapter.setData(findViewById<PageGridView>(R.id.recyclerview).preProcess(it!!))
            })
    }

    override fun show() {
        super.show()
        findViewById<EditText>(R.id.et_subjectName).setText("")
        // Each show clears the text and feeds the adapter's current list through preProcess again.
        addSubjectAdapter.setData(findViewById<PageGridView>(R.id.recyclerview).preProcess(addSubjectAdapter.getData()))
    }

    override fun dismiss() {
        super.dismiss()
        // Stops a pending save so it no longer runs its insert or callback after the dialog is
        // closed.
        confirmJob?.apply { if (isActive) cancel() }
    }

    private fun confirm() {
        val et_subjectName = findViewById<EditText>(R.id.et_subjectName)
        val content: String = et_subjectName.text.toString().trim()
        // Blank or whitespace-only input shows a prompt and starts no job.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast(context.resources.getString(R.string.Key_Input))
            return
        }
        // A name equal to the Key_All string is rejected with the same toast as a real duplicate.
        if (content == context.resources.getString(R.string.Key_All)) {
            ToastUtil.toast(context.resources.getString(R.string.Key_Repetitive))
            return
        }
        // isCompleted == false holds only when a job exists and is unfinished; with no job the
        // comparison is null, so confirm proceeds.
        if (confirmJob?.isCompleted == false) return
        confirmJob = GlobalScope.launch(Dispatchers.IO) {
            val subject: Subject? = if (selectedSubject != null) {
                // The selected subject is renamed in place and passed to insert with its existing
                // id, unless another subject already has the name.
                val other = AppDatabase.getInstance(context).subjectDao().getSubjectByName(content)
                // A match with the same id is allowed, e.g. selected id 5 "Math" left as "Math"
                // finds id 5 and proceeds.
                if (other != null && other.id != selectedSubject!!.id) {
                    withContext(Dispatchers.Main) {
                        ToastUtil.toast(context.getString(R.string.Key_Repetitive))
                    }
                    null
                } else selectedSubject!!.apply { name = content }
            } else {
                // A new subject is created only when no existing subject has the name.
                val sub = AppDatabase.getInstance(context).subjectDao().getSubjectByName(content)
                // The id written back from insert replaces this 0L.
                if (sub == null) Subject(0L, content)
                else {
                    withContext(Dispatchers.Main) {
                        ToastUtil.toast(context.getString(R.string.Key_Repetitive))
                    }
                    null
                }
            }
            // A null subject after a clash skips the insert and onConfirm, but the block below
            // still hides the keyboard and dismisses.
            subject?.apply {
                id = AppDatabase.getInstance(context).subjectDao().insert(this)
            }
            selectedSubject = null
            // delay runs inside the main-thread context, so the 100 ms wait suspends instead of
            // blocking the UI thread.
            withContext(Dispatchers.Main) {
                subject?.apply { onConfirm?.invoke(this) }
                // 关闭键盘
                KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.et_subjectName))
                // 稍等片刻再关闭窗体
                delay(100)
                dismiss()
            }
        }
    }

    // Supplies cells for PageGridView; setData replaces the whole list and redraws, and taps are
    // handled by a click listener set on each cell's text view in onBindViewHolder.
    class AddSubjectAdapter(private val context: Context, private var dataSource: MutableList<Subject>) :
        PageGridView.PagingAdapter<AddSubjectAdapter.ViewHolder, Subject>(),
        PageGridView.OnItemClickListener {
        private var onItemClickListener: OnItemClickListener? = null

        override fun getItemCount() = dataSource.size

        /** 获取适配器列表数据 */
        override fun getData() = dataSource

        /** 设置适配器列表数据 */
        override fun setData(data: MutableList<Subject>) {
            dataSource = data
            notifyDataSetChanged()
        }

        /**
         * getEmpty returns null.
         */
        override fun getEmpty() = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = View.inflate(context, R.layout.item_subject_name, null)
            val widthPixels: Int =
                (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            val layoutParams =
                ViewGroup.LayoutParams((widthPixels) / 4, ViewGroup.LayoutParams.MATCH_PARENT)
            view.layoutParams = layoutParams
            return ViewHolder(view)
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = dataSource[position]
            // A null entry draws an invisible cell with filler text, keeping the slot in the grid.
            if (null != item) {
                holder.mContainer.visibility = View.VISIBLE
                if (!item.name.isNullOrEmpty()) {
                    holder.tv_subjectname.visibility = View.VISIBLE
                    holder.tv_subjectname!!.text = dataSource[position].name
                }
                holder.tv_subjectname.isSelected = item.isSelected
                // Keeps at most one selection: other items are cleared by id, this one is toggled,
                // the dialog is told, then every cell redraws; e.g. A selected, tap B gives B
                // only, tap B again gives none.
                holder.tv_subjectname.setOnClickListener {
                    dataSource.forEach {
                        if (it != null && it.id != item.id) it.isSelected = false
                    }
                    item.isSelected = !item.isSelected
                    if (onItemClickListener != null) {
                        onItemClickListener!!.onItemClick(item)
                    }
                    notifyDataSetChanged()
                }
            } else {
                holder.mContainer.visibility = View.INVISIBLE
                holder.tv_subjectname!!.text = "占位"
            }
        }

        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.onItemClickListener = listener
        }

        override fun onItemClick(pageGridView: PageGridView, position: Int) {

        }

        interface OnItemClickListener {
            fun onItemClick(item: Subject)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The casts throw if the layout's views are not a RelativeLayout and a TextView.
             */
            val mContainer = itemView.findViewById<View>(R.id.subject_container) as RelativeLayout
            var tv_subjectname = itemView.findViewById<View>(R.id.tv_subjectname) as TextView
        }
    }
}
