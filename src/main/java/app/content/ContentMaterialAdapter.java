/*
 * Shows content material images in a list, sizing each image's height from the material's own
 * aspect ratio so the row does not change size when the image arrives. On a first bind,
 * bindMaterialItem waits until the image view has a width, computes the height, loads a
 * screen-width thumbnail and caches the height by material id. Later binds of the same id apply
 * the cached height at once and load the material's plain url.
 */
package app.content;

import android.view.ViewGroup;
import android.widget.ImageView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;
import app.ui.adapter.ClickableAdapter;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.community.databinding.ContentMaterialItemBinding;
import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.yxslib.util.SystemBarUtils;

import community.Res;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;

public class ContentMaterialAdapter extends ClickableAdapter<BindingViewHolder<ContentMaterialItemBinding>> {

    public List<ContentMaterial> materials;

    /**
     * 图片高度缓存，用于缩小图片变大时导致的位移
     */
    public final Map<String, Integer> heights = new HashMap<>();

    public ContentMaterialAdapter() {
        super(0);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<ContentMaterial> materials) {
        this.materials = materials;
        // Keeps the caller's list itself and redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<ContentMaterialItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ContentMaterialItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ContentMaterialItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        ContentMaterial material = materials.get(position);
        ImageView image = holder.binding.image;
        // The placeholder is reset on every bind, so a recycled view does not show the previous
        // material's image.
        image.setImageResource(Res.Drawable.image_placeholder);

        Integer height = heights.get(material.id);
        if (height == null) {
            bindMaterialItem(holder.binding, material);
        } else {
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.height = height;
            image.setLayoutParams(lp);
            // The cached path loads material.url directly, not a thumbnail url.
            image.post(() -> ImageLoader.load2(material.url, image));
        }
    }

    public void bindMaterialItem(ContentMaterialItemBinding binding, ContentMaterial material) {
        ImageView image = binding.image;
        int width = image.getWidth();

        // A posted retry goes back into this method and keeps posting until the image view is
        // measured.
        if (width == 0) {
            // the size may not be measured, just post and retry
            binding.rootView.post(() -> bindMaterialItem(binding, material));
            return;
        }

        // Keeps the material's aspect ratio at the measured width. For example, width 540 with a
        // 1080×1440 material gives round(540×1440/1080) = 720.
        int height = Math.round(width * (float) material.height / material.width);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        lp.height = height;
        image.setLayoutParams(lp);

        String url = ImageUrlUtils.getThumbnailUrl(material.url, SystemBarUtils.getScreenWidth());
        ImageLoader.load2(url, image);
        // Stored after the load starts, so the next bind of this id takes the cached branch.
        heights.put(material.id, height);
    }
}
