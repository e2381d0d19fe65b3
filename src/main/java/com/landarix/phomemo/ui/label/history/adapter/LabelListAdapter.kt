/*
 * Binds a list of LabelModel templates into RecyclerView rows. The isP1000 flag, fixed in the
 * constructor, picks the row layout and decides whether bindTo applies each label's own background
 * and font colours. changeShow flips isSmall and rebinds every row, switching between the large
 * image with a use-template button and the small thumbnail. Clicks pass the bound row position to
 * the listener given to setUserModelListen. That listener must be set before any click, because
 * the handlers dereference it with !!.
 */
package com.landarix.phomemo.ui.label.history.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.label.history.model.LabelModel
import com.landarix.phomemo.utils.DensityUtil

class LabelListAdapter : RecyclerView.Adapter<LabelListAdapter.MyHolder> {

    interface UserModelListen {
        fun onClick(position: Int)
    }

    private var datas: List<LabelModel>
    private var userModelListen: UserModelListen? = null
    /**
     * Starts false, so rows first appear in thumbnail mode. When it is true, the large image and
     * the template button show instead.
     */
    private var isSmall: Boolean = false
    private val isP1000: Boolean

    constructor(datas: List<LabelModel>, isP1000: Boolean) {
        this.datas = datas
        this.isP1000 = isP1000
    }

    /**
     * The item type is ignored; every row in one adapter uses the same layout, chosen by isP1000.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): MyHolder {
        if (isP1000) {
            val inflate =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_p1000_label, parent, false)
            return MyHolder(inflate)
        } else {
            val inflate =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_label_list, parent, false)
            return MyHolder(inflate)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(viewHolder: MyHolder, position: Int) {
        viewHolder.bindTo(datas[position], position)
    }

    /**
     * notifyDataSetChanged rebinds every row, so every visible row picks up the new visibility
     * state.
     */
    fun changeShow(showChange: Boolean) {
        isSmall = showChange
        notifyDataSetChanged()
    }

    fun setUserModelListen(listen: UserModelListen) {
        this.userModelListen = listen
    }

    /**
     * Looks up all seven views once per holder. Both layouts must contain every one of these ids,
     * because each view is later used without a null check.
     */
    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var labelImageView: ImageView
        private var topTextView: TextView
        private var subTextView: TextView
        private var useTemplateView: TextView
        private var ivSmall: ImageView
        private var linView: LinearLayout
        private var reLay: RelativeLayout

        init {
            labelImageView = itemView.findViewById(R.id.labelImageView)
            ivSmall = itemView.findViewById(R.id.iv_small)
            topTextView = itemView.findViewById(R.id.topTextView)
            subTextView = itemView.findViewById(R.id.subTextView)
            useTemplateView = itemView.findViewById(R.id.useTemplateView)
            linView = itemView.findViewById(R.id.linView)
            reLay = itemView.findViewById(R.id.re_lay)
        }

        fun bindTo(data: LabelModel, position: Int) {
            // Both images load on every bind, whichever one is visible, so switching modes needs
            // no new request. The loading mipmap serves as both placeholder and error image.
            Glide.with(itemView)
                .asBitmap()
                .load(data.bigImgUrl)
                .error(R.mipmap.loading)
                .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                .into(labelImageView)


            Glide.with(itemView)
                .asBitmap()
                .load(data.imgUrl)
                .error(R.mipmap.loading)
                .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                .into(ivSmall)

            topTextView.text = data.desc
            if (isP1000) {
                // Color.parseColor throws IllegalArgumentException on a null or badly formed
                // string, so P1000 labels need valid colour strings such as "#RRGGBB".
                reLay.setBackgroundColor(Color.parseColor(data.labelBackgroundColor))
                subTextView.setTextColor(Color.parseColor(data.labelFontColor))
                val strokeWidth = DensityUtil.dp2px(1F)  // 边框宽度dp
                val cornerRadius = DensityUtil.dp2px(10F).toFloat()   // 圆角半径dp
                val strokeColor = android.graphics.Color.parseColor(data.labelFontColor) // 边框颜色
                // The alpha byte 00 makes the fill fully transparent, so only the rounded 1dp
                // border in the label's font colour is drawn.
                val fillColor = Color.parseColor("#00DFDFE0")   // 背景色
                val gradientDrawable = GradientDrawable()       // 绘制drawable
                gradientDrawable.setColor(fillColor)
                gradientDrawable.cornerRadius = cornerRadius
                gradientDrawable.setStroke(strokeWidth, strokeColor)
                subTextView.background = gradientDrawable
            }
            // For a fractional width, toInt truncates toward zero, e.g. 40.8 is shown as "40mm".
            subTextView.text =
                itemView.context.getString(R.string.Key_RecommendedWidth) + "：" + data.labelWidth.toInt() + "mm"

            if (isSmall) {
                useTemplateView.visibility = View.VISIBLE
                labelImageView.visibility = View.VISIBLE
                ivSmall.visibility = View.GONE
            } else {
                useTemplateView.visibility = View.GONE
                labelImageView.visibility = View.GONE
                ivSmall.visibility = View.VISIBLE
            }

            // The position is captured at bind time; a later rebind, as after changeShow, replaces
            // the handler with the current position.
            useTemplateView.setOnClickListener {
                userModelListen!!.onClick(position)
            }

            // The row container forwards clicks only in thumbnail mode. In large mode, only the
            // button and the image trigger the listener.
            linView.setOnClickListener {
                if (!isSmall)
                    userModelListen!!.onClick(position)
            }

            labelImageView.setOnClickListener {
                userModelListen!!.onClick(position)
            }
        }
    }
}
