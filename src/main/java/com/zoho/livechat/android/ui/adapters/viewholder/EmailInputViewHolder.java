/*
 * Renders a chat message that asks the visitor for an email address, with an optional card image
 * and an inline input row with a submit button. bind decides whether the input row is shown and
 * fills it from the adapter's shared draft map, falling back to the input card's preset value.
 * Edits flow through the TextWatcher into messagesAdapter.widgetInputValues under the key "value".
 * The submit click reads that map, checks the trimmed text against Patterns.EMAIL_ADDRESS, and
 * either hands it to chatSender and clears the map or shows an error.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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

/**
 * Views are looked up once in the constructor, while bind sets every click listener again on each
 * call, replacing whatever an earlier message had attached.
 */
public class EmailInputViewHolder extends MessagesBaseViewHolder implements TextWatcher{
    public LinearLayout inputLayout;
    public ConstraintLayout container;
    public EditText inputField;
    public RelativeLayout submitButton;
    public TextView errorText;
    public TextView statusText;
    public ImageView cardImage;
    public ChatInputCallback chatSender;
    /**
     * Its widgetInputValues field is the single draft store for the input row; a null map means
     * there is no draft.
     */
    public MessagesAdapter messagesAdapter;

    public EmailInputViewHolder(View itemView, ConstraintLayout rootLayout, ChatInputCallback chatSender, MessagesAdapter messagesAdapter, ChatViewCallback chatViewCallback) {
        super(itemView, chatViewCallback);
        this.constraintLayout = rootLayout;
        this.chatSender = chatSender;
        this.messagesAdapter = messagesAdapter;
        container = itemView.findViewById(ResourceIds.ViewIds.emailCardContainer);
        cardImage=itemView.findViewById(ResourceIds.ViewIds.cardImage);
        inputField=itemView.findViewById(ResourceIds.ViewIds.emailInput);
        // Rounded fill in the theme's input colour with 4dp corners and no visible stroke.
        inputField.setBackground(ThemeUtil.createRoundedDrawable(Color.TRANSPARENT, ThemeUtil.getColor(inputField.getContext(), ResourceIds.ColorIds.inputBackground), FontManager.dpToPx(4f), 0, Color.TRANSPARENT));
        inputField.setTypeface(FontManager.defaultTypeface);
        applyInputStyle(inputField);
        inputLayout=itemView.findViewById(ResourceIds.ViewIds.emailInputLayout);
        submitButton=itemView.findViewById(ResourceIds.ViewIds.inputSubmitButton);
        errorText=itemView.findViewById(ResourceIds.ViewIds.inputErrorText);
        errorText.setTypeface(FontManager.defaultTypeface);
        statusText=itemView.findViewById(ResourceIds.ViewIds.emailStatusText);
        statusText.setTypeface(FontManager.defaultTypeface);
    }

    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);
        applyBackgroundColor(container,ResourceIds.ColorIds.cardBackground);
        // Cleared when either the card image or the input row is shown; the final value goes to
        // setupTimeView together with statusText.
        boolean showStatus = true;
        // The last argument is true for every message except the last one.
        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isFormattingEnabled(), !message.isLastMessage());
        // The image must also resolve to non-null, so a display card without an image still hides
        // cardImage.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(message) != null) {
            showStatus = false;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 12f);
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // Attached even when the image is hidden; a tap passes this holder's message to the view
        // callback's onMessageResent.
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

        // The input row appears only for the last message, in a non-null chat whose status is 2, 5
        // or 6, and only when the meta has an input card; every other case hides it.
        if (message.isLastMessage() && (chat != null && (chat.getStatus()==2 || chat.getStatus()==6 || chat.getStatus()==5)) && (message.getMeta() != null && message.getMeta().getInputCard()!= null)) {
            showStatus = false;
            inputLayout.setVisibility(View.VISIBLE);
            inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
            Hashtable<String, String> emailInputHash = messagesAdapter.widgetInputValues;
            String value = null;
            if (emailInputHash != null) {
                value = emailInputHash.get("value");
            }
            if (value != null && !value.isEmpty()) {
                inputField.setText(value);
                inputField.setSelection(inputField.getText().toString().length());
            } else if(message.getMeta().getInputCard().getValue()!=null){
                // Seeds the draft map with the preset so that a submit works even if the visitor
                // never edits the field.
                emailInputHash = new Hashtable<>();
                emailInputHash.put("value", message.getMeta().getInputCard().getValue());
                messagesAdapter.widgetInputValues = emailInputHash;
                inputField.setText(message.getMeta().getInputCard().getValue());
                inputField.setSelection(inputField.getText().toString().length());
            }else{
                // Clears any text left in the field from an earlier binding.
                inputField.setText(null);
            }

            // An empty field shows no error on bind, while restored text such as "abc" shows the
            // error straight away.
            String userInput = inputField.getText().toString().trim();
            boolean invalidInput=userInput.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(userInput).matches();
            showInputError(invalidInput,message.getMeta());
            registerInputField(inputField);
            applyRoundedBackground(submitButton, FontManager.dpToPx(3), ResourceIds.ColorIds.buttonColor);
            // Submit validates the draft map rather than the field, so it sees whatever the
            // watcher or bind last stored.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    QAPMActionInstrumentation.onClickEventEnter(view, this);
                    String value = null;
                    Hashtable<String, String> emailInputHash = messagesAdapter.widgetInputValues;
                    if (emailInputHash != null) {
                        value = emailInputHash.get("value");
                    }

                    if (value != null && value.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) {
                        chatSender.onMessageAction(value.trim(), Message.Type.WidgetInputEmail, value.trim(),null);
                        // Drops the draft so a later bind does not restore the text that was
                        // already sent.
                        messagesAdapter.widgetInputValues = null;
                    }else{
                        // Reached when there is no draft, the draft is blank, or it is not a valid
                        // address.
                        showInputError(true,message.getMeta());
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
        // Each keystroke replaces the whole map with a new one holding the full current text, so
        // only the latest text is kept.
        Hashtable<String, String> emailInputHash = new Hashtable<>();
        emailInputHash.put("value", charSequence.toString());
        messagesAdapter.widgetInputValues = emailInputHash;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides the error until the next failed check.
        errorText.setVisibility(View.GONE);
    }

    /**
     * Detaching stops edits from being copied into the adapter's draft map, including the setText
     * calls made by bind.
     */
    public void detachTextWatcher() {
        inputField.removeTextChangedListener(this);
    }

    public void attachTextWatcher() {
        inputField.addTextChangedListener(this);
    }
    /**
     * When showing, the text is the input card's first error string, or the default invalid-email
     * string if that list is null or empty; if the input card itself is null, the error view
     * becomes visible with whatever text it already holds. meta must be non-null.
     */
    public final void showInputError(boolean mShow,Message.Meta meta){
        if(mShow){
            errorText.setVisibility(View.VISIBLE);
            if(meta.getInputCard()!=null){
                List<String> err=meta.getInputCard().getError();
                if(err!=null && err.size()>0){
                    errorText.setText(err.get(0));
                }else{
                    errorText.setText(ResourceIds.StringIds.invalidEmailError);
                }
            }
        }else{
            errorText.setVisibility(View.GONE);
        }
    }
}
