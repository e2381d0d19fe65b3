/*
 * A non-cancelable loading dialog plays an animated GIF. It can optionally show a message under
 * the icon and a close icon that dismisses it.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.landarix.phomemo.R
import kotlinx.android.synthetic.main.dialog_loding.*

class LoadingDialog(context: Context) : Dialog(context,
        R.style.No_Shape_Dialog_Alert_Theme)
{
    init
    {
        setContentView(R.layout.dialog_loding)
        // Glide decodes the drawable as a GIF so the icon animates.
        Glide.with(context).asGif().load(R.drawable.loading).into(iv_loading_dialog_icon)
        // Back presses cannot dismiss it, so it closes only through code or the close icon from
        // showClose.
        setCancelable(false)
    }

    fun setMsg(msg : String)
    {
        val lp = iv_loading_dialog_icon.layoutParams as ViewGroup.MarginLayoutParams
        // A 10dp bottom margin separates the icon from the message that is made visible next.
        lp.bottomMargin = ConvertUtils.dp2px(10f)
        iv_loading_dialog_icon.layoutParams = lp
        tv_loading_dialog_msg.visibility = View.VISIBLE
        tv_loading_dialog_msg.text = msg
    }

    fun showClose()
    {
        iv_loading_dialog_close.visibility = View.VISIBLE
        iv_loading_dialog_close.setOnClickListener {
            dismiss()
        }
    }

}
