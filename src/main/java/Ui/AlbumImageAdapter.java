/*
 * Shows a list of image Uris, loading each one into its view-binding holder with a loading
 * placeholder. The item count follows the size of the list, and a null list counts as empty.
 */
package Ui;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.SysAlbumImageItemBinding;

import app.image.ImageLoader;
import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 相册图片列表的 adapter
 */
public class AlbumImageAdapter extends RecyclerView.Adapter<BindingViewHolder<SysAlbumImageItemBinding>> {

    /**
     * Kept by reference and not copied.
     */
    public final List<Uri> imageUris;

    public AlbumImageAdapter(List<Uri> imageUris) {
        this.imageUris = imageUris;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<SysAlbumImageItemBinding> holder, int position) {

        // No load is started for a null entry.
        if (imageUris.get(position) != null) {
            ImageLoader.loadUri(imageUris.get(position), holder.binding.imageView, R.drawable.load_img);
        }

    }

    @NonNull
    @Override
    public BindingViewHolder<SysAlbumImageItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, SysAlbumImageItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return imageUris == null ? 0 : imageUris.size();
    }
}
