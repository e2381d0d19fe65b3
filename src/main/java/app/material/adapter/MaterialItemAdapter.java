/*
 * Shows a horizontal preview strip for one sub-group: at most MAX_SHOWN material rows followed by
 * one trailing "more" row. setMaterials stores the list and its group id, and both item clicks and
 * the "more" row pass that group id to the MaterialItemListener. Binding a material row sets its
 * left margin, waits until the image view is laid out before loading the cover, shows the VIP
 * badge and collect state, and registers the row for exposure reporting. The collect icon flips
 * the material's isCollect flag in place, tells the listener, and repaints the icon without a
 * rebind.
 */
package app.material.adapter;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.databinding.NewMaterialItemBinding;
import com.landarix.material.databinding.NewMaterialMoreItemBinding;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import adapter2.BindingViewHolder;
import app.base2.MessageResources;
import app.image.ImageLoader;
import material2.AppResources;
import android.annotation.SuppressLint;

/**
 * 素材分类下的素材列表
 */
public class MaterialItemAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public static final int TYPE_MATERIAL = 0;
    public static final int TYPE_MORE = 1;
    /**
     * Caps the material rows. With 25 materials getItemCount is 11: ten material rows plus the
     * "more" row.
     */
    public static final int MAX_SHOWN = 10;

    public List<NewMaterial> materials;
    public MaterialItemListener listener;
    public String groupId;
    public String tabName;

    public MaterialItemAdapter() {
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public MaterialItemAdapter(int i) {
    }

    /**
     * Static entry point so other code can load a cover the same way these rows do.
     */
    public static void loadPreview(NewMaterial material, ImageView imageOne) {
        loadPreviewImage(material, imageOne);
    }

    private Object getMaterial(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        // Gives null for NO_POSITION, a null list, and any index at or past the list size or
        // MAX_SHOWN. That covers the trailing "more" row, and onBindViewHolder uses the null to
        // skip binding.
        return materials != null && position < materials.size() && position < MAX_SHOWN ? materials.get(position) : null;
    }

    private void reportExposure(View itemView, NewMaterial material, int position) {
        ResourceExposureEvent exposureEvent = new ResourceExposureEvent();
        exposureEvent.setResourceType("素材");
        exposureEvent.setResourceId(material.id);
        exposureEvent.setResourceName(material.name);
        // Exposure positions are reported counting from 1, so the first row is 1.
        exposureEvent.setPosition(position + 1);
        exposureEvent.setType(0);
        // A null isVip counts as not VIP, so the material is reported as free.
        boolean isFree = !Optional.ofNullable(material.isVip).orElse(false);
        exposureEvent.setFree(isFree);
        exposureEvent.setAuthor(material.author);

        List<MaterialLabelVos> labelVosList = material.labelVosList;
        // labelVosList must be non-null here. Null entries are skipped, and the labels property
        // stays unset when no names remain.
        if (!labelVosList.isEmpty()) {
            ArrayList<String> labels = new ArrayList<>();
            for (MaterialLabelVos labelVos : labelVosList) {
                if (labelVos == null) {
                    continue;
                }
                labels.add(labelVos.name);
            }

            if (!labels.isEmpty()) {
                exposureEvent.setLabels(labels);
            }
        }

        exposureEvent.setTabName(tabName);
        // The 0-based position is passed as a string along with the event properties when
        // registering this view for exposure.
        SensorsClient.addExposureView(itemView, "AppElementDisplay", ResourceExposureEvent.getProperties(exposureEvent), String.valueOf(position));
    }

    public static void loadPreviewImage(NewMaterial material, ImageView imageOne) {
        // The thumbnail size depends on the view's current width. Bind posts this call so it runs
        // after layout, because before layout the width can still be 0.
        String url = ImageUrlUtils.getThumbnailUrl(material.previewImage, imageOne.getWidth());
        Activity topActivity = ActivityStack.getInstance().topActivity;
        // The load is skipped when there is no top activity or it is finishing or destroyed, which
        // leaves the view unchanged.
        if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
            ImageLoader.loadSized(url, imageOne, AppResources.drawable.ic_material_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of shown materials: 3 materials give 4, and 10 or more
        // give 11. A null list gives 0, with no "more" row.
        return materials == null ? 0 : materials.size() < MAX_SHOWN ? materials.size() + 1 : MAX_SHOWN + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the "more" row, and every earlier position is a material.
        return position < getItemCount() - 1 ? TYPE_MATERIAL : TYPE_MORE;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        Object impl = getMaterial(position);
        // Non-material positions are skipped, so the "more" row keeps its inflated layout.
        if (impl instanceof NewMaterial) {
            NewMaterialItemBinding newMaterialItemBinding = (NewMaterialItemBinding) holder.binding;

            // Only the first row gets a 15 dp left margin. Other rows are set back to 0 because a
            // recycled holder may still carry the first row's margin.
            if (position == 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) newMaterialItemBinding.contentLayout.getLayoutParams();
                layoutParams.leftMargin = SystemBarUtils.dpToPx(15.0F);
                newMaterialItemBinding.contentLayout.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) newMaterialItemBinding.contentLayout.getLayoutParams();
                layoutParams.leftMargin = SystemBarUtils.dpToPx(0.0F);
                newMaterialItemBinding.contentLayout.setLayoutParams(layoutParams);
            }

            ImageView imageOne = newMaterialItemBinding.imageOne;
            ImageView imageThree = newMaterialItemBinding.imageThree;
            ImageView imageTwo = newMaterialItemBinding.imageTwo;

            NewMaterial material = materials.get(position);
            // post waits until the view has been measured, so loadPreviewImage sees a real width.
            imageOne.post(() -> loadPreviewImage(material, imageOne));
            imageThree.setVisibility(Optional.ofNullable(material.isVip).orElse(false) ? View.VISIBLE : View.GONE);
            if (material.isCollect) {
                imageTwo.setImageResource(MessageResources.drawable.ic_collect_checked);
            } else {
                imageTwo.setImageResource(MessageResources.drawable.ic_collect_unchecked);
            }

            // Exposure is registered on every bind, including rebinds of the same row.
            reportExposure(holder.itemView, material, position);//上报这个事件
        }
    }

    //创建ViewHolder的时候调用
    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<?> holder;
        if (viewType == TYPE_MATERIAL) {
            BindingViewHolder<?> materialHolder = BindingViewHolder.create(parent, NewMaterialItemBinding.class);
            holder = materialHolder;
            materialHolder.itemView.setOnClickListener(v -> onItemViewClick(materialHolder, v));

            NewMaterialItemBinding newMaterialItemBinding = (NewMaterialItemBinding) materialHolder.binding;
            // Set once per holder, so the toggle reads the current adapter position at click time.
            newMaterialItemBinding.imageTwo.setOnClickListener(v -> {
                //getAdapterPosition()   获取 RecyclerView 中当前适配器位置。如果 ViewHolder 已从 RecyclerView 删除，则此方法将返回 RecyclerView.NO_POSITION。
                int materialIndex = materialHolder.getAdapterPosition();
                if (materialIndex == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                NewMaterial material = materials.get(materialIndex);
                // Flips the flag on the material object inside the list itself, so the owner of
                // that list sees the new state before the listener runs.
                material.isCollect = !material.isCollect;
                if (listener != null) {
                    listener.onCollectClick(v, material);
                }
                // The icon is repainted directly instead of through notifyItemChanged. A rebind
                // would load the cover and register exposure again.
                if (material.isCollect) {
                    newMaterialItemBinding.imageTwo.setImageResource(AppResources.drawable.ic_collect_checked);
                } else {
                    newMaterialItemBinding.imageTwo.setImageResource(AppResources.drawable.ic_collect_unchecked);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            BindingViewHolder<?> moreHolder = BindingViewHolder.create(parent, NewMaterialMoreItemBinding.class);
            holder = moreHolder;
            moreHolder.itemView.setOnClickListener(v -> onMoreClick(moreHolder, v));
        }
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemViewClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.onViewClick(view);
        int materialIndex = holder.getAdapterPosition();
        // For material rows the adapter position equals the index into materials, and that index
        // is passed on.
        if (materialIndex != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(view, materialIndex, groupId);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.onViewClick(view);
        int materialIndex = holder.getAdapterPosition();
        // Only the group id is reported. The position check just drops clicks on a row that is
        // leaving the list.
        if (materialIndex != RecyclerView.NO_POSITION && listener != null) {
            listener.onMoreClick(view, groupId);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(String groupId, List<NewMaterial> materials) {
        this.materials = materials;
        this.groupId = groupId;
        notifyDataSetChanged();
    }

    public void setListener(MaterialItemListener listener) {
        this.listener = listener;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public interface MaterialItemListener {
        void onItemClick(View view, int position, String groupId);

        void onMoreClick(View view, String groupId);

        void onCollectClick(View view, NewMaterial material);
    }
}
