/*
 * Shows every material group except the first as a row with a preview image, a name and a
 * selection background, and reports taps through a listener. Rows and groups are shifted by one:
 * row n shows groups[n + 1]. getItemCount, onBindViewHolder and setSelectedPosition all apply this
 * same offset. setGroups and setSelectedPosition each redraw the whole list.
 */
package app.material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;
import app.storage.ResourceCycler;

import com.landarix.material.databinding.MaterialGroupMoreItemBinding;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.yxslib.util.ClickUtil;

import java.util.List;

import material2.R;

import androidx.annotation.NonNull;

/**
 * 素材组合适配器
 */
public class MaterialGroupMoreAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialGroupMoreItemBinding>> {

    /**
     * 素材组合点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 点击回调监听器
    public OnItemClickListener listener;

    /**
     * Backing list. A null or empty list gives no rows, and a single group also gives none because
     * the first entry is never shown.
     */
    public List<NewMaterialGroup> groups;

    // 选中位置
    public int selectedPosition;

    public MaterialGroupMoreAdapter() {
    }

    public MaterialGroupMoreAdapter(int unused) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 设置列表
    public void setGroups(List<NewMaterialGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }


    // 设置选中位置
    public void setSelectedPosition(int position) {
        // Takes an index into groups and stores the matching row. For example, position 3 stores
        // row 2, which binds groups[3]. The list is redrawn only when the stored row actually
        // changes.
        int temp = position - 1;
        if (selectedPosition != temp) {
            selectedPosition = temp;
            notifyDataSetChanged();
        }
    }

    /**
     * 素材组合列表点击事件
     *
     * @param holder ViewHolder
     * @param view   View
     */
    private void onItemClicked(BindingViewHolder<MaterialGroupMoreItemBinding> holder, View view) {
        ClickUtil.check(view);


        // The adapter position goes to the listener unchanged, so it is one less than the group's
        // index in groups. NO_POSITION occurs while the row is being removed or is not yet laid
        // out, and the tap is then dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: five groups give four rows, showing groups[1] through groups[4].
        return groups == null || groups.isEmpty() ? 0 : groups.size() - 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialGroupMoreItemBinding> holder, int position) {
        ImageView image = holder.binding.imageView;
        TextView textView = holder.binding.textView;
        NewMaterialGroup group = groups.get(position+1);

        // 显示预览图
        ImageLoader.load2(group.previewImage, image);

        // 显示名称
        String name = group.name;
        // A null name clears the text the recycled view may already hold.
        textView.setText(name);
        Context context = holder.binding.rootView.getContext();
        // 更新选中状态
        if(selectedPosition==position)  {
            holder.binding.constraintLayout.setBackground(context.getDrawable(R.drawable.material_group_item_selected_bg));
        } else {
            holder.binding.constraintLayout.setBackground(context.getDrawable(R.drawable.material_group_item_normal_bg));
        }
        // 将索引取值后 设置对应背景资源
        image.setBackgroundResource(ResourceCycler.pickResource(position));

    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialGroupMoreItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialGroupMoreItemBinding> holder = BindingViewHolder.create(parent, MaterialGroupMoreItemBinding.class);
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        return holder;
    }
}
