/*
 * Shows a set of tag strings as a list and gives tags that are also in the selected set a pink
 * border. A tap selects a tag, up to three, and notifies the listener. A long press on any tag
 * turns a delete mode on or off for every row. In that mode a tap, or the delete icon, opens a
 * confirmation dialog, and confirming removes the tag from both sets.
 */
package com.landarix.phomemo.ui.label.history.adapter

import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.landarix.phomemo.R
import com.landarix.phomemo.dialog.HisTipDialog
import com.landarix.phomemo.interfaces.HisLabelDialogListen
import com.landarix.phomemo.interfaces.RcTagListen
import com.landarix.phomemo.utils.ToastUtil

/**
 * Both sets are held by reference and changed in place by taps and deletions, so the caller sees
 * those changes in its own sets.
 */
class ListTagAdapter(private var selsectTags: MutableSet<String>,tags:MutableSet<String>,private var listener: RcTagListen): RecyclerView.Adapter<ListTagAdapter.MyHolder>() {
   /**
    * This one flag is shared by every row. Each flip rebinds all rows so the delete icons show or
    * hide together.
    */
   private var isShowDelete = false
   private var allTags: MutableSet<String> = tags

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): MyHolder {
        return MyHolder( LayoutInflater.from(parent.context).inflate( R.layout.item_list_tag,parent,false))
    }
    override fun getItemCount() = allTags.size

    /**
     * elementAt walks the set in its iteration order on each bind, so the row order follows that
     * order.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) =holder.bindTo(allTags.elementAt(position), position)

    fun setData(selsectTags: MutableSet<String>,tags:MutableSet<String>){
        this.allTags = tags
        this.selsectTags = selsectTags
        notifyDataSetChanged()
    }

    fun changeShowDelete(){
        isShowDelete = !isShowDelete
        notifyDataSetChanged()

    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         private  val rootView = itemView.findViewById<FrameLayout>(R.id.fl_root)
        val tvTag = itemView.findViewById<TextView>(R.id.ev_tag)
       val ivDelete = itemView.findViewById<ImageView>(R.id.iv_delete)

        /**
         * The border and icon visibility are reset on every bind because holders are reused for
         * other tags.
         */
        fun bindTo(tag: String, position: Int) {
            tvTag.text = tag
            if (selsectTags.contains(tag)){
                selectTag()
            }else{
                unSelecyTag()
            }
            if (isShowDelete)
                ivDelete.visibility = View.VISIBLE
            else
                ivDelete.visibility = View.GONE


            // In delete mode a tap acts like pressing the delete icon. Otherwise, with two tags
            // selected a third is added, and with three selected only a toast is shown.
            tvTag.setOnClickListener {
                if (isShowDelete){
                    ivDelete.callOnClick()
                }else{
                    if (selsectTags.size < 3){
                        selsectTags.add(tag)
                        selectTag()
                        listener.rcSelectTag()
                    }else{
                        ToastUtil.toast(tvTag.context.getString(R.string.Key_MaxLabels))
                    }

                }


            }

            // Returning true consumes the long press, so the tap listener does not fire as well.
            tvTag.setOnLongClickListener {
                isShowDelete = !isShowDelete
                notifyDataSetChanged()
                true
            }

            // Nothing is removed unless the dialog is confirmed. On confirm the listener gets
            // deleteTag and then rcSelectTag, so it can also react to the smaller selection.
            ivDelete.setOnClickListener {
                HisTipDialog(ivDelete.context,object :HisLabelDialogListen{
                    override fun confirm() {
                        allTags.remove(tag)
                        selsectTags.remove(tag)
                        listener.deleteTag(tag)
                        listener.rcSelectTag()
                        notifyDataSetChanged()
                    }

                    override fun cancel() {
                    }

                }, ivDelete.context.getString(R.string.Key_DeleteWarningLabel), ivDelete.context.getString(R.string.Key_Delete)).show()
            }
        }

        /**
         * Selected style: a 1px pink stroke, 15px corner radius and a white fill. The unselected
         * style below differs only in stroke color.
         */
        fun selectTag(){
            //创建一个shape（相当于新建一个背景）
            val drawable = GradientDrawable()
            drawable.setStroke(1, itemView.context.resources.getColor(R.color.pink))
            //设置4个角的弧度
            drawable.cornerRadius = 15f
            //背景内部填充颜色
            drawable.setColor(itemView.context.resources.getColor(R.color.white))
            tvTag.background=drawable
        }

        fun unSelecyTag(){
            //创建一个shape（相当于新建一个背景）
            val drawable = GradientDrawable()
            drawable.setStroke(1, itemView.context.resources.getColor(R.color.bg_image))
            //设置4个角的弧度
            drawable.cornerRadius = 15f
            //背景内部填充颜色
            drawable.setColor(itemView.context.resources.getColor(R.color.white))
            tvTag.background=drawable
        }

    }
}
