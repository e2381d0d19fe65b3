/*
 * Edits the image sticker currently selected on the sticker screen's drag view, through three
 * pages (filter, adjust, edit) in a non-swiping view pager kept in step with a radio group. One
 * shared GPUImage holds a filter group: brightness and saturation filters first, then the chosen
 * preset filter. Each change re-renders the full bitmap and sets it as the background of the
 * sticker's image view. Bitmaps are decoded inside launchOnIO and views are touched on the Main
 * dispatcher. Every edit is written back into the Sticker.Image tag of the current MoveLayout, so
 * selecting that sticker again restores its filter, sliders and rotation.
 */
package com.landarix.phomemo.ui.print.sticker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.BitmapCut
import com.landarix.phomemo.utils.GPUImageFilterTools
import com.landarix.phomemo.utils.GPUImageUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.widget.viewpager.NoScrollViewPager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import kotlinx.android.synthetic.main.fragment_image_adjust.view.*
import kotlinx.android.synthetic.main.fragment_image_filter.view.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * The host activity must be StickerActivity: dragView, the confirm button and other calls cast
 * requireActivity() to it.
 */
class ImageParamFragment : BaseFragment() {
    /**
     * Holds the last rendered bitmap. loadCropImage uses its width as the scale reference when it
     * resizes the layout for a cropped image.
     */
    private var filterBitmap: Bitmap? = null
    /**
     * Each page is inflated with no parent and is attached only when the pager adapter calls
     * instantiateItem.
     */
    private val adjustView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.fragment_image_adjust, null)
    }
    private val editerView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.fragment_image_editer, null)
    }
    private val filterView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.fragment_image_filter, null)
    }
    /**
     * Shared renderer for the full-size image. The adjusters change filters inside its group in
     * place, so the next render picks up slider values.
     */
    private lateinit var gpuImage: GPUImage
    private val filterList = ArrayList<FilterItem>()
    private val viewList = ArrayList<View>()
    /**
     * Position i here matches page i in viewList (filter, adjust, editer), which maps radio
     * buttons to pages in both directions.
     */
    private val checkIdList = arrayListOf(R.id.rb_filter, R.id.rb_adjust, R.id.rb_editer)
    private var originalBitmap: Bitmap? = null
    /**
     * A 200x200 copy of the image, used only to draw the filter preview thumbnails.
     */
    private var smallBitmap: Bitmap? = null
    private lateinit var defaultFilterList: List<GPUImageFilter>
    /**
     * Rotation in degrees. The rotate button cycles it through 0, 90, 180 and 270, and
     * loadCropImage briefly sets it to -90.
     */
    private var currentRotation = 0
    private lateinit var brightnessFilterAdjuster: GPUImageFilterTools.FilterAdjuster
    private lateinit var saturationFilterAdjuster: GPUImageFilterTools.FilterAdjuster
    private var isImage = false
    /**
     * Scratch buffer that getMatrixValue overwrites on every call.
     */
    private val matrixValues = FloatArray(9)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        gpuImage = GPUImage(context)
        // The list is created before the adjusters because they wrap its entries by index: 0 is
        // brightness, 1 is saturation.
        defaultFilterList = listOf(GPUImageBrightnessFilter(), GPUImageSaturationFilter())
        gpuImage.setFilter(GPUImageFilterGroup(defaultFilterList))
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        // The adjusters keep references to these same filter instances, so slider values survive
        // whenever the group is rebuilt from defaultFilterList.
        brightnessFilterAdjuster = GPUImageFilterTools.FilterAdjuster(defaultFilterList[0])
        saturationFilterAdjuster = GPUImageFilterTools.FilterAdjuster(defaultFilterList[1])
        return inflater.inflate(R.layout.fragment_image_param, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With nothing selected, currentMoveLayout returns a new MoveLayout whose tag is null, so
        // the fragment removes itself before wiring any views.
        if (currentMoveLayout.tag == null) {
            FragmentUtils.remove(this)
            return
        }

        viewList.add(filterView)
        viewList.add(adjustView)
        viewList.add(editerView)
        // Each FilterItem id is its index in the string array. The same id is passed to
        // GPUImageUtil.getFilter and stored as the sticker's filterFlag.
        val flifters = resources.getStringArray(R.array.fliterArray)
        filterList.clear()
        for (i in flifters.indices) {
            filterList.add(FilterItem(i, flifters[i]))
        }
        // Each page view is its own key object, so isViewFromObject is a plain equality check
        // between the view and that key.
        requireView().findViewById<NoScrollViewPager>(R.id.viewpager).adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, any: Any) = view == any
            override fun getCount() = viewList.size
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(viewList[position])
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList[position])
                return viewList[position]
            }
        }
        requireView().findViewById<NoScrollViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // A swipe or a programmatic page change selects the matching radio button.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<RadioGroup>(R.id.radio_group).check(checkIdList[position])
            }
        })
        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, i ->
            val index = checkIdList.indexOf(i)
            requireView().findViewById<NoScrollViewPager>(R.id.viewpager).currentItem = index
        }

        // Hides the fragment while it is shown if the newly selected sticker is not an image.
        dragView.setOnMoveLayoutSelectedListener { layout ->
            if (isVisible) {
                if (currentMoveLayout.tag !is Sticker.Image) {
                    FragmentUtils.hide(this)
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_confirm).setOnClickListener {
            FragmentUtils.hide(this)
            (requireActivity() as StickerActivity).clearCheck()
        }
        requireView().findViewById<RadioButton>(R.id.rb_filter).isEnabled = false
        requireView().findViewById<RadioButton>(R.id.rb_filter).isChecked = true
        requireView().findViewById<RadioButton>(R.id.rb_filter).isEnabled = true
        initView()
        // Registered again after initView. This version also calls initParam, so the pages reload
        // the parameters of the newly selected image sticker.
        dragView.setOnMoveLayoutSelectedListener { layout ->
            if (isVisible) {
                if (currentMoveLayout.tag !is Sticker.Image) {
                    FragmentUtils.hide(this)
                }
            }
            initParam()
        }
    }

    /**
     * Syncs the filter selection, sliders and rotation with the sticker now selected. The bitmaps
     * are decoded off the main thread before the filter group is rebuilt.
     */
    private fun initParam() {
        if (isImage()) {
            val param = imageParam
            launchOnIO {
                if (!isAdded) {
                    return@launchOnIO
                }
                try {
                    originalBitmap = Luban.with(requireContext()).getBitmap(imageParam.imgPath)
                    smallBitmap = ImageUtils.scale(originalBitmap, 200, 200)
                    withContext(Dispatchers.Main) {
                        // A filterFlag past the end of filterList leaves the selection and filter
                        // group unchanged instead of indexing out of range.
                        if (param.filterFlag >= filterList.size) return@withContext
                        filterList.forEach {
                            it.selected = false
                        }
                        filterList[param.filterFlag].selected = true
                        filterView.recyclerview.adapter!!.notifyDataSetChanged()
                        val filtersL = arrayListOf<GPUImageFilter>()
                        filtersL.addAll(defaultFilterList)
                        filtersL.add(GPUImageUtil.getFilter(param.filterFlag))
                        // The group is rebuilt as brightness, saturation, then the sticker's
                        // preset filter. Because the first two are the shared instances, their
                        // adjusted values are kept.
                        gpuImage.setFilter(GPUImageFilterGroup(filtersL))
                    }
                } catch (e: Exception) {
                    // Coroutine cancellation is rethrown so it still cancels the job. Any other
                    // error is only logged.
                    if (e is CancellationException) throw e
                    LogUtils.e(e)
                }
            }
            // The sliders are disabled while their progress is set from code. onSeeking ignores
            // disabled bars, so these updates do not overwrite the sticker or trigger a render.
            adjustView.bsb_light.isEnabled = false
            adjustView.bsb_contrast.isEnabled = false
            adjustView.bsb_light.setProgress(param.brightness.toFloat())
            adjustView.bsb_contrast.setProgress(param.saturation.toFloat())
            adjustView.bsb_light.isEnabled = true
            adjustView.bsb_contrast.isEnabled = true
            currentRotation = param.imgRotation
        }
    }

    /**
     * First load of the selected image. filterBitmap starts as the undecorated original, and the
     * pages are set up only after the bitmaps exist, because the filter previews read smallBitmap.
     */
    private fun initView() {
        launchOnIO {
            val context = context ?: return@launchOnIO
            originalBitmap = Luban.with(context).getBitmap(imageParam.imgPath)
            filterBitmap = originalBitmap
            smallBitmap = ImageUtils.scale(originalBitmap, 200, 200)
            currentRotation = imageParam.imgRotation
            withContext(Dispatchers.Main) {
                initFilterView()
                initAdjustView()
                initEditerView()
            }
        }
    }

    /**
     * One preset filter row. The selected flag is mutated in place, and the adapter shares this
     * same list.
     */
    data class FilterItem(var id: Int, var title: String, var selected: Boolean = false)

    private fun initFilterView() {
        val llm = LinearLayoutManager(context)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        filterView.recyclerview.layoutManager = llm
        val adapter = object : BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_image_filter) {
            override fun convert(helper: BaseViewHolder, item: FilterItem) {
                val position = helper.layoutPosition
                helper.setText(R.id.tv_title, item.title)
                // Each bind creates its own GPUImage and renders the thumbnail rotated by
                // currentRotation with only this row's filter. notifyDataSetChanged therefore
                // refreshes every preview after a rotation.
                val gpuImage = GPUImage(mContext)
                gpuImage.setImage(ImageUtils.rotate(smallBitmap, currentRotation, smallBitmap!!.width / 2f, smallBitmap!!.height / 2f))
                gpuImage.setFilter(GPUImageUtil.getFilter(item.id))
                var imageview = helper.itemView.findViewById<ImageView>(R.id.imageview)
                var layoutParams = imageview.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.rightMargin = ConvertUtils.dp2px(20f)
                imageview.layoutParams = layoutParams
                imageview.setImageBitmap(gpuImage.bitmapWithFilterApplied)
                // Tapping a preview applies that preset to the full-size image, marks it as the
                // only selected row and stores its id as the sticker's filterFlag.
                imageview.setOnClickListener {
                    ProgressUtils.show(requireContext())
                    if (isImage()) {
                        val param = imageParam
                        val imageview = imageView
                        filterList.forEach {
                            it.selected = false
                        }
                        item.selected = true
                        param.filterFlag = item.id
                        val filtersL = arrayListOf<GPUImageFilter>()
                        filtersL.addAll(defaultFilterList)
                        filtersL.add(GPUImageUtil.getFilter(item.id))
                        this@ImageParamFragment.gpuImage.setFilter(GPUImageFilterGroup(filtersL))
                        // Renders through the rebuilt group and rotates by currentRotation. The
                        // result is then passed to BitmapCut.rotaingImageView with the negated
                        // angle before it becomes the background.
                        var nbitmap = getBitmapWithFilterApplied()
                        nbitmap = BitmapCut.rotaingImageView(-currentRotation, nbitmap)
                        imageview.background = ImageUtils.bitmap2Drawable(nbitmap)
                        this@ImageParamFragment.filterBitmap = nbitmap
                        // Rebinds all rows so the selection state and thumbnails are refreshed.
                        this.notifyDataSetChanged()
                    }
                    ProgressUtils.dismiss()
                }
            }
        }
        /**
         * Passes the shared filterList itself, so flags changed in initParam and on click show up
         * after notifyDataSetChanged.
         */
        if (!isDetached) adapter.setNewData(filterList)
        filterView.recyclerview.adapter = adapter
    }

    private fun initAdjustView() {
        // One listener serves both sliders. The seek bar id picks which adjuster runs and which
        // Sticker.Image field stores the progress.
        val seekParams = object : OnSeekChangeListener {
            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
            }

            override fun onSeeking(seekParams: SeekParams) {
                if (isImage()) {
                    val param = imageParam
                    val imageview = imageView
                    when (seekParams.seekBar.id) {
                        R.id.bsb_contrast -> {
                            if (adjustView.bsb_contrast.isEnabled) {
                                saturationFilterAdjuster.adjust(seekParams.progress)
                                param.saturation = seekParams.progress
                            }
                        }
                        R.id.bsb_light -> {
                            if (adjustView.bsb_light.isEnabled) {
                                brightnessFilterAdjuster.adjust(seekParams.progress)
                                param.brightness = seekParams.progress
                            }
                        }
                    }
                    // When both bars are disabled (the programmatic update in initParam), no
                    // render happens. Otherwise the image is re-rendered with the current filter
                    // group.
                    if (!adjustView.bsb_contrast.isEnabled && !adjustView.bsb_light.isEnabled) return
                    var nbitmap = getBitmapWithFilterApplied()
                    nbitmap = BitmapCut.rotaingImageView(-currentRotation, nbitmap)
                    imageview.background = ImageUtils.bitmap2Drawable(nbitmap)
                }
            }
        }
        adjustView.bsb_light.setOnSeekChangeListener(seekParams)
        adjustView.bsb_contrast.setOnSeekChangeListener(seekParams)
    }

    private fun initEditerView() {
        // Each tap adds 90 degrees and wraps after 270, for example 270 + 90 = 360, which becomes
        // 0. The angle is applied to the layout view and saved as imgRotation.
        editerView.findViewById<RelativeLayout>(R.id.iv_rotate).setOnClickListener {
            if (isClickFast()) return@setOnClickListener
            if (isImage()) {
                val param = imageParam
                val imageview = imageView
                val layout = currentMoveLayout
                currentRotation += 90
                currentRotation = if (currentRotation > 270) 0 else currentRotation
                layout.rotation = currentRotation.toFloat()
                param.imgRotation = currentRotation
                // getRect gives the height of the rotated layout's axis-aligned bounds. The bottom
                // margin becomes half the extra height: a 200x100 layout turned 90 degrees has
                // bounds 200 tall, so the margin is (200 - 100) / 2 = 50.
                val rect = getRect(layout)
                val layoutParams = layout.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = (ceil(rect - layout.height) / 2).toInt()
                layout.layoutParams = layoutParams
                // Rebinds the filter previews so their thumbnails use the new rotation.
                filterView.recyclerview.adapter!!.notifyDataSetChanged()
            }
        }
        editerView.findViewById<ImageView>(R.id.iv_cut).setOnClickListener {
            if (isImage()) {
                // Decodes the full image again, applies the current filters and rotation, and
                // saves it as a JPEG. The crop screen is then opened with that file name and the
                // current rotation.
                filterBitmap = Luban.with(context!!).getBitmap(imageParam.imgPath)
                filterBitmap = getBitmapWithFilterApplied(filterBitmap!!)
                val fileName = com.landarix.phomemo.utils.ImageUtils.getJPGSFileName()
                com.landarix.phomemo.utils.ImageUtils.saveToJPEGFile(fileName, false, filterBitmap!!)
                startActivityForResult(
                        BackAbleActivity.newIntent(StickerCropFragment::class.java, StickerCropFragment.newBundle(fileName, currentRotation)),
                        REQUEST_CROP_IMAGE_PATHS
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries data is handled. Its extra holds the path of the
        // cropped image.
        if (resultCode == Activity.RESULT_OK && data != null) {
            loadCropImage(data.getStringExtra(StickerCropFragment.KEY_CROP_IMAGE_PATH))
        }
    }

    /**
     * Maps the view's four corners through its own matrix, which includes its rotation, and
     * returns the height of the box that encloses them.
     */
    private fun getRect(view: View): Float {
        val tmpVector = FloatArray(8)
        val aaBBar = FloatArray(8)
        val aaBB = RectF()
        var matrix = Matrix()
        var matrix2 = view.matrix
        matrix.setRotate(-getViewAngle(view))
        getViewBoundPoints(view, tmpVector)
        matrix2.mapPoints(aaBBar, tmpVector) // map corners through the view's matrix
        trapToRect(aaBB, aaBBar) // get aabb
        return aaBB.height()
    }

    /**
     * Reads x,y pairs and grows the rectangle from infinite bounds, so the first point sets all
     * four edges. Each coordinate is rounded to 0.1 px first, for example 99.96 becomes 100.0,
     * which avoids float noise after rotation.
     */
    private fun trapToRect(r: RectF, a: FloatArray) {
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        var x: Float
        var y: Float
        var i = 1
        while (i < a.size) {
            x = (a[i - 1] * 10).roundToInt() / 10f
            y = (a[i] * 10).roundToInt() / 10f
            r.left = if (x < r.left) x else r.left
            r.top = if (y < r.top) y else r.top
            r.right = if (x > r.right) x else r.right
            r.bottom = if (y > r.bottom) y else r.bottom
            i += 2
        }
        r.sort()
    }

    /**
     * Fills the corners in this order: (0,0), (w,0), (0,h), (w,h), with x and y in adjacent slots.
     */
    private fun getViewBoundPoints(view: View, tmpVector: FloatArray) {
        tmpVector[0] = 0f
        tmpVector[1] = 0f
        tmpVector[2] = view.width.toFloat()
        tmpVector[3] = 0f
        tmpVector[4] = 0f
        tmpVector[5] = view.height.toFloat()
        tmpVector[6] = view.width.toFloat()
        tmpVector[7] = view.height.toFloat()
    }

    /**
     * A matrix rotated by θ has MSCALE_X = cos θ and MSKEW_X = -sin θ, so -atan2(-sin θ, cos θ)
     * gives θ back, converted to degrees.
     */
    private fun getViewAngle(view: View): Float {
        val matrix = view.matrix
        return Math.toDegrees(-atan2(getMatrixValue(matrix, Matrix.MSKEW_X).toDouble(), getMatrixValue(matrix, Matrix.MSCALE_X).toDouble())).toFloat()
    }

    private fun getMatrixValue(matrix: Matrix, valueIndex: Int): Float {
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    /**
     * Points the sticker at the cropped file and resets the group to brightness and saturation
     * only. It renders at rotation 0, then resizes the layout to the new aspect ratio around its
     * old horizontal centre.
     */
    private fun loadCropImage(newPath: String) {
        if (isImage()) {
            val layout = currentMoveLayout
            val param = imageParam
            val imageview = imageView
            param.imgPath = newPath
            launchOnIO {
                originalBitmap = ImageUtils.getBitmap(newPath)
                smallBitmap = ImageUtils.scale(originalBitmap, 200, 200)
                gpuImage.setFilter(GPUImageFilterGroup(defaultFilterList))
                currentRotation = 0
                var nbitmap = getBitmapWithFilterApplied()
                withContext(Dispatchers.Main) {
                    imageview.background = ImageUtils.bitmap2Drawable(nbitmap)
                    var layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
                    // The old horizontal centre is kept: the new left margin is the centre minus
                    // half the new width.
                    var screenCentryX = (layoutParams.leftMargin + layout.width / 2)
                    val screenX = ScreenUtils.getScreenWidth()
                    // factor is bitmap pixels per screen pixel of the previous render. For
                    // example, a 2160-wide filterBitmap on a 1080 screen gives 2, so a 1000x600
                    // crop gets a 500x300 layout.
                    val factor = filterBitmap!!.width * 1f / screenX
                    val newScreenWidth = nbitmap.width * 1f / factor
                    val newScreenHeight = nbitmap.height * 1f / factor
                    val maginTop = layoutParams.topMargin
                    layoutParams.topMargin = maginTop
                    var left = (screenCentryX - newScreenWidth / 2).toInt()
                    layoutParams.leftMargin = left
                    layoutParams.width = newScreenWidth.toInt()
                    val width = layoutParams.width
                    layoutParams.height = newScreenHeight.toInt()
                    val height = layoutParams.height
                    // The live bounds are set along with the layout params, so the view is already
                    // at its new size before the next layout pass.
                    layout.left = left
                    layout.right = width + left
                    layout.top = maginTop
                    layout.bottom = height + maginTop
                    layout.layoutParams = layoutParams
                    filterView.recyclerview.adapter?.notifyDataSetChanged()
                    // Setting -90 and then invoking the rotate handler brings the rotation to 0.
                    // That handler then resets the layout rotation, imgRotation and bottom margin,
                    // unless isClickFast makes it return early.
                    this@ImageParamFragment.currentRotation = -90
                    editerView.findViewById<RelativeLayout>(R.id.iv_rotate).callOnClick()
                }
            }
        }
    }


    /**
     * With nothing selected, this falls back to a fresh MoveLayout with no tag. isImage then
     * returns false and the edit handlers do nothing.
     */
    private val currentMoveLayout: MoveLayout
        get() = dragView.currentMoveLayout ?: MoveLayout(context)

    private val dragView: DragView
        get() = (requireActivity() as StickerActivity).findViewById(R.id.drag_view)

    /**
     * Edits are applied only while this fragment is visible and the selected sticker is an image.
     */
    fun isImage(): Boolean {
        return isVisible && currentMoveLayout.tag is Sticker.Image
    }

    /**
     * Cast without a check, so callers first confirm isImage or the image tag.
     */
    private val imageParam: Sticker.Image
        get() = currentMoveLayout.tag as Sticker.Image

    private val imageView: ImageView
        get() = currentMoveLayout.contentView as ImageView

    /**
     * Renders originalBitmap through the shared filter group, then rotates the result by
     * currentRotation about its centre.
     */
    private fun getBitmapWithFilterApplied(): Bitmap {
        val bp = gpuImage.getBitmapWithFilterApplied(originalBitmap)
        return ImageUtils.rotate(bp, currentRotation, bp.width / 2f, bp.height / 2f)
    }

    /**
     * Same as the other overload, but renders the bitmap it is given. Cropping uses this on a
     * freshly decoded copy.
     */
    private fun getBitmapWithFilterApplied(originalBitmap: Bitmap): Bitmap {
        val bp = gpuImage.getBitmapWithFilterApplied(originalBitmap)
        return ImageUtils.rotate(bp, currentRotation, bp.width / 2f, bp.height / 2f)
    }

    companion object {
        /**
         * Request code passed when the crop screen is opened.
         */
        private const val REQUEST_CROP_IMAGE_PATHS = 200
    }
}
