/*
 * Shows a chat message as a card that can carry an image or video thumbnail and a set of answer
 * options, and collects the user's choice. bind resets the selection state, shows the media, and,
 * for the last message in chats with certain statuses, builds one option view per entry in the
 * input card's JSON options through createOptionView. In single-select mode a tap on an option
 * sends it at once. In multi-select mode taps add or remove entries in selectedOptions (plain
 * string options) or selectedItems (id/text objects) and dim or brighten the submit text. onClick
 * then treats a fully opaque submit text as the sign that the minimum is met, and sends the joined
 * labels with a JSON copy of the selection.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.messaging.wms.common.JsonUtil;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import fonts.FontManager;
import images.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * View holder for selection cards. Its selection lists live on the holder and are reset at each
 * bind, so a recycled view never carries over an earlier message's picks.
 */
@QAPMInstrumented
public class InputCardViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {


    public ChatInputCallback actionListener;
    /**
     * Key for an option object's id, and for the id entry in each selectedItems map.
     */
    public static final String KEY_ID = "id";
    /**
     * Key for an option object's label, and for the text entry in each selectedItems map.
     * Deselection matches on this entry.
     */
    public static final String KEY_TEXT = "text";

    public final ConstraintLayout videoLayout;
    public ImageView playIcon;
    public final RelativeLayout videoContainer;
    public FlexboxLayout optionsLayout;
    public ImageView thumbnail;
    public LinearLayout submitButton;
    public TextView submitText, hintText;
    /**
     * Decides single-select against multi-select behaviour. It is fixed in the constructor, not
     * read from each message.
     */
    public Message.Type widgetType;
    public ChatViewCallback clickHandler;

    /**
     * Labels picked from plain string options, in tap order.
     */
    public ArrayList<String> selectedOptions = new ArrayList<>();
    /**
     * One map per picked object option, holding the id and text keys. Submit serialises this list
     * to JSON.
     */
    public ArrayList<Hashtable<String,String>> selectedItems = new ArrayList<>();
    /**
     * Set in bind as soon as any option is a JSON object. onClick then submits selectedItems
     * instead of selectedOptions.
     */
    public boolean hasObjectOptions = false;
    /**
     * Starts at 1 and is replaced only when bind reaches an input card. onClick uses it for the
     * minimum-selection error.
     */
    public int minimumSelection = 1;

    public InputCardViewHolder(View view, ConstraintLayout parentLayout, ChatInputCallback actionListener, Message.Type widgetType, ChatViewCallback clickHandler) {
        super(view);
        this.constraintLayout = parentLayout;
        this.listener=actionListener;
        this.actionListener = actionListener;
        this.widgetType = widgetType;
        this.clickHandler = clickHandler;

        thumbnail = view.findViewById(ResourceIds.ViewIds.thumbnail_image);
        optionsLayout = view.findViewById(ResourceIds.ViewIds.options_layout);
        videoLayout = view.findViewById(ResourceIds.ViewIds.video_layout);
        videoContainer = view.findViewById(ResourceIds.ViewIds.video_container);
        playIcon = view.findViewById(ResourceIds.ViewIds.play_icon);
        submitButton = view.findViewById(ResourceIds.ViewIds.submit_button);
        // Tints the submit button's existing background drawable with SRC_ATOP, so the shape is
        // kept and its colour is replaced.
        submitButton.getBackground().setColorFilter(ThemeUtil.getColor(submitButton.getContext(), ResourceIds.ColorIds.submit_button_tint), PorterDuff.Mode.SRC_ATOP);
        // The holder itself handles submit taps, which is why onClick checks the view id.
        submitButton.setOnClickListener(this);
        submitText = view.findViewById(ResourceIds.ViewIds.submit_text);
        submitText.setTypeface(FontManager.getBoldTypeface());
        hintText = view.findViewById(ResourceIds.ViewIds.hint_text);
        hintText.setTypeface(FontManager.regularTypeface);

    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        // Clears the old selection before new option views are built, so every new option starts
        // unselected.
        selectedOptions.clear();
        selectedItems.clear();
        hasObjectOptions = false;
        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isOutgoing(), !message.isLastMessage());

        videoLayout.setVisibility(View.GONE);
        boolean shouldShowHint = false;
        boolean noThumbnail;
        // A thumbnail is shown when there is either a display card image or a link thumbnail URL.
        // The video case below can replace the image URL with the link thumbnail.
        if(message.getMeta() != null && message.getMeta().getDisplayCard() != null && (DisplayCardHelper.getDisplayCardImage(message)!=null || (message.getMeta().getDisplayCard().getLinkInfo() != null && message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl() != null))) {
            String url = DisplayCardHelper.getDisplayCardImage(message);
            // For video cards, the link thumbnail takes the place of the card image, the play
            // overlay is shown, and tapping the video container opens the link through openLink.
            if(message.getMeta().getDisplayCard().getType() == Message.Type.WidgetVideo) {
                if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getLinkInfo() != null) {
                    url = LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl());
                }
                videoLayout.setVisibility(View.VISIBLE);
                playIcon.setImageResource(ResourceIds.DrawableIds.video_play);
                playIcon.setPadding(0,0,0,0);
                videoContainer.setOnClickListener( view -> {
                    openLink(message,view);
                });

            }
            thumbnail.setVisibility(View.VISIBLE);
            ImageLoader.load(thumbnail,url, 10);
            // Remembered so that the hint is shown only when there is neither a thumbnail nor any
            // options.
            noThumbnail = false;
        } else {
            thumbnail.setVisibility(View.GONE);
            noThumbnail = true;
        }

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

        // Options and submit start hidden with no bottom padding. They are shown only when the
        // options block below finds entries.
        optionsLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        optionsLayout.setPadding(0,0,0,0);
        // Options are offered only on the last message, for chat statuses 2, 5 or 6, when an input
        // card exists. Older messages show just text and media.
        if(message.getMeta() != null && message.isLastMessage() && chat!=null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta().getInputCard()!=null) {
            minimumSelection = message.getMeta().getInputCard().getMinimumSelection();
            optionsLayout.removeAllViews();
            JsonArray options = null;
            if(message.getMeta().getInputCard().getOptions() != null) {
                options = message.getMeta().getInputCard().getOptions().getAsJsonArray();
            }
            if (options != null && !options.isEmpty()) {
                optionsLayout.setPadding(0,0,0, themeColors.getBottomPadding());
                optionsLayout.setVisibility(View.VISIBLE);
                if (widgetType == Message.Type.WidgetMultiSelect) {
                    submitButton.setVisibility(View.VISIBLE);
                    // Dim the submit text until the minimum selection is met
                    if(selectedOptions.size() < message.getMeta().getInputCard().getMinimumSelection()){
                        submitText.setAlpha(0.38f);
                    }else {
                        submitText.setAlpha(1f);
                    }
                }

                // Null and JSON-null entries are skipped. Objects give their text and id to the
                // option view, and other values are read as plain strings with a null id.
                for (int i = 0; i < options.size(); i++) {
                    JsonElement jsonElement = options.get(i);
                    if (jsonElement != null && !jsonElement.isJsonNull()) {
                        View optionView = null;
                        if(jsonElement.isJsonObject()) {
                            hasObjectOptions = true;
                            optionView = createOptionView(jsonElement.getAsJsonObject().get(KEY_TEXT).getAsString(), jsonElement.getAsJsonObject().get(KEY_ID).getAsString(), message.getMeta().getInputCard().getMinimumSelection(), message.getMeta().getInputCard().getMaximumSelection());
                        } else if (!jsonElement.isJsonNull()) {
                            optionView = createOptionView(jsonElement.getAsString(), null, message.getMeta().getInputCard().getMinimumSelection(), message.getMeta().getInputCard().getMaximumSelection());
                        }
                        if(optionView != null) {
                            optionsLayout.addView(optionView);
                        }
                    }
                }
            } else {
                shouldShowHint = noThumbnail;
            }
        } else {
            shouldShowHint = noThumbnail;
        }

        // After options are built, the time view is laid out, and the hint's bottom margin is
        // tightened to 4dp when submit shows, or left at 10dp when it does not.
        setupTimeView(message, shouldShowHint, hintText);
        if(submitButton.getVisibility() == View.VISIBLE){
            setHintMargin(4);
        }
        else{
            setHintMargin(10);
        }
    }

    /**
     * Builds the nested views RelativeLayout, then CardView, then LinearLayout, then TextView. The
     * transparent, flat card only rounds the corners of the coloured inner container. The click
     * listener captures value, id and both limits, and the limits given here are used instead of
     * the field.
     */
    public final View createOptionView(String value, String id, int minimumSelection, int maximumSelection) {
        RelativeLayout optionsContainer = new RelativeLayout(optionsLayout.getContext());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        optionsContainer.setLayoutParams(containerParams);

        CardView optionCardView = new CardView(optionsLayout.getContext(), null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        optionCardView.setLayoutParams(params);
        optionCardView.setRadius(themeColors.getCornerRadius());
        optionCardView.setCardElevation(0f);
        optionCardView.setCardBackgroundColor(0x00000000);

        LinearLayout messageOptionContainer = new LinearLayout(optionsLayout.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        messageOptionContainer.setLayoutParams(layoutParams);
        LiveChatUtil.applySelectableItemBackground(messageOptionContainer);
        // A 42dp minimum width keeps very short labels such as "No" wide enough to tap.
        messageOptionContainer.setMinimumWidth(FontManager.dpToPx(42f));
        messageOptionContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        if(widgetType == Message.Type.WidgetSingleSelection){
            messageOptionContainer.setBackgroundColor(ThemeUtil.getColor(messageOptionContainer.getContext(), ResourceIds.ColorIds.single_select_option_background));
        }else{
            messageOptionContainer.setBackgroundColor(ThemeUtil.getColor(messageOptionContainer.getContext(), ResourceIds.ColorIds.multi_select_option_background));
        }
        messageOptionContainer.setClickable(true);

        final TextView messageOptionText = new TextView(optionsLayout.getContext());
        messageOptionText.setTypeface(FontManager.regularTypeface);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(themeColors.getHorizontalMargin(), themeColors.getVerticalMargin(), themeColors.getHorizontalMargin(), themeColors.getVerticalMargin());
        messageOptionText.setLayoutParams(textParams);
        messageOptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if(widgetType == Message.Type.WidgetSingleSelection){
            messageOptionText.setTextColor(ThemeUtil.getColor(messageOptionText.getContext(), ResourceIds.ColorIds.single_select_option_text));
        }else{
            messageOptionText.setTextColor(ThemeUtil.getColor(messageOptionText.getContext(), ResourceIds.ColorIds.multi_select_option_text));
        }
        messageOptionText.setText(value);
        messageOptionText.setTypeface(FontManager.regularTypeface);

        messageOptionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                // Single select sends at once, with the label as both message and value plus the
                // option's id, which may be null.
                if (widgetType == Message.Type.WidgetSingleSelection) {
                    if (actionListener != null) {
                        actionListener.onMessageAction(value, widgetType,value, id);
                    }
                } else {
                    // A non-null id means the option came from a JSON object, so selection is
                    // tracked in selectedItems rather than selectedOptions.
                    if (id != null) {
                        boolean alreadySelected = false;
                        for(int i = 0; i<selectedItems.size(); i++){
                            Hashtable<String, String> hashtable = selectedItems.get(i);
                            if(hashtable != null) {
                                // Already-picked entries are found by comparing text without
                                // regard to case, not by id. A tap on "yes" would remove a picked
                                // "Yes", restore the unselected colours, and stop the search.
                                if(value.equalsIgnoreCase(LiveChatUtil.getString(hashtable.get(KEY_TEXT)))) {
                                    alreadySelected = true;
                                    selectedItems.remove(i);
                                    messageOptionContainer.setBackgroundColor(ThemeUtil.getColor(messageOptionContainer.getContext(), ResourceIds.ColorIds.multi_select_option_background));
                                    messageOptionText.setTextColor(ThemeUtil.getColor(messageOptionText.getContext(), ResourceIds.ColorIds.multi_select_option_text));
                                    break;
                                }
                            }
                        }
                        if(!alreadySelected) {
                            // A maximum of 0 means no limit. With a maximum of 3 and three items
                            // picked, a fourth tap shows a toast and changes nothing, while a tap
                            // on a picked item still removes it.
                            if(maximumSelection!=0 && selectedItems.size() == maximumSelection) {
                                Toast.makeText(optionCardView.getContext(), ResourceIds.StringIds.maximum_selection_reached, Toast.LENGTH_SHORT).show();
                            } else {
                                Hashtable<String,String> hashTable = new Hashtable<>();
                                hashTable.put(KEY_ID, id);
                                hashTable.put(KEY_TEXT, value);
                                selectedItems.add(hashTable);
                                messageOptionContainer.setBackgroundColor(ThemeUtil.getColor(messageOptionContainer.getContext(), ResourceIds.ColorIds.multi_select_selected_background));
                                messageOptionText.setTextColor(ThemeUtil.getColor(messageOptionText.getContext(), ResourceIds.ColorIds.multi_select_selected_text));
                            }
                        }
                        // Opacity is how the minimum is tracked. With a minimum of 2, one pick
                        // keeps the text at 0.38 and a second pick brings it to 1, which onClick
                        // reads as ready.
                        if(selectedItems.size() < minimumSelection){
                            submitText.setAlpha(0.38f);
                        }else {
                            submitText.setAlpha(1f);
                        }
                    } else {
                        // Plain string options are matched exactly, and a repeated tap on a picked
                        // label toggles it off.
                        if (selectedOptions.contains(value)) {
                            selectedOptions.remove(value);
                            messageOptionContainer.setBackgroundColor(ThemeUtil.getColor(messageOptionContainer.getContext(), ResourceIds.ColorIds.multi_select_option_background));
                            messageOptionText.setTextColor(ThemeUtil.getColor(messageOptionText.getContext(), ResourceIds.ColorIds.multi_select_option_text));
                        } else {
                            // The same cap as for object options: when the maximum is 0 picks are
                            // not capped, otherwise a tap past the maximum only shows the toast.
                            if(maximumSelection!=0 && selectedOptions.size() == maximumSelection) {
                                Toast.makeText(optionCardView.getContext(), ResourceIds.StringIds.maximum_selection_reached, Toast.LENGTH_SHORT).show();
                            } else {
                                selectedOptions.add(value);
                                messageOptionContainer.setBackgroundColor(ThemeUtil.getColor(messageOptionContainer.getContext(), ResourceIds.ColorIds.multi_select_selected_background));
                                messageOptionText.setTextColor(ThemeUtil.getColor(messageOptionText.getContext(), ResourceIds.ColorIds.multi_select_selected_text));
                            }
                        }
                        if(selectedOptions.size() < minimumSelection){
                            submitText.setAlpha(0.38f);
                        }else {
                            submitText.setAlpha(1f);
                        }

                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        messageOptionContainer.addView(messageOptionText);
        optionCardView.addView(messageOptionContainer);
        optionsContainer.addView(optionCardView);
        return optionsContainer;
    }

    /**
     * Converts dp to pixels and sets the bottom margin. The hint's parent must supply
     * MarginLayoutParams, or the cast fails.
     */
    public final void setHintMargin(int marginInDp) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hintText.getLayoutParams();
        layoutParams.bottomMargin = FontManager.dpToPx(marginInDp);
        hintText.setLayoutParams(layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == submitButton.getId()) {
            // A fully opaque submit text means the minimum selection is met
            if(submitText.getAlpha() == 1f) {
                if (hasObjectOptions) {
                    if (!selectedItems.isEmpty() && actionListener != null) {
                        ArrayList<String> labelList = new ArrayList<>();
                        for(int i=0;i<selectedItems.size();i++) {
                            labelList.add(selectedItems.get(i).get(KEY_TEXT));
                        }
                        // Picks are sent in tap order. For example, Red and then Blue gives the
                        // display text "Red, Blue", with the JSON list of id/text maps as the
                        // value and a null id.
                        actionListener.onMessageAction(TextUtils.join(", ", labelList), Message.Type.WidgetMultiSelect, JsonUtil.toJson(selectedItems), null);
                    }
                } else {
                    if (!selectedOptions.isEmpty() && actionListener != null) {
                        // String options are sent the same way, with the plain labels serialised
                        // as a JSON array.
                        actionListener.onMessageAction(TextUtils.join(", ", selectedOptions), Message.Type.WidgetMultiSelect, JsonUtil.toJson(selectedOptions), null);
                    }
                }
            }else{
                showMinimumSelectionError(minimumSelection);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }

    @SensorsDataInstrumented
    private void openLink(Message message, View view) {
        // The link opens only when a click handler is set and the display card has a link URL. The
        // URL goes straight to LiveChatUtil, and the handler itself is not called.
        if(this.clickHandler!=null && message.getMeta() != null && message.getMeta().getDisplayCard()!=null && message.getMeta().getDisplayCard().getLinkInfo()!=null && message.getMeta().getDisplayCard().getLinkInfo().getUrl() != null) {
            LiveChatUtil.openUrl(LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getUrl()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
