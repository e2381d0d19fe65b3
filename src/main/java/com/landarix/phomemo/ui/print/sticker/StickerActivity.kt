/*
 * Runs a sticker-editing screen where a plain text area and a drag canvas of movable layouts
 * (images, QR codes, emoji, tables) are composed, then printed or saved. Content comes in from
 * intent extras (text, image paths, or a sticky PictureBean in preview mode), from picker
 * activities through onActivityResult, and from parameter fragments shown one at a time in
 * framelayout when a tool check box is checked. edittext is the editor, edittext2 mirrors its
 * text, and the Sticker.Text in edittext.tag follows its text. Edits are tracked by the shared
 * Sticker.valueChanged flag plus dragView.isMoveChanged; finish uses them to offer saving. Saves
 * store a Record (type 0 draft, type 1 history after a finished print), and loading a record
 * restores the text and stickers.
 */
package com.landarix.phomemo.ui.print.sticker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.AppDatabase
import com.landarix.phomemo.data.entity.Record
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.EditViewDialogFragment
import com.landarix.phomemo.ui.material.model.entity.PictureBean
import com.landarix.phomemo.ui.print.scan.ImagePickerFragment
import com.landarix.phomemo.ui.print.text.HorizontalTextActivity
import com.landarix.phomemo.ui.printpreview.ImagePreviewActivity
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.RxBus
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.TypefaceUtil
import com.landarix.phomemo.widget.MyImageView
import io.github.mthli.knife.KnifeText
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.android.synthetic.main.activity_sticker.*
import top.limuyang2.customldialog.IOSMsgDialog
import java.io.File

/**
 * 贴纸打印页面
 */
class StickerActivity : ImagePreviewActivity(){
    /**
     * Replaced by the record's timestamp when a draft is loaded, and renewed after each draft or
     * print history save.
     */
    private var draftId: Long = System.currentTimeMillis()
    /**
     * Set only in preview mode from the sticky PictureBean; if the user declines to save on
     * finish, the file at its path is deleted.
     */
    private var mPictureBean: PictureBean? = null
    //记录双击时间
    var lastTapTime: Long = 0
    /**
     * The view that edits currently target: edittext by default, or the MoveLayout last selected
     * on the canvas; deleting a layout points it back at edittext.
     */
    private var mCurrentView : View? = null
    companion object {
        private const val BUNDLE_ARGS_TEXT = "text"
        private const val BUNDLE_KEY_PREVIEW = "BUNDLE_KEY_PREVIEW"
        private const val BUNDLE_ARGS_PATH_LIST = "pathList"
        /**
         * Request codes for the pickers started here; each result is routed in onActivityResult.
         */
        private const val REQUEST_IMAGE_PATHS = 100
        private const val REQUEST_TEXT = 102

        private const val REQUEST_RECORD = 103

        /**
         * Opens an empty canvas with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, StickerActivity::class.java)
        }

        /**
         * Either extra may be null: a null or empty text is skipped, and each path is loaded as
         * its own single image.
         */
        fun newIntent(context: Context, text: String? = null, paths: ArrayList<String>?=null): Intent {
            val intent = Intent(context, StickerActivity::class.java)
            intent.putExtra(BUNDLE_ARGS_TEXT, text)
            intent.putStringArrayListExtra(BUNDLE_ARGS_PATH_LIST, paths)
            return intent
        }


        /**
         * 预览界面编辑
         * */
        fun newIntentFromPreview(context: Context): Intent {
            val intent = Intent(context, StickerActivity::class.java)
            intent.putExtra(BUNDLE_KEY_PREVIEW, true)
            return intent
        }
    }



    /**
     * Setup order matters: edittext.tag must hold a Sticker.Text before any code casts it, and the
     * intent text is written before the TextWatcher is attached, which is why param.text is set by
     * hand there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPrintEventId = "ac_editNote_print"
        mCompleteEventId = "ac_editNote_printComplete"

        setContentView(R.layout.activity_sticker)


        findViewById<DragView>(R.id.drag_view).setCornerLeftTopResId(R.drawable.sticker_icon_remove)
        findViewById<DragView>(R.id.drag_view).setCornerRightTopResId(R.drawable.sticker_icon_rotate)
        findViewById<DragView>(R.id.drag_view).setCornerRightBottomResId(R.drawable.sticker_icon_scale)
        findViewById<DragView>(R.id.drag_view).setTopView(edittext2)
        findViewById<DragView>(R.id.drag_view).setBackgroupView(edittext)
        mCurrentView = edittext
        // Starts left aligned (align 0, which setEdittext maps to Gravity.START).
        val param = Sticker.Text()
        param.align = 0
        edittext.tag = param
        param.resId = Int.MIN_VALUE

        val typeface = TypefaceUtil.getDefault()
        edittext.typeface = typeface
        edittext2.typeface = typeface

        // The hint is drawn at 20dp (AbsoluteSizeSpan with dip true); later resets by the watcher
        // and the delete listener use the plain string without this span.
        val hint = SpannableString(getString(R.string.Key_Paste))
        val ass = AbsoluteSizeSpan(20, true)
        hint.setSpan(ass, 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        edittext.hint = hint
        edittext2.hint = hint
        // Clears both change flags so the screen starts with nothing marked as edited;
        // Sticker.valueChanged lives on the Sticker type, not on this activity.
        resetStickerState()


        intent?.apply {
            //文本输入
            val text = getStringExtra(BUNDLE_ARGS_TEXT)
            if (!TextUtils.isEmpty(text)) {
                param.text = text
                edittext.setText(param.text)
                edittext2.setText(param.text)
            }
            //图片
            val pathList = getStringArrayListExtra(BUNDLE_ARGS_PATH_LIST)
            pathList?.apply {
                //单图多图处理
                if (pathList.isNotEmpty()) {
                    // Each path is wrapped in a one-element list, so loadImage takes the
                    // single-image branch and skips the 200 ms pause that loadMultImage adds per
                    // image.
                    for(path in pathList)
                    loadImage(arrayListOf(path))
                }
            }
            //预览图片编辑
            if (getBooleanExtra(BUNDLE_KEY_PREVIEW, false)) {
                // A sticky observable, so a PictureBean posted before this screen opened is still
                // delivered; each bean is kept in mPictureBean and loaded as one image on the main
                // thread.
                RxBus.getInstance().toObservableSticky(this@StickerActivity, PictureBean::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            mPictureBean = it
                            loadImage(arrayListOf(it.path))
                        }
                        .doOnTerminate { }
                        .subscribe()
            }
        }

        // scroll view layout height
        drag_view.minimumHeight = 0

        edittext.setOnClickListener{
            drag_view.currentMoveLayout?.setBorderVisiable(false)
        }

        // Opens the record list only when the write storage check passes; the chosen record comes
        // back under REQUEST_RECORD.
        iv_history.setOnClickListener {
            KeyboardUtils.hideSoftInputByToggle(this)
            if(me.iwf.photopicker.utils.PermissionsUtils.checkWriteStoragePermission(this)) {
                startActivityForResult(BackAbleActivity.newIntent(RecordManagerFragment::class.java), REQUEST_RECORD)
            }
        }

        // Sends the current plain text for horizontal editing; the returned TEXT_SOURCE replaces
        // the editor text through loadEdit.
        iv_horizontal.setOnClickListener {
            KeyboardUtils.hideSoftInputByToggle(this)
            val editText = edittext.text.toString()
            val textActivity = HorizontalTextActivity.newIntent(this, editText, true)
            startActivityForResult(textActivity, REQUEST_TEXT)
        }
        // Printing is debounced and needs content: non-blank text or at least one canvas layout.
        // Text of spaces only with an empty canvas counts as empty and only shows a toast.
        iv_print.setOnClickListener {
            if (isClickFast()) return@setOnClickListener
            if (isNotEmpty()) {
                ProgressUtils.show(this)
                preview(true, false)
            } else
                ToastUtil.toast(resources.getString(R.string.Key_Empty))
        }

        btn_save_draft.setOnClickListener {
            saveDraft { ToastUtil.toast(resources.getString(R.string.Key_SaveSuccessTips)) }
        }

        iv_back.setOnClickListener {
            KeyboardUtils.hideSoftInputByToggle(this)
            finish()
        }

        // Closes any open parameter panel before toggling the keyboard.
        iv_keyboard.setOnClickListener {
            clearCheck()
            KeyboardUtils.toggleSoftInput()
        }

        // The text, table and emoji boxes act as one exclusive group. Checking one unchecks the
        // others first, and each of those unchecks runs showHide(..., false); only then does this
        // box add its own fragment, so the panel ends up showing just this one.
        cb_text.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_table.isChecked = false
                cb_image.isChecked = false
                cb_emoji.isChecked = false
                KeyboardUtils.hideSoftInputByToggle(this)
            }
            showHide(TextParamFragment::class.java, isChecked)
        }

        // Image is a click action, not a toggle: clearCheck unchecks every box including this one
        // before the picker opens, and the picked paths come back under REQUEST_IMAGE_PATHS.
        cb_image.setOnClickListener {
            KeyboardUtils.hideSoftInputByToggle(this)
            clearCheck()
            if(me.iwf.photopicker.utils.PermissionsUtils.checkWriteStoragePermission(this)) {
                startActivityForResult(BackAbleActivity.newIntent(ImagePickerFragment::class.java,
                        ImagePickerFragment.newBundle(true, false, false, 3, 3, null, "phomemo"),
                        false
                ), REQUEST_IMAGE_PATHS)
            }
        }

        cb_table.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_text.isChecked = false
                cb_image.isChecked = false
                cb_emoji.isChecked = false
                KeyboardUtils.hideSoftInputByToggle(this)
            }
            showHide(TableParamFragment::class.java, isChecked)
        }

        // This listener only hides the image panel on uncheck; nothing here shows
        // ImageParamFragment.
        cb_image.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked)
                showHide(ImageParamFragment::class.java, false)
        }

        cb_emoji.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_text.isChecked = false
                cb_table.isChecked = false
                cb_image.isChecked = false
                KeyboardUtils.hideSoftInputByToggle(this)
            }
            showHide(EmojiParamFragment::class.java, isChecked)
        }

        // Focus is cleared even when the tap is rejected as too fast; the new QR sticker starts
        // with the default text resource.
        btn_qrcode.setOnClickListener {
            edittext.clearFocus()
            edittext2.clearFocus()
            if (isClickFast()) return@setOnClickListener
            clearCheck()
            if(me.iwf.photopicker.utils.PermissionsUtils.checkWriteStoragePermission(this)) {
                val content = getString(R.string.qrcode_default_text)
                loadQrCode(content)
            }
        }

        // Mirrors the text into edittext2 and the tag's Sticker.Text. The hint appears only when
        // the canvas has no layouts and the text is empty.
        edittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                edittext2.setText(edittext.text)
                (edittext.tag as Sticker.Text).text = edittext.text.toString()
                if(drag_view.getMoveLayoutCount() > 0 || !TextUtils.isEmpty(edittext.text)){
                    edittext.hint = ""
                }else{
                    edittext.hint = resources.getString(R.string.Key_Paste)
                }
                (edittext.tag as Sticker.Text).text = edittext.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The save draft button shows while there is text or any layout; a null sequence
            // counts as empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btn_save_draft.visibility = if(drag_view.getMoveLayoutCount() > 0 || !(s?.isEmpty() ?: true)){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
        })

        // Tapping the editor makes it the current view: the cursor shows, open panels close and
        // the selected layout's border is hidden.
        edittext.setOnClickListener {
            edittext.setCursorVisible(true)
            clearCheck()
            if (currentMoveLayout != null){
                currentMoveLayout?.setBorderVisiable(false)
            }
            mCurrentView = edittext
        }

        // Selecting a layout moves editing to it: both cursors hide, focus leaves the text fields
        // and the keyboard closes.
        drag_view.addOnMoveLayoutSelectedListener { moveLayout ->
            edittext.isCursorVisible = false
            edittext2.isCursorVisible = false
            mCurrentView = moveLayout
            edittext.clearFocus()
            edittext2.clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }

        drag_view.setOnMoveLayoutAddListener {
            edittext.hint = ""
            edittext.isCursorVisible = false
            edittext.clearFocus()
            edittext2.clearFocus()
            btn_save_draft.visibility = View.VISIBLE
        }

        // When the last layout goes and the text is empty, the hint comes back, the value flag is
        // cleared and the save button hides; otherwise the hint stays empty. Either way editing
        // returns to edittext with panels closed.
        drag_view.setOnMoveLayoutDeleteListener {
            if(drag_view.getMoveLayoutCount() <= 0 && TextUtils.isEmpty(edittext.text)){
                edittext.hint = resources.getString(R.string.Key_Paste)
            }else{
                edittext.hint = ""
                edittext.isCursorVisible = false
            }
            if(drag_view.getMoveLayoutCount() <= 0 && TextUtils.isEmpty(edittext.text)){
                Sticker.valueChanged = false
                btn_save_draft.visibility = View.GONE
            }
            mCurrentView = edittext
            clearCheck()
        }
        // One-shot listener; see onLayoutChangeListener.
        sticker_bg.addOnLayoutChangeListener(onLayoutChangeListener)

        // The panel consumes every touch (the listener returns true), so taps on it never reach
        // the canvas underneath.
        framelayout.setOnClickListener { }

        framelayout.setOnTouchListener { v, event ->
            //消费点击事件
            v?.onTouchEvent(event)
            true
        }

        // On keyboard close (height 0 or less) every EditViewDialogFragment is dismissed; on open
        // all tool boxes are unchecked, which hides the panel through their listeners.
        // Unregistered in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            if (it <= 0) {
                EditViewDialogFragment.dismissAll()
            }else{
                cb_text.isChecked = false
                cb_table.isChecked = false
                cb_image.isChecked = false
                cb_emoji.isChecked = false
            }
        }

    }

    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    /**
     * The canvas is shot at the print width (preparePreview) and shown in the preview.
     */
    override fun getPreview(printWidth: Int) {
        // printWidth is not passed on; preparePreview runs in a UI coroutine without arguments.
        launchOnUI {
            preparePreview()
        }
    }

    fun getCurrentView(): View? {
        return mCurrentView
    }

    /**
     * Unchecking fires each box's listener, so this also removes the panel fragment and hides the
     * panel.
     */
    internal fun clearCheck() {
        cb_text.isChecked = false
        cb_table.isChecked = false
        cb_image.isChecked = false
        cb_emoji.isChecked = false
    }

    val onItemDoubleClickListener: AdapterView.OnItemClickListener = ItemDoubleClickListener(this)
    /**
     * Only RESULT_OK results with data are handled; anything else leaves the canvas unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_IMAGE_PATHS) {
                val pathList = data.getStringArrayListExtra("SELECTED_IMAGE_PATH")
                if (pathList != null) {
                    loadImage(pathList)
                }
            } else if (requestCode == REQUEST_TEXT) {
                val text = data.getStringExtra("TEXT_SOURCE")
                loadEdit(text!!)
            }else if(requestCode == REQUEST_RECORD){
                // The canvas is cleared before loading; if record_id is missing, -1 reaches
                // loadRecord, which ignores non-positive ids, so the canvas stays empty.
                dragView.removeAllViews()
                loadRecord(data.getLongExtra("record_id", -1), data.getIntExtra("record_type", -1))
            }
        }
    }


    /**
     * Passes the height of the first layout of sticker_bg to the drag view as its screen height,
     * then removes itself so later layout changes do not update it.
     */
    private val onLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            drag_view.setScreenHeight(bottom - top)
            sticker_bg.removeOnLayoutChangeListener(this)
        }
    }


    /**
     * Each finished print is stored as a history record stamped with the current time, and that
     * save then clears the canvas.
     */
    override fun onPrintComplete(printSize: Int) {
        super.onPrintComplete(printSize)
        saveHistory(System.currentTimeMillis())
    }

    /**
     * The tag text is set before setText; the watcher then copies it to edittext2 and into the tag
     * again.
     */
    private fun loadEdit(text: String) {

        (edittext.tag as Sticker.Text).text = text
        edittext.setText(text)
        edittext2.setText(text)
    }

    /**
     * Two or more paths go through loadMultImage, exactly one through loadSingleImage, and an
     * empty list does nothing.
     */
    private fun loadImage(pathList: ArrayList<String>) {
        if (pathList.isNotEmpty()) {
            //单图多图处理
            if (pathList.size > 1) {
                loadMultImage(pathList)
            } else if (pathList.size == 1) {
                loadSingleImage(pathList[0])
            }
        }
    }

    /**
     * Pauses the calling thread 200 ms after starting each load, so three paths take about 600 ms
     * before returning; the loads themselves run on IO.
     */
    private fun loadMultImage(pathList: ArrayList<String>) {
        pathList.forEach {
            loadSingleImage(it)
            //这里做个200ms延时
            Thread.sleep(200)
        }
    }

    /**
     * Empty paths are ignored; the view is created on the calling thread and the image is loaded
     * into it in an IO coroutine.
     */
    private fun loadSingleImage(path: String) {
        if (path.length > 0) {
            val bitmap = MyImageView(this)
            launchOnIO {
                loadSingleImageSticker(path, bitmap)
            }
        }
    }


    /**
     * Glide only downloads the file here; EmojiImageTarget receives it together with the new
     * fit-center view.
     */
    fun loadEmoji(emojiUrl: String) {
        val bitmap = MyImageView(this)
        bitmap.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(this)
                .downloadOnly()
                .load(emojiUrl)
                .into(EmojiImageTarget(this, bitmap))
    }


    /**
     * An empty content string falls back to the default QR text resource.
     */
    fun loadQrCode(imagePath: String, moveLayout: MoveLayout? = null) {
        val temp = if(TextUtils.isEmpty(imagePath)) resources.getString(R.string.qrcode_default_text) else imagePath
        launchOnIO {
            try{
                // With a moveLayout given, its existing image is replaced in place instead of
                // adding a new layout. On failure a toast is shown and nothing is added.
                addQrCodeSticker(temp, moveLayout)
            }catch (e: Exception){ runOnUiThread{ ToastUtil.toast(getString(R.string.picture_error_sign)) } }
        }
    }

    /**
     * Removes every fragment in the manager first, so the panel holds at most one fragment. The
     * fragment is built by reflection with newInstance, so each panel class needs a public
     * no-argument constructor. The shadow view is shown or hidden with the panel.
     */
    fun showHide(fragmentClz: Class<out Fragment>, isShow: Boolean = true) {
        supportFragmentManager.fragments.apply {
            if (this?.isNotEmpty() == true) FragmentUtils.removeAll(supportFragmentManager)
        }
        if (isShow) {
            framelayout.visibility = View.VISIBLE
            findViewById<View>(R.id.v_framelayout_shadow).visibility = View.VISIBLE
            FragmentUtils.add(supportFragmentManager, fragmentClz.newInstance(), R.id.framelayout)
            return
        }
        framelayout.visibility = View.GONE
        findViewById<View>(R.id.v_framelayout_shadow).visibility = View.GONE
    }


    /**
     * Example: a draft loaded as id A and saved at time T is stored as T; on success draftId
     * becomes T and record A is deleted on IO.
     */
    fun saveDraft(onComplete: (() -> Unit)? = null) {
        ProgressUtils.show(this)
        // Saved under a new id; once stored, the draft it replaces (loaded or saved before) is
        // deleted with its stickers, so one draft stays.
        val replaced = draftId
        val timeStamp = System.currentTimeMillis()
        saveRecord(timeStamp, 0) {
            draftId = timeStamp
            launchOnIO { AppDatabase.getInstance().stickerDao().deleteRecord(Record(replaced)) }
            onComplete?.invoke()
        }
    }

    /**
     * History records use type 1, which clears the canvas when done.
     */
    private fun saveHistory(timeStamp: Long, onComplete: (() -> Unit)? = null) {
        saveRecord(timeStamp, 1, onComplete)
    }

    /**
     * Canvases taller than the height limit are refused: a toast shows, progress is dismissed and
     * nothing is stored.
     */
    private fun saveRecord(timeStamp: Long, type: Int, onComplete: (() -> Unit)? = null) {
        if(dragView.height > 56683){
            ToastUtil.toast(getString(R.string.Key_ErrorOutOff))
            ProgressUtils.dismiss()
            return
        }
        val dao = AppDatabase.getInstance().stickerDao()
        // Posted so the save reads view sizes and bounds after pending layout: the canvas is
        // stored as a record (type 0 draft, 1 history) with its text and each sticker.
        findViewById<DragView>(R.id.drag_view).post(SaveRecordRunnable(this, dao, timeStamp, type, SaveDraftAction {
                // A draft keeps the canvas but marks it unchanged and deselects the layout; a
                // history save empties the canvas, restores the hint and gives draftId a fresh
                // value so the next draft does not replace the printed record.
                when (type) {
                    0 -> {
                        resetStickerState()
                        currentMoveLayout?.setBorderVisiable(false)
                    }
                    1 -> {
                        draftId = System.currentTimeMillis()
                        findViewById<DragView>(R.id.drag_view).removeAllViews()
                        edittext.hint = resources.getString(R.string.Key_Paste)
                        resetStickerState()
                    }
                }
                onComplete?.invoke()
        }))

    }

    /**
     * Non-positive ids do nothing. Only drafts (type 0) adopt the id, so a later saveDraft
     * replaces that draft, while a loaded history record stays stored. After loading, the flags
     * are reset on the main thread so the loaded state counts as unchanged.
     */
    private fun loadRecord(timestamp: Long, type: Int) {
        if (timestamp > 0) {
            if (type == 0) {
                draftId = timestamp
            }
            launchOnIO {
                // The record's text goes to the editor, its stickers onto the canvas.
                loadRecordStickers(timestamp)
                withContext(Dispatchers.Main) {
                clearCheck()
                resetStickerState()
                currentMoveLayout?.setBorderVisiable(false)
                }
            }
        }
    }

    /**
     * Applies a stored text style. A typeface file that fails to load falls back to the default,
     * and an empty path keeps the current face. Align values other than 0, 1 and 2 leave the
     * gravity as it is.
     */
    fun setEdittext(edit: KnifeText, item: Sticker.Text) {
        edit.setText(item.text)
        edit.textSize = item.size
        edit.italic(item.isItalic)
        edit.bold(item.isBold)
        edit.underline(item.hasLine)
        edit.tag = item
        if (!TextUtils.isEmpty(item.typeface)) {
            try {
                edit.typeface = Typeface.createFromFile(item.typeface)
            } catch (e: Exception) {
                edit.typeface = TypefaceUtil.getDefault()
            }

        }
        when (item.align) {
            0 -> {
                edit.gravity = Gravity.START
            }
            1 -> {
                edit.gravity = Gravity.CENTER_HORIZONTAL
            }
            2 -> {
                edit.gravity = Gravity.END
            }
        }


    }

    /**
     * Null when no layout on the canvas is selected.
     */
    val currentMoveLayout: MoveLayout?
        get() = dragView.currentMoveLayout

    // A record's stickers, put back by their loaders (loadRecordStickers).
    fun loadTextSticker(text: Sticker.Text) = TextStickerLoader(text, this).load()

    fun loadTableSticker(table: Sticker.Table) = TableStickerLoader(table, this).load()

    fun loadImageSticker(bitmap: Bitmap, image: Sticker.Image) = ImageStickerLoader(bitmap, image, this).load()

    fun loadEmojiSticker(emoji: Sticker.Emoji) = EmojiStickerLoader(emoji, this).load()

    val qrCodeDoubleClickListener = QrCodeDoubleClickListener(this)

    val dragView: DragView
        get() = findViewById(R.id.drag_view)

    /**
     * Content means non-blank editor text or at least one layout; a null editor or null text
     * counts as empty text.
     */
    private fun isNotEmpty(): Boolean = (edittext?.text?.toString()?:"").trim().isNotEmpty() || dragView.getMoveLayoutCount() > 0

    /**
     * True if a sticker value changed or any layout was moved since the last reset.
     */
    private fun isStickerChanged(): Boolean = (Sticker.valueChanged || dragView.isMoveChanged)

    fun resetStickerState() {
        Sticker.valueChanged = false
        dragView.isMoveChanged = false
    }
    /**
     * Asks about saving only when something changed and content exists; otherwise the screen just
     * closes.
     */
    override fun finish() {
        if(isStickerChanged() && isNotEmpty()){
            clearCheck()
            edittext.isCursorVisible = false
            currentMoveLayout?.setBorderVisiable(false)
            //内容有改动的话提醒是否保存
            IOSMsgDialog.init(supportFragmentManager).setTitle("").setMessage(resources.getString(R.string.Key_IsSaveTips))
                    .setNegativeButton(resources.getString(R.string.Key_No),
                    View.OnClickListener{
                        //删除
                        if(mPictureBean != null){
                            // Declining in preview mode deletes the picture file, then sends a
                            // media scan broadcast for its path before closing without saving.
                            FileUtils.delete(mPictureBean?.path)
                            val uri = Uri.fromFile(File(mPictureBean!!.path))
                            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        }
                        super.finish()
                    }, Color.RED).setPositiveButton(resources.getString(R.string.Key_Yes),
                    // "Yes" saves the draft and then finishes.
                    FinishClickListener(this) { super@StickerActivity.finish() }).setCancelableOutside(false).show()
        }else {
            super.finish()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Shows a storage toast for request code 3 when verifyPermissions reports the grants as
        // not given.
        if(requestCode == 3){
            if(!com.landarix.phomemo.utils.PermissionsUtils.verifyPermissions(grantResults)){
                ToastUtil.toast(getString(R.string.Key_EnableStorage))
            }
        }
    }
}
