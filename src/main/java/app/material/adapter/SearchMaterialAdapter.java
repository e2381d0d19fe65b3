/*
 * Shows search result materials in three columns, giving each row side margins from its place in
 * the row. Binding posts a thumbnail load sized to the image width, which is skipped once the
 * activity is finishing or destroyed, shows the VIP badge and the collect state, and reports the
 * row to callback with a fixed source label. Tapping the collect button flips the material's
 * isCollect, repaints the button and informs the listener; tapping the row reports the material
 * and its position.
 */
package app.material.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.databinding.SearchSingleMaterialItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Optional;

import material2.AppResources;

public class SearchMaterialAdapter extends RecyclerView.Adapter<BindingViewHolder<SearchSingleMaterialItemBinding>> {
    public List<NewMaterial> materials;
    public OnSearchItemListener listener;
    /**
     * Used only to skip image loading once the activity is finishing or destroyed; a null activity
     * skips it as well.
     */
    public final Activity activity;
    public SearchResultAdapter.MaterialSelectListener callback;

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<SearchSingleMaterialItemBinding> holder, int position) {
        // 适配三列
        switch (position % 3) {
            // Example: position 7 gives 7 % 3 = 1, the middle column, with 8dp on each side. Each
            // case sets both side margins, and the bottom margin is always 15dp.
            case 0:
                // 最左边的间距稍微大点
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.contentLayout.getLayoutParams();
                // Resetting every margin matters because a recycled holder may last have been used
                // in another column.
                params.leftMargin = SystemBarUtils.dpToPx(15.0F);
                params.rightMargin = 0;
                params.bottomMargin = SystemBarUtils.dpToPx(15.0F);
                holder.binding.contentLayout.setLayoutParams(params);
                break;
            case 1:
                // 中间的左右间距各为8
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) holder.binding.contentLayout.getLayoutParams();
                params2.rightMargin = SystemBarUtils.dpToPx(8.0F);
                params2.leftMargin = SystemBarUtils.dpToPx(8.0F);
                params2.bottomMargin = SystemBarUtils.dpToPx(15.0F);
                holder.binding.contentLayout.setLayoutParams(params2);
                break;
            case 2:
                // 最右边的间距稍微大点
                ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) holder.binding.contentLayout.getLayoutParams();
                params3.rightMargin = SystemBarUtils.dpToPx(15.0F);
                params3.leftMargin = 0;
                params3.bottomMargin = SystemBarUtils.dpToPx(15.0F);
                holder.binding.contentLayout.setLayoutParams(params3);
                break;
        }

        ImageView imageOne = holder.binding.imageOne;
        ImageView imageThree = holder.binding.imageThree;
        ImageView imageTwo = holder.binding.imageTwo;
        // Only bound when getItemCount is above zero, which needs materials to be non-null.
        NewMaterial material = materials.get(position);

        // Posted so getWidth returns the measured width once layout has run; that width sizes the
        // thumbnail URL.
        imageOne.post(() -> loadPreview(material, imageOne));
        imageThree.setVisibility(Optional.ofNullable(material.isVip).orElse(false) ? View.VISIBLE : View.GONE);

        // 收藏按钮初始化
        imageTwo.setSelected(material.isCollect);
        // Runs on every bind, so setCallback must be called before rows are bound.
        this.callback.onMaterialSelected(holder.itemView, material, position, "单品");
    }

    private void loadPreview(NewMaterial material, ImageView imageOne) {
        String url = ImageUrlUtils.getThumbnailUrl(material.previewImage, imageOne.getWidth());
        // When skipped, the view keeps whatever image it showed for its earlier item.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ImageLoader.loadSized(url, imageOne, AppResources.DrawableRes.placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<SearchSingleMaterialItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<SearchSingleMaterialItemBinding> holder = BindingViewHolder.create(parent, SearchSingleMaterialItemBinding.class);
        // Both listeners are attached once per holder and look up the position at click time.
        holder.binding.imageTwo.setOnClickListener(v -> onCollectClick(holder, v));
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<NewMaterial> materials) {
        this.materials = materials;
        // Replaces the list and redraws every row.
        notifyDataSetChanged();
    }

    public void setListener(OnSearchItemListener listener) {
        this.listener = listener;
    }

    /**
     * The activity may be null; previews are then never loaded.
     */
    public SearchMaterialAdapter(Activity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    private void onCollectClick(BindingViewHolder<SearchSingleMaterialItemBinding> holder, View v) {
        ClickUtil.handleClick(v);
        int position = holder.getAdapterPosition();
        // 布局刷新期间位置无效，不能取数据
        if (position == RecyclerView.NO_POSITION) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        NewMaterial material = materials.get(position);
        // The model flips even when no listener is set, and the button is repainted directly
        // without notifying the adapter.
        material.isCollect = !material.isCollect;
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onCollectClick(v, material);
        }

        // 收藏状态刷新
        holder.binding.imageTwo.setSelected(material.isCollect);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<SearchSingleMaterialItemBinding> holder, View v) {
        ClickUtil.handleClick(v);
        int position = holder.getAdapterPosition();
        // 布局刷新期间位置无效，不能取数据
        if (position == RecyclerView.NO_POSITION) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The listener gets the material itself, read from the current list at click time.
        NewMaterial material = materials.get(position);
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(v, material, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Callbacks for both taps; by the time onCollectClick runs, the material's isCollect already
     * holds the new state.
     */
    public interface OnSearchItemListener {
        // 收藏点击
        void onCollectClick(View v, NewMaterial material);

        // 作品点击
        void onItemClick(View v, NewMaterial material, int position);
    }

    public void setCallback(SearchResultAdapter.MaterialSelectListener callback) {
        this.callback = callback;
    }
}
