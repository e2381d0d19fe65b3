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

@QAPMInstrumented
class UrlClickableSpan(val url: String?) : ClickableSpan() {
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
        // Fixed black whatever the theme; ThemedLinkSpan uses the theme's link colour instead.
        ds.color = Color.BLACK
        ds.isUnderlineText = true
    }
}
