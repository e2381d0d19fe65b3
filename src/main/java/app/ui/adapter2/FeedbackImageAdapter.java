/*
 * Shows up to three image paths as thumbnails followed by an "add" tile, which disappears once
 * three images fill every slot. setImagePaths keeps the caller's list reference. The caller
 * therefore edits that list and then calls onItemRemoved or notifyDataChanged to refresh. Taps on
 * tiles are forwarded to FeedbackImageListener with the adapter position read at tap time.
 */
package app.ui.adapter2;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;

import com.talmevia.collection.databinding.FeedbackImageAddItemBinding;
import com.talmevia.collection.databinding.FeedbackImageItemBinding;
import com.landarix.yxslib.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_ADD = 1;
    /**
     * Counts slots including the add tile. It is also the denominator in the "n/3" label.
     */
    public final static int MAX_COUNT = 3;
    public List<String> imagePaths = new ArrayList<>();
    public FeedbackImageListener listener;

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile, capped at MAX_COUNT. Zero images give 1 item, 2 images
        // give 3, and 3 images give 3 with no add tile left. A null list shows only the add tile.
        return Math.min(imagePaths != null ? imagePaths.size() + 1 : 1, MAX_COUNT);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the image count are images, and the position after them is the add tile.
        return position < (imagePaths != null ? imagePaths.size() : 0) ? TYPE_ITEM : TYPE_ADD;
    }

    /**
     * Expects the path to be already removed from imagePaths, since n is the new size. With 1 or 0
     * images left, the add tile already existed and has shifted, so index n is redrawn to update
     * its counter. Going from 3 to 2 images, the add tile returns at index 2 and is announced as
     * inserted, keeping the count at 3.
     */
    public void onItemRemoved(int position) {
        notifyItemRemoved(position);
        int n = imagePaths.size();
        // 少于2张时，刷新【添加按钮】
        if (n < 2) {
            notifyItemChanged(n);
        } else {
            // 【添加按钮】恢复出现时
            notifyItemInserted(n);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        Object binding = holder.binding;
        if (binding instanceof FeedbackImageItemBinding) {
            FeedbackImageItemBinding itemBinding = (FeedbackImageItemBinding) binding;
            // Reached only for positions below the image count, as getItemViewType decides.
            ImageLoader.load(imagePaths.get(position), itemBinding.photoImage);
        } else if (binding instanceof FeedbackImageAddItemBinding) {
            FeedbackImageAddItemBinding addItemBinding = (FeedbackImageAddItemBinding) binding;
            addItemBinding.label.setText(String.format("%s/%s", imagePaths != null ? imagePaths.size() : 0, MAX_COUNT));
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            BindingViewHolder<FeedbackImageItemBinding> holder = BindingViewHolder.create(parent, FeedbackImageItemBinding.class);
            holder.binding.photoImage.setOnClickListener(v -> {
                ClickUtil.handleClick(v);
                // The position is read at tap time rather than captured at bind time, so taps stay
                // correct after removals. NO_POSITION, as for a holder being removed, is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        listener.onPreview(position, holder.binding.photoImage);
                    }
                }
            });
            holder.binding.deleteIcon.setOnClickListener(v -> {
                ClickUtil.handleClick(v);
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
            return holder;
        } else {
            BindingViewHolder<FeedbackImageAddItemBinding> holder = BindingViewHolder.create(parent, FeedbackImageAddItemBinding.class);
            holder.binding.label.setOnClickListener(v -> {
                ClickUtil.handleClick(v);
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        listener.onAdd();
                    }
                }
            });
            return holder;
        }
    }

    public void setImagePaths(List<String> imagePaths) {
        // Stores the caller's list itself and redraws every item.
        this.imagePaths = imagePaths;
        notifyDataChanged();
    }

    public void setListener(FeedbackImageListener listener) {
        this.listener = listener;
    }

    public interface FeedbackImageListener {

        void onAdd();

        void onDelete(int position);

        void onPreview(int position, ImageView view);
    }
}
