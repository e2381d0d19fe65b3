/*
 * Binds a list of LabelModel templates to rows with images, a description and a recommended width
 * badge. The isPreviewStyle flag rebinds every row whenever it changes. In preview mode a row
 * shows the small image and the whole row is clickable. Otherwise it shows the large image and a
 * use button. Every click is passed on to the UserModelListen with the row position.
 */
package com.landarix.phomemo.ui.label.home.adapter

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

/**
 * 功能描述：标签模板
 */
class LabelTemplateAdapter(private val datas: List<LabelModel>) : RecyclerView.Adapter<LabelTemplateAdapter.MyHolder>() {
    /**
     * Setting the flag calls notifyDataSetChanged, so all visible rows switch layout at once.
     */
    var isPreviewStyle: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * The click handlers use !!, so this must be set before any row is tapped.
     */
    private var userModelListen: UserModelListen? = null

    fun setUserModelListen(listen: UserModelListen) {
        this.userModelListen = listen

    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_label_template, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(viewHolder: MyHolder, position: Int) {
        // The position passed here is the one captured by the row's click handlers.
        viewHolder.bindTo(datas[position], position)
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val labelImageView: ImageView = itemView.findViewById(R.id.labelImageView)
        private val ivSmall: ImageView = itemView.findViewById(R.id.iv_small)
        private val topTextView: TextView = itemView.findViewById(R.id.topTextView)
        private val subTextView: TextView = itemView.findViewById(R.id.subTextView)
        private val useTemplateView: TextView = itemView.findViewById(R.id.useTemplateView)
        private val linView: LinearLayout = itemView.findViewById(R.id.lin_view)
        private val reLay: RelativeLayout = itemView.findViewById(R.id.re_lay)

        fun bindTo(data: LabelModel, position: Int) {

            // The large preview loads from bigImgUrl, with the loading mipmap shown as placeholder
            // and on error.
            Glide.with(itemView)
                    .asBitmap()
                    .load(data.bigImgUrl)
                    .error(R.mipmap.loading)
                    .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                    .into(labelImageView)

            // The small image loads from imgUrl and is the one visible in preview mode.
            Glide.with(itemView)
                    .asBitmap()
                    .load(data.imgUrl)
                    .error(R.mipmap.loading)
                    .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                    .into(ivSmall)
            topTextView.text = data.desc
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a missing or malformed hex value.
            reLay.setBackgroundColor(Color.parseColor(data.labelBackgroundColor))
            subTextView.setTextColor(Color.parseColor(data.labelFontColor))
            // The badge is drawn as a rounded box with a 10dp corner radius and a 1dp border in
            // the label font colour.
            val borderWidth = DensityUtil.dp2px(1f)
            val borderRadius = DensityUtil.dp2px(10f).toFloat()
            val fontColor = Color.parseColor(data.labelFontColor)
            val drawable = GradientDrawable()
            drawable.cornerRadius = borderRadius
            drawable.setStroke(borderWidth, fontColor)
            subTextView.background = drawable
            // toInt cuts off the fraction, so a width of 40.9 is shown as the recommended-width
            // text followed by "40mm".
            subTextView.text = itemView.context.getString(R.string.Key_RecommendedWidth) + data.labelWidth.toInt() + "mm"

            // Preview mode hides the large image and the use button and shows the small image
            // instead.
            if (isPreviewStyle) {
                useTemplateView.visibility = View.GONE
                labelImageView.visibility = View.GONE
                ivSmall.visibility = View.VISIBLE
            } else {
                // 显示标签预览原图
                useTemplateView.visibility = View.VISIBLE
                labelImageView.visibility = View.VISIBLE
                ivSmall.visibility = View.GONE
            }

            useTemplateView.setOnClickListener {
                userModelListen!!.onClick(position)

            }
            // A tap on the whole row acts only in preview mode, where the use button is hidden.
            linView.setOnClickListener {
                if (isPreviewStyle) {
                    userModelListen!!.onClick(position)
                }
            }

            labelImageView.setOnClickListener {
                userModelListen!!.onClick(position)

            }

        }
    }

    /**
     * Callback that receives the bound position of the template that was tapped.
     */
    interface UserModelListen {
        fun onClick(position: Int)
    }


}
