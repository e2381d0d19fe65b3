/*
 * Shows each page of a parsed Document as a selectable thumbnail in a three-column grid and
 * returns the chosen pages as saved image files. onCreate builds the list, wires clicks and
 * LiveData observers, then defers parsing until after layout. When the view model reports a page
 * count, preview bitmaps are requested one page at a time through a callback-to-coroutine bridge
 * on the main thread, and the resulting templates are handed back to the view model. On upload,
 * full-size bitmaps are regenerated for the selected pages, written to files, and returned in a
 * result Intent. Losing the printer connection sends the user to the main screen once.
 */
package com.landarix.screenprinter.view.activity

import app.printer.ui.PrintTemplateAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.doc.parse.model.entity.Document
import com.landarix.landarix.databinding.SelectUploadTemplateActivityBinding
import com.landarix.screenprinter.model.entity.PrintTemplate
import com.landarix.screenprinter.view.widget.FixedSpacingGridLayoutManager
import com.landarix.screenprinter.vm.SelectUploadTemplateViewModel
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.SystemBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import logging.Logger2
import printer.status.PrinterEventListener
import res.R
import router.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 多页文档上传模板选择页
 * - 开始解析文档时显示加载状态
 * - 解析完成后按页顺序生成预览图
 * - 所有页面生成完成后关闭加载状态并展示
 */
@Route(path = "/ScreenPrinter/SelectUploadTemplate")
@QAPMInstrumented
class SelectUploadTemplateActivity : BaseActivity<SelectUploadTemplateActivityBinding>(), PrinterEventListener {

    companion object {

        /**
         * Log tag used only by the layout measurement debug line in setupRecyclerView.
         */
        const val TAG_LAYOUT = "UploadTemplateLayout"
        /**
         * Result key under which returnSelectedTemplates stores the chosen templates as a
         * parcelable ArrayList.
         */
        const val EXTRA_SELECTED_TEMPLATES = "selectedTemplates"

        /**
         * The document travels under the "document" key that initParams reads back, so the two
         * literals must match.
         */
        fun createIntent(context: Context, document: Document): Intent {
            return Intent(context, SelectUploadTemplateActivity::class.java)
                .putExtra("document", document)
        }
    }

    private lateinit var viewModel: SelectUploadTemplateViewModel
    private lateinit var document: Document
    private lateinit var adapter: PrintTemplateAdapter
    private lateinit var closeView: View
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var pageRenderInProgress = false
    /**
     * Set on the first disconnect so that onConnectionChange navigates home at most once.
     */
    private var homeRequested = false

    private fun bindClickListeners() {
        adapter.setOnItemClickListener(object : PrintTemplateAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int, template: PrintTemplate) {
                ClickUtil.onClick(v)
                adapter.toggleSelection(position)
                refreshConfirmButton()
            }
        })
        binding.btnUpload.setOnClickListener { view ->
            ClickUtil.onClick(view)
            val selectedTemplates = adapter.getSelectedTemplates()
            // An empty selection returns early; trackViewOnClick is called on both paths, so every
            // click is recorded for analytics.
            if (selectedTemplates.isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            returnSelectedTemplates(selectedTemplates)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Finishing from the back view sets no result, so the caller receives RESULT_CANCELED.
        closeView.setOnClickListener { view ->
            ClickUtil.onClick(view)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun observeViewModel() {
        viewModel.getTemplates().observe(this) { templates ->
            adapter.setTemplates(templates)
            refreshConfirmButton()
        }
        // Null or non-positive counts are ignored, so a failed or empty parse never starts
        // rendering; a count of 5 renders pages 0 to 4.
        viewModel.getPageCount().observe(this) { pageCount ->
            if (pageCount == null || pageCount <= 0) return@observe

            Logger2.info("文档加载完成，共 $pageCount 页")
            renderAllPages(pageCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(SelectUploadTemplateActivity::class.java.name)
        super.onCreate(savedInstanceState)

        // setupRecyclerView must run first because it assigns the lateinit adapter and closeView
        // that bindClickListeners uses; reversing the order would throw
        // UninitializedPropertyAccessException.
        setupRecyclerView()
        bindClickListeners()
        observeViewModel()
        startPageParsing()
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    private fun setupRecyclerView() {
        adapter = PrintTemplateAdapter()

        // The same 16 dp pixel value is passed for both spacing arguments of the three-column
        // layout manager.
        val horizontalSpacingPx = SystemBarUtils.dpToPx(16f)
        val rvLayoutManager = FixedSpacingGridLayoutManager(
            3,
            horizontalSpacingPx,
            horizontalSpacingPx,
            104,
            148
        )
        binding.rvTemplateList.layoutManager = rvLayoutManager
        binding.rvTemplateList.adapter = adapter

        // Posted so the width is read after layout; for example, a 1080 px list with 32 px padding
        // on each side logs availW=1016.
        binding.rvTemplateList.post {
            val rvW = binding.rvTemplateList.width
            val availW = rvW - binding.rvTemplateList.paddingStart - binding.rvTemplateList.paddingEnd
            Logger2.tag(TAG_LAYOUT).debug(
                "rv measured rvW=%d availW=%d padS=%d padE=%d spacing=%d",
                rvW,
                availW,
                binding.rvTemplateList.paddingStart,
                binding.rvTemplateList.paddingEnd,
                horizontalSpacingPx
            )
        }

        closeView = binding.toolbar.getBackView()

        // The adapter is still empty here, so this leaves the upload button disabled.
        refreshConfirmButton()
    }

    private fun startPageParsing() {
        // 开始解析文档时，显示加载状态
        showDefaultLoading()
        // 确保 RecyclerView 已经完成 Measure/Layout，再开始解析以获取真实宽度
        binding.rvTemplateList.post {
            // Deferred by post so the RecyclerView passed to the view model already has its
            // measured size.
            parseDocumentPages()
        }
    }

    /**
     * The callback only handles failure (null), where it clears the loading state; a successful
     * count is acted on by the page count observer in observeViewModel instead.
     */
    private fun parseDocumentPages() {
        // 使用 ViewModel 解析，传入 RecyclerView 以获取尺寸
        viewModel.loadDocumentPages(this, binding.rvTemplateList) { pageCount ->
            if (pageCount == null) {
                Logger2.error("文档解析失败")
                dismissLoading()
            }
        }
    }

    /**
     * 生成指定页的 Bitmap（在主线程交给 ViewModel 生成）
     * @param pageIndex 页码
     * @param isPreview 是否为预览图
     * @return Bitmap，如果失败返回 null
     */
    private suspend fun generatePageBitmapAsync(pageIndex: Int, isPreview: Boolean): Bitmap? {
        // Runs on Main because loadPageBitmap is given the activity. The isActive check means a
        // second callback invocation, or one arriving after lifecycleScope cancels the coroutine,
        // is ignored rather than resuming twice, which would throw IllegalStateException. A null
        // bitmap is passed through as failure.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                // 使用 ViewModel 的 loadPageBitmap
                viewModel.loadPageBitmap(
                    this@SelectUploadTemplateActivity,
                    pageIndex,
                    isPreview
                ) { bitmap ->
                    if (continuation.isActive) {
                        continuation.resume(bitmap)
                    }
                }
            }
        }
    }

    private fun renderAllPages(pageCount: Int) {
        // 解析完成后显示加载状态
        showDefaultLoading()
        // Each page is awaited before the next is requested, so only one render is in flight at a
        // time, even though the loop runs on Default.
        lifecycleScope.launch(Dispatchers.Default) {
            // 顺序生成每一页
            val templates = mutableListOf<PrintTemplate>()
            // 逐页生成 Bitmap（使用预览标记）
            for (pageIndex in 0 until pageCount) {
                val bitmap = generatePageBitmapAsync(pageIndex, isPreview = true)

                // Pages whose bitmap is null are skipped, so the list can have gaps: with 3 pages
                // and page 1 failing, ids are "0" and "2".
                if (bitmap != null) {
                    val isTxtDocument = document.type == Document.Type.TXT
                    // The id is the zero-based page index as text, which returnSelectedTemplates
                    // parses back; the title is one-based, so index 2 becomes "第 3 页".
                    val template = PrintTemplate(pageIndex.toString(), "第 ${pageIndex + 1} 页", "", false, isTxtDocument).apply {
                        this.docBitmap = bitmap
                    }
                    templates.add(template)
                }
            }

            // 当所有页面生成完成后，消失默认加载状态
            withContext(Dispatchers.Main) {
                dismissLoading()

                // 重新刷新 List 保证生成时候的顺序
                val sortedTemplates = templates.sortedBy {
                    it.id.toIntOrNull() ?: 0
                }
                // The list is handed to the view model rather than to the adapter directly.
                viewModel.setTemplates(sortedTemplates)
            }
        }
    }

    private fun returnSelectedTemplates(selectedTemplates: List<PrintTemplate>) {
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        if (selectedTemplates.isEmpty()) {
            finish()
            return
        }

        showDefaultLoading()
        lifecycleScope.launch(Dispatchers.Default) {
            val selectedList = mutableListOf<PrintTemplate>()

            for (template in selectedTemplates) {
                // A template whose id is not a number or is negative is left out of the result
                // entirely.
                val pageIndex = template.id.toIntOrNull()?.takeIf { it >= 0 } ?: continue

                // Full-size rendering (isPreview = false) replaces the preview thumbnail for the
                // saved file.
                val bitmap = generatePageBitmapAsync(pageIndex, isPreview = false)
                // If rendering fails, the template is still returned, with docBitmapPath
                // unchanged.
                if (bitmap != null) {
                    // The template object is modified in place before it is added to the result
                    // list.
                    template.docBitmapPath = ImageFileUtil.saveBitmapWithGeneratedName(bitmap)
                }
                selectedList.add(template)
            }

            withContext(Dispatchers.Main) {
                dismissLoading()

                val resultIntent = Intent().apply {
                    // The list is copied into an ArrayList because putParcelableArrayListExtra
                    // requires that type.
                    putParcelableArrayListExtra(
                        EXTRA_SELECTED_TEMPLATES,
                        ArrayList(selectedList)
                    )
                }
                setResult(android.app.Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * The button is enabled exactly when at least one template is selected, and its background
     * colour is set explicitly in both states.
     */
    private fun refreshConfirmButton() {
        val selectedCount = adapter.getSelectedTemplates().size
        val enabled = selectedCount > 0
        binding.btnUpload.isEnabled = enabled
        if (enabled) {
            binding.btnUpload.setBackgroundColor(getColor(R.color.confirm_enabled))
        } else {
            binding.btnUpload.setBackgroundColor(getColor(R.color.confirm_disabled))
        }
    }


    override fun initParams() {
        viewModel = getViewModel(SelectUploadTemplateViewModel::class.java)
        // A missing extra makes this cast throw, because null cannot be cast to the non-null
        // Document.
        document = intent.getParcelableExtra<Parcelable>("document") as Document
        viewModel.setDocument(document)
    }

    /**
     * On the first disconnect, navigates to /App/Main with CLEAR_TOP | SINGLE_TOP and the
     * switch-to-home flag, finishes, and returns true. Later disconnects return true without
     * navigating again, and a connected state returns false.
     */
    override fun onConnectionChange(connected: Boolean): Boolean {
        if (!connected && !homeRequested) {
            homeRequested = true
            // Navigation is skipped while the activity is finishing or destroyed, but finish is
            // still called.
            if (!isFinishing && !isDestroyed) {
                AppRouter
                    .getInstance()
                    .build("/App/Main")
                    .withFlags(
                        android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    .withBoolean("args_switchToHome", true)
                    .navigation(this)
            }
            finish()
            return true
        }
        return !connected
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // This override and the lifecycle overrides below only add QAPM reporting around the super
        // call; begin and end reports bracket super where both are present.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, SelectUploadTemplateActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(SelectUploadTemplateActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(SelectUploadTemplateActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The start is reported before super.onStart, while the end mark follows it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(SelectUploadTemplateActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(SelectUploadTemplateActivity::class.java.name)
        super.onStop()
    }
}
