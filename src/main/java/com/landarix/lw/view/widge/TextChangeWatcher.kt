/*
 * Watches LWTextElementView's EditText: it shows the hint whenever the field is empty. When the
 * text differs from the stored element text, it reports the change through the view's
 * eventListener and refits the view height.
 */
package com.landarix.lw.view.widge

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import com.landarix.lw.model.entity.element.LWTextElement
import res.R
import app.text.SimpleTextWatcher

class TextChangeWatcher(
    private val editText: SytaRelText,
    private val context: Context,
    private val textElementView: LWTextElementView
) : SimpleTextWatcher {

    override fun afterTextChanged(s: Editable) {
        editText.hint = if (TextUtils.isEmpty(s)) context.getString(R.string.text_hint) else null

        val text = if (TextUtils.isEmpty(s.toString())) "" else s.toString()
        // Equal text, such as from updateBitmap's setText, is not reported. Refitting happens only
        // when a listener is set and the EditText has no background.
        if (text != (textElementView.mElement as LWTextElement).text) {
            textElementView.eventListener?.let {
                it.onTextChanged(text)
                if (editText.background == null) {
                    textElementView.fitHeightToText()
                }
            }
        }
    }

}
