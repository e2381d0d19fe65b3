/*
 * Shows a list of LabelModel items in a RecyclerView and opens the label editor when one is
 * tapped. The parent fragment must be a P1000Fragment, whose showChange flag sets the adapter's
 * display mode. A tap needs a network connection. If a text element names a font, the editor opens
 * only after that font has loaded or failed to load. Each scroll callback posts an event saying
 * whether the list has left its top.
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
import com.landarix.phomemo.event.RecyTopEvent
import com.landarix.phomemo.ui.label.history.adapter.LabelListAdapter
import com.landarix.phomemo.ui.label.history.model.LabelModel
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.ui.main.P1000Fragment
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.utils.TypefaceUtil

class NewGeneralFragment : Fragment() {
    var datas: MutableList<LabelModel> = mutableListOf()
    private var isShowList: Boolean = false

    companion object {
        /**
         * The list is assigned to the field rather than stored in the arguments Bundle, so the
         * fragment works on the caller's own list instance.
         */
        fun getInstance(datas: MutableList<LabelModel>): NewGeneralFragment {
            val fragment = NewGeneralFragment()
            fragment.arguments = Bundle()
            fragment.datas = datas
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_general, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        // The cast throws if this fragment is not a child of P1000Fragment. The display mode is
        // read once, when the view is built.
        isShowList = (parentFragment as P1000Fragment).showChange
        view!!.findViewById<RecyclerView>(R.id.re_view).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = LabelListAdapter(datas, true)
            (adapter as LabelListAdapter).setUserModelListen(object : LabelListAdapter.UserModelListen{
                override fun onClick(position: Int) {
                    // Without a connection no editor opens and only a short toast is shown.
                    if (NetworkUtils.isConnected()){
                        activity?.let { hostActivity ->
                            // Load the font of the first text element that has one, then open the editor
                            datas[position].elementInfoList.forEach {
                                if (it.textEntity != null){
                                    it.textEntity?.let {
                                        if ((it.fontName != null)) {
                                            TypefaceUtil.getTypeface(
                                                    hostActivity,
                                                    it.fontName,
                                                    object : TypefaceUtil.TypefaceListener{
                                                        override fun success(typeface: Typeface) {
                                                            LabelEditActivity.start(hostActivity, datas[position])
                                                        }

                                                        override fun fail() {
                                                            // Here it is the text entity, so a failed load
                                                            // rewrites that model's font name to a fixed
                                                            // fallback before the editor opens.
                                                            it.fontName = "默认字体"
                                                            LabelEditActivity.start(hostActivity, datas[position])
                                                        }
                                                    }
                                            )
                                            // Because forEach and let are inline, this returns
                                            // from onClick itself. Only the first text element
                                            // with a font name is used, and the start call below
                                            // is skipped.
                                            return
                                        }
                                    }
                                }
                            }
                            // Reached only when no element has a text entity with a font name.
                            LabelEditActivity.start(hostActivity, datas[position])
                        }
                    }else{
                        ToastUtils.showShort(getString(R.string.Key_FailToConnect))
                    }
                }
            })
            (adapter as LabelListAdapter).changeShow(isShowList)
        }
        view!!.findViewById<RecyclerView>(R.id.re_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false when the list is at its top, so false is posted
                // there and true once it has moved down. A sticky event is posted on every scroll
                // callback.
                if (!recyclerView.canScrollVertically(-1)) {
                    RxBus.instance.postSticky(RecyTopEvent(false))
                } else {
                    RxBus.instance.postSticky(RecyTopEvent(true))
                }
            }
        })
    }
}
