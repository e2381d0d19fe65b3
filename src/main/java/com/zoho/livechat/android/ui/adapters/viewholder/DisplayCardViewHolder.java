/*
 * Renders a chat message as a display card: the message text, an optional rounded image, a list of
 * links and a list of action buttons, each list in its own RecyclerView. Actions of type "url"
 * open a link, while "client_action" buttons are handed to the host app's custom action handler.
 * Their pending, success, failure or timeout state lives in the shared Registry list of one-entry
 * Hashtables keyed by message id. A click adds a pending entry and calls the handler, a handler
 * callback or timer expiry replaces that entry, and the next bind reads it to show a loader or a
 * coloured result, removing results once shown.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import viewutil.DimensionUtil;
import viewutil.ShapeUtils;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.startup.ChatButton;
import app.startup.ChatSession;
import app.util2.Registry;
import app.util2.TickTimer;
import common.FontManager;
import common.TimeUtil;
import imaging.ImageLoader;

/**
 * View holder for one display-card message; the views and layout managers found here are reused
 * each time the holder is rebound to another message.
 */
public class DisplayCardViewHolder extends MessagesBaseViewHolder {
    public ConstraintLayout cardLayout;
    public ImageView imageView;
    public RecyclerView linksRecycler;
    public LinearLayoutManager linksLayoutManager;
    public RecyclerView actionsRecycler;
    public LinearLayoutManager actionsLayoutManager;
    /**
     * Receives clicks on the card image through onCardClick.
     */
    public ChatViewCallback listener;
    public LinearLayout actionsContainer;
    public LinearLayout footerLayout;
    /**
     * Adapter created by the latest bind that had visible actions; click handlers and result
     * callbacks call notifyDataSetChanged on this field, so after a rebind they refresh the newer
     * adapter rather than the one that raised them.
     */
    public ActionAdapter actionAdapter;

    /**
     * allPrintComplete is stored in a field inherited from MessagesBaseViewHolder; listener must
     * be non-null for image clicks to work.
     */
    public DisplayCardViewHolder(View itemView, ConstraintLayout allPrintComplete, ChatViewCallback listener) {
        super(itemView);
        this.allPrintComplete = allPrintComplete;
        this.listener = listener;

        cardLayout = itemView.findViewById(R.id.siq_messages_display_card_layout);
        // The bubble drawable is set first so the following color filter has a background to tint;
        // SRC_ATOP keeps the drawable's shape while replacing its colour with the theme colour.
        cardLayout.setBackground(cardLayout.getContext().getResources().getDrawable(R.drawable.siq_item_bg));
        cardLayout.getBackground().setColorFilter(ThemeUtil.getColor(cardLayout.getContext(), R.color.siq_chat_bubble_theme_light), PorterDuff.Mode.SRC_ATOP);
        imageView = itemView.findViewById(R.id.siq_display_card_image);
        linksRecycler = itemView.findViewById(R.id.siq_display_card_links_recycler);
        linksRecycler.getBackground().setColorFilter(ThemeUtil.getColor(linksRecycler.getContext(), R.color.siq_chat_bubble_left_hover), PorterDuff.Mode.SRC_ATOP);
        // Each holder owns its layout managers because a LinearLayoutManager can be attached to
        // only one RecyclerView at a time; bindMessage re-attaches the same instance on every
        // bind.
        linksLayoutManager = new LinearLayoutManager(linksRecycler.getContext());
        actionsContainer = itemView.findViewById(R.id.siq_display_card_actions_layout);
        actionsContainer.setBackground(actionsContainer.getContext().getResources().getDrawable(R.drawable.siq_item_bg));
        actionsContainer.getBackground().setColorFilter(ThemeUtil.getColor(actionsContainer.getContext(), R.color.siq_chat_bubble_theme_light), PorterDuff.Mode.SRC_ATOP);
        footerLayout = itemView.findViewById(R.id.siq_display_footer);
        footerLayout.getBackground().setColorFilter(ThemeUtil.getColor(footerLayout.getContext(), R.color.siq_chat_bubble_theme_light), PorterDuff.Mode.SRC_ATOP);
        actionsRecycler = itemView.findViewById(R.id.siq_display_card_actions_recycler);
        actionsRecycler.getBackground().setColorFilter(ThemeUtil.getColor(actionsRecycler.getContext(), R.color.siq_chat_bubble_left_hover), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsRecycler.getContext());
    }

    @Override
    public void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        // The message text and footer are filled by the shared adapter helper before the
        // card-specific parts below.
        MessagesAdapter.setMessageContent(getContentView(), message.getContent(), message, getFooterView());

        // Both lists start hidden so a recycled holder never shows links or actions left over from
        // a previous message; they are made visible only when the new message has entries.
        linksRecycler.setVisibility(View.GONE);
        actionsContainer.setVisibility(View.GONE);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.Meta.DisplayCard.Link> links = message.getMeta().getDisplayCard().getLinks();
            if (links != null && !links.isEmpty()) {
                linksRecycler.setVisibility(View.VISIBLE);
                linksRecycler.setLayoutManager(linksLayoutManager);
                linksRecycler.setAdapter(new LinkAdapter(links));
            }
            //Enable actions onlyif it is enabled in chat config
            if(message.getMeta().getDisplayCard().getActions()!=null) {
                List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
                // Iterates from the end so that removing index i only shifts items already
                // visited. Example: [A, B] where A is an unconfigured client action: i=1 keeps B,
                // i=0 removes A, giving [B]. The removal changes the list object returned by
                // getActions itself.
                for(int i=actions.size()-1; i>=0; i--){
                    Message.Meta.DisplayCard.Action act = actions.get(i);
                    //Remove the action if it is a client action and not available in chat config
                    if(act!=null && "client_action".equalsIgnoreCase(act.getType())&& !ZohoLiveChat.ChatConfig.getClientActions().contains(act.getClientActionName())) {
                        actions.remove(i);
                    }
                }
                if(!actions.isEmpty()){
                    actionsContainer.setVisibility(View.VISIBLE);
                    actionsRecycler.setLayoutManager(actionsLayoutManager);
                    actionAdapter = new ActionAdapter(actions, message);
                    actionsRecycler.setAdapter(actionAdapter);
                }
                else
                {
                    actionsContainer.setVisibility(View.GONE);
                }
            }
        }

        // The image is hidden when there is no meta, no display card or no image value, so
        // recycled holders don't keep an old picture.
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || DisplayCardHelper.getDisplayCardImage(message) == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Loads the image with a 10.0F corner radius into the visible view.
            ImageLoader.loadRounded(imageView, DisplayCardHelper.getDisplayCardImage(message), 10.0F);
        }

        // The click listener is set on every bind regardless of visibility; a GONE view receives
        // no clicks, so it only matters when the image is shown.
        imageView.setOnClickListener(v -> onCardClick(message,v));
    }

    @SensorsDataInstrumented
    private void onCardClick(Message message,View v) {
        listener.onMessageResent(message);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adapter for the card's link rows; the list is used as given and a null list yields zero
     * rows.
     */
    public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkViewHolder>  {
        public final List<Message.Meta.DisplayCard.Link> links;

        public LinkAdapter(List<Message.Meta.DisplayCard.Link> links) {
            this.links = links;
        }

        @Override
        public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_display_card_link, parent, false));
        }

        @Override
        public void onBindViewHolder(LinkViewHolder linkViewHolder, int position) {
            // Only the last row gets corner radii: the first four values are zero and the rest use
            // getDefaultRadius and the theme radius; every other row gets a plain solid background
            // in the same colour.
            if (position == getItemCount() - 1) {
                float defaultRadius = getDefaultRadius();
                ThemeColors themeColors = MessagesBaseViewHolder.themeColors;
                float[] radii = {0, 0, 0, 0, defaultRadius, themeColors.getRadius(), themeColors.getRadius(), themeColors.getRadius()};
                ShapeUtils.applyCornerRadii(linkViewHolder.container, ThemeUtil.getColor(getContext(), R.color.siq_chat_bubble_left_hover), radii);
            } else {
                ShapeUtils.applySolidBackground(linkViewHolder.container, ThemeUtil.getColor(DisplayCardViewHolder.this.getContext(), R.color.siq_chat_bubble_left_hover));
            }

            Message.Meta.DisplayCard.Link link = links.get(position);
            String text = link.getText();
            String url = link.getUrl();
            String icon = link.getIcon();

            // A null, empty or whitespace-only text falls back to the URL as the row title, which
            // may itself be null.
            if (text != null && text.trim().length() > 0) {
                linkViewHolder.titleView.setText(text);
            } else {
                linkViewHolder.titleView.setText(url);
            }

            if (icon != null) {
                // A remote icon needs any tint removed, since a recycled row may still carry the
                // tint set for the default document icon below.
                linkViewHolder.iconView.clearColorFilter();
                ImageLoader.load(linkViewHolder.iconView, icon);
            } else {
                linkViewHolder.iconView.setImageDrawable(linkViewHolder.iconView.getContext().getResources().getDrawable(R.drawable.siq_ic_document));
                linkViewHolder.iconView.setColorFilter(ThemeUtil.getColor(linkViewHolder.iconView.getContext(), R.color.siq_chat_action1));
            }

            if (url != null) {
                linkViewHolder.container.setOnClickListener(v -> {
                    LiveChatUtil.handleUri(linkViewHolder.itemView.getContext(), url);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                // Rows without a URL clear their listener so a recycled row doesn't keep opening
                // the previous link.
                linkViewHolder.container.setOnClickListener(null);
            }

            // The separator is hidden under the last row only, so the list ends without a trailing
            // divider.
            if (position == getItemCount() - 1) {
                linkViewHolder.separator.setVisibility(View.GONE);
            } else {
                linkViewHolder.separator.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            if (links == null) return 0;
            return links.size();
        }

        /**
         * Holds the views of one link row; the title font is set once at creation rather than on
         * each bind.
         */
        public class LinkViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public ImageView iconView;
            public TextView titleView;
            public View separator;

            public LinkViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.siq_display_card_link_list_item_layout);
                iconView = itemView.findViewById(R.id.siq_display_card_link_icon);
                titleView = itemView.findViewById(R.id.siq_display_card_link_title);
                titleView.setTypeface(FontManager.getTypeface());
                separator = itemView.findViewById(R.id.siq_display_card_separator);
            }
        }
    }

    /**
     * Adapter for the card's action buttons; it also listens to TickTimer so a pending client
     * action that gets no answer in time is marked as timed out.
     */
    public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionViewHolder> implements LoaderTimerListener{
        /**
         * Message whose id keys every Registry lookup made by this adapter.
         */
        public   Message message;
        public final List<Message.Meta.DisplayCard.Action> actions;
        /**
         * Last countdown started or picked up by a bind; shared by all rows of this adapter, so it
         * holds only the most recent one.
         */
        public TickTimer timer;

        public ActionAdapter(List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message=message;
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_display_card_action, parent, false));
        }

        @Override
        public void onBindViewHolder(ActionViewHolder holder, int position) {
            // Any exception while binding a row is logged and leaves the row in whatever state it
            // had reached.
            try {
                //Set the on click action and using URI or raising an event
                Message.Meta.DisplayCard.Action action = actions.get(position);
                String label = action.getLabel();
                String name = action.getName();
                String type = action.getType();
                // Label, text colour and progress bar are reset first because the holder may be
                // recycled from a row that showed a loader or a coloured result.
                holder.labelView.setText(label);
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setTextColor(ThemeUtil.getColor(holder.labelView.getContext(), R.color.siq_chat_bg_input_layout));
                holder.progressBar.setVisibility(View.GONE);
                if ("url".equalsIgnoreCase(type)) {
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            QAPMActionInstrumentation.onClickEventEnter(view, this);
                            LiveChatUtil.openUrl(action.getLink());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            QAPMActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                else if(type.equalsIgnoreCase("client_action")){
                    // A Registry entry belongs to this button when it is stored under the message
                    // id and its mobile, email and name fields equal the client action name, label
                    // and action name respectively.
                    String clientActionName=action.getClientActionName();
                    //get all the actions from registry and check status whether it is success or failure
                    ArrayList<Hashtable> displayCardActionList = Registry.getRegistry();
                    if (displayCardActionList != null && displayCardActionList.size() > 0) {
                        for (int i = 0; i < displayCardActionList.size(); i++) {
                            Hashtable<String, ChatSession> currentTable = displayCardActionList.get(i);
                            if (currentTable == null)
                                continue;
                            ChatSession session = currentTable.get(message.getId());

                            if (session != null && session.mobile.equals(clientActionName)&&session.email.equals(label)&&session.name.equals(name)) {
                                boolean isTimer=false;
                                timer=session.callback;
                                // A non-zero timestamp marks a pending request; the countdown is
                                // rebuilt from the time left, cancelling the previous timer, so a
                                // rebind restarts it with the correct remainder. Example: default
                                // timeout 30 s, request 12 s old, giving an 18000 ms timer ticking
                                // each second.
                                if(session.timestamp!=0){
                                    int timeOut=remainingTimeout(session.timestamp);
                                    if(timeOut!=0){
                                        if(timer!=null){
                                            timer.cancel();
                                        }
                                        isTimer=true;
                                        timer=new TickTimer(timeOut*1000,1000,session);
                                        timer.addListener(this);
                                        timer.start();
                                        session.callback=timer;
                                    }
                                }
                                // A non-null avatar field holds the result state ("success",
                                // "failure" or "timeout") and region holds the text to show, with
                                // "Timeout" replaced by the localized timeout string.
                                if(session.avatar!=null){
                                    //check if success or failure
                                    holder.labelView.setVisibility(View.VISIBLE);
                                    if(session.region!=null){
                                        if(session.region.equalsIgnoreCase("Timeout")){
                                            holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.siq_keydisplaycard_timeout_state));
                                        }
                                        else{
                                            holder.labelView.setText(session.region);
                                        }
                                        if(session.avatar.equalsIgnoreCase("success")){
                                            holder.labelView.setTextColor(Color.GREEN);
                                        }
                                        else if(session.avatar.equalsIgnoreCase("failure")||session.avatar.equalsIgnoreCase("timeout")){
                                            holder.labelView.setTextColor(Color.RED);
                                        }
                                    }
                                    // storeAction is called with replace true, so it only cancels
                                    // the matching entry's timer and removes that entry; the
                                    // result is shown on this bind and is no longer in the
                                    // Registry afterwards.
                                    ChatSession chatSession=new ChatSession(message.getId(),message.getId(),name,label,clientActionName,false,null,null,0, isTimer?timer:null);
                                    Hashtable<String,ChatSession> trackTable = new Hashtable<String, ChatSession>();
                                    trackTable.put(String.valueOf(message.getId()),chatSession);
                                    storeAction(trackTable,message,name,label,clientActionName,true);
                                }
                                else{
                                    //show loader
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.labelView.setVisibility(View.GONE);
                                }
                                // Only the first matching entry is used.
                                break;
                            } else {
                                // For entries that don't match, the progress bar stays hidden as
                                // set at the start of the bind.
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View view) {
                            QAPMActionInstrumentation.onClickEventEnter(view, this);
                            // Any matching Registry entry, pending or finished, blocks a second
                            // request for the same button.
                            boolean raiseEvent=true; //if action is already in registry not to raiseEvent
                            //get all the actions from registry and check status whether it is success or failure
                            ArrayList<Hashtable> displayCardActionList = Registry.getRegistry();
                            if (displayCardActionList != null && displayCardActionList.size() > 0) {
                                for (int i = 0; i < displayCardActionList.size(); i++) {
                                    Hashtable<String, ChatSession> currentTable = displayCardActionList.get(i);
                                    if (currentTable == null)
                                        continue;
                                    ChatSession session = currentTable.get(message.getId());
                                    if (session != null && session.mobile.equals(clientActionName)&&session.email.equals(label)&&session.name.equals(name)) {
                                        raiseEvent=false;
                                        break;
                                    }
                                }
                            }
                            if(raiseEvent){
                                // The handler is called only if the client action name is in the
                                // chat config's pending client actions; otherwise the click does
                                // nothing beyond analytics tracking.
                                if (ZohoLiveChat.ChatConfig.getPendingClientActions()!=null&&ZohoLiveChat.ChatConfig.pendingClientActions.contains(clientActionName)){
                                // The new entry is pending: subscribed is true, state and response
                                // are null, and the timestamp is now, which later binds use to
                                // compute the remaining timeout.
                                ChatSession newSession = new ChatSession(message.getId(), message.getId(), name, label, clientActionName, true, null, null, TimeUtil.now(), null);

                                    //Adding to registry to temp storage
                                if (displayCardActionList == null) {
                                    displayCardActionList = new ArrayList<>();
                                }
                                Hashtable<String, ChatSession> trackTable = new Hashtable<String, ChatSession>();
                                trackTable.put(message.getId(), newSession);
                                displayCardActionList.add(trackTable);
                                // The Registry list is written back so a list created here for the
                                // first time becomes the shared one.
                                Registry.registry = displayCardActionList;
                                ChatButton button = new ChatButton(null,name, label, clientActionName);
                                    try {
                                    // The host app's handler reports back through one of the four
                                    // callbacks; each stores success or failure, with the optional
                                    // text, through saveActionState.
                                    ZohoLiveChat.ChatConfig.customActionHandler.handleCustomAction(button, new SalesIQCustomActionListener() {
                                        @Override
                                        public void onFailure() {
                                            saveActionState(message, button, "failure", null);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            saveActionState(message, button, "success", null);
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            saveActionState(message, button, "failure", error);
                                        }

                                        @Override
                                        public void onSuccess(String responseData) {
                                            saveActionState(message, button, "success", responseData);
                                        }
                                    });

                                    // Refreshing after the handler call makes the bind find the
                                    // pending entry and show the spinner.
                                    if (actionAdapter != null) {
                                        actionAdapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    LiveChatUtil.log(e);
                                }
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        QAPMActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                if (position == getItemCount() - 1) {
                    holder.separator.setVisibility(View.GONE);
                } else {
                    holder.separator.setVisibility(View.VISIBLE);
                }
            }catch (Exception ex){
                LiveChatUtil.log(ex);
            }
        }

        /**
         * Returns the seconds still left for a request started at timestamp. The stored "timeout"
         * is in milliseconds (default 30000) and is cast to int before dividing by 1000, giving 30
         * s. A timestamp of 0 or less returns 0. More elapsed time than the timeout gives a
         * negative value, which still passes the caller's non-zero check.
         */
        public int remainingTimeout(long timestamp) {
            int timeOutInSeconds;
            SharedPreferences sharedPref = FontManager.getPreferences();
            timeOutInSeconds = (int)sharedPref.getLong("timeout", 30000)/1000;
            int secondsPassed=0;
            if(timestamp>0){
                long now = TimeUtil.now();
                secondsPassed = (int)((now - timestamp) / 1000);
            }
            return timestamp > 0 ? timeOutInSeconds - secondsPassed : 0;
        }

        @Override
        public int getItemCount() {
            if (actions == null) return 0;
            return actions.size();
        }

        /**
         * Builds a finished entry holding the state and optional response text from the button's
         * fields, swaps it in for the matching pending entry, and refreshes the list so the bind
         * shows the coloured result.
         */
        private void saveActionState(Message message,  ChatButton button,String state, String responseData ) {
            //Adding values to registry
            ChatSession newSession = new ChatSession(LiveChatUtil.getString(message.getId()), button.label,button.value, button.hint, button.icon, false,state,responseData,0, null);

            Hashtable<String, ChatSession> trackTable = new Hashtable<String, ChatSession>();
            trackTable.put(LiveChatUtil.getString(message.getId()), newSession);

            storeAction(trackTable,message,button.value, button.hint, button.icon,false);

            if(actionAdapter!=null){
                actionAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Finds the first entry under the message id whose mobile, email and name match the given
         * values and removes it. With replace false, trackTable is appended at the end of the list
         * in its place. With replace true, nothing is added. No change is made when nothing
         * matches.
         */
        private void storeAction(Hashtable<String, ChatSession> trackTable, Message message, String name, String label, String clientAction,boolean replace) {
            ArrayList<Hashtable> displayCardActionList = Registry.getRegistry();
            for(int i=0;i<displayCardActionList.size();i++){
                Hashtable<String, ChatSession> currentDisplayCardActionTable = displayCardActionList.get(i);
                if(currentDisplayCardActionTable==null)
                    continue;
                ChatSession iChat = currentDisplayCardActionTable.get(message.getId());
                if(iChat!=null&&iChat.mobile.equals(clientAction)&&iChat.email.equals(label)&&iChat.name.equals(name)){
                    // The entry's pending countdown is stopped so its onFinish cannot overwrite a
                    // result stored here.
                    if(iChat.callback!=null){
                        iChat.callback.cancel();
                    }
                    displayCardActionList.remove(i);
                    if(!replace){
                        displayCardActionList.add(trackTable);
                    }
                    Registry.registry = displayCardActionList;
                    break;
                }
            }
        }

        /**
         * Per-second ticks are ignored; only expiry changes state.
         */
        @Override
        public void onTick(int remainingSecs) {
        }

        @Override
        public void onFinish(ChatSession chatSession) {
            chatSession.subscribed=false;
            chatSession.avatar="timeout";
            chatSession.region="Timeout";
            chatSession.timestamp=0;
            //Adding values to registry
            Hashtable<String, ChatSession> trackTable = new Hashtable<String, ChatSession>();
            trackTable.put(chatSession.chatId, chatSession);
            replaceStoredAction(trackTable,chatSession);
            if(actionAdapter!=null){
                actionAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Same matching as storeAction but keyed by the session's chatId, skipping a null Registry
         * and always appending the new table after removing the match; it cancels no timer.
         */
        private void replaceStoredAction(Hashtable<String, ChatSession> trackTable,  ChatSession chatSession) {
            ArrayList<Hashtable> displayCardActionList = Registry.getRegistry();
            for(int i=0;displayCardActionList!=null&& i<displayCardActionList.size();i++){
                Hashtable<String, ChatSession> currentDisplayCardActionTable = displayCardActionList.get(i);
                if(currentDisplayCardActionTable==null)
                    continue;
                ChatSession iChat = currentDisplayCardActionTable.get(chatSession.chatId);
                if(iChat!=null&&iChat.mobile.equals(chatSession.mobile)&&iChat.email.equals(chatSession.email)&&iChat.name.equals(chatSession.name)){
                    displayCardActionList.remove(i);
                    displayCardActionList.add(trackTable);
                    Registry.registry = displayCardActionList;
                    break;
                }
            }
        }

        /**
         * Holds the views of one action row; the rounded 10 dp background and font are applied
         * once when the row is created.
         */
        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView labelView;
            public View separator;
            public ProgressBar progressBar;

            public ActionViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.siq_display_card_action_list_item_layout);
                ShapeUtils.applyRoundedBackground(container, ThemeUtil.getColor(container.getContext(), R.color.siq_chat_bubble_left_hover), null, DimensionUtil.dpToPx(10));
                labelView = itemView.findViewById(R.id.siq_display_card_action_title);
                labelView.setTypeface(FontManager.getTypeface());
                separator = itemView.findViewById(R.id.siq_display_card_action_separator);
                progressBar = itemView.findViewById(R.id.siq_display_card_action_progress);
            }
        }
    }
}
