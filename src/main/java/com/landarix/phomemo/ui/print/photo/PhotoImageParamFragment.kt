/*
 * Edits the image sticker selected in the host activity's drag view. A view pager shows three
 * pages: a filter list, brightness and saturation sliders, and rotate and crop tools. Slider
 * values and rotation are written back into the Sticker.Image tag of the selected MoveLayout. A
 * GPUImage holding a brightness and saturation filter group renders originalBitmap, and the result
 * becomes the image view's background. Cropping saves a filtered JPEG, opens StickerCropFragment
 * for a result and loads the returned path, while bus events switch pages, hide the fragment or
 * rebuild the filter pipeline.
 */
package com.landarix.phomemo.ui.print.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.blankj.utilcode.util.FragmentUtils
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.SelectFragment
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.print.sticker.StickerCropFragment
import com.landarix.phomemo.utils.GPUImageFilterTools.FilterAdjuster
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.widget.viewpager.NoScrollViewPager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import io.reactivex.android.schedulers.AndroidSchedulers

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter

import kotlinx.android.synthetic.main.fragment_image_adjust.view.*
import kotlinx.android.synthetic.main.fragment_image_editer.view.*
import kotlinx.android.synthetic.main.fragment_image_filter.view.*
import kotlinx.android.synthetic.main.fragment_photoimage_param.*

import top.zibin.luban.Luban

class PhotoImageParamFragment : BaseFragment() {

    companion object {
        /**
         * Request code passed when the crop screen is started; onActivityResult acts on any OK
         * result that has data, whatever its request code.
         */
        private const val REQUEST_CROP_IMAGE_PATHS = 200
    }

    /**
     * The pages are inflated with no parent, so the pager adapter can add them itself; the first
     * access needs a context.
     */
    private val adjustView: View by lazy { LayoutInflater.from(context).inflate(R.layout.fragment_image_adjust, null) }
    internal val editorView: View by lazy { LayoutInflater.from(context).inflate(R.layout.fragment_image_editer, null) }
    internal val filterView: View by lazy { LayoutInflater.from(context).inflate(R.layout.fragment_image_filter, null) }
    /**
     * Filled in onViewCreated with one item per string-array entry, where id is that entry's
     * index.
     */
    internal val filterList = arrayListOf<FilterItem>()
    /**
     * Page order is filter 0, adjust 1, editor 2, which matches the page numbers handled in
     * receiveEvevt.
     */
    private val viewList = arrayListOf<View>()

    data class FilterItem(var id: Int, var title: String, var selected: Boolean = false)

    /**
     * Source image for the no-argument getBitmapWithFilterApplied, which re-renders it after every
     * slider move.
     */
    internal var originalBitmap: Bitmap? = null
    /**
     * Holds the filtered and rotated bitmap that the crop button saves before opening the crop
     * screen.
     */
    internal var filterBitmap: Bitmap? = null
    internal var smallBitmap: Bitmap? = null

    /**
     * Set in onCreateView and replaced by initViewDate; the two adjusters wrap the same filter
     * instances that sit in gpuImage's group, so adjusting them changes what gpuImage renders.
     */
    internal lateinit var gpuImage: GPUImage
    internal lateinit var defaultFilterList: List<GPUImageFilter>
    private lateinit var brightnessFilterAdjuster: FilterAdjuster
    private lateinit var saturationFilterAdjuster: FilterAdjuster

    /**
     * Degrees, kept at 0, 90, 180 or 270: the rotate button steps it, with 270 + 90 = 360 wrapping
     * to 0, and initParam copies it from the sticker.
     */
    internal var currentRotation = 0
    /**
     * Swapped with imgroHeight on every rotate press.
     */
    internal var imgroWidth = 0
    internal var imgroHeight = 0
    private var isImage = false


    /**
     * The pipeline is built before the layout is inflated, so the lateinit fields exist before any
     * listener set up in onViewCreated can run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        gpuImage = GPUImage(context)
        defaultFilterList = listOf<GPUImageFilter>(GPUImageBrightnessFilter(), GPUImageSaturationFilter()).also {
            gpuImage.setFilter(GPUImageFilterGroup(it))
            gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        }
        brightnessFilterAdjuster = FilterAdjuster(defaultFilterList[0])
        saturationFilterAdjuster = FilterAdjuster(defaultFilterList[1])
        return inflater.inflate(R.layout.fragment_photoimage_param, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the selected layout carries no tag, the fragment removes itself and returns before
        // any page or listener is set up.
        if (currentMoveLayout.tag == null) {
            FragmentUtils.remove(this@PhotoImageParamFragment)
            return
        }
        viewList.add(filterView)
        viewList.add(adjustView)
        viewList.add(editorView)

        receiveEvevt()

        // Clearing first keeps the list from doubling when the view is created again.
        resources.getStringArray(R.array.fliterArray).let { fliterArray ->
            filterList.clear()
            fliterArray.indices.forEach { filterList.add(FilterItem(it, fliterArray[it], false)) }
        }

        // Each page object is the page view itself, so instantiateItem adds the view and returns
        // it as its own key, and isViewFromObject only compares them.
        viewpager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(p0: View, p1: Any): Boolean {
                return p0 == p1
            }

            override fun getCount(): Int {
                return viewList.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(viewList[position])
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList[position])
                return viewList[position]
            }
        }
        viewpager.addOnPageChangeListener(PageChangeListener())
        // Hides this fragment when a non-image sticker gets selected while it is showing.
        dragView.setOnMoveLayoutSelectedListener(object : MoveLayout.OnMoveLayoutSelectedListener {
            override fun onSelected(layout: MoveLayout) {
                if (isVisible && currentMoveLayout.tag !is Sticker.Image) {
                    FragmentUtils.hide(this@PhotoImageParamFragment)
                }
            }
        })

        iv_confirm.setOnClickListener {
            FragmentUtils.hide(this)
            closeButton()
        }

        initView()
        // Same hiding rule, then initParam loads slider values and rotation for the newly selected
        // layout; initParam does nothing unless the fragment is visible and the tag is an image.
        dragView.setOnMoveLayoutSelectedListener(object : MoveLayout.OnMoveLayoutSelectedListener {
            override fun onSelected(layout: MoveLayout) {
                if (isVisible && currentMoveLayout.tag !is Sticker.Image) {
                    FragmentUtils.hide(this@PhotoImageParamFragment)
                }
                initParam()
            }
        })

        // Opens the page index that the activity reports.
        viewpager.currentItem = position
    }


    private fun initView() {
        launchOnIO { loadImageForView(this@PhotoImageParamFragment) }
    }

    /**
     * Sliders are disabled while their progress is set; if setProgress fires onSeeking, the
     * isEnabled checks there skip both the filter adjustment and the write-back into the sticker.
     */
    private fun initParam() {
        if (isImage()) {
            // The sticker is captured before the async load, so that work uses this sticker even
            // if the selection changes.
            val image = imageParam
            launchOnIO { loadImageForParam(this@PhotoImageParamFragment, image) }
            adjustView.bsb_light.isEnabled = false
            adjustView.bsb_contrast.isEnabled = false
            adjustView.bsb_light.setProgress(image.brightness)
            adjustView.bsb_contrast.setProgress(image.saturation)
            adjustView.bsb_light.isEnabled = true
            adjustView.bsb_contrast.isEnabled = true
            currentRotation = image.imgRotation
        }
    }


    internal fun initFilterView() {
        filterView.recyclerview.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The data list is only attached while the fragment is not detached.
            it.adapter = FilterItemAdapter(this, R.layout.item_image_filter).also { adapter -> if (!isDetached) adapter.setNewData(filterList) }
        }
    }

    internal fun initAdjustView() {
        // One listener serves both sliders; the seek bar id picks which filter and which sticker
        // field to change.
        val onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                if (isImage()) {

                    val image = imageParam
                    val imageView = imageView
                    when (seekParams.seekBar.id) {
                        R.id.bsb_contrast -> {
                            if (adjustView.bsb_contrast.isEnabled) {
                                saturationFilterAdjuster.adjust(seekParams.progress)
                                // Saving the value into the sticker lets initParam restore this
                                // slider when the sticker is selected again.
                                image.saturation = seekParams.progress
                            }
                        }
                        R.id.bsb_light -> {
                            if (adjustView.bsb_light.isEnabled) {
                                brightnessFilterAdjuster.adjust(seekParams.progress)
                                image.brightness = seekParams.progress
                            }
                        }
                    }

                    // Re-renders the whole originalBitmap through both filters, which rotates it
                    // by +currentRotation, then passes -currentRotation to
                    // ImageUtils.rotaingImageView; the MoveLayout's own rotation turns the result
                    // on screen.
                    if (adjustView.bsb_contrast.isEnabled || adjustView.bsb_light.isEnabled) {
                        var bitmapWithFilterApplied = getBitmapWithFilterApplied()
                        bitmapWithFilterApplied =
                            ImageUtils.rotaingImageView(-currentRotation, bitmapWithFilterApplied)
                        imageView.background = com.blankj.utilcode.util.ImageUtils.bitmap2Drawable(bitmapWithFilterApplied)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {

            }

        }
        adjustView.bsb_light.setOnSeekChangeListener(onSeekChangeListener)
        adjustView.bsb_contrast.setOnSeekChangeListener(onSeekChangeListener)
    }

    internal fun initEditerView() {
        editorView.iv_rotate.setOnClickListener {
            if (isImage()) {
                val image = imageParam
                val imageView = imageView
                val moveLayout = currentMoveLayout
                // Rotates in 90-degree steps, turning the whole MoveLayout and storing the angle
                // in the sticker so initParam can restore it.
                currentRotation += 90
                if (currentRotation > 270) {
                    currentRotation = 0
                }
                val temp = imgroWidth
                imgroWidth = imgroHeight
                imgroHeight = temp
                moveLayout.rotation = currentRotation.toFloat()
                image.imgRotation = currentRotation

                // getRect gives the height of the rotated layout's bounding box, and half of its
                // difference from the unrotated height becomes the bottom margin. For a 200x100
                // layout at 90 degrees the box height is 200, so the margin is (200 - 100) / 2 =
                // 50; at 180 degrees the heights match and the margin is 0.
                val height = getRect(moveLayout)
                val layoutParams = moveLayout.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin =
                        (Math.ceil((height - moveLayout.height).toDouble()) / 2).toInt()
                moveLayout.layoutParams = layoutParams

                // The !! needs initFilterView to have set the adapter first.
                filterView.recyclerview.adapter!!.notifyDataSetChanged()
            }
        }

        editorView.iv_cut.setOnClickListener {

            if (isImage()) {
                // Reloads the sticker's file through Luban rather than reusing originalBitmap,
                // then applies the current filters and rotation before saving.
                filterBitmap = Luban.with(context!!).getBitmap(imageParam.imgPath)

                getBitmapWithFilterApplied(filterBitmap!!).let {
                    filterBitmap = it
                }

                // The saved JPEG path and the current rotation are handed to the crop screen; its
                // result comes back through onActivityResult.
                ImageUtils.getJPGSFileName().let {
                    ImageUtils.saveToJPEGFile(it, false, filterBitmap!!)
                    startActivityForResult(
                        BackAbleActivity.newIntent(
                            StickerCropFragment::class.java,
                            StickerCropFragment.newBundle(it, currentRotation)
                        ),
                        REQUEST_CROP_IMAGE_PATHS
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val soundPath = data.getStringExtra(StickerCropFragment.KEY_CROP_IMAGE_PATH)
            loadCropImage(soundPath)
        }
    }


    /**
     * imgPath is updated before the async load, so later crops and the sticker itself point at the
     * cropped file.
     */
    private fun loadCropImage(path: String) {
        if (isImage()) {
            val moveLayout = currentMoveLayout
            val image = imageParam
            val imageView = imageView
            image.imgPath = path
            launchOnIO { loadCropImage(this@PhotoImageParamFragment, path, imageView, moveLayout) }
        }
    }

    /**
     * Maps the view's four corners through its current matrix, which includes the rotation just
     * set, and returns the height of their axis-aligned bounding box.
     */
    private fun getRect(view: View): Float {
        val pts = FloatArray(8)
        val mappedPts = FloatArray(8)
        val rect = RectF()
        val undoRotationMatrix = Matrix()
        val viewMatrix = view.matrix

        //获取view旋转的角度，并据此设置反向旋转矩阵
        val angle = getViewAngle(view)
        undoRotationMatrix.setRotate(-angle)

        //获取view的4个顶点的原始坐标，并映射到旋转后的坐标系
        getViewBoundPoints(view, pts)
        viewMatrix.mapPoints(mappedPts, pts)

        //将旋转过的平行四边形还原成矩形，获取上下左右最边上的坐标，也就是左、上、右、下四个点坐标
        trapToRect(rect, mappedPts)

        return rect.height()
    }

    private fun trapToRect(rectF: RectF, array: FloatArray) {
        // The edges start inverted at plus and minus infinity, so the first point sets every edge.
        rectF.set(
            Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )
        // Points are read as (x, y) pairs at indices i - 1 and i, so i walks the odd indices 1, 3,
        // 5, 7.
        var i = 1
        while (i < array.size) {
            // Rounds to one decimal, for example 12.34 * 10 = 123.4 rounds to 123, giving 12.3, so
            // float noise from the matrix does not change the box.
            val x = Math.round(array[i - 1] * 10) / 10f
            val y = Math.round(array[i] * 10) / 10f
            rectF.left = if (x < rectF.left) x else rectF.left
            rectF.top = if (y < rectF.top) y else rectF.top
            rectF.right = if (x > rectF.right) x else rectF.right
            rectF.bottom = if (y > rectF.bottom) y else rectF.bottom
            i += 2
        }
        // sort keeps left <= right and top <= bottom.
        rectF.sort()
    }

    /**
     * Corners in order (0,0), (w,0), (0,h), (w,h); the bounding box does not depend on this order.
     */
    private fun getViewBoundPoints(view: View, pts: FloatArray) {
        pts[0] = 0f
        pts[1] = 0f
        pts[2] = view.width.toFloat()
        pts[3] = 0f
        pts[4] = 0f
        pts[5] = view.height.toFloat()
        pts[6] = view.width.toFloat()
        pts[7] = view.height.toFloat()
    }

    /**
     * Reads the angle as -atan2(skewX, scaleX) in degrees. For a 90-degree rotation scaleX is 0
     * and skewX is -1, so atan2 gives -90 and the result is 90.
     */
    private fun getViewAngle(view: View): Float {
        val matrix = view.matrix
        return Math.toDegrees(
            -Math.atan2(
                getMatrixValue(matrix, Matrix.MSKEW_X).toDouble(),
                getMatrixValue(matrix, Matrix.MSCALE_X).toDouble()
            )
        ).toFloat()
    }

    /**
     * Scratch buffer shared by every getMatrixValue call; each call overwrites it before reading
     * one entry.
     */
    private val matrixValues = FloatArray(9)

    private fun getMatrixValue(matrix: Matrix, valueIndex: Int): Float {
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    /**
     * When nothing is selected, a new MoveLayout is returned, so callers never get null.
     */
    internal val currentMoveLayout: MoveLayout
        get() = dragView.currentMoveLayout ?: MoveLayout(context)

    /**
     * Looked up on every access and requires the host to be a PhotoEditorActivity; the !! throws
     * if the view is not found.
     */
    private val dragView
        get() = (activity as PhotoEditorActivity).findViewById<DragView>(R.id.drag_view)!!

    /**
     * Every editing action checks this before it uses the imageParam or imageView casts, which
     * throw for other tag or content types.
     */
    internal fun isImage(): Boolean {
        return isVisible && currentMoveLayout.tag is Sticker.Image
    }

    internal val imageParam
        get() = currentMoveLayout.tag as Sticker.Image

    internal val imageView
        get() = currentMoveLayout.contentView as ImageView

    /**
     * Renders originalBitmap through the filter group, then rotates the result by currentRotation
     * around its center.
     */
    internal fun getBitmapWithFilterApplied(): Bitmap {
        return gpuImage.getBitmapWithFilterApplied(originalBitmap)
            .let {
                com.blankj.utilcode.util.ImageUtils.rotate(
                    it,
                    currentRotation,
                    it.width / 2f,
                    it.height / 2f
                )
            }
    }

    /**
     * Same rendering and rotation as the method above, but for a caller-supplied bitmap; the crop
     * button uses it.
     */
    private fun getBitmapWithFilterApplied(bitmap: Bitmap): Bitmap {
        return gpuImage.getBitmapWithFilterApplied(bitmap)
            .let {
                com.blankj.utilcode.util.ImageUtils.rotate(
                    it,
                    currentRotation,
                    it.width / 2f,
                    it.height / 2f
                )
            }
    }

    
    /**
     * Events come back on the main thread because they touch views. Codes 0 to 2 select pages in
     * viewList order, 3 hides the fragment, 4 rebuilds the filter pipeline, and other codes are
     * ignored.
     */
    private fun receiveEvevt() {
         (this).let { rxManager ->
             RxBus.getInstance().toObservable(rxManager, SelectFragment::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { selectFragment ->
                    when (selectFragment.date) {
                        0 -> viewpager.currentItem = 0
                        1 -> viewpager.currentItem = 1
                        2 -> viewpager.currentItem = 2
                        3 -> FragmentUtils.hide(this@PhotoImageParamFragment)
                        4 -> initViewDate()
                    }
                }.subscribe()
        }
    }

    /**
     * Page index supplied by the host PhotoEditorActivity, used once the view is set up.
     */
    private val position
            get() = (activity as PhotoEditorActivity).getPosition()

    private fun closeButton() {
        (activity as PhotoEditorActivity).closeButton()
    }

    /**
     * Builds the same pipeline as onCreateView with new filter instances, so rendering uses the
     * filters' constructor defaults until a slider moves again, and both adjusters now point at
     * the new filters.
     */
    private fun initViewDate() {
        gpuImage = GPUImage(context)
        defaultFilterList = listOf<GPUImageFilter>(GPUImageBrightnessFilter(), GPUImageSaturationFilter()).also {
            gpuImage.setFilter(GPUImageFilterGroup(it))
            gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        }
        brightnessFilterAdjuster = FilterAdjuster(defaultFilterList[0])
        saturationFilterAdjuster = FilterAdjuster(defaultFilterList[1])
    }
}
