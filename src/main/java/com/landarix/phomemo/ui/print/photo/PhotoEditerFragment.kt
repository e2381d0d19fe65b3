/*
 * Lets the user pick one photo, place it on a drag-and-drop canvas, tune it through a child tool
 * panel, then print the canvas and save it as a history record. Opening the view launches the
 * image picker; the result is decoded off the main thread and replaces whatever the canvas held.
 * Three mutually exclusive toggles open the shared PhotoImageParamFragment on tab 0, 1 or 2, or
 * send SelectFragment(3) over RxBus when one is unchecked by the user. After printing, the canvas
 * snapshot and every sticker's geometry go into the database under one record id.
 */
package com.landarix.phomemo.ui.print.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.SelectFragment
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Record
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.extensions.getBitmap
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.ui.print.scan.ImagePickerFragment
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.utils.SaveViewUtil
import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.widget.MyGridView
import com.landarix.phomemo.widget.MyImageView

import kotlinx.android.synthetic.main.fragment_photo_editer.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.zibin.luban.Luban

class PhotoEditerFragment : BaseFragment() {

    /**
     * Set once a picker result arrives and cleared when the canvas item is deleted; the three tool
     * toggles refuse to turn on while it is false.
     */
    private var hasImage: Boolean = false
    private var bitmap: Bitmap? = null
    /**
     * Tab index (0, 1 or 2) of the tool panel last opened by a toggle; readable from outside,
     * written only here.
     */
    var position: Int = 0
        private set


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The picker opens every time the view is created, before the layout is inflated, so the
        // screen starts by asking for a photo.
        startActivityForResult(BackAbleActivity.newIntent(ImagePickerFragment::class.java,
            ImagePickerFragment.newBundle(
                true,
                false,
                true,
                3,
                1,
                null,
                "phomemo"
            ), false), REQUEST_PATHS)
        return inflater.inflate(R.layout.fragment_photo_editer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_back.setOnClickListener {
            finish()
        }
        iv_right.setImageResource(R.mipmap.print_icon)
        iv_right.visibility = View.VISIBLE

        // Printing is refused when nothing was added or changed; otherwise selection decorations
        // are removed first so they do not show in the printed image.
        iv_right.setOnClickListener {
            if (isClickFast(this)) return@setOnClickListener
            if (!isAdded) return@setOnClickListener


            if (!isStickerChanged() && drag_view.moveLayoutCount <= 0
            ) {
                ToastUtils.showLong(this.resources.getString(R.string.edit_pice_content_empty_tips))

                return@setOnClickListener

            }
            // Hides the selected item's border, and the loop clears highlighted cells in table
            // stickers, before the canvas is rendered.
            getCurrentMoveLayout()?.setBorderVisiable(false)
            for (moveLayout in drag_view.moveLayouts) {
                val contentView = moveLayout.contentView
                if (moveLayout.tag is Sticker.Table) {
                    (contentView as MyGridView).clearSelected()
                }
            }
            // Printed height is the larger of the canvas content bottom and et_edittext2's height,
            // e.g. content ending at 800 px with a 1200 px text view prints 1200 px.
            var height = drag_view.dragViewBottom
            if (height < et_edittext2.height) {
                height = et_edittext2.height
            }
            if (drag_view.height > 56683) {
                ToastUtils.showLong(R.string.word_page_height_too_long_tips)
                ProgressUtils.dismiss()
                return@setOnClickListener
            }
            // The record id is the print time in milliseconds, so each print produces a new
            // record.
            drag_view.printIt(drag_view.width, height, onAfterPrintListener = {
                saveHistory(System.currentTimeMillis())
            })
        }
        tv_title.text = getString(R.string.print_print_insert)
        drag_view.setCornerLeftTopResId(R.mipmap.bianjizt_img03)
        drag_view.setCornerRightTopResId(R.mipmap.bianjizt_img04)
        drag_view.setCornerRightBottomResId(R.mipmap.bianjizt_img05)
        // The canvas is told which views sit above and behind it; those views are part of this
        // fragment's layout.
        drag_view.topView = et_edittext2
        drag_view.backgroupView = et_edittext
        drag_view.addOnMoveLayoutSelectedListener {

        }

        drag_view.setOnMoveLayoutAddListener {
        }
        // Removing the canvas item leaves no image, so all toggles are unchecked and every child
        // tool panel is removed.
        drag_view.setOnMoveLayoutDeleteListener {
            hasImage = false
            cb_filter.isChecked = false
            iv_adjust.isChecked = false
            iv_selectMore.isChecked = false
            FragmentUtils.removeAll(childFragmentManager)
        }

        iv_selectImg.setOnClickListener {
            startActivityForResult(BackAbleActivity.newIntent(ImagePickerFragment::class.java,
                ImagePickerFragment.newBundle(
                    true,
                    false,
                    true,
                    3,
                    1,
                    null,
                    "phomemo"
                ), false), REQUEST_PATHS)
        }

        // Each of the three toggles follows the same pattern: it unchecks the other two with
        // isCloseFragment false, so their unchecking does not post SelectFragment(3), then
        // restores the flag and opens its tab.
        cb_filter.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!hasImage) {
                    cb_filter.isChecked = false
                    Toast.makeText(activity, getString(R.string.no_select_img), Toast.LENGTH_SHORT)
                        .show()
                    return@setOnCheckedChangeListener
                }
                isCloseFragment = false

                iv_adjust.isChecked = false
                iv_selectMore.isChecked = false
                isCloseFragment = true
                showHide(PhotoImageParamFragment::class.java, 0)
                position = 0
            } else if (isCloseFragment) {
                RxBus.getInstance().post(SelectFragment(3))
            }
        }

        iv_adjust.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!hasImage) {
                    iv_adjust.isChecked = false
                    Toast.makeText(activity, getString(R.string.no_select_img), Toast.LENGTH_SHORT)
                        .show()
                    return@setOnCheckedChangeListener
                }
                isCloseFragment = false
                cb_filter.isChecked = false
                iv_selectMore.isChecked = false
                isCloseFragment = true
                showHide(PhotoImageParamFragment::class.java, 1)
                position = 1
            } else if (isCloseFragment) {
                RxBus.getInstance().post(SelectFragment(3))
            }
        }

        iv_selectMore.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!hasImage) {
                    Toast.makeText(activity, getString(R.string.no_select_img), Toast.LENGTH_SHORT)
                        .show()
                    iv_selectMore.isChecked = false
                    return@setOnCheckedChangeListener
                }
                isCloseFragment = false
                iv_adjust.isChecked = false
                cb_filter.isChecked = false
                isCloseFragment = true
                showHide(PhotoImageParamFragment::class.java, 2)
                position = 2
            } else if (isCloseFragment) {
                RxBus.getInstance().post(SelectFragment(3))
            }
        }
    }

    /**
     * When false, unchecking a toggle closes nothing; only a user-driven uncheck, with the flag
     * true, posts SelectFragment(3).
     */
    private var isCloseFragment = true

    companion object {

        /**
         * Packs the given paths under the "SELECTED_PHOTOS" key.
         */
        fun newBundle(
            paths: ArrayList<String>
        ): Bundle {
            val bundle = Bundle()
            bundle.putStringArrayList("SELECTED_PHOTOS", paths)
            return bundle
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmap?.recycle()
    }

    private val REQUEST_PATHS = 99
    /**
     * Only an OK result for this fragment's request code with data is handled; cancelling the
     * picker leaves the canvas and hasImage unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PATHS && resultCode == Activity.RESULT_OK && data != null) {
            handlePaths(data)
            // hasImage becomes true as soon as loading starts, before the background decode has
            // placed the image.
            this.hasImage = true
        }
    }

    /**
     * Reads the single "SELECTED_IMAGE_PATH" extra, decodes it on the IO dispatcher, sizes it to
     * the page width and places it on the canvas.
     */
    private fun handlePaths(data: Intent) {
        val listPhoto = listOf(data.getStringExtra("SELECTED_IMAGE_PATH"))


        if (listPhoto.isNotEmpty()) {

            val imageView = MyImageView(context!!)

            launchOnIO {
                val bitmap = Luban.with(activity).getBitmap(listPhoto[0])

                var width: Int
                var height: Int
                // For a 90 or 270 degree EXIF rotation the size is built from the height side
                // first; with page width 1000 and a 400x800 bitmap, width becomes 500, height
                // 1000*1000/500 = 2000, then width is reset to 1000.
                val degree = ImageUtils.getRotateDegree(listPhoto[0])
                when (degree) {
                    90, 270 -> {
                        // Rotated image: fit its displayed width to the page width
                        height = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
                        width = (height * 1f / bitmap.height * bitmap.width).toInt()
                        height =
                            (height * (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)) / width.toFloat()).toInt()
                        width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
                    }
                    else -> {
                        // Unrotated case: width is the screen width minus 31 dp and height keeps
                        // the bitmap's aspect, e.g. 1000 wide and a 800x400 bitmap gives 500.
                        width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(31f)
                        height = (width * 1f / bitmap.width * bitmap.height).toInt()
                    }
                }

                // View changes must run on the main thread, so placement switches back from the IO
                // coroutine.
                withContext(Dispatchers.Main) {

                    // The canvas is cleared first, so a newly picked photo replaces the previous
                    // one instead of stacking.
                    drag_view.removeAllViews()
                    imageView.background = ImageUtils.bitmap2Drawable(bitmap)
                    drag_view.addDragView(
                        imageView, width, height,
                        Sticker.Image().apply { imgPath = listPhoto[0] }) {}
                    // Posted so the scroll and the SelectFragment(4) event run after the new view
                    // has been laid out.
                    Handler().post {
                        scrollview.fullScroll(ScrollView.FOCUS_UP)
                        RxBus.getInstance().post(SelectFragment(4))
                    }
                }
            }
        }
    }

    /**
     * 获取当前选中贴纸
     */
    internal fun getCurrentMoveLayout(): MoveLayout? {
        return drag_view.currentMoveLayout
    }

    /**
     * True if any sticker value was edited or any canvas item was moved.
     */
    internal fun isStickerChanged(): Boolean {
        return Sticker.valueChanged || drag_view.isMoveChanged
    }

    /**
     * 保存记录
     */
    private fun saveHistory(recordId: Long, onComplete: (() -> Unit)? = null) {
        saveRecord(recordId, 1, onComplete)
    }

    /**
     * Stops early when the canvas is taller than 56683 px; otherwise saves a snapshot file,
     * inserts the Record, then each sticker with that record id, and calls onComplete on the main
     * thread.
     */
    private fun saveRecord(recordId: Long, recordType: Int, onComplete: (() -> Unit)? = null) {
        if (drag_view.height > 56683) {
            ToastUtils.showLong(R.string.word_page_height_too_long_tips)
            ProgressUtils.dismiss()
            return
        }
        val db = AppDatabase.getInstance().stickerDao()

        launchOnIO {
            val file = SaveViewUtil.saveBitmap(drag_view)
            db.insert(
                Record(
                    id = recordId,
                    type = recordType,
                    previewPath = file
                )
            )
            for (moveLayout in drag_view.moveLayouts) {
                // Each item's position and size come from its margin layout params and its
                // rotation is truncated to whole degrees before the sticker row is written; every
                // item tag is cast to Sticker.
                val params = moveLayout.layoutParams as ViewGroup.MarginLayoutParams
                (moveLayout.tag as Sticker).let { sticker ->
                    sticker.recordId = recordId
                    sticker.rotation = moveLayout.rotation.toInt()
                    sticker.left = params.leftMargin
                    sticker.top = params.topMargin
                    sticker.width = params.width
                    sticker.height = params.height
                    // The insert is chosen by the concrete sticker subtype; a tag of any other
                    // subtype gets its geometry set but is not inserted.
                    when (moveLayout.tag) {
                        is Sticker.Text -> {
                            db.insert(moveLayout.tag as Sticker.Text)
                        }
                        is Sticker.Image -> {
                            db.insert(moveLayout.tag as Sticker.Image)
                        }
                        is Sticker.Table -> {
                            db.insert(moveLayout.tag as Sticker.Table)
                        }
                        is Sticker.QrCode -> {
                            db.insert(moveLayout.tag as Sticker.QrCode)
                        }
                        is Sticker.Emoji -> {
                            db.insert(moveLayout.tag as Sticker.Emoji)
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
        }
    }

    /**
     * If a child panel exists it is shown again and told the tab via RxBus; on the first call a
     * new panel of fragmentClz is added into layout_main and no tab event is posted. With isShow
     * false nothing happens.
     */
    private fun showHide(fragmentClz: Class<out Fragment>, position: Int, isShow: Boolean = true) {
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty() && isShow) {
            FragmentUtils.show(childFragmentManager)
            RxBus.getInstance().post(SelectFragment(position))
        } else if (isShow) {
            FragmentUtils.add(childFragmentManager, fragmentClz.newInstance(), R.id.layout_main)
        }
    }

    /**
     * Unchecks all three toggles without posting SelectFragment(3), for callers that have already
     * closed the panel themselves.
     */
    fun closeButton() {
        isCloseFragment = false
        cb_filter.isChecked = false
        iv_selectMore.isChecked = false
        iv_adjust.isChecked = false
        isCloseFragment = true
    }

}
