/*
 * Shows an input-card message: its text, an optional display-card image, and an action button that
 * opens a TimeSlotFragment. The action appears only on the last message of a chat with status 2, 5
 * or 6. bind stores the message in currentMessage so that a later tap can serialize its meta into
 * the fragment's arguments. When the fragment reports a sent value, it is forwarded to
 * widgetListener.onMessageAction. Tapping the image calls cardListener.onMessageResent with the
 * bound message.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;
import chat.callback.MessageSendCallback;

import shapes.ShapeUtils;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.fragments.TimeSlotFragment;
import com.zoho.livechat.android.utils.ThemeUtil;

import fonts.FontManager;
import images.ImageLoader;

@QAPMInstrumented
public class FormCardViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    public ImageView cardImage;
    public TextView labelView;
    public View actionView;
    /**
     * Holds the same object as the inherited listener and is the one the fragment callback uses.
     */
    public ChatInputCallback widgetListener;
    public ChatViewCallback cardListener;
    /**
     * Overwritten on each bind and read only when the action is tapped, so a tap always uses the
     * most recently bound message.
     */
    public Message currentMessage;

    public FormCardViewHolder(View view, ConstraintLayout constraintLayout, ChatInputCallback listener, ChatViewCallback cardListener) {
        super(view);
        this.constraintLayout = constraintLayout;
        this.listener = listener;
        this.widgetListener = listener;
        this.cardListener = cardListener;

        cardImage = view.findViewById(R.id.card_image);
        ShapeUtils.applyShape(cardImage, themeColors.getImageShape());

        actionView = view.findViewById(R.id.input_card_action);
        // SRC_ATOP tints the existing background drawable with the action colour while keeping its
        // shape.
        actionView.getBackground().setColorFilter(ThemeUtil.getColor(actionView.getContext(), R.color.input_card_action_background), PorterDuff.Mode.SRC_ATOP);

        labelView = view.findViewById(R.id.input_card_label);
        labelView.setTypeface(FontManager.getMediumTypeface());

    }

    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);
        currentMessage = message;
        // The last argument is true for every message except the last one.
        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isOutgoing(), !message.isLastMessage());
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            // The helper is called again on the load line; this first result only decides whether
            // the image is shown.
            String imageUrl = DisplayCardHelper.getDisplayCardImage(message);

            if (imageUrl != null) {
                cardImage.setVisibility(View.VISIBLE);
                ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10);
            } else {
                cardImage.setVisibility(View.GONE);
            }
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // The listener is set even when the image is hidden, and it calls cardListener without a
        // null check, so cardListener must be set before the image can be tapped.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                cardListener.onMessageResent(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            actionView.setVisibility(View.VISIBLE);
            // Requires the meta and its input card to be present on this path; a null label falls
            // back to a string resource.
            String label = message.getMeta().getInputCard().getLabel();
            if (label == null) {
                labelView.setText(R.string.ATTACHMENT_OPT_NEW_TAB_LABEL);
            } else {
                labelView.setText(label);
            }
            // The holder itself is the listener, and onClick picks the action by comparing view
            // ids.
            actionView.setOnClickListener(this);
        } else {
            actionView.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == actionView.getId()) {
            // The fragment is added 200 ms later, through a Handler bound to the looper of the
            // thread that handled the click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view's context must be an AppCompatActivity, or this cast throws.
                    FragmentManager fm = ((AppCompatActivity) actionView.getContext()).getSupportFragmentManager();

                    TimeSlotFragment timeSlotFragment = new TimeSlotFragment();
                    timeSlotFragment.callback = new MessageSendCallback() {
                        @Override
                        public void onMessageSent(String content, Message.Type type, String text, String formName) {
                            if (widgetListener != null) {
                                widgetListener.onMessageAction(content, type, text, formName);
                            }
                        }
                    };
                    Bundle bundle = new Bundle();
                    // The whole meta of the current message is serialized with the shared Gson
                    // instance and passed under the key data.
                    bundle.putString("data", DataModule.getGson().toJson(currentMessage.getMeta()));
                    timeSlotFragment.setArguments(bundle);
                    // Added over android.R.id.content, the activity's content root, and put on the
                    // back stack so that Back removes it.
                    fm.beginTransaction().add(android.R.id.content, timeSlotFragment).addToBackStack(null).commit();

                }
            }, 200);


        }
        // The tracking calls run for every click, whether or not the id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
