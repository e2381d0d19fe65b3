/*
 * Renders a chat message that carries a display card as a horizontal list of card elements, each
 * with an image, a title, formatted subtitle text and a vertical list of action buttons.
 * bindMessage counts each element's visible actions into maxActionCount, and every ActionAdapter
 * pads its list to that count so that action rows line up across elements. URL actions open their
 * link. Client actions go to the configured custom action handler and are tracked in the shared
 * Registry list, keyed by message id. There a TickTimer counts down a pending action, and a later
 * rebind reads back the pending, success, failure or timeout state.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import display.DimensionUtil;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.startup.ChatButton;
import app.startup.ChatSession;
import app.util2.Registry;
import app.util2.TickTimer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ChatMovementMethod;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import common.FontManager;
import common.TimeUtil;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class DisplayCardViewHolder2 extends MessagesBaseViewHolder {
    /**
     * Card and footer containers get the same rounded, bubble-coloured background in the
     * constructor.
     */
    public ConstraintLayout cardContainer;
    public ConstraintLayout footerContainer;
    /**
     * Horizontal manager that lays out the card elements side by side in the cards list.
     */
    public LinearLayoutManager elementLayoutManager;
    /**
     * Overwritten each time an element with actions is bound, so it refers to the manager made by
     * the most recent element bind.
     */
    public LinearLayoutManager actionLayoutManager;
    public ElementAdapter elementAdapter;
    /**
     * Set by each element bind; the result callbacks and recordResult refresh this field, which is
     * the adapter created by the most recent element bind.
     */
    public ActionAdapter actionAdapter;
    public ChatViewCallback listener;
    /**
     * Largest count of visible actions in any element of the current card, recomputed on each
     * bindMessage. Every ActionAdapter reports it as its item count.
     */
    public int maxActionCount = 0;

    /**
     * The container is stored on the base holder. Both backgrounds use corner radius from
     * Companion with the themed bubble colour, so the card blends with other bubbles.
     */
    public DisplayCardViewHolder2(View itemView, ConstraintLayout container, ChatViewCallback listener) {
        super(itemView);
        this.containerLayout = container;
        this.listener = listener;

        cardContainer = itemView.findViewById(ResourceIds.ViewIds.display_card_container);
        cardContainer.setBackground(ThemeUtil.createRoundedBackground(0,
                ThemeUtil.getColorFromAttr(cardContainer.getContext(), ResourceIds.ColorIds.chat_bubble_background),
                Companion.getCornerRadius(), 0, 0));

        elementLayoutManager = new LinearLayoutManager(getViewContext(), RecyclerView.HORIZONTAL, false);
        getCardsListView().setLayoutManager(elementLayoutManager);

        footerContainer = itemView.findViewById(ResourceIds.ViewIds.display_card_footer);
        footerContainer.setBackground(ThemeUtil.createRoundedBackground(0,
                ThemeUtil.getColorFromAttr(footerContainer.getContext(), ResourceIds.ColorIds.chat_bubble_background),
                Companion.getCornerRadius(), 0, 0));
    }

    @Override
    public void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);

        // The message text is set before the card check, so a message without a card still shows
        // its text.
        MessagesAdapter.setMessageText(getMessageTextView(), message.getContent(), message, isOutgoingMessage());

        // Nothing below runs without a display card in the meta.
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null) {
            return;
        }

        List<Message.Meta.DisplayCard.Element> elements = message.getMeta().getDisplayCard().getElements();
        // An empty or null element list hides the cards list entirely instead of showing an empty
        // strip.
        if (elements == null || elements.size() <= 0) {
            getCardsListView().setVisibility(View.GONE);
        } else {
            // Reset before counting, so a recycled holder does not keep the count from a
            // previously bound message.
            maxActionCount = 0;
            // Largest number of visible actions among the card's elements
            for (int j = 0; j < elements.size(); j++) {
                ArrayList<Message.Meta.DisplayCard.Action> actions = (ArrayList) elements.get(j).getActions();

                if (actions != null) {

                    int actcount = 0;
                    for (int i = 0; i < actions.size(); i++) {
                        Message.Meta.DisplayCard.Action action = actions.get(i);
                        // Uses the same test as the element bind: a "client_action"
                        // (case-insensitive) whose name is not registered in ChatConfig is not
                        // counted. Example: actions [url, client_action "pay" unregistered,
                        // client_action "ok" registered] count as 2.
                        if (("client_action").equalsIgnoreCase(LiveChatUtil.getString(action.getType())) && !ZohoLiveChat.ChatConfig.getClientActionNames().contains(action.getClientActionName())) {
                            continue;
                        }
                        actcount++;
                    }
                    if (maxActionCount < actcount) {
                        maxActionCount = actcount;
                    }
                }
            }
            // A fresh ElementAdapter is created on every bind, so the element rows always reflect
            // the current message.
            getCardsListView().setVisibility(View.VISIBLE);
            elementAdapter = new ElementAdapter(elements, message);
            getCardsListView().setAdapter(elementAdapter);
            elementAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over the card's elements. Each bind also builds a new ActionAdapter for that
     * element's actions.
     */
    public class ElementAdapter extends RecyclerView.Adapter<DisplayCardViewHolder2.ElementAdapter.ElementViewHolder> {
        public final List<Message.Meta.DisplayCard.Element> elements;
        public final Message message;

        public ElementAdapter(List<Message.Meta.DisplayCard.Element> elements, Message message) {
            this.elements = elements;
            this.message = message;
        }

        @Override
        public ElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_display_card_element, parent, false);
            ElementViewHolder holder = new ElementViewHolder(view);

            // The custom movement method lets links inside the formatted subtitle respond to taps.
            holder.subtitleView.setMovementMethod(ChatMovementMethod.getInstance());

            return holder;
        }

        @Override
        public void onBindViewHolder(ElementViewHolder holder, int position) {
            // Only the first element gets the leading spacer, so the row of cards starts aligned
            // with the message bubbles. Later elements hide it so they sit directly next to each
            // other.
            if (holder.getBindingAdapterPosition() == 0) {
                ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
                // 52dp leaves room for the operator avatar. Otherwise the base holder's standard
                // leading width is used.
                if (LiveChatUtil.canShowOperatorImageInChat()) {
                    params.width = FontManager.dpToPx(52.0F);
                } else {
                    params.width = MessagesBaseViewHolder.getLeadingSpaceWidth();
                }
                holder.contentLayout.setLayoutParams(params);
                holder.contentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.contentLayout.setVisibility(View.GONE);
            }
            Message.Meta.DisplayCard.Element element = elements.get(position);

            if (element.getImage() != null) {
                ImageLoader.loadImage(holder.imageView, element.getImage());
            } else {
                // Clearing the drawable keeps a recycled row from showing a previous element's
                // image.
                holder.imageView.setImageDrawable(null);
            }

            holder.titleView.setText(element.getTitle());

            // Renders the subtitle with the shared message formatter, using the same flags for
            // every element.
            MessagesAdapter.setFormattedText(holder.subtitleView, element.getSubTitle(), message, true, false, true);

            List<Message.Meta.DisplayCard.Action> actions = element.getActions();
            if (actions != null) {
                // Client actions without a registered handler are dropped
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    // Skips null entries and every action that passes the filter. Only
                    // unregistered client actions fall through to removal.
                    if (action == null || !(("client_action").equalsIgnoreCase(LiveChatUtil.getString(action.getType())) && !ZohoLiveChat.ChatConfig.getClientActionNames().contains(action.getClientActionName()))) {
                        continue;
                    }
                    // Removes from the element's own list, so the message's card data changes in
                    // place. Iterating from the end keeps the indices of items not yet visited
                    // valid.
                    actions.remove(action);
                }
                // After filtering, a list with no actions gets no adapter. This clears any adapter
                // left from a recycled row.
                if (actions.size() > 0) {
                    // A new vertical layout manager and adapter are attached per bind. The action
                    // list always shows maxActionCount rows, padded at the top.
                    actionLayoutManager = new LinearLayoutManager(holder.actionsList.getContext());
                    holder.actionsList.setLayoutManager(actionLayoutManager);
                    actionAdapter = new ActionAdapter(element.getId(), actions, message);
                    holder.actionsList.setAdapter(actionAdapter);
                } else {
                    holder.actionsList.setAdapter(null);
                }
            }
            // Tapping the image reports the message and the row's adapter position through
            // onMessageRated on the view callback. The enter and exit calls around it are
            // click-tracking instrumentation.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    QAPMActionInstrumentation.onClickEventEnter(view, this);
                    listener.onMessageRated(message, holder.getAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null element list gives zero rows.
            return elements == null ? 0 : elements.size();
        }

        /**
         * Holder for one card element. Its width is fixed in the constructor from the available
         * width.
         */
        public class ElementViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView titleView;
            public TextView subtitleView;
            public LinearLayout contentLayout;
            public LinearLayout container;
            public RecyclerView actionsList;

            public ElementViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(ResourceIds.ViewIds.card_element_container);
                // The left inset matches the leading space reserved for the avatar: 52dp when the
                // operator image is shown, otherwise 16dp.
                int left;
                if (LiveChatUtil.canShowOperatorImageInChat()) {
                    left = DimensionUtil.dpToPx(52);
                } else {
                    left = DimensionUtil.dpToPx(16);
                }
                // Width = available width − (left inset + horizontal spacing). For example, 360px
                // available, 52dp = 156px at density 3 and 48px spacing gives 156px. Height wraps
                // content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getAvailableWidth() - (left + getHorizontalSpacing()),
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // An 8dp right margin separates adjacent cards in the horizontal list.
                layoutParams.setMargins(0, 0, FontManager.dpToPx(8.0F), 0);
                container.setLayoutParams(layoutParams);
                container.setBackground(ThemeUtil.createRoundedBackground(0,
                        ThemeUtil.getColorFromAttr(container.getContext(), ResourceIds.ColorIds.chat_bubble_background),
                        Companion.getCornerRadius(), 0, 0));

                contentLayout = itemView.findViewById(ResourceIds.ViewIds.card_element_leading_space);
                imageView = itemView.findViewById(ResourceIds.ViewIds.card_element_image);
                titleView = itemView.findViewById(ResourceIds.ViewIds.card_element_title);
                titleView.setTypeface(FontManager.mediumTypeface);
                subtitleView = itemView.findViewById(ResourceIds.ViewIds.card_element_subtitle);
                subtitleView.setTypeface(FontManager.regularTypeface);

                actionsList = itemView.findViewById(ResourceIds.ViewIds.card_element_actions);
                // Tints the existing background drawable of the actions list with the themed
                // actions colour rather than replacing it.
                actionsList.getBackground().setColorFilter(ThemeUtil.getColorFromAttr(actionsList.getContext(), ResourceIds.ColorIds.card_actions_background), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Adapter for one element's actions, bottom-aligned inside maxActionCount rows. It also
     * listens to TickTimer callbacks for pending client actions.
     */
    public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> implements LoaderTimerListener {
        /**
         * Countdown for the pending client action found during the most recent bind. It is also
         * stored on the ChatSession so later binds can cancel it.
         */
        public TickTimer timer;
        public String cardId;
        public List<Message.Meta.DisplayCard.Action> actions;
        public Message message;

        /**
         * cardId is the element id. It identifies this element's actions in registry entries
         * together with the action name, label and client action name.
         */
        public ActionAdapter(String cardId, List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.cardId = cardId;
            this.actions = actions;
            this.message = message;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_display_card_action, parent, false);
            return new ActionViewHolder(view);
        }

        /**
         * The whole bind is wrapped in a try/catch that logs any exception. A failing row is left
         * partly bound rather than crashing the list.
         */
        @Override
        public void onBindViewHolder(ActionViewHolder holder, int position) {
            int index;
            try {
                // Rows before this element's own actions are blank padding up to maxActionCount
                if (holder.getAdapterPosition() >= maxActionCount - actions.size()) {
                    // Maps the padded position to a real action. With maxActionCount 3 and 1
                    // action, rows 0 and 1 are blank and row 2 gives index 2 − (3 − 1) = 0.
                    index = position - (maxActionCount - actions.size());
                    final Message.Meta.DisplayCard.Action action = actions.get(index);
                    final String actionLabel = action.getLabel();
                    final String actionName = action.getName();
                    final String actionCardId = cardId;
                    holder.labelView.setText(actionLabel);
                    holder.labelView.setVisibility(View.VISIBLE);
                    // Label visibility, colour, progress and background are reset first, because a
                    // recycled row may hold a result colour, spinner or blank padding background.
                    holder.labelView.setTextColor(ThemeUtil.getColorFromAttr(holder.labelView.getContext(), ResourceIds.ColorIds.card_action_text_color));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.actionContainer.setBackground(holder.defaultBackground);
                    // "url" actions, matched case-insensitively, only open their link through
                    // handleUri and never touch the registry.
                    if (("url").equalsIgnoreCase(action.getType())) {
                        holder.actionContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                QAPMActionInstrumentation.onClickEventEnter(view, this);
                                LiveChatUtil.handleUri(view.getContext(), action.getLink());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else if (("client_action").equalsIgnoreCase(action.getType())) {
                        final String clientActionName = action.getClientActionName();
                        // Set only when a still-running countdown is restarted. It decides whether
                        // the rebuilt session passed to replaceCachedEntry keeps the timer.
                        boolean callbackFound = false;
                        // Restore the state of a client action that was already triggered
                        ArrayList<Hashtable> registry = Registry.getRegistry();
                        if (registry != null && registry.size() > 0) {
                            for (int i = 0; i < registry.size(); i++) {
                                Hashtable session = registry.get(i);
                                if (session == null) {
                                    continue;
                                }
                                // Each registry entry is a Hashtable keyed by message id. Entries
                                // for other messages have no value here and are skipped.
                                ChatSession chatSession = (ChatSession) session.get(message.getId());
                                if (chatSession == null) {
                                    holder.progressBar.setVisibility(View.GONE);
                                    continue;
                                }
                                // An entry belongs to this action only if token, mobile, email and
                                // name equal the card id, client action name, label and action
                                // name.
                                if (!chatSession.token.equals(actionCardId) || !chatSession.mobile.equals(clientActionName) ||
                                        !chatSession.email.equals(actionLabel) || !chatSession.name.equals(actionName)) {
                                    holder.progressBar.setVisibility(View.GONE);
                                    continue;
                                }
                                // Takes over the timer stored on the session, so it can be
                                // cancelled and restarted instead of running twice.
                                timer = chatSession.callback;
                                callbackFound = false;
                                // A zero timestamp means no countdown is active. Otherwise the
                                // remaining time is computed from when the action was triggered.
                                if (chatSession.timestamp != 0) {
                                    int seconds = remainingSeconds(chatSession.timestamp);
                                    if (seconds != 0) {
                                        callbackFound = true;
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        // Restarts the countdown with the remaining time in
                                        // milliseconds and 1-second ticks. The session is passed
                                        // in and comes back through onFinish when the timer ends.
                                        timer = new TickTimer(seconds * 1000, 1000L, chatSession);
                                        timer.addListener(this);
                                        timer.start();
                                        chatSession.callback = timer;
                                    }
                                }
                                // A non-null avatar holds the action's outcome status, and region
                                // holds the text to show in place of the label.
                                if (chatSession.avatar != null) {
                                    holder.labelView.setVisibility(View.VISIBLE);
                                    if (chatSession.region != null) {
                                        // The literal region "Timeout", set by onFinish, is
                                        // replaced with the localized timeout string. Any other
                                        // region text is shown as given.
                                        if (chatSession.region.equalsIgnoreCase("Timeout")) {
                                            holder.labelView.setText(holder.labelView.getContext().getResources().getString(ResourceIds.StringIds.custom_action_timeout));
                                        } else {
                                            holder.labelView.setText(chatSession.region);
                                        }
                                        // Success shows green and failure or timeout shows red.
                                        // Any other status keeps the themed action colour set
                                        // earlier.
                                        if (chatSession.avatar.equalsIgnoreCase("success")) {
                                            holder.labelView.setTextColor(Color.GREEN);
                                        } else if (chatSession.avatar.equalsIgnoreCase("failure") || chatSession.avatar.equalsIgnoreCase("timeout")) {
                                            holder.labelView.setTextColor(Color.RED);
                                        }
                                    }

                                    chatSession = new ChatSession(message.getId(), actionCardId, actionName, actionLabel, clientActionName, false, null, null, 0L, callbackFound ? timer : null);
                                    Hashtable h = new Hashtable();
                                    h.put(message.getId(), chatSession);
                                    // With insert true, replaceCachedEntry only removes the
                                    // matching entry and cancels its timer. The table built here
                                    // is not stored, so a result shows once and the next rebind
                                    // shows the plain label again.
                                    replaceCachedEntry(h, message, actionCardId, actionName, actionLabel, clientActionName, true);
                                } else {
                                    // A matching entry without a status is still pending, so a
                                    // spinner replaces the label.
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.labelView.setVisibility(View.GONE);
                                }
                                // Only the first matching entry is used.
                                break;
                            }
                        }

                        final String finalActionCardId = actionCardId;
                        final String finalClientActionName = clientActionName;
                        final String finalActionLabel = actionLabel;
                        final String finalActionName = actionName;

                        // On tap, the registry is scanned with the same four-field match as the
                        // bind. Any matching entry, pending or with an unshown result, blocks a
                        // new trigger.
                        holder.actionContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                QAPMActionInstrumentation.onClickEventEnter(view, this);
                                boolean cache = false;
                                ArrayList<Hashtable> ht = Registry.getRegistry();
                                if (ht != null && ht.size() > 0) {
                                    for (int i = 0; i < ht.size(); i++) {
                                        Hashtable session = ht.get(i);
                                        if (session == null) {
                                            continue;
                                        }
                                        ChatSession chatSession = (ChatSession) session.get(message.getId());
                                        if (chatSession == null) {
                                            continue;
                                        }
                                        if (!chatSession.token.equals(finalActionCardId) || !chatSession.mobile.equals(finalClientActionName) || !chatSession.email.equals(finalActionLabel) || !chatSession.name.equals(finalActionName)) {
                                            continue;
                                        }
                                        cache = true;
                                        break;
                                    }
                                }

                                // An action that is already pending or answered is not triggered again
                                if (!cache && ZohoLiveChat.ChatConfig.getCustomActionHandler() != null) {
                                    // The new entry is pending: the status and text are null and
                                    // the timestamp is the current time. A later bind uses that
                                    // timestamp for the countdown.
                                    ChatSession chatSession = new ChatSession(message.getId(), finalActionCardId, finalActionName, finalActionLabel, finalClientActionName, true, null, null, TimeUtil.getCurrentTime(), null);
                                    if (ht == null) {
                                        ht = new ArrayList<>();
                                    }
                                    Hashtable h = new Hashtable();
                                    h.put(message.getId(), chatSession);
                                    ht.add(h);
                                    // The list, possibly newly created, is assigned back to
                                    // Registry.entries so an empty registry starts receiving
                                    // entries.
                                    Registry.entries = ht;
                                    ChatButton button = new ChatButton(finalActionCardId, finalActionName, finalActionLabel, finalClientActionName);
                                    try {
                                        // The handler's four callbacks differ only in status and
                                        // optional text. Each records the result and refreshes
                                        // both adapters so the row is rebound.
                                        ZohoLiveChat.ChatConfig.customActionHandler.handleCustomAction(button, new SalesIQCustomActionListener() {
                                            @Override
                                            public void onFailure() {
                                                recordResult(message, button, "failure", null);
                                                actionAdapter.notifyDataSetChanged();
                                                elementAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onSuccess(String message) {
                                                recordResult(DisplayCardViewHolder2.ActionAdapter.this.message, button, "success", message);
                                                actionAdapter.notifyDataSetChanged();
                                                elementAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                                recordResult(DisplayCardViewHolder2.ActionAdapter.this.message, button, "failure", message);
                                                actionAdapter.notifyDataSetChanged();
                                                elementAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onSuccess() {
                                                recordResult(message, button, "success", null);
                                                actionAdapter.notifyDataSetChanged();
                                                elementAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        // Refreshing right after the call makes the new pending
                                        // entry show as a spinner on rebind.
                                        elementAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        LiveChatUtil.log(e);
                                    }
                                }

                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                QAPMActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    // The last row has no divider below it.
                    if (position == (getItemCount() - 1)) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Padding rows are blank and inert: no divider, label or spinner, no click
                    // handler, and a plain bubble-coloured background so they blend into the card.
                    holder.divider.setVisibility(View.GONE);
                    holder.labelView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.actionContainer.setOnClickListener(null);
                    holder.actionContainer.setBackground(new ColorDrawable(ThemeUtil.getColorFromAttr(holder.actionContainer.getContext(), ResourceIds.ColorIds.chat_bubble_background)));
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        @Override
        public int getItemCount() {
            // The count is the shared maxActionCount, not this element's action count, so every
            // element's list has the same height. A null action list gives zero rows.
            return actions == null ? 0 : maxActionCount;
        }

        /**
         * No per-second UI update: the spinner stays until the timer finishes.
         */
        @Override
        public void onTick(int millisUntilFinished) {

        }

        /**
         * On countdown end, the session is marked not subscribed with timeout status and text. The
         * timestamp is zeroed so no new countdown starts, and the entry is swapped into the
         * registry. Rebinding then shows the localized timeout text in red.
         */
        @Override
        public void onFinish(ChatSession session) {
            session.subscribed = Boolean.FALSE;
            session.avatar = "timeout";
            session.region = "Timeout";
            session.timestamp = 0L;
            Hashtable table = new Hashtable();
            table.put(session.chatId, session);
            // updateCache replaces the matching entry and appends the new table at the end of the
            // list.
            updateCache(table, session);
            elementAdapter.notifyDataSetChanged();
        }

        /**
         * Unlike replaceCachedEntry, this tolerates a null registry and never cancels the
         * session's timer, since it is called when that timer finishes.
         */
        private void updateCache(Hashtable table, ChatSession session) {
            ArrayList<Hashtable> ht = Registry.getRegistry();
            if (ht != null) {
                for (int i = 0; i < ht.size(); i++) {
                    Hashtable h = ht.get(i);
                    if (h != null) {
                        ChatSession chatSession = (ChatSession) h.get(session.chatId);
                        // Matches on the session's own id plus the same four fields, so only this
                        // action's entry is replaced.
                        if (chatSession != null && chatSession.token.equals(session.token) && chatSession.mobile.equals(session.mobile) && chatSession.email.equals(session.email) && chatSession.name.equals(session.name)) {
                            ht.remove(i);
                            ht.add(table);
                            Registry.entries = ht;
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Stores a finished result as a new session with zero timestamp and no timer. The button's
         * label, value, hint and icon are passed as the card id, action name, label and client
         * action name for matching.
         */
        private void recordResult(Message message, ChatButton button, String status, String regionDesc) {
            ChatSession chatSession = new ChatSession(LiveChatUtil.getString(message.getId()), button.label, button.value, button.hint, button.icon, false, status, regionDesc, 0L, null);
            Hashtable h = new Hashtable();
            h.put(LiveChatUtil.getString(message.getId()), chatSession);
            // With insert false, the pending entry is removed, its timer cancelled and the result
            // table appended.
            replaceCachedEntry(h, message, button.label, button.value, button.hint, button.icon, false);

            // Refreshes the actionAdapter field, which may be an adapter other than this one.
            actionAdapter.notifyDataSetChanged();
        }

        /**
         * Finds the first entry for this message and action, cancels its timer and removes it.
         * Only when insert is false is the given table appended in its place. Nothing changes if
         * no entry matches.
         */
        public final void replaceCachedEntry(Hashtable table, Message message, String actionCardId, String actionName, String actionLabel, String clientActionName, boolean insert) {
            ArrayList<Hashtable> ht = Registry.getRegistry();
            for (int i = 0; i < ht.size(); i++) {
                Hashtable h = ht.get(i);
                if (h != null) {
                    ChatSession chatSession = (ChatSession) h.get(message.getId());
                    if (chatSession != null && chatSession.token.equals(actionCardId) && chatSession.mobile.equals(clientActionName) && chatSession.email.equals(actionLabel) && chatSession.name.equals(actionName)) {
                        // Cancelling first stops a running countdown from later calling onFinish
                        // and overwriting the result with a timeout.
                        if (chatSession.callback != null) {
                            chatSession.callback.cancel();
                        }
                        ht.remove(i);
                        if (!insert) {
                            ht.add(table);
                        }
                        Registry.entries = ht;
                        break;
                    }
                }
            }
        }

        /**
         * Returns whole seconds left of the timeout window that started at the given time, or 0
         * when the timestamp is not positive.
         */
        public int remainingSeconds(long timestamp) {
            int seconds;
            // The stored timeout is in milliseconds with a 30000 default. The value is cast to int
            // before the division, so 30000 gives 30.
            int timeout = (int) FontManager.getPreferences().getLong("timeout", 30000L) / 1000;
            if (timestamp > 0) {
                // Whole seconds elapsed since the trigger. For example, triggered 12,400ms ago
                // gives 12, so 30 − 12 = 18 seconds remain.
                seconds = (int) ((TimeUtil.getCurrentTime() - timestamp) / 1000L);
                seconds = timeout - seconds;
            } else {
                seconds = 0;
            }
            return seconds;
        }

        /**
         * Holder for one action row: its container, label, divider and progress spinner.
         */
        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout actionContainer;
            public TextView labelView;
            public View divider;
            public ProgressBar progressBar;
            public Drawable defaultBackground;

            public ActionViewHolder(View itemView) {
                super(itemView);
                actionContainer = itemView.findViewById(ResourceIds.ViewIds.card_action_container);
                // Keeps the layout's original background so real action rows can restore it after
                // being reused as blank padding rows.
                defaultBackground = actionContainer.getBackground();
                labelView = itemView.findViewById(ResourceIds.ViewIds.card_action_label);
                labelView.setTypeface(FontManager.getButtonTypeface());

                divider = itemView.findViewById(ResourceIds.ViewIds.card_action_divider);
                progressBar = itemView.findViewById(ResourceIds.ViewIds.card_action_progress);
            }
        }
    }
}
