/*
 * Lists LabelModel items in a RecyclerView and opens the label editor for a tapped item. The items
 * come from getInstance. The display mode is copied from the parent LableBoxFragment when the view
 * is built, and later changes come in through changeShow. A tap with a network connection loads
 * the typeface of the first text element that has a font name through TypefaceUtil before the
 * editor starts. Without a connection it shows a toast and opens nothing.
 */
package com.landarix.phomemo.ui.label.history.mainpager

import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.label.history.adapter.LabelListAdapter
import com.landarix.phomemo.ui.label.history.model.LabelModel
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.utils.TypefaceUtil

class GeneralFragment : Fragment() {
    /**
     * Display mode handed to LabelListAdapter.changeShow; it is read from the parent only when the
     * view is built.
     */
    private var isShowList = false
    private var type = 0
    /**
     * Adapter positions index into this list, so it must stay the same list the adapter was given
     * in initView.
     */
    var datas = listOf<LabelModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_general, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    fun initView() {
        // The parent fragment must be a LableBoxFragment; the cast throws otherwise, for example
        // when an activity hosts this fragment directly.
        isShowList = (parentFragment as LableBoxFragment).showChange
        requireView().findViewById<RecyclerView>(R.id.re_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.re_view).adapter = LabelListAdapter(datas, false)
        (requireView().findViewById<RecyclerView>(R.id.re_view).adapter as LabelListAdapter).run {
            setUserModelListen(object : LabelListAdapter.UserModelListen {
                override fun onClick(position: Int) {
                    if (NetworkUtils.isConnected()) {
                        activity?.let {
                            // Only the first text element with a font is checked; the editor opens
                            // from its load callback, and a label with no such element opens the
                            // editor directly.
                            var opened = false
                            // Example: with elements [image, text without font, text with font
                            // "X"], the loop skips the first two, requests "X" and breaks, so the
                            // editor opens once, from success or from fail.
                            for (ele in datas[position].elementInfoList) {
                                if (ele.textEntity != null) {
                                    if (ele.textEntity!!.fontName != null) {
                                        TypefaceUtil.getTypeface(it, ele.textEntity!!.fontName!!, object : TypefaceUtil.TypefaceListener {
                                            override fun success(typeface: Typeface) {
                                                LabelEditActivity.start(it, datas[position])
                                            }

                                            override fun fail() {
                                                // On a failed load the element's font name is
                                                // overwritten in the shared model before the editor
                                                // opens, so the new name stays in datas.
                                                ele.textEntity!!.fontName = "默认字体"
                                                LabelEditActivity.start(it, datas[position])
                                            }
                                        })
                                        opened = true
                                        break
                                    }
                                }
                            }
                            if (!opened) {
                                LabelEditActivity.start(it, datas[position])
                            }
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.Key_FailToConnect))
                    }
                }
            })
        }
        (requireView().findViewById<RecyclerView>(R.id.re_view).adapter as LabelListAdapter).changeShow(isShowList)
    }

    /**
     * Sends a mode change to the adapter built in initView. Call it only after onViewCreated,
     * because requireView throws before that.
     */
    fun changeShow(showChange: Boolean) {
        if (requireView().findViewById<RecyclerView>(R.id.re_view) != null)
            (requireView().findViewById<RecyclerView>(R.id.re_view).adapter as LabelListAdapter).changeShow(showChange)
    }

    companion object {

        /**
         * type and datas are stored in fields, not in the arguments bundle, which stays empty;
         * datas must be set before the view is created.
         */
        fun getInstance(type: Int, datas: List<LabelModel>): GeneralFragment {
            val fragment = GeneralFragment()
            fragment.arguments = Bundle()
            fragment.type = type
            fragment.datas = datas
            return fragment
        }
    }
}
