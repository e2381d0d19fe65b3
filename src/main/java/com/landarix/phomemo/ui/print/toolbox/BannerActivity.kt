/*
 * Builds a banner-printing screen. The user types up to 100 characters, each shown as its own
 * square FontView inside font_layout, and that row is captured as a rotated bitmap for the print
 * preview. The font list in the RecyclerView combines a built-in entry, fonts cached from earlier
 * downloads, and a server list fetched with the connected device's number. Picking a font that has
 * no local path downloads it, applies it and adds it to the cache. Orientation and typeface
 * changes are pushed to every existing FontView and stored, so views created later match.
 */
package com.landarix.phomemo.ui.print.toolbox

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.LinearLayout
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.FontMaterial
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.PathUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.FontView
import com.landarix.qyapi.QYAPI
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Locale
import kotlinx.android.synthetic.main.activity_banner.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerActivity : ImagePreviewActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, BannerActivity::class.java)!!
    }

    /**
     * Direction given to FontViews created from now on; isVerticalDirection updates this and every
     * existing child together.
     */
    private var isVertical = false
    /**
     * Backing list for the adapter; initTypeface appends the built-in entry, then cached
     * downloads, then server fonts, in that order within one coroutine.
     */
    var dataSource: ArrayList<FontMaterial> = ArrayList()
    val adapter = FontAdapter()
    /**
     * Typeface given to each new FontView; starts as the platform default and is replaced by
     * either setTypeface overload.
     */
    private var currentTypeface: Typeface? = Typeface.DEFAULT
    /**
     * Fonts downloaded so far; this list is what gets stored under the "dataSource" cache key and
     * what server entries are compared against by name.
     */
    val downloadMaterial = ArrayList<FontMaterial>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPrintEventId = "ac_banner_print"
        mCompleteEventId = "ac_banner_printComplete"
        setContentView(R.layout.activity_banner)

        tv_title.setText(R.string.Key_Bandera)
        iv_back.setOnClickListener { finish() }

        // The font list toggle is hidden here; when shown, a second tap hides the list again and
        // unchecks the toggle.
        font_setting.visibility = View.GONE
        font_setting.setOnClickListener {
            if (recyclerview.visibility == View.GONE) {
                recyclerview.visibility = View.VISIBLE
            } else {
                recyclerview.visibility = View.GONE
                font_setting.isChecked = false
            }
        }
        horizontal.setOnClickListener {
            this@BannerActivity.vertical.isChecked = false
            isVerticalDirection(false)
        }
        vertical.setOnClickListener {
            this@BannerActivity.horizontal.isChecked = false
            isVerticalDirection(true)
        }

        // Keeps font_layout children one-to-one with the characters of edit_text, index for index,
        // by diffing against the text captured before each change.
        edit_text.addTextChangedListener(object : TextWatcher {
            private var beforeText: String? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                beforeText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (TextUtils.isEmpty(beforeText)) {
                    font_layout.removeAllViews()
                    addToLayout(createFontViews(text))
                } else {
                    // Example: "ab" becoming "abc" appends a single view for "c" instead of
                    // rebuilding the row.
                    if (text.startsWith(beforeText!!)) { // 新增
                        val addStr = text.substring(beforeText!!.length, text.length)
                        addToLayout(createFontViews(addStr))
                    } else if (beforeText!!.startsWith(text)) { // 删除
                        // Example: "abcd" becoming "ab" removes 2 views starting at index 2, which
                        // keeps children aligned with the remaining characters.
                        val length = beforeText!!.length - text.length
                        font_layout.removeViews(text.length, length)
                    } else { // 删减
                        // Any edit that is neither a pure append nor a pure trim at the end, such
                        // as replacing a middle character, rebuilds the whole row.
                        font_layout.removeAllViews()
                        addToLayout(createFontViews(text))
                    }
                }
                text_count.text = "${s.toString().length}/100"
            }
        })
        // The length filter caps input at 100 characters, matching the "/100" counter.
        edit_text.filters = arrayOf(InputFilter.LengthFilter(100))
        text_count.text = "0/100"

        // Registered on the decor view here and removed in onDestroy.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        iv_right.setImageResource(R.drawable.title_bar_icon_print)
        iv_right.visibility = View.VISIBLE
        iv_right.setOnClickListener {
            if (isClickFast()) return@setOnClickListener
            val text = edit_text.text.toString()
            // Trimming every character at or below a space means whitespace-only input counts as
            // empty and gets a toast instead of a preview.
            val textContent = text.trim { it <= ' ' }
            if (textContent.isEmpty()) {
                ToastUtil.toast(resources.getString(R.string.Key_Empty))
                return@setOnClickListener
            }
            preview(true, false)
        }

        recyclerview.adapter = adapter
        adapter.setNewData(dataSource)
        initTypeface()
    }

    private fun initTypeface() {
        launchOnIO {
            val list = arrayListOf<FontMaterial>()
            val langCode: Int
            val locale = AppLanguageHelper.getSelectedLocale()
            // The app's selected language picks a mipmap resource id; unlisted languages fall back
            // to English, and for Chinese only country CN gets the zh image while any other
            // country gets zh_hk.
            langCode = when (locale.language) {
                Locale.ENGLISH.language -> R.mipmap.en_default_font
                Locale.KOREAN.language -> R.mipmap.ko_default_font
                Locale.JAPANESE.language -> R.mipmap.ja_default_font
                "th" -> R.mipmap.th_default_font
                "es" -> R.mipmap.es_default_font
                "it" -> R.mipmap.it_default_font
                "pl" -> R.mipmap.pl_default_font
                "pt" -> R.mipmap.pt_default_font
                Locale.GERMANY.language -> R.mipmap.de_default_font
                Locale.FRANCE.language -> R.mipmap.fr_default_font
                Locale.CHINA.language -> when(locale.country) {
                    "CN" -> R.mipmap.zh_default_font
                    else -> R.mipmap.zh_hk_default_font
                }
                else -> R.mipmap.en_default_font
            }
            // The resource id is stored as text; the entry's name is the exact string FontAdapter
            // matches to restore Typeface.DEFAULT.
            list.add(FontMaterial(0, null, "默认字体", null, "$langCode", "", true))

            try{
                withContext(Dispatchers.Main){
                    dataSource.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Restores previously downloaded fonts and clears their selection flags so none of
            // them shows as chosen on opening.
            CacheDoubleUtils.getInstance().getSerializable("dataSource")?.run {
                downloadMaterial.addAll(this as List<FontMaterial>)
                downloadMaterial.forEach { it.isSelected = false }
                withContext(Dispatchers.Main){
                    dataSource.addAll(downloadMaterial)
                    adapter.notifyDataSetChanged()
                }
            }

            val qyapi = QYAPI.getInstance()
            // Without device info the load ends here, leaving only the built-in and cached
            // entries.
            val deviceInfo = qyapi.getDeviceInfo(null) ?: return@launchOnIO
            val deviceNumber = if (deviceInfo.deviceNumber.isEmpty()) ""
            else deviceInfo.deviceNumber
            val tempDataSource = arrayListOf<FontMaterial>()
            try {
                val result = ApiClient.apiService.getTypefaceList(deviceNumber).await()
                // A null data field ends the load, and a status other than SUCCESS adds nothing.
                val data = result.data ?: return@launchOnIO
                if (result.status == Result.SUCCESS) {
                    tempDataSource.addAll(data)
                    withContext(Dispatchers.Main){
                        if (downloadMaterial.isEmpty()) {
                            dataSource.addAll(tempDataSource)
                        } else {
                            // A server font whose materialName matches a cached download is
                            // skipped, so the cached copy with its local materialPath is the one
                            // listed.
                            tempDataSource.forEach { new ->  // 去除已经下载过的字体
                                var noSame = true
                                downloadMaterial.forEach { existed ->
                                    if (new.materialName == existed.materialName) {
                                        noSame = false
                                    }
                                }
                                if (noSame) {
                                    dataSource.add(new)
                                }
                            }
                        }

                        adapter.notifyDataSetChanged()
                    }
                }
            } catch (e: Throwable) {
                // Network or parsing failures are only logged; entries already added stay in the
                // list.
                Log.i("网络字体", Log.getStackTraceString(e))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    /**
     * Shows a progress dialog, then captures font_layout at its current size with a rotation of 90
     * and scales it to mPrintWidth before handing it to refreshPreview; the dialog is dismissed on
     * the main thread afterwards.
     */
    override fun getPreview(printWidth: Int) {
        launchOnUI {
            ProgressUtils.show(this@BannerActivity)

            withContext(Dispatchers.IO) {
                val view = font_layout
                val width = font_layout.width
                val height = font_layout.height
                val bitmap = BitmapUtil.resizeByWidth(
                    PrintUtil.shotOfView(view, width, height, 90),
                    mPrintWidth
                )
                refreshPreview(bitmap)
            }

            withContext(Dispatchers.Main) {
                ProgressUtils.dismiss()
            }
        }
    }

    /**
     * Returns null for null or empty text, otherwise one FontView per char, each using the current
     * direction and, when set, the current typeface.
     */
    private fun createFontViews(text: String?): List<FontView>? {
        if (TextUtils.isEmpty(text)) return null
        val chars = text!!.toCharArray()
        val result = arrayListOf<FontView>()
        for (c in chars) {
            val fontView = FontView(this, c.toString(), isVertical)
            currentTypeface?.run {
                fontView.typeface = this
            }
            result.add(fontView)
        }
        return result
    }

    /**
     * Each view is laid out as a square whose side equals font_layout's current height, so the row
     * grows only horizontally.
     */
    private fun addToLayout(fontViews: List<FontView>?) {
        if (fontViews == null) return
        val height = font_layout.height
        val params = LinearLayout.LayoutParams(height, height)
        for (view in fontViews) {
            font_layout.addView(view, params)
        }
    }

    private fun isVerticalDirection(isVertical: Boolean) {
        this.isVertical = isVertical
        font_layout.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val view = it.getChildAt(i)
                if (view is FontView) {
                    view.setVerticalDirection(isVertical)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Stores the typeface for future views and applies it to every FontView already in the row.
     */
    private fun setTypeface(tf: Typeface) {
        currentTypeface = tf
        font_layout.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val view = it.getChildAt(i)
                if (view is FontView) {
                    view.typeface = tf
                }
            }
        }
    }

    /**
     * Only an existing regular file is loaded; any exception from createFromFile is swallowed,
     * leaving the current typeface unchanged.
     */
    private fun setTypeface(file: File) {
        if (file.exists() && file.isFile) {
            try {
                val typeface = Typeface.createFromFile(file)
                setTypeface(typeface)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Downloads the font into the fonts directory with a progress dialog shown; with
     * setPassIfAlreadyCompleted, a file that already finished downloading does not have to be
     * fetched again.
     */
    fun downloadTypeface(name: String, url: String) {
        ProgressUtils.show(this)
        val task = DownloadTask.Builder(url, File(PathUtil.fonts()))
            .setMinIntervalMillisCallbackProcess(30) // 下载进度回调的间隔时间（毫秒）
            .setPassIfAlreadyCompleted(true)
            .build()
        task.enqueue(object : DownloadListener {
            override fun taskStart(task: DownloadTask) {}
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                // On completion, the first dataSource entry with this name is marked selected,
                // gets the downloaded file's path, has its typeface applied, and is appended to
                // downloadMaterial, which is then written to the cache as a whole.
                if(cause == EndCause.COMPLETED) {
                    for (i in 0 until dataSource.size) {
                        val materialName = dataSource[i].materialName
                        if(materialName != null && materialName == name) {
                            dataSource[i].isSelected = true
                            val file = task.file!!
                            dataSource[i].materialPath = file.path
                            if(file.exists() && file.isFile) {
                                setTypeface(file)
                            }
                            downloadMaterial.add(dataSource[i])
                            CacheDoubleUtils.getInstance()
                                .put("dataSource", downloadMaterial as Serializable)
                            break
                        }
                    }
                } else {
                    // Any end cause other than COMPLETED only shows a failure toast; the dialog is
                    // dismissed on both paths.
                    ToastUtil.toast(resources.getString(R.string.Key_LoadingFail))
                }
                ProgressUtils.dismiss()
            }
            override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) {}
            override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
            override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {}
            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {}
            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {}
            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
        })
    }

    /**
     * Treats a gap of more than 100dp between the decor view's bottom and the visible frame as an
     * open soft keyboard. For example, a decor height of 2000px with a visible bottom of 1200px
     * gives a diff of 800px, which hides bottom_toolbar.
     */
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val window = this@BannerActivity.window
            val decorView = window.decorView
            val visibleRect = Rect()
            decorView.getWindowVisibleDisplayFrame(visibleRect)
            val height = decorView.height
            val diff = height - visibleRect.bottom
            if (diff > ConvertUtils.dp2px(100f)) {
                findViewById<LinearLayout>(R.id.bottom_toolbar).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.bottom_toolbar).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each item takes a third of the screen width, so three font choices fit across at once.
     */
    inner class FontAdapter : BaseQuickAdapter<FontMaterial, BaseViewHolder>(R.layout.item_text_selection, arrayListOf()) {
        override fun convert(helper: BaseViewHolder, item: FontMaterial) {
            val itemView = helper.itemView
            itemView.layoutParams.width = ScreenUtils.getScreenWidth() / 3
            helper.setText(R.id.cb_text_selection, item.materialName)
            helper.setChecked(R.id.cb_text_selection, item.isSelected)
            helper.getView<CheckBox>(R.id.cb_text_selection).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clears every item's flag and selects the tapped one, so at most one font
                    // shows as checked after a tap.
                    for (i in data) {
                        i.isSelected = false
                    }
                    item.isSelected = true
                    notifyDataSetChanged()
                    when (item.materialName) {
                        "默认字体" -> {
                            setTypeface(Typeface.DEFAULT)
                        }
                        else -> {
                            // An item with no local path is downloaded first; materialName and
                            // materialUrl are asserted non-null at this point.
                            if (TextUtils.isEmpty(item.materialPath)) {
                                downloadTypeface(item.materialName!!, item.materialUrl!!)
                            } else {
                                setTypeface(File(item.materialPath))
                            }
                        }
                    }
                }
            })
        }
    }
}
