/*
 * Loads a photo from the "photo_path" extra on a background thread, turns it upright by its stored
 * rotation and runs text enhancement on it. It then shows the photo in a doodle view where the
 * user can erase, re-tune the enhancement strength with a seek bar, save the result to a wrong
 * book under a subject, or print it. The doodle view exists only after the background load posts
 * back to the main thread, so every control first checks mDoodleView. Printing goes through
 * getPreview, which calls save on the doodle view; the saved bitmap then reaches onSaved, is
 * fitted to the print size and is passed to refreshPreview. srcBitmap and colorBitmap are shared
 * by the loader, the seek bar and the doodle view.
 */
package com.landarix.phomemo.ui.print.wrongbook

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import cn.hzw.doodle.DoodleColor
import cn.hzw.doodle.DoodleOnTouchGestureListener
import cn.hzw.doodle.DoodleParams
import cn.hzw.doodle.DoodlePen
import cn.hzw.doodle.DoodleShape
import cn.hzw.doodle.DoodleTouchDetector
import cn.hzw.doodle.DoodleView
import cn.hzw.doodle.IDoodleListener
import cn.hzw.doodle.core.IDoodle
import cn.hzw.doodle.core.IDoodleColor
import cn.hzw.doodle.core.IDoodleItemListener
import cn.hzw.doodle.core.IDoodlePen
import cn.hzw.doodle.core.IDoodleSelectableItem

import com.blankj.utilcode.util.TimeUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Subject
import com.landarix.phomemo.data.entity.WrongBook
import com.landarix.phomemo.dialog.AddSubjectDialog
import com.landarix.phomemo.dialog.SelectSubjectDialog
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.DimenUtil
import com.landarix.phomemo.utils.GPUImageFilterTools
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.qyapi.QYAPI

import java.text.SimpleDateFormat
import java.util.Locale

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnhanceActivity : ImagePreviewActivity() {
    /**
     * Stays null until initDoodleView runs on the main thread after the photo is decoded and
     * enhanced; the click handlers use it only after checking it.
     */
    var mDoodleView: DoodleView? = null

    /**
     * Set in initDoodleView; the selection listener reads its selectedItem to know whether any
     * item is still selected.
     */
    lateinit var mTouchGestureListener: DoodleOnTouchGestureListener
    private var mDoodleParams = DoodleParams()
    /**
     * Cap on printed height in millimetres; onSaved fits taller images into this height.
     */
    private val maxPrintHeightMM = 130
    /**
     * Pixel width of the white canvas that onSaved builds when an image is too tall.
     */
    private val maxPrintWidthPX = 384f

    private lateinit var gpuImage: GPUImage
    private lateinit var filterGroup: GPUImageFilterGroup
    /**
     * Adjuster wrapped around filterGroup.filters[0], which is the brightness filter.
     */
    private var sharpenFilterAdjuster: GPUImageFilterTools.FilterAdjuster? = null
    /**
     * The upright photo after enhancement at strength 0; the seek bar shows it again when its
     * progress is 0 or 1.
     */
    lateinit var srcBitmap: Bitmap
    /**
     * Mutable ARGB_8888 copy taken before any enhancement, so each seek-bar pass starts from the
     * plain photo instead of stacking enhancements.
     */
    lateinit var colorBitmap: Bitmap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPrintEventId = "ac_scan_print"
        mCompleteEventId = "ac_scan_printComplete"
        setContentView(R.layout.fragment_enhance)

        if (intent != null) {
            // Spinner stays up until the enhanced bitmap is in the doodle view, where the
            // main-thread block dismisses it.
            ProgressUtils.show(this)
            GlobalScope.launch(Dispatchers.IO) {
                val photoPath = intent.getStringExtra("photo_path")
                if (!TextUtils.isEmpty(photoPath)) {
                    srcBitmap = BitmapFactory.decodeFile(photoPath!!)
                    // The rotation is read from the file itself and applied around the centre, so
                    // a photo stored sideways shows upright.
                    val degree = com.blankj.utilcode.util.ImageUtils.getRotateDegree(photoPath)
                    srcBitmap = com.blankj.utilcode.util.ImageUtils.rotate(
                        srcBitmap,
                        degree,
                        srcBitmap.width / 2f,
                        srcBitmap.height / 2f
                    )
                    // Must happen before the enhancement below replaces srcBitmap; otherwise
                    // colorBitmap would hold an enhanced image.
                    colorBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
                }

                srcBitmap = QYAPI.getInstance().textEnhancement(srcBitmap, 0F)
                // Views may only be created on the main thread, so the doodle view is built inside
                // this block.
                withContext(Dispatchers.Main) {
                    initDoodleView(srcBitmap)
                    ProgressUtils.dismiss()
                }
            }
        }

        findViewById<TextView>(R.id.tv_title).setText(R.string.Key_Enhancement)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.title_bar_icon_print)
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            // Repeated fast taps are ignored so only one save and preview starts.
            if (isClickFast()) return@setOnClickListener
            if (mDoodleView != null) {
                // Dismissed in onSaved once the preview bitmap has been refreshed.
                ProgressUtils.show(this)
                preview(true, false)
            }
        }

        // The parameter, eraser and add boxes act as exclusive modes: checking one unchecks the
        // other two and hides or shows the seek bar.
        findViewById<CheckBox>(R.id.cb_param).setOnClickListener {
            if (mDoodleView == null) {
                (it as CheckBox).isChecked = false
                return@setOnClickListener
            }

            // Leaves edit mode so moving the seek bar cannot also draw on the image.
            mDoodleView!!.setEditMode(false)

            if (findViewById<CheckBox>(R.id.cb_param).isChecked) {
                findViewById<LinearLayout>(R.id.layout_seekbar).visibility = View.VISIBLE
                findViewById<CheckBox>(R.id.cb_eraser_edit).isChecked = false
                findViewById<CheckBox>(R.id.cb_add).isChecked = false
            } else {
                findViewById<LinearLayout>(R.id.layout_seekbar).visibility = View.GONE
            }
        }
        findViewById<CheckBox>(R.id.cb_eraser_edit).setOnClickListener {
            if (mDoodleView == null) {
                (it as CheckBox).isChecked = false
                return@setOnClickListener
            }

            // Edit mode follows the box, so unchecking it stops erasing.
            mDoodleView!!.setEditMode(findViewById<CheckBox>(R.id.cb_eraser_edit).isChecked)

            if (findViewById<CheckBox>(R.id.cb_eraser_edit).isChecked) {
                findViewById<LinearLayout>(R.id.layout_seekbar).visibility = View.GONE
                findViewById<CheckBox>(R.id.cb_param).isChecked = false
                findViewById<CheckBox>(R.id.cb_add).isChecked = false
            }
        }
        findViewById<CheckBox>(R.id.cb_add).setOnClickListener {
            if (mDoodleView == null) {
                (it as CheckBox).isChecked = false
                return@setOnClickListener
            }

            findViewById<LinearLayout>(R.id.layout_seekbar).visibility = View.GONE
            findViewById<CheckBox>(R.id.cb_param).isChecked = false
            findViewById<CheckBox>(R.id.cb_eraser_edit).isChecked = false
            // Saving starts right away; the box itself is not unchecked here.
            confirm()
        }

        findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            if (mDoodleView == null) return@setOnClickListener

            // Removes all strokes and also leaves eraser mode, keeping the box and the view in
            // step.
            mDoodleView!!.clear()
            findViewById<CheckBox>(R.id.cb_eraser_edit).setChecked(false)
            mDoodleView!!.setEditMode(false)
        }

        findViewById<SeekBar>(R.id.sb_light).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Enhancement runs only when the thumb is released, not on each progress change,
            // because each pass processes the whole bitmap.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar!!.progress
                GlobalScope.launch(Dispatchers.IO) {
                    val bitmap: Bitmap?
                    if (progress > 1) {
                        bitmap =
                            QYAPI.getInstance().textEnhancement(colorBitmap, (progress / 100.0f))
                    } else {
                        bitmap = srcBitmap
                    }
                    withContext(Dispatchers.Main) {
                        // Drops stale results: if the user releases at 30 and then at 60 before
                        // the first pass ends, the strength-0.3 bitmap is discarded because the
                        // progress is now 60.
                        if (mDoodleView != null && seekBar.progress == progress) {
                            mDoodleView!!.setDoodleBitmap(bitmap)
                        }
                    }
                }
            }
        })

        // Brightness then contrast filters in one group, with contrast fixed at 4.0 and fit by
        // CENTER_INSIDE.
        gpuImage = GPUImage(this)
        val filters = listOf(
            GPUImageBrightnessFilter(),
            GPUImageContrastFilter()
        )
        filterGroup = GPUImageFilterGroup(filters)
        gpuImage.setFilter(filterGroup)
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        sharpenFilterAdjuster =
            GPUImageFilterTools.FilterAdjuster(filterGroup.filters[0])
        (filterGroup.filters[1] as GPUImageContrastFilter).setContrast(4.0f)
    }

    private fun confirm() {
        // The JPEG of the current doodle bitmap is written before any dialog opens, so jpgName
        // points at a finished file when a dialog callback fires. The subject count from
        // getCount("Other") chooses between picking an existing subject and creating one.
        GlobalScope.launch(Dispatchers.IO) {
            val hasSubject = AppDatabase.getInstance(this@EnhanceActivity).subjectDao()
                .getCount("Other") > 0
            val jpgName = ImageUtils.getJPGSFileName()
            ImageUtils.saveToJPEGFile(jpgName, false, mDoodleView!!.doodleBitmap)
            withContext(Dispatchers.Main) {
                if (hasSubject) {
                    // Both dialogs pass the chosen or new Subject, together with the saved file
                    // name, to addWrongBook.
                    SelectSubjectDialog(this@EnhanceActivity, this@EnhanceActivity) {
                        addWrongBook(it, jpgName)
                    }.show()
                } else {
                    AddSubjectDialog(this@EnhanceActivity, this@EnhanceActivity){
                        addWrongBook(it, jpgName)
                    }.show()
                }
            }
        }
    }

    /**
     * Inserts a WrongBook record holding the subject name, today's date as "MM-dd", the image path
     * and the subject id. It then shows a toast, opens the wrong book list and closes this screen,
     * all on the main thread.
     */
    fun addWrongBook(subject: Subject, path: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val wrongBook = WrongBook(
                0L,
                subject.name,
                TimeUtils.getNowString(SimpleDateFormat("MM-dd", Locale.getDefault())),
                path,
                subject.id
            )
            AppDatabase.getInstance(this@EnhanceActivity).wrongBookDao().insert(wrongBook)
            withContext(Dispatchers.Main) {
                ToastUtil.toast(getString(R.string.Key_SavedSuccessful))
                startActivity(BackAbleActivity.newIntent(WrongBookListFragment::class.java))
                finish()
            }
        }
    }

    /**
     * Builds the doodle view around the enhanced bitmap with a save/ready listener and a
     * selection-aware gesture listener, adds it to the container, applies the scale limits and
     * starts outside edit mode.
     */
    fun initDoodleView(bitmap: Bitmap) {
        val listener = object : IDoodleListener {
            // Receives the bitmap produced by save. It is scaled to mPrintWidth, and if it would
            // still be taller than maxPrintHeightMM at 384 px width, it is redrawn centred on a
            // white 384-pixel-wide canvas.
            override fun onSaved(doodle: IDoodle, bitmap: Bitmap?, callback: Runnable) {
                if (bitmap != null) {
                    var realBitmap = BitmapUtil.resizeByWidth(bitmap, mPrintWidth, false)
                    val width = realBitmap.width
                    var height = realBitmap.height

                    // height the image gets once scaled down to the 384px print width
                    if (width > 384) {
                        // Example: a 768 x 1000 image gives 384 / 768 * 1000 = 500 px at print
                        // width.
                        height = (384 / (width + 0.0) * height).toInt()
                    }

                    if (DimenUtil.px2Mm(height, DimenUtil.EDGE.HEIGHT) > maxPrintHeightMM) {
                        val resizeHeightPX = DimenUtil.mm2Px(maxPrintHeightMM, DimenUtil.EDGE.HEIGHT)
                        // Keeps the aspect ratio at the capped height H: if H is half of height,
                        // resizeWidth is 192, and the drawing offset (384 - 192) / 2 = 96 centres
                        // it horizontally.
                        val resizeWidth = resizeHeightPX * maxPrintWidthPX / height
                        realBitmap = Bitmap.createBitmap(
                            maxPrintWidthPX.toInt(),
                            resizeHeightPX,
                            Bitmap.Config.ARGB_8888
                        )
                        val mC = Canvas(realBitmap)
                        mC.drawColor(Color.WHITE)
                        mC.drawBitmap(
                            ImageUtils.resizeBitmap(
                                bitmap,
                                resizeWidth.toInt(),
                                resizeHeightPX
                            ),
                            (maxPrintWidthPX - resizeWidth) / 2f,
                            0f,
                            null
                        )
                    }

                    // The saved bitmap is no longer needed after both uses above; only realBitmap
                    // goes on to the preview.
                    bitmap.recycle()
                    refreshPreview(realBitmap)
                    ProgressUtils.dismiss()
                }
            }

            fun onError(i: Int, msg: String) {
                setResult(-111)
                finish()
            }

            override fun onReady(doodle: IDoodle) {
                var size = 0f
                // Brush size comes from the unit size times the view's unitSize, otherwise from
                // the pixel size in the params, otherwise from the view's current size.
                if (mDoodleParams.mPaintUnitSize > 0) {
                    size = mDoodleParams.mPaintUnitSize * mDoodleView!!.unitSize
                }
                if (size <= 0) {
                    if (mDoodleParams.mPaintPixelSize > 0) {
                        size = mDoodleParams.mPaintPixelSize
                    } else {
                        size = mDoodleView!!.size
                    }
                }
                mDoodleView!!.size = size
                mDoodleView!!.pen = DoodlePen.BRUSH
                mDoodleView!!.shape = DoodleShape.HAND_WRITE
                mDoodleView!!.color = DoodleColor(mDoodleParams.mPaintColor)
                mDoodleView!!.setZoomerScale(mDoodleParams.mZoomerScale)
                mTouchGestureListener.setSupportScaleItem(mDoodleParams.mSupportScaleItem)
            }
        }
        mDoodleView = DoodleView(this, bitmap, listener, null)
        mTouchGestureListener =
            DoodleOnTouchGestureListener(mDoodleView,
                object : DoodleOnTouchGestureListener.ISelectionListener {
                    // The pen, colour and size in use before an item was selected, kept so they
                    // can be restored when nothing is selected.
                    var mLastPen: IDoodlePen? = null
                    var mLastColor: IDoodleColor? = null
                    var mSize: Float? = null

                    var mIDoodleItemListener: IDoodleItemListener = object : IDoodleItemListener {
                        override fun onPropertyChanged(property: Int) {
                            if (mTouchGestureListener.selectedItem == null) {

                            }
                        }
                    }

                    override fun onSelectedItem(
                        doodle: IDoodle,
                        selectableItem: IDoodleSelectableItem,
                        selected: Boolean
                    ) {
                        if (selected) {
                            // Only the first selection saves these values, so moving from one
                            // selected item to another does not overwrite them with an item's
                            // settings.
                            if (mLastPen == null) {
                                mLastPen = mDoodleView!!.pen
                            }
                            if (mLastColor == null) {
                                mLastColor = mDoodleView!!.color
                            }
                            if (mSize == null) {
                                mSize = mDoodleView!!.size
                            }
                            // While an item is selected the view takes that item's pen, colour and
                            // size, and listens to the item's property changes.
                            mDoodleView!!.pen = selectableItem.pen
                            mDoodleView!!.color = selectableItem.color
                            mDoodleView!!.size = selectableItem.size
                            selectableItem.addItemListener(mIDoodleItemListener)
                        } else {
                            selectableItem.removeItemListener(mIDoodleItemListener)

                            // Restores the saved pen, colour and size only when no item is
                            // selected any more, then clears them for the next selection.
                            if (mTouchGestureListener.selectedItem == null) {
                                if (mLastPen != null) {
                                    mDoodleView!!.pen = mLastPen
                                    mLastPen = null
                                }
                                if (mLastColor != null) {
                                    mDoodleView!!.color = mLastColor
                                    mLastColor = null
                                }
                                if (mSize != null) {
                                    mDoodleView!!.size = mSize!!
                                    mSize = null
                                }
                            }
                        }
                    }

                    override fun onCreateSelectableItem(doodle: IDoodle, touchX: Float, touchY: Float) {}
                })

        // Touches on the view go through the gesture listener built above, which calls back into
        // the selection listener.
        mDoodleView!!.setDefaultTouchDetector(DoodleTouchDetector(applicationContext, mTouchGestureListener))

        mDoodleView!!.setIsDrawableOutside(mDoodleParams.mIsDrawableOutside)

        // The doodle view fills the container in both directions.
        findViewById<FrameLayout>(R.id.doodle_container).addView(mDoodleView,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        mDoodleView!!.setDoodleMinScale(mDoodleParams.mMinScale)
        mDoodleView!!.setDoodleMaxScale(mDoodleParams.mMaxScale)
        mDoodleView!!.setEditMode(false)
    }

    /**
     * printWidth is not used here; save hands its bitmap to onSaved, which scales it by
     * mPrintWidth.
     */
    override fun getPreview(printWidth: Int) {
        mDoodleView!!.save()
    }

    companion object {
        /**
         * The path is stored under "photo_path", the key that onCreate reads.
         */
        fun newIntent(context: Context, path: String): Intent {
            return Intent(context, EnhanceActivity::class.java)
                .putExtra("photo_path", path)
        }
    }
}
