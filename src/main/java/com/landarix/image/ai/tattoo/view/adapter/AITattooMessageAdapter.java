/*
 * Drives the AI tattoo chat list and saves its messages. Adapter positions are offset by one from
 * the message list: position 0 is the header, positions 1 to n hold messages 0 to n-1, and
 * position n+1 is the footer, so every notify call adds one to a message index. The footer's look
 * comes from state and quantity, which the page sets, and the header's look comes from
 * showHistory. Writes to the history go through one lazily made AIMessageStore on the io
 * scheduler, and their results come back on the main thread.
 */
package com.landarix.image.ai.tattoo.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.image.ImageLoader;
import app.util3.TimeFormatter;
import app.welnotia.AIMessageStore;

import com.landarix.image.ai.draw.enums.AIMessageState;
import com.landarix.image.ai.draw.enums.AIMessageType;
import com.landarix.image.ai.draw.model.entity.AIMessage;
import com.landarix.image.databinding.AiTattooMessageFooterItemBinding;
import com.landarix.image.databinding.AiTattooMessageHeaderItemBinding;
import com.landarix.image.databinding.AiTattooMessageReceiveItemBinding;
import com.landarix.image.databinding.AiTattooMessageSendItemBinding;
import com.landarix.image.databinding.WelnoTiaImageItemBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI tattoo chat: a header (position 0), the messages of the list it is handed (sent prompts and
 * received images, from position 1) and a footer that shows the generation under way, or the way to
 * more credits. Messages are stored in the text-to-image history as the page settles them.
 */
public class AITattooMessageAdapter extends RecyclerView.Adapter<AITattooMessageAdapter.Holder> {

    /**
     * NONE hides the footer's loading and retry parts. LOADING shows the loading animation. TOPAY
     * shows the regenerate text, which calls onFooterRetry.
     */
    public enum State { NONE, LOADING, TOPAY }

    public interface OnEventListener {
        void onFooterRetry();

        void onDownvoted();

        void onRegenerate(AIMessage message);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int imageIndex, int positionParent, ArrayList<String> imgUrls);
    }

    /**
     * The four view types. Any message whose type is not RECEIVE is drawn as SEND.
     */
    private static final int HEADER = 0, SEND = 1, RECEIVE = 2, FOOTER = 3;

    public List<AIMessage> messages = new ArrayList<>();
    public State state = State.NONE;
    public boolean showHistory;
    public long lastShowTime;
    /**
     * A value of -1 hides the footer's quantity text; any value from 0 up shows it.
     */
    public int quantity = -1;
    public OnEventListener eventListener;
    public OnItemClickListener itemClickListener;
    public AIMessageStore store;

    /** The page's own list: the adapter shows and changes it in place. */
    @SuppressLint("NotifyDataSetChanged")
    public void setMessages(List<AIMessage> messages) {
        // Because the list is shared, appendMessage and replaceMessages also change the page's
        // list, and a list that cannot be modified would make them throw
        // UnsupportedOperationException.
        this.messages = messages;
        notifyDataSetChanged();
    }

    /** The list's contents become the given messages (none for null); the last time header shown is kept. */
    @SuppressLint("NotifyDataSetChanged")
    public void replaceMessages(List<AIMessage> list) {
        messages.clear();
        if (list != null) messages.addAll(list);
        // lastShowTime ends as the time of the last message in list order that shows its time. For
        // example, shown times 100 then 300 leave 300; if no message shows its time, the old value
        // stays.
        for (AIMessage message : messages) {
            if (message.isShowTime()) lastShowTime = message.getMessageTime();
        }
        notifyDataSetChanged();
    }

    /** A reply: shown, and the generation under way is over. */
    public void appendMessage(AIMessage message) {
        messages.add(message);
        // After the add, the new message sits at index size-1, which is adapter position size
        // because of the header. For example, a third message is inserted at position 3 and the
        // footer moves to 4.
        notifyItemInserted(messages.size());
        setState2(State.NONE);
    }

    /** A new prompt, shown at once with the footer's generation under way. */
    public void addLoadingMessage(AIMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size());
        // The footer switches to LOADING after the insert, so it is redrawn at its new last
        // position.
        setState2(State.LOADING);
    }

    /** Stores the message (a new row) in the history off the main thread. */
    public void removeMessageAsync(AIMessage message) {
        // The value insertMessage returns is set as the message's id on the main thread. On an
        // error the id stays as it was and nothing is reported.
        Single.fromCallable(() -> history().insertMessage(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message::setId, error -> { });
    }

    /** Writes the changed message over its row off the main thread; the callback tells whether it was written. */
    public void updateMessage(AIMessage message, Consumer<Boolean> callback) {
        // The row is redrawn at once, before the write, at index+1 because of the header. A
        // message that is not in the list (index -1) is still written, but nothing is redrawn.
        int index = messages.indexOf(message);
        if (index >= 0) notifyItemChanged(index + 1);
        Single.fromCallable(() -> {
                    history().updateMessage(message);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::accept, error -> callback.accept(false));
    }

    /** Redraws the last message, whose state the page has just set. */
    public void markLastMessageFailed() {
        // The last message is at adapter position messages.size(). With no messages nothing is
        // redrawn, since position 1 would be the footer.
        if (!messages.isEmpty()) notifyItemChanged(messages.size());
    }

    private AIMessageStore history() {
        // One store is made on first use and kept for every later read and write.
        if (store == null) store = new AIMessageStore();
        return store;
    }

    public State getState() {
        return state;
    }

    public void setState2(State state) {
        this.state = state;
        // The footer is always the last position, getItemCount() - 1, which is messages.size() +
        // 1.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
        // The header is always at position 0.
        notifyItemChanged(0);
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        // The value is only stored here: nothing is redrawn, and replaceMessages may overwrite it.
        this.lastShowTime = lastShowTime;
    }

    public void setQuantity(int quantity) {
        // Nothing is redrawn here; the footer shows the new quantity at its next bind, for example
        // through setState2.
        this.quantity = quantity;
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The header and footer are always present, so an empty list gives two rows: the header at
        // 0 and the footer at 1.
        return messages.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEADER;
        // Position 0 is tested first, so the header takes priority. The footer test then catches
        // the last row whatever the list size.
        if (position == getItemCount() - 1) return FOOTER;
        return messages.get(position - 1).getMessageType() == AIMessageType.RECEIVE ? RECEIVE : SEND;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER:
                return new Holder(AiTattooMessageHeaderItemBinding.inflate(inflater, parent, false));
            case FOOTER:
                return new Holder(AiTattooMessageFooterItemBinding.inflate(inflater, parent, false));
            case RECEIVE: {
                AiTattooMessageReceiveItemBinding b = AiTattooMessageReceiveItemBinding.inflate(inflater, parent, false);
                // Each reply's images run in a horizontal row, so the layout manager is set once
                // at creation rather than on each bind.
                b.imageList.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
                return new Holder(b);
            }
            default:
                return new Holder(AiTattooMessageSendItemBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (holder.binding instanceof AiTattooMessageHeaderItemBinding) {
            ((AiTattooMessageHeaderItemBinding) holder.binding).refreshHistoryText.setVisibility(showHistory ? View.VISIBLE : View.GONE);
        } else if (holder.binding instanceof AiTattooMessageFooterItemBinding) {
            AiTattooMessageFooterItemBinding b = (AiTattooMessageFooterItemBinding) holder.binding;
            b.loadingLayout.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
            b.animationView.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
            b.regenerateText.setVisibility(state == State.TOPAY ? View.VISIBLE : View.GONE);
            b.regenerateText.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onFooterRetry();
            });
            // The text is set even while hidden: -1 is written, but the view stays gone.
            b.quantityText.setVisibility(quantity >= 0 ? View.VISIBLE : View.GONE);
            b.quantityText.setText(String.valueOf(quantity));
        } else if (holder.binding instanceof AiTattooMessageSendItemBinding) {
            AIMessage message = messages.get(position - 1);
            AiTattooMessageSendItemBinding b = (AiTattooMessageSendItemBinding) holder.binding;
            b.aiSendText.setText(message.getSendMessage());
            // Only a FAILED prompt shows the fail icon, and tapping the icon asks the page to
            // regenerate that message.
            b.failIcon.setVisibility(message.getState() == AIMessageState.FAILED ? View.VISIBLE : View.GONE);
            b.failIcon.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onRegenerate(message);
            });
            b.timeText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            b.timeText.setText(TimeFormatter.format(message.getMessageTime()));
        } else {
            AIMessage message = messages.get(position - 1);
            AiTattooMessageReceiveItemBinding b = (AiTattooMessageReceiveItemBinding) holder.binding;
            // The image paths are copied, or replaced by an empty list when null, so the child
            // adapter and the click handler share one fixed list for this bind.
            ArrayList<String> paths = message.getImageList() == null ? new ArrayList<>() : new ArrayList<>(message.getImageList());
            // A new child adapter is made on every bind. A tap reports the image index, this row's
            // current adapter position and all of the reply's paths.
            b.imageList.setAdapter(new ImageAdapter(paths, (view, index) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, index, holder.getBindingAdapterPosition(), paths);
                }
            }));
            b.downIcon.setSelected(message.isDownvote());
            b.downFrame.setOnClickListener(v -> {
                // The downvote flips in memory first, then the row is rewritten in the history
                // with the result ignored. Only a change to downvoted tells the page; undoing a
                // downvote does not.
                message.setDownvote(!message.isDownvote());
                updateMessage(message, ok -> { });
                if (message.isDownvote() && eventListener != null) eventListener.onDownvoted();
            });
            b.againText.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onRegenerate(message);
            });
        }
    }

    interface ImageClick {
        void onClick(View view, int index);
    }

    /** The images of one reply, side by side. */
    static class ImageAdapter extends RecyclerView.Adapter<Holder> {
        final List<String> paths;
        final ImageClick click;

        ImageAdapter(List<String> paths, ImageClick click) {
            this.paths = paths;
            this.click = click;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(WelnoTiaImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ImageLoader.load2(paths.get(position), ((WelnoTiaImageItemBinding) holder.binding).imageView);
            holder.itemView.setOnClickListener(v -> {
                // A tap on a cell that is being removed or is not yet laid out has NO_POSITION and
                // is ignored.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                click.onClick(v, holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept untyped; onBindViewHolder chooses the row kind by the binding's
         * class.
         */
        public final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
