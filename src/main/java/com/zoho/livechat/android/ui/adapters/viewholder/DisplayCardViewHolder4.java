/*
 * Binds a chat message that carries a display card: a title, an optional description, image,
 * article links and action buttons, plus the message time. bindMessage fills the views and builds
 * one adapter for the articles and one for the actions. Tapping an article opens ArticlesActivity.
 * A URL action opens its link. A client action is handed to the app's action handler, and its
 * progress and outcome are kept in the process-wide Registry list, keyed by message id. A
 * TickTimer counts down each running action so that the row can show a timeout. Rows re-read the
 * registry on every bind, so they show progress, success, failure or timeout.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.startup.ChatButton;
import app.startup.ChatSession;
import app.util2.Registry;
import app.util2.TickTimer;
import common.FontManager;
import common.TimeUtil;
import imaging.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class DisplayCardViewHolder4 extends MessagesBaseViewHolder {
    public TextView cardTitle;
    public TextView cardDescription;
    public ImageView cardImage;
    public LinearLayout actionsContainer;
    public RecyclerView actionsList;
    public RecyclerView articlesList;
    public LinearLayoutManager articlesLayoutManager;
    public LinearLayoutManager actionsLayoutManager;
    public LinearLayout articlesContainer;
    public TextView articlesLabel;
    /**
     * Callback the image tap reports to, through onMessageResent.
     */
    public ChatViewCallback listener;
    public TextView timeText;
    /**
     * Set to the newest actions adapter on each bind; the inner adapters call notifyDataSetChanged
     * on this field, not on themselves.
     */
    public ActionsAdapter actionsAdapter;

    /**
     * Looks up every view once and applies fonts and theme colors. The two layout managers are
     * created here and reused by every later bind.
     */
    public DisplayCardViewHolder4(View itemView, ConstraintLayout parentLayout, ChatViewCallback listener) {
        super(itemView);
        this.parentLayout = parentLayout;
        this.listener = listener;
        cardImage = itemView.findViewById(ResourceIds.ViewIds.display_card_image);
        cardTitle =  itemView.findViewById(ResourceIds.ViewIds.display_card_title);
        cardTitle.setTypeface(FontManager.getPrimaryTypeface());
        applyTextStyle(cardTitle);
        cardDescription = itemView.findViewById(ResourceIds.ViewIds.display_card_description);
        cardDescription.setTypeface(FontManager.regularTypeface);
        articlesContainer = itemView.findViewById(ResourceIds.ViewIds.display_card_articles_container);
        articlesLabel = itemView.findViewById(ResourceIds.ViewIds.display_card_articles_label);
        articlesLabel.setTypeface(FontManager.labelTypeface);
        articlesList = itemView.findViewById(ResourceIds.ViewIds.display_card_articles_list);
        articlesLayoutManager = new LinearLayoutManager(articlesList.getContext());
        actionsContainer = itemView.findViewById(ResourceIds.ViewIds.display_card_actions_container);
        // Tints the container background with the theme's card background color; SRC_ATOP keeps
        // the drawable's shape and replaces its colors.
        actionsContainer.getBackground().setColorFilter(ThemeUtil.resolveColor(actionsContainer.getContext(), ResourceIds.ColorIds.card_background_color), PorterDuff.Mode.SRC_ATOP);
        actionsList = itemView.findViewById(ResourceIds.ViewIds.display_card_actions_list);
        actionsList.getBackground().setColorFilter(ThemeUtil.resolveColor(actionsList.getContext(), ResourceIds.ColorIds.card_background_color), PorterDuff.Mode.SRC_ATOP);
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
        applyTextStyle(cardDescription);
        timeText = itemView.findViewById(ResourceIds.ViewIds.message_time);
        // Runs after the earlier setTypeface on articlesLabel, so the regular typeface is the one
        // shown.
        articlesLabel.setTypeface(FontManager.regularTypeface);
    }

    /**
     * Binds the card views in order: title, description, articles, image, actions, then the time
     * and the image click. Each optional part is shown only when its data is present, and is set
     * to GONE otherwise.
     */
    @Override
    public void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        // The title comes from the message content, not from the display card metadata, so it is
        // set even when the card data is absent.
        MessagesAdapter.setMessageContent(cardTitle, message.getContent(), message, this.isReceivedMessage());
        // Without display card metadata, binding stops here; description, articles, image,
        // actions, time and the image click are left as they were.
        if(message.getMeta() == null || message.getMeta().getDisplayCard() == null) return;
        String description = message.getMeta().getDisplayCard().getDescription();
        if(description != null) {
            cardDescription.setVisibility(View.VISIBLE);
            MessagesAdapter.setFormattedText(cardDescription, LiveChatUtil.unescapeHtml(description), message, true, false, true);
        }
        else
            cardDescription.setVisibility(View.GONE);
        // Articles arrive as untyped objects, and the cast below treats each one as a Gson map.
        List<Object> articles = message.getMeta().getDisplayCard().getArticles();
        if(articles != null && articles.size() > 0){
            articlesContainer.setVisibility(View.VISIBLE);
            // Boolean.TRUE.equals treats a null hide flag as false, so the label shows unless the
            // flag is explicitly true.
            if(Boolean.TRUE.equals(message.getMeta().getDisplayCard().isHideLabel())){
                articlesLabel.setVisibility(View.GONE);
            } else {
                articlesLabel.setVisibility(View.VISIBLE);
            }
            articlesList.setLayoutManager(articlesLayoutManager);
            // Unchecked cast through the raw List: any element that is not a LinkedTreeMap fails
            // only when ArticlesAdapter reads it.
            ArticlesAdapter adapter = new ArticlesAdapter((List<LinkedTreeMap<String,Object>>)(List)articles);
            articlesList.setAdapter(adapter);
        } else {
            articlesContainer.setVisibility(View.GONE);
        }
        // getDisplayCardImage is called twice, once to test for null and once to load; the image
        // is drawn with a corner radius of 10.
        if(DisplayCardHelper.getDisplayCardImage(message) != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10.0f);
        }
        else
            cardImage.setVisibility(View.GONE);
        // A null actions list hides the container, as does a list that ends up empty after
        // filtering.
        if(message.getMeta().getDisplayCard().getActions() != null) {
            List<Message.Meta.DisplayCard.Action> actions = message.getMeta().getDisplayCard().getActions();
            // Drop client actions that the app has not registered
            for(int i=actions.size()-1;i>=0;i--){
                Message.Meta.DisplayCard.Action action = actions.get(i);
                if(action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))){
                    String clientActionName = LiveChatUtil.getString(action.getClientActionName());
                    // getString on the type and name lets a null value reach the equality and
                    // contains checks as a string rather than as null.
                    boolean hasName = ZohoLiveChat.ChatConfig.getRegisteredActions().contains(clientActionName);
                    if(!hasName)
                        actions.remove(i);
                }
            }
            // An adapter is built only if at least one action survives the filter.
            if(actions.size() > 0) {
                actionsContainer.setVisibility(View.VISIBLE);
                actionsList.setLayoutManager(actionsLayoutManager);
                ActionsAdapter adapter = new ActionsAdapter(actions,message);
                actionsAdapter = adapter;
                actionsList.setAdapter(adapter);
            }
            else {
                actionsContainer.setVisibility(View.GONE);
            }
        }
        else {
            actionsContainer.setVisibility(View.GONE);
        }
        timeText.setText(message.getFormattedClientTime());
        // Set on every bind that reaches this point, replacing the listener from the holder's
        // previous message.
        cardImage.setOnClickListener(view -> this.onImageClick(message));
    }

    /**
     * Passes the message to the callback's onMessageResent when the card image is tapped.
     */
    private void onImageClick(Message message){
        listener.onMessageResent(message);
    }

    /**
     * Lists article links; each element is a map whose first key is the article id and whose value
     * under that key is the title.
     */
    public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ArticleViewHolder> {
        public List<LinkedTreeMap<String,Object>> articles;

        public ArticlesAdapter(List<LinkedTreeMap<String,Object>> articles) {
            this.articles = articles;
        }

        @Override
        public void onBindViewHolder(ArticleViewHolder holder, int position) {
            // Only the first entry of each map is read. For a map of "42" to "Reset password", the
            // row shows "Reset password", and a tap opens article "42". An empty map sets no title
            // and no click listener.
            LinkedTreeMap<String,Object> article = articles.get(position);
            Iterator<String> iterator = article.keySet().iterator();
            if(iterator.hasNext()) {
                String articleId = iterator.next();
                holder.getTitleView().setText((String) article.get(articleId));
                holder.getContainer().setOnClickListener(view -> this.openArticle(articleId));
            }
        }

        /**
         * Uses the outer holder's itemView context to start ArticlesActivity with the id under the
         * "article_id" extra.
         */
        private void openArticle(String articleId){
            Intent intent = new Intent(itemView.getContext(), ArticlesActivity.class);
            intent.putExtra("article_id", articleId);
            itemView.getContext().startActivity(intent);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return articles == null ? 0 : articles.size();
        }

        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.display_card_article_item, parent, false));
        }

        /**
         * Holds one article row: a clickable container and a title drawn in the theme's link
         * color.
         */
        public class ArticleViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout container;
            public TextView titleView;

            public ArticleViewHolder(View view) {
                super(view);
                container = view.findViewById(ResourceIds.ViewIds.article_item_container);
                titleView = view.findViewById(ResourceIds.ViewIds.article_item_title);
                titleView.setTypeface(FontManager.getArticleTypeface());
                titleView.setTextColor(ThemeUtil.resolveColor(titleView.getContext(), ResourceIds.ColorIds.link_text_color));
            }

            TextView getTitleView() {
                return titleView;
            }

            RelativeLayout getContainer() {
                return container;
            }
        }
    }

    /**
     * Lists the card's actions. URL actions open a link. Client actions are run through the app's
     * action handler and tracked in the Registry, and this adapter is the listener for their
     * countdown timers.
     */
    public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionViewHolder> implements LoaderTimerListener {
        public List<Message.Meta.DisplayCard.Action> actions;
        public Message message;
        /**
         * Holds the timer touched most recently while binding; rows share this one field, so it
         * does not belong to a single row.
         */
        public TickTimer countDownTimer;

        public ActionsAdapter(List<Message.Meta.DisplayCard.Action> actions, Message message) {
            this.actions = actions;
            this.message = message;
        }

        /**
         * Resets the row to its label in link color with no progress bar, then picks behaviour by
         * action type. The whole bind sits in one try block, so any exception is logged and the
         * row stays as far as it got.
         */
        @Override
        public void onBindViewHolder(ActionViewHolder holder, int position) {
            try{
                Message.Meta.DisplayCard.Action action = actions.get(position);
                String actionLabel = action.getLabel();
                String actionName = action.getName();
                holder.getLabelView().setText(actionLabel);
                holder.getLabelView().setVisibility(View.VISIBLE);
                holder.getLabelView().setTextColor(ThemeUtil.resolveColor(holder.getLabelView().getContext(), ResourceIds.ColorIds.link_text_color));
                holder.getProgressBar().setVisibility(View.GONE);
                // The URL check calls equalsIgnoreCase on the constant, so a null type does not
                // fail here. The client_action check calls it on getType, so a null type throws
                // and the catch below logs it.
                if ("url".equalsIgnoreCase(action.getType())) {
                    holder.getContainer().setOnClickListener(view -> this.openActionUrl(action));
                } else if (action.getType().equalsIgnoreCase("client_action")) {
                    String clientActionName = action.getClientActionName();
                    boolean isExecutionInitiated = false;
                    // Finds this row's registry entry: one stored under this message id whose
                    // mobile, email and name fields equal the client action name, label and action
                    // name.
                    ArrayList<Hashtable> chatSessions = Registry.getRegistry();
                    if(chatSessions != null && chatSessions.size() >0){
                        for(int i=0;i<chatSessions.size();i++){
                            Hashtable chat = chatSessions.get(i);
                            if(chat != null) {
                                ChatSession chatSession = (ChatSession)chat.get(message.getId());
                                // All three fields must match, so two actions on the same message
                                // with different labels or names keep separate entries.
                                if(chatSession != null && chatSession.mobile.equals(clientActionName) && chatSession.email.equals(actionLabel) && chatSession.name.equals(actionName)){
                                    countDownTimer = chatSession.callback;
                                    long timestamp = chatSession.timestamp;
                                    // A zero timestamp means no countdown is pending, which is the
                                    // state after a timeout or a recorded result.
                                    if(timestamp != 0) {
                                        // Rebuilds the countdown from the start time, so a row
                                        // that is rebound or recycled resumes with the time that
                                        // is left rather than the full timeout.
                                        int remainingTimeSeconds = getRemainingTimeSeconds(timestamp);
                                        if (remainingTimeSeconds != 0){
                                            // The old timer is cancelled before a new one takes
                                            // over, so only one countdown per entry can reach
                                            // onFinish.
                                            if(countDownTimer != null){
                                                countDownTimer.cancel();
                                            }
                                            countDownTimer = new TickTimer(remainingTimeSeconds * 1000, 1000, chatSession);
                                            countDownTimer.addListener(this);
                                            countDownTimer.start();
                                            // The new timer is written back to the entry, so
                                            // storeAction later cancels this timer and not a stale
                                            // one.
                                            chatSession.callback = countDownTimer;
                                            isExecutionInitiated = true;
                                        } else {
                                            isExecutionInitiated = false;
                                        }
                                    }
                                    // A non-null avatar means the action has an outcome to show;
                                    // otherwise the action is still running, and the row shows a
                                    // progress bar in place of the label.
                                    if (chatSession.avatar != null) {
                                        holder.getLabelView().setVisibility(View.VISIBLE);
                                        if (chatSession.region != null) {
                                            // A region of "Timeout" shows the localized timeout
                                            // string. Any other region text, such as the handler's
                                            // response, is shown as is. Green marks success and
                                            // red marks failure or timeout. With a null region,
                                            // the label and link color set above stay.
                                            if (chatSession.region.equalsIgnoreCase("Timeout"))
                                                holder.getLabelView().setText(holder.getLabelView().getContext().getResources().getString(ResourceIds.StringIds.action_timeout_message));
                                            else
                                                holder.getLabelView().setText(chatSession.region);
                                            if (chatSession.avatar.equalsIgnoreCase("success"))
                                                holder.getLabelView().setTextColor(Color.GREEN);
                                            else if (chatSession.avatar.equalsIgnoreCase("failure") || chatSession.avatar.equalsIgnoreCase("timeout"))
                                                holder.getLabelView().setTextColor(Color.RED);
                                        }
                                        // Built with a zero timestamp and keeps the timer only if
                                        // one was restarted above.
                                        chatSession = new ChatSession(message.getId(), message.getId(), actionName, actionLabel, clientActionName, false, null, null, 0, isExecutionInitiated ? countDownTimer : null);
                                        chat = new Hashtable();
                                        chat.put(message.getId(), chatSession);
                                        // With isNew true, storeAction removes the matching entry
                                        // and does not add this chat, so the outcome is shown once
                                        // and the next bind shows the plain label again.
                                        storeAction(chat, message, actionName, actionLabel, clientActionName, true);
                                    } else {
                                        // Entry found but no outcome yet: the action is still
                                        // running.
                                        holder.getProgressBar().setVisibility(View.VISIBLE);
                                        holder.getLabelView().setVisibility(View.GONE);
                                    }
                                    break;
                                } else {
                                    // An entry for another action on this message is skipped
                                    // without changing the label.
                                    holder.getProgressBar().setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Runs the client action on tap, unless a matching registry entry shows it is
                    // already running or finished.
                    holder.getContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repeats the registry search from bind, because the registry can
                            // change between bind and tap.
                            boolean isExecutionInitiated = false;
                            ArrayList<Hashtable> chatSessions = Registry.getRegistry();
                            if(chatSessions != null && chatSessions.size() >0){
                                for(int i=0;i<chatSessions.size();i++){
                                    Hashtable chat = chatSessions.get(i);
                                    if(chat != null) {
                                        ChatSession chatSession = (ChatSession)chat.get(message.getId());
                                        if(chatSession != null && chatSession.mobile.equals(clientActionName) && chatSession.email.equals(actionLabel) && chatSession.name.equals(actionName)){
                                            isExecutionInitiated = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Run the action only if it is not already in progress
                            if(!isExecutionInitiated && ZohoLiveChat.ChatConfig.getActionNames() != null && ZohoLiveChat.ChatConfig.actionNames.contains(clientActionName)){
                                // The entry records the current time, which
                                // getRemainingTimeSeconds later measures the timeout from; it is
                                // added to the registry before the handler runs.
                                ChatSession chatSession = new ChatSession(message.getId(),message.getId(), actionName, actionLabel, clientActionName, true,null,null,TimeUtil.getCurrentTime(),null);
                                if(chatSessions == null)
                                    chatSessions = new ArrayList<>();
                                Hashtable chat = new Hashtable();
                                chat.put(message.getId(),chatSession);
                                chatSessions.add(chat);
                                // Writes the list back, which covers the case where the registry
                                // was null and a new list was created.
                                Registry.registry = chatSessions;
                                // The handler receives this button and a listener. Each of the
                                // four callbacks records success or failure, and the response when
                                // one is given.
                                ChatButton chatButton = new ChatButton(null,actionName,actionLabel,clientActionName);
                                try {
                                    SalesIQCustomActionListener listener = new SalesIQCustomActionListener() {
                                        @Override
                                        public void onFailure() {
                                            recordActionResult(message,chatButton,"failure",null);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            recordActionResult(message,chatButton,"success",null);
                                        }

                                        @Override
                                        public void onFailure(String response) {
                                            recordActionResult(message,chatButton,"failure",response);
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            recordActionResult(message,chatButton,"success",response);
                                        }
                                    };
                                    // After handing off, the rows are refreshed, so this row binds
                                    // against its new entry and shows progress.
                                    ZohoLiveChat.ChatConfig.actionHandler.handleCustomAction(chatButton,listener);
                                    if(actionsAdapter != null)
                                        actionsAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    LiveChatUtil.log(e);
                                }
                            }
                        }
                    });
                }
                // The last row hides its divider so no line is drawn under the final action.
                if (position == getItemCount() - 1)
                    holder.getDivider().setVisibility(View.GONE);
                else
                    holder.getDivider().setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                // Any failure while binding a row ends up here and is only logged.
                LiveChatUtil.log(e);
            }
        }

        /**
         * Delegates to LiveChatUtil.openUrl with the action's link.
         */
        private void openActionUrl(Message.Meta.DisplayCard.Action action) {
            LiveChatUtil.openUrl(action.getLink());
        }

        /**
         * Stores an action's outcome: result is "success" or "failure", and the chatId parameter
         * carries the handler's response text. It then refreshes the rows so the outcome is shown.
         */
        public final void recordActionResult(Message message, ChatButton chatButton, String result, String chatId) {
            // Built with a zero timestamp and no timer, so a later bind does not restart a
            // countdown for it.
            ChatSession chatSession = new ChatSession(LiveChatUtil.getString(message.getId()), chatButton.id, chatButton.name, chatButton.label, chatButton.clientActionName, false, result, chatId,0,null);
            Hashtable chat = new Hashtable();
            chat.put(LiveChatUtil.getString(message.getId()),chatSession);
            // isNew is false, so the matching entry's timer is cancelled and the entry is replaced
            // by this chat.
            storeAction(chat, message, chatButton.name, chatButton.label, chatButton.clientActionName, false);
            // Calls the outer holder's newest adapter, which is the one its RecyclerView currently
            // shows.
            actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Replaces the registry entry that matches chatSession with chat and moves it to the end
         * of the list. If nothing matches, the list is left as it is.
         */
        public final void updateStoredAction(Hashtable chat, ChatSession chatSession) {
            ArrayList<Hashtable> chatSessions = Registry.getRegistry();
            if(chatSessions != null) {
                for(int i=0;i<chatSessions.size();i++){
                    Hashtable storedChat = chatSessions.get(i);
                    if(storedChat != null) {
                        // Looks up by the session's chatId, not by a message, because the timer's
                        // onFinish only has the session to go on.
                        ChatSession storedSession = (ChatSession)storedChat.get(LiveChatUtil.getString(chatSession.chatId));
                        if(storedSession != null && storedSession.mobile.equals(chatSession.mobile) && storedSession.email.equals(chatSession.email) && storedSession.name.equals(chatSession.name)){
                            // Only the first match is replaced, and the break stops the loop right
                            // after the list is changed.
                            chatSessions.remove(i);
                            chatSessions.add(chat);
                            break;
                        }
                    }
                }
            }
            // The list is written back even when the registry was null.
            Registry.registry = chatSessions;
        }

        /**
         * Finds the entry for this message and action, cancels its pending timer and removes it.
         * When isNew is false it adds chat in its place at the end of the list; when isNew is true
         * it adds nothing.
         */
        public final void storeAction(Hashtable chat, Message message, String name, String label, String mobile, boolean isNew) {
            ArrayList<Hashtable> chatSessions = Registry.getRegistry();
            // The loop stops at the first match, so at most one entry is removed.
            for(int i=0;i<chatSessions.size();i++){
                Hashtable storedChat = chatSessions.get(i);
                if(storedChat != null) {
                    ChatSession storedSession = (ChatSession)storedChat.get(message.getId());
                    if(storedSession != null && storedSession.mobile.equals(mobile) && storedSession.email.equals(label) && storedSession.name.equals(name)){
                        // The entry's pending countdown is stopped so its onFinish cannot
                        // overwrite a result stored here.
                        if(storedSession.callback != null)
                            storedSession.callback.cancel();
                        // Removing by index is safe here because the loop breaks right after the
                        // removal.
                        chatSessions.remove(i);
                        // On this path chat holds the outcome to keep.
                        if(!isNew)
                            chatSessions.add(chat);
                        break;
                    }
                }
            }
            // Writes the list back to the Registry field after the change.
            Registry.registry = chatSessions;
        }

        @Override
        public int getItemCount() {
            // A null action list gives zero rows.
            return actions == null ? 0 : actions.size();
        }

        @Override
        public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ActionViewHolder viewHolder = new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.display_card_action_item, parent, false));
            return viewHolder;
        }

        // Seconds left before a started action times out
        public int getRemainingTimeSeconds(long timeStamp){
            // The timeout is read in milliseconds from the preferences under "timeout", with a
            // default of 30000. Dividing by 1000 gives 30 seconds.
            SharedPreferences sharedpreferences = FontManager.getPreferences();
            int timeOut = ((int)sharedpreferences.getLong("timeout", 30000)/1000);
            // Example: with a timeout of 30 seconds and an action started 12 seconds ago, 30 − 12
            // = 18 seconds remain. If more than 30 seconds have passed, the result is negative,
            // which is not zero, so bind still restarts a timer. A timestamp of zero or less
            // returns 0.
            if (timeStamp > 0L) return timeOut - ((int) ((TimeUtil.getCurrentTime() - timeStamp) / 1000));
            return 0;

        }

        /**
         * Called by a finished countdown. It marks the session as timed out and clears the
         * timestamp, so the next bind shows the timeout and does not restart the timer.
         */
        @Override
        public void onFinish(ChatSession chatSession) {
            // The "timeout" avatar makes bind color the label red; the "Timeout" region makes it
            // show the localized timeout string.
            chatSession.subscribed = false;
            chatSession.avatar = "timeout";
            chatSession.region = "Timeout";
            chatSession.timestamp = 0;
            Hashtable chat = new Hashtable();
            chat.put(chatSession.chatId,chatSession);
            // Replaces the stored entry with the timed-out one, then refreshes so the row shows
            // it.
            updateStoredAction(chat,chatSession);
            if(actionsAdapter != null)
                actionsAdapter.notifyDataSetChanged();
        }

        /**
         * Per-second ticks are not used; rows only change when a timer finishes or a result is
         * recorded.
         */
        @Override
        public void onTick(int seconds) {

        }

        /**
         * Holds one action row: a clickable container, a label, a divider and a progress bar that
         * takes the label's place while the action runs.
         */
        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView labelView;
            public View divider;
            public ProgressBar progressBar;

            public ActionViewHolder(View view) {
                super(view);
                container = view.findViewById(ResourceIds.ViewIds.action_item_container);
                labelView = view.findViewById(ResourceIds.ViewIds.action_item_label);
                labelView.setTypeface(FontManager.getPrimaryTypeface());
                divider = view.findViewById(ResourceIds.ViewIds.action_item_divider);
                progressBar = view.findViewById(ResourceIds.ViewIds.action_item_progress);
            }

            TextView getLabelView() {
                return labelView;
            }

            ProgressBar getProgressBar() {
                return progressBar;
            }

            LinearLayout getContainer() {
                return container;
            }

            View getDivider() {
                return divider;
            }
        }
    }
}
