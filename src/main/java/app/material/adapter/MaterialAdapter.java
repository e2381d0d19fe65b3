/*
 * Shows Material images in a load-more list, one thumbnail per row, and reports clicks by adapter
 * position. setMaterials replaces the list and passes the last and force flags to the base class's
 * onLoadComplete. getDataCount gives the base class the number of data rows.
 */
package app.material.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.adapter.MaterialLoadMoreAdapter;
import com.landarix.material.databinding.MaterialItemBinding;
import com.landarix.material.model.entity.Material;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import material2.AppResources;
import androidx.annotation.NonNull;

public class MaterialAdapter extends MaterialLoadMoreAdapter<BindingViewHolder<MaterialItemBinding>> {

    public List<Material> materials;
    public ItemClickListener listener;

    public MaterialAdapter() {
        super(0);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the base.
     */
    public MaterialAdapter(int i) {
        super(0);
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty.
        if (materials == null) {
            return 0;
        } else {
            return materials.size();
        }
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<MaterialItemBinding> holder, int position) {
        ImageView imageView = holder.binding.squareImage;
        // The thumbnail is requested at full screen width.
        String url = ImageUrlUtils.getThumbnailUrl(materials.get(position).url, SystemBarUtils.getScreenWidth());
        // The placeholder is centred inside the square. The callback switches to centre crop only
        // when it reports a successful load, so a failed load keeps the placeholder unscaled.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.loadBitmapWithListener(url,
                imageView, AppResources.DrawableRes.materialPlaceholder, 0,
                (bitmap) -> {
                    if (bitmap) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                });
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialItemBinding> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialItemBinding> holder = BindingViewHolder.create(parent, MaterialItemBinding.class);
        holder.itemView.setOnClickListener(v -> onItemViewClick(holder, v));
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemViewClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.recordClick(v);
        // The listener receives only the adapter position and must look up the material itself.
        // Clicks with NO_POSITION or no listener are only tracked.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setMaterials(List<Material> materials, boolean last, boolean force) {
        this.materials = materials;
        onLoadComplete(last, force);
    }

    public interface ItemClickListener {
        void onItemClick(View item, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
