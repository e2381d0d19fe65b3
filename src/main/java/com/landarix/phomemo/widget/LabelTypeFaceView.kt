/*
 * Shows a strip or wrapping grid of font choices, lets the user pick one, and reports the picked
 * font's name or path plus a Typeface to a registered callback. initTextFaceData builds the
 * adapter once, then loads a locale-specific default entry and the server font list on a
 * background coroutine and publishes both on the main thread into textTypeFaceList, which the
 * adapter shares. A click either reports the default typeface, loads a font file already in the
 * fonts folder, or downloads it with OkDownload. A 10 s CountDownTimer runs beside each download
 * to close the progress dialog. Fonts that become available locally have their path written back
 * to the entry and saved through the font material DAO.
 */
package com.landarix.phomemo.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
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
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.TypefaceUtil
import com.landarix.qyapi.QYAPI

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 默认为横向苹果样式；app:isflox="true" 时为可换行的安卓样式
 */
class LabelTypeFaceView : RecyclerView {
    /**
     * Created by initAdapter only when still null, so repeated initTextFaceData calls reuse the
     * same adapter and layout manager.
     */
    var mAdapter: TextStyleAdapter? = null
    /**
     * The adapter is built on this same list instance, so selection flags and paths set here show
     * up after the next notifyDataSetChanged.
     */
    val textTypeFaceList = ArrayList<FontMaterial>()
    private val downTypeFaceList = ArrayList<FontMaterial>()
    /**
     * Receives a name or file path (empty string for the default font) and the Typeface to apply;
     * null until setOnTypefaceChange is called, in which case picks are made silently.
     */
    private var onTypefaceChange: ((String?, Typeface) -> Unit)? = null
    /**
     * Fallback timer for the current download; each new download cancels the previous one before
     * replacing it.
     */
    private var timer: CountDownTimer? = null
    private var isRunning = true
    /**
     * Read from the first attribute of the LabelTypeFaceView styleable; the one-argument
     * constructor leaves it false, giving the horizontal layout.
     */
    private var isflox = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelTypeFaceView)
        isflox = a.getBoolean(0, false)
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LabelTypeFaceView)
        isflox = a.getBoolean(0, false)
        a.recycle()
    }

    /**
     * Call after the view is attached to a context. Each call starts another initData load, whose
     * results are appended to textTypeFaceList rather than replacing it.
     */
    fun initTextFaceData() {
        if (mAdapter == null) {
            initAdapter()
        }
        initData()
        initListener()
    }

    fun setOnTypefaceChange(listener: (String?, Typeface) -> Unit) {
        onTypefaceChange = listener
    }

    /**
     * Marks the entry matching either materialName or materialPath; an empty name selects the
     * default entry instead. For example "/data/fonts/a.ttf" selects the entry whose stored path
     * is that string. More than one entry can end up selected if several match.
     */
    fun setCurrentTypeface(name: String) {
        for (fontMaterial in textTypeFaceList) {
            fontMaterial.isSelected = false
            if (name == "" && fontMaterial.materialName == "默认字体") {
                fontMaterial.isSelected = true
            }
            if (fontMaterial.materialName == name || name.isNotEmpty() && name == fontMaterial.materialPath) {
                fontMaterial.isSelected = true
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs on the IO dispatcher; the list is only touched on the main thread inside the finally
     * block, so the default entry is still shown when the network call throws.
     */
    private fun initData() {
        GlobalScope.launch(Dispatchers.IO) {
            val loaded = arrayListOf<FontMaterial>()
            //获取默认的字体
            val locale = AppLanguageHelper.getSelectedLocale()
            val languageCode = locale.getLanguage()
            // The value is a drawable resource id; it is stored as a string in typefaceThumbUrl
            // and parsed back with toInt in the adapter. Chinese locales use the simplified image
            // only for country CN, and unlisted languages fall back to the English image.
            val defaultTypeface =
                if ( languageCode== Locale.ENGLISH.language) {
                    R.mipmap.en_default_font
                }else{
                    if ( languageCode== Locale.KOREAN.language) {
                        R.mipmap.ko_default_font
                    }else if(languageCode== Locale.JAPANESE.language){
                        R.mipmap.ja_default_font
                    }else if(languageCode== "th"){
                        R.mipmap.th_default_font
                    }else if(languageCode== "es"){
                        R.mipmap.es_default_font
                    }else if(languageCode== "it"){
                        R.mipmap.it_default_font
                    }else if(languageCode== "pl"){
                        R.mipmap.pl_default_font
                    }else if(languageCode== "pt"){
                        R.mipmap.pt_default_font
                    }else if(languageCode== Locale.GERMANY.language){
                        R.mipmap.de_default_font
                    }else if(languageCode== Locale.FRANCE.language){
                        R.mipmap.fr_default_font
                    }else if(languageCode== Locale.CHINA.language){
                        if ("CN".equals(locale.country)) { // 中国
                            R.mipmap.zh_default_font
                        } else {
                            R.mipmap.zh_hk_default_font
                        }
                    } else{
                        R.mipmap.en_default_font
                    }
                }
            // Default entry is first and preselected, and its name is the marker that the click
            // handler and adapter check for.
            loaded.add(
                FontMaterial(
                    materialName = "默认字体",
                    typefaceThumbUrl = "" + defaultTypeface,
                    isSelected = true
                )
            )
            // The device number is sent with the font list request; a missing device info or null
            // number sends an empty string.
            val deviceInfo = QYAPI.getInstance().getDeviceInfo(null)
            var deviceId = ""
            if (deviceInfo != null) {
                deviceId = deviceInfo.deviceNumber ?: ""
                if (deviceId.isEmpty()) {
                    deviceId = ""
                }
            }
            try {
                val typefaceList = ApiClient.apiService.getTypefaceList(deviceId).await()
                if (typefaceList.status == Result.SUCCESS) {
                    // Every returned font is kept; those already present in the fonts folder get
                    // their local path so they show without the download icon.
                    typefaceList.data?.forEach {
                        val file = fontFile(it.materialName)
                        if (file != null && file.exists()) {
                            it.materialPath = file.absolutePath
                            loaded.add(it)
                        } else {
                            loaded.add(it)
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.i("网络字体", Log.getStackTraceString(e))
                when (e) {
                    is CancellationException -> {

                    }
                    else -> {

                    }
                }
            } finally {
                withContext(Dispatchers.Main) {
                    textTypeFaceList.addAll(loaded)
                    mAdapter?.run {
                        setNewData(textTypeFaceList)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Resolves a font name inside the fonts folder and returns null when the canonical path leaves
     * that folder or is the folder itself. For example "../x.ttf" resolves outside and gives null,
     * and "" resolves to the folder and gives null. An IOException from canonicalization also
     * gives null.
     */
    private fun fontFile(name: String?): File? {
        val file = File(PathUtil.fonts() + File.separator + name)
        return try {
            val base = File(PathUtil.fonts() + File.separator).canonicalPath
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            val path = file.canonicalPath
            if (path != base && path.startsWith(prefix)) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Ensures the fonts folder exists before a download; deleteOnExit only schedules deletion of a
     * plain file at that path, so mkdirs may still fail while it remains.
     */
    private fun createFontAssetFolder(folder: File) {
        if (folder.isFile) {
            folder.deleteOnExit()
        }
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /**
     * Decides whether a font can be loaded without downloading. When the stored path is empty or
     * its last segment is "fonts_assets", the file is looked up by name in the fonts folder and,
     * if found, its path is saved to the entry and the database. Any other path is trusted as
     * given. A null path throws before either branch.
     */
    private fun checkFontFileExists(
        path: String?,
        name: String?,
        entity: FontMaterial
    ): Boolean {
        return if (getFileName(path) == "fonts_assets" || path!!.isEmpty()) {
            val file = fontFile(name)
            if (file != null && file.exists()) {
                entity.materialPath = file.absolutePath
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance().fontMaterialDao().insertFontMaterial(entity)
                }
                true
            } else {
                false
            }
        } else {
            val bitFile = File(path)
            bitFile.exists()
        }
    }

    /**
     * Returns the last path segment without its extension ("/x/b.ttf" gives "b", "/x.y/fonts_assets"
     * gives "fonts_assets"). If there is no "/", it returns "".
     */
    private fun getFileName(pathName: String?): String? {
        var fileName = ""
        val last = pathName!!.lastIndexOf("/") //字符"/"在指定字符串中最后一次出现处的索引，如果此字符串中没有这样的字符，则返回 -1。
        val end = pathName!!.lastIndexOf(".")
        if (last != -1) {
            if (end > last) { //区分有无后缀
                fileName = pathName.substring(last + 1, end)
            } else {
                fileName = pathName.substring(last + 1)
            }
        }
        return fileName
    }


    /**
     * Flexbox mode lays cells left to right and wraps onto new lines; otherwise a single
     * horizontally scrolling row is used.
     */
    private fun initAdapter() {
        if(isflox){
            //安卓样式
            val layoutManager1 = FlexboxLayoutManager(context)
            //主轴方向：横向
            layoutManager1.flexDirection = 0
            //主轴换行
            layoutManager1.flexWrap = 1
            //主轴对齐模式：起始对齐
            layoutManager1.justifyContent = 0
            //侧轴对齐模式：起始对齐
            layoutManager1.alignItems = 0
            layoutManager = layoutManager1
        }else{
            //苹果样式
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = linearLayoutManager
        }

        mAdapter = TextStyleAdapter(R.layout.item_font_style, textTypeFaceList)
        adapter = mAdapter
    }

    /**
     * On each click all entries are deselected before the clicked one is selected, so only one
     * stays highlighted.
     */
    private fun initListener() {
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            mAdapter?.data?.forEach {
                it.isSelected = false
            }
            val fontMaterial = adapter.data[position] as FontMaterial
            fontMaterial.isSelected = true
            mAdapter?.notifyDataSetChanged()
            when (fontMaterial.materialName) {
                "默认字体" -> {
                    // An empty string signals the default font to the callback.
                    onTypefaceChange?.invoke("", TypefaceUtil.getDefault())
                }
                else -> {
                    createFontAssetFolder(File(PathUtil.fonts()))
                    val checkFile = checkFontFileExists(
                        fontMaterial.materialPath, fontMaterial.materialName ?: "",
                        fontMaterial
                    )
                    // Null name or URL, or a file that Typeface cannot read, throws here and ends
                    // the click with no callback and no message.
                    try {
                        if (!checkFile) {
                            downLoadTypeface(
                                fontMaterial.materialName!!,
                                fontMaterial.materialUrl!!
                            )
                        } else {
                            onTypefaceChange?.invoke(
                                fontMaterial.materialPath,
                                Typeface.createFromFile(File(fontMaterial.materialPath))
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * Downloads into the fonts folder under the font's name; an unsafe name is refused with a
     * failure toast before any dialog is shown.
     */
    private fun downLoadTypeface(fileName: String, url: String) {
        val target = fontFile(fileName)
        if (target == null) {
            ToastUtil.toast(resources.getString(R.string.Key_LoadingFail))
            return
        }
        isRunning = true
        ProgressUtils.show(context)
        // Progress callbacks are throttled to one per 20 s, and a file already downloaded by an
        // earlier task completes again without refetching.
        val task = DownloadTask
            .Builder(url, target)
            .setMinIntervalMillisCallbackProcess(20000)
            .setPassIfAlreadyCompleted(true)
            .build()
        timer?.cancel()
        run {
            // A new timer is created for each download. After 10 s it loads the font if the file
            // is already on disk, otherwise it toasts a failure, so the progress dialog is closed
            // even if no end callback arrives.
            timer = object : CountDownTimer(10000, 1000) {
                override fun onFinish() {
                    checkFontExists(fileName)
                }

                override fun onTick(millisUntilFinished: Long) {

                }
            }
        }
        timer?.start()
        task.enqueue(object : DownloadListener {
            // COMPLETED loads the font and closes the dialog; SAME_TASK_BUSY leaves the dialog for
            // the timer to close; any other end cause falls back to checkFontExists, which toasts
            // unless the file is on disk anyway.
            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                when (cause) {
                    EndCause.COMPLETED -> {
                        task.file?.let { file ->
                            loadFont(fileName, file)
                        }
                        ProgressUtils.dismiss()
                    }
                    EndCause.SAME_TASK_BUSY -> {

                    }
                    else -> {
                        checkFontExists(fileName)
                    }
                }
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun connectTrialEnd(
                task: DownloadTask,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun connectTrialStart(
                task: DownloadTask,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun downloadFromBeginning(
                task: DownloadTask,
                info: BreakpointInfo,
                cause: ResumeFailedCause
            ) {
            }

            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
            }

            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {

            }

            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
            }

            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            }

            override fun taskStart(task: DownloadTask) {

            }

        })
    }

    /**
     * Shared by the timer and the failed-download path, so the dialog is dismissed in every
     * outcome. Because the timer is cancelled on load or failure, it usually fires only once per
     * download.
     */
    private fun checkFontExists(fileName: String) {
        val file = fontFile(fileName)
        if (file != null && file.exists()) {
            loadFont(fileName, file)
        } else {
            timer?.cancel()
            ToastUtil.toast(resources.getString(R.string.Key_LoadingFail))
        }
        ProgressUtils.dismiss()
    }

    /**
     * Stops the fallback timer, then updates only the first entry whose name matches. That entry
     * gets the file path and is reported to the callback with its name rather than its path, then
     * saved on the IO dispatcher before returning. Entries checked before the match each trigger
     * notifyDataSetChanged.
     */
    private fun loadFont(fileName: String, file: File?) {
        timer?.cancel()
        isRunning = false
        textTypeFaceList.forEachIndexed { index, fontMaterial ->
            if (fontMaterial.materialName != null && fontMaterial.materialName == fileName) {
                textTypeFaceList[index].isSelected = true
                textTypeFaceList[index].materialPath = file!!.path
                if (file!!.exists() && file!!.isFile) {
                    onTypefaceChange?.let { listener ->
                        try {
                            val typeface = Typeface.createFromFile(file)
                            listener.invoke(fontMaterial.materialName, typeface)
                        } catch (e: Exception) {

                        }
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance()
                        .fontMaterialDao().insertFontMaterial(textTypeFaceList[index])
                }

                return
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }


    inner class TextStyleAdapter(layoutResId: Int, data: List<FontMaterial>) :
        BaseQuickAdapter<FontMaterial, BaseViewHolder>(layoutResId, data) {
        /**
         * Cells are square, a quarter of the screen width minus 40 px; on a 1080 px screen each
         * side is 230 px.
         */
        override fun convert(holder: BaseViewHolder, item: FontMaterial) {
            val width = ScreenUtils.getScreenWidth()
            val fontLayout = holder.getView<View>(R.id.fontLayout)
            val layoutParams = fontLayout.layoutParams
            layoutParams.width = width / 4 - 40
            layoutParams.height = layoutParams.width
            fontLayout.layoutParams = layoutParams
            when (item.materialName) {
                "默认字体" -> {
                    // Clearing the tag makes any Glide load still pending for this recycled view
                    // skip its result, so a downloaded thumbnail cannot cover the default image.
                    fontLayout.findViewById<TextView>(R.id.fontNameView).tag = null
                    fontLayout.findViewById<TextView>(R.id.fontNameView).background=resources.getDrawable(item.typefaceThumbUrl?.toInt()!!)
                }
                else -> {
                    fontLayout.findViewById<TextView>(R.id.fontNameView).tag = item
                    Glide.with(fontLayout)
                        .asDrawable()
                        .load(item.typefaceThumbUrl)
                        .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                val view = fontLayout.findViewById<TextView>(R.id.fontNameView)
                                // Identity check on the tag applies the thumbnail only if the view
                                // still shows the item the load was started for.
                                if (view.tag === item) view.background = resource
                            }

                        })
                }
            }
            // The download badge marks fonts with no local path; INVISIBLE keeps its space so
            // cells keep the same layout.
            if (item.materialName != "默认字体" && TextUtils.isEmpty(item.materialPath)) {
                fontLayout.findViewById<ImageView>(R.id.downloadView).visibility = View.VISIBLE
            } else {
                fontLayout.findViewById<ImageView>(R.id.downloadView).visibility = View.INVISIBLE
            }
            if (item.isSelected) {
                holder.setBackgroundRes(
                    R.id.fontLayout,
                    R.drawable.round_corner_8_red
                )
            } else {
                holder.setBackgroundRes(
                    R.id.fontLayout,
                    R.drawable.round_corner_8_gray
                )
            }
        }
    }
}
