/*
 * Builds an editor for a to-do list print template. The template image named in the intent is cut
 * into top, middle and bottom slices, which frame a RecyclerView of the entered items. Everything
 * is scaled so the template's full width fits the screen width minus 30dp. One EditText serves
 * both adding and editing: tapping a row loads it and sets editorPosition, and confirm either
 * appends to mList or replaces that row. The print_area view is captured both for saving to the
 * gallery and for the print preview.
 */
package com.landarix.phomemo.ui.print.template.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.daimajia.swipe.util.Attributes
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ImgTemplate
import com.landarix.phomemo.ui.print.template.fragment.adapter.TodoNoteAdapter
import com.landarix.phomemo.utils.BitmapCut
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.DensityUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.SoftKeyBoardListener
import com.landarix.phomemo.utils.ToastUtil

import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TodoNoteActivity : TemplateEditorActivity() {

    companion object {
        /**
         * The extra key "templateModel" must match the key initView reads back with
         * getSerializableExtra.
         */
        fun newIntent(context: Context, template: ImgTemplate) =
            Intent(context, TodoNoteActivity::class.java).putExtra("templateModel", template as Serializable)
    }

    /**
     * topHeight and bottomHeight first hold heights in template pixels, then are overwritten with
     * screen pixels once divided by the scale factor.
     */
    var bottomHeight: Int = 0
    var topHeight: Int = 0
    var drawableCenter: Bitmap? = null
    var drawableTop: Bitmap? = null
    var drawableBottom: Bitmap? = null
    private var adapter: TodoNoteAdapter? = null

    var mPrintArea: View? = null
    private var inputMethodManager: InputMethodManager? = null
    private val mList = ArrayList<String>()
    private var mEditText: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var mImgTemplate: ImgTemplate? = null

    override fun getPrintEventId() = "ac_toDoList_print"

    override fun getCompleteEventId() = "ac_toDoList_printComplete"

    override fun getLayoutRid() = R.layout.activity_todo_note

    private var btnCollapse: TextView? = null
    /**
     * -1 means confirm adds a new item; any other value is the index in mList that confirm will
     * overwrite.
     */
    private var editorPosition = -1

    private var dialogContainer: View? = null

    override fun initView() {
        super.initView()
        btnCollapse = findViewById(R.id.btn_collapse)
        mEditText = findViewById(R.id.edit_text)
        dialogContainer = findViewById(R.id.dialog_container)
        findViewById<TextView>(R.id.title).setText(R.string.Key_CreateEdit)
        recyclerView = findViewById(R.id.todo_note_recycler_view)
        // The adapter is built over mList itself, so changing mList and then calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = TodoNoteAdapter(R.layout.cell_todo, mList).apply {
            recyclerView!!.adapter = this
            mode = Attributes.Mode.Single
        }
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        btnCollapse?.setOnClickListener {
            // hideSoftInputFromWindow needs a window token; when nothing has focus, a fresh View
            // stands in for the focused one.
            val view = currentFocus ?: View(this)
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // Tapping a row copies its text into the editor, puts the cursor at the end and switches
        // confirm into replace mode for that row.
        adapter?.setListener { position ->
            mEditText?.setText(mList[position])
            mEditText!!.setSelection(mEditText!!.text.length)
            editorPosition = position
        }
        val bgView = findViewById<View>(R.id.bg_image)
        intent?.let {
            mImgTemplate = it.getSerializableExtra("templateModel") as ImgTemplate?
            Glide.with(this).asBitmap().load(mImgTemplate?.templateEditPic).apply(RequestOptions.placeholderOf(R.mipmap.loading)).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try{
                        // The top slice spans from the top of imageFrame to the top of editFrame;
                        // for example imageFrame.frameY 20 and editFrame.frameY 120 give 100
                        // template pixels.
                        topHeight = mImgTemplate!!.editFrame.frameY - mImgTemplate!!.imageFrame.frameY
                        // All three crops share the image frame width. Their last argument is the
                        // slice's distance from the top of imageFrame: 0, then topHeight, then
                        // topHeight plus the edit height.
                        drawableTop = BitmapCut.ImageCrop(resource, mImgTemplate!!.imageFrame.frameWidth, topHeight, 0)
                        drawableCenter = BitmapCut.ImageCrop(resource, mImgTemplate!!.imageFrame.frameWidth, mImgTemplate!!.editFrame.frameHeight, mImgTemplate!!.editFrame.frameY - mImgTemplate!!.imageFrame.frameY)
                        // The bottom slice is whatever lies below the edit area; imageFrame y 20,
                        // h 600 and editFrame y 120, h 300 give 600 - 300 + 20 - 120 = 200.
                        bottomHeight = mImgTemplate!!.imageFrame.frameHeight - mImgTemplate!!.editFrame.frameHeight + mImgTemplate!!.imageFrame.frameY - mImgTemplate!!.editFrame.frameY
                        drawableBottom = BitmapCut.ImageCrop(resource, mImgTemplate!!.imageFrame.frameWidth, bottomHeight, mImgTemplate!!.editFrame.frameY - mImgTemplate!!.imageFrame.frameY + mImgTemplate!!.editFrame.frameHeight)

                        val d1 = BitmapDrawable(resources, drawableTop)
                        val d2 = BitmapDrawable(resources, drawableCenter)
                        val d3 = BitmapDrawable(resources, drawableBottom)
                        val widthD = mImgTemplate?.imageFrame?.frameWidth!! + 2 * mImgTemplate?.imageFrame!!.frameX
                        // allD is template pixels per screen pixel. With widthD 800 and 990 px
                        // available, allD is about 0.808, so a 100-pixel top slice becomes 123
                        // screen pixels.
                        var allD = widthD * 1.0 / (ScreenUtils.getScreenWidth() * 1.0 - DensityUtil.dp2px(30f))
                        topHeight = (topHeight.toDouble() / allD).toInt()
                        bottomHeight = (bottomHeight.toDouble() / allD).toInt()

                        val topLp = LinearLayout.LayoutParams(findViewById<TextView>(R.id.tv_top).layoutParams)
                        topLp.height = topHeight
                        findViewById<TextView>(R.id.tv_top).layoutParams = topLp

                        val bottomLp = LinearLayout.LayoutParams(findViewById<TextView>(R.id.tv_bottom).layoutParams)
                        bottomLp.height = bottomHeight
                        findViewById<TextView>(R.id.tv_bottom).layoutParams = bottomLp


                        findViewById<TextView>(R.id.tv_top).background = d1
                        // The middle slice is the list's background, so it stretches as rows are
                        // added.
                        recyclerView!!.background = d2
                        findViewById<TextView>(R.id.tv_bottom).background = d3



                    }catch (e : Exception){
                        // If any frame value is missing or a crop fails, only bgView gets the
                        // loading image and the slices stay unset.
                        bgView!!.background = resources.getDrawable(R.mipmap.loading)
                    }



                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
            try {
                val lpBgView = FrameLayout.LayoutParams(bgView!!.layoutParams)
                // ratio of template pixels to on-screen pixels
                val allWidth = mImgTemplate?.imageFrame?.frameWidth!! + 2 * mImgTemplate?.imageFrame!!.frameX
                // This is the same scale factor as allD, computed again here because this block
                // runs right away rather than after the image loads.
                val multiple = allWidth * 1.0 / (ScreenUtils.getScreenWidth() * 1.0 - DensityUtil.dp2px(30f))
                // The image frame's offset is converted to screen pixels and used as equal margins
                // on both sides, and again top and bottom.
                val frameInsetX = (mImgTemplate!!.imageFrame.frameX.toDouble() / multiple).toInt()
                val frameInsetY = (mImgTemplate!!.imageFrame.frameY.toDouble() / multiple).toInt()
                lpBgView.width = (mImgTemplate?.imageFrame?.frameWidth!!.toDouble() / multiple).toInt()
                lpBgView.leftMargin = frameInsetX
                lpBgView.rightMargin = frameInsetX
                lpBgView.topMargin = frameInsetY
                lpBgView.bottomMargin = frameInsetY
                bgView.layoutParams = lpBgView
                // edit
                val lpRecyclerView = LinearLayout.LayoutParams(recyclerView!!.layoutParams)
                val editInsetX = (mImgTemplate!!.editFrame.frameX / multiple).toInt()
                // The edit area's scaled height becomes the list's minimum height, so the middle
                // slice never shrinks below the template's edit area.
                val height = (mImgTemplate?.editFrame?.frameHeight!! / multiple).toInt()
                recyclerView!!.setMinimumHeight(height)
                // bgView is already inset by frameInsetX on each side, so this padding only adds
                // editFrame's extra x offset inside imageFrame.
                recyclerView!!.setPadding(editInsetX - frameInsetX, 0, editInsetX - frameInsetX, 0)
                recyclerView!!.layoutParams = lpRecyclerView
                // The adapter receives templateEditIcon.
                adapter?.setUrl(mImgTemplate?.templateEditIcon)
            } catch (e: Exception) {
                bgView!!.background = resources.getDrawable(R.mipmap.loading)
            }
        }

        mPrintArea = findViewById(R.id.print_area)

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val mString = mEditText?.text.toString()
            // In add mode, empty text only raises a toast and nothing is appended.
            if (editorPosition == -1) {
                if (TextUtils.isEmpty(mString)) {
                    ToastUtil.toast(getString(R.string.Key_Empty))
                } else {
                    mEditText?.setText("")
                    mList.add(mString)
                    recyclerView!!.smoothScrollToPosition(adapter!!.itemCount - 1)
                    // Past five items the outer NestedScrollView is also scrolled to the bottom,
                    // so the newest row stays in view.
                    if (adapter!!.itemCount > 5) {
                        findViewById<NestedScrollView>(R.id.scroll_view).fullScroll(NestedScrollView.FOCUS_DOWN)
                    }
                    mEditText?.requestFocus()
                }
            } else {
                // In replace mode there is no emptiness check, so an empty text is written into
                // the row as is.
                mEditText?.setText("")
                mList[editorPosition] = mString
                adapter!!.notifyDataSetChanged()
                // Returning to -1 makes the next confirm append again.
                editorPosition = -1
            }
            // This runs after both branches, so the list refreshes whether an item was added or
            // replaced.
            adapter!!.notifyDataSetChanged()
        }
        SoftKeyBoardListener(this).setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                btnCollapse?.visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                btnCollapse?.visibility = View.INVISIBLE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The Handler is bound to the main looper, so focus and the soft keyboard are requested on
        // the UI thread 200 ms after each resume.
        Handler().postDelayed({
            mEditText?.requestFocus()
            if (mEditText != null) {
                KeyboardUtils.showSoftInput(this)
            }
        }, 200)
    }

    override fun saveIt() {
        // The same print_area view that the preview captures is what gets saved to the gallery.
        saveToSystemGallery(mPrintArea!!)
        ToastUtil.toast(getString(R.string.Key_SavedSuccessful))
    }

    override fun getPreview(printWidth: Int) {
        launchOnUI {
            ProgressUtils.show(this@TodoNoteActivity)
            launchOnIO {
                // The print area is captured and resized to mPrintWidth on the IO dispatcher. Only
                // the progress dialog's dismissal is switched back to Main.
                val temp = BitmapUtil.resizeByWidth(PrintUtil.shotOfView(mPrintArea!!), mPrintWidth)
                refreshPreview(temp)
                withContext(Dispatchers.Main) { ProgressUtils.dismiss() }
            }
        }
    }

}
