/*
 * Shows a chat message as a card with an optional thumbnail and, for some chat states, a row of
 * tappable phrase chips. bind fills in the message text, sizes the card by whether the display
 * card has an image, and rebuilds the chips from the display card's phrases. Each chip comes from
 * createPhraseView, and its click calls sendPhrase, which returns the phrase text through the
 * input callback. A tap on the thumbnail hands the whole message to the view callback.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import shapes.ShapeUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;

import fonts.FontManager;
import images.ImageLoader;

import java.util.List;

/**
 * View holder for dropdown-style cards. Both callbacks are given once in the constructor, and
 * every later bind and click uses them.
 */
@QAPMInstrumented
public class DropdownCardViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    public ConstraintLayout cardLayout;
    public FlexboxLayout phrasesLayout;
    public ImageView thumbnail;
    public ConstraintLayout contentLayout;
    /**
     * Receives the chosen phrase from sendPhrase. The same object is also stored in the inherited
     * listener field.
     */
    public ChatInputCallback actionListener;
    /**
     * Receives thumbnail taps together with the bound message.
     */
    public ChatViewCallback clickHandler;
    public DropdownCardViewHolder(View view, ConstraintLayout parentLayout, ChatInputCallback actionListener, ChatViewCallback clickHandler) {
        super(view);
        this.constraintLayout = parentLayout;
        this.listener=actionListener;
        this.actionListener = actionListener;
        this.clickHandler = clickHandler;
        thumbnail = view.findViewById(ResourceIds.ViewIds.thumbnail_image);
        cardLayout = view.findViewById(ResourceIds.ViewIds.card_layout);
        contentLayout = view.findViewById(ResourceIds.ViewIds.content_layout);
        // Rounds the content area with a 12dp corner and the themed content background once, at
        // creation, so later binds do not redo it.
        ShapeUtils.applyShape(contentLayout, null, FontManager.dpToPx(12), ThemeUtil.getColor(getContext(), ResourceIds.ColorIds.content_background));
        phrasesLayout = view.findViewById(ResourceIds.ViewIds.phrases_layout);

    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessagesAdapter.bindMessageTextSimple(getContentView(), message.getContent(), message, isOutgoing());
        // Both width changes below only take effect when the params are set back on the views
        // afterwards.
        ViewGroup.LayoutParams cardLayoutParams = cardLayout.getLayoutParams();
        ViewGroup.LayoutParams contentLayoutParams = contentLayout.getLayoutParams();

        // An image URL is needed as well as meta and a display card. With a URL, the card and
        // content fill the parent width; without one, they shrink to their content, so a text-only
        // card stays narrow.
        if(message.getMeta() != null && message.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(message)!=null) {
            thumbnail.setVisibility(View.VISIBLE);
            cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            String url= DisplayCardHelper.getDisplayCardImage(message);
            ImageLoader.load(thumbnail,url, 10);
        } else {
            cardLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            thumbnail.setVisibility(View.GONE);
        }
        cardLayout.setLayoutParams(cardLayoutParams);
        contentLayout.setLayoutParams(contentLayoutParams);
        // Hidden by default on every bind. It is shown again only in the status and phrase check
        // below, so a recycled holder does not keep an old message's chips visible.
        phrasesLayout.setVisibility(View.GONE);

        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                clickHandler.onMessageResent(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        // Phrase suggestions are shown only for these chat statuses
        if(message.getMeta() != null && message.getMeta().getDisplayCard() != null && chat!=null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            phrasesLayout.removeAllViews();

            List<Message.Meta.DisplayCard.Phrase> phrases = message.getMeta().getDisplayCard().getPhrases();
            if (phrases != null && phrases.size() > 0) {
                phrasesLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < phrases.size(); i++) {
                    Message.Meta.DisplayCard.Phrase item = phrases.get(i);

                    // Phrases with null or empty text are skipped. If every phrase is skipped, the
                    // layout is visible but empty.
                    if(item.getText() != null && !item.getText().isEmpty()){
                        View view = createPhraseView(item.getText());
                        phrasesLayout.addView(view);
                    }
                }
            }
        }
    }

    public final View createPhraseView(final String text) {
        // Inflated without a parent, so the layout params are set by hand below instead of taken
        // from the XML root.
        View view = LayoutInflater.from(itemView.getContext()).inflate(ResourceIds.LayoutIds.phrase_item, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout phraseWidget = view.findViewById(ResourceIds.ViewIds.phrase_background);
        phraseWidget.setLayoutParams(params);
        // Rounded chip background with a 20dp corner radius, a 1.5dp stroke in the phrase stroke
        // colour, and the phrase fill colour.
        phraseWidget.setBackground(ThemeUtil.createRoundedDrawable(0,ThemeUtil.getColor(phraseWidget.getContext(), ResourceIds.ColorIds.phrase_fill),FontManager.dpToPx(20),FontManager.dpToPx(1.5f), ThemeUtil.getColor(phraseWidget.getContext(), ResourceIds.ColorIds.phrase_stroke)));
        RelativeLayout phraseLayout = view.findViewById(ResourceIds.ViewIds.phrase_container);
        TextView phraseTextView = view.findViewById(ResourceIds.ViewIds.phrase_text);
        phraseTextView.setTypeface(FontManager.regularTypeface);
        phraseTextView.setText(text);

        // The click goes on the inner container, not on the inflated root, so only taps inside the
        // chip send the phrase.
        phraseLayout.setOnClickListener(v -> sendPhrase(text, v));


        return view;
    }

    @SensorsDataInstrumented
    public final void sendPhrase(String text, View view) {
        // The phrase text is passed as both the message and the value, with the dropdown input
        // type and no id.
        actionListener.onMessageAction(text, Message.Type.WidgetInputDropdown, text, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
