/*
 * Renders a chat message that may carry an image card and, when it is the newest message of a chat
 * in status 2, 5 or 6 with an input card, an email field with a submit button. bind restores the
 * draft from the adapter's shared widgetInputValues table, falls back to the input card's default,
 * and checks the text against Android's email pattern. The TextWatcher callbacks keep that table
 * current while the user types. Submit reads the table rather than the field, passes a valid
 * trimmed address to the input callback and then clears the table.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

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

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import fonts.FontManager;
import images.ImageLoader;

import java.util.Hashtable;
import java.util.List;

/**
 * Chat row with an optional display-card image and, on the last message, an email input. The draft
 * lives in adapter.widgetInputValues under "value" so it survives rebinding. The holder is its own
 * TextWatcher for the field.
 */
public class EmailInputViewHolder2 extends MessagesBaseViewHolder implements TextWatcher {

    /**
     * View references are looked up once in the constructor and reused on every bind of this
     * holder.
     */
    public TextView errorText, footerText;
    public EditText inputEditText;
    public RelativeLayout submitLayout;
    public ImageView displayCardView;
    public LinearLayout inputContainer;

    public ChatInputCallback l;

    /**
     * Shared by every row; its widgetInputValues table is the only place the typed draft is kept,
     * and a successful submit sets it to null.
     */
    public MessagesAdapter adapter;

    public EmailInputViewHolder2(View itemView, ConstraintLayout rootLayout, ChatInputCallback l, MessagesAdapter adapter, ChatViewCallback callback) {
        super(itemView, callback);
        this.constraintLayout = rootLayout;
        this.l = l;
        this.adapter = adapter;
        displayCardView = itemView.findViewById(R.id.contentImageView);
        inputEditText = itemView.findViewById(R.id.inputEmailEdittext2);
        inputEditText.setBackground(ThemeUtil.createRoundedDrawable(0, ThemeUtil.getColor(inputEditText.getContext(), R.attr.inputBackgroundColor), FontManager.dpToPx(4.0F), 0, 0));
        inputEditText.setTypeface(FontManager.regularTypeface);
        applyInputStyle(inputEditText);
        inputContainer = itemView.findViewById(R.id.inputEmailLayout2);
        submitLayout = itemView.findViewById(R.id.submitLayout2);
        errorText = itemView.findViewById(R.id.inputErrorTextView2);
        errorText.setTypeface(FontManager.regularTypeface);
        footerText = itemView.findViewById(R.id.mfooterTextView2);
        footerText.setTypeface(FontManager.regularTypeface);
    }

    @Override
    public void bind(SalesIQChat chat, Message item) {
        super.bind(chat, item);

        // Stays true only if neither the image card nor the input is shown; setupTimeView receives
        // the final value at the end of bind.
        boolean hideDisplayCard = true;

        MessagesAdapter.bindMessageText(getContentView(), item.getContent(), item, !isOutgoing(), !item.isLastMessage());

        // The image shows only when meta, its display card and an image from DisplayCardHelper all
        // exist; otherwise the view is hidden so a recycled row does not keep an earlier message's
        // image.
        if(item.getMeta() != null && item.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(item) != null) {
            displayCardView.setVisibility(View.VISIBLE);
            ImageLoader.load(displayCardView, DisplayCardHelper.getDisplayCardImage(item), 10.0F);
            hideDisplayCard = false;
        } else {
            displayCardView.setVisibility(View.GONE);
        }

        // The listener is set again on each bind because it captures item, so a recycled holder
        // reports the message it now shows.
        displayCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChatViewCallback().onMessageResent(item);
            }
        });

        // The input appears only on the last message of a non-null chat whose status is 2, 5 or 6
        // and whose meta has an input card; in every other case the container is hidden, which
        // also clears it from a recycled row.
        if(item.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && item.getMeta() != null && item.getMeta().getInputCard() != null) {
            hideDisplayCard = false;
            inputContainer.setVisibility(View.VISIBLE);
            inputEditText.setHint(item.getMeta().getInputCard().getPlaceholder());
            Hashtable<String, String> data = adapter.widgetInputValues;
            String value = null;
            if(data != null) {
                value = data.get("value");
            }
            // A non-empty stored draft wins, then the card's default, which is also written into a
            // fresh table so submit sees it without any typing, else the field is cleared. After
            // each setText the cursor moves to the end of the text.
            if(value != null && value.length() > 0) {
                inputEditText.setText(value);
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else if(item.getMeta().getInputCard().getValue() != null) {
                Hashtable<String, String> data_ = new Hashtable<>();
                data_.put("value", item.getMeta().getInputCard().getValue());
                adapter.widgetInputValues = data_;
                inputEditText.setText(item.getMeta().getInputCard().getValue());
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else {
                inputEditText.setText(null);
            }

            // Posted so that focus and the keyboard are requested after bind returns, from the
            // view's message queue.
            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    LiveChatUtil.showKeyboard(inputEditText);
                }
            });

            String value_ = inputEditText.getText().toString().trim();
            boolean error = value_.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(value_).matches();
            showInputError(error, item.getMeta());
            registerInputField(inputEditText);
            applyRoundedBackground(submitLayout, FontManager.dpToPx(3.0F), R.attr.inputSubmitBackgroundColor);

            submitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value comes from the adapter table, not the EditText, so typed text
                    // counts only if the watcher has stored it.
                    Hashtable<String, String> data = adapter.widgetInputValues;
                    String value = null;
                    if(data != null) {
                        value = data.get("value");
                    }
                    if(value != null && value.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) {
                        l.onMessageAction(value.trim(), Message.Type.WidgetInputEmail, value.trim(), null);
                        // With the draft cleared, the next bind starts from the card's default or
                        // an empty field.
                        adapter.widgetInputValues = null;
                    } else {
                        // Empty or invalid input shows the error and leaves the draft in place.
                        showInputError(true, item.getMeta());
                    }
                }
            });
        } else {
            inputContainer.setVisibility(View.GONE);
        }

        setupTimeView(item, hideDisplayCard, footerText);
    }

    /**
     * Uses the card's first error string when one exists, else the built-in invalid-email text; if
     * meta has no input card, the error view becomes visible but keeps its previous text.
     */
    private void showInputError(boolean show, Message.Meta meta) {
        if(show) {
            errorText.setVisibility(View.VISIBLE);
            if(meta.getInputCard() != null) {
                List<String> error = meta.getInputCard().getError();
                if (error != null && error.size() > 0) {
                    errorText.setText(String.valueOf(error.get(0)));
                } else {
                    errorText.setText(R.string.livechat_email_is_not_valid_please_enter_a_valid_email);
                }
            }
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke replaces the whole table with one that holds only the current text, so no
        // other key survives an edit.
        Hashtable<String, String> data = new Hashtable<>();
        data.put("value", s.toString());
        adapter.widgetInputValues = data;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error until the next bind or a failed submit shows it again.
        errorText.setVisibility(View.GONE);
    }

    /**
     * Remove before setting text in code; otherwise setText in bind goes through onTextChanged and
     * replaces adapter.widgetInputValues.
     */
    public void removeTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    public void addTextWatcher() {
        inputEditText.addTextChangedListener(this);
    }
}
