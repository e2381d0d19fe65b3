/*
 * A screen for cropping one image, whose path arrives in the "path" extra. initParams hands the
 * path to the view model. onCreate then builds the ratio list, preselects the default ratio, wires
 * the listeners, starts loading the bitmap asynchronously and applies the selected ratio to the
 * crop view. When the bitmap arrives it is shown and the ratio is applied again. Confirming crops
 * it asynchronously, saves the result and returns the saved path under the same key with
 * RESULT_OK. A loading indicator is shown before each async step and dismissed in that step's
 * callback.
 */
package com.landarix.lw.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.sensors.PageDataFactory
import app.panel.BitmapOps
import app.pagecategory.PageCategoryMutual
import app.printer2.PrinterUtils
import app.image.TipViews
import adapter2.CropRatioAdapter
import commonres.R
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.lw.databinding.LwCropActivityBinding
import com.landarix.lw.vm.LWCropViewModel
import com.landarix.sensors.ScreenTrackAction
import com.landarix.sensors.model.PageData
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.SystemBarUtils
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented

@QAPMInstrumented
class LWCropActivity : BaseActivity<LwCropActivityBinding>(), PageCategoryMutual, ScreenTrackAction {

    /**
     * lateinit and assigned in initParams; every step of onCreate reads it, and reading it before
     * assignment throws.
     */
    private lateinit var mViewModel: LWCropViewModel

    private lateinit var mCropRatioAdapter: CropRatioAdapter

    /**
     * The bitmap loaded from the incoming path, which cropImage passes in as the image to crop.
     */
    private var croppedBitmap: Bitmap? = null
    private var cropType: String? = null
    private var imageView: ImageView? = null
    /**
     * One key is used both to read the incoming image path and to return the saved result path.
     */
    val pathKey = "path"

    override fun initParams() {
        val imagePath = intent.getStringExtra(pathKey)
        mViewModel = getViewModel(LWCropViewModel::class.java)
        mViewModel.setImagePath(imagePath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews creates mCropRatioAdapter, so it has to run before initListeners and
        // updateCropRatio, which use it.
        initViews()
        initListeners()
        observeLiveData()
        updateCropRatio()
    }

    private fun initViews() {
        //修改状态栏颜色
        SystemBarUtils.setSystemBarsColor(this, -15000287)
        SystemBarUtils.clearLightStatusBar(this)


        //初始化裁切比例列表
        val cropRatios = mViewModel.loadCropRatios()

        mCropRatioAdapter = CropRatioAdapter(cropRatios, PrinterUtils.isSpecialOrSimulated())
        binding?.rvRatio?.adapter = mCropRatioAdapter

        // Selects the first ratio whose icon is one of the two default drawables; if none matches,
        // the adapter keeps its own selection. Throws if loadCropRatios returned null.
        for (i in cropRatios!!.indices) {
            val cropRatio = cropRatios[i]
            if (cropRatio.iconRid == R.drawable.ic_crop_ratio_default || cropRatio.iconRid == R.drawable.ic_crop_ratio_default_alt) {
                mCropRatioAdapter.setSelectedPosition(i)
                cropType = cropRatio.cropType
                break
            }
        }

        // Posted so the width is read after layout; before layout rvRatio has width 0.
        binding!!.rootView.post { updateItemSize() }

        if (PrinterUtils.isSpecialOrSimulated()) {
            binding!!.ivCrop.setBroderPaint(getColor(R.color.crop_border_alt))
        }
    }

    private fun initListeners() {
        binding!!.ivCancel.setOnClickListener { view -> onBackClick(view) }

        binding!!.ivConfirm.setOnClickListener { view -> onConfirmClick(view) }

        mCropRatioAdapter.setSelectionListener { position -> onCropRatioSelected(position) }
    }

    private fun observeLiveData() {
        showDefaultLoading()
        mViewModel.loadBitmapAsync(this) { bitmap -> onBitmapLoaded(bitmap) }
    }

    private fun cropImage() {
        showDefaultLoading()
        // The crop view's current frame is passed as the region to cut from croppedBitmap.
        val cropRect = binding?.ivCrop?.cropRatio
        BitmapOps.cropBitmapAsync(this, cropRect, croppedBitmap, false, false) { bitmap -> onCropResult(bitmap) }
    }

    /**
     * 计算裁剪框
     */
    private fun updateCropRatio() {
        val selectedPosition = mCropRatioAdapter.selectedPosition
        val cropRatios = mViewModel.loadCropRatios()!!
        val selectedCropRatio = cropRatios[selectedPosition]
        // A weight of -1 on either side marks a free ratio, so the frame is reset instead of
        // locked to a width and height.
        if (selectedCropRatio.widthWeight != -1 && selectedCropRatio.heightWeight != -1) {
            val cropSize = mViewModel.getCropSize(selectedPosition)
            binding!!.ivCrop.setFixedRatio(cropSize.width, cropSize.height)
        } else {
            binding!!.ivCrop.reset()
        }
    }

    override fun getPageData(): PageData {
        return PageDataFactory.create(
            "ph00094", "cut", "裁剪"
        )
    }

    /**
     * The handlers are extensions on LWCropActivity, so they reach its private fields and binding
     * as members would.
     */
    companion object {

        /**
         * 刷新裁切比例 Item 的宽度
         */
        @JvmStatic
        private fun LWCropActivity.updateItemSize() {
            // Sizes items so 5.5 fit across the list; for example a width of 1100 px gives 200 px
            // items.
            val itemWidth = (binding!!.rvRatio.width / 5.5f).toInt()
            mCropRatioAdapter.itemWidth = itemWidth
        }

        @JvmStatic
        private fun LWCropActivity.onBackClick(view: View) {
            ClickUtil.onClick(view)
            finish()
        }

        @JvmStatic
        private fun LWCropActivity.onConfirmClick(view: View) {
            ClickUtil.onClick(view)
            cropImage()
        }

        @JvmStatic
        private fun LWCropActivity.onBitmapLoaded(result: Bitmap?) {
            // On success the bitmap goes to the view model and the crop view, and the ratio is
            // reapplied now that the image size is known. On failure a tip is shown and the screen
            // closes.
            if (result != null) {
                mViewModel.setBitmap(result)
                croppedBitmap = result
                binding?.ivCrop?.setImageBitmap(result)
                updateCropRatio()
            } else {
                TipViews.showTipText(getString(R.string.image_load_failed))
                finish()
            }
            dismissLoading()
        }

        @JvmStatic
        private fun LWCropActivity.onCropResult(bitmap: Bitmap?) {
            if (bitmap != null) {
                // The saved file's path is returned to the caller under pathKey. On failure the
                // screen stays open so the user can try again.
                val result = ImageFileUtil.saveBitmapWithGeneratedName(bitmap)
                setResult(RESULT_OK, Intent().putExtra(pathKey, result))
                finish()
            } else TipViews.showTipText(getString(R.string.image_crop_failed))

            dismissLoading()
        }

        @JvmStatic
        private fun LWCropActivity.onCropRatioSelected(position: Int) {
            // The selected position indexes the same list the adapter was built from.
            mViewModel.loadCropRatios()?.let { cropRatio -> cropType = cropRatio[position].cropType }
            updateCropRatio()
        }
    }
}
