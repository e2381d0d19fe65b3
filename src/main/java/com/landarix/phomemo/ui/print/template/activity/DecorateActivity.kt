/*
 * Builds a decorative-frame label editor. A template image is fetched and sliced into top, middle
 * and bottom strips around the template's edit region, and these become the backgrounds of two
 * text views and of the EditText between them. Everything is scaled so the template's full width
 * (image width plus both side insets) fits the screen minus 30dp. initView does all the layout and
 * wiring: a synchronous block sizes the background container and the EditText, and the
 * asynchronous Glide callback later sizes the strips. getPreview and saveIt both work on
 * mPrintArea, which initView must set first.
 */
package com.landarix.phomemo.ui.print.template.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ImgTemplate
import com.landarix.phomemo.utils.BitmapCut
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.DensityUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.SoftKeyBoardListener
import com.landarix.phomemo.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DecorateActivity : TemplateEditorActivity() {

    companion object {
        /**
         * The extra key "templateModel" must match the one read back with getSerializableExtra in
         * initView.
         */
        fun newIntent(context: Context, template: ImgTemplate): Intent {
            return Intent(context, DecorateActivity::class.java).putExtra("templateModel", template)
        }
    }

    private lateinit var mFlRoot: FrameLayout

    /**
     * These hold the strip heights in template units while cropping, then are overwritten with the
     * screen-pixel heights given to the top and bottom views.
     */
    var topHeight: Int = 0
    var bottomHeight: Int = 0

    private var mEditText: EditText? = null

    private var mContent: String = ""

    var mImgTemplate: ImgTemplate? = null

    private var inputMethodManager: InputMethodManager? = null

    /**
     * The view that getPreview captures and saveIt writes to the gallery; it is assigned in
     * initView.
     */
    private var mPrintArea: View? = null

    /**
     * The three horizontal slices of the template image, kept after being wrapped as view
     * backgrounds.
     */
    var drawableTop: Bitmap? = null
    var drawableCenter: Bitmap? = null
    var drawableBottom: Bitmap? = null

    override fun getCompleteEventId() = "ac_decorativeFrame_printComplete"
    override fun getPrintEventId() = "ac_decorativeFrame_print"

    override fun getLayoutRid() = R.layout.activity_decorate

    override fun initView() {
        super.initView()

        mFlRoot = findViewById(R.id.parent)

        findViewById<TextView>(R.id.title).setText(R.string.Key_CreateEdit)

        val bgView = findViewById<View>(R.id.sticky_note_bg)

        mEditText = findViewById(R.id.content)

        if (intent != null) {

            // A missing extra leaves mImgTemplate null, so the later !! dereferences throw inside
            // the try blocks, and those blocks fall back to the loading image.
            mImgTemplate = intent!!.getSerializableExtra("templateModel") as ImgTemplate?


            Glide.with(this@DecorateActivity)
                .asBitmap()
                .load(mImgTemplate?.templateEditPic)
                .apply(RequestOptions().placeholder(R.mipmap.loading))
                .into(object : CustomTarget<Bitmap>() {


                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Slices run top to bottom, with offsets measured from the image frame's
                        // top. For an image frame at y 10 with height 300 and an edit frame at y
                        // 60 with height 150, the top strip is 50 high from 0. The center is 150
                        // high from 50, and the bottom is 300 - 150 + 10 - 60 = 100 high from 200,
                        // so the three cover all 300.
                        try {
                            topHeight =
                                mImgTemplate!!.editFrame.frameY - mImgTemplate!!.imageFrame.frameY
                            drawableTop = BitmapCut.ImageCrop(
                                resource,
                                mImgTemplate!!.imageFrame.frameWidth,
                                topHeight,
                                0
                            )
                            drawableCenter = BitmapCut.ImageCrop(
                                resource,
                                mImgTemplate!!.imageFrame.frameWidth,
                                mImgTemplate!!.editFrame.frameHeight,
                                mImgTemplate!!.editFrame.frameY - mImgTemplate!!.imageFrame.frameY
                            )
                            bottomHeight =
                                mImgTemplate!!.imageFrame.frameHeight - mImgTemplate!!.editFrame.frameHeight + mImgTemplate!!.imageFrame.frameY - mImgTemplate!!.editFrame.frameY
                            drawableBottom = BitmapCut.ImageCrop(
                                resource,
                                mImgTemplate!!.imageFrame.frameWidth,
                                bottomHeight,
                                mImgTemplate!!.editFrame.frameY - mImgTemplate!!.imageFrame.frameY + mImgTemplate!!.editFrame.frameHeight
                            )

                            val drawableTop1 = BitmapDrawable(resources, drawableTop)
                            val drawableCenter1 = BitmapDrawable(resources, drawableCenter)
                            val drawableBottom1 = BitmapDrawable(resources, drawableBottom)

                            val screenWidth = ScreenUtils.getScreenWidth() // 屏幕宽度
                            // Gives template units per screen pixel: the full template width
                            // (image width plus the inset on both sides) divided by the screen
                            // width less a 30dp margin. With frameWidth 560, frameX 20 and 990
                            // usable pixels, scale is 600 / 990, so a 50-unit top strip becomes 82
                            // pixels after truncation.
                            val scale = (mImgTemplate?.imageFrame?.let {
                                (it.frameWidth + 2 * mImgTemplate?.imageFrame!!.frameX) * 1.0 / (screenWidth * 1.0 - DensityUtil.dp2px(
                                    30f
                                ))
                            })!!

                            // Only the top and bottom heights are rescaled here; the center
                            // strip's height follows the EditText, whose minimum height is set in
                            // the synchronous block below.
                            topHeight = (topHeight / scale).toInt()
                            bottomHeight = (bottomHeight / scale).toInt()

                            val topView = findViewById<TextView>(R.id.tv_top)
                            // A new LinearLayout.LayoutParams is copied from the existing params,
                            // so the width carries over while only the height is replaced.
                            var layoutParamsTop = LinearLayout.LayoutParams(topView.layoutParams)
                            layoutParamsTop.height = topHeight
                            topView.layoutParams = layoutParamsTop

                            val bottomView = findViewById<TextView>(R.id.tv_bottom)
                            var layoutParamsBottom =
                                LinearLayout.LayoutParams(bottomView.layoutParams)
                            layoutParamsBottom.height = bottomHeight
                            bottomView.layoutParams = layoutParamsBottom


                            topView.background = drawableTop1
                            mEditText!!.background = drawableCenter1
                            bottomView.background = drawableBottom1
                        } catch (e: Exception) {
                            // Any failure while cropping or sizing, such as a null template,
                            // replaces the container background with the loading image.
                            findViewById<FrameLayout>(R.id.sticky_note_bg).background =
                                resources.getDrawable(R.mipmap.loading)
                        }
                    }
                })



            // Runs right away, before the Glide callback, using the same scale formula. The
            // container gets the scaled image width, is centered, and takes the scaled frameX as
            // its side margins and frameY as its top and bottom margins. With the numbers above, a
            // 560-unit image becomes 924 pixels wide with 33-pixel margins.
            try {
                val layoutParams = bgView.layoutParams
                var layoutParamsCopy = FrameLayout.LayoutParams(layoutParams)
                layoutParamsCopy.gravity = Gravity.CENTER
                val screenWidth = ScreenUtils.getScreenWidth() // 屏幕宽度
                val scale =
                    mImgTemplate?.imageFrame?.let { it.frameWidth + 2 * mImgTemplate?.imageFrame!!.frameX }
                        ?.times(1.0)
                        ?.div(screenWidth * 1.0 - DensityUtil.dp2px(
                            30f
                        ))
                val widthBg = (mImgTemplate?.imageFrame?.frameWidth!! / scale!!).toInt()
                val xBg = (mImgTemplate!!.imageFrame.frameX / scale).toInt()
                val yBg = (mImgTemplate!!.imageFrame.frameY / scale).toInt()
                layoutParamsCopy.width = widthBg
                layoutParamsCopy.leftMargin = xBg
                layoutParamsCopy.rightMargin = xBg
                layoutParamsCopy.topMargin = yBg
                layoutParamsCopy.bottomMargin = yBg
                bgView.layoutParams = layoutParamsCopy


                val layoutParamsEdit = mEditText!!.layoutParams
                var layoutParamsEditCopy = LinearLayout.LayoutParams(layoutParamsEdit)
                // widthEdit is the edit frame's x position in screen pixels. Subtracting xBg gives
                // the edit frame's inset inside the image frame, which is applied as equal left
                // and right padding so the text stays within the edit region.
                val widthEdit = (mImgTemplate!!.editFrame.frameX / scale).toInt()
                val heightEdit = (mImgTemplate?.editFrame?.frameHeight!! / scale).toInt()
                // The scaled edit-frame height sets a floor for the EditText, which carries the
                // center strip as its background.
                mEditText!!.minimumHeight = heightEdit
                mEditText!!.setPadding(widthEdit - xBg, 0, widthEdit - xBg, 0)
                mEditText!!.layoutParams = layoutParamsEditCopy
            } catch (e: Exception) {
                findViewById<FrameLayout>(R.id.sticky_note_bg).background =
                    resources.getDrawable(R.mipmap.loading)
            }

        }


        mEditText!!.setText(mContent)
        mEditText!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                mEditText!!.setFocusable(true)
                mEditText!!.setFocusableInTouchMode(true)
            }

        })

        mPrintArea = findViewById<View>(R.id.layout_content)

        // Once the text passes five lines, every change scrolls the surrounding ScrollView to its
        // bottom.
        mEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                if (mEditText!!.lineCount > 5) {
                    findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
                }

            }
        })

        // Taps run the same five-line check after a 300 ms delay, posted through a Handler created
        // on the thread handling the click.
        mEditText!!.setOnClickListener {

            //注意，1 先让布局出来，再滚动到最下面

            Handler().postDelayed({

                if (mEditText!!.lineCount > 5) {
                    if (findViewById<ScrollView>(R.id.scroll_view) != null) {
                        findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
                    }
                }

            }, 300)


        }

        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?

        findViewById<TextView>(R.id.btn_collapse).setOnClickListener(object :
            View.OnClickListener {
            // When nothing is focused, a new unattached View supplies the window token instead.
            override fun onClick(v: View?) {
                inputMethodManager?.hideSoftInputFromWindow(
                    (currentFocus ?: View(this@DecorateActivity)).windowToken,
                    0
                )
            }
        })


        // The collapse button is visible only while the keyboard is up. When the keyboard hides,
        // the button becomes INVISIBLE, keeping its layout space, and the EditText loses focus.
        SoftKeyBoardListener(this).setListener(object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<TextView>(R.id.btn_collapse)?.let {
                    findViewById<TextView>(R.id.btn_collapse).visibility = View.VISIBLE
                }
            }

            override fun keyBoardHide(height: Int) {
                findViewById<TextView>(R.id.btn_collapse)?.let {
                    findViewById<TextView>(R.id.btn_collapse).visibility = View.INVISIBLE
                }
                mEditText?.let {
                    mEditText!!.clearFocus()
                }

            }

        })

        // currentText holds the last text that fit within maxLines. An edit that pushes lineCount
        // past maxLines is rolled back to that text, with the caret placed at the end. Calling
        // setText here fires this watcher and the scroll watcher again for the restored text.
        mEditText!!.addTextChangedListener(object : TextWatcher {
            private var currentText = "" // 用于存储当前文本

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val lineCount: Int = mEditText!!.lineCount

                // 检查行数是否超过最大行数
                if (lineCount > mEditText!!.maxLines) {
                    // 超过最大行数，恢复到之前的文本
                    mEditText!!.setText(currentText)
                    mEditText!!.setSelection(currentText.length) // 将光标移动到文本末尾
                } else if (lineCount <= mEditText!!.maxLines) {
                    // 没有超过最大行数，更新当前文本
                    currentText = s?.toString() ?: ""
                }
            }

        })


    }


    /**
     * The cursor is hidden before the capture so it does not appear in the bitmap, and it is shown
     * again only after the work finishes. The capture and the resize to the inherited mPrintWidth
     * run inside launchOnIO, which also hands the result to refreshPreview. The progress dialog is
     * dismissed after switching to Dispatchers.Main.
     */
    override fun getPreview(printWidth: Int) {
        launchOnUI {
            mEditText!!.isCursorVisible = false

            ProgressUtils.show(this@DecorateActivity)
            launchOnIO {
                val bmp = PrintUtil.shotOfView(mPrintArea!!)
                val bitmap = BitmapUtil.resizeByWidth(bmp, mPrintWidth)
                refreshPreview(bitmap)
                withContext(Dispatchers.Main) {
                    ProgressUtils.dismiss()
                    mEditText!!.isCursorVisible = true
                }
            }
        }
    }

    /**
     * Writes the same mPrintArea view that getPreview captures, then shows the success toast.
     */
    override fun saveIt() {
        val parent = mPrintArea!!
        saveToSystemGallery(parent)
        ToastUtil.toast(getString(R.string.Key_SavedSuccessful))
    }
}
