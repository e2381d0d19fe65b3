/*
 * Shows label frame thumbnails in a single-choice RecyclerView and keeps the highlight in sync
 * with the chosen frame. Selection state lives in mSelectedPosition, inherited from
 * SelectorAdapter. onBindViewHolder reads it to set each row's selected state. select(String) lets
 * callers move the highlight by frame id from outside a click. Row 0 is always drawn as the "no
 * frame" option, whatever its data holds.
 */
package com.landarix.phomemo.ui.label.adapter.edit;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landarix.phomemo.R;
import com.landarix.phomemo.adapter.SelectorAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;

import java.util.List;
import java.util.Objects;

/**
 * 边框列表适配器。在"标签编辑界面"。
 */
public class FrameListAdapter extends SelectorAdapter<FrameListAdapter.ViewHolder> {

    /**
     * Backing list held by reference, so a caller's later changes to it show up here without a
     * copy.
     */
    private List<LabelFrame> mFrameList;

    public FrameListAdapter(List<LabelFrame> data) {
        mFrameList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_label_frame_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The selected state drives the row background, so every rebind must set it again for
        // recycled holders.
        holder.itemView.setSelected(position == mSelectedPosition);
        LabelFrame frame = mFrameList.get(position);
        // 设定边框图片。位置为0的边框为“无边框”。
        if (holder.getAdapterPosition() == 0) {
            // Cancels any load still pending on a recycled view, so a late thumbnail cannot
            // overwrite the fixed drawable.
            Glide.with(holder.itemView.getContext()).clear(holder.mIvFrameThumb);
            holder.mIvFrameThumb.setImageResource(R.drawable.label_edit_frame_none_layer_list);
        } else if (!TextUtils.isEmpty(frame.getThumbUrl())) {
            Glide.with(holder.itemView.getContext()).load(frame.getThumbUrl()).into(holder.mIvFrameThumb);
        } else {
            // Clearing before nulling keeps an earlier request for this recycled view from filling
            // it in later.
            Glide.with(holder.itemView.getContext()).clear(holder.mIvFrameThumb);
            holder.mIvFrameThumb.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mFrameList.size();
    }

    /**
     * 手动更新边框选择状态
     *
     * @param id 边框id
     */
    public void select(String id) {

        // Returns early when the frame already selected has this id, which saves two needless row
        // refreshes.
        if (mSelectedPosition != -1 && Objects.equals(mFrameList.get(mSelectedPosition).getId(), id)) {
            return;
        }
        // The old position is kept so its row can be redrawn without the highlight.
        // mSelectedPosition stays -1 if no id matches.
        int oldSelectedPosition = mSelectedPosition;
        mSelectedPosition = -1;

        for (int i = 0; i < mFrameList.size(); i++) {
            // Objects.equals lets a null id match a frame whose id is null. The first match wins
            // when ids repeat.
            if (Objects.equals(mFrameList.get(i).getId(), id)) {
                mSelectedPosition = i;
                break;
            }
        }
        // For example, moving from index 2 to index 5 redraws only rows 2 and 5.
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(mSelectedPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvFrameThumb;

        public ViewHolder(View view) {
            super(view);
            mIvFrameThumb = view.findViewById(R.id.iv_frame_thumb);
        }
    }
}
