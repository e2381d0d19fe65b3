/*
 * Shows a list of label templates and opens the label editor when one is chosen. getInstance turns
 * the models into JSON in the fragment arguments. onViewCreated reads them back into
 * labelModelList and hands that same list to a LabelTemplateAdapter on rl_template, with a spacing
 * decoration. refreshItemStyle copies the preview-style flag from a parent LabelBoxHomeFragment
 * into the adapter. A click needs a network connection; it loads the font of the first text
 * element that names one, then starts LabelEditActivity.
 */
package com.landarix.phomemo.ui.label.home

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.label.history.model.LabelModel
import com.landarix.phomemo.ui.label.home.adapter.LabelTemplateAdapter
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.TypefaceUtil
import kotlinx.android.synthetic.main.fragment_label_template.*

/**
 * 标签模板列表页
 */

class LabelTemplateFragment : Fragment() {

    // Assigned in onViewCreated, and refreshItemStyle reads it, so that method may only be called
    // after the view has been created.
    private lateinit var mTemplateAdapter: LabelTemplateAdapter
    // The adapter holds this same list, so the positions it reports index straight into it.
    var labelModelList: MutableList<LabelModel> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_label_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the JSON written by getInstance; if it is missing or empty, the list stays empty
        // and no rows are shown.
        val mLabelModelListData = arguments?.getString(ARGUMENT_LABEL_MODEL_LIST)
        if (!mLabelModelListData.isNullOrEmpty()) {
            // The TypeToken gives Gson the full generic type, so the elements are built as
            // LabelModel objects.
            val datas = Gson().fromJson<ArrayList<LabelModel>>(mLabelModelListData, object : TypeToken<ArrayList<LabelModel>>() {}.type)
            labelModelList.addAll(datas)
        }


        mTemplateAdapter = LabelTemplateAdapter(labelModelList)
        rl_template.adapter = mTemplateAdapter
        rl_template.addItemDecoration(ItemDecoration())

        refreshItemStyle()

        mTemplateAdapter.setUserModelListen(object : LabelTemplateAdapter.UserModelListen {
            override fun onClick(position: Int) {
                if (NetworkUtils.isConnected()) {
                    val activity = activity ?: return
                    // A template with no elements opens nothing.
                    if (labelModelList[position].elementInfoList.isEmpty()) return
                    // 只按第一个带字体的文本元素加载字体，然后打开编辑页
                    labelModelList[position].elementInfoList.forEach continuing@{
                        // return@continuing moves on to the next element; the first element that
                        // names a font ends the loop at the return below.
                        if (it.textEntity!!.fontName == null) return@continuing
                        TypefaceUtil.getTypeface(activity, it.textEntity!!.fontName, object : TypefaceUtil.TypefaceListener {
                            override fun success(typeface: Typeface) {
                                // The editor opens only once the font callback has fired.
                                LabelEditActivity.start(activity, labelModelList[position])
                            }

                            override fun fail() {
                                // On failure the font name is replaced in the model itself, so the
                                // editor receives the fallback name.
                                it.textEntity!!.fontName = "默认字体"
                                LabelEditActivity.start(activity, labelModelList[position])
                            }
                        })
                        // Because forEach is inline, this returns from onClick, so the start call
                        // below does not open a second editor.
                        return
                    }
                    // Reached only when no element names a font.
                    LabelEditActivity.start(activity, labelModelList[position])
                } else {
                    ToastUtil.toast(getString(R.string.Key_FailToConnect))
                }

            }

        })
    }

    /**
     * 刷新列表的样式
     */
    fun refreshItemStyle() {
        // If the parent is not a LabelBoxHomeFragment, the adapter keeps its current flag.
        val parent = parentFragment
        if (parent is LabelBoxHomeFragment) {
            mTemplateAdapter.isPreviewStyle = parent.isPreviewStyle()
        }
    }

    /**
     * 设置页面左右间距
     */
    private class ItemDecoration : RecyclerView.ItemDecoration() {
        private val margin: Int = ConvertUtils.dp2px(7.5f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // With a margin of 7.5dp, each side gets 15dp and top and bottom get 7.5dp, so
            // neighbouring rows sit 15dp apart.
            outRect.left = 2 * margin
            outRect.top = margin
            outRect.right = 2 * margin
            outRect.bottom = margin

            // The first row gets extra space on top and the last row extra space at the bottom,
            // which makes the outer gaps 15dp like the inner ones; a single row gets both.
            val count = parent.adapter?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.top += margin
            }
            if (position == count - 1) {
                outRect.bottom += margin
            }
        }
    }

    companion object {

        private const val ARGUMENT_LABEL_MODEL_LIST = "labelModelList"

        /**
         * The list travels as a JSON string in the arguments, so the fragment can be rebuilt from
         * its Bundle.
         */
        fun getInstance(labelModelList: List<LabelModel>): LabelTemplateFragment {
            val fragment = LabelTemplateFragment()
            val mLabelModelListData = Gson().toJson(labelModelList)
            val bundle = Bundle()
            bundle.putString(ARGUMENT_LABEL_MODEL_LIST, mLabelModelListData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
