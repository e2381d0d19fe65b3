/*
 * Shows a grid of image paths, optionally preceded by one camera tile at adapter position 0. When
 * hasCamera is true, every adapter position is one ahead of its index in paths, so getPath and
 * both click handlers subtract that offset before looking up a path or calling the listener.
 * setData replaces the list and the flag together and redraws the whole grid. Clicks go to a
 * single PhotoGridListener, which may be null.
 */
package app.album.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.constants3.ThemeConstants;
import app.image.ImageLoader;

import com.landarix.photograph.databinding.AlbumImgCameraItemBinding;
import com.landarix.photograph.databinding.AlbumImgImageItemBinding;
import com.landarix.yxslib.util.ClickUtil;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {
    /**
     * View type for the camera tile; every other position falls back to RecyclerView's default
     * type 0 and gets an image holder.
     */
    public static final int TYPE_CAMERA = 0x01;
    public List<String> paths;
    public boolean hasCamera;

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> paths, boolean hasCamera) {
        this.paths = paths;
        this.hasCamera = hasCamera;
        // Both the list and the flag change the item count and the position mapping, so a full
        // refresh is used rather than ranged notifications.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list gives an empty grid even when hasCamera is set; 5 paths with the camera tile
        // give 6 items.
        return paths == null ? 0 : paths.size() + (hasCamera ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasCamera && position == 0) {
            return TYPE_CAMERA;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        // Camera holders are skipped because they carry no per-position data.
        if (holder.binding instanceof AlbumImgImageItemBinding) {
            String path = getPath(position);
            ImageLoader.loadWithOptions(path, ((AlbumImgImageItemBinding) holder.binding).photoImage,
                    ThemeConstants.Placeholders.LOADING_RES, ThemeConstants.Placeholders.ERROR_RES);
        }
    }

    /**
     * Maps an adapter position to an index in paths: with the camera tile, position 3 reads
     * paths.get(2). It must not be called for the camera position, which would map to index -1.
     */
    public final String getPath(int position) {
        return paths.get(position - (hasCamera ? 1 : 0));
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            BindingViewHolder<AlbumImgCameraItemBinding> holder = BindingViewHolder.create(parent, AlbumImgCameraItemBinding.class);
            holder.itemView.setOnClickListener(v -> {
                ClickUtil.handleClick(v);
                if (listener != null) {
                    listener.onCameraClick();
                }
            });
            return holder;
        } else {
            BindingViewHolder<AlbumImgImageItemBinding> holder = BindingViewHolder.create(parent, AlbumImgImageItemBinding.class);
            // Listeners are attached once per holder, so they read the holder's current position
            // at click time instead of capturing a bind-time position.
            holder.itemView.setOnClickListener(v -> onImageClick(holder, v));
            holder.binding.selectIcon.setOnClickListener(v -> onSelectClick(holder, v));
            return holder;
        }
    }

    private void onImageClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        // NO_POSITION is reported while the item is being removed or while the data is pending a
        // refresh; such clicks are ignored.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onImageClick(position - (hasCamera ? 1 : 0));
        }
    }

    private void onSelectClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            // The cast holds because selectIcon listeners are attached only to image holders in
            // onCreateViewHolder.
            listener.onSelectClick(position - (hasCamera ? 1 : 0), ((AlbumImgImageItemBinding) holder.binding).photoImage);
        }
    }

    /**
     * Public and replaceable at any time; while it is null, clicks still run ClickUtil.handleClick
     * but reach no callback.
     */
    public PhotoGridListener listener;

    public void setListener(PhotoGridListener listener) {
        this.listener = listener;
    }

    /**
     * The indexes passed to onImageClick and onSelectClick are positions in paths, already
     * adjusted for the camera tile.
     */
    public interface PhotoGridListener {
        void onCameraClick();

        void onImageClick(int index);

        void onSelectClick(int index, ImageView imageView);
    }
}
