/*
 * Binds a list of WebIconModel entries to item_website_item rows, and each row shows either a plus
 * cell or a remote icon loaded with Glide. The host passes the context and list through the
 * secondary constructor, registers a WebsiteItemListener with setListen, and switches management
 * mode with changeIsManage, which rebinds every row. Icon taps, add taps, delete taps and failed
 * icon loads are reported to the listener by adapter position. The only change the adapter makes
 * to the data is setting hasImg on an entry whose icon loaded.
 */
package com.landarix.phomemo.ui.print.webpager.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.WebIconModel
import java.util.ArrayList

class WebsiteAdapter() : RecyclerView.Adapter<WebsiteAdapter.ViewHolder>() {
    var mContext: Context? = null
    private var mWebsiteList: List<WebIconModel> = ArrayList()
    private var mItemListener: WebsiteItemListener? = null
    /**
     * When true, non-default entries show a delete button and their icons stop taking taps.
     */
    private var isManage:Boolean=false
    /**
     * The context must be set before any row is created, because inflation uses it and the Glide
     * call dereferences it with !!.
     */
    constructor(context: Context, websiteList:List<WebIconModel>):this() {
        this.mContext= context
        this.mWebsiteList = websiteList
    }
    fun setListen(itemListener: WebsiteItemListener) {
        this.mItemListener = itemListener
    }
    /**
     * notifyDataSetChanged makes every row run onBindViewHolder again, so delete buttons and icon
     * enablement follow the new mode.
     */
    fun changeIsManage(isManage: Boolean){
        this.isManage=isManage
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        //填充布局
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_website_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mWebsiteList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val mWebIconModel = mWebsiteList[position]
        viewHolder.messageTv.text=mWebIconModel.message
        //为true加载为加号
        if (mWebIconModel.isAdd){
            viewHolder.addRl.visibility=View.VISIBLE
            viewHolder.icon.visibility=View.GONE
        }else{
            viewHolder.addRl.visibility=View.GONE
            viewHolder.icon.visibility=View.VISIBLE
            //图片加载
            Glide.with(mContext!!).load(mWebIconModel.imgUrl).error(R.mipmap.loading).
                listener(object : RequestListener<Drawable>{
                    // Returning false lets Glide still put the drawable into the ImageView; the
                    // callback only records hasImg on the entry at this position.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        //加载完成
                        mWebsiteList[position].hasImg = true
                        return false
                    }
                    // Returning false lets Glide show the error placeholder as well, while the
                    // listener is told which position failed.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        mItemListener?.errorUrl(position)
                        return false
                    }
                }).into(viewHolder.icon)
        }
        //点击事件
        viewHolder.icon.setOnClickListener {
            mItemListener?.onClick(position)
        }
        viewHolder.addRl.setOnClickListener {
            mItemListener?.onAddClick()
        }
        //删除
        viewHolder.delete.setOnClickListener(View.OnClickListener {
            // Delete is only forwarded while the list holds at least one entry.
            if (mWebsiteList.size>0){
                mItemListener?.delete(position)
            }
        })
        //默认的网站是不能删除的
        //删除按钮的显示
        if (isManage&&!mWebIconModel.isAdd){
            if (!mWebIconModel.isDefault){
                viewHolder.delete.visibility=View.VISIBLE
            }else{
                viewHolder.delete.visibility=View.GONE
            }
            viewHolder.icon.isEnabled=false
        }else{
            viewHolder.delete.visibility=View.GONE
            viewHolder.icon.isEnabled=true
        }
    }

    interface WebsiteItemListener {
        fun onClick(position: Int)
        fun delete(position: Int)
        fun onAddClick()
        fun errorUrl(position: Int)
    }

    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var layout: RelativeLayout
        var addRl : RelativeLayout
        var messageTv: TextView
        var icon: ImageView
        var delete: ImageView

        init {
            this.layout = view.findViewById(R.id.layout)
            this.addRl=view.findViewById(R.id.rl_add)
            this.messageTv=view.findViewById(R.id.tv_message)
            this.icon = view.findViewById(R.id.iv_icon)
            this.delete=view.findViewById(R.id.iv_delete)
        }
    }
}
