/*
 * Builds a banner-text screen in which each character typed into the edit field becomes a FontView
 * inside the horizontal font_layout, with each view sized square to the layout's height. A text
 * watcher keeps those views in step with the text, rebuilding only the changed tail where it can.
 * The font picker list is filled on a background coroutine from three sources: bundled asset
 * fonts, a cache of earlier downloads and a server list. Picking a font applies its typeface to
 * every existing and later FontView, downloading the file first when the entry has no local path.
 * The print button hands font_layout and its size to printIt, and a global layout listener hides
 * the bottom toolbar while the soft keyboard is open.
 */
package com.landarix.phomemo.ui.print.toolbox

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.landarix.phomemo.Constant
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.FontMaterial
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.PathUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.widget.FontView
import com.landarix.qyapi.QYAPI

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerFragment : BaseFragment() {


    /**
     * Orientation given to every new FontView and pushed to the existing ones by
     * isVerticalDirection.
     */
    private var isVertical : Boolean = false

    /**
     * Backing list for the font picker. initTypeface adds to it in stages, and the adapter and
     * downloadTypeface change its entries in place, so each change is followed by a notify call.
     */
    internal var dataSource = ArrayList<FontMaterial>()
    internal val adapter = FontAdapter()

    /**
     * Typeface applied to each view made by createFontViews. Every assignment in this class is
     * non-null, so new characters always get the current font.
     */
    private var currentTypeface: Typeface? = Typeface.DEFAULT

    /**
     * Fonts downloaded so far. The list is saved under the cache key "dataSource" after each
     * successful download and read back at start. It is also used to drop server entries whose
     * names are already listed.
     */
    internal val downloadMaterial = ArrayList<FontMaterial>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.print_banner)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // International builds hide the font toggle, so the picker can't be opened there.
        if (Constant.IS_INTERNATIONAL){
            requireView().findViewById<RadioButton>(R.id.font_setting).visibility = View.GONE
        }
        // Toggles the font list. Hiding the list also unchecks the radio button, because clicking
        // a checked RadioButton does not uncheck it.
        requireView().findViewById<RadioButton>(R.id.font_setting).setOnClickListener {
            if (requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility == View.GONE){
                requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
            }else{
                requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                requireView().findViewById<RadioButton>(R.id.font_setting).isChecked = false
            }
        }

        // Each orientation button unchecks the other one itself, then applies the direction to all
        // existing characters.
        requireView().findViewById<RadioButton>(R.id.horizontal).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.vertical).isChecked = false
            isVerticalDirection(false)
        }
        requireView().findViewById<RadioButton>(R.id.vertical).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.horizontal).isChecked = false
            isVerticalDirection(true)
        }

        // Keeps font_layout's children one-to-one with the characters of the text. For example,
        // "ab" to "abc" appends one view for "c", and "abc" to "a" removes two views starting at
        // index 1. "ab" to "xb" matches neither prefix test, so every view is rebuilt.
        requireView().findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val newtext = s.toString()

                when {
                    // There was no previous text, so the layout is rebuilt from scratch.
                    TextUtils.isEmpty(beforeText) -> {
                        requireView().findViewById<LinearLayout>(R.id.font_layout).removeAllViews()
                        addToLayout(createFontViews(newtext))
                    }
                    // The new text extends the old text, so only views for the appended characters
                    // are created.
                    newtext.startsWith(beforeText!!) -> {
                        val diffText = newtext.substring(beforeText!!.length, newtext.length)
                        addToLayout(createFontViews(diffText))
                    }
                    // The new text is a truncation of the old one. Views from index newtext.length
                    // onward are removed, which relies on the child count equalling the old text's
                    // length.
                    beforeText!!.startsWith(newtext) -> {
                        val size = beforeText!!.length - newtext.length
                        requireView().findViewById<LinearLayout>(R.id.font_layout).removeViews(newtext.length, size)
                    }
                    else -> {
                        requireView().findViewById<LinearLayout>(R.id.font_layout).removeAllViews()
                        addToLayout(createFontViews(newtext))
                    }
                }

                // The counter shows the current length against the 100-character cap set by the
                // LengthFilter below.
                requireView().findViewById<TextView>(R.id.text_count).text = "${s.toString().length}/100"

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Snapshot of the text before the edit, compared with the result in
                // afterTextChanged.
                beforeText = s.toString()
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            private var beforeText: String? = null
        })

        requireView().findViewById<EditText>(R.id.edit_text).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        requireView().findViewById<TextView>(R.id.text_count).text = "0/100"

        // Registers the keyboard-visibility listener on the activity's decor view; onDestroyView
        // removes it again.
        activity!!.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        requireView().findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.print_icon)
        requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            if (isClickFast(this)){
                return@setOnClickListener
            }

            val edittextchar = requireView().findViewById<EditText>(R.id.edit_text).text.toString()
            // Text made only of characters at or below a space counts as empty, so it shows a
            // toast instead of printing.
            if (edittextchar.trim { it <= ' ' }.isEmpty()){
                ToastUtils.showLong(resources.getString(R.string.banner_text_empty_tips))
            }else {
                // Passes font_layout with its current measured width and height, and the value 90,
                // to printIt.
                printIt(requireView().findViewById<LinearLayout>(R.id.font_layout), requireView().findViewById<LinearLayout>(R.id.font_layout).width, requireView().findViewById<LinearLayout>(R.id.font_layout).height, 90)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // initTypeface adds to dataSource later and calls notifyDataSetChanged, rather than
        // passing new data again.
        adapter.setNewData(dataSource)
        initTypeface()
    }

    /**
     * Each of the three stages runs off the main thread and switches to Dispatchers.Main only to
     * add to dataSource and refresh the picker. The order in the list is therefore: default and
     * bundled fonts, then cached downloads, then new server fonts.
     */
    private fun initTypeface() {
        launchOnIO {

            var localStringsBuf = java.util.ArrayList<FontMaterial>()
            // The last argument is the string resource id written out as decimal text, not the
            // resolved string.
            localStringsBuf.add(FontMaterial(0, null, "默认字体", null, "${R.string.default_typeface}"))
            try {
                // Asset filenames are matched by substring, but the recorded path points into
                // PathUtil.fonts(). Choosing one of these fonts therefore reads the file from that
                // folder, and setTypeface(File) does nothing if the file is not there.
                val font: Array<String> = context?.assets?.list("font")!!
                for (filename in font){
                    if (filename.contains("pmzdbtt")){
                        localStringsBuf.add(FontMaterial(0, null, "小圆", null, "${R.string.font_yuanti}", PathUtil.fonts() + File.separator + "pmzdbtt.ttf"))
                    }else if (filename.contains("zkklt")){
                        localStringsBuf.add(FontMaterial(0, null, "快乐", null, "${R.string.font_kuaile}", PathUtil.fonts() + File.separator + "zkklt.ttf"))
                    }
                }

                withContext(Dispatchers.Main){
                    dataSource.addAll(localStringsBuf)
                    adapter.notifyDataSetChanged()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            //获取缓存字体
            val dataSourceSerializable = CacheDoubleUtils.getInstance().getSerializable("dataSource")
            if (dataSourceSerializable != null) {
                // Selection flags are cleared so that no cached font appears chosen, because
                // currentTypeface starts as the default.
                downloadMaterial.addAll(dataSourceSerializable as List<FontMaterial>)
                downloadMaterial.forEach { it.isSelected = false }
                withContext(Dispatchers.Main){
                    dataSource.addAll(downloadMaterial)
                    adapter.notifyDataSetChanged()
                }
            }

            //获取字体列表
            val deviceInfo = QYAPI.getInstance().getDeviceInfo(null) ?: return@launchOnIO
            var deviceNumber = deviceInfo.deviceNumber
            if (deviceInfo.deviceNumber.isEmpty()) {
                deviceNumber = ""
            }
            val materialList = ArrayList<FontMaterial>()
            try {
                val typefaceList = ApiClient.apiService.getTypefaceList(deviceNumber).await()
                if (typefaceList.status == Result.SUCCESS){
                    if (typefaceList.data != null){
                        materialList.addAll(typefaceList.data!!)
                        val added = ArrayList<FontMaterial>()
                        // Server entries are kept only if no cached download has the same
                        // materialName. For example, server [A, B, C] with cache [B] adds A and C.
                        // Duplicates against the bundled entries are not checked.
                        if (downloadMaterial.isEmpty()){
                            added.addAll(materialList)
                        }else{
                            for (i in materialList){
                                var flag = true
                                for (j in downloadMaterial){
                                    if (i.materialName == j.materialName){
                                        flag = false
                                        break
                                    }
                                }

                                if (flag){
                                    added.add(i)
                                }
                            }
                        }
                        withContext(Dispatchers.Main){
                            dataSource.addAll(added)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            } catch (err: Throwable) {
                Log.i("网络字体", Log.getStackTraceString(err))
                if (err is CancellationException) {}
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener from onViewCreated so it stops looking up views after this view
        // is destroyed.
        if (onGlobalLayoutListener != null) {
            activity!!.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * Creates one FontView per UTF-16 char, each with the current orientation and typeface. Empty
     * input returns null, which addToLayout treats as nothing to add.
     */
    private fun createFontViews(newtext: String): List<FontView>? {
        if (TextUtils.isEmpty(newtext)) {
            return null
        }
        val diffList = newtext.toCharArray()
        val out = ArrayList<FontView>()
        for (c in diffList) {
            val fv = FontView(context, c.toString(), isVertical)
            if (currentTypeface != null) {
                fv.setTypeface(currentTypeface!!)
            }

            out.add(fv)
        }
        return out
    }

    /**
     * Every view gets square layout params equal to font_layout's current height. Before the
     * layout is measured that height is 0.
     */
    private fun addToLayout(list: List<FontView>?) {
        if (list == null) {
            return
        }
        val h = requireView().findViewById<LinearLayout>(R.id.font_layout).height
        val lp = LinearLayout.LayoutParams(h, h)
        for (fv in list) {
            requireView().findViewById<LinearLayout>(R.id.font_layout).addView(fv, lp)
        }
    }

    /**
     * Stores the orientation for views created later and applies it to each FontView child now.
     */
    private fun isVerticalDirection(isVertical: Boolean) {
        this.isVertical = isVertical

        val fontLayout = requireView().findViewById<LinearLayout>(R.id.font_layout)
        val n = fontLayout.childCount
        for (i in 0 until n) {
            val ele = requireView().findViewById<LinearLayout>(R.id.font_layout).getChildAt(i)
            if (ele is FontView) {
                ele.setVerticalDirection(isVertical)
            }
        }
    }

    /**
     * Treats the keyboard as shown when the decor view extends more than 100dp below the visible
     * frame. For example, a 2000px decor view with a visible bottom of 1200 gives a difference of
     * 800px. That exceeds 100dp (300px at density 3), so the toolbar is hidden.
     */
    var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val decorView = activity!!.window.decorView
        val visibleBounds = Rect()
        decorView.getWindowVisibleDisplayFrame(visibleBounds)
        val heightDiff = decorView.height - visibleBounds.bottom
        val isKeyboardShow = heightDiff > ConvertUtils.dp2px(100F)
        if (isKeyboardShow) {
            requireView().findViewById<LinearLayout>(R.id.bottom_toolbar).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.bottom_toolbar).visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard whenever the fragment pauses.
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * Remembers the typeface for new characters and applies it to every FontView already in the
     * layout.
     */
    private fun setTypeface(tf: Typeface) {
        currentTypeface = tf

        val fontLayout = requireView().findViewById<LinearLayout>(R.id.font_layout)
        val n = fontLayout.childCount
        for (i in 0 until n) {
            val ele = requireView().findViewById<LinearLayout>(R.id.font_layout).getChildAt(i)
            if (ele is FontView) {
                ele.setTypeface(tf)
            }
        }
    }

    /**
     * A missing path, a non-regular file or a file that Typeface cannot load is ignored. The
     * current typeface then stays unchanged.
     */
    private fun setTypeface(file: File) {
        if (!file.exists() || !file.isFile) {
            return
        }
        try {
            val typeface: Typeface = Typeface.createFromFile(file)
            setTypeface(typeface)
        } catch (e: Exception) {

        }
    }

    /**
     * Each picker item is one third of the screen wide.
     */
    inner class FontAdapter : BaseQuickAdapter<FontMaterial,BaseViewHolder>(R.layout.item_text_selection, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: FontMaterial) {
            helper.itemView.layoutParams.width = ScreenUtils.getScreenWidth() / 3
            helper.setText(R.id.cb_text_selection,item.materialName)
            helper.setChecked(R.id.cb_text_selection,item.isSelected)
            helper.getView<CheckBox>(R.id.cb_text_selection).setOnClickListener {

                // All flags are cleared before this item is set, then the list is fully refreshed,
                // so exactly one entry shows as checked.
                for (i in 0 until data.size) {
                    data[i].isSelected = false
                }
                item.isSelected = true
                notifyDataSetChanged()

                // The default and the two bundled fonts are matched by display name. Any other
                // font is downloaded when it has no path yet, and loaded from its path otherwise.
                // downloadTypeface sets that path, so a second tap on the same font reads it
                // locally.
                when (item.materialName) {
                    "默认字体" -> {
                        setTypeface(Typeface.DEFAULT)
                    }
                    "小圆" -> {
                        setTypeface(File(item.materialPath))
                    }
                    "快乐" -> {
                        setTypeface(File(item.materialPath))
                    }
                    else -> {
                        if (TextUtils.isEmpty(item.materialPath)){
                            downloadTypeface(item.materialName!!,item.materialUrl!!)
                        }else{
                            setTypeface(File(item.materialPath))
                        }
                    }
                }



            }
        }
    }

    /**
     * Shows a progress dialog until taskEnd runs. A completed download marks the first dataSource
     * entry with this name as selected, records the file path and applies the font. That entry is
     * then appended to downloadMaterial and the list is saved to the cache. Any other end cause
     * only shows a failure toast.
     */
    internal fun downloadTypeface(name:String,url:String) {
        ProgressUtils.show(context!!)
        // The fonts folder is given as the parent directory. setPassIfAlreadyCompleted lets a task
        // that has already completed finish without fetching the file again.
        DownloadTask.Builder(url, File(PathUtil.fonts()))
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(true)
            .build()
            .enqueue(object : DownloadListener {
                override fun taskStart(task: DownloadTask) {}
                override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) {}
                override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
                override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {}
                override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
                override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {}
                override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
                override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
                override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {}
                override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {

                    if (cause == EndCause.COMPLETED) {
                        for (i in 0 until dataSource.size){
                            if (dataSource[i].materialName == name){
                                dataSource[i].isSelected = true
                                val filePath = task.file!!
                                dataSource[i].materialPath = filePath.path
                                if (filePath.exists() && filePath.isFile) {
                                    setTypeface(filePath)
                                }

                                downloadMaterial.add(dataSource[i])
                                // Saves the whole downloadMaterial list under the key that
                                // initTypeface reads on the next start.
                                CacheDoubleUtils.getInstance().put("dataSource",downloadMaterial as Serializable)
                                break
                            }
                        }
                    }else{
                        ToastUtils.showLong(resources.getString(R.string.failed_to_load))
                    }
                    // The progress dialog is dismissed for every end cause, whether the download
                    // succeeded or failed.
                    ProgressUtils.dismiss()
                }
            })
    }

}
