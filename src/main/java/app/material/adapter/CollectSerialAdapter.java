/*
 * Shows collected series in a RecyclerView with two row layouts: one for items whose shelfStatus
 * is true, one for the rest. It also has an optional selection mode. setSelectedIds sets the
 * selected id list, turns selection mode on when that list is non-null, and rebinds every row. In
 * that mode each row shows a check image that reflects whether its id is in the list. Row clicks
 * reach the CollectSerialListener as either a selection request or a plain item click. The adapter
 * never edits selectedIds itself, so the owner must update the list and call setSelectedIds again.
 */
package app.material.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.material.databinding.CollectSerialInvalidItemBinding;
import com.landarix.material.databinding.CollectSerialMaterialItemBinding;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.storage.ResourceCycler;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.annotation.SuppressLint;

public class CollectSerialAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    /**
     * getItemViewType picks one of these view types for each row from its shelfStatus.
     */
    public static final int TYPE_VALID = 0;//已上架
    public static final int TYPE_INVALID = 1;//未上架

    /**
     * Stored by reference from setSelectedIds, and isSelected reads it on every bind.
     */
    public List<String> selectedIds;
    /**
     * Only setSelectedIds changes this. It is true whenever the list last passed there was
     * non-null.
     */
    public boolean selectMode;
    public List<CollectSerialMaterial> materials;
    public CollectSerialListener listener;

    public CollectSerialAdapter() {
    }

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public CollectSerialAdapter(int i) {
    }

    @SensorsDataInstrumented
    private void onValidItemClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.onViewClick(view);
        // The position is read at click time rather than at bind time, so it stays correct after
        // inserts or removals. NO_POSITION means the row is leaving the list, and the click is
        // dropped.
        int materialIndex = holder.getAdapterPosition();
        if (materialIndex != RecyclerView.NO_POSITION && listener != null) {
            if (selectMode) {
                CollectSerialMaterial material = materials.get(materialIndex);
                // Asks for the opposite of the current state. The check image changes only after
                // the owner updates selectedIds and the rows rebind.
                listener.onSelectionChanged(view, materialIndex, material.id, !isSelected(material.id));
            } else {
                listener.onItemClick(view, materialIndex);
            }
        }

        // The click is reported to the analytics SDK even when no listener ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onInvalidItemClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.onViewClick(view);
        int materialIndex = holder.getAdapterPosition();
        if (materialIndex != RecyclerView.NO_POSITION && listener != null) {
            if (selectMode) {//选择模式
                CollectSerialMaterial material = materials.get(materialIndex);
                listener.onSelectionChanged(view, materialIndex, material.id, !isSelected(material.id));
            } else {
                listener.onItemClick(view, materialIndex);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        // RecyclerView only binds positions below getItemCount, which is 0 for a null list, so
        // materials is non-null here.
        CollectSerialMaterial material = materials.get(position);

        ViewBinding viewBinding = holder.binding;

        if (viewBinding instanceof CollectSerialMaterialItemBinding) {
            CollectSerialMaterialItemBinding newMaterialItemBinding = (CollectSerialMaterialItemBinding) viewBinding;
            ImageView select = newMaterialItemBinding.ivSelect;
            ImageView imageView = newMaterialItemBinding.ivCover;
            ImageLoader.load2(material.previewImage, imageView);

            newMaterialItemBinding.tvName.setText(material.name);
            newMaterialItemBinding.tvCount.setText(String.valueOf(material.materialNumber));

            if (selectMode) {
                select.setVisibility(View.VISIBLE);
                select.setSelected(isSelected(material.id));
            } else {
                select.setVisibility(View.GONE);
                // The selected state is cleared as well, because a recycled holder may still carry
                // it from an earlier bind in selection mode.
                select.setSelected(false);
            }

            // The cover background comes from ResourceCycler using the row position, so it follows
            // the row index rather than the material.
            imageView.setBackgroundResource(ResourceCycler.pickResource(position));

        } else if (viewBinding instanceof CollectSerialInvalidItemBinding) {
            CollectSerialInvalidItemBinding collectSerialInvalidItemBinding = (CollectSerialInvalidItemBinding) viewBinding;

            ImageView select = collectSerialInvalidItemBinding.ivSelect;

            if (selectMode) {
                select.setVisibility(View.VISIBLE);
                select.setSelected(isSelected(material.id));
            } else {
                select.setVisibility(View.GONE);
            }

            collectSerialInvalidItemBinding.tvName.setText(material.name);
        }
    }

    //创建ViewHolder的时候调用
    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<?> holder;
        // Any view type other than TYPE_VALID gets the invalid layout.
        if (viewType == TYPE_VALID) {
            BindingViewHolder<?> validHolder = BindingViewHolder.create(parent, CollectSerialMaterialItemBinding.class);
            holder = validHolder;
            // The click listener is set once per holder. The lambda captures the holder so the
            // handler can read its current position.
            validHolder.itemView.setOnClickListener(v -> onValidItemClick(validHolder, v));
        } else {
            BindingViewHolder<?> invalidHolder = BindingViewHolder.create(parent, CollectSerialInvalidItemBinding.class);
            holder = invalidHolder;
            invalidHolder.itemView.setOnClickListener(v -> onInvalidItemClick(invalidHolder, v));
        }
        return holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<CollectSerialMaterial> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    @Override
    public int getItemViewType(int position) {
        CollectSerialMaterial serialMaterial = materials.get(position);
        // RecyclerView asks for this before creating or binding a row, so the layout follows
        // shelfStatus: true gives TYPE_VALID, false gives TYPE_INVALID.
        return serialMaterial.shelfStatus ? TYPE_VALID : TYPE_INVALID;
    }

    public final boolean isSelected(String id) {
        // A null list or a null id counts as not selected. The lookup is a linear contains over
        // the list.
        return selectedIds != null && id != null && selectedIds.contains(id);
    }

    public void setListener(CollectSerialListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        // Passing null leaves selection mode and hides every check image. Passing an empty list
        // enters selection mode with nothing checked.
        this.selectMode = selectedIds != null;
        notifyDataSetChanged();
    }

    public interface CollectSerialListener {
        void onItemClick(View view, int position);

        void onSelectionChanged(View view, int position, String serialId, boolean selected);
    }
}
