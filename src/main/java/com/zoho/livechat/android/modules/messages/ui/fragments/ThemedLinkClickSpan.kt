/*
 * Makes a span open its URL when tapped and draws it underlined in the theme colour taken from the
 * fragment's context. When the fragment has no context, the text is drawn black instead.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.LiveChatUtil

internal class ThemedLinkClickSpan(
    private val url: String,
    private val fragment: ChatFragment
) : ClickableSpan() {
    override fun onClick(textView: View) {
        LiveChatUtil.openUrl(url)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = fragment.context?.let { ThemeUtil.getThemeColor(it) } ?: Color.BLACK
        textPaint.isUnderlineText = true
    }
}
