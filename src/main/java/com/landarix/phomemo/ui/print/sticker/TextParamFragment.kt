/*
 * Runs the text-styling panel of the sticker editor. It has four pages (bubble, size and typeface,
 * alignment, bold/italic/underline) in a pager, and the pager and a radio group are kept in step
 * by index. Each control handler reads the selected sticker's tag through getParam. When that tag
 * is a Sticker.Text, the handler applies the change to the KnifeText views from getTextView and
 * writes the same value back into the tag. initParam runs the other way, loading a sticker's
 * stored values into the controls when a sticker is selected, a text field is touched or the panel
 * opens. Bubble buttons add a new drag view that carries its own Sticker.Text tag.
 */
package com.landarix.phomemo.ui.print.sticker

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.landarix.draglayout.DragView
import com.landarix.draglayout.MoveLayout
import com.landarix.phomemo.R
import com.landarix.phomemo.data.entity.Sticker
import com.landarix.phomemo.ui.EditViewDialogFragment
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.widget.LabelTypeFaceView
import com.landarix.phomemo.widget.MyFrameLayout
import com.landarix.phomemo.widget.viewpager.NoScrollViewPager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import io.github.mthli.knife.KnifeText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextParamFragment : Fragment() {
    companion object {
        private const val PERMISSION_CODE_FIRST = 99
    }

    /**
     * Pages are added in the same order as radioButtonList, so index i of one list matches index i
     * of the other; both the page listener and the radio listener depend on that pairing.
     */
    private val viewList = ArrayList<View>()
    private val radioButtonList = arrayListOf(R.id.rb_bubbling, R.id.rb_text_size_typeface, R.id.rb_alignment, R.id.rb_font_style)

    /**
     * Each page is inflated once, lazily and without a parent, and the same instance serves the
     * adapter and initParam, so control state survives page changes.
     */
    private val bubblingView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.fragment_bubbling, null)
    }
    private val fontView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.fragment_typeface, null)
    }
    private val alignmentView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.fragment_alignment, null)
    }
    private val fontStypeView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.fragment_font_style, null)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_text_param, container, false)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewList.add(bubblingView)
        viewList.add(fontView)
        viewList.add(alignmentView)
        viewList.add(fontStypeView)
        initBubbling(bubblingView)
        initFont(fontView)
        initAlignment(alignmentView)
        initFontStype(fontStypeView)

        PermissionsUtils.checkWriteStoragePermission(requireActivity())

        // The adapter hands out the prebuilt views instead of creating pages. The page object is
        // the view itself, which is why isViewFromObject compares them directly.
        requireView().findViewById<NoScrollViewPager>(R.id.viewpager).adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj;
            }

            override fun getCount(): Int {
                return viewList.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(viewList[position])
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList[position])
                return viewList[position]
            }

        }

        requireView().findViewById<NoScrollViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Checking the radio button fires the radio listener below, which sets the pager to
            // the page it is already on.
            override fun onPageSelected(position: Int) {
                val group = requireView().findViewById<RadioGroup>(R.id.radio_group)
                group.check(radioButtonList[position])
            }

        })

        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener {
            group: RadioGroup?, checkedId: Int ->
            val indexOf = radioButtonList.indexOf(checkedId)
            requireView().findViewById<NoScrollViewPager>(R.id.viewpager).currentItem = indexOf
        }

        requireView().findViewById<ImageView>(R.id.iv_confirm).setOnClickListener {
            // Removes every fragment in this fragment manager, this one included, and then clears
            // the activity's selection; the !! throws if the fragment is already detached.
            FragmentUtils.removeAll(fragmentManager!!)
            (requireActivity() as StickerActivity).clearCheck()
        }
        // On selection, the sticker's tag goes to initParam, except for a Sticker.Text whose
        // typeface path is empty, which leaves the controls as they are. Other tag types reach
        // initParam but are ignored there.
        getDragView(activity as StickerActivity).setOnMoveLayoutSelectedListener {
            layout: MoveLayout ->
            layout.tag?.let {
                if (it is Sticker.Text) {
                    if (it.typeface == "") {
                        return@let
                    }
                }
                initParam(it)
            }
        }

        // Loads whichever sticker is current when the panel opens.
        getParam(activity as StickerActivity)?.let { initParam(it) }

        // Checking rb_bubbling fires the radio group listener, so the bubble page is shown first;
        // the button is disabled only around the check.
        requireView().findViewById<RadioButton>(R.id.rb_bubbling).isEnabled = false
        requireView().findViewById<RadioButton>(R.id.rb_bubbling).isChecked = true
        requireView().findViewById<RadioButton>(R.id.rb_bubbling).isEnabled = true

        // Touching the activity's edittext loads the tag stored on that field. Returning false
        // lets the touch continue to the field's own handling.
        activity?.let { fragment ->
            fragment.findViewById<KnifeText>(R.id.edittext)
                    .setOnTouchListener(object :View.OnTouchListener {
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                v.tag?.let { initParam(it) }
                            }
                            return false
                        }
                    })
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Does nothing unless the fragment is visible and param is a Sticker.Text. The
     * RadioGroup.check and isChecked assignments below can fire the listeners from initAlignment
     * and initFontStype, which apply those values again through getParam.
     */
    fun initParam(param: Any) {
        if (isVisible && param is Sticker.Text) {
            param.let {
                fontView.findViewById<IndicatorSeekBar>(R.id.isb).setProgress(it.size)
                fontView.findViewById<LabelTypeFaceView>(R.id.recyclerview).setCurrentTypeface(it.typeface)
                alignmentView.findViewById<RadioButton>(R.id.rb_left).isEnabled = false
                alignmentView.findViewById<RadioButton>(R.id.rb_center).isEnabled = false
                alignmentView.findViewById<RadioButton>(R.id.rb_right).isEnabled = false

                // Align codes map 0 to left, 1 to center and 2 to right. Any other value, for
                // example 5, shows center.
                when (it.align) {
                    0 -> alignmentView.findViewById<RadioGroup>(R.id.rg_place).check(R.id.rb_left)
                    1 -> alignmentView.findViewById<RadioGroup>(R.id.rg_place).check(R.id.rb_center)
                    2 -> alignmentView.findViewById<RadioGroup>(R.id.rg_place).check(R.id.rb_right)
                    else -> alignmentView.findViewById<RadioGroup>(R.id.rg_place).check(R.id.rb_center)
                }
                alignmentView.findViewById<RadioButton>(R.id.rb_left).isEnabled = true
                alignmentView.findViewById<RadioButton>(R.id.rb_center).isEnabled = true
                alignmentView.findViewById<RadioButton>(R.id.rb_right).isEnabled = true
                fontStypeView.findViewById<CheckBox>(R.id.cb_textBlod).isEnabled = false
                fontStypeView.findViewById<CheckBox>(R.id.cb_textItalic).isEnabled = false
                fontStypeView.findViewById<CheckBox>(R.id.cb_textLine).isEnabled = false
                fontStypeView.findViewById<CheckBox>(R.id.cb_textBlod).isChecked = it.isBold
                fontStypeView.findViewById<CheckBox>(R.id.cb_textItalic).isChecked = it.isItalic
                fontStypeView.findViewById<CheckBox>(R.id.cb_textLine).isChecked = it.hasLine
                fontStypeView.findViewById<CheckBox>(R.id.cb_textBlod).isEnabled = true
                fontStypeView.findViewById<CheckBox>(R.id.cb_textItalic).isEnabled = true
                fontStypeView.findViewById<CheckBox>(R.id.cb_textLine).isEnabled = true

            }
        }
    }

    /**
     * Each of the eight thumbnails adds a new bubble sticker with its own background resource. The
     * first comes from mipmap and the rest from drawable.
     */
    private fun initBubbling(contentView: View) {
        contentView.findViewById<ImageView>(R.id.iv_stickText1).setOnClickListener {
            loadBubble(R.mipmap.bianjizt1_bigico01)
        }
        contentView.findViewById<ImageView>(R.id.iv_stickText2).setOnClickListener {
            loadBubble(R.drawable.bianjizt1_bigico02)
        }
        contentView.findViewById<ImageView>(R.id.iv_stickText3).setOnClickListener {
            loadBubble(R.drawable.bianjizt1_bigico03)
        }
        contentView.findViewById<ImageView>(R.id.iv_stickText4).setOnClickListener {
            loadBubble(R.drawable.bianjizt1_bigico04)
        }
        contentView.findViewById<ImageView>(R.id.iv_stickText5).setOnClickListener {
            loadBubble(R.drawable.bianjizt1_bigico05)
        }
        contentView.findViewById<ImageView>(R.id.iv_stickText6).setOnClickListener {
            loadBubble(R.drawable.bianjizt1_bigico06)
        }
        contentView.findViewById<ImageView>(R.id.iv_stickText7).setOnClickListener {
            loadBubble(R.drawable.bianjizt1_bigico07)
        }
        contentView.findViewById<ImageView>(R.id.iv_stickText8).setOnClickListener {
            loadBubble(R.drawable.bianjizt1_bigico08)
        }
    }

    private fun initFont(contentView: View) {

        val seekBar = contentView.findViewById<IndicatorSeekBar>(R.id.isb)
        seekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            // For example, a progressFloat of 18.5 calls setTextSize(18.5) on each KnifeText and
            // stores 18.5 in param.size, which initParam later feeds back to the seek bar.
            override fun onSeeking(seekParams: SeekParams) {
                val param = getParam(activity as StickerActivity)
                if (param is Sticker.Text) {
                    getTextView(activity as StickerActivity).forEach {
                        it.setTextSize(seekParams.progressFloat)
                    }
                    param.size = seekParams.progressFloat
                }
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
            }
        })

        contentView.findViewById<LabelTypeFaceView>(R.id.recyclerview).let { recyclerview ->
            recyclerview.initTextFaceData()
            // A null path is stored as an empty string, and the selection listener in
            // onViewCreated skips initParam for such a tag.
            recyclerview.setOnTypefaceChange { path: String?, typeface: Typeface ->
                val param = getParam(activity as StickerActivity)
                if (param is Sticker.Text) {
                    getTextView(activity as StickerActivity).forEach {
                        it.setTypeface(typeface)
                    }
                    param.typeface = path ?: ""
                }
            }
        }
    }

    private fun initAlignment(contentView: View) {
        contentView.findViewById<RadioGroup>(R.id.rg_place).setOnCheckedChangeListener { group, checkedId ->
            val param = getParam(activity as StickerActivity)
            if (param is Sticker.Text) {

                val list = getTextView(activity as StickerActivity)
                // Bubble stickers pair each horizontal choice with vertical centering, while the
                // activity's own pair (resId Int.MIN_VALUE) gets horizontal gravity only. For
                // example, rb_right on a bubble sets END|CENTER_VERTICAL and stores align 2.
                var startGravity = Gravity.START or Gravity.CENTER_VERTICAL
                var endGravity = Gravity.END or Gravity.CENTER_VERTICAL
                var centerGravity = Gravity.CENTER
                val sticker = param
                if (sticker.resId == Int.MIN_VALUE) {
                    startGravity = Gravity.START
                    endGravity = Gravity.END
                    centerGravity = Gravity.CENTER_HORIZONTAL
                }
                // align is written once per view inside the loop, so the activity pair writes the
                // same value twice. A checkedId other than the three buttons changes neither
                // gravity nor align.
                list.forEach { knifeText ->
                    when (checkedId) {
                        R.id.rb_left -> {
                            knifeText.setGravity(startGravity)
                            sticker.align = 0
                        }
                        R.id.rb_center -> {
                            knifeText.setGravity(centerGravity)
                            sticker.align = 1
                        }
                        R.id.rb_right -> {
                            knifeText.setGravity(endGravity)
                            sticker.align = 2
                        }
                    }
                }

            }
        }
    }

    private fun initFontStype(contentView: View) {
        // Each checkbox applies its style to every KnifeText from getTextView and records the flag
        // in the matching tag field, which initParam reads back.
        contentView.findViewById<CheckBox>(R.id.cb_textBlod).setOnCheckedChangeListener { buttonView, isChecked ->
            val param = getParam(activity as StickerActivity)
            if (param is Sticker.Text) {
                getTextView(activity as StickerActivity).forEach {
                    it.bold(isChecked)
                }
                param.isBold = isChecked
            }
        }
        contentView.findViewById<CheckBox>(R.id.cb_textItalic).setOnCheckedChangeListener { buttonView, isChecked ->
            val param = getParam(activity as StickerActivity)
            if (param is Sticker.Text) {
                getTextView(activity as StickerActivity).forEach {
                    it.italic(isChecked)
                }
                param.isItalic = isChecked
            }

        }
        contentView.findViewById<CheckBox>(R.id.cb_textLine).setOnCheckedChangeListener { buttonView, isChecked ->
            val param = getParam(activity as StickerActivity)
            if (param is Sticker.Text) {
                getTextView(activity as StickerActivity).forEach {
                    it.underline(isChecked)
                }
                param.hasLine = isChecked
            }
        }
    }


    /**
     * The sticker view is inflated on the calling thread, the image bounds are read on the IO
     * dispatcher, and all view work happens back on Main.
     */
    private fun loadBubble(resId: Int) {
        val viewText = LayoutInflater.from(context).inflate(R.layout.sticker_image_text, null, false)
        GlobalScope.launch (Dispatchers.IO) {
            val options = getImageOptions(resId)
            withContext(Dispatchers.Main) {
                viewText.findViewById<MyFrameLayout>(R.id.bg_view).setBackgroundResource(resId)
                // The new drag view takes the resource's decoded width and height, so a 300 by 120
                // result gives a 300 by 120 sticker. It starts with a fresh Sticker.Text tag.
                val dragLayout = getDragView(activity as StickerActivity).addDragView(viewText, options.outWidth, options.outHeight, Sticker.Text(), object : MoveLayout.OnMoveLayoutDoubleClickListener {
                    override fun onDoubleClick(layout: MoveLayout) {
                        // A double-click clears the selection and focus on both activity text
                        // fields before editing. It then edits the first KnifeText that
                        // getTextView returns.
                        val activity = layout.context as StickerActivity
                        activity.clearCheck()
                        activity.findViewById<KnifeText>(R.id.edittext).clearFocus()
                        activity.findViewById<KnifeText>(R.id.edittext2).clearFocus()
                        val knifeText = getTextView(activity).first()
                        val editViewDialogFragment = EditViewDialogFragment()
                        // On confirm, the text goes into the view and also into the current tag's
                        // text field.
                        editViewDialogFragment.setOnConfirm {
                            knifeText.setText(it)
                            getParam(activity)?.let { p ->
                                if (p is Sticker.Text) {
                                    p.text = it
                                }
                            }
                        }
                        // The dialog is prefilled only when the field already holds text.
                        if (!TextUtils.isEmpty(knifeText.text.toString())) {
                            editViewDialogFragment.setText(knifeText.text.toString())
                        }
                        editViewDialogFragment.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                        editViewDialogFragment.setOnSoftInputChangedListener {
                            // When the soft input reports a positive height, the scroll view moves
                            // to the sticker's top margin.
                            if (it > 0) {
                                val scrollView = activity.findViewById<ScrollView>(R.id.scroll_view)
                                scrollView?.smoothScrollTo(0, (layout.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
                            }
                        }

                    }
                })
                // The resId is stored after addDragView returns. getTextView and initAlignment
                // compare this value against Int.MIN_VALUE to tell bubbles from the activity's
                // text pair.
                with(dragLayout.tag as Sticker.Text) {
                    this.resId = resId
                }
                // Posting on the main thread runs the scroll after the current message, once the
                // new view has been added, and fullScroll(FOCUS_DOWN) then moves to the bottom.
                Handler().post {
                    val scrollView = (dragLayout.context as StickerActivity).findViewById<ScrollView>(R.id.scroll_view)
                    scrollView?.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    private fun getCurrentMoveLayout(activity: StickerActivity): MoveLayout {
        // Falls back to a new MoveLayout when none is selected, so callers always get a non-null
        // layout.
        return getDragView(activity).currentMoveLayout ?: MoveLayout(context)
    }

    fun getDragView(activity: StickerActivity): DragView {
        return activity.findViewById(R.id.drag_view)
    }

    fun getParam(activity: StickerActivity): Any? {
        // Returns the selected view's tag, or null when there is no current view.
        return activity.getCurrentView()?.tag
    }

    /**
     * Precondition: the current tag must be a Sticker.Text, or the cast throws. The control
     * handlers call this only after checking that. The result holds two views for the activity
     * pair and one for a bubble.
     */
    fun getTextView(activity: StickerActivity): List<KnifeText> {
        // Int.MIN_VALUE marks the activity's own text pair rather than a bubble sticker
        if ((getParam(activity) as Sticker.Text).resId == Int.MIN_VALUE) {
            return listOf(activity.findViewById<KnifeText>(R.id.edittext), activity.findViewById<KnifeText>(R.id.edittext2))
        }
        return listOf(getCurrentMoveLayout(activity).contentView.findViewById<KnifeText>(R.id.textview))
    }

    fun getImageOptions(resId: Int): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeResource fills outWidth and outHeight without
        // allocating pixels. Its returned bitmap is null and is ignored.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        return options
    }
}
