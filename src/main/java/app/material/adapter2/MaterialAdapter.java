/*
 * Binds a list of Material items to image cells. Padding, corner radius and width depend on how
 * many items are shown, and each item's URL is loaded as a thumbnail into the cell's image view.
 * setMaterials replaces the list wholesale and refreshes every row. getItemCount reads the list
 * null-safely, so rows are only bound while a list is set.
 */
package app.material.adapter2;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.adapter.ClickableAdapter;

import adapter2.BindingViewHolder;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.education.R;
import com.landarix.education.databinding.DetailMaterialItemBinding;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import app.image.ImageLoader;

import java.util.List;

import androidx.annotation.NonNull;

public class MaterialAdapter
        extends ClickableAdapter<BindingViewHolder<DetailMaterialItemBinding>> {
    /**
     * Read directly by onBindViewHolder by position, and null means empty. Replace it through
     * setMaterials so the view refreshes.
     */
    public List<Material> materials;

    public MaterialAdapter() {
        super(0);
    }

    @NonNull
    @Override
    public BindingViewHolder<DetailMaterialItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, DetailMaterialItemBinding.class);
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<DetailMaterialItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        String materialUrl = materials.get(position).url;

        final int itemCount = getItemCount();
        ImageView imageView = holder.binding.image;
        // Three or more items get 6dp of padding and one or two items get 9dp. The same pixel
        // value is reused below as the image's corner radius.
        final int padding = SystemBarUtils.dpToPx(itemCount >= 3 ? 6.0F : 9.0F);
        holder.binding.layer.setPadding(padding, padding, padding, padding);
        ClickUtil.setRadius(imageView, padding);

        // size
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int sideLen;
        // With more than one item the width is set to 0. A single item gets half of the screen
        // width left after 42dp: if the screen is 1080px and dpToPx(42) gives 126px, the width is
        // (1080 - 126) / 2 = 477px.
        if (itemCount > 1) {
            sideLen = 0;
        } else {
            sideLen = (SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(42.0F)) / 2;
        }
        layoutParams.width = sideLen;
        imageView.setLayoutParams(layoutParams);

        // load
        ImageLoader.loadAsBitmapSized(
                ImageUrlUtils.getThumbnailUrl(materialUrl, SystemBarUtils.getScreenWidth()), imageView,
                R.drawable.image_placeholder);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so no row is bound before setMaterials is called.
        return materials == null ? 0 : materials.size();
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<Material> materials) {
        this.materials = materials;
        // Any change redraws all rows, because the old list is not compared with the new one.
        notifyDataSetChanged();
    }
}
