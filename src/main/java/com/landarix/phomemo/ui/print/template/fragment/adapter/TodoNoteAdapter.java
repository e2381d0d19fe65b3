/*
 * Shows a list of strings as swipeable rows, each with a delete action that removes the string
 * from the list it was given. An optional image URL set through setUrl becomes the icon background
 * of every row; without it a bundled image is used. Row taps are passed to the registered listener
 * by position.
 */
package com.landarix.phomemo.ui.print.template.fragment.adapter;

import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.landarix.phomemo.R;
import com.landarix.phomemo.interfaces.OnItemClickListener;

import java.util.List;

public class TodoNoteAdapter extends RecyclerSwipeAdapter<MyViewHolder> {
    private List<String> mList;
    private int layoutResId;
    /**
     * Shared by all rows; null selects the bundled default icon.
     */
    private String url;
    private ConstraintLayout linearLayout;
    private SwipeLayout swipeLayout;
    private OnItemClickListener listener;

    public TodoNoteAdapter(int layoutResId, List<String> data) {
        mList = data;
        this.layoutResId = layoutResId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        // The field only supplies a Context for Glide and is overwritten on each bind.
        linearLayout = viewHolder.layout;
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Lets the swipe library track the open or closed state of this row by position.
        mItemManger.bindView(viewHolder.itemView, position);
        if (url != null) {
            Glide.with(linearLayout.getContext())
                    .asDrawable()
                    .load(url)
                    .apply(RequestOptions.placeholderOf(R.drawable.loading))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Loaded images, like the default below, become the icon view's
                            // background.
                            viewHolder.imageView.setBackgroundDrawable(resource);
                        }
                    });
        } else {
            viewHolder.imageView.setBackgroundResource(R.mipmap.todo_item_1);
        }
        viewHolder.messgae.setText(mList.get(position));
        viewHolder.layout.setOnClickListener(v -> {
            // setListener must be called before rows are tapped; the listener receives the
            // position captured at bind time.
            listener.onClick(position);
        });

        viewHolder.delete.setOnClickListener(v -> {
            // Removes the string from the caller's own list, then rebinds every row.
            mList.remove(position);
            notifyDataSetChanged();
        });
        // Every bind closes all open rows.
        closeAllItems();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Changing the URL rebinds all rows so each icon reloads from it.
     */
    public void setUrl(String url) {
        this.url = url;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
