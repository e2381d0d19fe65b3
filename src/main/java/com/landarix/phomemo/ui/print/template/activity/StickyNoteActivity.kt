/*
 * Lets the user fill a sticky-note template by typing into an EditText or by drawing with a brush
 * or eraser on a BrushDrawingView placed over the same area, then saves or previews the print
 * area. initView finds the views and loads the template background with Glide. It also scales the
 * template's image and edit frames to the screen width and wires the tool, size and undo/redo
 * buttons. A soft-keyboard listener switches modes: showing the keyboard turns brush drawing off,
 * and hiding it re-applies whichever of brush or eraser is selected. Brush and eraser keep
 * separate size indexes into sizeList, and both are applied through changeSize.
 */
package com.landarix.phomemo.ui.print.template.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ImgTemplate
import com.landarix.phomemo.ui.print.template.widget.BrushDrawingView
import com.landarix.phomemo.ui.print.template.widget.BrushViewChangeListener
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.DensityUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.SoftKeyBoardListener
import com.landarix.phomemo.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StickyNoteActivity : TemplateEditorActivity(), OnClickListener {

    companion object {
        /**
         * The extra key "templateModel" must match the key initView reads back with
         * getSerializableExtra.
         */
        fun newIntent(context: Context, template: ImgTemplate): Intent {
            return Intent(context, StickyNoteActivity::class.java).putExtra("templateModel", template)
        }

    }

    override fun getPrintEventId(): String = "ac_stickyNotes_print"
    override fun getCompleteEventId(): String = "ac_stickyNotes_printComplete"

    private var mImgTemplate: ImgTemplate? = null
    /**
     * This is the view that saveIt and getPreview capture; it is assigned near the end of
     * initView, so both require initView to have run.
     */
    var mPrintArea: View? = null
    override fun getLayoutRid(): Int = R.layout.activity_sticky_note
    var editText: EditText? = null
    private var revokeTv: TextView? = null
    private var revokeCancelTv: TextView? = null

    private var smallBtn: TextView? = null
    private var middlingBtn: TextView? = null
    private var largeBtn: TextView? = null
    private var keyboardTv: TextView? = null
    private var clRoot: ConstraintLayout? = null
    private var sizeContainer: View? = null

    /**
     * The order small, middling, large matches the sizeList indexes 0, 1 and 2, which changeSize
     * uses to pick the button to select.
     */
    private val sizeBtns = ArrayList<View>()

    private var graffitiTv: TextView? = null
    private var eraserTv: TextView? = null

    private var brushDrawingView: BrushDrawingView? = null

    /**
     * The brush and the eraser each keep their own index, so switching tools restores that tool's
     * last size; both start at 0 (smallest).
     */
    private var brushSizeIndex: Int = 0
    private var eraserSizeIndex: Int = 0
    private var stickyNoteBg: View? = null
    /**
     * Sizes are in dp and are converted to pixels in changeSize; valid indexes are 0 to 2.
     */
    private val sizeList = floatArrayOf(1.6f, 3.3f, 5.0f)

    private var inputMethodManager: InputMethodManager? = null

    private val handler = Handler()

    override fun initView() {
        super.initView()

        editText = findViewById(R.id.editView)
        revokeTv = findViewById(R.id.revokeTv)
        revokeCancelTv = findViewById(R.id.revokeCancelTv)
        graffitiTv = findViewById(R.id.graffitiTv)
        eraserTv = findViewById(R.id.eraserTv)
        keyboardTv = findViewById(R.id.keyboardTv)
        revokeTv!!.setOnClickListener(this)
        revokeCancelTv!!.setOnClickListener(this)
        graffitiTv!!.setOnClickListener(this)
        eraserTv!!.setOnClickListener(this)
        keyboardTv!!.setOnClickListener(this)
        // Undo and redo start disabled and are enabled only by the brush view's add and remove
        // callbacks below.
        revokeCancelTv!!.isEnabled = false
        revokeTv!!.isEnabled = false

        brushDrawingView = findViewById(R.id.photoEditorView)

        brushDrawingView!!.setBrushViewChangeListener(object : BrushViewChangeListener{
            override fun onStartDrawing() {

            }

            override fun onStopDrawing() {

            }

            override fun onViewAdd(brushDrawingView: BrushDrawingView) {
                revokeTv!!.isEnabled = true
            }

            // A removed stroke, for example one taken away by undo, is what makes redo available.
            override fun onViewRemoved(brushDrawingView: BrushDrawingView) {
                revokeCancelTv!!.isEnabled = true
            }

        })

        smallBtn = findViewById(R.id.smallBtn)
        clRoot = findViewById(R.id.root)
        middlingBtn = findViewById(R.id.middlingBtn)
        largeBtn = findViewById(R.id.largeBtn)
        smallBtn!!.setOnClickListener(sizeSelectListener)
        middlingBtn!!.setOnClickListener(sizeSelectListener)
        largeBtn!!.setOnClickListener(sizeSelectListener)

        sizeBtns.add(smallBtn!!)
        sizeBtns.add(middlingBtn!!)
        sizeBtns.add(largeBtn!!)

        (findViewById(R.id.tv_fun_show) as TextView).setText(R.string.Key_CreateEdit)

        stickyNoteBg = findViewById(R.id.stickyNoteBg)

        val  softKeyBoardListener: SoftKeyBoardListener = SoftKeyBoardListener(this)
        softKeyBoardListener.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) { val pointsView: RelativeLayout = findViewById(R.id.points_view)
                pointsView.visibility = View.VISIBLE

                val btnCollapse: TextView = findViewById(R.id.btn_collapse)
                btnCollapse.visibility = View.GONE

                // Re-running the click handler for the active tool restores its size selection and
                // disables the EditText again, so touches reach the drawing view.
                if(eraserTv!!.isSelected)
                {
                    onClick(eraserTv!!)
                }
                else
                {
                    onClick(graffitiTv!!)
                }
                brushDrawingView!!.setBrushDrawingMode(true)

                editText?.clearFocus()
            }

            override fun keyBoardShow(height: Int) { val pointsView: RelativeLayout = findViewById(R.id.points_view)
                pointsView.visibility = View.GONE

                val btnCollapse: TextView = findViewById(R.id.btn_collapse)
                btnCollapse.visibility = View.VISIBLE

                // While the keyboard is up, drawing is turned off so touches go to the text field
                // instead of producing strokes.
                brushDrawingView!!.setBrushDrawingMode(false)
            }
        })

        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val btnCollapse: TextView = findViewById(R.id.btn_collapse)
        btnCollapse.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // currentFocus can be null, so a new View is used in its place to obtain a window
                // token for hiding the keyboard.
                val view: View = currentFocus ?: View(this@StickyNoteActivity)
                if (inputMethodManager != null) inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
            }
        })

        if(intent!=null)
        {
            mImgTemplate = intent.getSerializableExtra("templateModel") as ImgTemplate?
            Glide.with(this).asDrawable().load(mImgTemplate?.templateEditPic)
                .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The downloaded template image becomes the background only once loading
                        // finishes.
                        stickyNoteBg!!.background = resource
                    }
                })

            // Any null frame hits a !! and throws, as does any other failure here. The catch then
            // shows the loading image on sticky_note_bg and skips the sizeContainer lookup, which
            // is why later uses of sizeContainer are null-safe.
            try {
                val templateLayoutParams = stickyNoteBg!!.layoutParams
                var layoutParams = FrameLayout.LayoutParams(templateLayoutParams)

                //2.设置裁剪框的宽高
                layoutParams.gravity = Gravity.CENTER

                val screenW = ScreenUtils.getScreenWidth()

                // The ratio is the template width, including equal side margins (frameX on each
                // side), divided by the screen width minus 30dp. For example, with frameWidth 500,
                // frameX 50, a 1080px screen and 30dp equal to 90px, the ratio is 600/990 ≈ 0.606.
                // The frame then becomes 825px wide with an 82px margin.
                val widthRatio =
                    mImgTemplate?.imageFrame?.let { (it.frameWidth + it.frameX * 2) * 1.0 / (screenW * 1.0 - DensityUtil.dp2px( 30f)) }
                // If imageFrame is null, widthRatio is null as well and the !! throws into the
                // catch below.
                val frameWidth = (mImgTemplate?.imageFrame?.frameWidth!! / widthRatio!!).toInt()
                val frameHeight = (mImgTemplate?.imageFrame?.frameHeight!! / widthRatio!!).toInt()
                val frameLeftMargin = (mImgTemplate!!.imageFrame!!.frameX / widthRatio!!).toInt()
                val frameTopMargin = (mImgTemplate!!.imageFrame!!.frameY / widthRatio!!).toInt()

                layoutParams.width =
                    frameWidth
                layoutParams.height =
                    frameHeight

                layoutParams.leftMargin = frameLeftMargin
                // The right and bottom margins mirror the left and top ones, which keeps the
                // scaled frame centred.
                layoutParams.rightMargin = frameLeftMargin
                layoutParams.topMargin =
                    frameTopMargin
                layoutParams.bottomMargin =
                    frameTopMargin

                val editTemplateLayoutParams = editText!!.layoutParams
                var editLayoutParams = RelativeLayout.LayoutParams(editTemplateLayoutParams)

                // The edit frame is divided by the same ratio, so it keeps its proportion and
                // position relative to the background.
                val editFrameWidth = (mImgTemplate?.editFrame?.frameWidth!! / widthRatio!!).toInt()
                val editFrameHeight = (mImgTemplate?.editFrame?.frameHeight!! / widthRatio!!).toInt()
                val editFrameLeftMargin = (mImgTemplate!!.editFrame!!.frameX / widthRatio!!).toInt()
                val editFrameTopMargin = (mImgTemplate!!.editFrame!!.frameY / widthRatio!!).toInt()

                editLayoutParams.width = editFrameWidth
                editLayoutParams.height = editFrameHeight

                // The edit frame's coordinates count from the template origin; subtracting the
                // image frame's scaled offsets makes them relative to the image frame.
                editLayoutParams.leftMargin = editFrameLeftMargin - frameLeftMargin
                editLayoutParams.topMargin = editFrameTopMargin - frameTopMargin

                editText!!.layoutParams = editLayoutParams
                // The drawing view gets the same LayoutParams instance as the text field, so
                // strokes and text cover exactly the same rectangle.
                brushDrawingView!!.layoutParams = editLayoutParams

                stickyNoteBg!!.layoutParams = layoutParams

                // The line height is measured for a 20dp paint as bottom minus top. The line limit
                // is edit height divided by that height, truncated; for example, 400px over a 70px
                // line gives 5.71, so 5 lines.
                val textPaint = Paint()
                textPaint.setTextSize(ConvertUtils.dp2px(20f).toFloat())
                val fontMetrics = textPaint.getFontMetrics()
                val solLineSpacing = fontMetrics.bottom - fontMetrics.top

                val maxEditSpacing = editFrameHeight / solLineSpacing

                editText!!.maxLines = maxEditSpacing.toInt()

                sizeContainer = findViewById(R.id.sizeContainer)
                // The container is hidden here, but the default brush setup just after the try
                // block makes it visible again.
                sizeContainer!!.visibility = View.GONE

            }catch (e: Exception){
                val loading: RelativeLayout = findViewById(R.id.sticky_note_bg)
                loading.background = resources.getDrawable(R.mipmap.loading)
            }
        }

        // The brush is the default tool; changeSize(0) applies the smallest brush size and selects
        // the small button.
        graffitiTv!!.isSelected = true
        changeSize(brushSizeIndex)

        brushDrawingView!!.setBrushDrawingMode(true)
        sizeContainer?.visibility = View.VISIBLE
        // The text field stays disabled while drawing so it does not take the touches; only the
        // keyboard button enables it.
        editText!!.isEnabled = false

        mPrintArea = findViewById(R.id.print_area)

        editText!!.addTextChangedListener(object: TextWatcher {
            // currentText holds the last text that fitted within maxLines and starts empty.
            var currentText: String = ""

            override fun afterTextChanged(s: Editable?) {
                // 行数超出时输入内容回滚
                val lineCount = editText!!.lineCount
                val maxLineCount = editText!!.maxLines

                // On overflow, the last accepted text is restored and the cursor is placed at its
                // end. setText triggers this callback again, and because that text fits, the else
                // branch stores it unchanged.
                if (lineCount > maxLineCount) {
                    editText!!.setText(currentText)
                    editText!!.setSelection(currentText.length)
                } else if (lineCount <= maxLineCount) {
                    currentText = s?.toString() ?: ""
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun saveIt() {
        // saveToSystemGallery comes from the parent activity; the success toast is shown directly
        // after it.
        saveToSystemGallery(mPrintArea!!)
        ToastUtil.toast(
            this.getString(R.string.Key_SavedSuccessful)
        );
    }

    /**
     * The cursor is hidden so it does not appear in the snapshot, and the progress dialog opens on
     * the UI thread. The capture and the resize to mPrintWidth run on IO, and the dialog is closed
     * and the cursor restored back on Main.
     */
    override fun getPreview(printWidth: Int) {
        launchOnUI {
            editText!!.isCursorVisible = false
            ProgressUtils.show(this@StickyNoteActivity)
            launchOnIO {
                val view = PrintUtil.shotOfView(mPrintArea!!)
                val bitmap = BitmapUtil.resizeByWidth(view, mPrintWidth)

                refreshPreview(bitmap)

                withContext(Dispatchers.Main) {
                    ProgressUtils.dismiss()
                    editText!!.isCursorVisible = true
                }
            }
        }
    }

    /**
     * This clears both tool selections so that exactly one is selected afterwards.
     */
    private fun resetToolsView() {
        graffitiTv!!.isSelected = false
        eraserTv!!.isSelected = false
    }

    /**
     * This clears all three size buttons before changeSize selects one.
     */
    private fun resetSizeView() {
        smallBtn!!.isSelected = false
        middlingBtn!!.isSelected = false
        largeBtn!!.isSelected = false
    }


    /**
     * The size at currentIndex goes to whichever tool is selected. With the brush selected it sets
     * the brush size; otherwise it sets the eraser size and switches to eraser mode. For example,
     * index 1 means 3.3dp converted to pixels. The index must be 0 to 2.
     */
    private fun changeSize(currentIndex:Int) {
        if (graffitiTv!!.isSelected) {
            var brushSize:Float = sizeList[currentIndex]
            brushDrawingView!!.setBrushSize(ConvertUtils.dp2px(brushSize).toFloat())

            resetSizeView()
            sizeBtns[currentIndex].isSelected = true
            brushSizeIndex = currentIndex
        } else {
            var eraserSize:Float = sizeList[currentIndex]
            brushDrawingView!!.setBrushEraserSize(ConvertUtils.dp2px(eraserSize).toFloat())
            brushDrawingView!!.brushEraser()
            resetSizeView()
            sizeBtns[currentIndex].isSelected = true
            eraserSizeIndex = currentIndex
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.revokeCancelTv -> {
                // redo returns false when there is nothing left to redo; redo is then disabled and
                // undo enabled.
                val isCanReDo = brushDrawingView!!.redo()
                if (!isCanReDo) {
                    revokeCancelTv!!.isEnabled = false
                    revokeTv!!.isEnabled = true
                }
            }

            R.id.revokeTv -> {
                // This mirrors redo: when undo reports nothing left, undo is disabled and redo
                // enabled.
                val isCanUndo = brushDrawingView!!.undo()
                if (!isCanUndo) {
                    revokeTv!!.isEnabled = false
                    revokeCancelTv!!.isEnabled = true
                }
            }

            R.id.graffitiTv -> {
                resetToolsView()
                graffitiTv!!.isSelected = true
                // This restores the brush's own last size, not the eraser's.
                changeSize(brushSizeIndex)

                brushDrawingView!!.setBrushDrawingMode(true)
                sizeContainer?.visibility = View.VISIBLE
                editText!!.isEnabled = false
            }

            R.id.keyboardTv -> {
                // The tool selection is left as is, so hiding the keyboard later re-applies that
                // tool through keyBoardHide.
                editText!!.isEnabled = true

                brushDrawingView!!.setBrushDrawingMode(false)
                editText!!.isFocusable = true
                editText!!.isFocusableInTouchMode = true
                editText!!.requestFocus()
                KeyboardUtils.showSoftInput(this)
            }

            R.id.eraserTv -> {
                resetToolsView()
                eraserTv!!.isSelected = true

                // Because the eraser is now selected, changeSize applies eraserSizeIndex and
                // already calls brushEraser.
                changeSize(eraserSizeIndex)
                brushDrawingView!!.brushEraser()

                sizeContainer?.visibility = View.VISIBLE
                editText!!.isEnabled = false
            }

            else -> {
            }

        }
    }

    /**
     * This is a property initializer, so it runs at construction, before initView attaches it to
     * the size buttons. Button indexes 0 to 2 match sizeList and sizeBtns.
     */
    private val sizeSelectListener = OnClickListener { v ->
        when (v.id) {
            R.id.smallBtn -> {
                changeSize(0)
            }

            R.id.middlingBtn -> {
                changeSize(1)
            }

            R.id.largeBtn -> {
                changeSize(2)
            }

            else -> {
            }
        }
    }
}
