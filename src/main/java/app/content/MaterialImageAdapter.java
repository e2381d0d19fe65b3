/*
 * Shows a selectable grid of material images over the given list, whose size sets the item count.
 * Each bind starts with a placeholder and switches the image to a cropped fill only after the load
 * reports success.
 */
package app.content;

import android.widget.ImageView;

import adapter2.BindingViewHolder;
import adapter2.SelectableImageAdapter;

import app.image.ImageLoader;

import com.landarix.basicres.databinding.ThemeImageSelectedItemBinding;
import com.landarix.community.model.entity.ContentMaterial;

import community.Res;

import java.util.List;

import androidx.annotation.NonNull;

public class MaterialImageAdapter extends SelectableImageAdapter {

    public final List<ContentMaterial> materials;

    public MaterialImageAdapter(@NonNull List<ContentMaterial> materials) {
        super();
        // Keeps the caller's list itself, so the item count follows changes to it.
        this.materials = materials;
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ThemeImageSelectedItemBinding> holder, int position) {
        ContentMaterial material = materials.get(position);
        // Reset on every bind so a recycled view does not keep the crop from an earlier load while
        // the placeholder shows.
        holder.binding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadBitmapWithListener(material.url, holder.binding.image, Res.Drawable.image_placeholder, 0, loaded -> {
            if (loaded) {
                // Only a successful load switches to CENTER_CROP; a failed load leaves the
                // placeholder centered.
                holder.binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
    }
}
