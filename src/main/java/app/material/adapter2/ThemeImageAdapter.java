/*
 * Binds Material URLs into SelectableImageAdapter's image rows. Each bind resets the scale type to
 * CENTER_INSIDE for the placeholder and switches to CENTER_CROP only when the load reports
 * success. A recycled view therefore never keeps the previous row's crop. The item count follows
 * the list passed to the constructor.
 */
package app.material.adapter2;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.landarix.basicres.databinding.ThemeImageSelectedItemBinding;
import com.landarix.education.AnimResources;
import com.landarix.education.enlightenment.model.entity.Material;

import java.util.List;

import adapter2.BindingViewHolder;
import adapter2.SelectableImageAdapter;
import app.image.ImageLoader;

public class ThemeImageAdapter extends SelectableImageAdapter {

  public final List<Material> materials;

  public ThemeImageAdapter(@NonNull List<Material> materials) {
    super();
    this.materials = materials;
  }

  @Override
  public int getItemCount() {
    return materials.size();
  }

  @Override
  public void onBindViewHolder(@NonNull BindingViewHolder<ThemeImageSelectedItemBinding> holder, int position) {
    ImageView iv = holder.binding.image;
    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    String imageUrl = materials.get(position).url;
    ImageLoader.loadBitmapWithListener(
        imageUrl, iv,
        AnimResources.Images.placeholder, 0,
        ok -> {
          if (ok) {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
          }
        });
  }

}
