/*
 * Renders a chat message that asks the user for a thumbs-up or thumbs-down rating, optionally with
 * a card image above it. bind lets the base class fill the common bubble parts, then decides
 * whether the rating bar is active. Only the last message gets working rating buttons and its own
 * time label, while older ones hide the bar and show the time in the base time view. The holder
 * itself is the click listener for both rating buttons and reports the choice through the input
 * callback, while a card image tap goes to the view callback.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ResourceIds.ColorIds;
import com.zoho.livechat.android.ResourceIds.DrawableIds;
import com.zoho.livechat.android.ResourceIds.ViewIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import images.ImageLoader;
import fonts.FontManager;

@QAPMInstrumented
public class RatingMessageViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    public ImageView cardImage;
    public LinearLayout ratingContainer;
    public LinearLayout thumbsUpLayout;
    public LinearLayout thumbsDownLayout;
    public ImageView thumbsUpIcon;
    public ImageView thumbsDownIcon;
    public TextView thumbsUpText;
    public TextView thumbsDownText;
    /**
     * Receives card image taps; when null, those taps do nothing beyond tracking.
     */
    public ChatViewCallback adapter;
    /**
     * Stored both here and in the base class's listener field; onClick reads this copy.
     */
    public ChatInputCallback actionListener;
    public ConstraintLayout messageContainer;
    public TextView timeText;

    /**
     * Looks up views and applies tints and typefaces once per holder; the thumbs icons are
     * recolored with the theme's rating icon color.
     */
    public RatingMessageViewHolder(View itemView, ConstraintLayout bubbleLayout, ChatInputCallback actionListener, ChatViewCallback chatViewCallback) {
        super(itemView);
        this.constraintLayout = bubbleLayout;
        listener = actionListener;
        this.actionListener = actionListener;
        this.adapter = chatViewCallback;
        this.messageContainer = itemView.findViewById(ViewIds.rootLayout);
        cardImage = itemView.findViewById(ViewIds.visual1);
        ratingContainer = itemView.findViewById(ViewIds.ll_rating);
        thumbsUpLayout = itemView.findViewById(ViewIds.thumbsup1);
        thumbsDownLayout = itemView.findViewById(ViewIds.thumbsdown1);
        thumbsUpIcon = itemView.findViewById(ViewIds.thumbsup);
        thumbsDownIcon = itemView.findViewById(ViewIds.thumbsdown);

        thumbsUpIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(thumbsUpIcon.getContext(), DrawableIds.thumbs_up, ThemeUtil.getColor(thumbsUpIcon.getContext(), ColorIds.rating_icon)));
        thumbsDownIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(thumbsDownIcon.getContext(), DrawableIds.thumbs_down, ThemeUtil.getColor(thumbsDownIcon.getContext(), ColorIds.rating_icon)));

        thumbsUpText = itemView.findViewById(ViewIds.ratetextthumbsup);
        thumbsUpText.setTypeface(FontManager.getAccentTypeface());
        thumbsDownText = itemView.findViewById(ViewIds.ratetextthumbsdown);
        thumbsDownText.setTypeface(FontManager.defaultTypeface);

        timeText = itemView.findViewById(ViewIds.time_text);
        timeText.setTextColor(ThemeUtil.getColor(timeText.getContext(), ColorIds.message_time_text));
        timeText.setTypeface(FontManager.defaultTypeface);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        // The base class binds the common bubble parts before this method adjusts the content
        // text, time view and width.
        super.bind(chat, message);
        applyBackgroundColor(messageContainer, ColorIds.rating_message_background);
        String content = message.getContent();
        MessagesAdapter.bindMessageText(getContentView(), content, message, !isOutgoing(), !message.isLastMessage());
        // True when the bubble holds only text, which keeps it at wrap-content width; it is
        // cleared when a card image is shown or the rating buttons are active.
        boolean isCardAlone = false;
        // A card image appears only when the message meta has a display card and DisplayCardHelper
        // finds an image for it.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            if (DisplayCardHelper.getDisplayCardImage(message) != null) {
                cardImage.setVisibility(View.VISIBLE);
                ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10.0F);
            } else {
                cardImage.setVisibility(View.GONE);
                isCardAlone = true;
            }
        } else {
            cardImage.setVisibility(View.GONE);
            isCardAlone = true;
        }

        String time;
        time = message.getFormattedClientTime();

        // Only the last message can still be rated: both buttons are wired to this holder's
        // onClick, the bar is shown, and the time moves from the base time view to this layout's
        // own label.
        if (message.isLastMessage()) {
            thumbsUpLayout.setOnClickListener(this);
            thumbsDownLayout.setOnClickListener(this);
            ratingContainer.setVisibility(View.VISIBLE);
            S0Hidden();
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(time);
            // Active rating buttons always widen the bubble, even without a card image.
            isCardAlone = false;
        } else {
            timeText.setVisibility(View.GONE);
            ratingContainer.setVisibility(View.GONE);
            getTimeView().setVisibility(View.VISIBLE);
            getTimeView().setText(time);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)messageContainer.getLayoutParams();

        // Only a bubble showing the rating bar or a card image is widened in landscape
        if (isCardAlone) {
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        } else {
            // Landscape width is 80% of the screen height, so a display 1080 px tall gives
            // (int)(1080 * 0.8) = 864 px; Resources.getSystem reports the metrics of the whole
            // device display.
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = (int)(Resources.getSystem().getDisplayMetrics().heightPixels*0.8);
            } else {
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
        }
        // The params are set back so the changed width takes effect, since recycled rows keep
        // whatever width an earlier bind gave them.
        messageContainer.setLayoutParams(layoutParams);

        // A new listener is set on each bind so that it captures the message currently bound.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (adapter != null) {
                    adapter.onMessageResent(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Hides the base class's time view while this layout's own time label is shown.
     */
    private void S0Hidden() {
        getTimeView().setVisibility(View.GONE);
    }

    /**
     * Reads the orientation from the application context's configuration each time it is called.
     */
    private static int getOrientation() {
        return MobilistenInitProvider.getApplicationContext().getResources().getConfiguration().orientation;
    }

    /**
     * Maps the tapped button's id to an action and value: thumbs up sends ":thumbsup:" with
     * "true", and thumbs down sends ":thumbsdown:" with "false".
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        String action = null;
        String value = null;
        // Without an input callback, the tap is only tracked and no rating is sent.
        if(actionListener!=null){
            if(v.getId() == thumbsUpLayout.getId()){
                action = ":thumbsup:";
                value = "true";
            } else if(v.getId() == thumbsDownLayout.getId()){
                action = ":thumbsdown:";
                value = "false";
            }
            // Both choices go out as a WidgetLikeRating message action with no extra data in the
            // last argument.
            actionListener.onMessageAction(action, Message.Type.WidgetLikeRating, value, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
