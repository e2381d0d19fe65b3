/*
 * A dialog collects a link and a name, caps each at 50 characters, and passes both to a
 * WebpagerDialogListen when confirm is tapped. Two text watchers enforce the cap in different
 * ways. The link is truncated to its first 50 characters, while the name is rolled back to its
 * text before the edit. Both watchers call checkText, which enables confirm only when both fields
 * are non-empty. Confirm starts disabled, and tapping it does not dismiss the dialog.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.ToastUtil
import kotlinx.android.synthetic.main.dialog_webpage.*

/**
 * 创建网站template dialog
 */
class CreateWebsiteDialog(context: Context,private val listen:WebpagerDialogListen) :Dialog(context,R.style.Dialog_Alert_Theme)
{



    init
    {
        setContentView(R.layout.dialog_webpage)
        et_link.addTextChangedListener(object :TextWatcher
        {
            override fun afterTextChanged(s: Editable?)
            {
                // The setText below runs this watcher again, and on that pass the length is 50, so
                // nothing is cut. For example, 53 typed characters end as 50 with the cursor at
                // the end.
                if (s != null && s.length > 50)
                {
                    et_link.setText(s.subSequence(0,50).toString())
                    et_link.setSelection(50)
                    ToastUtil.toast(context.getString(R.string.Key_MaxWords50))
                }
                checkText()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {

            }

        })
        // The name text is restored rather than cut: pasting 10 characters into a 45-character
        // name brings back the 45-character text and its cursor position.
        et_name.addTextChangedListener(object :TextWatcher
        {
            var oldStr : String? = null
            var oldSelection : Int? = null
            // This flag is cleared while the watcher restores the text, so that its own setText
            // does not overwrite the saved text and cursor.
            var saveOld : Boolean = true
            override fun afterTextChanged(s: Editable?)
            {
                if (s != null && s.length > 50)
                {
                    saveOld = false
                    et_name.setText(oldStr)
                    saveOld = true
                    // The restore calls this watcher again. That pass is under the cap, so it only
                    // runs checkText.
                    et_name.setSelection(oldSelection!!)
                    ToastUtil.toast(context.getString(R.string.Key_MaxWords50))
                    oldStr = null
                    oldSelection = null
                }

                checkText()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
                if(saveOld)
                {
                    // The text and cursor are saved before every user edit, giving
                    // afterTextChanged something to restore.
                    oldStr = s.toString()
                    oldSelection = et_name.selectionStart
                }

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {

            }
        })
        tv_cancel.setOnClickListener {
           dismiss()
        }
        tv_confirm.setOnClickListener {
            listen.confirm(et_link.text.toString(),et_name.text.toString())
        }
        tv_confirm.isEnabled = false
    }

    // This is called from both watchers, so a change to either field updates confirm. It sets the
    // enabled state and one of two fixed text colours.
    private fun checkText() {
       val isEnabled = (et_link.text.length > 0) && (et_name.text.length > 0)
        tv_confirm.isEnabled = isEnabled
        tv_confirm.setTextColor( if (isEnabled)   0XFFFE7280.toInt() else 0XFF808080.toInt())
    }
    interface WebpagerDialogListen
    {
        fun confirm(url:String,name:String)
    }

    override fun onStart()
    {
        super.onStart()

        // The width is set after super.onStart, so the dialog spans the screen and its height
        // follows its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Clearing both fields fires the watchers, which disable confirm again.
    fun cleanText()
    {
        et_link.setText("")
        et_name.setText("")
    }
}
