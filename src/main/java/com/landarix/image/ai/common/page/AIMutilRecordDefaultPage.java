/*
 * Builds a placeholder page with an action button and a tip text whose appended link phrase is
 * clickable. createView inflates the layout and picks one of two color and background sets for the
 * button from PrinterUtils.isSpecialOrSimulated. It then joins the tip and link strings on a
 * newline, and getSpannableString makes the last occurrence of the link string clickable. Button
 * taps call ClickListener.onCreate and link taps call onTextLinkClick. The listener is read at tap
 * time, so setClickListener may run before or after createView.
 */
package com.landarix.image.ai.common.page;

import app.config4.AppResources;
import app.core.AppContext;
import app.printer2.PrinterUtils;
import app.support.ResourceUtils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.defaultpage.Page;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public class AIMutilRecordDefaultPage extends Page {

    /**
     * Null until setClickListener runs; both tap paths check for null, so taps before then only
     * record the tracking event.
     */
    private ClickListener onClickListener;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View createView(Context context) {
        View view = View.inflate(context, AppResources.Layout2.ai_mutil_record_default_page, null);
        MaterialTextView btn = view.findViewById(AppResources.Id.btn_default_action);
        AppCompatTextView textView = view.findViewById(AppResources.Id.tv_default_tips);
        // The button color and background come from the application context, not the context
        // passed in.
        if (PrinterUtils.isSpecialOrSimulated()) {
            btn.setTextColor(AppContext.appContext.getColor(AppResources.Color.default_button_text_special));
            btn.setBackground(AppContext.appContext.getDrawable(AppResources.ModuleKeys.bg_default_button_special));
        } else {
            btn.setTextColor(AppContext.appContext.getColor(AppResources.Color.default_button_text));
            btn.setBackground(AppContext.appContext.getDrawable(AppResources.ModuleKeys.bg_default_button));
        }

        String s = ResourceUtils.getStringById(AppResources.ErrorMessages.mutil_record_default_tips);
        // The link string is fetched here and again for the keyword below, and the two must match,
        // since the span is placed by searching the text for it.
        String text = s + "\n" + ResourceUtils.getStringById(AppResources.ErrorMessages.mutil_record_default_link);
        SpannableString spannableString = getSpannableString(text, ResourceUtils.getStringById(AppResources.ErrorMessages.mutil_record_default_link));

        textView.setText(spannableString);

        // Without LinkMovementMethod the ClickableSpan would still be drawn but would never
        // receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        btn.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCreate();
            }
            // Tracking runs after the listener callback, for every tap, even when no listener is
            // set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return view;
    }

    @NonNull
    private SpannableString getSpannableString(String text, String keyword) {
        // 定位可点击文字在整段文字中的位置
        int keywordStart = text.lastIndexOf(keyword);
        // The end index is exclusive: for text "Tip\nMore" and keyword "More", lastIndexOf gives 4
        // and the end is 8. Since createView always appends the keyword, the search never returns
        // -1 here, and it lands on the appended copy even if the tip also contains the phrase.
        int keywordEnd = keywordStart + keyword.length();

        // 将该段文字设为可点击的链接
        SpannableString spannableString = new SpannableString(text);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                // The QAPM enter and exit calls wrap both the listener callback and the tracking
                // call.
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                if (onClickListener != null) {
                    onClickListener.onTextLinkClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                QAPMActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link look: it sets the link color and turns off the
                // underline a ClickableSpan would otherwise draw.
                ds.setColor(AppContext.appContext.getColor(AppResources.Color.default_link_text));
                ds.setUnderlineText(false);
            }
        }, keywordStart, keywordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void setClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The host implements this: onCreate fires on button taps and onTextLinkClick on taps of the
     * link phrase.
     */
    public interface ClickListener {
        void onCreate();

        void onTextLinkClick();
    }
}
