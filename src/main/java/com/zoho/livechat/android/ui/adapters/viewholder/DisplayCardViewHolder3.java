/*
 * Binds a chat message that carries a display card: a horizontally paged list of element images, a
 * title and subtitle, and a vertical list of action buttons. onBindMessage builds an
 * ElementsAdapter and an ActionsAdapter for the message, and the page scroll listener keeps
 * scrollPosition at the element now shown, which action binds and clicks read to pick an element.
 * Client actions are tracked in the shared static Registry.registry list, where each entry is a
 * Hashtable keyed by message id holding a ChatSession. An entry is matched by message id plus the
 * action's client action name, label and name. A click stores a pending entry and hands a
 * ChatButton to the app's custom action handler; a result or a countdown timeout replaces that
 * entry, and a later bind shows the result and then removes the entry when the current element is
 * found.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.commons.PagerScrollingIndicator;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import app.startup.ChatButton;
import app.startup.ChatSession;
import app.util2.Registry;
import app.util2.TickTimer;
import helpers.FontManager;
import helpers.TimeUtil;
import imaging.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class DisplayCardViewHolder3 extends com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder {
    ConstraintLayout cardLayout;
    LinearLayout elementsContainer;
    RecyclerView elementsRecyclerView;
    LinearLayoutManager elementsLayoutManager;
    ElementsAdapter elementsAdapter;
    /**
     * Index of the element page last settled on. Each bind resets it to 0 and pageScrollListener
     * updates it; it picks the element whose id goes into a new action entry.
     */
    int scrollPosition = 0;
    /**
     * Acts only when a scroll comes to rest (state 0, SCROLL_STATE_IDLE) and records the first
     * visible element position, so a card swiped to its third page gives scrollPosition 2.
     */
    private final RecyclerView.OnScrollListener pageScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            if (i == 0) {
                DisplayCardViewHolder3.this.scrollPosition = ((LinearLayoutManager) DisplayCardViewHolder3.this.elementsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }
    };
    ChatViewCallback chatViewCallback;
    LinearLayout cardDetailsLayout;
    TextView titleView;
    TextView subtitleView;
    RecyclerView actionsRecyclerView;
    LinearLayoutManager actionsLayoutManager;
    /**
     * Rebuilt on each bind that has visible actions. ActionClickListener and the adapter's own
     * callbacks refresh through this field, so they refresh whichever adapter the holder holds at
     * that moment.
     */
    ActionsAdapter actionsAdapter;
    TextView timeView;

    /**
     * Looks up and themes the card views once per holder. The card, elements container and details
     * layout get rounded backgrounds using the base holder's corner radius, and the passed layout
     * is kept in the inherited allPrintComplete field.
     */
    public DisplayCardViewHolder3(View view, ConstraintLayout constraintLayout, ChatViewCallback chatViewCallback) {
        super(view);
        this.allPrintComplete = constraintLayout;
        this.chatViewCallback = chatViewCallback;
        this.cardLayout = (ConstraintLayout) view.findViewById(ResourceIds.ViewIds.card_layout);
        ConstraintLayout constraintLayout2 = this.cardLayout;
        constraintLayout2.setBackground(ThemeUtil.createBackgroundDrawable(0, ThemeUtil.getColor(constraintLayout2.getContext(), ResourceIds.ColorIds.card_background), MessagesBaseViewHolder.Companion.getCornerRadius(), 0, 0));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.elements_container);
        this.elementsContainer = linearLayout;
        linearLayout.setBackground(ThemeUtil.createBackgroundDrawable(0, ThemeUtil.getColor(this.elementsContainer.getContext(), ResourceIds.ColorIds.card_background), MessagesBaseViewHolder.Companion.getCornerRadius(), 0, 0));
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(ResourceIds.ViewIds.card_details_layout);
        this.cardDetailsLayout = linearLayout2;
        linearLayout2.setBackground(ThemeUtil.createBackgroundDrawable(0, ThemeUtil.getColor(this.cardDetailsLayout.getContext(), ResourceIds.ColorIds.card_details_background), MessagesBaseViewHolder.Companion.getCornerRadius(), 0, 0));
        this.elementsRecyclerView = (RecyclerView) this.elementsContainer.findViewById(ResourceIds.ViewIds.elements_recycler_view);
        // Orientation 0 is horizontal and not reversed, so elements sit side by side as pages; the
        // manager is attached to the list only in onBindMessage.
        this.elementsLayoutManager = new LinearLayoutManager(this.elementsRecyclerView.getContext(), 0, false);
        new B_2().attachToRecyclerView(this.elementsRecyclerView);
        this.titleView = (TextView) view.findViewById(ResourceIds.ViewIds.card_title);
        this.titleView.setTypeface(FontManager.getTypeface());
        this.subtitleView = (TextView) view.findViewById(ResourceIds.ViewIds.card_subtitle);
        this.actionsRecyclerView = (RecyclerView) view.findViewById(ResourceIds.ViewIds.actions_recycler_view);
        // SRC_ATOP keeps the drawable's shape and replaces its colours with the theme's actions
        // background colour.
        this.actionsRecyclerView.getBackground().setColorFilter(ThemeUtil.getColor(this.actionsRecyclerView.getContext(), ResourceIds.ColorIds.actions_background), PorterDuff.Mode.SRC_ATOP);
        this.actionsLayoutManager = new LinearLayoutManager(this.actionsRecyclerView.getContext());
        setSecondaryTextStyle(this.subtitleView);
        this.timeView = (TextView) view.findViewById(ResourceIds.ViewIds.card_time);
    }

    /**
     * Holders are recycled, so each view an earlier message could have changed is reset here; the
     * card parts are touched only when the message meta has a display card.
     */
    @Override
    public void onBindMessage(SalesIQChat salesIQChat, Message message) {
        super.onBindMessage(salesIQChat, message);
        // The message text is set for every message, with the visitor flag from the base holder,
        // whether or not it has a card.
        MessagesAdapter.setMessageContent(getMessageTextView(), message.getContent(), message, isVisitorMessage(), false);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Element> elements = message.getMeta().getDisplayCard().getElements();
            if (elements != null && !elements.isEmpty()) {
                // A new ElementsAdapter per bind, scrolled back to page 0 with scrollPosition
                // reset, keeps the shown page and the element used by actions in step after the
                // holder is reused for another message.
                this.elementsRecyclerView.setLayoutManager(this.elementsLayoutManager);
                this.elementsAdapter = new ElementsAdapter(message.getMeta().getDisplayCard(), message);
                this.elementsRecyclerView.setAdapter(this.elementsAdapter);
                this.elementsRecyclerView.scrollToPosition(0);
                this.scrollPosition = 0;
                PagerScrollingIndicator pagerScrollingIndicator = (PagerScrollingIndicator) this.itemView.findViewById(ResourceIds.ViewIds.page_indicator);
                // In right-to-left layouts the indicator is mirrored around its vertical axis; the
                // else branch undoes this on a reused holder.
                if (MobilistenUtil.isRtl()) {
                    pagerScrollingIndicator.setRotationY(180.0f);
                } else {
                    pagerScrollingIndicator.setRotationY(0.0f);
                }
                pagerScrollingIndicator.attachToRecyclerView(this.elementsRecyclerView);
            }
            String title = message.getMeta().getDisplayCard().getTitle();
            // A null title clears the text, while a null subtitle hides its view instead.
            if (title != null) {
                MessagesAdapter.setFormattedText(this.titleView, title, message, true, false, true);
            } else {
                this.titleView.setText("");
            }
            String subTitle = message.getMeta().getDisplayCard().getSubTitle();
            if (subTitle != null) {
                this.subtitleView.setVisibility(View.VISIBLE);
                MessagesAdapter.setFormattedText(this.subtitleView, subTitle, message, true, true, true);
            } else {
                this.subtitleView.setVisibility(View.GONE);
            }
            // With neither title nor subtitle the base holder's time view is shown; otherwise the
            // card's own time view is used, so only one of the two is visible.
            if (title == null && subTitle == null) {
                getTimeView().setVisibility(View.VISIBLE);
                this.timeView.setVisibility(View.GONE);
            } else {
                getTimeView().setVisibility(View.GONE);
                this.timeView.setVisibility(View.VISIBLE);
            }
            // Cleared first so a card with no shown actions does not keep the previous message's
            // rows; if every action is filtered out the list stays empty.
            this.actionsRecyclerView.setAdapter(null);
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
            if (actions != null) {
                // Filtering works on a copy so the message's own list is left as received.
                List<Message.Meta.DisplayCard.Action> arrayList = new ArrayList<>(actions);
                // Client actions that are not registered in the app are hidden
                for (int i = actions.size() - 1; i >= 0; i--) {
                    // Walking from the end lets arrayList.remove(i) use the same index as actions:
                    // with [A, B, C] and B unregistered, i=2 keeps C and i=1 removes B, giving [A,
                    // C]. A client action with a null name is kept.
                    Message.Meta.DisplayCard.Action action = actions.get(i);
                    if ("client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                        if (action.getClientActionName() != null && !ZohoLiveChat.ChatConfig.getClientActionNames().contains(action.getClientActionName())) {
                            arrayList.remove(i);
                        }
                    }
                }
                // The layout manager and a new adapter are set only when at least one action
                // survives the filter.
                if (arrayList.size() > 0) {
                    this.actionsRecyclerView.setLayoutManager(this.actionsLayoutManager);
                    this.actionsAdapter = new ActionsAdapter(arrayList, message.getMeta().getDisplayCard(), message);
                    this.actionsRecyclerView.setAdapter(this.actionsAdapter);
                }
            }
        }
        // Set outside the card check, so the card time view carries the message time even while
        // hidden.
        this.timeView.setText(message.getFormattedClientTime());
    }

    /**
     * Binds one row per action. A url action opens its link; a client action's row reflects its
     * registry entry, showing a progress bar while the entry has no status and the status text and
     * colour once it has one. The adapter also listens to the countdowns it starts, which end a
     * pending action with a timeout.
     */
    class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionViewHolder> implements LoaderTimerListener {
        List<Message.Meta.DisplayCard.Action> actions;
        TickTimer countDownTimer;
        Message.Meta.DisplayCard displayCard;
        Message message;

        // Seconds left of the action timeout, counted from startTime
        public int getRemainingSeconds(long startTime) {
            // The cast applies before the division, to the stored timeout in milliseconds; with
            // the default 30000 that is 30 s, and a startTime 12 s ago gives 30 - 12 = 18. A
            // startTime of 0 or below gives 0, which the bind treats as no countdown.
            int timeoutSeconds = (int) FontManager.getPreferences().getLong("timeout", 30000L) / 1000;
            if (startTime > 0) {
                return timeoutSeconds - (int) ((TimeUtil.getCurrentTime() - startTime) / 1000);
            }
            return 0;
        }

        public ActionsAdapter(List<Message.Meta.DisplayCard.Action> list, Message.Meta.DisplayCard displayCard, Message message) {
            this.actions = list;
            this.displayCard = displayCard;
            this.message = message;
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {
            LinearLayout actionLayout;
            View divider;
            TextView labelView;
            ProgressBar progressBar;

            public ActionViewHolder(View view) {
                super(view);
                this.actionLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.action_layout);
                this.labelView = (TextView) view.findViewById(ResourceIds.ViewIds.action_label);
                this.labelView.setTypeface(FontManager.getTypeface());
                this.divider = view.findViewById(ResourceIds.ViewIds.action_divider);
                this.progressBar = (ProgressBar) view.findViewById(ResourceIds.ViewIds.action_progress);
            }
        }

        /**
         * Each bind starts the row plain: label shown in the action colour, progress bar hidden.
         * Any exception in the bind, such as an index past the element list, is caught and logged,
         * leaving the row as far as it was set.
         */
        @Override
        public void onBindViewHolder(ActionViewHolder actionViewHolder, int i) {
            Message.Meta.DisplayCard.Action action;
            try {
                action = this.actions.get(i);
                final String label = action.getLabel();
                final String name = action.getName();
                Message.Meta.DisplayCard.Element element = null;
                if (this.displayCard.getElements() != null) {
                    // The element is the page at scrollPosition; it matters only when a finished
                    // result is cleared below.
                    element = this.displayCard.getElements().get(DisplayCardViewHolder3.this.scrollPosition);
                }
                actionViewHolder.labelView.setText(label);
                actionViewHolder.labelView.setVisibility(View.VISIBLE);
                actionViewHolder.labelView.setTextColor(ThemeUtil.getColor(actionViewHolder.labelView.getContext(), ResourceIds.ColorIds.action_text));
                actionViewHolder.progressBar.setVisibility(View.GONE);
                // url rows open the action's link through LiveChatUtil.handleUri; types other than
                // url and client_action get no click listener here.
                if (action.getType().equalsIgnoreCase("url")) {
                    final String link = action.getLink();
                    actionViewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            QAPMActionInstrumentation.onClickEventEnter(view, this);
                            LiveChatUtil.handleUri(view.getContext(), link);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            QAPMActionInstrumentation.onClickEventExit();
                        }
                    });
                } else if (action.getType().equalsIgnoreCase("client_action")) {
                    final String clientActionName = action.getClientActionName();
                    // Scans the shared registry for this message's entry whose client action name,
                    // label and name match this row; only the first match is used.
                    List<Hashtable> registry = Registry.getRegistry();
                    if (registry != null && registry.size() > 0) {
                        int index = 0;
                        while (true) {
                            if (index >= registry.size()) {
                                break;
                            }
                            Hashtable hashtable = registry.get(index);
                            if (hashtable != null) {
                                ChatSession storedSession = (ChatSession) hashtable.get(this.message.getId());
                                if (storedSession != null && storedSession.mobile.equals(clientActionName) && storedSession.email.equals(label) && storedSession.name.equals(name)) {
                                    this.countDownTimer = storedSession.callback;
                                    boolean timerStarted = false;
                                    // A nonzero timestamp marks a pending action started by a
                                    // click. The countdown is rebuilt for the seconds left, e.g.
                                    // 18 gives an 18000 ms timer ticking every 1000 ms, after
                                    // cancelling any timer stored with the entry. It is stored
                                    // back on the entry so a later result can cancel it.
                                    if (storedSession.timestamp != 0) {
                                        int remainingSeconds = getRemainingSeconds(storedSession.timestamp);
                                        if (remainingSeconds != 0) {
                                            if (this.countDownTimer != null) {
                                                this.countDownTimer.cancel();
                                            }
                                            this.countDownTimer = new TickTimer((long) (remainingSeconds * 1000), 1000, storedSession);
                                            this.countDownTimer.addListener(this);
                                            this.countDownTimer.start();
                                            storedSession.callback = this.countDownTimer;
                                            timerStarted = true;
                                        }
                                    }
                                    // A non-null status means the action has ended. Non-null
                                    // status text replaces the label, with "Timeout" swapped for
                                    // the localized timeout string, in green for success and red
                                    // for failure or timeout.
                                    if (storedSession.avatar != null) {
                                        actionViewHolder.labelView.setVisibility(View.VISIBLE);
                                        if (storedSession.region != null) {
                                            if (storedSession.region.equalsIgnoreCase("Timeout")) {
                                                actionViewHolder.labelView.setText(actionViewHolder.labelView.getContext().getResources().getString(ResourceIds.StringIds.action_timeout));
                                            } else {
                                                actionViewHolder.labelView.setText(storedSession.region);
                                            }
                                            if (storedSession.avatar.equalsIgnoreCase("success")) {
                                                actionViewHolder.labelView.setTextColor(Color.GREEN);
                                            } else if (storedSession.avatar.equalsIgnoreCase("failure") || storedSession.avatar.equalsIgnoreCase("timeout")) {
                                                actionViewHolder.labelView.setTextColor(Color.RED);
                                            }
                                        }
                                        // Once the result is shown the entry is removed and its
                                        // timer cancelled (removeOnly true, so the ChatSession
                                        // built here is not stored). The action can then be
                                        // clicked again, and later binds show the plain label.
                                        // With no current element the entry stays.
                                        if (element != null) {
                                            ChatSession chatSession = new ChatSession(this.message.getId(), element.getId(), name, label, clientActionName, false, (String) null, (String) null, 0, timerStarted ? this.countDownTimer : null);
                                            Hashtable hashtable2 = new Hashtable();
                                            hashtable2.put(this.message.getId(), chatSession);
                                            updateActionEntry(hashtable2, this.message, name, label, clientActionName, true);
                                        }
                                    } else {
                                        // No status yet means the action is still running, so the
                                        // row shows only the progress bar.
                                        actionViewHolder.progressBar.setVisibility(View.VISIBLE);
                                        actionViewHolder.labelView.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                                actionViewHolder.progressBar.setVisibility(View.GONE);
                            }
                            index++;
                        }
                    }
                    // Clicks go through handleActionClick, which ignores them while an entry for
                    // this row exists.
                    actionViewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            handleActionClick(clientActionName, label, name, view);
                        }
                    });
                }
                // Only the last row hides its divider.
                if (i == getItemCount() - 1) {
                    actionViewHolder.divider.setVisibility(View.GONE);
                } else {
                    actionViewHolder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }

        /**
         * Swaps the first entry matching chatSession by message id, client action name, label and
         * name for the given table, appended at the end of the list. When nothing matches, nothing
         * is added, so a timeout arriving after the entry is gone is dropped.
         */
        private void replaceActionEntry(Hashtable hashtable, ChatSession chatSession) {
            ArrayList<Hashtable> registry = Registry.getRegistry();
            if (registry != null) {
                int i = 0;
                while (true) {
                    if (i >= registry.size()) {
                        break;
                    }
                    Hashtable hashtable2 = registry.get(i);
                    if (hashtable2 != null) {
                        ChatSession storedSession = (ChatSession) hashtable2.get(chatSession.chatId);
                        if (storedSession != null && storedSession.mobile.equals(chatSession.mobile) && storedSession.email.equals(chatSession.email) && storedSession.name.equals(chatSession.name)) {
                            registry.remove(i);
                            registry.add(hashtable);
                            break;
                        }
                    }
                    i++;
                }
            }
            Registry.registry = registry;
        }

        /**
         * Turns a result from the app into a finished entry. Status and optional text are stored
         * with timestamp 0 and no timer, so later binds show the result and start no countdown.
         * The pending entry is replaced only if it still exists, then the rows are refreshed.
         */
        void onCustomActionResult(Message message, ChatButton chatButton, String status, String statusMessage) {
            ChatSession chatSession = new ChatSession(LiveChatUtil.getString(message.getId()), chatButton.elementId, chatButton.name, chatButton.label, chatButton.clientActionName, false, status, statusMessage, 0L, null);
            Hashtable hashtable = new Hashtable();
            hashtable.put(LiveChatUtil.getString(message.getId()), chatSession);
            updateActionEntry(hashtable, message, chatButton.name, chatButton.label, chatButton.clientActionName, false);
            DisplayCardViewHolder3.this.actionsAdapter.notifyDataSetChanged();
        }

        // Drops the stored entry of this action and, unless removeOnly, stores the given one instead
        private void updateActionEntry(Hashtable hashtable, Message message, String name, String label, String clientActionName, boolean removeOnly) {
            // Only the first entry matching the message id and the three action keys is touched;
            // with no match the registry is left as it is. Callers pass false to store a result
            // and true to clear an entry whose result has been shown.
            ArrayList<Hashtable> registry = Registry.getRegistry();
            for (int i = 0; i < registry.size(); i++) {
                Hashtable hashtable2 = registry.get(i);
                if (hashtable2 != null) {
                    ChatSession storedSession = (ChatSession) hashtable2.get(message.getId());
                    if (storedSession != null && storedSession.mobile.equals(clientActionName) && storedSession.email.equals(label) && storedSession.name.equals(name)) {
                        // The entry's pending countdown is stopped so its onFinish cannot
                        // overwrite a result stored here.
                        if (storedSession.callback != null) {
                            storedSession.callback.cancel();
                        }
                        registry.remove(i);
                        if (!removeOnly) {
                            registry.add(hashtable);
                        }
                        Registry.registry = registry;
                        return;
                    }
                }
            }
        }

        /**
         * Ticks change nothing; only the end of the countdown alters the entry.
         */
        @Override
        public void onTick(int i) {
        }

        /**
         * Runs when a countdown ends with no result. The entry becomes a timeout, status "timeout"
         * and text "Timeout", which the bind shows as the localized timeout string in red.
         * Timestamp 0 stops later binds from restarting the countdown.
         */
        @Override
        public void onFinish(ChatSession chatSession) {
            chatSession.subscribed = false;
            chatSession.avatar = "timeout";
            chatSession.region = "Timeout";
            chatSession.timestamp = 0;
            Hashtable hashtable = new Hashtable();
            hashtable.put(chatSession.chatId, chatSession);
            replaceActionEntry(hashtable, chatSession);
            DisplayCardViewHolder3.this.actionsAdapter.notifyDataSetChanged();
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ActionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds.LayoutIds.action_item, viewGroup, false));
        }

        /**
         * A null action list gives zero rows.
         */
        @Override
        public int getItemCount() {
            List<Message.Meta.DisplayCard.Action> list = this.actions;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * An entry that already matches this message and action, pending or finished, makes the
         * click do nothing beyond tracking, so an action cannot start twice. Otherwise a chat
         * session must be current and scrollPosition must fall inside the element list: with 3
         * elements and scrollPosition 3, nothing starts.
         */
        @SensorsDataInstrumented
        public final void handleActionClick(String clientActionName, String label, String name, View view) {
            ArrayList<Hashtable> registry = Registry.getRegistry();
            if (registry != null && registry.size() > 0) {
                for (int i = 0; i < registry.size(); i++) {
                    Hashtable hashtable = registry.get(i);
                    if (hashtable != null) {
                        ChatSession storedSession = (ChatSession) hashtable.get(this.message.getId());
                        if (storedSession != null && storedSession.mobile.equals(clientActionName) && storedSession.email.equals(label) && storedSession.name.equals(name)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                }
            }
            if (ZohoLiveChat.ChatConfig.getCurrentSession() != null && this.displayCard.getElements() != null && DisplayCardViewHolder3.this.scrollPosition < this.displayCard.getElements().size()) {
                Message.Meta.DisplayCard.Element element = this.displayCard.getElements().get(DisplayCardViewHolder3.this.scrollPosition);
                // The pending entry holds the element now shown and the click time as timestamp,
                // so the next bind starts the countdown from it. Its status is null, so that bind
                // shows the progress bar.
                ChatSession chatSession = new ChatSession(this.message.getId(), element.getId(), name, label, clientActionName, true, (String) null, (String) null, TimeUtil.getCurrentTime(), (TickTimer) null);
                if (registry == null) {
                    registry = new ArrayList<>();
                }
                Hashtable hashtable2 = new Hashtable();
                hashtable2.put(this.message.getId(), chatSession);
                // The entry is stored before the handler is called, so a result reported at once
                // through ActionClickListener finds an entry to replace.
                registry.add(hashtable2);
                Registry.registry = registry;
                ChatButton chatButton = new ChatButton(element.getId(), name, label, clientActionName);
                try {
                    // The app gets the element id, name, label and client action name in a
                    // ChatButton and reports back through the listener. If the handler throws, the
                    // error is logged and the pending entry stays in the registry.
                    ZohoLiveChat.ChatConfig.handler.handleCustomAction(chatButton, new ActionClickListener(DisplayCardViewHolder3.this, this, chatButton));
                    DisplayCardViewHolder3.this.actionsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Shows one page per card element with its image. Tapping an image passes the message and the
     * element's position to chatViewCallback.onMessageRated.
     */
    class ElementsAdapter extends RecyclerView.Adapter<ElementsAdapter.ElementViewHolder> {
        Message.Meta.DisplayCard displayCard;
        List<Message.Meta.DisplayCard.Element> elements;
        Message message;

        public ElementsAdapter(Message.Meta.DisplayCard displayCard, Message message) {
            this.displayCard = displayCard;
            this.elements = displayCard.getElements();
            this.message = message;
        }

        public class ElementViewHolder extends RecyclerView.ViewHolder {
            CardView card;
            LinearLayout container;
            ImageView image;

            public ElementViewHolder(View view) {
                super(view);
                this.container = (LinearLayout) view.findViewById(ResourceIds.ViewIds.element_container);
                this.container.setBackgroundColor(ThemeUtil.getColor(this.container.getContext(), ResourceIds.ColorIds.element_background));
                this.card = (CardView) view.findViewById(ResourceIds.ViewIds.element_card);
                this.card.getBackground().setColorFilter(ThemeUtil.getColor(this.card.getContext(), ResourceIds.ColorIds.card_background), PorterDuff.Mode.SRC_ATOP);
                this.image = (ImageView) view.findViewById(ResourceIds.ViewIds.element_image);
            }
        }

        @Override
        public void onBindViewHolder(final ElementViewHolder elementViewHolder, int i) {
            try {
                // The element is read at the holder's adapter position, and an image is loaded
                // only when the element has one.
                Message.Meta.DisplayCard.Element element = this.elements.get(elementViewHolder.getAdapterPosition());
                elementViewHolder.image.setVisibility(View.VISIBLE);
                if (element.getImage() != null) {
                    ImageLoader.loadImage(elementViewHolder.image, element.getImage());
                }
                // Removing before adding keeps a single registration of the page listener, even
                // though every element bind runs this.
                DisplayCardViewHolder3.this.elementsRecyclerView.removeOnScrollListener(DisplayCardViewHolder3.this.pageScrollListener);
                DisplayCardViewHolder3.this.elementsRecyclerView.addOnScrollListener(DisplayCardViewHolder3.this.pageScrollListener);
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
            elementViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    QAPMActionInstrumentation.onClickEventEnter(view, this);
                    // The position is read at click time, so it is the page's place in the list at
                    // that moment.
                    DisplayCardViewHolder3.this.chatViewCallback.onMessageRated(ElementsAdapter.this.message, elementViewHolder.getAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public ElementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ElementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds.LayoutIds.element_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            List<Message.Meta.DisplayCard.Element> list = this.elements;
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }
}
