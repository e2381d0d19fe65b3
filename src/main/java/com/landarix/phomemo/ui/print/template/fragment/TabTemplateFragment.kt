/*
 * Shows a grid of template thumbnails for one tab and opens the matching editor when one is
 * tapped. The tab's title, stored in the arguments, picks which of the four named template groups
 * it shows. Groups are loaded once from the parent TemplateBazaarFragment and again whenever a
 * GetTemplateDateEvent arrives on RxBus. Each load goes through initAdapterDate, which sorts the
 * groups into four lists by name, and then setdate, which copies one list into the adapter with a
 * type code from 0 to 3. A tap uses that type code to choose the activity, and passes it the item
 * at the tapped position in the same list.
 */
package com.landarix.phomemo.ui.print.template.fragment

import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ImgTemplate
import com.landarix.phomemo.api.responder.TemplateGroup
import com.landarix.phomemo.model.GetTemplateDateEvent
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.print.template.activity.DecorateActivity
import com.landarix.phomemo.ui.print.template.activity.StickyNoteActivity
import com.landarix.phomemo.ui.print.template.activity.SyllabusActivity
import com.landarix.phomemo.ui.print.template.activity.TodoNoteActivity
import com.landarix.phomemo.utils.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList

/**
 * Must be hosted as a child of TemplateBazaarFragment, because initData casts parentFragment to
 * that type and throws otherwise.
 */
open class TabTemplateFragment : BaseFragment() {
    companion object {
        /**
         * Arguments key for the tab title; setdate compares its value with the group-name strings,
         * so it must equal one of them exactly.
         */
        val TITLE_TAG = "tabTitle"

        fun newInstance(tabTitle: String): TabTemplateFragment {
            val bundle = Bundle()
            val fragment = TabTemplateFragment()
            bundle.putString(TITLE_TAG, tabTitle)
            fragment.arguments = bundle
            return fragment
        }
    }


    private var rvTempList: RecyclerView? = null

    private var tempAdapter: TempAdapter? = null

    /**
     * Each list holds one template group, is replaced whole by initAdapterDate, and starts empty,
     * so an absent group shows no cells.
     */
    private var stickyUrlList: List<ImgTemplate> = ArrayList()

    private var todoUrlList: List<ImgTemplate> = ArrayList()

    private var decorateUrlList: List<ImgTemplate> = ArrayList()

    private var syllabusUrlList: List<ImgTemplate> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvTempList = view.findViewById(R.id.rvTempList)
        rvTempList!!.addItemDecoration(TempItemDecoration())
        tempAdapter = TempAdapter()
        rvTempList!!.adapter = tempAdapter

        initData()
    }

    fun initData() {
        // Subscribes before reading the parent's current data, so an event sent during startup is
        // not lost; results are delivered on the main thread because they touch the adapter.
        RxBus.getInstance()
            .toObservable(this, GetTemplateDateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                //更新data
                val data = it.date
                initAdapterDate(data)
                setdate()
            }
            .subscribe()

        // getDate() must be non-null at this point; the !! throws if the parent has no data yet.
        val parentFragment = parentFragment as TemplateBazaarFragment

        //更新data
        val data = parentFragment.getDate()!!
        initAdapterDate(data)
        setdate()
    }

    fun setdate() {
        // A title that matches none of the four keys leaves the adapter as it was.
        when (arguments!!.getString(TITLE_TAG)) {
            getString(R.string.Key_Fun) -> {
                tempAdapter!!.setDataList(stickyUrlList, 0)
            }
            getString(R.string.Key_ToDoList) -> {
                tempAdapter!!.setDataList(todoUrlList, 1)
            }
            getString(R.string.Key_Frame) -> {
                tempAdapter!!.setDataList(decorateUrlList, 2)
            }
            getString(R.string.Key_Schedule) -> {
                tempAdapter!!.setDataList(syllabusUrlList, 3)
            }
        }
        tempAdapter?.notifyDataSetChanged()
    }

    /**
     * Only groups whose name matches one of the four keys are kept; if a name appears twice, the
     * later group wins. A list that has no group in the new data keeps its earlier contents.
     */
    fun initAdapterDate(groupList: List<TemplateGroup>) {
        groupList.forEach {
            if (it.templateGroupName == getString(R.string.Key_Fun)) {
                stickyUrlList = it.imgTemplates
            } else if (it.templateGroupName == getString(R.string.Key_ToDoList)) {
                todoUrlList = it.imgTemplates
            } else if (it.templateGroupName == getString(R.string.Key_Frame)) {
                decorateUrlList = it.imgTemplates
            } else if (it.templateGroupName == getString(R.string.Key_Schedule)) {
                syllabusUrlList = it.imgTemplates
            }
        }
    }

    /**
     * Gives every cell an 8dp gap on each side, and widens the top of the first row and the bottom
     * of the last row to 20dp.
     */
    inner class TempItemDecoration : RecyclerView.ItemDecoration() {
        private val mMarginStartEnd: Int = ConvertUtils.dp2px(20f)
        private val margin: Int = ConvertUtils.dp2px(8f)
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Offsets are set only when the layout manager is a GridLayoutManager; any other
            // manager keeps the offsets from super.
            when (parent.layoutManager) {
                is GridLayoutManager -> {
                    outRect.left = margin
                    outRect.top = margin
                    outRect.right = margin
                    outRect.bottom = margin
                    val count = parent.layoutManager!!.itemCount
                    val spanCount = (parent.layoutManager as GridLayoutManager)
                        .spanCount
                    val childPosition = parent.getChildAdapterPosition(view)
                    //设置上下左右间距
                    if (childPosition < spanCount)
                        outRect.top = mMarginStartEnd
                    // This is the index of the first cell in the last row. With 10 items and 3
                    // spans, (9/3)*3 = 9, so only position 9 gets the bottom margin; with 9 items,
                    // (8/3)*3 = 6, so positions 6 to 8 do.
                    if (childPosition >= (count - 1) / spanCount * spanCount)
                        outRect.bottom = mMarginStartEnd
                }
            }
        }
    }

    inner class TempAdapter :
        RecyclerView.Adapter<TempAdapter.ViewHolder>() {

        /**
         * The adapter owns a separate copy, so reassigning the outer lists does not change what is
         * shown until setDataList runs again.
         */
        var dataList = mutableListOf<ImgTemplate>()

        /**
         * Type code set by setdate: 0 fun, 1 to-do, 2 frame, 3 schedule. The click handler reads
         * it to pick the activity.
         */
        private var type: Int = 0


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.cell_temp, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val temP = dataList[position]
            // The image loads only while the fragment is attached to an activity. The cast
            // requires cell_temp's root view to be an ImageView.
            activity?.let {
                Glide.with(it)
                    .load(dataList[position].templateThumbPic)
                    .apply(RequestOptions.placeholderOf(R.drawable.loading))
                    .into(holder.itemView as ImageView)
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        fun setDataList(data: List<ImgTemplate>, type: Int) {
            this.type = type
            // Clearing before adding replaces the contents in place rather than appending to them.
            this.dataList.clear()
            this.dataList.addAll(data)
            notifyDataSetChanged()
        }

        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            init {
                itemView.setOnClickListener {
                    // The index is into the outer list that matches the type. It lines up with
                    // dataList because setDataList copied that same list.
                    when (type) {
                        0 -> {
                            startActivity(
                                StickyNoteActivity.newIntent(
                                    requireContext(),
                                    stickyUrlList[layoutPosition]
                                )
                            )
                        }

                        1 -> {
                            startActivity(
                                TodoNoteActivity.newIntent(
                                    requireContext(),
                                    todoUrlList[layoutPosition]
                                )
                            )
                        }
                        2 -> {
                            startActivity(
                                DecorateActivity.newIntent(
                                    requireContext(),
                                    decorateUrlList[layoutPosition]
                                )
                            )
                        }
                        3 -> {
                            startActivity(
                                SyllabusActivity.newIntent(
                                    requireContext(),
                                    syllabusUrlList[layoutPosition]
                                )
                            )
                        }
                    }
                }
            }
        }
    }


}
