/*
 * Binds a list of ListEntry folders into album rows. Each row shows the folder name followed by
 * its tag count in parentheses, and uses the first tag as its cover image. Selection behaviour
 * comes from the SingleSelectAdapter base, whose onBindViewHolder runs before this class sets the
 * row's content.
 */
package app.album.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.landarix.photograph.databinding.AlbumItemBinding;

import java.util.List;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.ui.adapter.SingleSelectAdapter;
import model.ListEntry;

public class AlbumFolderAdapter extends SingleSelectAdapter<BindingViewHolder<AlbumItemBinding>> {

    /**
     * Held by reference and not copied, so getItemCount follows the caller's list; callers who
     * change it must notify the adapter themselves.
     */
    public final List<ListEntry> folders;

    public AlbumFolderAdapter(List<ListEntry> folders) {
        this.folders = folders;
    }

    @NonNull
    @Override
    public BindingViewHolder<AlbumItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AlbumItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AlbumItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        ListEntry folder = folders.get(position);
        // A null name becomes an empty string, so a folder "Trips" with 12 tags reads "Trips (12)"
        // and an unnamed one reads " (12)"; tags must be non-null because size() is called
        // unconditionally.
        StringBuilder name = new StringBuilder(folder.name == null ? "" : folder.name)
                .append(" (").append(folder.tags.size()).append(")");
        holder.binding.nameText.setText(name);
        if (!folder.tags.isEmpty()) {
            ImageLoader.load2(folder.tags.get(0), holder.binding.coverImage);
        } else {
            // Clearing the bitmap is needed because holders are recycled: without it an empty
            // folder would keep the cover of the last row bound to this holder.
            holder.binding.coverImage.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

}
