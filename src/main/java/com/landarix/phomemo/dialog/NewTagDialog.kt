/*
 * A dialog for choosing up to three tags, either by typing a new one or by picking from a paged
 * grid of all tags. showSelectTag holds the working selection, copied from the caller's set.
 * allTag is the caller's own set and is changed in place, with each new tag inserted at the front.
 * Both sets go to ListTagAdapter, and after every change the grid is notified and setTextDate
 * redraws the three chip slots. The confirm button passes the selection to the listener, and
 * cancel notifies the listener and dismisses; the pager reports page count and current page to the
 * dot indicator.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.interfaces.RcTagListen
import com.landarix.phomemo.interfaces.TagDiglogListen
import com.landarix.phomemo.ui.label.history.adapter.ListTagAdapter
import com.landarix.phomemo.utils.DensityUtil
import com.landarix.phomemo.widget.layoutmanager.PagerGridLayoutManager
import com.landarix.phomemo.widget.layoutmanager.PagerGridSnapHelper
import kotlinx.android.synthetic.main.dialog_new_tag.*

class NewTagDialog(context: Context, private val listen: TagDiglogListen,selectTag:MutableSet<String>,allTag:MutableSet<String>) : Dialog(context, R.style.Dialog_Alert_Theme),PagerGridLayoutManager.PageListener {
    // Working selection, refilled in init and setData; the dialog's own code only reads the
    // caller's selectTag.
    private val showSelectTag:MutableSet<String> = mutableSetOf()
    init {

        showSelectTag .clear()
        showSelectTag.addAll(selectTag)
        // Must run before any synthetic view such as lin_root is touched, because those views are
        // looked up in this content.
        setContentView(R.layout.dialog_new_tag)
        val dm = ScreenUtils.getScreenWidth()
        // The dialog is the screen width minus 40dp, e.g. a 1080px screen at density 3 gives 1080
        // - 120 = 960px.
        lin_root.layoutParams.width = dm-DensityUtil.dp2px(40f)
        // setFrame draws a white fill with a 1px coloured stroke and 15 corner radius; setRaduius
        // then clips the view to the same radius so its content follows the corners.
        setFrame(tv_cancel,context.resources.getColor(R.color.white),context.resources.getColor(R.color.bottom_unselect),15f)
        setRaduius(tv_cancel,15f)
        setFrame(tv_determine,context.resources.getColor(R.color.white),context.resources.getColor(R.color.pink),15f)
        setRaduius(tv_determine,15f)
        setFrame(et_input,context.resources.getColor(R.color.white),context.resources.getColor(R.color.bg_image),15f)
        setRaduius(et_input,15f)

        setFrame(ev_insert_2,context.resources.getColor(R.color.white),context.resources.getColor(R.color.pink),15f)
        setRaduius(ev_insert_2,15f)
        setFrame(ev_insert_1,context.resources.getColor(R.color.white),context.resources.getColor(R.color.pink),15f)
        setRaduius(ev_insert_1,15f)
        setFrame(ev_insert_3,context.resources.getColor(R.color.white),context.resources.getColor(R.color.pink),15f)
        setRaduius(ev_insert_3,15f)

        setTextDate()

        tv_determine.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The duplicate check uses the raw text with exact case; an existing name shows a
                // toast and the listener is not called.
                if(allTag .contains(et_input.text.toString())){
                    ToastUtils.showShort(context.getString(R.string.Key_Exist_1))
                }else{
                    if(et_input.text.toString().trim().isNotEmpty()){
                        // The set is copied to a list, the new tag is inserted at index 0, and the
                        // set is cleared and refilled from that list.
                        val list = allTag.toMutableList()
                        // At three selected tags the typed text is added to neither set, but the
                        // input is still cleared and confirm still fires.
                        if(showSelectTag.size<3){
                            showSelectTag .add(et_input.text.toString())
                            list.add(0,et_input.text.toString())
                        }

                        allTag.clear()
                        allTag.addAll(list)
                        rv_tags.adapter!!.notifyDataSetChanged()

                        setTextDate()
                        et_input.setText("")

                    }
                    // Runs for any name not already in allTag, blank input included, and hands
                    // over the working set; the dialog does not dismiss itself here.
                    listen.confirm(showSelectTag)

                }

            }
        })
        tv_cancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                listen.cancel()
                dismiss()
            }
        })

       // Forces a Done key so the editor action below receives IME_ACTION_DONE.
       et_input.imeOptions = EditorInfo.IME_ACTION_DONE
       et_input.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done, an unspecified action or Enter adds the tag like the confirm button but
                // does not call the listener; returning true consumes the key so the keyboard does
                // not act on it further.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    if(allTag .contains(et_input.text.toString())){
                        ToastUtils.showShort(context.getString(R.string.Key_Exist_1))
                    }else{
                        if(et_input.text.toString().trim().isNotEmpty()){
                            showSelectTag .add(et_input.text.toString())

                            val list = allTag.toMutableList()
                            list.add(0,et_input.text.toString())
                            allTag.clear()
                            allTag.addAll(list)
                            rv_tags.adapter!!.notifyDataSetChanged()

                            setTextDate()
                            et_input.setText("")

                        }
                    }
                    return true
                }
                return false

            }
        })

        // Each remove icon drops the tag shown in its own chip, then the chips are redrawn from
        // the reduced set.
        iv_insert_1.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showSelectTag.remove(ev_insert_1.text)
                rv_tags.adapter!!.notifyDataSetChanged()
                setTextDate()
            }
        })
        iv_insert_2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                rv_tags.adapter!!.notifyDataSetChanged()
                showSelectTag.remove(ev_insert_2.text)
                setTextDate()
            }
        })

        iv_insert_3.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                rv_tags.adapter!!.notifyDataSetChanged()
                showSelectTag.remove(ev_insert_3.text)
                setTextDate()
            }
        })
        // 4 rows by 4 columns gives 16 tags per page.
        val pageGridManager =
            PagerGridLayoutManager(4, 4, 1)//每页行数，每页列数

        // The listener is registered before the manager is attached, so the first page-count
        // callback reaches onPageSizeChanged.
        pageGridManager.setPageListener(this)
        rv_tags.layoutManager = pageGridManager
        // The adapter receives the same set objects the handlers above change; rcSelectTag redraws
        // the chips, and deleteTag is only forwarded to the caller.
        rv_tags.adapter = ListTagAdapter(showSelectTag,allTag,object : RcTagListen {
            override fun rcSelectTag() {
                setTextDate()
            }
            override fun deleteTag(tag: String) {
                listen.delete(tag)
            }

        })


        // Makes scrolling settle on whole pages, which keeps onPageSelect in step with the dots.
        PagerGridSnapHelper().attachToRecyclerView(rv_tags)


        // Each chip slot is a quarter of the dialog width minus a quarter of 20dp, e.g. 960/4 -
        // 60/4 = 225px at density 3.
        fl_tag1.layoutParams.width = lin_root.layoutParams.width/4-DensityUtil.dp2px(20f)/4

        fl_tag2.layoutParams.width = lin_root.layoutParams.width/4-DensityUtil.dp2px(20f)/4
        fl_tag3.layoutParams.width = lin_root.layoutParams.width/4-DensityUtil.dp2px(20f)/4
    }
    // Builds a fresh GradientDrawable for each call, so views never share one background.
    fun setFrame(view:View,mainColor:Int,frameColor:Int,radius:Float){
        val drawable = GradientDrawable()
        drawable.setStroke(1,frameColor)
        drawable.cornerRadius = radius
        drawable.setColor(mainColor)
        view.background = drawable
    }
    // Clipping needs the outline, so both the provider and clipToOutline are required; the outline
    // reads the view's current size.
    fun setRaduius(view:View,radius: Float){
        // clip the view to a rounded rectangle
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline =true
    }

    // Replaces the selection with the caller's new set, redraws the chips, then gives the adapter
    // the working set and the new allTag.
    fun setData(selectTag: MutableSet<String>, allTag: MutableSet<String>){
        showSelectTag.clear()
        showSelectTag.addAll(selectTag)
        setTextDate()
        (rv_tags.adapter as ListTagAdapter).setData(showSelectTag,allTag)
    }
    // Maps the selection size to visible chips, filling them in the set's iteration order; at
    // three the input field is hidden, and sizes above three reach the empty else branch and leave
    // the views unchanged.
    fun setTextDate(){
        when (true){
            (showSelectTag.size == 0 ) -> {
                fl_tag1.visibility= View.GONE
                fl_tag2.visibility= View.GONE
                fl_tag3.visibility= View.GONE
                et_input.visibility= View.VISIBLE
            }
            (showSelectTag.size == 1) -> {
                fl_tag1.visibility= View.VISIBLE
                fl_tag2.visibility= View.GONE
                fl_tag3.visibility= View.GONE
                et_input.visibility= View.VISIBLE
                ev_insert_1.text= showSelectTag.elementAt(0)
            }
            (showSelectTag.size == 2) ->  {
                fl_tag1.visibility= View.VISIBLE
                fl_tag2.visibility= View.VISIBLE
                fl_tag3.visibility= View.GONE
                et_input.visibility= View.VISIBLE
                ev_insert_1.text= showSelectTag.elementAt(0)
                ev_insert_2.text= showSelectTag.elementAt(1)
            }

            (showSelectTag.size == 3) ->  {
                fl_tag1.visibility= View.VISIBLE
                fl_tag2.visibility= View.VISIBLE
                fl_tag3.visibility= View.VISIBLE
                et_input.visibility= View.GONE
                ev_insert_1.text= showSelectTag.elementAt(0)
                ev_insert_2.text= showSelectTag.elementAt(1)
                ev_insert_3.text= showSelectTag.elementAt(2)
            }
            else -> {}

        }
    }

    // Rebuilds the dots: one 5dp dot with 5dp side margins per page, the first shown pink as
    // current.
    override fun onPageSizeChanged(pageSize: Int) {
        lin_point_collect.removeAllViews()
        for (index in 0 until  pageSize){
            val view = View(getContext())
            view.setBackgroundColor(context.resources.getColor(if(index == 0)R.color.pink else R.color.Gray))
            lin_point_collect.addView(view)
            // The cast works only after addView, because the LinearLayout assigns its own
            // LayoutParams type at that point.
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin= DensityUtil.dp2px(5f)
            layoutParams.rightMargin= DensityUtil.dp2px(5f)
            layoutParams.width= DensityUtil.dp2px(5f)
            layoutParams.height= DensityUtil.dp2px(5f)
            // clip the page indicator dot to a circle
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, view.width, view.height)
                }
            }
            view.clipToOutline =true
            lin_point_collect.requestLayout()

            // Rechecked on each pass, so the final count decides; a single page leaves the row
            // INVISIBLE, which keeps its space in the layout.
            if(lin_point_collect.childCount<=1){
                lin_point_collect .visibility = View.INVISIBLE
            }else{
                lin_point_collect.visibility = View.VISIBLE
            }

        }
    }

    // Pink marks the selected page and every other dot turns gray; the modulo keeps an index past
    // the last dot in range, e.g. page 5 of 4 dots lights dot 1.
    override fun onPageSelect(pageIndex: Int) {
        if(null != lin_point_collect &&  lin_point_collect.childCount>0){
            for (index in 0 until lin_point_collect.childCount){
                val childAt = lin_point_collect.getChildAt(index)
                childAt .setBackgroundColor(context.resources.getColor((if(index == pageIndex % lin_point_collect.childCount) R.color.pink else R.color.Gray)))
            }
        }
    }

}
