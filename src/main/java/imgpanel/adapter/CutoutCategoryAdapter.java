/*
 * Lists AI cutout template categories as icon thumbnails and shows an indicator view on the
 * selected one. Selection lives in selectedPosition, and clicks, setSelectedPosition and
 * selectById all update it by rebinding only the old and new rows. setCategories replaces the list
 * and rebinds everything. Ids are compared with TextUtils.equals, so a null id matches a null
 * query.
 */
package imgpanel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import com.landarix.imgpanel.databinding.MaterialTemplateCategoryItemBinding;
import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;
import material2.AppResources;

public class CutoutCategoryAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialTemplateCategoryItemBinding>> {

    public List<AICutoutTemplateCategory> categories;
    /**
     * Starts at 0, so the first category shows as selected before any click.
     */
    public int selectedPosition = 0;
    public CategoryClickListener listener;

    public interface CategoryClickListener {
        void onCategoryClick(View view, int position);
    }

    public void setCategories(List<AICutoutTemplateCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialTemplateCategoryItemBinding> vh, View v) {
        ClickUtil.recordClick(v);
        // getAdapterPosition returns NO_POSITION while the holder is being removed or the data is
        // waiting for layout, so the listener is skipped then.
        int position = vh.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onCategoryClick(v, position);
        }
        // The old and new rows are rebound here so the divider moves with the selection.
        if (position != RecyclerView.NO_POSITION) {
            setSelectedPosition(position);
        } else {
            // With NO_POSITION the field is set to -1 directly and no row is notified.
            selectedPosition = position;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialTemplateCategoryItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialTemplateCategoryItemBinding> vh =
                BindingViewHolder.create(parent, MaterialTemplateCategoryItemBinding.class);
        vh.itemView.setOnClickListener(v -> onItemClick(vh, v));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialTemplateCategoryItemBinding> holder, int position) {
        ImageView imageView = holder.binding.mtItemThumbnail;
        ImageLoader.loadAsBitmapWithListener(
                categories.get(position).iconUrl,
                imageView,
                AppResources.DrawableRes.placeholder,
                0,
                loaded -> {
                    // FIT_CENTER is applied only after a successful load, so the placeholder keeps
                    // the layout's scale type.
                    if (loaded) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                });
        // The indicator is visible on the selected row and gone on every other row.
        holder.binding.view4.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    /**
     * Rebinds both the old and the new row; for example, moving from 2 to 5 rebinds rows 2 and 5,
     * and picking the same row rebinds it twice.
     */
    public void setSelectedPosition(int selectedPosition) {
        int lastPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(lastPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Returns the first index whose id matches, or -1 when none matches or no list is set.
     */
    public int indexOfId(String selectId) {
        if (categories == null) {
            return -1;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (TextUtils.equals(categories.get(i).id, selectId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An unknown id leaves the current selection unchanged.
     */
    public void selectById(String categoryId) {
        int index = indexOfId(categoryId);
        if (index >= 0) {
            setSelectedPosition(index);
        }
    }
}
