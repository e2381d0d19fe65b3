package com.landarix.phomemo.ui.label.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.label.history.model.TagModel

/**
 * The draft box filter's tags: a tap picks or drops one (TagModel.isClick), shown as the tag's selected state.
 * The set is the caller's, so its order is the rows' order.
 */
class TagAdapter(private val data: MutableSet<TagModel>) : RecyclerView.Adapter<TagAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_tag, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val tag = data.elementAt(position)
        holder.tvTag.text = tag.message
        holder.tvTag.isSelected = tag.isClick
        holder.ivDelete.visibility = View.GONE
        holder.itemView.setOnClickListener {
            tag.isClick = !tag.isClick
            holder.tvTag.isSelected = tag.isClick
        }
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTag: TextView = itemView.findViewById(R.id.ev_tag)
        val ivDelete: View = itemView.findViewById(R.id.iv_delete)
    }
}
