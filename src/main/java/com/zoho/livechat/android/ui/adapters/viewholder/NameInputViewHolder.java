/*
 * Renders a chat message that asks for the visitor's name, with an optional card image and an
 * input row with a submit button. bind shows the row only under the same last-message, chat-status
 * and input-card conditions as the other input cards, and restores text from
 * messagesAdapter.widgetInputValues or the card's preset. Typing mirrors the text into that shared
 * map through the TextWatcher. Submit sends the trimmed, non-blank value through chatSender and
 * clears the map; otherwise it shows the card's first error or a default message.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;
import fonts.FontManager;
import images.ImageLoader;

import java.util.Hashtable;
import java.util.List;

public class NameInputViewHolder extends MessagesBaseViewHolder implements TextWatcher {
    public LinearLayout inputLayout;
    public EditText inputField;
    public RelativeLayout submitButton;
    public ImageView iconImage;
    public TextView errorText;
    public TextView statusText;
    public ImageView cardImage;
    public ChatInputCallback chatSender;
    /**
     * Shared draft store: widgetInputValues maps "value" to the current text, or is null when
     * nothing is pending.
     */
    public MessagesAdapter messagesAdapter;
    public NameInputViewHolder(View itemView, ConstraintLayout rootLayout, ChatInputCallback chatSender, MessagesAdapter messagesAdapter, ChatViewCallback chatViewCallback) {
        super(itemView, chatViewCallback);
        this.constraintLayout = rootLayout;
        this.chatSender = chatSender;
        this.messagesAdapter = messagesAdapter;
        cardImage=itemView.findViewById(ResourceIds.ViewIds.cardImage);
        inputField=itemView.findViewById(ResourceIds.ViewIds.nameInput);
        // Same rounded input background as the other input cards: theme input colour with 4dp
        // corners.
        inputField.setBackground(ThemeUtil.createRoundedDrawable(Color.TRANSPARENT, ThemeUtil.getColor(inputField.getContext(), ResourceIds.ColorIds.inputBackground), FontManager.dpToPx(4f), 0, Color.TRANSPARENT));
        inputField.setTypeface(FontManager.defaultTypeface);
        applyInputStyle(inputField);
        inputLayout=itemView.findViewById(ResourceIds.ViewIds.nameInputLayout);
        submitButton=itemView.findViewById(ResourceIds.ViewIds.inputSubmitButton);
        iconImage=itemView.findViewById(ResourceIds.ViewIds.submitIcon);
        // Tints the submit icon with the theme's submit icon colour.
        iconImage.setColorFilter(ThemeUtil.getColor(iconImage.getContext(), ResourceIds.ColorIds.submitIconTint));
        errorText =itemView.findViewById(ResourceIds.ViewIds.inputErrorText);
        errorText.setTypeface(FontManager.defaultTypeface);
        statusText=itemView.findViewById(ResourceIds.ViewIds.nameStatusText);
        statusText.setTypeface(FontManager.defaultTypeface);
    }

    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);
        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isFormattingEnabled(), !message.isLastMessage());
        // Set to false when the card image or the input row is shown; the result decides what
        // setupTimeView does with statusText.
        boolean showStatus = true;
        // A display card only counts when an image can be resolved from it; otherwise cardImage is
        // hidden.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(message) != null) {
            showStatus = false;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10f);
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // Bound on every call, whether or not the image is visible; a tap reports this message to
        // onMessageResent.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                getChatViewCallback().onMessageResent(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        // The input row is shown only for the last message, when the chat is non-null with status
        // 2, 5 or 6 and an input card exists.
        if (message.isLastMessage() && (chat != null && (chat.getStatus()==2 || chat.getStatus()==6 || chat.getStatus()==5)) && (message.getMeta() != null && message.getMeta().getInputCard()!= null)) {
            showStatus = false;
            inputLayout.setVisibility(View.VISIBLE);
            inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
            // Each bind starts with the error hidden; unlike the email card, nothing is validated
            // until submit.
            errorText.setVisibility(View.GONE);
            Hashtable<String, String> nameInputHash = messagesAdapter.widgetInputValues;
            String value = null;
            if (nameInputHash != null) {
                value = nameInputHash.get("value");
            }
            // A non-empty draft takes precedence over the card's preset value; an empty draft ""
            // falls through to the preset.
            if (value != null && value.length() > 0) {
                inputField.setText(value);
                inputField.setSelection(inputField.getText().toString().length());
            } else if(message.getMeta().getInputCard().getValue()!=null){
                // Writes the preset into the shared map so that submitting without typing still
                // sends it.
                nameInputHash = new Hashtable<>();
                nameInputHash.put("value", message.getMeta().getInputCard().getValue());
                messagesAdapter.widgetInputValues = nameInputHash;
                inputField.setText(message.getMeta().getInputCard().getValue());
                // Puts the cursor after the preset, for example at position 3 for "Ann".
                inputField.setSelection(inputField.getText().toString().length());
            }else{
                // Wipes text left over from a previous binding.
                inputField.setText(null);
            }
            registerInputField(inputField);
            applyRoundedBackground(submitButton, FontManager.dpToPx(3), ResourceIds.ColorIds.buttonColor);
            // The handler reads the draft map at click time, not the field's text.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    QAPMActionInstrumentation.onClickEventEnter(view, this);
                    String value = null;
                    Hashtable<String, String> nameInputHash = messagesAdapter.widgetInputValues;
                    if (nameInputHash != null) {
                        value = nameInputHash.get("value");
                    }

                    // Only a non-blank name is accepted: "  Ann " is sent as "Ann", while "   "
                    // shows the error.
                    if (value != null && value.trim().length() > 0) {
                        chatSender.onMessageAction(value.trim(), Message.Type.WidgetInputName, value.trim(),null);
                        // Clearing the map prevents the sent name from being restored on the next
                        // bind.
                        messagesAdapter.widgetInputValues = null;
                    }else{
                        errorText.setVisibility(View.VISIBLE);
                        // message is the final parameter captured from bind, so the error list
                        // comes from the card being shown.
                        List<String> err=message.getMeta().getInputCard().getError();
                        if(err!=null && err.size()>0){
                            errorText.setText(String.valueOf(err.get(0)));
                        }else{
                            // Used when the card supplies no error strings.
                            errorText.setText(ResourceIds.StringIds.invalidNameError);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }else{
            inputLayout.setVisibility(View.GONE);
        }
        setupTimeView(message, showStatus, statusText);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The map is replaced, not updated, on every change, so it always holds exactly the
        // field's current text.
        Hashtable<String, String> nameInputHash = new Hashtable<>();
        nameInputHash.put("value", charSequence.toString());
        messagesAdapter.widgetInputValues = nameInputHash;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Editing hides a submit error right away.
        errorText.setVisibility(View.GONE);
    }

    /**
     * While detached, changes to the field, including setText in bind, do not reach the shared
     * draft map.
     */
    public void detachTextWatcher() {
        inputField.removeTextChangedListener(this);
    }

    public void attachTextWatcher() {
        inputField.addTextChangedListener(this);
    }
}
