/*
 * Binds each ContentMaterial in the given list to a row showing its image, loaded by URL through
 * ImageLoader with a placeholder. Each bind starts the image at CENTER_INSIDE and switches to
 * CENTER_CROP only once the loader reports the picture ready. Click handlers are attached once per
 * holder in onCreateViewHolder. At click time they read the holder's current adapter position and
 * pass it to the ItemActionListener: a row click goes to onItemClick, and a click on the selection
 * icon goes to onImageClick along with the row's image view.
 */
package app.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import community.R;

import com.landarix.community.databinding.CommSelectMaterialItemBinding;
import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MaterialSelectAdapter extends RecyclerView.Adapter<BindingViewHolder<CommSelectMaterialItemBinding>> {

    /**
     * Kept by reference, not copied: getItemCount and onBindViewHolder read this same list, so the
     * adapter must be notified after the caller changes it.
     */
    public final List<ContentMaterial> materials;
    /**
     * May be null; both click handlers then skip the callback but still make the tracking call.
     */
    public ItemActionListener listener;

    public MaterialSelectAdapter(@NonNull List<ContentMaterial> materials) {
        this.materials = materials;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BindingViewHolder<CommSelectMaterialItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<CommSelectMaterialItemBinding> holder = BindingViewHolder.create(parent, CommSelectMaterialItemBinding.class);
        // Attached once here rather than in onBindViewHolder; the position is looked up at click
        // time, so a recycled holder reports the row it now shows.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        holder.binding.selectedIcon.setOnClickListener(v -> handleSelectClick(holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<CommSelectMaterialItemBinding> holder, int position) {
        ContentMaterial material = materials.get(position);

        ImageView image = holder.binding.image;
        // Reset on every bind because holders are recycled; without it, a holder left at
        // CENTER_CROP by an earlier item would show the placeholder cropped.
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadBitmapWithListener(material.url, image, R.drawable.material_placeholder, 0,
                resourceReady -> applyCenterCrop(image, resourceReady));
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    @SensorsDataInstrumented
    private void handleItemClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.onViewClick(view);
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is not tied to an adapter row at the moment, for example
        // while it is being removed; the click is dropped then.
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void handleSelectClick(BindingViewHolder<CommSelectMaterialItemBinding> holder, View view) {
        ClickUtil.onViewClick(view);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            ImageView targetImage = holder.binding.image;
            listener.onImageClick(position, targetImage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * resourceReady is unboxed, so the loader callback must pass a non-null value; false leaves
     * the CENTER_INSIDE set during bind.
     */
    private static void applyCenterCrop(ImageView image, Boolean resourceReady) {
        if (resourceReady) {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Row callbacks; the position passed is the adapter position at click time and is never
     * NO_POSITION, since the handlers check for it first.
     */
    public interface ItemActionListener {
        void onItemClick(int position);
        void onImageClick(int position, ImageView targetImage);
    }
}
