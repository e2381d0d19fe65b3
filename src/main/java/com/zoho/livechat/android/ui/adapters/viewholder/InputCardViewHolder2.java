package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.fragments.TimeSlotFragment;
import com.zoho.livechat.android.utils.ThemeUtil;

import fonts.FontManager;

import images.ImageLoader;

/**
 * View holder for rendering an input card message in a chat list.
 */
@QAPMInstrumented
public class InputCardViewHolder2 extends MessagesBaseViewHolder implements View.OnClickListener {
    public ImageView cardImage,arrowIcon;

    public LinearLayout inputCardLayout;

    public TextView inputLabel,statusText;

    public ChatInputCallback actionListener;
    
    public ChatViewCallback messageListener;

    /**
     * Creates the view holder.
     *
     * @param itemView the root view for this list item
     * @param layout the container layout of the message
     * @param inputCallback the callback used to handle input card actions
     * @param viewCallback the callback used to handle message-level view actions
     */
    public InputCardViewHolder2(View itemView, ConstraintLayout layout, ChatInputCallback inputCallback, ChatViewCallback viewCallback) {
        // Unlike other holders, this one passes no listener to the base class. The input callback
        // is stored both in the base field and in actionListener.
        super(itemView);
        constraintLayout = layout;
        this.listener = inputCallback;
        actionListener = inputCallback;
        messageListener = viewCallback;
        cardImage = itemView.findViewById(ResourceIds.ViewIds.input_card_image);
        inputCardLayout = itemView.findViewById(ResourceIds.ViewIds.input_card_layout);
        statusText = itemView.findViewById(ResourceIds.ViewIds.input_card_status);
        Drawable drawable = inputCardLayout.getBackground();
        // The existing background drawable is tinted with SRC_ATOP, which keeps its shape and
        // replaces its color.
        drawable.setColorFilter(ThemeUtil.getColor(inputCardLayout.getContext(),ResourceIds.ColorIds.input_card_background), PorterDuff.Mode.SRC_ATOP);
        inputLabel = itemView.findViewById(ResourceIds.ViewIds.input_card_label);
        inputLabel.setTypeface(FontManager.getMediumTypeface());
        arrowIcon = itemView.findViewById(ResourceIds.ViewIds.input_card_arrow);
        arrowIcon.setColorFilter(ThemeUtil.getColor(itemView.getContext(),ResourceIds.ColorIds.input_card_arrow_tint));
    }

    /**
     * Static accessor used by the delayed runnable in onClick to reach this holder's card layout.
     */
    public static LinearLayout getInputCardLayout(InputCardViewHolder2 holder) {
        return holder.inputCardLayout;
    }

    /**
     * Forwards a click on the display card image to the message listener.
     *
     * @param message the message whose card image was clicked
     * @param view the clicked view
     */
    @SensorsDataInstrumented
    private void onCardClicked(Message message, View view) {
        // A tap on the card image is reported through onMessageResent.
        messageListener.onMessageResent(message);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Binds the message text, the display card image and the input card.
     *
     * @param chat the chat that owns the message
     * @param message the message to render in the chat list
     */
    @Override
    public void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isOutgoing(), !message.isLastMessage());
        boolean isCardMessage = false;
        // The image is shown only when meta, the display card and the card's image are all
        // present.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(message)!= null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10f);
            isCardMessage = true;
        } else {
            cardImage.setVisibility(View.GONE);
        }
        cardImage.setOnClickListener(view -> onCardClicked(message, view));
        // The input card appears only on the last message, and only while the chat status is 2, 5
        // or 6.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            // This requires the message meta and its input card to be non-null.
            String label = message.getMeta().getInputCard().getLabel();
            if (label == null) {
                inputLabel.setText(ResourceIds.StringIds.input_card_default_label);
            } else {
                inputLabel.setText(label);
            }
            isCardMessage = true;
            inputCardLayout.setVisibility(View.VISIBLE);
            inputCardLayout.setOnClickListener(this);
        } else {
            inputCardLayout.setVisibility(View.GONE);
        }
        // The status text is bound to show only when neither the card image nor the input card is
        // shown.
        setupTimeView(this.message, !isCardMessage, statusText);
    }

    /**
     * Opens the input card fragment shortly after the card layout is tapped.
     *
     * @param view the view that triggered the callback
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view,this);
        if (view.getId() == inputCardLayout.getId()) {
            // The fragment opens 200 ms after the tap, on a Handler created on the calling thread.
            new Handler().postDelayed(() -> {
                // The card layout's context must be an AppCompatActivity for this cast to succeed.
                FragmentManager fm = ((AppCompatActivity) getInputCardLayout(this).getContext()).getSupportFragmentManager();
                TimeSlotFragment fragment = new TimeSlotFragment();
                fragment.callback = (actionType, chatSuid, question, message) -> {
                    // Fragment actions are dropped when no input callback was given.
                    if (actionListener != null) {
                        actionListener.onMessageAction(actionType, chatSuid, question, message);
                    }
                };
                Bundle bundle = new Bundle();
                // The fragment receives the whole message meta as JSON under the key "data".
                bundle.putString("data", DataModule.getGson().toJson(message.getMeta()));
                fragment.setArguments(bundle);
                fm.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
            }, 200);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
