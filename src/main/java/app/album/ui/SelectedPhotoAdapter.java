/*
 * Shows the path of each SelectedPhoto through the SelectableImageAdapter base, loading it with
 * the shared loading and error placeholders. Every bind starts the image in CENTER_INSIDE and
 * switches it to CENTER_CROP only when the loader's callback passes true.
 */
package app.album.ui;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import adapter2.BindingViewHolder;
import adapter2.SelectableImageAdapter;
import app.constants3.ThemeConstants;
import app.image.ImageLoader;

import com.landarix.basicres.databinding.ThemeImageSelectedItemBinding;
import com.landarix.photograph.album.mobel.entity.SelectedPhoto;

import java.util.ArrayList;

public class SelectedPhotoAdapter extends SelectableImageAdapter {

    /**
     * Held by reference, so the item count follows the caller's list directly.
     */
    public final ArrayList<SelectedPhoto> photos;

    public SelectedPhotoAdapter(ArrayList<SelectedPhoto> photos) {
        super();
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
    
    /**
     * shouldCrop must be non-null, because the if unboxes the Boolean.
     */
    private static void applyCenterCrop(BindingViewHolder<ThemeImageSelectedItemBinding> holder, Boolean shouldCrop) {
        if (shouldCrop) {
            holder.binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ThemeImageSelectedItemBinding> holder, int position) {
        // The scale type is reset on every bind because holders are recycled; otherwise a row
        // cropped earlier would stay cropped for a photo whose load does not ask for it.
        holder.binding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadBitmapWithListener(photos.get(position).path, holder.binding.image,
                ThemeConstants.Placeholders.LOADING_RES, ThemeConstants.Placeholders.ERROR_RES, (shouldCrop) -> applyCenterCrop(holder, shouldCrop)
        );
    }

}
