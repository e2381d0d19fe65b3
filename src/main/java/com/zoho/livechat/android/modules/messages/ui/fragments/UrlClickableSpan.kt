package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil

@QAPMInstrumented
class UrlClickableSpan(val url: String?) : ClickableSpan() {
    private var fragment: ChatFragment? = null

    /** The themed link of a chat message: the link colour follows the theme of the fragment's activity. */
    constructor(url: String, fragment: ChatFragment) : this(url) {
        this.fragment = fragment
    }

    @SensorsDataInstrumented
    override fun onClick(textView: View) {
        // The click tracking and the URL open run between the enter and exit calls.
        QAPMActionInstrumentation.onClickEventEnter(textView, this)
        LiveChatUtil.openUrl(url)
        SensorsDataAutoTrackHelper.trackViewOnClick(textView)
        QAPMActionInstrumentation.onClickEventExit()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Fixed black whatever the theme, unless built with the fragment: then the theme color
        // overrides the default link style.
        ds.color = fragment?.let { ThemeUtil.getThemeColor(it.activity) } ?: Color.BLACK
        ds.isUnderlineText = true
    }
}
