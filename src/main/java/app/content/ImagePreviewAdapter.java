/*
 * Shows full-size image previews. Each page is a plain ImageView created in code, and a long press
 * reports the page position to an optional listener. Binding waits until the view has been
 * measured, then loads a thumbnail sized to the view's width.
 */
package app.content;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.ui.adapter.ItemViewHolder;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.community.model.entity.ContentImage;
import com.landarix.yxslib.util.ClickUtil;

import community.Res;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * 图片预览适配器
 */
public class ImagePreviewAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface LongClickListener {
        void onLongClick(int pos);
    }

    public List<ContentImage> images;
    public LongClickListener listener;

    public ImagePreviewAdapter() {}

    /**
     * The int argument is ignored; it builds the same empty adapter.
     */
    public ImagePreviewAdapter(int unused) {}

    @SuppressLint("NotifyDataSetChanged")
    public void setImages(List<ContentImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setLongClickListener(LongClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // CENTER_INSIDE shows the placeholder and the loaded image whole, without cropping.
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The placeholder is set only when the view is created, not in onBindViewHolder.
        image.setImageResource(Res.Drawable.image_placeholder);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ItemViewHolder holder = new ItemViewHolder(image, 0);

        image.setOnLongClickListener(v -> {
            ClickUtil.debounce(v);
            if (listener != null) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onLongClick(pos);
                }
            }
            // Returns true, so the long press is always consumed, even with no listener or no
            // valid position.
            return true;
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String imageUrl = images.get(position).url;
        loadImageWhenSized(imageUrl, (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public final void loadImageWhenSized(String url, ImageView image) {
        int width = image.getWidth();

        // Keeps posting retries until the view has a non-zero width.
        if (width == 0) {
            // the size may not be measured and need post and retry
            image.post(() -> loadImageWhenSized(url, image)
            );
            return;
        }
        // Example: a view 1080 pixels wide asks for a thumbnail 1080 wide.
        ImageLoader.loadAsBitmap(ImageUrlUtils.getThumbnailUrl(url, width), image);
    }
}
