/*
 * Lays out a timetable template on screen and lets the user fill in its cells before printing or
 * saving. The template's image frame and edit frame are scaled by one shared ratio into pixel
 * sizes for a background view and a grid, and the grid gets one cell per column and row. A double
 * tap on a cell opens a bottom dialog whose text becomes that cell's title. For preview, selection
 * highlights are cleared, and after a delay the print area is captured as a bitmap scaled to the
 * print width.
 */
package com.landarix.phomemo.ui.print.template.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.fragment.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ImgTemplate
import com.landarix.phomemo.ui.print.template.widget.GridViewDividingLine
import com.landarix.phomemo.utils.BitmapUtil
import com.landarix.phomemo.utils.DensityUtil
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.phomemo.utils.SoftKeyBoardListener
import com.landarix.phomemo.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.setOnClickListener

class SyllabusActivity : TemplateEditorActivity() {

    private var reRoot: RelativeLayout? = null
    var bgView: FrameLayout? = null
    private var mGridView: GridViewDividingLine? = null
    var mAdapter: GridViewAdapter? = null
    var currentPosition = 0
    var lastTapTime = 0L
    var dialogF: LDialog? = null
    private var inputMethodManager: InputMethodManager? = null
    private var mImgTemplate: ImgTemplate? = null
    var mPrintArea: View? = null
    internal val handler = Handler()

    override fun initView() {
        super.initView()
        reRoot = findViewById(R.id.re_root)
        findViewById<TextView>(R.id.tv_center).setText(com.landarix.phomemo.R.string.Key_CreateEdit)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        findViewById<TextView>(R.id.btn_collapse)?.setOnClickListener {
            val view = currentFocus ?: View(this)
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        bgView = findViewById<FrameLayout>(R.id.syllabus_bg)

        mGridView = findViewById<GridViewDividingLine>(R.id.grid_view)
        mAdapter = GridViewAdapter()
        mGridView!!.adapter = mAdapter
        // Taps are timed against lastTapTime, which is updated only when a tap does not count as a
        // double tap. The two taps need not land on the same cell; the cell of the second tap is
        // the one edited.
        mGridView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val current = System.currentTimeMillis()
                // A second tap within this interval counts as a double tap and opens the editor
                if (current - lastTapTime in 51..599) {
                    // Exactly one cell stays selected: every flag is cleared before the tapped
                    // cell is marked, and currentPosition records it for the dialog.
                    mAdapter!!.data.forEach { it.isSelected = false }
                    mAdapter!!.data[position].isSelected = true
                    currentPosition = position
                    mAdapter!!.notifyDataSetChanged()
                    // Full-width bottom dialog. Its convertView fills the edit field with the
                    // current title and puts the cursor at the end. OK writes the text back into
                    // the same Model, refreshes the grid and closes the dialog.
                    dialogF = LDialog.init(supportFragmentManager)
                        .setLayoutRes(R.layout.ldialog_edittext)
                        .setWidthScale(1.0f)
                        .setGravity(Gravity.BOTTOM)
                        .setViewHandlerListener(object : ViewHandlerListener() {
                            override fun convertView(holder: top.limuyang2.ldialog.base.ViewHolder, dialog: BaseLDialog<*>) {
                                val editText =
                                    holder.getView(R.id.et_content_ldialog) as EditText
                                // Guards the prefill against a position beyond the current data,
                                // for example after setData has replaced the list.
                                if (mAdapter!!.data.size > currentPosition) {
                                    editText.setText(mAdapter!!.data[currentPosition].title)
                                    editText.setSelection(editText.text.length)
                                }
                                holder.setOnClickListener(R.id.tv_ok_ldialog, View.OnClickListener {
                                    mAdapter!!.data[currentPosition].title =
                                        editText.text.toString()
                                    mAdapter!!.notifyDataSetChanged()
                                    dialog.dismiss()
                                })
                            }
                        })
                        .setNeedKeyboardEditTextId(R.id.et_content_ldialog)
                        .show()
                    dialogF?.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
                } else {
                    lastTapTime = System.currentTimeMillis()
                }
            }
        }



        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        findViewById<TextView>(R.id.btn_collapse).setOnClickListener {
            val view = currentFocus ?: View(this)
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        // Shows the collapse button while the soft keyboard is open. Hiding the keyboard also
        // dismisses any open edit dialog, so closing the keyboard ends an edit without saving the
        // typed title.
        SoftKeyBoardListener(this).setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {
                findViewById<TextView>(R.id.btn_collapse)?.visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                findViewById<TextView>(R.id.btn_collapse)?.visibility = View.INVISIBLE
                if (dialogF!=null){
                    dialogF?.dismiss()
                }
            }
        })
        if (intent != null){
            mImgTemplate = intent.getSerializableExtra("templateModel") as ImgTemplate?
            try {
                val layoutParams1 = bgView!!.layoutParams
                val layoutParams = FrameLayout.LayoutParams(layoutParams1)
                layoutParams.gravity = Gravity.CENTER
                // Template units per screen pixel. The whole template width, with frameX on both
                // sides, is fitted into the screen width minus 30dp. Example: frameWidth 1000 and
                // frameX 50 on a 1080 px screen where 30dp is 90 px give 1100 / 990 ≈ 1.111. The
                // canvas is then 900 px wide with 45 px margins, filling the 990 px.
                val rate = (mImgTemplate!!.imageFrame!!.frameWidth + 2 * mImgTemplate!!.imageFrame!!.frameX) * 1.0 / (ScreenUtils.getScreenWidth() * 1.0 - DensityUtil.dp2px(30f))
                val canvasWidth = (mImgTemplate!!.imageFrame!!.frameWidth / rate).toInt()
                val canvasHeight = (mImgTemplate!!.imageFrame!!.frameHeight / rate).toInt()
                val leftMargin = (mImgTemplate!!.imageFrame!!.frameX / rate).toInt()
                val topMargin = (mImgTemplate!!.imageFrame!!.frameY / rate).toInt()
                layoutParams.width = canvasWidth
                layoutParams.height = canvasHeight
                layoutParams.leftMargin = leftMargin
                // The margins mirror the left and top offsets, which keeps the background centered
                // and matches the 2 * frameX used in the ratio.
                layoutParams.rightMargin = leftMargin
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = topMargin
                bgView!!.layoutParams = layoutParams

                val gridLayoutParams1 = mGridView!!.layoutParams
                val gridLayoutParams = FrameLayout.LayoutParams(gridLayoutParams1)

                // The edit frame is divided by the same ratio, so the grid keeps its position and
                // size relative to the background image. Only the left and top margins are set.
                val gridCanvasWidth = (mImgTemplate!!.editFrame!!.frameWidth / rate).toInt()
                val gridCanvasHeight = (mImgTemplate!!.editFrame!!.frameHeight / rate).toInt()
                gridLayoutParams.width = gridCanvasWidth
                gridLayoutParams.height = gridCanvasHeight
                val leftMargin_ = (mImgTemplate!!.editFrame!!.frameX / rate).toInt()
                val topMargin_ = (mImgTemplate!!.editFrame!!.frameY / rate).toInt()
                gridLayoutParams.leftMargin = leftMargin_
                gridLayoutParams.topMargin = topMargin_
                mGridView!!.numColumns = mImgTemplate!!.templateColumns
                mGridView!!.drawBound = false
                mGridView!!.layoutParams = gridLayoutParams

                // Integer division gives every cell the same size, and any leftover pixels are
                // dropped. Example: a 900 px grid with 7 columns gives 128 px cells, leaving 4 px
                // unused.
                val width = gridCanvasWidth / mImgTemplate!!.templateColumns
                val height = gridCanvasHeight / mImgTemplate!!.templateRows
                val dataList: ArrayList<Model> = arrayListOf()
                // One empty, unselected Model per cell, columns × rows in all. The GridView places
                // them row by row.
                for (i in 0 until mImgTemplate!!.templateColumns * mImgTemplate!!.templateRows){
                    dataList.add(Model(width,height))
                }
                mAdapter!!.setData(dataList)
                bgView!!.layoutParams = layoutParams
                // The edit picture becomes the background once loaded, and the loading image shows
                // while the load is pending. This request runs asynchronously, so load failures do
                // not reach the catch below. Because onLoadCleared is empty, the background keeps
                // the last drawable.
                Glide.with((this))
                    .asDrawable()
                    .load(mImgTemplate?.templateEditPic)
                    .apply(RequestOptions.placeholderOf(R.mipmap.loading))  //加载中图片；
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            bgView!!.setBackground(resource)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }catch (e:Exception){
                findViewById<FrameLayout>(R.id.print_area).setBackground(resources.getDrawable(R.mipmap.loading))
            }

        }
        // Assigned after the try block, so saveIt and getPreview have a view to capture even when
        // the template layout failed.
        mPrintArea = findViewById<View>(R.id.print_area)
    }

    override fun getCompleteEventId() = "ac_timeTable_printComplete"
    override fun getLayoutRid() = R.layout.activity_syllabus
    override fun getPrintEventId() = "ac_timeTable_print"
    /**
     * The success toast follows the save call without checking any result from it.
     */
    override fun saveIt() {
        saveToSystemGallery(mPrintArea!!)
        ToastUtil.toast(getString(R.string.Key_SavedSuccessful))
    }

    /**
     * Selection flags are cleared first so that no highlighted cell appears in the captured image.
     * The 800 ms delay leaves time for that redraw before the capture.
     */
    override fun getPreview(printWidth: Int) {
        launchOnUI {
            mAdapter!!.data.forEach { it.isSelected = false }
            mAdapter!!.notifyDataSetChanged()
            mPrintArea!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            handler.postDelayed(Runnable {
                ProgressUtils.show(this@SyllabusActivity)
                // The capture and resize run off the main thread, and only the progress dialog is
                // dismissed back on Main. The bitmap is measured from the print area's current
                // measured size and resized to mPrintWidth.
                launchOnIO {
                    var bitmap = PrintUtil.shotOfView(mPrintArea!!, mPrintArea!!.measuredWidth, mPrintArea!!.measuredHeight)
                    bitmap = BitmapUtil.resizeByWidth(bitmap, mPrintWidth)
                    refreshPreview(bitmap)
                    withContext(Dispatchers.Main) {
                        ProgressUtils.dismiss()
                    }
                }
            }, 800)
        }
    }

    /**
     * Backs the grid with a private list. data exposes that same list read-only, so titles and
     * flags changed through data show up after notifyDataSetChanged.
     */
    inner class GridViewAdapter : BaseAdapter() {

        private val titleList = ArrayList<Model>()

        /**
         * Replaces every cell at once and refreshes the grid. The cell sizes come from the Models
         * passed in.
         */
        fun setData(data: List<Model>) {
            titleList.clear()
            titleList.addAll(data)
            notifyDataSetChanged()
        }

        val data: List<Model> get() = titleList
        /**
         * Reuses a recycled row through the ViewHolder stored in its tag and inflates a new one
         * only when convertView is null. The title, the selection state and the title view's size
         * are all reapplied on each call, because a reused row still carries the previous cell's
         * values.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val mConvertView: View?
            if (convertView == null) {
                val inflater = LayoutInflater.from(parent.context)
                mConvertView = inflater.inflate(com.landarix.phomemo.R.layout.gridview_item, null)
                holder = ViewHolder()
                holder.titleTv = mConvertView.findViewById(com.landarix.phomemo.R.id.text_view)
                holder.bgView = mConvertView.findViewById(com.landarix.phomemo.R.id.bg_view)
                mConvertView.tag = holder
            } else {
                mConvertView = convertView
                holder = mConvertView.tag as ViewHolder
            }
            val model = titleList[position]
            holder.titleTv!!.text = model.title
            // The background view's enabled state carries the selection flag.
            holder.bgView!!.isEnabled = model.isSelected
            val layoutParams = holder.titleTv!!.layoutParams
            layoutParams.width = model.width
            layoutParams.height = model.height
            holder.titleTv!!.layoutParams = layoutParams
            return mConvertView
        }
        override fun getItem(position: Int): Any = titleList[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getCount() = titleList.size
    }

    /**
     * Caches the two child views of a row so a reused row does not search its view tree again.
     */
    inner class ViewHolder {
        var titleTv: TextView? = null
        var bgView: View? = null
    }

    /**
     * One grid cell. width and height are the pixel size computed in initView, title is edited
     * through the dialog, and isSelected drives the highlight.
     */
    inner class Model(var width: Int, var height: Int) {
        var title: String = ""
        var isSelected: Boolean = false
    }

    companion object {
        /**
         * Stores the template as a Serializable extra under "templateModel", the key initView
         * reads back.
         */
        fun newIntent(context: Context, template: ImgTemplate): Intent {
            return Intent(context, SyllabusActivity::class.java).putExtra("templateModel", template)
        }
    }
}
