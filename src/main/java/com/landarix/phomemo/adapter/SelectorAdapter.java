/*
 * Single-choice adapter: every row tap goes through select, which records the chosen position,
 * redraws the old and new rows and tells an optional listener. setSelected changes the choice
 * without notifying the listener, for selection made from code.
 */
package com.landarix.phomemo.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectorAdapter<VH extends RecyclerView.ViewHolder> extends ItemClickAdapter<VH> {

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    protected int mSelectedPosition = RecyclerView.NO_POSITION;

    private OnSelectedListener mOnSelectedListener;

    protected SelectorAdapter() {
        setOnItemClickListener(this::select);
    }

    public void select(int position) {
        // Tapping the row that is already selected does nothing and fires no callback.
        if (mSelectedPosition == position) {
            return;
        }
        setSelected(position);
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(position);
        }
    }

    public void setSelected(int position) {
        int old = mSelectedPosition;
        // The same position only redraws that row; otherwise both the previous row and the new one
        // are redrawn so the highlight moves.
        if (old == position) {
            notifyItemChanged(old);
        } else {
            mSelectedPosition = position;
            notifyItemChanged(old);
            notifyItemChanged(mSelectedPosition);
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
