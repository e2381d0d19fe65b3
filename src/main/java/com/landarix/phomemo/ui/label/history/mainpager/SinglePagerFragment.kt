/*
 * Shows a list of labels that arrives as a sticky P3100PagerEvent on RxBus, with a white status
 * bar, a back button, a toggle between two display styles and a tap-to-edit action for each label.
 * onViewCreated calls initView and then setListen. initView sets up the status bar, shows the
 * first-run guide and subscribes to the event. Each delivered event replaces the RecyclerView's
 * adapter, which setListen's toggle later casts and updates. The showChange flag is the state the
 * toggle and each new adapter share. onDestroyView closes the DiskCacheManager cache if one
 * exists.
 */
package com.landarix.phomemo.ui.label.history.mainpager

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.encyclopedia.model.P3100PagerEvent
import com.landarix.phomemo.ui.label.history.adapter.LabelListAdapter
import com.landarix.phomemo.ui.label.history.model.LabelModel
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.utils.TypefaceUtil
import com.landarix.phomemo.utils.disklrucache.DiskCacheManager

import tourguide.tourguide.Overlay
import tourguide.tourguide.TourGuide

class SinglePagerFragment : BaseFragment() {

    /**
     * Set only by initGuide3 from playOn's result, and read only in the guide overlay's click
     * listener, which exists only after the guide has been played.
     */
    private lateinit var tourGuideEncyclopedias: TourGuide

    /**
     * 标签列表的展示样式
     */
    var showChange = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_single_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toggle listener set in setListen casts the RecyclerView adapter to LabelListAdapter,
        // so a tap before any event has built that adapter fails the cast.
        initView()
        setListen()
    }

    //初始化视图
    private fun initView() {

        //去除状态栏颜色
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // A custom statusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
        // and FLAG_TRANSLUCENT_STATUS is cleared, so the flags change before the colour.
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity!!.window.statusBarColor = Color.WHITE
        //改变状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0及以上
            activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            //低于6.0版本
            // 沉浸式状态栏
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 透明状态栏
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 状态栏颜色，半透明
            activity!!.window.statusBarColor = Color.parseColor("#0F000000")
            // Reads the platform's status_bar_height dimension; getIdentifier returns 0 when it is
            // not found.
            val id = activity!!.resources.getIdentifier("status_bar_height", "dimen", "android")
            val height = if (id > 0) {
                activity!!.resources.getDimensionPixelSize(id)
            } else {
                // Without the resource, no space is left for the status bar.
                0
            }
            // rl_root's parent must be a FrameLayout or this cast throws; the top margin moves the
            // content below the status bar, for example 72 px when the dimension resolves to 72.
            val params = view!!.findViewById<RelativeLayout>(R.id.rl_root).layoutParams as FrameLayout.LayoutParams
            params.topMargin = height
        }

        // A missing preference reads as false, so the guide shows until its overlay click stores
        // true.
        if(!App.instance.preferences.getBoolean("LABEL_LIST_FIRST",false)){
            initGuide3()
        }
        //监听标签列表
        RxBus.getInstance().toObservableSticky(this, P3100PagerEvent::class.java)
                .doOnNext {
                    //更换标题
                    view!!.findViewById<TextView>(R.id.title).text = it.tltle
                    //展示为列表
                    view!!.findViewById<RecyclerView>(R.id.re_view).layoutManager = LinearLayoutManager(activity)
                    //配置适配器
                    view!!.findViewById<RecyclerView>(R.id.re_view).adapter = LabelListAdapter(it.data, false)
                    (view!!.findViewById<RecyclerView>(R.id.re_view).adapter as LabelListAdapter)
                            .setUserModelListen(object : LabelListAdapter.UserModelListen {
                                // Works only while the network is connected. The first element
                                // whose text entity names a font starts an asynchronous typeface
                                // load: success opens the editor and failure shows a toast. Labels
                                // with no named font open the editor at once.
                                override fun onClick(position: Int) {
                                    if(NetworkUtils.isConnected()){
                                        // If the fragment is no longer attached, the tap is
                                        // ignored.
                                        var value = activity ?: return
                                        // Here `it` is the P3100PagerEvent from the outer lambda,
                                        // not the adapter item, so position indexes the event's
                                        // data list.
                                        var labelModel = it.data[position] as LabelModel
                                        labelModel.elementInfoList.forEach { element ->
                                            element.textEntity?.let { textLabelInfo ->
                                                if (textLabelInfo.fontName != null) {
                                                    TypefaceUtil.getTypeface(value, textLabelInfo.fontName!!, object : TypefaceUtil.TypefaceListener {
                                                        override fun success(typeface: Typeface) {
                                                            // Runs in a later callback, so the label is read
                                                            // again from the event's list at that point.
                                                            LabelEditActivity.start(value, it.data[position] as LabelModel)
                                                        }

                                                        override fun fail() {
                                                            ToastUtils.showShort(value.getString(R.string.the_network_request_fails))
                                                        }
                                                    })
                                                    return
                                                }
                                            }
                                        }
                                        LabelEditActivity.start(value, labelModel)
                                    }else{
                                        // Offline taps show the same failure toast as a failed
                                        // font load.
                                        ToastUtils.showShort(getString(R.string.the_network_request_fails))
                                    }
                                }
                            })
                    (view!!.findViewById<RecyclerView>(R.id.re_view).adapter as LabelListAdapter).changeShow(showChange)
                }
                .doOnTerminate {
                    //结束后移除粘性事件
                    RxBus.getInstance().removeStickyEvent(P3100PagerEvent::class.java)
                }
                .subscribe()
    }

    //设置监听
    private fun setListen() {
        //关闭传递的activity
        view!!.findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            // Closes the host activity, not only this fragment.
            activity!!.finish()
        }
        //改变现实列表展示或者buttom展示
        view!!.findViewById<ImageView>(R.id.iv_change).setOnClickListener {

            //改变展示样式
            if (showChange) {
                // The flag and the icon change together, and the adapter gets the new value right
                // after, so a later event's adapter also starts in the current style.
                showChange = false
                view!!.findViewById<ImageView>(R.id.iv_change).setImageResource(R.mipmap.boxicon)
            } else {
                showChange = true
                view!!.findViewById<ImageView>(R.id.iv_change).setImageResource(R.mipmap.boxlist)
            }
            (view!!.findViewById<RecyclerView>(R.id.re_view).adapter as LabelListAdapter).changeShow(showChange)
        }
    }

    /**
     * Anchors a click-technique guide with a custom tooltip view on the display toggle. The
     * overlay blocks clicks, including through the hole, so the overlay's own listener is the only
     * way to dismiss it.
     */
    private fun initGuide3() {
        val guide = TourGuide.create(activity!!){
            setTechnique(TourGuide.Technique.CLICK)
            toolTip {
                shadow { false }
                val floatView = LayoutInflater.from(context).inflate(R.layout.tips_view2, null)
                setCustomView(floatView as ViewGroup)
                gravity { Gravity.BOTTOM }
                setText("点击切换列表模式")
            }
            overlay {
                disableClick { true }
                disableClickThroughHole { true }
                style { Overlay.Style.ROUNDED_RECTANGLE }
                frameBackgroundResource { R.drawable.frame }
                topRightDrawable { R.mipmap.top_right }
                bottomLeftDrawable { R.mipmap.bottom_left }
                onClickListener {
                    View.OnClickListener {
                        // Removing the guide and saving the flag together keeps it from showing on
                        // later views.
                        tourGuideEncyclopedias.cleanUp()
                        App.instance.preferences.put("LABEL_LIST_FIRST",true)
                    }
                }
            }
        }

        // playOn returns the guide instance that the overlay listener needs for cleanUp.
        tourGuideEncyclopedias = guide.playOn(view!!.findViewById<ImageView>(R.id.iv_change))
    }



    override fun onDestroyView() {
        //关闭磁盘缓存
        if (DiskCacheManager.isCreat()) {
            // Runs before super.onDestroyView and only when a cache was created, so the view's
            // teardown never creates a new one.
            DiskCacheManager(activity,"FileCashName").closeCash()
        }
        super.onDestroyView()
    }

}
