/*
 * Renders a chat message as a card: its text, an optional image, and, for the last message of a
 * chat in certain states, a tappable input card. Tapping the input card opens a TimeSlotFragment
 * over the activity with the message meta serialized as JSON. The fragment reports back through
 * dispatchAction to the ChatInputCallback. bind must run before onClick, because onClick reads the
 * message that bind stores, and analytics hooks wrap the click handling.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.graphics.PorterDuff;
import android.os.Bundle;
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
public class MessageCardViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    /**
     * Set on each bind and read by onClick, so a click always acts on the message this holder was
     * last bound to.
     */
    public Message message;
    public LinearLayout inputCardLayout;
    public TextView inputCardLabel;
    public ImageView cardImage;
    public ImageView iconView;
    public ChatInputCallback actionListener;
    public ChatViewCallback cardListener;

    /**
     * The input callback is kept both as the base class listener and as actionListener; tinting
     * and font setup happen once here rather than on every bind.
     */
    public MessageCardViewHolder(View itemView, ConstraintLayout allPrintComplete, ChatInputCallback allPrint, ChatViewCallback cardListeners) {
        super(itemView);
        this.messageLayout = allPrintComplete;
        this.listener = allPrint;
        actionListener=allPrint;
        cardListener=cardListeners;
        cardImage = itemView.findViewById(R.id.card_image);

        inputCardLayout = itemView.findViewById(R.id.input_card_layout);
        inputCardLayout.getBackground().setColorFilter(ThemeUtil.getColor(inputCardLayout.getContext(), R.color.input_card_background), PorterDuff.Mode.SRC_ATOP);
        inputCardLabel = itemView.findViewById(R.id.input_card_label);
        inputCardLabel.setTypeface(FontManager.getTypeface());
        iconView = itemView.findViewById(R.id.input_card_icon);
        iconView.setColorFilter(ThemeUtil.getTintColor(itemView.getContext()));
    }

    @Override
    public void bind(SalesIQChat chat, Message msg) {
        super.bind(chat, msg);
        message = msg;
        MessagesAdapter.bindMessageText(getContentView(), msg.getContent(), msg, !isOutgoing(), !msg.isLastMessage());

        // The image shows only when the meta, its display card and the resolved image are all
        // non-null; otherwise it is set to GONE so a reused holder does not keep an earlier image.
        if(msg.getMeta() != null && msg.getMeta().getDisplayCard() !=null && DisplayCardHelper.getDisplayCardImage(msg)!=null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(msg), 10.0F);
        }else{
            cardImage.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, even when the image is hidden; a tap passes the
        // message to cardListener.onMessageResent and then reports the click to analytics.
        cardImage.setOnClickListener(view -> {
            cardListener.onMessageResent(msg);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The input card is offered only on the last message of a chat in status 2, 6 or 5
        if (!msg.isLastMessage() || chat == null || (chat.getStatus() != 2 && chat.getStatus() != 6 && chat.getStatus() != 5)
                || msg.getMeta() == null || msg.getMeta().getInputCard() == null) {
            inputCardLayout.setVisibility(View.GONE);
            return;
        }
        // For example, the last message of a chat in status 5 with an input card reaches this
        // point, while the same message in a status 3 chat is hidden above.
        inputCardLayout.setVisibility(View.VISIBLE);
        String label = msg.getMeta().getInputCard().getLabel();
        // A missing label falls back to the default string resource.
        if (label == null)
            inputCardLabel.setText(R.string.input_card_default_label);
        else
            inputCardLabel.setText(label);
        if (chat.getStatus() == 4 || chat.getStatus() == 3)
            inputCardLayout.setVisibility(View.GONE);
        else {
            // The holder itself handles the click, and onClick tells the input card apart by view
            // id.
            inputCardLayout.setOnClickListener(this);
        }
    }

    /**
     * Does nothing without a listener or a label; it serves as the time slot fragment's callback.
     */
    public final void dispatchAction(String label, Message.Type messageType, Object content, String actionFrom) {
        if(actionListener != null && label != null)
            actionListener.onMessageAction(label,messageType,content, actionFrom);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == inputCardLayout.getId() && message.getMeta() != null) {
            // The view's context must be an AppCompatActivity for this cast to succeed.
            FragmentManager fragmentManager = ((AppCompatActivity) inputCardLayout.getContext()).getSupportFragmentManager();
            TimeSlotFragment inputCardFragment = new TimeSlotFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", DataModule.getGson().toJson(message.getMeta()));
            inputCardFragment.setArguments(bundle);
            // The fragment is added over the activity's content root and pushed on the back stack,
            // so Back removes it; the class name serves as both tag and back stack name.
            fragmentManager.beginTransaction().add(android.R.id.content, inputCardFragment, TimeSlotFragment.class.getName()).addToBackStack(TimeSlotFragment.class.getName()).commit();
            // The callback is set on the instance after commit, which only schedules the
            // transaction.
            inputCardFragment.callback = this::dispatchAction;
        }
        // The exit hook must pair with the enter hook at the start of the handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        QAPMActionInstrumentation.onClickEventExit();
    }

}
