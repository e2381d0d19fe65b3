package com.landarix.phomemo.ui.label.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.label.history.model.HisLabelModel
import com.landarix.phomemo.utils.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The draft box's rows: one saved or printed label each, its preview read from the disk cache. A tap opens the
 * label in the editor, or in select mode ticks the row. Filtering keeps, in the caller's list itself, the rows that
 * carry one of the picked tags; unfilter puts every row back.
 */
class HisLabelAdapter(
    private val list: MutableList<HisLabelModel>,
    private val tags: MutableSet<String>,
    private val clickDataSet: MutableSet<String>,
    val listener: JumpListen
) : RecyclerView.Adapter<HisLabelAdapter.MyHolder>() {

    interface JumpListen {
        fun onClick()
        fun noFilter()
        fun onSelectChange()
    }

    private var all: MutableList<HisLabelModel>? = null
    private var isSelectMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_his_label, parent, false), this)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = list[position]
        holder.tvTime.text = TimeUtil.TimeTOString(data.time, "yyyy.M.d HH:mm:ss")
        holder.cbSelect.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        holder.cbSelect.isChecked = isSelectMode && data.isSelect
        holder.ivView.setImageDrawable(null)
        holder.ivView.tag = data
        GlobalScope.launch(Dispatchers.IO) { loadLabelPreview(holder, data) }
        if (isSelectMode) {
            holder.itemView.setOnClickListener {
                data.isSelect = !data.isSelect
                holder.cbSelect.isChecked = data.isSelect
                listener.onSelectChange()
            }
        } else {
            holder.itemView.setOnClickListener(HisLabelClickListener(holder, data))
        }
    }

    /** Keeps the rows with one of the picked tags; with none of them left the listener hears noFilter. */
    fun filter() {
        val rows = all ?: list.toMutableList().also { all = it }
        list.clear()
        list.addAll(rows.filter { row -> row.tag.any { it in clickDataSet } })
        if (list.isEmpty()) listener.noFilter()
    }

    fun unfilter() {
        all?.let {
            list.clear()
            list.addAll(it)
        }
        all = null
    }

    /** Select mode shows the tick boxes; entering or leaving it clears the ticks. */
    fun changeSelete(selectMode: Boolean) {
        isSelectMode = selectMode
        list.forEach { it.isSelect = false }
        notifyDataSetChanged()
    }

    /** Takes deleted rows out of the list, and out of the rows a filter hides. */
    fun remove(rows: List<HisLabelModel>) {
        list.removeAll(rows)
        all?.removeAll(rows)
        notifyDataSetChanged()
    }

    class MyHolder(itemView: View, val adapter: HisLabelAdapter) : RecyclerView.ViewHolder(itemView) {
        val ivView: ImageView = itemView.findViewById(R.id.iv_preview)
        val cbSelect: CheckBox = itemView.findViewById(R.id.cb_select)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    }
}
