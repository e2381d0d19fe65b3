/*
 * Shows tattoo materials as image thumbnails in a RecyclerView. Taps go to a listener with the
 * adapter position, and each bound row is registered for exposure tracking. setMaterials replaces
 * the list and redraws every row. setTabName should come before binding, because trackExposure
 * copies the current tabName into each event.
 */
package app.material.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.databinding.TattooMaterialItemBinding;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

import material2.R;

public class TattooMaterialAdapter2 extends RecyclerView.Adapter<BindingViewHolder<TattooMaterialItemBinding>> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<TattooMaterial> materials;
    public OnItemClickListener listener;
    public String tabName;

    @Nullable
    public List<TattooMaterial> getMaterials() {
        return materials;
    }

    public TattooMaterial getItem(@IntRange(from = 0) int position) {
        // Returns null only when no list is set; an index outside the list still throws from
        // List.get.
        return materials == null ? null : materials.get(position);
    }

    public final void trackExposure(View itemView, TattooMaterial material, int position) {
        ResourceExposureEvent params = new ResourceExposureEvent();
        params.setResourceType("纹身库");
        params.setResourceId(material.id);
        params.setResourceName(material.getName());
        // The reported position is one-based, while the key passed to addExposureView below is the
        // zero-based position.
        params.setPosition(position + 1);
        params.setType(0);
        params.setAuthor(material.getAuthor());
        params.setTabName(tabName);
        SensorsClient.addExposureView(itemView, "AppElementDisplay", ResourceExposureEvent.getProperties(params), String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    private static void applyFitCenter(ImageView imageView, Boolean fitCenter) {
        // Unboxes fitCenter. A false value leaves the CENTER_INSIDE scale type set during binding.
        if (fitCenter) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<TattooMaterialItemBinding> holder, int position) {
        ImageView imageView = holder.binding.rootImage;

        TattooMaterial material = materials.get(position);
        // Requests the thumbnail URL for the screen width.
        String url = ImageUrlUtils.getThumbnailUrl(material.url, SystemBarUtils.getScreenWidth());
        // Reset on every bind, so a recycled view that was switched to FIT_CENTER for an earlier
        // image starts from CENTER_INSIDE again.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The placeholder shows while loading. Once the loader reports its result through the
        // fitCenter flag, the listener may switch the scale type.
        ImageLoader.loadAsBitmapWithListener(url, imageView, R.drawable.portrait_placeholder, 0, fitCenter -> applyFitCenter(imageView, fitCenter));
        // Runs on every bind, so a row is registered again each time it is recycled for a new
        // position.
        trackExposure(holder.itemView, material, position);
    }

    @NonNull
    @Override
    public BindingViewHolder<TattooMaterialItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<TattooMaterialItemBinding> holder = BindingViewHolder.create(parent, TattooMaterialItemBinding.class);
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        return holder;
    }

    public void setMaterials(List<TattooMaterial> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void onItemClicked(BindingViewHolder<TattooMaterialItemBinding> holder, View view) {
        ClickUtil.check(view);

        int position = holder.getAdapterPosition();
        // A NO_POSITION value means the row is being removed or is not yet laid out, so the tap is
        // dropped.
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
