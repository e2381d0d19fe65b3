/*
 * Shows a list of Word documents (.doc and .docx) by merging a list cached as JSON in SPUtils
 * under the key "json" with results from a scan of external storage. Setup builds the adapter
 * first, then the search engine, then starts the scan and loads the cache. Scan batches are merged
 * into the adapter by file name, and each removal or finished scan writes the adapter's list back
 * to the cache. Each row is a swipe layout: tapping it opens the document's path in
 * WordDetailActivity, and its delete action confirms before removing the entry and deleting the
 * file.
 */
package com.landarix.phomemo.ui.print.word

import android.content.Context
import android.os.Bundle
import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landarix.phomemo.R
import com.landarix.phomemo.dialog.WarningDialog
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.widget.textview.FontTextView
import com.will.filesearcher.filter.FileFilter
import com.will.filesearcher.searchengine.FileItem
import com.will.filesearcher.searchengine.SearchEngine

import java.io.File

class WordListFragment : BaseFragment(){

    private var adapter: WordFileAdapter? = null

    private var searchEngine: SearchEngine? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_word_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Word)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The adapter must exist before the search callback runs, because onFind reads
        // adapter?.allItem with !!.
        adapter = WordFileAdapter(context!!)
        requireView().findViewById<RecyclerView>(R.id.file_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.file_list).layoutManager = LinearLayoutManager(context)
        // The progress indicator is dismissed by a non-empty cache in initData, by the first
        // non-empty scan batch, or at the latest by onFinish.
        ProgressUtils.show(context!!)
        initializeSearchEngine()
        initData()
    }

    override fun onDestroyView() {
        // Detaching the callback stops later scan results from reaching requireView, which throws
        // once the view is gone.
        searchEngine?.setCallback(null)
        super.onDestroyView()
    }

    private fun initData() {
        searchEngine?.start()
        val json = SPUtils.getInstance().getString("json")
        Log.i("items1", json)
        // An empty string means nothing is cached; saveData writes "" when the list becomes empty.
        if (!TextUtils.isEmpty(json)) {
            val items: ArrayList<FileItem>? = Gson().fromJson(
                json,
                object : TypeToken<List<FileItem>>() {}.type
            )
            // With no cached items the progress indicator stays up until the scan reports files or
            // finishes.
            if (items != null && !items.isEmpty()) {
                adapter?.addItem(items)
                ProgressUtils.dismiss()
            }
        }
    }

    /**
     * Persists the adapter's whole current list as JSON and shows the empty tip only when nothing
     * is left; an empty list is stored as "" so initData skips parsing next time.
     */
    fun saveData() {
        if (adapter?.itemCount == 0) {
            SPUtils.getInstance().put("json", "");
            requireView().findViewById<FontTextView>(R.id.empty_tips)?.visibility = View.VISIBLE
        } else {
            val gson = Gson()
            val json = gson.toJson(adapter?.allItem)
            SPUtils.getInstance().put("json", json);
            requireView().findViewById<FontTextView>(R.id.empty_tips)?.visibility = View.GONE
        }
    }


    private fun initializeSearchEngine() {
        val filter = FileFilter()
        filter.withKeyword(".doc")
        filter.withKeyword(".docx")
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val absolutePath = externalStorageDirectory.absolutePath
        val rootFile = File(absolutePath)
        searchEngine = SearchEngine(rootFile, filter)
        searchEngine?.setCallback(object : SearchEngine.SearchEngineCallback {
            override fun onFind(items: List<FileItem>) {
                // Empty batches are ignored, so the list is not rebuilt and the progress indicator
                // is left as is.
                if (items.isEmpty()) return
                Log.i("items", Gson().toJson(items))
                val allDataList = adapter?.allItem!!
                val newDataList = ArrayList<FileItem>()
                newDataList.addAll(allDataList)

                // Add only found files whose name (ignoring case) is not listed yet
                items.forEach { item ->
                    var isEquademo = true
                    // Names are compared in upper case, so a found "Report.DOCX" is skipped when
                    // "report.docx" is already listed; found items are checked only against the
                    // existing list, not against each other within the same batch.
                    allDataList.forEach { dataItem ->
                        if (item.name.uppercase() == dataItem.name.uppercase()) {
                            isEquademo = false
                        }
                    }
                    if (isEquademo) {
                        newDataList.add(item)
                    }
                }
                // allDataList is the adapter's own backing list, so it has to be copied into
                // newDataList before this clear empties it.
                adapter?.clear()

                adapter?.addItem(newDataList)
                ProgressUtils.dismiss()
            }

            override fun onSearchDirectory(file: File) {
            }

            // Saving here stores the merged result of the whole scan, so the next start shows it
            // from the cache straight away.
            override fun onFinish() {
                ProgressUtils.dismiss()
                saveData()
                if (adapter?.itemCount == 0) {
                    ProgressUtils.dismiss()
                    requireView().findViewById<FontTextView>(R.id.empty_tips)?.visibility = View.VISIBLE
                }
            }
        })

    }

    inner class WordFileAdapter(val context: Context) : RecyclerSwipeAdapter<WordFileAdapter.ViewHolder>(){

        /**
         * Backing list for the rows; allItem hands out this same instance rather than a copy, so
         * callers that change it change the adapter.
         */
        private val items = ArrayList<FileItem>()

        val allItem: ArrayList<FileItem>
            get() {
                return items
            }

        fun clear() {
            items.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // PullOut slides the delete action in from the edge beside the content.
            holder.swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
            holder.fileNameTv.text = item.name
            holder.sizeTv.text = item.detail
            holder.dateTv.text = item.date
            holder.llContent.setOnClickListener {
                holder.swipeLayout.close()
                // Only the path is passed on, and WordDetailActivity opens the document from it.
                startActivity(WordDetailActivity.newIntent(requireContext(), item.path))
            }
            holder.deleteTv.setOnClickListener {
                // The position is captured when the row is bound and is used later by the dialog
                // to pick the entry to remove.
                showWarningDeleteDialog(holder, position)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getSwipeLayoutResourceId(position: Int): Int {
            return position
        }

        fun addItem(item: List<FileItem>) {
            items.addAll(item)
            // Every change redraws the whole list, with no per-item animation.
            notifyDataSetChanged()
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var swipeLayout: SwipeLayout
            var llContent: LinearLayout
            var fileNameTv: TextView
            var sizeTv: TextView
            var deleteTv: TextView
            var dateTv: TextView

            init {
                swipeLayout = itemView.findViewById<View>(R.id.swipe_layout) as SwipeLayout
                llContent = itemView.findViewById<View>(R.id.ll_content) as LinearLayout
                fileNameTv = itemView.findViewById<View>(R.id.file_name) as TextView
                sizeTv = itemView.findViewById<View>(R.id.size) as TextView
                deleteTv = itemView.findViewById<View>(R.id.delete) as TextView
                dateTv = itemView.findViewById<View>(R.id.create_date) as TextView
            }
        }

        fun showWarningDeleteDialog(holder: ViewHolder, adapterPosition: Int) {
            val dialog = WarningDialog(context,
                getString(R.string.Key_DeleteWarningWord),
                null,
                {
                    // Removes the entry first and then deletes the file on disk; the success toast
                    // appears only if deletion succeeds, and the cache is rewritten either way.
                    val deleteFile = items.removeAt(adapterPosition)
                    notifyDataSetChanged()
                    if (FileUtils.delete(deleteFile.file)) {
                        ToastUtils.showShort(context.getString(R.string.Key_SetupSucceeded))
                    }
                    saveData()
                }, {
                    // On cancel the entry is kept and its swipe row is closed again.
                    holder.swipeLayout.close()
                })
            dialog.show()
        }
    }
}
