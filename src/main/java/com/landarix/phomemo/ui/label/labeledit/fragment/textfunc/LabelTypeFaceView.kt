/*
 * Shows a wrapping grid of font tiles, lets the user pick one, and reports the chosen Typeface
 * through a callback. The list starts with a built-in default entry, then adds fonts from a server
 * list fetched off the main thread. Picking a tile either builds a Typeface from a font file
 * already in the fonts folder or downloads it first. A finished download and a 10-second timer
 * both end in the same file check. Selection state lives on the FontMaterial objects in
 * textTypeFaceList, which the adapter draws from, and the list is only changed on the main thread.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.textfunc

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.FontMaterial
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.utils.PathUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.qyapi.QYAPI

import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LabelTypeFaceView: RecyclerView {

    var mAdapter: TextStyleAdapter? = null

    /**
     * Public list handed to TextStyleAdapter at creation; it is filled by initData and changed in
     * place by selection and by loadFont, and each change is followed by notifyDataSetChanged.
     */
    val textTypeFaceList = arrayListOf<FontMaterial>()
    private val downTypeFaceList = arrayListOf<FontMaterial>()

    private var timer: CountDownTimer? = null

    /**
     * Receives the font name and the Typeface built from its file, or an empty name with
     * Typeface.DEFAULT for the 默认字体 entry.
     */
    private var onTypefaceChange: ((typefaceName: String, tf: Typeface) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Builds the adapter only once, then fetches data only while the list has three entries or
     * fewer; fetched entries are appended with addAll, so entries already in the list stay. The
     * click listener is set again on every call, replacing the previous one.
     */
    fun initTextFaceData(){
        if (mAdapter == null) {
            initAdapter()
        }
        if (textTypeFaceList.size <= 3) {
            initData()
        }
        initListener()
    }

    fun setOnTypefaceChange(listener: (typefaceName: String, tf: Typeface) -> Unit) {
        onTypefaceChange = listener
    }

    /**
     * Marks one entry as selected. An empty name selects the 默认字体 entry; otherwise an entry
     * matches by name or by its stored file path. For example, "/fonts/a.ttf" selects the entry
     * whose materialPath is that string. If nothing matches, every entry is left unselected.
     */
    fun setCurrentTypeface(name:String){
        textTypeFaceList.forEach {
            it.isSelected = false
            if (name == "" && it.materialName == "默认字体"){
                it.isSelected = true
            }
            if (it.materialName == name || (name.isNotEmpty() && name == it.materialPath)){
               it.isSelected = true
            }
        }
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * Builds the entries on the IO dispatcher and publishes them on the main thread in the finally
     * block, so the default entry still appears when the request or parsing fails.
     */
    private fun initData() {
        GlobalScope.launch(Dispatchers.IO) {
            val loaded = arrayListOf<FontMaterial>()
            //默认字体
            loaded.add(FontMaterial(0,null,"默认字体",null, "2131689575","",true))
            // The device number from QYAPI is sent as the user parameter; missing device info or a
            // null number both send an empty string.
            val userId = QYAPI.getInstance().getDeviceInfo(null)

            var userNumber = ""
            if (userId != null){
                userNumber = userId.deviceNumber ?: ""
                if (userNumber.isEmpty()){
                    userNumber = ""
                }
            }
            try {
                val result = ApiClient.apiService.getTypefaceList(userNumber)
                val data = result.await()
                if (data.status == Result.SUCCESS) {
                    // Both branches keep the server entry; a matching file already in the fonts
                    // folder only fills materialPath, which hides that tile's download badge.
                    data.data?.forEach {
                        val file = fontFile(it.materialName)
                        if(file != null && file.exists()){
                            it.materialPath = file.absolutePath
                            loaded.add(it)
                        }else{
                            loaded.add(it)
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.i("网络字体", Log.getStackTraceString(e))

                if (e is CancellationException){
                }
            } finally {
                // The list and adapter are touched only here, on Dispatchers.Main, so the
                // background work never changes the list the RecyclerView is drawing.
                withContext(Dispatchers.Main){
                    textTypeFaceList.addAll(loaded)
                    mAdapter?.setNewData(textTypeFaceList)
                    mAdapter?.notifyDataSetChanged()
                }
            }

        }

    }

    /**
     * Flexbox rows that wrap make the fixed-size tiles flow left to right and continue on the next
     * line, like a grid.
     */
    private fun initAdapter() {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        //方向 主轴为水平方向，起点在左端。
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //是否换行 按正常方向换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //起点对齐方式
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START

        mAdapter = TextStyleAdapter(R.layout.item_font_style,textTypeFaceList)

        layoutManager = flexboxLayoutManager
        adapter = mAdapter
    }

    private fun initListener() {
        // The selection moves to the tapped entry before any file work, so the highlight changes
        // even when the font later fails to load.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.forEach {
                it.isSelected = false
            }
            val entity = adapter.data[position] as FontMaterial
            entity.isSelected = true

            mAdapter?.notifyDataSetChanged()


            // For any entry other than the default, the fonts folder is created if missing, and
            // then a local file is used or a download is started.
            if (entity.materialName != "默认字体") {
                createFontAssetFolder(File(PathUtil.fonts()))

                if (!checkFontFileExists(entity.materialPath, entity.materialName?:"", entity)) {
                    try {
                        // The `!!` on a null name or URL throws, and the catch swallows it, so a
                        // tap on such an entry only changes the highlight.
                        downLoadTypeface(entity.materialName!!, entity.materialUrl!!)
                    } catch (e: Exception) {
                    }
                } else {
                    onTypefaceChange?.let {
                        try {
                            val tf: Typeface = Typeface.createFromFile(File(entity.materialPath))
                            it.invoke(entity.materialName!!, tf)
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {

                onTypefaceChange?.let {
                    it.invoke("", Typeface.DEFAULT)
                }
            }


        }
    }

    /**
     * Creates the fonts directory tree when nothing exists at that path; an existing directory is
     * left as it is.
     */
    private fun createFontAssetFolder(dest: File) {
        if (dest.isFile) {
            dest.deleteOnExit()
        }
        if (!dest.exists()) {
            dest.mkdirs()
        }
    }

    /**
     * An empty path, or one whose last segment without extension is "fonts_assets", means the
     * entry must be found by name in the fonts folder. A match updates materialPath and saves the
     * entry to the database. Any other path is trusted only if that file exists.
     */
    private fun checkFontFileExists(path: String, name: String, entity: FontMaterial): Boolean {
        return if (getFileName(path) == "fonts_assets" || path.isEmpty()) {
            val file = fontFile(name)
            if (file != null && file.exists()) {
                entity.materialPath = file.absolutePath
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance().fontMaterialDao().insertFontMaterial(entity)
                }
                true
            } else false
        } else {
            File(path).exists()
        }
    }

    /**
     * Resolves name inside the fonts folder and returns null if the canonical path leaves it. For
     * example, with the folder at /d/fonts, the name "../x" becomes /d/x, which does not start
     * with "/d/fonts/", so the result is null.
     */
    private fun fontFile(name: String?): File? {
        if (name.isNullOrEmpty()) return null
        val basePath = File(PathUtil.fonts() + File.separator).canonicalPath
        // The trailing separator keeps a sibling such as /d/fontsX from passing the prefix test
        // for /d/fonts.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        val file = File(PathUtil.fonts() + File.separator + name)
        return if (file.canonicalPath.startsWith(prefix)) file else null
    }

    /**
     * Returns the last path segment without its extension. "/a/b/c.ttf" gives "c"; "/a/b.c/d"
     * gives "d", because that dot comes before the last slash. A path with no slash gives an empty
     * string.
     */
    private fun getFileName(pathName: String): String {
        val end = pathName.lastIndexOf("/")
        val start = pathName.lastIndexOf(".")
        return if (end != -1 && start > end) {
            pathName.substring(end + 1, start)
        } else if (end != -1) {
            pathName.substring(end + 1)
        } else ""
    }



    private var isRunning = true

    /**
     * A name that resolves outside the fonts folder shows the failure toast and returns before the
     * progress dialog opens. Otherwise the progress dialog, a 10-second timer and the download all
     * start, and whichever of taskEnd or the timer finishes first loads the font or reports
     * failure.
     */
    private fun downLoadTypeface(name: String, url: String) {
        isRunning = true
        val target = fontFile(name)
        if (target == null) {
            ToastUtils.showLong(resources.getString(R.string.Key_LoadingFail))
            return
        }
        ProgressUtils.show(context!!)
        val task = DownloadTask.Builder(url, target)
            .setMinIntervalMillisCallbackProcess(30) // 下载监听的频率
            .setPassIfAlreadyCompleted(true) // 已下载完成则直接通过
            .build()
        // Stops the timer left from an earlier download so only one deadline is pending.
        timer?.cancel()
        //10s
        timer = object : CountDownTimer(10_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                checkFontExists(name)
            }

        }
        timer?.start()
        task.enqueue(object : DownloadListener {
            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {}
            override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {}
            override fun taskStart(task: DownloadTask) {}
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                // With a COMPLETED end, loadFont runs only if the task reports a file, but the
                // progress dialog is dismissed either way.
                if (cause == EndCause.COMPLETED) {
                    task.file?.run {
                        loadFont(name, this)
                    }
                    ProgressUtils.dismiss()
                } else {
                    // Every other end cause still checks the folder, so a file already on disk is
                    // used despite the failed task.
                    checkFontExists(name)
                }
            }

            override fun connectTrialStart(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) {}
            override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {}
            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {}
            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {}
        })
    }

    /**
     * Cancels the timer, uses the file if it now exists in the fonts folder, shows the failure
     * toast otherwise, and always dismisses the progress dialog.
     */
    private fun checkFontExists(name: String) {
        timer?.cancel()
        val file = fontFile(name)
        if (file != null && file.exists()) {
            loadFont(name, file)

        } else {
            ToastUtils.showLong(resources.getString(R.string.Key_LoadingFail))
        }
        ProgressUtils.dismiss()
    }

    /**
     * Updates the first entry whose name matches: it marks the entry selected, stores the file
     * path, hands the new Typeface to the callback, and saves the entry on IO. Other entries keep
     * the selection flags set by the click handler.
     */
    private fun loadFont(name: String, file: File) {
        timer?.cancel()

        isRunning = false
        textTypeFaceList.forEachIndexed { index, entity ->
            if (entity.materialName != null && entity.materialName == name) {
                textTypeFaceList[index].isSelected = true
                textTypeFaceList[index].materialPath = file.path
                if (file.exists() && file.isFile) {
                    onTypefaceChange?.let {
                        try {
                            val tf: Typeface = Typeface.createFromFile(file)
                            it.invoke(entity.materialName!!, tf)
                        } catch (e: Exception) {
                        }
                    }
                }

                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance().fontMaterialDao().insertFontMaterial(textTypeFaceList[index])
                }
                mAdapter?.notifyDataSetChanged()
                // Because forEachIndexed is inline, this return leaves loadFont itself, so entries
                // after the first match are not visited.
                return
            }
            // Runs once for each entry that does not match before the first match is found.
            mAdapter!!.notifyDataSetChanged()
        }
    }



    inner class TextStyleAdapter(layoutResId: Int, data: MutableList<FontMaterial>?) : BaseQuickAdapter<FontMaterial, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: FontMaterial) {
            val screenWidth = ScreenUtils.getScreenWidth()
            val fontLayout = holder.getView<View>(R.id.fontLayout)
            val layoutParams = fontLayout.layoutParams
            // Tiles are square, with a side of a quarter of the screen width minus 40 px; a 1080
            // px screen gives 230 px.
            layoutParams.width = (screenWidth/4-40)
            layoutParams.height = (screenWidth/4-40)
            fontLayout.layoutParams = layoutParams


            var id: Int? = null

            //判断语言字体
            val locale1 = AppLanguageHelper.getSelectedLocale()
            var defaultFont:Int =  R.mipmap.en_default_font
            when (locale1.language) {
                Locale.ENGLISH.language -> {
                    defaultFont = R.mipmap.en_default_font
                    if (item.materialName != null) {
                        when (item.materialName) {
                            "快乐" -> {
                                id = R.mipmap.en_fun_font
                            }

                            "小圆" -> {
                                id = R.mipmap.en_small_circle
                            }

                            "默认字体" -> {
                                id = defaultFont
                            }
                            else -> {

                            }
                        }
                    }
                }
                Locale.KOREAN.language -> {
                    id  =  R.mipmap.ko_default_font

                }
                Locale.JAPANESE.language -> {
                    defaultFont = R.mipmap.en_default_font
                    id = defaultFont
                }
                "th" -> {
                    defaultFont = R.mipmap.th_default_font
                    id = defaultFont
                }
                "es" -> {
                    defaultFont = R.mipmap.es_default_font
                    id = defaultFont
                }
                "it" -> {
                    defaultFont = R.mipmap.it_default_font
                    id = defaultFont
                }
                "pl" -> {
                    defaultFont = R.mipmap.pl_default_font
                    id = defaultFont
                }
                "pt" -> {
                    defaultFont = R.mipmap.pt_default_font
                    id = defaultFont
                }
                Locale.GERMANY.language -> {
                    defaultFont = R.mipmap.de_default_font
                    id = defaultFont
                }
                Locale.FRANCE.language -> {
                    defaultFont = R.mipmap.fr_default_font
                    id = defaultFont
                }
                // For Chinese, only the country CN uses the zh image; every other country gets the
                // zh_hk image.
                Locale.CHINA.language -> {
                    defaultFont =  R.mipmap.zh_default_font
                    if ("CN" == locale1.country) {
                        id = R.mipmap.zh_default_font
                        defaultFont = R.mipmap.zh_default_font
                    } else {
                        id = R.mipmap.zh_hk_default_font
                        defaultFont = R.mipmap.zh_hk_default_font
                    }
                }

                else -> {
                    id = R.mipmap.en_default_font
                    defaultFont =  R.mipmap.en_default_font
                }
            }

            if (id != null) {
                val font = fontLayout.findViewById<TextView>(R.id.fontNameView)
                // Clearing the tag stops a pending thumbnail request from an earlier item bound to
                // this recycled view from replacing the local image.
                font.tag = null
                font.background = resources.getDrawable(id, null)
            }else{
                val nameView = fontLayout.findViewById<TextView>(R.id.fontNameView)
                nameView.tag = item
                Glide.with(fontLayout).asDrawable()
                    .load(item.typefaceThumbUrl)
                    .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable,
                                                     transition: Transition<in Drawable>?) {
                            val view = fontLayout.findViewById<TextView>(R.id.fontNameView)
                            // The tag identity check drops thumbnails that arrive after the view
                            // has been rebound to another item.
                            if (view.tag === item) {
                                view.background = resource
                            }
                        }
                    })
            }

            // The download badge marks entries that have no local file path yet; the default entry
            // never shows it.
            if (item.materialName != "默认字体" && TextUtils.isEmpty(item.materialPath)) {
                val downloadView = fontLayout.findViewById<ImageView>(R.id.downloadView)
                downloadView.visibility = View.VISIBLE
            }else{
                val downloadView = fontLayout.findViewById<ImageView>(R.id.downloadView)
                downloadView.visibility = View.INVISIBLE
            }

            if (item.isSelected) {
                holder.setBackgroundRes(R.id.fontLayout, R.drawable.round_corner_8_red)
            }else{
                holder.setBackgroundRes(R.id.fontLayout, R.drawable.round_corner_8_gray)
            }

        }

    }






}
