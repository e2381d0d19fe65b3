/*
 * Provides an underlined clickable link span that opens its url through LiveChatUtil when tapped,
 * with that click wrapped in instrumentation calls. It takes the theme's link colour while the
 * fragment has a context.
 */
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
class ThemedLinkSpan(
    val url: String?,
    val fragment: ChatFragment
) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(textView: View) {
        // The enter and exit calls bracket the open and tracking calls, so they stay paired around
        // the click handling.
        QAPMActionInstrumentation.onClickEventEnter(textView, this)
        LiveChatUtil.openUrl(url)
        SensorsDataAutoTrackHelper.trackViewOnClick(textView)
        QAPMActionInstrumentation.onClickEventExit()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Without a context the theme link colour cannot be looked up, so black is used instead.
        if (fragment.context != null) {
            textPaint.color = ThemeUtil.getLinkColor(fragment.context)
        } else {
            textPaint.color = Color.BLACK
        }
        textPaint.isUnderlineText = true
    }
}
