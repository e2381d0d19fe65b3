/*
 * Lets the user type text, then print it or save it as an image. Both actions copy the edit field
 * into tv_sul, wait 500 ms for the new text to be laid out, then render that view. print() turns
 * it into a bitmap for printIt, while the second toolbar button passes it to saveToSystemGallery.
 * Empty text gets a toast instead. onResume focuses the field and opens the keyboard after 200 ms,
 * and onPause closes it.
 */
package com.landarix.phomemo.ui.print

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.landarix.phomemo.R
import com.landarix.phomemo.ui.BaseFragment
import com.landarix.phomemo.utils.SaveViewUtil
import com.blankj.utilcode.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_small_text.*

class SmallTextFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_small_text, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_sul.paint.isAntiAlias = false   // 去除边缘毛边


        edit_text.minLines = 40

        edit_text.setHint(R.string.small_type_hint)

        iv_back.setOnClickListener { finish() }
        iv_right.setImageResource(R.mipmap.print_icon)
        iv_right.visibility = View.VISIBLE
        // Fast repeated taps are dropped by isClickFast, and the keyboard is closed before print()
        // runs.
        iv_right.setOnClickListener {
            if (isClickFast(this)) {
                return@setOnClickListener
            }
            hideSoftInput()
            print()
        }
        tv_title.setText(R.string.print_small_text)

        iv_right_1.visibility = View.VISIBLE
        iv_right_1.setImageResource(R.mipmap.smallword)
        iv_right_1.setOnClickListener {
            if (TextUtils.isEmpty(edit_text.text)) {
                ToastUtils.showLong(resources.getString(R.string.small_text_empty_tips))
                return@setOnClickListener
            }
            edit_text.clearFocus()
            tv_sul.text = edit_text.text
            Handler().postDelayed(Runnable {
                if (view == null) return@Runnable
                saveToSystemGallery(tv_sul)
                ToastUtils.showLong(resources.getString(R.string.save_in_album))
            }, 500)

        }
    }

    override fun onResume() {
        super.onResume()
        // The delayed task is posted on the fragment's view, so nothing is scheduled while that
        // view is null.
        view?.postDelayed({
            edit_text.requestFocus()
            showSoftInput()
        }, 200)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(activity)
    }

    private fun print() {
        if (TextUtils.isEmpty(edit_text.text)) {
            ToastUtils.showLong(resources.getString(R.string.small_text_empty_tips))
            return
        }
        edit_text.clearFocus()
        tv_sul.text = edit_text.text

        // Only on this device model, tv_sul is fixed at 768 px wide with wrapped height, and its
        // text is set to 38 px. The value is converted to sp because the textSize setter takes sp.
        if (DeviceUtils.getModel() == "OPPOR9m") {
            tv_sul.layoutParams.width = 768
            tv_sul.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tv_sul.textSize = ConvertUtils.px2sp(38f).toFloat()
        }

        // Here view is the fragment's root view, so the capture is skipped if that view was
        // destroyed during the 500 ms wait. The bitmap uses tv_sul's laid-out width and height.
        Handler().postDelayed(Runnable {
            if (view == null) return@Runnable
            val bitmap = SaveViewUtil.createViewBitmap(tv_sul, tv_sul.width, tv_sul.height)
            printIt(bitmap)
        }, 500)
    }
}
