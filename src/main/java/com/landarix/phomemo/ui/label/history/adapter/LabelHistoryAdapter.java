/*
 * Shows label history as a list where each row has its formatted time, a preview picture read from
 * a disk cache, and a checkbox for choosing rows to delete. The list and the delete set are the
 * caller's own objects, so the caller can change them and then notify the adapter. The checkbox
 * shows only in manage mode. setManageMode flips that mode and rebinds every row so all checkboxes
 * update together.
 */
package com.landarix.phomemo.ui.label.history.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.adapter.ItemClickAdapter;
import com.landarix.phomemo.ui.label.history.model.HisLabelModel;
import com.landarix.phomemo.utils.TimeUtil;
import com.landarix.phomemo.utils.disklrucache.DiskCacheManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LabelHistoryAdapter extends ItemClickAdapter<LabelHistoryAdapter.ViewHolder> {
    /**
     * History data list
     */
    private List<HisLabelModel> mHistoryList;

    /**
     * Selected data list
     */
    private Set<HisLabelModel> mDeleteSet;

    /**
     * Is manage mode
     */
    private boolean mIsManageMode;

    // Keeps references to the caller's list and set rather than copies, so later changes by the
    // caller show after a notify call.
    public LabelHistoryAdapter(List<HisLabelModel> historyList,
                               Set<HisLabelModel> deleteSet) {
        this.mHistoryList = historyList;
        this.mDeleteSet = deleteSet;
    }

    @NonNull
    @Override
    public LabelHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_label_history, parent, false);
        return new LabelHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // position comes from the RecyclerView and stays below getItemCount, which is the size of
        // this same list.
        HisLabelModel hisLabelModel = mHistoryList.get(position);

        holder.mCbSelect.setVisibility(mIsManageMode ? View.VISIBLE : View.GONE);
        // A row is checked only when manage mode is on and its model is in the delete set, so
        // leaving manage mode shows every box unchecked even if the set still holds entries.
        holder.mCbSelect.setChecked(mIsManageMode && mDeleteSet.contains(hisLabelModel));

        // The pattern gives month and day without leading zeros, then 24-hour time with seconds.
        holder.mTvTime.setText(TimeUtil.INSTANCE.TimeTOString(hisLabelModel.getTime(), "yyyy.M.d HH:mm:ss"));


        // The disk read and the decode run on the io scheduler, and the bitmap is set on the main
        // thread. The cache key is the decimal text of the label's time. With a missing or empty
        // entry only completion is emitted, so the preview stays cleared.
        holder.mIvPreview.setImageBitmap(null);
        String previewKey = String.valueOf(hisLabelModel.getTime());
        // Holders are recycled, so the tag records the key this holder was last bound to. A slow
        // load for an earlier row sees a different tag when it finishes and is dropped.
        holder.mIvPreview.setTag(previewKey);
        Observable.create(e -> {
            // A cache manager is made on the io thread for each bind, always with the same cache
            // name.
            DiskCacheManager cache = new DiskCacheManager(holder
                    .itemView.getContext(), "FileCashName");
            byte[] bytes = cache.getBytes(String.valueOf(hisLabelModel.getTime()));
            if (bytes != null && bytes.length > 0) {
                // If the bytes can't be decoded, decodeByteArray returns null, which RxJava 2
                // rejects as an error. That ends in the empty error handler and leaves the preview
                // cleared.
                e.onNext(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (previewKey.equals(holder.mIvPreview.getTag())) {
                        holder.mIvPreview.setImageBitmap((Bitmap) o);
                    }
                }, throwable -> { });

        // The width is changed only while it is still MATCH_PARENT, so a recycled holder is sized
        // once. For example, a 1080 px screen at density 3 gives 1080 − 90 = 990 px.
        ViewGroup.LayoutParams lp = holder.mClContent.getLayoutParams();
        if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30.0F);
            holder.mClContent.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list itself, so it matches whatever the caller last
        // put there.
        return mHistoryList.size();
    }

    /**
     * Set manage mode
     */
    public void setManageMode(boolean isManageMode) {
        this.mIsManageMode = isManageMode;
        // Every row is rebound because the checkbox visibility of every row depends on the mode.
        notifyDataSetChanged();
    }

    // Looks up the four row views once when the row is inflated, so binding does not search the
    // view tree again.
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Select button
         */
        private CheckBox mCbSelect;

        /**
         * Content layout
         */
        private ConstraintLayout mClContent;

        /**
         * Time text view
         */
        private TextView mTvTime;

        /**
         * Preview image view
         */
        private ImageView mIvPreview;

        public ViewHolder(View itemView) {
            super(itemView);
            mCbSelect = itemView.findViewById(R.id.cb_select);
            mClContent = itemView.findViewById(R.id.cl_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvPreview = itemView.findViewById(R.id.iv_preview);
        }
    }
}
