/*
 * Lets the user build a list of text lines over a template image, then print the composed area or
 * save it to the gallery. initView slices the template bitmap into top, middle and bottom strips.
 * These become the backgrounds of a header, the list and a footer, with margins scaled from
 * template pixels to screen pixels. The adapter's item click and the confirm button share
 * editorPosition: -1 means confirm appends to mList, and any other value means confirm overwrites
 * that entry. saveIt and printView both pass the image_container view to base-class methods, so
 * initView must run first.
 */
package com.landarix.phomemo.ui.print.template.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.daimajia.swipe.util.Attributes
import com.landarix.phomemo.R
import com.landarix.phomemo.api.responder.ImgTemplate
import com.landarix.phomemo.interfaces.OnItemClickListener
import com.landarix.phomemo.ui.print.template.fragment.adapter.TodoNoteAdapter
import com.landarix.phomemo.utils.BitmapCut
import com.landarix.phomemo.utils.DensityUtil
import com.landarix.phomemo.utils.SoftKeyBoardListener
import com.blankj.utilcode.util.ToastUtils

/**
 * 便签
 */
class TodoNoteFragment : BaseTemplateFragment() {

    private var mPrintArea: View? = null
    private var btnCollapse: TextView? = null
    private var edit_text: EditText? = null
    private var dialogContainer: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: TodoNoteAdapter? = null
    val mList: ArrayList<String> = ArrayList()
    var inputMethodManager: InputMethodManager? = null
    /**
     * -1 means the next confirm adds a new entry; an item click sets it to that item's index and
     * confirm resets it to -1.
     */
    private var editorPosition = -1
    /**
     * topHeight and bottomHeight first hold template-pixel heights, then are overwritten with
     * screen-pixel heights once divided by the density ratio.
     */
    var topHeight: Int = 0
    var bottomHeight: Int = 0
    var mImgTemplate: ImgTemplate? = null
    /**
     * The three strips cropped from the template's edit picture; they are kept only after every
     * crop in onResourceReady succeeds.
     */
    var drawableTop: Bitmap? = null
    var drawableCenter: Bitmap? = null
    var drawableBottom: Bitmap? = null

    companion object {

        /**
         * The "templateModel" key must match the one read back in initView.
         */
        fun newBundle(date: ImgTemplate): Bundle {
            val args = Bundle()
            args.putSerializable("templateModel", date)
            return args
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_todo_note, container, false)
    }

    override fun initView(view: View) {
        super.initView(view)

        btnCollapse = view.findViewById(R.id.btn_collapse)
        edit_text = view.findViewById(R.id.edit_text)
        dialogContainer = view.findViewById(R.id.dialog_container)
        val textView = view.findViewById<TextView>(R.id.title)
        textView.setText(R.string.todo_note_eidtor_title)

        recyclerView = view.findViewById(R.id.todo_note_recycler_view)
        recyclerView!!.layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)

        adapter = TodoNoteAdapter(R.layout.cell_todo, mList)
        recyclerView!!.adapter = adapter
        // Single mode of the swipe library keeps at most one swipe row open at a time.
        adapter!!.mode = Attributes.Mode.Single

        inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        btnCollapse?.setOnClickListener {
            // Falls back to a fresh View when nothing has focus, so the token lookup never runs on
            // null.
            val view = activity?.currentFocus ?: View(getActivity())
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        adapter?.setListener(object : OnItemClickListener {
            override fun onClick(position: Int) {
                // Loads the tapped entry into the field with the cursor at the end, and switches
                // confirm into replace mode for that index.
                edit_text?.setText(mList[position])
                edit_text!!.setSelection(edit_text!!.text.length)
                editorPosition = position
            }
        })

        val imgCover = view.findViewById<View>(R.id.imgCover)

        if (arguments != null) {
            val args = arguments
            // The cast can yield null; the !! calls below then throw inside their try blocks and
            // show the loading image instead.
            mImgTemplate = args!!.getSerializable("templateModel") as ImgTemplate?

            Glide.with(this)
                .asBitmap()
                .load(mImgTemplate?.templateEditPic)
                .apply(RequestOptions.placeholderOf(R.mipmap.loading))
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // The top strip spans from the image frame's top to the edit frame's
                            // top. Example: image frame y 20 and height 400, edit frame y 80 and
                            // height 200 give top 60, a center strip of 200 starting at 60, and
                            // bottom 400-200+20-80 = 140 starting at 260, so 60+200+140 covers all
                            // 400.
                            topHeight = (mImgTemplate!!.editFrame!!.frameY
                                    - mImgTemplate!!.imageFrame!!.frameY)
                            drawableTop = BitmapCut.ImageCrop(resource, mImgTemplate!!.imageFrame!!.frameWidth,
                                topHeight, 0)
                            drawableCenter = BitmapCut.ImageCrop(resource, mImgTemplate!!.imageFrame!!.frameWidth,
                                mImgTemplate!!.editFrame!!.frameHeight,
                                mImgTemplate!!.editFrame!!.frameY - mImgTemplate!!.imageFrame!!.frameY)
                            bottomHeight = (mImgTemplate!!.imageFrame!!.frameHeight
                                    - mImgTemplate!!.editFrame!!.frameHeight
                                    + mImgTemplate!!.imageFrame!!.frameY
                                    - mImgTemplate!!.editFrame!!.frameY)
                            drawableBottom = BitmapCut.ImageCrop(resource, mImgTemplate!!.imageFrame!!.frameWidth,
                                bottomHeight, mImgTemplate!!.editFrame!!.frameY - mImgTemplate!!.imageFrame!!.frameY
                                    + mImgTemplate!!.editFrame!!.frameHeight)

                            val topDrawable = BitmapDrawable(drawableTop)
                            val centerDrawable = BitmapDrawable(drawableCenter)
                            val bottomDrawable = BitmapDrawable(drawableBottom)

                            // Ratio of template pixels to on-screen pixels
                            val density = (mImgTemplate!!.imageFrame!!.frameWidth + 2 * mImgTemplate!!.imageFrame!!.frameX) * 1.0 /
                                    (ScreenUtils.getScreenWidth() * 1.0 - DensityUtil.dp2px(30f))

                            // With density 2.0, a top height of 60 becomes 30 screen pixels. The
                            // center strip is not resized here; the list's minimum height is set
                            // in the block below.
                            topHeight = (topHeight * 1.0 / density).toInt()
                            bottomHeight = (bottomHeight * 1.0 / density).toInt()

                            // Copies the existing params and changes only the height, so the width
                            // and margins from the layout are kept.
                            val lp1 = LinearLayout.LayoutParams(getView()!!.findViewById<TextView>(R.id.tv_top).layoutParams)
                            lp1.height = topHeight
                            getView()!!.findViewById<TextView>(R.id.tv_top).layoutParams = lp1

                            val lp2 = LinearLayout.LayoutParams(getView()!!.findViewById<TextView>(R.id.tv_bottom).layoutParams)
                            lp2.height = bottomHeight
                            getView()!!.findViewById<TextView>(R.id.tv_bottom).layoutParams = lp2

                            getView()!!.findViewById<TextView>(R.id.tv_top).background = topDrawable
                            recyclerView!!.background = centerDrawable
                            getView()!!.findViewById<TextView>(R.id.tv_bottom).background = bottomDrawable


                        } catch (ex: Exception) {
                            // Any failure, such as a null frame or a missing view, leaves the
                            // strips unset and shows the loading image on imgCover.
                            imgCover.background = resources.getDrawable(R.mipmap.loading)
                        }
                    }
                })

            // Runs right after the load is requested, without waiting for the bitmap.
            try {
                val imgCoverLayoutParams = FrameLayout.LayoutParams(imgCover.getLayoutParams())

                val density = (mImgTemplate?.imageFrame?.frameWidth!! + 2 * mImgTemplate!!.imageFrame!!.frameX) * 1.0 /
                        (ScreenUtils.getScreenWidth() * 1.0 - DensityUtil.dp2px(30f))
                // The cover's width is the frame width in screen pixels. Both side margins use
                // frameX, and both top and bottom margins use frameY.
                imgCoverLayoutParams.width = (mImgTemplate?.imageFrame?.frameWidth!! / density).toInt()
                imgCoverLayoutParams.leftMargin = (mImgTemplate!!.imageFrame!!.frameX / density).toInt()
                imgCoverLayoutParams.rightMargin = (mImgTemplate!!.imageFrame!!.frameX / density).toInt()
                imgCoverLayoutParams.topMargin = (mImgTemplate!!.imageFrame!!.frameY / density).toInt()
                imgCoverLayoutParams.bottomMargin = (mImgTemplate!!.imageFrame!!.frameY / density).toInt()
                imgCover.layoutParams = imgCoverLayoutParams

                val lp = LinearLayout.LayoutParams(recyclerView!!.getLayoutParams())
                val marginX = (mImgTemplate!!.editFrame!!.frameX / density).toInt()
                // The edit frame's height in screen pixels, used as the list's minimum height so
                // the center area keeps its size with few entries.
                val marginY = (mImgTemplate!!.editFrame?.frameHeight!! / density).toInt()

                recyclerView!!.minimumHeight = marginY
                // The side padding is the edit frame's inset within the image frame. Example: edit
                // frameX 100 and image frameX 40 at density 2.0 give 50-20 = 30 pixels on each
                // side.
                recyclerView!!.setPadding(marginX - imgCoverLayoutParams.leftMargin, 0, marginX - imgCoverLayoutParams.leftMargin, 0)
                recyclerView!!.layoutParams = lp

                // Passes the template's edit icon URL to the adapter.
                adapter?.setUrl(mImgTemplate?.templateEditIcon)
            } catch (ex: Exception) {
                imgCover.background = resources.getDrawable(R.mipmap.loading)
            }
        }

        mPrintArea = view.findViewById(R.id.image_container)

        getView()!!.findViewById<TextView>(R.id.confirm).setOnClickListener {
            val content = edit_text?.text.toString()
            // In add mode, empty text only shows a toast. Otherwise the field is cleared, the text
            // appended, and the list scrolled to the new last item.
            if (editorPosition == -1) {
                if (!TextUtils.isEmpty(content)) {
                    edit_text?.setText("")
                    mList.add(content)
                    recyclerView!!.smoothScrollToPosition(adapter!!.itemCount - 1)
                    // Past five items, the outer NestedScrollView is also scrolled to the bottom
                    // so the new row and the input stay in reach.
                    if (adapter!!.itemCount > 5) {
                        val scrollView = getView()!!.findViewById<NestedScrollView>(R.id.scroll_view)
                        scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                    edit_text?.requestFocus()
                } else {
                    ToastUtils.showShort(R.string.edittext_text_is_null)
                }
            } else {
                // Replace mode stores the content even when it is empty, then returns to add mode.
                edit_text?.setText("")
                mList[editorPosition] = content
                adapter!!.notifyDataSetChanged()
                editorPosition = -1
            }
            // Runs for both branches; the add branch depends on it, since mList.add alone does not
            // notify the adapter.
            adapter!!.notifyDataSetChanged()
        }

        // The collapse button is visible only while the soft keyboard is shown; INVISIBLE keeps
        // its space in the layout.
        SoftKeyBoardListener(activity)
            .setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

                @SuppressLint("RestrictedApi")
                override fun keyBoardShow(height: Int) {
                    btnCollapse?.visibility = View.VISIBLE
                }

                @SuppressLint("RestrictedApi")
                override fun keyBoardHide(height: Int) {
                    btnCollapse?.visibility = View.INVISIBLE
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested 200 ms after resume; the null check skips
        // showSoftInput when the field was never bound.
        view?.postDelayed(object : Runnable {
            override fun run() {
                edit_text?.requestFocus()
                if (edit_text != null) {
                    showSoftInput()
                }
            }
        }, 200)
    }

    /**
     * The success toast is shown no matter what saveToSystemGallery does; mPrintArea must have
     * been set by initView or the !! throws.
     */
    override fun saveIt() {
        saveToSystemGallery(mPrintArea!!)
        Toast.makeText(getActivity(), getText(R.string.save_gallery_successful), Toast.LENGTH_SHORT).show()
    }

    /**
     * Prints the same image_container view that saveIt stores, so the printout matches the saved
     * image.
     */
    override fun printView() {
        printIt(mPrintArea!!)
    }



}
