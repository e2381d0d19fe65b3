/*
 * Shows a modal warning with confirm and cancel buttons. Each button dismisses the dialog first
 * and then runs its callback; cancel calls onCancel only if one was given. The message view takes
 * message when it is non-null. After that, a non-empty text is set and overrides it.
 */
package com.landarix.phomemo.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build

import com.landarix.phomemo.R
import com.landarix.phomemo.utils.TypefaceHelper
import com.landarix.phomemo.widget.textview.FontTextView

class WarningDialog(
    context: Context, message: String? = null, text: String? = "", onConfirm: () -> Unit, onCancel: (() -> Unit)? = null
) : Dialog(context, R.style.Dialog_Alert_Theme){

    init {
        // From API 26 (O) on, the default typeface is used; below that, a bundled font is loaded
        // through TypefaceHelper.
        var fontPathRegular = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Typeface.DEFAULT else TypefaceHelper.get(context, "sgss_regular.otf");
        fontPathRegular?.let {
            var tv_confirm = this.findViewById<FontTextView>(R.id.tv_confirm)
            tv_confirm?.let {
                it.typeface = fontPathRegular
            }
            var tv_cancel = this.findViewById<FontTextView>(R.id.tv_cancel)
            tv_cancel?.let {
                it.typeface = fontPathRegular
            }
        }
        setContentView(R.layout.dialog_warning)
        findViewById<FontTextView>(R.id.tv_confirm).setOnClickListener{
            // Dismiss is called before the callback runs.
            dismiss()
            onConfirm.invoke()
        }
        findViewById<FontTextView>(R.id.tv_cancel).setOnClickListener{
            dismiss()
            onCancel?.invoke()
        }

        message?.let {
            var mesTv = findViewById<FontTextView>(R.id.tv_message)
            mesTv.text = message
        }

        // A non-empty text replaces the message
        if(!text.isNullOrEmpty()){
            var mesTv = findViewById<FontTextView>(R.id.tv_message)
            mesTv.text = text
        }
    }

}
