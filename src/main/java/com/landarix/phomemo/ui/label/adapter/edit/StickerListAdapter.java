/*
 * Shows sticker images in a single-choice grid whose cells are sized to a sixth of the screen
 * width. The highlight follows mSelectedPosition from SelectorAdapter. select(String) moves it by
 * matching the image URL. Loading is put off until the image view has been laid out, so the
 * measured width can be sent to the image host as a resize hint.
 */
package com.landarix.phomemo.ui.label.adapter.edit;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.landarix.phomemo.R;
import com.landarix.phomemo.adapter.SelectorAdapter;
import com.landarix.phomemo.api.responder.LabelSticker;

import java.util.List;
import java.util.Objects;

/**
 * 贴纸列表适配器。在"标签编辑界面"。
 */
public class StickerListAdapter extends SelectorAdapter<StickerListAdapter.ViewHolder> {

    private List<LabelSticker> mStickerList;

    public StickerListAdapter(List<LabelSticker> data) {
        mStickerList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_label_sticker_list, parent, false);
        // Square cells that are a sixth of the screen wide give six per row on a full-width list,
        // for example 1080 px / 6 = 180 px.
        int size = ScreenUtils.getScreenWidth() / 6;
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setSelected(position == mSelectedPosition);

        // 设定贴纸图片
        holder.mIvSticker.post(() -> {
            String stickerUrl = mStickerList.get(position).getStickerUrl();
            // 如果位于自家的图片服务器上，则拼接处理字段进行图片裁剪以便减小大小
            if (stickerUrl != null && stickerUrl.startsWith("https://oss.cdn.example")) {
                // For example, a view 180 px wide appends "w_180", which asks for an image fitted
                // to that width.
                stickerUrl += "?x-oss-process=image/resize,m_lfit,w_" + holder.mIvSticker.getWidth();
            }
            Glide.with(holder.itemView.getContext()).load(stickerUrl).into(holder.mIvSticker);
        });
    }

    @Override
    public int getItemCount() {
        return mStickerList.size();
    }

    /**
     * 手动更新贴纸选择状态
     *
     * @param stickerUrl 贴纸图片链接
     */
    public void select(String stickerUrl) {
        // Returns early when the sticker already selected has this URL, which avoids redundant
        // refreshes.
        if (mSelectedPosition != -1 && Objects.equals(mStickerList.get(mSelectedPosition).getStickerUrl(), stickerUrl)) {
            return;
        }

        int oldSelectedPosition = mSelectedPosition;
        mSelectedPosition = -1;
        for (int i = 0; i < mStickerList.size(); i++) {
            // Matching is by URL, so the first of any duplicate URLs is chosen. A URL with no
            // match leaves the selection at -1.
            if (Objects.equals(mStickerList.get(i).getStickerUrl(), stickerUrl)) {
                mSelectedPosition = i;
                break;
            }
        }
        // Only the old and new rows are redrawn, for example rows 1 and 4.
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(mSelectedPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvSticker;

        private ViewHolder(View view) {
            super(view);
            mIvSticker = view.findViewById(R.id.iv_sticker);
        }
    }
}
