/*
 * Base RecyclerView adapter that turns a tap on a bound row into a position callback. Subclasses
 * that bind their own views must still call super.onBindViewHolder, or their rows get no click
 * handler.
 */
package com.landarix.phomemo.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemClickAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The handler is attached once per view, so rebinding a recycled view reuses it instead of
        // creating a new one.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the tap happens, not when the row is bound, so a moved
                // row reports its current index; a row being removed reports NO_POSITION and is
                // ignored.
                int p = holder.getAdapterPosition();
                if (mOnItemClickListener != null && p != RecyclerView.NO_POSITION)
                    mOnItemClickListener.onItemClick(p);
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
