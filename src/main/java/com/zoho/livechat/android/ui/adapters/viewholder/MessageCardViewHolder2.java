/*
 * Binds a chat message that carries a display card into a card layout: an optional image or video
 * thumbnail with provider name, title and favicon, and a vertical list of action buttons.
 * bindMessage first hides the optional parts, then shows only those the card's meta supplies, and
 * filters the card's actions before handing them to the nested ActionAdapter. The adapter renders
 * each action as a row. URL actions open a link. Client actions are recorded in a shared Registry
 * list of one-entry Hashtables keyed by message id, passed to the configured custom action
 * listener, and tracked with a TickTimer countdown whose finish marks them as timed out. Each bind
 * reads that registry again, so a recycled row can show a pending spinner, a stored result label
 * or a resumed countdown.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.util2.Registry;
import app.util2.TickTimer;
import app.startup.ChatButton;
import app.startup.ChatSession;
import common.FontManager;
import common.TimeUtil;
import imageloading.ImageLoader;

/**
 * The RecyclerView reuses one instance for many messages, so each bind has to reset anything an
 * earlier message may have shown.
 */
public class MessageCardViewHolder2 extends MessagesBaseViewHolder {
    public final ImageView imageView, favIconView;
    public final TextView titleView, providerName;
    public final CardView cardView;
    /**
     * Card type of the message bound most recently, or null when its card has no type. The image
     * click listener reads this field when the click happens, not when it is bound.
     */
    public Message.Type displayType = null;
    public final RecyclerView actionsRecycler;
    /**
     * A new adapter is stored here on each bind that has actions. The nested adapter's
     * notifyDataSetChanged calls go through this field, so they refresh whichever adapter is
     * current for this holder.
     */
    public ActionAdapter actionAdapter;
    public final LinearLayoutManager layoutManager;
    public final LinearLayout actionsContainer;
    public final RelativeLayout videoContainer, titleContainer;
    public final LinearLayout providerLayout;
    public final ChatViewCallback listener;
    /**
     * Link of the bound video card. Binds of non-video cards do not reset it, and the click
     * handler opens it only when displayType is Video.
     */
    public String url = null;
    public final LinearLayout providerContainer;
    public Message.Meta.DisplayCard.LinkInfo linkInfo;

    /**
     * Looks up each child view once and applies theme colours and fonts that do not depend on the
     * message. The layout manager is created here but attached to the actions list only on binds
     * that have actions.
     */
    public MessageCardViewHolder2(@NonNull View itemView, ConstraintLayout allPrintComplete, ChatViewCallback listener) {
        super(itemView, listener);
        this.allPrintComplete = allPrintComplete;
        this.listener = listener;
        cardView = itemView.findViewById(R.id.livechat_message_container_card_container);
        cardView.setCardBackgroundColor(ThemeUtil.getColorAttribute(cardView.getContext(), R.attr.card_background_color));
        imageView = itemView.findViewById(R.id.livechat_message_container_card_image_view);
        actionsContainer = itemView.findViewById(R.id.livechat_message_container_card_actions_container);
        // The PorterDuff SRC_ATOP filter tints the existing background drawable within its own
        // shape instead of replacing it. The actions list below gets the same tint.
        actionsContainer.getBackground().setColorFilter(ThemeUtil.getColorAttribute(actionsContainer.getContext(), R.attr.card_actions_background_color), PorterDuff.Mode.SRC_ATOP);
        actionsRecycler = itemView.findViewById(R.id.livechat_message_container_card_actions_recycler);
        actionsRecycler.getBackground().setColorFilter(ThemeUtil.getColorAttribute(actionsRecycler.getContext(), R.attr.card_actions_background_color), PorterDuff.Mode.SRC_ATOP);
        layoutManager = new LinearLayoutManager(actionsRecycler.getContext());
        videoContainer = itemView.findViewById(R.id.livechat_message_container_card_image);
        providerContainer = itemView.findViewById(R.id.livechat_message_container_provider_container);
        providerContainer.setBackgroundColor(ThemeUtil.getColorAttribute(providerContainer.getContext(), R.attr.card_provider_background_color));
        providerLayout = itemView.findViewById(R.id.livechat_message_container_provider_layout);
        providerName = itemView.findViewById(R.id.livechat_message_container_provider_name);
        providerName.setTypeface(FontManager.getTextTypeface());
        providerName.setTextColor(ThemeUtil.getColorAttribute(providerName.getContext(), R.attr.card_provider_text_color));
        titleContainer = itemView.findViewById(R.id.livechat_message_container_card_title_container);
        titleView = itemView.findViewById(R.id.livechat_message_container_card_title);
        titleView.setTypeface(FontManager.baseTypeface, Typeface.BOLD);
        titleView.setTextColor(ThemeUtil.getColorAttribute(titleView.getContext(), R.attr.card_title_text_color));
        favIconView = itemView.findViewById(R.id.livechat_message_container_card_title_fav_icon);
    }

    @Override
    public void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        // These parts start hidden so that a recycled holder does not keep a previous message's
        // video overlay, title, favicon or provider. The branches below show again only what this
        // card supplies.
        videoContainer.setVisibility(View.GONE);
        titleContainer.setVisibility(View.GONE);
        favIconView.setVisibility(View.GONE);
        providerContainer.setVisibility(View.GONE);
        // displayType is cleared on every bind and set again only when the card has a type.
        displayType = null;
        // The text content is set before any card checks, so it is shown even when the message has
        // no meta.
        MessagesAdapter.setMessageContent(getMessageTextView(), message.getContent(), message, true);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            if (message.getMeta().getDisplayCard().getType() != null) {
                displayType = message.getMeta().getDisplayCard().getType();
            }
        }
        // Image cards take priority. If the helper finds a card image, the video branch is skipped
        // even when the type is Video.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            if (DisplayCardHelper.getDisplayCardImage(message) != null) {
                imageView.setVisibility(View.VISIBLE);
                Message.Meta.DisplayCard.ImagePosition imagePosition = message.getMeta().getDisplayCard().getImagePosition();
                // A null position, or a value other than Fit or Fill, keeps whatever scale type
                // the view already had from the layout or an earlier bind.
                if(imagePosition != null){
                    if(imagePosition == Message.Meta.DisplayCard.ImagePosition.Fit){
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    else if(imagePosition == Message.Meta.DisplayCard.ImagePosition.Fill){
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                ImageLoader.loadImage(imageView, message.getMeta().getDisplayCard().getImage());
            } else if (displayType == Message.Type.Video) {
                imageView.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.VISIBLE);
                Message.Meta.DisplayCard displayCard = message.getMeta().getDisplayCard();
                // The card URL is kept in the field so the image click handler can open it later.
                // The host-name fallback below also uses it.
                url = displayCard.getUrl();

                linkInfo = displayCard.getLinkInfo();
                if (linkInfo != null) {

                    // The thumbnail is loaded only when its URL is non-empty. Otherwise the image
                    // view keeps its current drawable.
                    String imageUrl = linkInfo.getThumbnailUrl();
                    if (imageUrl != null && imageUrl.length() > 0) {
                        ImageLoader.loadImage(imageView, imageUrl);
                    }

                    String providerNameString = linkInfo.getProviderName();
                    // When the link info has no provider name, the host part of the card URL is
                    // used instead. If the URL cannot be parsed, the name stays empty and the
                    // provider row stays hidden.
                    if (providerNameString == null || providerNameString.isEmpty()) {
                        try {
                            URL url1 = new URL(url);
                            providerNameString = url1.getHost();
                        } catch (MalformedURLException e) {
                            // an invalid URL leaves the provider name empty
                        }
                    }
                    String providerLink = linkInfo.getProviderUrl();
                    if (providerNameString != null && !providerNameString.isEmpty()) {
                        providerContainer.setVisibility(View.VISIBLE);
                        providerName.setText(providerNameString);
                        // The listener is cleared when there is no provider link, because the
                        // recycled layout could still carry a previous message's link.
                        if (providerLink != null && providerLink.length() > 0) {
                            providerLayout.setOnClickListener(v -> {
                                LiveChatUtil.openUrl(providerLink);
                            });
                        } else {
                            providerLayout.setOnClickListener(null);
                        }
                    }

                    if (linkInfo.getTitle() != null && !linkInfo.getTitle().isEmpty()) {
                        // The title passes through LiveChatUtil.getString, and its length is
                        // checked again after that conversion before the title row is shown.
                        String titleViewContent = LiveChatUtil.getString(linkInfo.getTitle());
                        if (titleViewContent.length() > 0) {
                            titleContainer.setVisibility(View.VISIBLE);
                            titleView.setText(titleViewContent);
                        }
                    }

                    if (linkInfo.getFavIconLink() != null && !linkInfo.getFavIconLink().isEmpty()) {
                        String favIconUrl = linkInfo.getFavIconLink();
                        if (favIconUrl.length() > 0) {
                            favIconView.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(favIconView, favIconUrl);
                        }
                    }
                }
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The actions container is shown only when the card has an actions list and at least one
        // entry is left after filtering. Every other case hides it.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getActions() != null) {
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();

            // drop client actions that the app does not offer
            for (int i = actions.size() - 1; i >= 0; i--) {
                // Walking from the end means remove(i) only shifts entries that were already
                // visited, so no action is skipped. For example, with three actions where index 1
                // is not allowed, removing it moves index 2 down, and the loop goes on at index 0.
                // Null entries are kept and reach the adapter.
                Message.Meta.DisplayCard.Action action = actions.get(i);
                if (action == null) {
                    continue;
                }
                if ("client_action".equalsIgnoreCase(action.getType())) {
                    // A client action is kept only if its client action name is in the configured
                    // allowed collection. Other action types pass through untouched.
                    if (!ZohoLiveChat.ChatConfig.getAllowedActions().contains(action.getClientActionName())) {
                        actions.remove(i);
                    }
                }
            }

            // A fresh adapter is built on every bind. Per-action progress and results are rebuilt
            // from the registry when rows bind, not carried over in the old adapter.
            if (actions.size() > 0) {

                actionsContainer.setVisibility(View.VISIBLE);
                actionsRecycler.setLayoutManager(layoutManager);
                actionAdapter = new ActionAdapter(actions, message);
                actionsRecycler.setAdapter(actionAdapter);

            } else {
                actionsContainer.setVisibility(View.GONE);
            }
        } else {
            actionsContainer.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so that it captures this bind's message. Image
        // cards and WidgetImage types go to onMessageResent, and video cards open the stored url.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (displayType == Message.Type.WidgetImage || DisplayCardHelper.getDisplayCardImage(message) != null) {
                        listener.onMessageResent(message);
                    } else {
                        if (displayType == Message.Type.Video) {
                            LiveChatUtil.openUrl(url);
                        }
                    }
                }
            }
        });

    }

    /**
     * Removes the current drawable from the card image view. It does not change the view's
     * visibility.
     */
    public void clearImage() {
        imageView.setImageDrawable(null);
    }

    /**
     * Adapter for one card's actions. It also acts as the countdown listener for client actions,
     * so a finished timer can rewrite its registry entry and refresh the rows.
     */
    public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> implements LoaderTimerListener {

        /**
         * Holds the timer of the client action restored most recently; rows bound later overwrite
         * it. A running timer is also stored on its ChatSession as callback, which is where
         * updateCache finds it to cancel it.
         */
        public TickTimer timer;
        /**
         * The same list instance that bindMessage filtered, so positions line up with what is
         * shown.
         */
        public List<Message.Meta.DisplayCard.Action> actions;
        public Message message;

        public ActionAdapter(List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message = message;
        }

        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livechat_layout_message_container_card_action_item, parent, false);
            return new ActionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            // The recycled row's label and click listener are cleared first. Any failure while
            // binding one action, such as a null action or a null type, is logged. The row is left
            // as far as it got.
            holder.labelView.setText(null);
            holder.actionButton.setOnClickListener(null);
            try {
                // position indexes the filtered actions list. A null entry makes the getters below
                // throw, and the outer catch logs it.
                Message.Meta.DisplayCard.Action action = actions.get(position);
                String label = action.getLabel();
                String name = action.getName();
                String type = action.getType();
                holder.labelView.setText(label);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ThemeUtil.getColorAttribute(holder.labelView.getContext(), R.attr.card_action_label_color));

                // The spinner is hidden by default. Only a pending client action found in the
                // registry below shows it.
                holder.progressBar.setVisibility(View.GONE);

                // Action types other than url and client_action get a labelled row with no click
                // listener.
                if (type.equalsIgnoreCase("url")) {
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LiveChatUtil.openUrl(action.getLink());
                        }
                    });

                } else if (type.equalsIgnoreCase("client_action")) {
                    // The client action name is one of the three values used to match a registry
                    // entry.
                    String name1 = action.getClientActionName();
                    ArrayList<Hashtable> clickedConversations = Registry.getRegistry();
                    // restore the state of an action that was already triggered
                    if (clickedConversations != null && clickedConversations.size() > 0) {
                        for (int i = 0; i < clickedConversations.size(); i++) {
                            Hashtable hashtable = clickedConversations.get(i);
                            if (hashtable != null) {
                                ChatSession chatSession = (ChatSession) hashtable.get(message.getId());
                                if (chatSession != null && chatSession.mobile.equals(name1) && chatSession.email.equals(label) && chatSession.name.equals(name)) {

                                    boolean subscribed = false;
                                    timer = chatSession.callback;

                                    // A nonzero timestamp marks an action still waiting, and the
                                    // countdown resumes with what is left of the timeout. For
                                    // example, with a 30000 ms timeout and a click 12 s ago,
                                    // remainingSeconds gives 30 - 12 = 18, so the new TickTimer
                                    // runs 18000 ms and ticks every 1000 ms.
                                    if (chatSession.timestamp != 0) {
                                        int remaining = remainingSeconds(chatSession.timestamp);
                                        if (remaining != 0) {
                                            // The entry's earlier timer is cancelled first so that
                                            // the old countdown does not also reach onFinish.
                                            if (timer != null) {
                                                timer.cancel();
                                            }

                                            timer = new TickTimer(remaining * 1000, 1000, chatSession);

                                            timer.addListener(this);
                                            timer.start();
                                            // The new timer is stored back on the entry so that
                                            // updateCache can cancel it when a result arrives.
                                            chatSession.callback = timer;
                                            subscribed = true;

                                        }
                                    }

                                    // A non-null avatar means a result is stored. region holds the
                                    // text shown, with "Timeout" replaced by the localized timeout
                                    // string. avatar picks green for success, or red for failure
                                    // or timeout.
                                    if (chatSession.avatar != null) {

                                        holder.labelView.setVisibility(View.VISIBLE);
                                        if (chatSession.region != null) {

                                            if (chatSession.region.equalsIgnoreCase("Timeout")) {
                                                holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.custom_action_timeout));
                                            } else {
                                                holder.labelView.setText(chatSession.region);
                                            }

                                            if (chatSession.avatar.equalsIgnoreCase("success")) {
                                                holder.labelView.setTextColor(Color.GREEN);
                                            } else if (chatSession.avatar.equalsIgnoreCase("failure") || chatSession.avatar.equalsIgnoreCase("timeout")) {
                                                holder.labelView.setTextColor(Color.RED);
                                            }
                                        }
                                        // After a result is shown, a new table is built and
                                        // updateCache is called with isTimerRunning true. With
                                        // that flag, the matched entry is removed from the
                                        // registry and this new table is not added.
                                        chatSession = new ChatSession(message.getId(), message.getId(), name, label, name1, false, null, null, 0, subscribed ? timer : null);
                                        hashtable = new Hashtable();
                                        hashtable.put(message.getId(), chatSession);

                                        updateCache(hashtable, message, name, label, name1, true);
                                    } else {
                                        // A matched entry with no result is still pending, so the
                                        // row shows the spinner in place of the label.
                                        holder.progressBar.setVisibility(View.VISIBLE);
                                        holder.labelView.setVisibility(View.GONE);
                                    }
                                    // Only the first matching entry is used.
                                    break;
                                }
                                // This runs for each non-null table that does not match, keeping
                                // the spinner hidden unless a match shows it.
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The registry is read again at click time because it can change after bind. A
                    // click on an action that already has a matching entry does nothing, so each
                    // action reaches the listener at most once while its entry remains.
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean newAction = true;

                            final ArrayList<Hashtable> clickedConversations = Registry.getRegistry();

                            if (clickedConversations != null && clickedConversations.size() > 0) {
                                for (int i = 0; i < clickedConversations.size(); i++) {
                                    Hashtable hashtable = clickedConversations.get(i);
                                    if (hashtable != null) {
                                        ChatSession chatSession = (ChatSession) hashtable.get(message.getId());
                                        if (chatSession != null && chatSession.mobile.equals(name1) && chatSession.email.equals(label) && chatSession.name.equals(name)) {
                                            newAction = false;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (newAction) {
                                // The action is sent only when getActionNames() is non-null and
                                // the actionNames collection contains the client action name.
                                if (ZohoLiveChat.ChatConfig.getActionNames() != null && (ZohoLiveChat.ChatConfig.actionNames.contains(name1))) {
                                    // The pending entry is created with the current time and no
                                    // timer. It is the entry the row matches after the refresh
                                    // below.
                                    ChatSession chatSession = new ChatSession(message.getId(), message.getId(), name, label, name1, true, null, null, TimeUtil.getCurrentTime(), null);
                                    ArrayList<Hashtable> clickedConversation = clickedConversations;
                                    // When the registry has no list yet, a new one is created and
                                    // published through Registry.clickedActions.
                                    if (clickedConversation == null) {
                                        clickedConversation = new ArrayList<Hashtable>();
                                    }

                                    Hashtable hashtable = new Hashtable();
                                    hashtable.put(message.getId(), chatSession);

                                    clickedConversation.add(hashtable);
                                    Registry.clickedActions = clickedConversation;

                                    // The button carries the action name, label and client action
                                    // name to the listener, and storeResult reads them back to
                                    // locate the pending entry.
                                    ChatButton button = new ChatButton(null, name, label, name1);
                                    try {
                                        // The listener may call back later. All four callbacks go
                                        // through storeResult, with success or failure and an
                                        // optional message. Any exception thrown here, including
                                        // one from a null listener, is logged, and the pending
                                        // entry stays in the registry.
                                        ZohoLiveChat.ChatConfig.actionListener.handleCustomAction(button, new SalesIQCustomActionListener() {
                                            @Override
                                            public void onFailure() {
                                                storeResult(message, button, "failure", null);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                storeResult(message, button, "success", null);
                                            }

                                            @Override
                                            public void onFailure(String error) {
                                                storeResult(message, button, "failure", error);
                                            }

                                            @Override
                                            public void onSuccess(String successString) {
                                                storeResult(message, button, "success", successString);
                                            }
                                        });
                                        // Rebinding the rows lets this action find its new
                                        // registry entry and show the matching state.
                                        if (actionAdapter != null) {
                                            actionAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception ex) {
                                        LiveChatUtil.log(ex);
                                    }
                                }
                            }
                        }
                    });
                }

                // The divider is hidden on the last row only, so the list does not end with a
                // separator.
                if (position == getItemCount() - 1) {
                    holder.dividerView.setVisibility(View.GONE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            if (actions == null) {
                return 0;
            }
            return actions.size();
        }

        /**
         * Per-second ticks are not used here. The row changes only when the countdown finishes.
         */
        @Override
        public void onTick(int remainingSeconds) {

        }

        /**
         * The timeout is read from the stored "timeout" preference in milliseconds, default 30000,
         * and cut to whole seconds. Elapsed time is also cut to whole seconds. For example, a
         * 45500 ms timeout gives 45 and an elapsed 10999 ms gives 10, so the result is 35. A
         * timestamp of 0 or below returns 0, which the caller treats as no countdown.
         */
        public int remainingSeconds(long timestamp) {
            int milliseconds = (int) FontManager.getPreferences().getLong("timeout", 30000);
            int timeoutSeconds = milliseconds / 1000;

            long currTime = TimeUtil.getCurrentTime();
            if (timestamp > 0) {
                return timeoutSeconds - (int) ((currTime - timestamp) / 1000);
            }
            return 0;
        }

        @Override
        public void onFinish(ChatSession chatSession) {
            chatSession.subscribed = false;
            chatSession.avatar = "timeout";
            chatSession.region = "Timeout";
            chatSession.timestamp = 0;
            final Hashtable hashtable = new Hashtable();
            hashtable.put(chatSession.chatId, chatSession);
            replaceCachedEntry(hashtable, chatSession);
            if (actionAdapter != null) {
                actionAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Swaps the first matching table for the given one. The replacement is added at the end of
         * the list, so list order changes. With no match, or no registry list, nothing changes.
         */
        private void replaceCachedEntry(Hashtable hashtable, ChatSession chatSession) {
            ArrayList<Hashtable> clickedConversations = Registry.getRegistry();
            if (clickedConversations != null) {
                for (int i = 0; i < clickedConversations.size(); i++) {
                    Hashtable ht = clickedConversations.get(i);
                    if (ht != null) {
                        ChatSession ch = (ChatSession) ht.get(chatSession.chatId);
                        if (ch != null && ch.mobile.equals(chatSession.mobile) && ch.email.equals(chatSession.email) && ch.name.equals(chatSession.name)) {
                            clickedConversations.remove(i);
                            clickedConversations.add(hashtable);
                            Registry.clickedActions = clickedConversations;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Removes the first table matching the message id and the three fields. With
         * isTimerRunning false, the given table is added at the end in its place. With true, the
         * entry is only dropped. Unlike replaceCachedEntry, this method expects the registry list
         * to be non-null.
         */
        private void updateCache(Hashtable hashtable, Message message, String name, String label, String name1, boolean isTimerRunning) {
            final ArrayList<Hashtable> clickedConversations = Registry.getRegistry();
            for (int i = 0; i < clickedConversations.size(); i++) {
                Hashtable ht = clickedConversations.get(i);
                if (ht != null) {
                    ChatSession ch = (ChatSession) ht.get(message.getId());
                    if (ch != null && ch.mobile.equals(name1) && ch.email.equals(label) && ch.name.equals(name)) {
                        // The entry's pending countdown is stopped so its onFinish cannot
                        // overwrite a result stored here.
                        if (ch.callback != null) {
                            ch.callback.cancel();
                        }
                        clickedConversations.remove(i);
                        if (!isTimerRunning) {
                            clickedConversations.add(hashtable);
                        }
                        Registry.clickedActions = clickedConversations;
                        break;
                    }
                }
            }
        }

        /**
         * Builds the finished entry from the button's fields, with false, the status, the optional
         * result text, 0 and no timer. It then replaces the pending entry through updateCache,
         * matched by button.value, button.hint and button.icon, and refreshes the rows so the
         * result label appears.
         */
        private void storeResult(Message message, ChatButton button, String status, String result) {
            ChatSession chatSession1 = new ChatSession(LiveChatUtil.getString(message.getId()), button.label, button.value, button.hint, button.icon, false, status, result, 0, null);
            Hashtable hashtable = new Hashtable();
            hashtable.put(LiveChatUtil.getString(message.getId()), chatSession1);
            updateCache(hashtable, message, button.value, button.hint, button.icon, false);
            actionAdapter.notifyDataSetChanged();
        }

        /**
         * Holds one action row's views, looked up once. The label font is set here because it is
         * the same for every action.
         */
        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public TextView labelView;
            public LinearLayout actionButton;
            public View dividerView;
            public ProgressBar progressBar;

            public ActionViewHolder(@NonNull View itemView) {
                super(itemView);
                actionButton = itemView.findViewById(R.id.livechat_layout_message_container_card_action_item_button);
                labelView = itemView.findViewById(R.id.livechat_layout_message_container_card_action_item_label);
                labelView.setTypeface(FontManager.getLabelTypeface());
                dividerView = itemView.findViewById(R.id.livechat_layout_message_container_card_action_item_divider);
                progressBar = itemView.findViewById(R.id.livechat_layout_message_container_card_action_item_progress);
            }
        }
    }
}
