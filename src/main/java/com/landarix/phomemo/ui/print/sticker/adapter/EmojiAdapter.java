package com.landarix.phomemo.ui.print.sticker.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.landarix.phomemo.R;
import com.landarix.phomemo.adapter.SelectorAdapter;
import com.landarix.phomemo.api.responder.Emoji;

import java.util.List;

/**
 * The adapter shares the caller's list, so the owner changes its contents and then calls notify.
 */
public class EmojiAdapter extends SelectorAdapter<EmojiAdapter.ViewHolder> {
    private List<Emoji> mEmojiList;

    public EmojiAdapter(List<Emoji> emojiList) {
        mEmojiList = emojiList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The selected state is set on every bind so recycled holders do not keep an old
        // selection.
        holder.itemView.setSelected(position == mSelectedPosition);

        // This is deferred with post so getWidth() is read after layout; before layout the width
        // is 0. The URL is read from the list at bind time, while the position is still valid.
        final String boundUrl = mEmojiList.get(position).url;
        holder.mIvEmoji.post(() -> {
            String url = boundUrl;

            // Images on the OSS host are resized server-side to the view width
            if (url.startsWith("https://oss.cdn.example")) {
                // For example, a 120 px wide view adds "w_120" to the query.
                url += "?x-oss-process=image/resize,m_lfit,w_" + holder.mIvEmoji.getWidth();
            }

            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default))
                    .into(holder.mIvEmoji);
        });
    }

    @Override
    public int getItemCount() {
        return mEmojiList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvEmoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvEmoji = itemView.findViewById(R.id.iv_emoji);
        }
    }
}
