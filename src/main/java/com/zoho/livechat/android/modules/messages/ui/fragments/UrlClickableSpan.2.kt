package com.zoho.livechat.android.modules.messages.ui.fragments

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
class UrlClickableSpan(private val url: String, private val fragment: ChatFragment) :
    ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(textView: View) {
        // Enter and exit bracket the whole click, so opening the URL and tracking both fall inside
        // the measured action.
        QAPMActionInstrumentation.onClickEventEnter(textView, this)
        LiveChatUtil.openUrl(url)
        SensorsDataAutoTrackHelper.trackViewOnClick(textView)
        QAPMActionInstrumentation.onClickEventExit()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super applies the default link style first, and the theme color then overrides its
        // color.
        super.updateDrawState(ds)
        ds.color = ThemeUtil.getThemeColor(fragment.activity)
        ds.isUnderlineText = true
    }
}
