/*
 * Shows a list of Material images, each row with an image and a check view, and reports taps on
 * the row and on the check view to one SelectListener. Each bind clears that row's flag in the
 * selected array and starts an image load. The load callback writes the outcome back into the
 * array and switches the scale type on success. isSelected reads this array, so it reports whether
 * the row's latest image load succeeded. Click handlers resolve the holder's current adapter
 * position at tap time and skip the callback when the holder is unbound or no listener is set.
 */
package app.material.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.education.AnimResources;
import com.landarix.education.databinding.EnliSelectMaterialItemBinding;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;

public class MaterialSelectAdapter extends RecyclerView.Adapter<BindingViewHolder<EnliSelectMaterialItemBinding>> {

  public final List<Material> materials;
  /**
   * Sized once from the list in the constructor, so indices run from 0 to materials.size() - 1 as
   * measured at construction.
   */
  public final boolean[] selected;  // 记录每个位置的图片是否加载成功

  public SelectListener listener;

  public interface SelectListener {
    void onItemClick(int position);
    void onSelectClick(int position, ImageView imageView);
  }

  public MaterialSelectAdapter(@NonNull List<Material> materials) {
    this.materials = materials;
    // Every entry starts false until an image load reports success.
    selected = new boolean[materials.size()];
  }

  @Override
  public int getItemCount() {
    return materials.size();
  }

  public boolean isSelected(int position) {
    return selected[position];
  }

  @Override
  public void onBindViewHolder(@NonNull BindingViewHolder<EnliSelectMaterialItemBinding> holder, int position) {
    String imageUrl = materials.get(position).url;
    // Cleared before the load starts, so a recycled row never keeps the previous load's result.
    selected[position] = false;

    ImageView iv = holder.binding.image;
    // CENTER_INSIDE suits the placeholder while loading, and FIT_CENTER is applied only after a
    // successful load.
    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    ImageLoader.loadBitmapWithListener(imageUrl, iv,
        AnimResources.Images.placeholder, 0,
        ok -> {
          selected[position] = ok;
          if (ok) {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
          }
        });
  }

  @NonNull
  @Override
  public BindingViewHolder<EnliSelectMaterialItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BindingViewHolder<EnliSelectMaterialItemBinding> vh = BindingViewHolder.create(parent, EnliSelectMaterialItemBinding.class);
    // Listeners are attached once per holder here rather than on each bind, so the position is
    // looked up when the tap happens.
    vh.itemView.setOnClickListener(v -> onItemClick(vh, v));
    vh.binding.checkImage.setOnClickListener(v -> onSelectClick(vh, v));
    return vh;
  }

  public void setListener(SelectListener listener) {
    this.listener = listener;
  }

  @SensorsDataInstrumented
  private void onItemClick(BindingViewHolder<EnliSelectMaterialItemBinding> holder, View view) {
    ClickUtil.handleClick(view);
    // NO_POSITION occurs when the holder has been removed or not yet laid out, and then the tap is
    // ignored.
    int position = holder.getAdapterPosition();
    if (position != RecyclerView.NO_POSITION && listener != null) {
      listener.onItemClick(position);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onSelectClick(BindingViewHolder<EnliSelectMaterialItemBinding> holder, View view) {
    ClickUtil.handleClick(view);
    int position = holder.getAdapterPosition();
    if (position != RecyclerView.NO_POSITION && listener != null) {
      // The row's ImageView is passed along with the position so the listener can work with the
      // displayed image.
      listener.onSelectClick(position, holder.binding.image);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

}
