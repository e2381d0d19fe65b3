/*
 * Shows a list of wide image items in a RecyclerView. Each row's photo view gets the item's
 * filtered bitmap, mirroring and rotation. The list is held by reference, so removeImage changes
 * the caller's list too.
 */
package app.elrora;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.databinding.ElroRaItemBinding;
import com.landarix.image.wide.model.entity.WideImageItem;

import java.util.ArrayList;

import adapter2.BindingViewHolder;

import androidx.annotation.NonNull;

public class WideImageAdapter extends RecyclerView.Adapter<BindingViewHolder<ElroRaItemBinding>> {

    public final ArrayList<WideImageItem> images;

    public WideImageAdapter(ArrayList<WideImageItem> images) {
        this.images = images;
    }

    /**
     * Positions at or past the end are ignored. The position must not be negative, because
     * ArrayList.remove would throw.
     */
    public void removeImage(int position) {
        if(position >= images.size()) {
            return;
        }
        images.remove(position);
        notifyItemRemoved(position);
    }
    public ArrayList<WideImageItem> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ElroRaItemBinding> holder, int position) {
        // Items with no bitmap, or a recycled one, are skipped, so the reused view keeps whatever
        // image it showed before.
        if(images == null || images.get(position).image.filterBitmap == null || images.get(position).image.filterBitmap.isRecycled()) {
            return;
        }
        WideImageItem item = images.get(position);
        holder.binding.ivPhoto.setImageBitmap(item.image.filterBitmap);
        // A scale of -1 mirrors the photo along that axis.
        holder.binding.ivPhoto.setScaleX(item.rotate.isFlipX ? -1 : 1);
        holder.binding.ivPhoto.setScaleY(item.rotate.isFlipY ? -1 : 1);
        float delta = item.rotate.degree;
        // Rotations within 4 degrees of a multiple of 90 snap to it. For example, 93 gives delta 3
        // and rotation 90, 88 gives 88 + 2 = 90, and -3 becomes delta 87 and rotation 0. A
        // rotation of 45 stays 45.
        delta = delta % 90;
        if (delta < 0) {
            delta = 90 + delta;
        }
        if (delta <= 4) {
            holder.binding.ivPhoto.setRotation(item.rotate.degree - delta);
        } else if (delta >= 86) {
            holder.binding.ivPhoto.setRotation(item.rotate.degree + (90 - delta));
        } else {
            holder.binding.ivPhoto.setRotation(item.rotate.degree);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<ElroRaItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ElroRaItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
