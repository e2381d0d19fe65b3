/*
 * Builds a photo print screen: it opens an image picker on first creation, decodes the first
 * picked image off the main thread, and places it as the only draggable view on drag_view. Three
 * check buttons (cb_filter, iv_adjust, iv_selectMore) act as mutually exclusive switches for one
 * PhotoImageParamFragment, talking to it through RxBus SelectFragment indices. Once none is
 * checked, index 3 is posted. The print button calls preview, and getPreview captures drag_view
 * into a bitmap scaled to mPrintWidth and hands it to refreshPreview. hasImage gates the switches
 * and is reset when the view is deleted.
 */
package com.landarix.phomemo.ui.print.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.ScrollView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.SelectFragment
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.print.scan.ImagePickerFragment
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.widget.MyGridView
import com.landarix.phomemo.widget.MyImageView
import kotlinx.android.synthetic.main.activity_photo_editor.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban

/**
 * 照片编辑
 * */
class PhotoEditorActivity : ImagePreviewActivity() {

    /**
     * Set true only after a picker result carries data, and cleared by the delete listener; the
     * three switches refuse to check while it is false.
     */
    private var hasImage: Boolean = false

    /**
     * Index of the last opened panel (0, 1 or 2), returned by getPosition.
     */
    private var position: Int = 0

    /**
     * Last bitmap placed on the canvas, kept so onDestroy can recycle it.
     */
    private var bitmap: Bitmap? = null


    companion object {

        /**
         * Request code that ties both picker launches to the branch in onActivityResult.
         */
        private const val REQUEST_PATHS = 100

        fun newIntent(context: Context): Intent {
            return Intent(context, PhotoEditorActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPrintEventId = "ac_picturePrinting_print"
        mCompleteEventId = "ac_picturePrinting_printComplete"
        setContentView(R.layout.activity_photo_editor)
        tv_title.setText(R.string.Key_PrintImages)
        iv_back.setOnClickListener { finish() }
        iv_right.setImageResource(R.drawable.title_bar_icon_print)
        iv_right.visibility = View.VISIBLE
        iv_right.setOnClickListener {
            if (isClickFast()) return@setOnClickListener
            // Printing only proceeds with at least one view on the canvas; the progress dialog
            // shown here is dismissed inside getPreview.
            if (drag_view.moveLayoutCount > 0) {
                ProgressUtils.show(this)
                preview(true,false)
            } else ToastUtil.toast(resources.getString(R.string.Key_Empty))

        }
        drag_view.setCornerLeftTopResId(R.mipmap.photo_print_icon_remove)
        drag_view.setCornerRightTopResId(R.mipmap.photo_print_icon_rotate)
        drag_view.setCornerRightBottomResId(R.mipmap.photo_print_icon_scale)
        drag_view.setTopView(et_edittext2)
        drag_view.setBackgroupView(et_edittext)
        drag_view.addOnMoveLayoutSelectedListener(object : MoveLayout.OnMoveLayoutSelectedListener {
            override fun onSelected(moveLayout: MoveLayout) {
            }
        })
        drag_view.setOnMoveLayoutAddListener {

        }
        // Deleting the image resets every switch and removes all fragments, so the next switch
        // press adds a fresh PhotoImageParamFragment.
        drag_view.setOnMoveLayoutDeleteListener {
            hasImage = false
            cb_filter.isChecked = false
            iv_adjust.isChecked = false
            iv_selectMore.isChecked = false
            FragmentUtils.removeAll(supportFragmentManager)
        }
        iv_selectImg.setOnClickListener {
            startActivityForResult(BackAbleActivity.newIntent(ImagePickerFragment::class.java,
                    ImagePickerFragment.newBundle(true, false, true, 3, 1, null, "phomemo"), false), REQUEST_PATHS)
        }
        cb_filter.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!hasImage) {
                    // Unchecking here fires this listener again with isChecked false, which can
                    // post SelectFragment(3).
                    cb_filter.isChecked = false
                    ToastUtil.toast(getString(R.string.Key_NoPicture))
                    return@setOnCheckedChangeListener
                }
                // The other switches are unchecked after cb_filter is already checked, so their
                // else branches see cb_filter on and post nothing.
                iv_adjust.isChecked = false
                iv_selectMore.isChecked = false
                showHide(PhotoImageParamFragment::class.java, 0)
                position = 0
            } else {
                // SelectFragment(3) is broadcast only when all three switches end up off.
                if (!cb_filter.isChecked && !iv_adjust.isChecked && !iv_selectMore.isChecked) RxBus.getInstance().post(SelectFragment(3))
            }
        }
        iv_adjust.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!hasImage) {
                    iv_adjust.isChecked = false
                    ToastUtil.toast(getString(R.string.Key_NoPicture))
                    return@setOnCheckedChangeListener
                }
                cb_filter.isChecked = false
                iv_selectMore.isChecked = false
                showHide(PhotoImageParamFragment::class.java, 1)
                position = 1
            } else {
                if (!cb_filter.isChecked && !iv_adjust.isChecked && !iv_selectMore.isChecked) RxBus.getInstance().post(SelectFragment(3))
            }
        }
        iv_selectMore.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Same gate as the other switches, but the toast is shown before the button is
                // unchecked.
                if (!hasImage) {
                    ToastUtil.toast(getString(R.string.Key_NoPicture))
                    iv_selectMore.isChecked = false
                } else {
                    iv_adjust.isChecked = false
                    cb_filter.isChecked = false
                    showHide(PhotoImageParamFragment::class.java, 2)
                    position = 2
                }
            } else {
                if (!cb_filter.isChecked && !iv_adjust.isChecked && !iv_selectMore.isChecked) RxBus.getInstance().post(SelectFragment(3))
            }
        }
        // Only on a fresh start, so a recreated activity does not reopen the picker.
        if (savedInstanceState == null) startActivityForResult(BackAbleActivity.newIntent(ImagePickerFragment::class.java,
                ImagePickerFragment.newBundle(true, false, true, 3, 1, null, "phomemo"), false), REQUEST_PATHS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pixel memory of the last placed image.
        bitmap?.recycle()
    }

    override fun getPreview(printWidth: Int) {
            launchOnUI {
            val moveLayout = currentMoveLayout
            // The selection border is hidden before the capture so it is not drawn into the print
            // image.
            moveLayout?.setBorderVisiable(false)
            for (layout in drag_view.moveLayouts) {
                // Table stickers clear their selected cells so highlights are not captured.
                if (layout.tag is Sticker.Table) {
                    (layout.contentView as MyGridView).clearSelected()
                }
            }
            // the captured height is at least the height of the top view
            var padHeight = drag_view.dragViewBottom
            // Example: dragViewBottom 400 and et_edittext2 height 600 gives a 600-pixel-high
            // capture.
            if (padHeight < et_edittext2.height) padHeight = et_edittext2.height
            // A drag view taller than this limit aborts with an error toast, and the progress
            // dialog is dismissed since nothing else will close it.
            if (drag_view.height > 56683) {
                ToastUtil.toast(getString(R.string.Key_ErrorOutOff))
                ProgressUtils.dismiss()
                return@launchOnUI
            }
            launchOnIO {
                try {
                    // Captures the full view width and padHeight rows, then scales the shot to
                    // mPrintWidth.
                    val realBitmap = PrintUtil.shotOfView(drag_view, drag_view.width, padHeight)
                    val bitmap = BitmapUtil.resizeByWidth(realBitmap, mPrintWidth)
                    refreshPreview(bitmap)
                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                    }
                } finally {
                    // Runs even if the capture or resize throws, so the progress dialog never
                    // stays open.
                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored; hasImage becomes true only when result data is present.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PATHS -> {
                    data?.let {
                        handlePaths(it)
                        hasImage = true
                    }
                }
            }
        }
    }

    private fun handlePaths(intent: Intent) {
        val list = intent.getStringArrayListExtra("SELECTED_IMAGE_PATH")
        //显示在画布上
        if (!list!!.isEmpty()) {
            // Only the first selected path is placed, even if the picker returns several.
            val ivContent = MyImageView(this)
            launchOnIO {
                val luban = Luban.with(this@PhotoEditorActivity)
                val bitmap = luban.getBitmap(list[0])
                var w: Int
                var h: Int
                val rotateDegree = ImageUtils.getRotateDegree(list[0])
                // S is the screen width minus 31dp. Normally w = S and h = S·height/width; S=1000
                // with a 2000×1500 bitmap gives h=750. For 90/270 the rotated path gives w =
                // 1000/1500·2000 ≈ 1333, then h = 1000·1000/1333 ≈ 750, and w = 1000.
                if (rotateDegree == 90 || rotateDegree == 270) {
                    h = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
                    w = (h.toFloat() / bitmap.height * bitmap.width).toInt()
                    h = ((h * (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f))).toFloat() / w).toInt()
                    w = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
                } else {
                    w = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
                    h = (w.toFloat() / bitmap.width * bitmap.height).toInt()
                }
                withContext(Dispatchers.Main) {
                    // Clears the canvas so it only ever holds the newly picked image.
                    drag_view.removeAllViews()
                    ivContent.background = ImageUtils.bitmap2Drawable(bitmap)
                    // Stored for recycling in onDestroy.
                    this@PhotoEditorActivity.bitmap = bitmap
                    drag_view.addDragView(ivContent, w, h, Sticker.Image().apply { this.imgPath = list[0] }, object : MoveLayout.OnMoveLayoutDoubleClickListener {
                        override fun onDoubleClick(moveLayout: MoveLayout) {
                        }
                    })
                    // 滚动到顶部
                    Handler().post {
                        // Posted so the scroll happens after the new view is laid out;
                        // SelectFragment(4) is then broadcast.
                        scrollview.fullScroll(ScrollView.FOCUS_UP)
                        RxBus.getInstance().post(SelectFragment(4))
                    }
                }

            }
        }
    }


    /**
     * The view drag_view reports as selected; getPreview hides its border before capture.
     */
    val currentMoveLayout: MoveLayout?
        get() = drag_view.currentMoveLayout

    /**
     * True when the static Sticker.valueChanged flag is set or the drag view reports movement.
     */
    private val isStickerChanged: Boolean
        get() = Sticker.valueChanged || drag_view.isMoveChanged


    /**
     * If a PhotoImageParamFragment already exists, all fragments are shown and the panel index is
     * posted; otherwise a new fragmentClz instance is added to fl_fragment and no index is posted.
     */
    private fun showHide(fragmentClz: Class<out Fragment>, position: Int) {
        val fm = supportFragmentManager
        var contain = false
        for (f in fm.fragments) {
            if (f is PhotoImageParamFragment) {
                contain = true
                break
            }
        }
        if (contain) {
            FragmentUtils.show(fm)
            RxBus.getInstance().post(SelectFragment(position))
        } else {
            FragmentUtils.add(fm, fragmentClz.newInstance(), R.id.fl_fragment)
        }
    }


    /**
     * Returns the index stored by the last switch that was checked.
     */
    fun getPosition(): Int {
        return position
    }

    /**
     * Unchecks all switches; the one that was on fires its listener and posts SelectFragment(3),
     * and if none was on nothing is posted.
     */
    fun closeButton() {
        cb_filter.isChecked = false
        iv_selectMore.isChecked = false
        iv_adjust.isChecked = false
    }
}
