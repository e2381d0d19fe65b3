/*
 * Renders a chat message that asks for a password: an optional card image, an input field, a
 * show/hide toggle and a submit row. bind shows the input and submit row only for the last message
 * of a non-null chat in status 2, 5 or 6 whose meta has an input card, and restores any draft from
 * messagesAdapter.widgetInputValues. The TextWatcher copies every edit into that shared map.
 * Submit reads the field directly, sends the text through chatSender with "********" as the
 * visible text, and clears the map. The toggle switches the field between masked and plain
 * display.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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

public class PasswordInputViewHolder extends MessagesBaseViewHolder implements TextWatcher{
    public LinearLayout inputLayout;
    public EditText inputField;
    public RelativeLayout toggleButton;
    public ImageView toggleIcon;
    public TextView errorText;
    /**
     * Acts as the submit control: its click handler sends the password.
     */
    public LinearLayout passwordLayout;
    public TextView labelText;
    public TextView statusText;
    public ImageView cardImage;
    /**
     * Card container that receives the card background colour on each bind.
     */
    public ConstraintLayout container;
    public ChatInputCallback chatSender;
    public MessagesAdapter messagesAdapter;

    public PasswordInputViewHolder(View itemView, ConstraintLayout rootLayout, ChatInputCallback chatSender, MessagesAdapter messagesAdapter, ChatViewCallback chatViewCallback) {
        super(itemView, chatViewCallback);
        this.constraintLayout = rootLayout;
        this.chatSender = chatSender;
        this.messagesAdapter = messagesAdapter;
        container = itemView.findViewById(ResourceIds.ViewIds.passwordCardContainer);
        cardImage=itemView.findViewById(ResourceIds.ViewIds.cardImage);
        inputLayout=itemView.findViewById(ResourceIds.ViewIds.passwordInputLayout);
        inputField=itemView.findViewById(ResourceIds.ViewIds.passwordInput);
        // Rounded input background in the theme input colour with 4dp corners, the same as the
        // other input cards.
        inputField.setBackground(ThemeUtil.createRoundedDrawable(Color.TRANSPARENT, ThemeUtil.getColor(inputField.getContext(), ResourceIds.ColorIds.inputBackground), FontManager.dpToPx(4f), 0, Color.TRANSPARENT));
        inputField.setTypeface(FontManager.defaultTypeface);
        applyInputStyle(inputField);
        passwordLayout=itemView.findViewById(ResourceIds.ViewIds.passwordSubmitLayout);
        // Tints the submit row's existing background drawable with the input colour instead of
        // replacing it.
        passwordLayout.getBackground().setColorFilter(ThemeUtil.getColor(passwordLayout.getContext(), ResourceIds.ColorIds.inputBackground), PorterDuff.Mode.SRC_ATOP);
        labelText=itemView.findViewById(ResourceIds.ViewIds.passwordSubmitLabel);
        // The submit label uses the button colour as its text colour, and the label typeface.
        labelText.setTextColor(ThemeUtil.getColor(passwordLayout.getContext(), ResourceIds.ColorIds.buttonColor));
        labelText.setTypeface(FontManager.labelTypeface);
        toggleButton=itemView.findViewById(ResourceIds.ViewIds.passwordToggle);
        toggleIcon=itemView.findViewById(ResourceIds.ViewIds.passwordToggleIcon);
        toggleIcon.setColorFilter(ThemeUtil.getColor(toggleIcon.getContext(), ResourceIds.ColorIds.toggleIconTint), PorterDuff.Mode.SRC_ATOP);
        errorText =itemView.findViewById(ResourceIds.ViewIds.inputErrorText);
        errorText.setTypeface(FontManager.defaultTypeface);
        statusText=itemView.findViewById(ResourceIds.ViewIds.passwordStatusText);
        statusText.setTypeface(FontManager.defaultTypeface);
    }

    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);
        applyBackgroundColor(container,ResourceIds.ColorIds.cardBackground);
        // Cleared when a card image or the input row is displayed; the final value is passed to
        // setupTimeView.
        boolean showStatus = true;
        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isFormattingEnabled(), !message.isLastMessage());
        // The card image is shown only when the display card yields a non-null image.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(message) != null) {
            showStatus = false;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10f);
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // Set on every bind; a tap forwards this message to onMessageResent.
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
        // Input visibility requires all of these: the last message, a non-null chat with status 2,
        // 5 or 6, and an input card in the meta.
        if (message.isLastMessage() && (chat != null && (chat.getStatus()==2 || chat.getStatus()==6 || chat.getStatus()==5)) && (message.getMeta() != null && message.getMeta().getInputCard()!= null)) {
            showStatus = false;
            inputLayout.setVisibility(View.VISIBLE);
            inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
            passwordLayout.setVisibility(View.VISIBLE);
            // The error is reset on every bind and appears only after a failed submit.
            errorText.setVisibility(View.GONE);
            Hashtable<String, String> passwordInputHash = messagesAdapter.widgetInputValues;
            String value = null;
            if (passwordInputHash != null) {
                value = passwordInputHash.get("value");
            }
            // Only a draft from the shared map is restored; unlike the name and email cards, the
            // input card's preset value is never used here.
            if (value != null && value.length() > 0) {
                inputField.setText(value);
                inputField.setSelection(inputField.getText().toString().length());
            } else {
                // Clears any password text left from a previous binding.
                inputField.setText(null);
            }
            // Switches the field between masked and plain text and swaps the icon
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    QAPMActionInstrumentation.onClickEventEnter(view, this);
                    // A null transformation means the text is currently shown in plain form, so
                    // this branch masks it and shows the hidden icon.
                    if (inputField.getTransformationMethod() == null) {
                        inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Moves the cursor back to the end after the display mode changes, for
                        // example to position 8 for an eight-character entry.
                        inputField.setSelection(inputField.getText().length());
                        toggleIcon.setImageDrawable(toggleIcon.getContext().getResources().getDrawable(ResourceIds.DrawableIds.passwordHiddenIcon));
                        // The icon is re-tinted after each swap so that the new drawable also uses
                        // the toggle colour.
                        toggleIcon.setColorFilter(ThemeUtil.getColor(toggleIcon.getContext(), ResourceIds.ColorIds.toggleIconTint), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        // Removing the transformation reveals the text and switches to the visible
                        // icon.
                        inputField.setTransformationMethod(null);
                        inputField.setSelection(inputField.getText().length());
                        toggleIcon.setImageDrawable(toggleIcon.getContext().getResources().getDrawable(ResourceIds.DrawableIds.passwordVisibleIcon));
                        toggleIcon.setColorFilter(ThemeUtil.getColor(toggleIcon.getContext(), ResourceIds.ColorIds.toggleIconTint), PorterDuff.Mode.SRC_ATOP);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
            passwordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    QAPMActionInstrumentation.onClickEventEnter(view, this);
                    // Any non-empty text passes, spaces included, and nothing is trimmed: "  " is
                    // sent as is.
                    if (inputField != null && inputField.getText() != null && inputField.getText().length() > 0) {
                        // The chat shows only the mask string, while the actual field text goes as
                        // the value argument.
                        chatSender.onMessageAction("********", Message.Type.WidgetInputName, inputField.getText().toString(), null);
                        // Clears the draft so the sent password is not restored into the field on
                        // a later bind.
                        messagesAdapter.widgetInputValues = null;
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        // Always uses the default invalid-password string; this card does not read
                        // input-card error strings.
                        errorText.setText(ResourceIds.StringIds.invalidPasswordError);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }else{
            inputLayout.setVisibility(View.GONE);
            // Both the input and the submit row are hidden together, so the toggle and submit
            // handlers cannot be reached.
            passwordLayout.setVisibility(View.GONE);
        }
        // Runs after both branches, so the field is registered whether or not the input row is
        // visible.
        registerInputField(inputField);
        setupTimeView(message, showStatus, statusText);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change replaces the shared map with a new one holding the full current text.
        Hashtable<String, String> passwordInputHash = new Hashtable<>();
        passwordInputHash.put("value", charSequence.toString());
        messagesAdapter.widgetInputValues = passwordInputHash;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides the error from a failed submit.
        errorText.setVisibility(View.GONE);
    }

    /**
     * Call this to stop mirroring edits into the shared map; otherwise bind's own setText calls
     * would also overwrite it.
     */
    public void detachTextWatcher() {
        inputField.removeTextChangedListener(this);
    }

    public void attachTextWatcher() {
        inputField.addTextChangedListener(this);
    }
}
