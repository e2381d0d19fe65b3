/*
 * Shows one group's stickers as a wrapping grid of square cells and reports taps to an
 * EmoticonClickListener. initData reads the ChannelBean from the "labelBean" argument and attaches
 * an empty StickerAdapter. The sticker list arrives only through setLabelImageGroupInfo, and
 * loadData or a visibility change copies it into the adapter, whichever first finds the adapter
 * empty. Each cell is a sixth of the screen width, and its image is fetched at that width by
 * adding a resize query to the URL. A tap marks the item selected, passes the bean, position and
 * this fragment to the listener, and paints the checked frame on that cell.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.stickerfunc

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ChannelBean
import com.landarix.phomemo.api.responder.LabelImageGroupInfo
import com.landarix.phomemo.api.responder.LabelImageInfo
import com.landarix.phomemo.ui.LazyLoadFragment

class StickerPanelFragment : LazyLoadFragment() {

    private var mStickerRecycler: RecyclerView? = null
    var adapter: StickerAdapter? = null
        private set
    /**
     * Filled from the "labelBean" argument in initData and passed back unchanged in every
     * EmoticonClickListener callback.
     */
    var bean: ChannelBean? = null
    /**
     * Stays null until setLabelImageGroupInfo is called; while it is null, loadData and
     * onFragmentVisibleChange leave the grid empty.
     */
    private var labelImageGroupInfo: LabelImageGroupInfo? = null
    private var mEmoticonClickListener: EmoticonClickListener? = null

    override fun provideContentViewId(): Int {
        return R.layout.fragment_sticker_panel
    }

    override fun initView(rootView: View) {
        mStickerRecycler = rootView.findViewById(R.id.stickerRecyclerView)
    }

    /**
     * A missing arguments bundle or "labelBean" key leaves bean null; the recycler is set up
     * either way.
     */
    override fun initData() {
        arguments?.let { bundle ->
            val lable = bundle.getSerializable("labelBean") as ChannelBean?
            bean = lable
        }
        initRecyclerView()
    }

    /**
     * Only stores the group. Nothing is shown until loadData or the next visibility change copies
     * its stickerList into the adapter, so this must be called before the fragment becomes
     * visible.
     */
    fun setLabelImageGroupInfo(labelImageInfo: LabelImageGroupInfo) {
        labelImageGroupInfo = labelImageInfo
    }

    override fun initListener() {
        // adapter is created in initRecyclerView, so if this runs before initData, the safe call
        // skips it and taps get no handler.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (mEmoticonClickListener != null) {
                val imageInfo = adapter.getItem(position) as LabelImageInfo?
                if (imageInfo != null) {
                    // convert reads this flag through switchFrame when the cell is bound again;
                    // the background set below updates the visible cell now, without a rebind.
                    imageInfo.isSelected = true
                    if (mEmoticonClickListener != null) {
                        mEmoticonClickListener!!.onEmoticonClick(
                            bean,
                            position,
                            this@StickerPanelFragment
                        )
                    }
                    val view = view.findViewById<ImageView>(R.id.iconStateView)
                    view.setBackgroundResource(R.mipmap.frame_pink_checked)
                }
            }
        }
    }

    override fun loadData() {
        labelImageGroupInfo?.let {
            adapter?.let {
                // The empty check makes this a one-time fill. After loadData or
                // onFragmentVisibleChange has set the list, later calls keep the current data and
                // its selection flags.
                if (it.data.size == 0) {
                    it.setNewData(labelImageGroupInfo!!.stickerList)
                    it.notifyDataSetChanged()
                }

            }
        }
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        super.onFragmentVisibleChange(visible)
        labelImageGroupInfo?.let {
            adapter?.let {
                // Same one-time fill as loadData, for a fragment that becomes visible after the
                // group info is set.
                if (it.data.size == 0) {
                    it.setNewData(labelImageGroupInfo!!.stickerList)
                    it.notifyDataSetChanged()
                }

            }
        }
    }

    private fun initRecyclerView() {
        // Rows fill from left to right and wrap onto new lines, with each cell centered vertically
        // in its row.
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.CENTER
        }
        val stickerList = ArrayList<LabelImageInfo>()
        adapter = StickerAdapter(R.layout.item_sticker_box, stickerList)
        mStickerRecycler!!.layoutManager = flexboxLayoutManager
        mStickerRecycler!!.adapter = adapter
    }

    inner class StickerAdapter(layoutResId: Int, data: List<LabelImageInfo>) :
        BaseQuickAdapter<LabelImageInfo, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: LabelImageInfo) {
            // Integer division of the screen width. On a 1080-pixel-wide screen each cell is 180
            // by 180 pixels, and the same 180 is sent in the image URL.
            val width = ScreenUtils.getScreenWidth() / 6
            val iconView = helper.getView<View>(R.id.iconStateView)
            val params: ViewGroup.LayoutParams = iconView.layoutParams
            params.width = width
            params.height = params.width
            iconView.layoutParams = params
            switchFrame(iconView, item)
            loadStickerImage(helper, item, width)
        }

        private fun loadStickerImage(helper: BaseViewHolder, item: LabelImageInfo, width: Int) {
            val smallIconView = helper.getView<ImageView>(R.id.smallIconView)
            val params: ViewGroup.LayoutParams = smallIconView.layoutParams
            params.width = width
            params.height = width
            smallIconView.layoutParams = params

            // The placeholder shows while loading. SIZE_ORIGINAL stops Glide from sizing the
            // decode to the view, so the width limit comes only from the URL query.
            var options: RequestOptions? = null
            options = RequestOptions()
            options.placeholder(R.mipmap.ic_default)
            options.centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

            // Items with a null imageUrl start no request and get no placeholder here.
            item.imageUrl?.let { stickerUrl ->
                val scaleImageStr = scaleImageStr(stickerUrl, width)
                Glide.with(mContext)
                    .load(scaleImageStr)
                    .apply(options)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Stores the loaded drawable on the item; returning false lets Glide
                            // still put it into smallIconView.
                            item.drawable = resource
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves the failure to Glide, which shows the
                            // placeholder because no error drawable is set.
                            return false
                        }
                    })
                    .into(smallIconView)
            }
        }

        private fun switchFrame(currentView: View?, item: LabelImageInfo) {
            if (item.isSelected) {
                currentView!!.setBackgroundResource(R.mipmap.frame_pink_checked)
            } else {
                currentView!!.setBackgroundResource(R.drawable.round_corner_0_gray)
            }
        }

        /**
         * For "a.png" and width 180 this returns "a.png?x-oss-process=image/resize,m_lfit,w_180",
         * which asks the image server for a copy resized to that width.
         */
        private fun scaleImageStr(originPic: String, scaleWidth: Int): String {
            val sb = StringBuilder()
            val done = sb.append(originPic).append("?x-oss-process=")
                .append("image/resize,m_" + "lfit" + ",w_").append(scaleWidth).toString()
            return done
        }

    }

    /**
     * Without a listener, taps do nothing at all, and the item is not even marked selected.
     */
    fun setEmoticonClickListener(listener: EmoticonClickListener) {
        mEmoticonClickListener = listener
    }

    /**
     * position is the index in the adapter's data, which matches stickerList after the first fill.
     */
    interface EmoticonClickListener {
        fun onEmoticonClick(
            bean: ChannelBean?,
            position: Int, fragment: StickerPanelFragment
        )
    }

    companion object {
        private const val MODE_LFIT = "lfit"
    }
}
