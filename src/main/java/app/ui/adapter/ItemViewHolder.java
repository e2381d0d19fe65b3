/*
 * ViewHolder that only keeps the item view; the int constructor ignores its argument and works
 * like the single-argument one.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

/**
 * 只保存一个 item view 的 ViewHolder
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public ItemViewHolder(View itemView, int unused) {
        super(itemView);
    }
}
