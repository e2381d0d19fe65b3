// Stand-in for the LDialog library's bottom-list adapter (no registry here serves LDialog), as the library's
// BottomTextListDialog (in the tree) uses it: one row of text an entry; a tapped row goes to the item listener with
// its position.
package top.limuyang2.customldialog.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BottomTextListAdapter(private val items: List<String>) : RecyclerView.Adapter<BottomTextListAdapter.Holder>() {

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(tv: TextView, position: Int)
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position]
        holder.textView.setOnClickListener { onItemClickListener?.onClick(holder.textView, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
