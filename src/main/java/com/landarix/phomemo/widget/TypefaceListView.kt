/*
 * Shows a horizontal, single-choice list of fonts and turns a tap into a font path and Typeface
 * for the listener set by setOnTypefaceChange. initTypeface fills the list in a fixed order: a
 * default entry, fonts found in the assets "font" folder, fonts downloaded earlier (read from
 * CacheDoubleUtils under the key "dataSource"), then the server's font list. dataSource is the one
 * list the adapter shows, and every change to it is followed by a notify on the main thread.
 * downloadMaterial holds the downloaded fonts; each finished download adds to it and writes the
 * whole list back to the cache, so the next initTypeface restores it. Entries with no local path
 * are downloaded first and reported once the file is complete.
 */
package com.landarix.phomemo.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.CheckBox

import com.blankj.utilcode.util.CacheDoubleUtils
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
import com.landarix.phomemo.utils.PathUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.blankj.utilcode.util.ToastUtils
import com.landarix.qyapi.QYAPI

import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TypefaceListView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Receives the chosen font's file path and the Typeface built from it. The default entry
     * reports an empty path with Typeface.DEFAULT.
     */
    private var onTypefaceChange: ((fontPath: String, typeface: Typeface) -> Unit)? = null
    /**
     * Passed to the adapter through setNewData, and later only changed in place, so a
     * notifyDataSetChanged is enough to show new entries.
     */
    private var dataSource: ArrayList<FontMaterial> = ArrayList()
    /**
     * Fonts downloaded to disk. It is restored from the cache and then grows with each completed
     * download, and the whole list is persisted each time it grows.
     */
    private val downloadMaterial = ArrayList<FontMaterial>()

    fun setOnTypefaceChange(listener: (fontPath: String, typeface: Typeface) -> Unit) {
        onTypefaceChange = listener
    }

    /**
     * Selects every entry whose materialPath equals path and clears the rest. Because the default
     * entry's path is "", passing "" selects the default font.
     */
    fun setCurrentTypeface(path: String) {
        dataSource.forEach {
            it.isSelected = path == it.materialPath
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clears both lists before rebuilding them, so calling it again does not duplicate entries.
     * The layout manager and adapter are created only on the first call.
     */
    fun initTypeface() {
        dataSource.clear()
        downloadMaterial.clear()
        if (adapter == null) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = FontAdapter().apply {
                setNewData(dataSource)
            }
        }
        // All loading runs on the IO dispatcher. Each change to dataSource switches to Main, so
        // the adapter only sees changes on the UI thread.
        GlobalScope.launch(Dispatchers.IO) {
            val arrayList: MutableList<FontMaterial> = ArrayList()
            // The default entry starts out selected and has an empty path, which the click handler
            // and setCurrentTypeface both depend on.
            arrayList.add(FontMaterial(0, null, "默认字体", null, "2131689646", "", true))
            try {
                // Asset names are matched by substring. Each match gets a path under
                // PathUtil.fonts(), not inside the assets, and any other asset file is skipped.
                val list = context?.assets?.list("font")
                for (i in list!!.indices) {
                    if (list[i].contains("pmzdbtt")) {
                        arrayList.add(FontMaterial(0, null, "小圆", null, "2131689897", PathUtil.fonts() + File.separator + "pmzdbtt.ttf"))
                    } else if (list[i].contains("zkklt")) {
                        arrayList.add(FontMaterial(0, null, "快乐", null, "2131689685", PathUtil.fonts() + File.separator + "zkklt.ttf"))
                    }
                }
                withContext(Dispatchers.Main) {
                    dataSource.addAll(arrayList)
                    adapter?.notifyDataSetChanged()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // The restored downloads have their selection flags cleared, so after loading only the
            // default entry is shown as selected.
            val listCache = CacheDoubleUtils.getInstance().getSerializable("dataSource")
            listCache?.let {
                downloadMaterial.addAll(it as List<FontMaterial>)
                downloadMaterial.forEach { it.isSelected = false }
                withContext(Dispatchers.Main) {
                    dataSource.addAll(downloadMaterial)
                    adapter?.notifyDataSetChanged()
                }
            }

            // Without device info the coroutine stops before the network request. A null or empty
            // deviceNumber is sent as "".
            val deviceInfo = QYAPI.getInstance().getDeviceInfo(null) ?: return@launch
            val code =
                    if (deviceInfo.deviceNumber.isNullOrEmpty()) "" else deviceInfo.deviceNumber


            val fontMaterials = ArrayList<FontMaterial>()

            try {
                // await suspends until the response arrives. A missing service, a non-success
                // status or null data ends the coroutine and leaves the list as it is.
                val result = ApiClient.apiService?.getTypefaceList(code)?.await()
                if (result == null || result.status != Result.SUCCESS) {
                    return@launch
                }
                val data = result.data ?: return@launch
                fontMaterials.addAll(data)
                val added = ArrayList<FontMaterial>()
                // A server entry is dropped when its materialName matches an entry already
                // downloaded, so that font appears once, with its local path. For example, if the
                // server returns A and B and the cache holds B, only A is appended.
                if (downloadMaterial.isEmpty()) {
                    added.addAll(fontMaterials)
                } else {
                    for (fontMaterial in fontMaterials) {
                        var isReAdd = true
                        for (element in downloadMaterial) {
                            if (fontMaterial.materialName == element.materialName) {
                                isReAdd = false
                            }
                        }
                        if (isReAdd) {
                            added.add(fontMaterial)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    dataSource.addAll(added)
                    adapter?.notifyDataSetChanged()
                }
            } catch (e: Throwable) {
                // Any failure here, including cancellation, is only logged. Entries added before
                // the failure stay in the list.
                Log.i("网络字体", Log.getStackTraceString(e))
                // Cancellation and other failures are only logged
                if (e is CancellationException) {
                } else {
                }
            }
        }
    }

    /**
     * Shows a progress dialog and downloads url into the fonts directory. Only taskEnd does
     * anything; the other callbacks are empty. name must match an entry's materialName, because
     * that is how the finished file is tied back to its entry.
     */
    private fun downloadTypeface(name: String, url: String) {
        ProgressUtils.show(context!!)
        DownloadTask.Builder(url, File(PathUtil.fonts()))
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .build()
                .enqueue(object : DownloadListener {
                    override fun taskStart(task: DownloadTask) {}
                    override fun connectTrialStart(
                            task: DownloadTask,
                            requestHeaderFields: Map<String, List<String>>
                    ) {
                    }

                    override fun connectTrialEnd(
                            task: DownloadTask,
                            responseCode: Int,
                            responseHeaderFields: Map<String, List<String>>
                    ) {
                    }

                    override fun downloadFromBeginning(
                            task: DownloadTask,
                            info: BreakpointInfo,
                            cause: ResumeFailedCause
                    ) {
                    }

                    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {}
                    override fun connectStart(
                            task: DownloadTask,
                            blockIndex: Int,
                            requestHeaderFields: Map<String, List<String>>
                    ) {
                    }

                    override fun connectEnd(
                            task: DownloadTask,
                            blockIndex: Int,
                            responseCode: Int,
                            responseHeaderFields: Map<String, List<String>>
                    ) {
                    }

                    override fun fetchStart(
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

                    override fun fetchEnd(
                            task: DownloadTask,
                            blockIndex: Int,
                            contentLength: Long
                    ) {
                    }

                    override fun taskEnd(
                            task: DownloadTask,
                            cause: EndCause,
                            realCause: Exception?
                    ) {
                        // On success, the first entry with a matching name gets the file path and
                        // is selected. It is reported to the listener if the file exists, then
                        // added to downloadMaterial and persisted, and the loop stops.
                        if (cause == EndCause.COMPLETED) {
                            for (i in 0 until dataSource.size) {
                                if (dataSource[i] != null && dataSource[i].materialName != null && dataSource[i].materialName == name) {
                                    dataSource[i].isSelected = true
                                    val file: File? = task.file
                                    dataSource[i].materialPath = file?.path!!
                                    if (file != null && file.exists() && file.isFile) {
                                        onTypefaceChange?.invoke(
                                                file.path, Typeface.createFromFile(file)
                                        )
                                    }
                                    downloadMaterial.add(dataSource[i])
                                    CacheDoubleUtils.getInstance()
                                            .put("dataSource", downloadMaterial)
                                    break
                                }
                            }
                        } else {
                            // Any cause other than COMPLETED shows a toast instead. The progress
                            // dialog is dismissed on both paths.
                            ToastUtils.showLong(resources.getString(R.string.failed_to_load))
                        }
                        ProgressUtils.dismiss()
                    }
                })
    }

    /**
     * Binds each FontMaterial to a checkbox cell. The cell width is set to one third of the
     * screen, so about three fonts are visible at a time.
     */
    inner class FontAdapter :
            BaseQuickAdapter<FontMaterial, BaseViewHolder>(
                    R.layout.item_text_selection,
                    ArrayList()
            ) {
        override fun convert(helper: BaseViewHolder, item: FontMaterial) {
            helper.itemView.layoutParams.width = ScreenUtils.getScreenWidth() / 3
            helper.setText(R.id.cb_text_selection, item.materialName)
            helper.setChecked(R.id.cb_text_selection, item.isSelected)

            // A tap clears every selection, selects this item and redraws, so exactly one checkbox
            // is checked. The typeface is worked out afterwards.
            helper.getView<CheckBox>(R.id.cb_text_selection).setOnClickListener {
                for (i in this.data) {
                    i.isSelected = false
                }
                item.isSelected = true
                notifyDataSetChanged()
                // The default entry is recognised by its name. Any other entry with an empty
                // materialPath has not been downloaded yet, so it goes through downloadTypeface.
                // Otherwise the font is loaded straight from its file.
                when (item.materialName) {
                    "默认字体" -> onTypefaceChange?.invoke("", Typeface.DEFAULT)
                    else ->
                        if (TextUtils.isEmpty(item.materialPath)) {
                            downloadTypeface(item.materialName!!, item.materialUrl!!)
                        } else {
                            onTypefaceChange?.invoke(
                                    item.materialPath!!,
                                    Typeface.createFromFile(File(item.materialPath))
                            )
                        }
                }
            }
        }
    }
}
