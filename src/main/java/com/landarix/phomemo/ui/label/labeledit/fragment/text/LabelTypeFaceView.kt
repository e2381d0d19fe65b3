/*
 * Shows a four-column grid of FontMaterial entries, lets the user pick one, and reports the chosen
 * name and parsed Typeface through the callback set with setOnTypefaceChange. A caller fills
 * textTypeFaceList, calls initTextFaceData to attach the adapter and click handler, and may mark
 * the current font with setCurrentTypeface. On a click, the default entry reports
 * TypefaceUtil.getDefault() at once. Any other entry is loaded from its local file when one is
 * found; otherwise it is downloaded into the fonts directory with OkDownload while a progress
 * dialog and a 10-second CountDownTimer run. The download's end, the timer and checkFontExists all
 * lead to loadFont, which records the file path on the matching entry, saves it through the font
 * material DAO on the IO dispatcher and refreshes the grid.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.text

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.FontMaterial
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.utils.AppLanguageHelper
import com.landarix.phomemo.utils.DensityUtil
import com.landarix.phomemo.utils.PathUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.TypefaceUtil

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LabelTypeFaceView : RecyclerView {
    private var mAdapter: TextStyleAdapter? = null
    /**
     * Receives the entry's materialName, or an empty string for the default entry, plus the parsed
     * Typeface. While it is unset, every selection result is dropped.
     */
    private var onTypefaceChange: ((String, Typeface?) -> Unit)? = null
    /**
     * Shared by downLoadTypeface, checkFontExists and loadFont. Each new download cancels the
     * previous instance before replacing it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Passed to TextStyleAdapter when it is created. setCurrentTypeface, the click handler and
     * loadFont change its entries in place and then call notifyDataSetChanged.
     */
    internal val textTypeFaceList = ArrayList<FontMaterial>()
    private val downTypeFaceList = ArrayList<FontMaterial>()
    private var isRunning = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The adapter is built only on the first call, but the click listener is set again on every
     * call.
     */
    fun initTextFaceData() {
        if (mAdapter == null) {
            initAdapter()
        }
        // With three or fewer entries, including an empty list, initData runs; it loads nothing
        // and only schedules a redraw.
        if (textTypeFaceList.size <= 3) {
            initData()
        }
        initListener()
    }

    fun setOnTypefaceChange(listener: (String, Typeface?) -> Unit) {
        onTypefaceChange = listener
    }

    /**
     * Clears every selection, then selects each entry whose materialName equals name, or whose
     * materialPath equals a non-empty name. An empty name also selects the default entry. More
     * than one entry ends up selected if several match.
     */
    fun setCurrentTypeface(name: String) {
        textTypeFaceList.forEach { typeface ->
            typeface.isSelected = false
            if (name == "" && typeface.materialName == "默认字体") {
                typeface.isSelected = true
            }
            if (typeface.materialName == name || (name.isNotEmpty() && name == typeface.materialPath)) {
                typeface.isSelected = true
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun initData() {
        // The IO coroutine only posts a main-thread notifyDataSetChanged, so the grid redraws
        // whatever textTypeFaceList already holds.
        GlobalScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                mAdapter?.notifyDataSetChanged()
            }
        }
    }


    private fun initAdapter() {
        mAdapter = TextStyleAdapter(textTypeFaceList)
        // Four columns; convert sizes each cell to a quarter of the screen width minus 75dp, so
        // the two values must change together.
        layoutManager = GridLayoutManager(context, 4)
        adapter = mAdapter
        addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    private fun initListener() {
        // The selection is updated and drawn before the font is resolved, so the tapped cell stays
        // highlighted even if its download later fails.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.forEach {
                it.isSelected = false
            }
            val item = adapter.data[position] as FontMaterial

            item.isSelected = true

            mAdapter?.notifyDataSetChanged()
            if (item.materialName != "默认字体") {
                val fontsDir = File(PathUtil.fonts())
                // The fonts directory must exist before checkFontFileExists looks in it and before
                // OkDownload writes there.
                createFontAssetFolder(fontsDir)
                val result =
                    checkFontFileExists(item.materialPath, item.materialName ?: "", item)
                // No local file: start a download. A null materialName or materialUrl throws at
                // the !! and the empty catch drops it, so the tap then changes only the selection.
                if (!result) {
                    try {
                        downLoadTypeface(item.materialName!!, item.materialUrl!!)
                    } catch (e: Exception) {
                    }
                } else {
                    onTypefaceChange?.let {
                        try {
                            // createFromFile throws if the file cannot be read as a font; the
                            // catch drops it and the listener is not called.
                            val typeface = Typeface.createFromFile(File(item.materialPath))
                            it.invoke(item.materialName!!, typeface)
                        } catch (e: Exception) {
                        }
                    }
                }

            } else {
                onTypefaceChange?.invoke("", TypefaceUtil.getDefault())
            }
        }
    }

    private fun createFontAssetFolder(fontAssetFolder: File) {
        if (fontAssetFolder.isFile) {
            fontAssetFolder.deleteOnExit()
        }
        // mkdirs also creates missing parent directories; its boolean result is ignored.
        if (!fontAssetFolder.exists()) {
            fontAssetFolder.mkdirs()

        }
    }

    /**
     * Returns whether a local file exists for the entry. When url is empty or its file name is
     * fonts_assets, it looks for fonts/<fontName>; on a hit it stores that absolute path in the
     * entry and saves the entry on the IO dispatcher. Any other url is treated as a local path and
     * only checked for existence. Example: url "/x/fonts_assets.ttf" gives getFileName
     * "fonts_assets", so the first branch runs.
     */
    private fun checkFontFileExists(
        url: String,
        fontName: String,
        font: FontMaterial
    ): Boolean {
        return if (getFileName(url) == "fonts_assets" || url.isEmpty()) {
            val file = File("${PathUtil.fonts()}${File.separator}$fontName")
            if (!file.exists()) {
                false
            } else {
                font.materialPath = file.absolutePath
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance().fontMaterialDao().insertFontMaterial(font)
                }
                true
            }
        } else {
            File(url).exists()
        }
    }

    // File name after the last '/', without its extension
    private fun getFileName(pathName: String): String {
        val start = pathName.lastIndexOf("/")
        val end = pathName.lastIndexOf(".")
        // Examples: "/a/b.ttf" gives "b"; "/a/b" gives "b"; "/a.b/c" has its dot before the slash
        // and gives "c"; "b.ttf" has no slash and gives "".
        return if (start != -1 && end > start) {
            pathName.substring(start + 1, end)
        } else if (start != -1) {
            pathName.substring(start + 1)
        } else {
            ""
        }
    }

    private fun downLoadTypeface(name: String, typefaceUrl: String) {
        isRunning = true
        run {
            val context = context!!
            ProgressUtils.show(context)
            // The target is fonts/<name>, the same path checkFontFileExists and checkFontExists
            // use, so a finished file is found on a later tap.
            val task = DownloadTask.Builder(typefaceUrl, File("${PathUtil.fonts()}${File.separator}$name"))
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .build()
            // A new timer is created for each download. After 10 seconds it falls back to whatever
            // file is already on disk.
            timer?.cancel()
            run {
                // Falls back to checking the local file if the download takes too long
                timer = object : CountDownTimer(1000 * 10, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        checkFontExists(name)
                    }
                }
            }
            timer?.start()
            task.enqueue(object : DownloadListener {
                override fun taskEnd(
                    task: DownloadTask,
                    cause: EndCause,
                    realCause: Exception?
                ) {
                    // Only taskEnd has behaviour. A completed task loads its file directly, and
                    // every other end cause falls back to whatever checkFontExists finds on disk.
                    if (cause == EndCause.COMPLETED) {
                        // If task.file is null, the dialog is still dismissed but no font is
                        // loaded.
                        task.file?.let { loadFont(name, it) }
                        ProgressUtils.dismiss()
                    } else {
                        checkFontExists(name)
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

                override fun downloadFromBreakpoint(
                    task: DownloadTask,
                    info: BreakpointInfo
                ) {

                }

                override fun fetchEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    contentLength: Long
                ) {

                }

                override fun fetchProgress(
                    task: DownloadTask,
                    blockIndex: Int,
                    increaseBytes: Long
                ) {
                }

                override fun fetchStart(
                    task: DownloadTask,
                    blockIndex: Int,
                    contentLength: Long
                ) {

                }

                override fun taskStart(task: DownloadTask) {

                }

            })
        }
    }

    /**
     * Shared fallback for the timer's onFinish and for a taskEnd that did not complete. It decides
     * only by whether fonts/<name> exists, not by how the download ended.
     */
    private fun checkFontExists(name: String) {
        val mFont = File("${PathUtil.fonts()}${File.separator}$name")
        // Both outcomes end by closing the progress dialog. A missing file stops the fallback
        // timer and shows a failure toast.
        if (mFont.exists()) {
            loadFont(name, mFont)
        } else {
            timer?.cancel()
            ToastUtil.toast(resources.getString(R.string.Key_LoadingFail))
        }
        ProgressUtils.dismiss()
    }

    private fun loadFont(name: String, file: File) {
        // Cancelling here stops the 10-second fallback once any path has produced a file.
        if (timer != null) {
            timer?.cancel()
        }
        isRunning = false
        // Only the first entry with this name is updated. Its path is recorded, the listener gets
        // the parsed typeface, the entry is saved and the list is refreshed, then the method returns.
        for (index in 0 until textTypeFaceList.size) {
            // Other entries keep their isSelected value, because the click handler has already
            // cleared them. Example: with the match at index 2, notifyDataSetChanged runs for
            // indices 0 and 1 and once more at the match.
            if (textTypeFaceList[index].materialName == name) {
                textTypeFaceList[index].isSelected = true
                textTypeFaceList[index].materialPath = file.path
                if (file.exists() && file.isFile) {

                    onTypefaceChange?.let {
                        try {
                            val typeface = Typeface.createFromFile(file)
                            it.invoke(name, typeface)
                        } catch (e: Exception) {
                        }
                    }
                }
                // The saved entry carries the new materialPath, which convert checks to hide the
                // download icon.
                GlobalScope.launch(Dispatchers.IO) {
                    AppDatabase.getInstance().fontMaterialDao()
                        .insertFontMaterial(textTypeFaceList[index])
                }
                mAdapter?.notifyDataSetChanged()
                return
            } else {
                // mAdapter!! throws if initAdapter has not run, which can happen only when a
                // download was started without initTextFaceData.
                mAdapter!!.notifyDataSetChanged()
            }

        }
    }

    /**
     * Inner class, so convert can read the outer view's state. It binds each FontMaterial to an
     * item_label_edit_typeface cell.
     */
    inner class TextStyleAdapter(data: List<FontMaterial>) :
        BaseQuickAdapter<FontMaterial, BaseViewHolder>(
            R.layout.item_label_edit_typeface,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: FontMaterial) {
            val fontLayout = helper.getView<View>(R.id.fontLayout)
            val params: ViewGroup.LayoutParams = fontLayout.layoutParams
            val spacePx = DensityUtil.dp2px(75f)
            // Example: on a 1080 px screen where dp2px(75f) returns 225, each cell is (1080 − 225)
            // / 4 = 213 px square, using integer division.
            params.width = (ScreenUtils.getScreenWidth() - spacePx) / 4
            params.height = params.width
            fontLayout.layoutParams = params

            val fontUrl = item.typefaceThumbUrl

            // Without a thumbnail URL, a bundled image is chosen by the app's selected locale.
            // With one, Glide loads it and shows the loading image until it arrives.
            if (fontUrl == null || fontUrl.isEmpty()) {
                // Starting value, kept for English names other than the three listed and for any
                // language not matched below.
                var default = R.mipmap.en_default_font
                val locale = AppLanguageHelper.getSelectedLocale()
                val language = locale.language
                if (language == Locale.ENGLISH.language) {
                    // Only English picks an image by entry name; every other language shows one
                    // image for all entries that lack a thumbnail.
                    when (item.materialName) {
                        "默认字体" -> {
                            default = R.mipmap.en_default_font
                        }
                        "小圆" -> {
                            default = R.mipmap.en_small_circle
                        }
                        "快乐" -> {
                            default = R.mipmap.en_fun_font
                        }
                    }
                } else if (language == Locale.KOREAN.language) {
                    default = R.mipmap.ko_default_font
                } else if (language == Locale.JAPANESE.language) {
                    default = R.mipmap.en_default_font
                } else if (language == "th") {
                    default = R.mipmap.th_default_font
                } else if (language == "es") {
                    default = R.mipmap.es_default_font
                } else if (language == "it") {
                    default = R.mipmap.it_default_font
                } else if (language == "pl") {
                    default = R.mipmap.pl_default_font
                } else if (language == "pt") {
                    default = R.mipmap.pt_default_font
                } else if (language == Locale.GERMANY.language) {
                    default = R.mipmap.de_default_font
                } else if (language == Locale.FRANCE.language) {
                    default = R.mipmap.fr_default_font
                } else if (language == Locale.CHINA.language) {
                    // Chinese with country CN gets zh_default_font; any other country code gets
                    // zh_hk_default_font.
                    default = if ("CN".equals(locale.country))
                        R.mipmap.zh_default_font else R.mipmap.zh_hk_default_font
                }
                fontLayout.findViewById<ImageView>(R.id.fontImageView)
                    .setImageResource(default)
            } else {
                Glide.with(fontLayout).asDrawable()
                    .load(item.typefaceThumbUrl)
                    .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                    .into(fontLayout.findViewById<ImageView>(R.id.fontImageView))
            }
            // The download badge shows for non-default entries that have no materialPath. loadFont
            // and checkFontFileExists set that path, so the badge goes away on the next refresh.
            if (item.materialName != "默认字体" && TextUtils.isEmpty(item.materialPath)) {
                fontLayout.findViewById<ImageView>(R.id.downloadView).visibility = View.VISIBLE
            } else {
                fontLayout.findViewById<ImageView>(R.id.downloadView).visibility = View.INVISIBLE
            }
            // The cell's selected state follows isSelected; how a selected cell looks depends on
            // the layout's resources.
            fontLayout.isSelected = item.isSelected
        }

    }
}
