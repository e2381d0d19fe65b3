/*
 * Shows stored labels in a list with a tag filter panel and a manage mode for bulk selection and
 * deletion. On each resume the shared collections are emptied, InitDataTask is started on an IO
 * coroutine and the click listeners are bound again. initView binds the tag grid to data and the
 * label list to labelDataList, the tags of allTag and clickDataSet. Opening the filter panel
 * rebuilds data from allTag, and confirming copies the clicked tags into clickDataSet before the
 * label adapter filters. Opening the filter panel closes manage mode, and entering manage mode
 * hides the filter panel. On destroy, allTag is written back to the database.
 */
package com.landarix.phomemo.ui.label.history.box

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.dialog.HisTipDialog
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.label.history.adapter.HisLabelAdapter
import com.landarix.phomemo.ui.label.history.adapter.TagAdapter
import com.landarix.phomemo.ui.label.history.model.HisLabelModel
import com.landarix.phomemo.ui.label.history.model.TagModel
import com.landarix.phomemo.ui.label.history.model.TagsStorage
import kotlinx.android.synthetic.main.fragment_draft_box.view.*

class DraftBoxFragment : BaseFragment() {

    // Tag chips shown in ry_view and handed to TagAdapter; this code only clears and refills the
    // set, never reassigns it.
    var data = mutableSetOf<TagModel>()
    var labelDataList = mutableListOf<HisLabelModel>()
    // Tag messages chosen at the last confirm, shared with HisLabelAdapter for filtering and used
    // to pre-mark chips when the panel reopens.
    private var clickDataSet = mutableSetOf<String>()

    // Parity picks the empty-state text (even gives the history message, odd gives the draft
    // message); only values 1 to 6 are saved in onDestroy.
    var type = 0
    var dialog: HisTipDialog? = null

    var allTag: TagsStorage? = null

    companion object {
        /**
         * type is set on the instance, not put in the empty bundle, so after recreation it comes
         * back only through onSaveInstanceState and onViewCreated.
         */
        fun getInstance(type: Int): DraftBoxFragment {
            val fragment = DraftBoxFragment()
            val bundle = Bundle()

            fragment.arguments = bundle
            fragment.type = type
            return fragment
        }

        const val SAVE_TYPE = "type"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_draft_box, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(SAVE_TYPE)
        }

    }

    override fun onResume() {
        super.onResume()
        // Emptied before reloading so that returning to the screen does not stack a second copy of
        // tags and labels.
        data.clear()
        labelDataList.clear()
        clickDataSet.clear()
        initData()
        setListen()

        // If manage mode was left open (the button reads Done), a simulated click runs the exit
        // branch of the tv_manger listener, hiding the bottom bar and clearing selection mode.
        if (requireView().tv_manger.text.toString() == getString(R.string.Key_Done)) {
            requireView().tv_manger.callOnClick()
        }
    }

    private fun initData() {
        launchOnIO(InitDataTask(this))
    }

    fun initView() {
        //标签对齐
        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().ry_view.layoutManager = flexboxLayoutManager

        requireView().ry_view.adapter = TagAdapter(data)

        // Without the list view, a toast is shown and the list adapter and button styling below
        // are skipped.
        if (requireView().label_ry_view == null) {
            ToastUtils.showShort(getString(R.string.Key_TypesettingFailed))
            return
        }
        requireView().label_ry_view.layoutManager = LinearLayoutManager(activity)
        requireView().label_ry_view.adapter = HisLabelAdapter(
            labelDataList, allTag?.tags ?: mutableSetOf(), clickDataSet,
            object : HisLabelAdapter.JumpListen {
                override fun onClick() {
                    // The cast throws if the parent fragment is not a BoxFragment; finish runs
                    // only while the parent reports itself visible.
                    if ((parentFragment as BoxFragment).getVisibility()) {
                        finish()
                    }

                }

                override fun noFilter() {
                    noFilterData()
                }

                override fun onSelectChange() {
                    // Counts selected labels to drive the delete button and select-all box, e.g. 2
                    // of 3 selected enables delete and leaves the box unchecked; an empty list
                    // counts as all selected because 0 equals 0.
                    var count = 0
                    labelDataList.map {
                        if (it.isSelect) {
                            count++
                        }
                    }

                    requireView().tv_delete_label.isSelected = count > 0
                    requireView().box_allclick.isChecked = labelDataList.size == count
                }
            })

        //重置按钮圆角属性
        var shape = GradientDrawable()
        shape.setStroke(1, resources.getColor(R.color.bottom_unselect))
        shape.cornerRadius = 15f
        shape.setColor(resources.getColor(R.color.white))
        requireView().tv_reset.background = shape

        shape = GradientDrawable()
        shape.setStroke(1, resources.getColor(R.color.pink))
        shape.cornerRadius = 15f
        shape.setColor(resources.getColor(R.color.white))
        requireView().tv_determine.background = shape

        //裁剪出阴影
        requireView().tv_reset.outlineProvider = ResetOutlineProvider()
        requireView().tv_reset.clipToOutline = true
        requireView().tv_determine.outlineProvider = DetermineOutlineProvider()
        requireView().tv_determine.clipToOutline = true
    }

    private fun setListen() {
        requireView().tv_reset.setOnClickListener {
            // Reset clears every chip mark and the chosen set, removes the filter, and refreshes
            // both lists.
            for (index in 0..data.size - 1) {
                val lableNameEntity = data.elementAt(index)
                lableNameEntity.isClick = false
            }
            clickDataSet.clear()
            (requireView().label_ry_view.adapter as HisLabelAdapter).unfilter()
            requireView().label_ry_view.adapter!!.notifyDataSetChanged()
            requireView().ry_view.adapter!!.notifyDataSetChanged()

            // The empty-state text follows type parity, e.g. type 2 shows the history text and
            // type 3 shows the draft text.
            if (labelDataList.size == 0) {
                if (type % 2 == 0) {
                    noHistoryConent()
                } else {
                    noDraftConent()
                }
            } else {
                hasContent()
            }
        }

        requireView().tv_determine.setOnClickListener {
            // Rebuilt from chips marked now, e.g. A clicked, B unclicked and C clicked gives {A,
            // C}; an empty result removes the filter instead of filtering on nothing.
            clickDataSet.clear()
            for (item in data) {
                if (item.isClick) {
                    clickDataSet.add(item.message)
                }
            }
            if (clickDataSet.size > 0) {
                (requireView().label_ry_view.adapter as HisLabelAdapter).filter()
                requireView().label_ry_view.adapter!!.notifyDataSetChanged()
            } else {
                (requireView().label_ry_view.adapter as HisLabelAdapter).unfilter()
                requireView().label_ry_view.adapter!!.notifyDataSetChanged()
            }

            // Confirming always closes the filter panel and its buttons.
            requireView().ry_view.visibility = View.GONE
            requireView().con_layout.visibility = View.GONE
            if (labelDataList.size == 0 ) {
                if (type % 2 == 0) {
                    noHistoryConent()
                } else {
                    noDraftConent()
                }
            } else {
                hasContent()
            }
        }

        requireView().tv_filter.setOnClickListener {
            // Opening the panel rebuilds chips from allTag each time, so chips toggled but not
            // confirmed lose their marks; allTag!! throws if it has not been loaded yet.
            if (requireView().ry_view.visibility == View.GONE) {
                requireView().ry_view.visibility = View.VISIBLE

                val mapSet = mutableSetOf<TagModel>()
                allTag!!.tags.forEach {
                    if (clickDataSet.contains(it)) {
                        mapSet.add(TagModel(it, true))
                    } else {
                        mapSet.add(TagModel(it, false))
                    }
                }
                data.clear()
                data.addAll(mapSet)
                requireView().ry_view.adapter!!.notifyDataSetChanged()

                requireView().con_layout.visibility = View.VISIBLE
                // An open manage mode is closed so that filtering and selecting are never active
                // together.
                if (requireView().bottom_layout.visibility == View.VISIBLE) {
                    requireView().bottom_layout.visibility = View.GONE
                    requireView().tv_manger.setText(R.string.Key_Manage)

                    (requireView().label_ry_view.adapter as HisLabelAdapter).changeSelete(false)
                }
            } else {

                requireView().ry_view.visibility = View.GONE
                requireView().con_layout.visibility = View.GONE
            }
        }

        requireView().tv_manger.setOnClickListener {
            // Entering manage mode starts with nothing checked and delete disabled, and hides an
            // open filter panel.
            if (requireView().bottom_layout.visibility == View.GONE) {
                requireView().bottom_layout.visibility = View.VISIBLE
                requireView().tv_manger.setText(R.string.Key_Done)
                requireView().box_allclick.isChecked = false
                requireView().tv_delete_label.isSelected = false

                (requireView().label_ry_view.adapter as HisLabelAdapter).changeSelete(true)

                if (requireView().ry_view.visibility == View.VISIBLE) {
                    requireView().ry_view.visibility = View.GONE
                    requireView().con_layout.visibility = View.GONE
                }
            } else {
                requireView().bottom_layout.visibility = View.GONE
                requireView().tv_manger.setText(R.string.Key_Manage)

                (requireView().label_ry_view.adapter as HisLabelAdapter).changeSelete(false)
            }

            // Only the exit branch can leave the panel visible; clicking tv_filter then takes its
            // hide branch.
            if (requireView().ry_view.visibility == View.VISIBLE) {
                requireView().tv_filter.callOnClick()
            }
        }

        requireView().box_allclick.setOnClickListener {
            // Copies the checkbox state into every label, then enables delete only when the box is
            // checked.
            for (index in 0..labelDataList.size - 1) {
                labelDataList[index].isSelect = requireView().box_allclick.isChecked
            }
            requireView().tv_delete_label.isSelected = requireView().box_allclick.isChecked
            requireView().label_ry_view.adapter!!.notifyDataSetChanged()
        }

        // Deletion is handled by DeleteLabelClickListener, which receives this fragment.
        requireView().tv_delete_label.setOnClickListener(DeleteLabelClickListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps type so onViewCreated can restore it after recreation, since getInstance never
        // writes it to the arguments.
        outState.putInt(SAVE_TYPE, type)
    }


    fun noDraftConent() {
        // The draft empty state shows only text; the image stays hidden.
        val spannableString = SpannableString(getString(R.string.Key_DraftsEmptyAll))

        requireView().tv_nocontent.setText(spannableString)
        requireView().lin_nodata.visibility = View.VISIBLE
        requireView().iv_no_data.visibility = View.GONE
    }

    fun noHistoryConent() {
        // Joins the two history strings with a line break into one message.
        val spannableString =
            SpannableString(getString(R.string.Key_HistoryRecordEmpty) + "\n" + getString(R.string.Key_HistoryRecordEmptyPrint))

        requireView().tv_nocontent.setText(spannableString)
        requireView().lin_nodata.visibility = View.VISIBLE
        requireView().iv_no_data.visibility = View.GONE

    }

    // Reached through the adapter's noFilter callback; unlike the store-empty messages it also
    // shows the iv_no_data image.
    fun noFilterData() {
        requireView().lin_nodata.visibility = View.VISIBLE
        requireView().iv_no_data.visibility = View.VISIBLE
        requireView().tv_nocontent.text = getString(R.string.Key_NoData)
    }

    fun hasContent() {
        // Hides the whole empty-state block, text and image.
        requireView().lin_nodata.visibility = View.GONE
        requireView().iv_no_data.visibility = View.GONE

    }

    override fun onDestroy() {
        // Saving runs on an IO coroutine started before super.onDestroy, and is skipped when
        // allTag is null or has no tags.
        launchOnIO {
            if (allTag != null && allTag!!.tags.isNotEmpty()) {
                // Types 1–6 (the draft and history stores) are kept by type: an existing row is
                // updated, otherwise one is inserted; other types are never persisted.
                if (type in 1..6) {
                    val dao = AppDatabase.getInstance().tagsStorageDao()
                    if (dao.selectByType(type).isNotEmpty()) dao.update(allTag!!) else dao.insert(allTag!!)
                }
            }
        }
        super.onDestroy()
    }


}
