/*
 * Shows one feature image per TabEntity in the list given to the constructor, and a null list
 * yields zero items.
 */
package app.ai.guide;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import com.landarix.image.ai.miti.model.entity.TabEntity;
import com.landarix.image.databinding.GuideContentItemBinding;

import java.util.List;

import androidx.annotation.NonNull;

public class GuideContentAdapter extends RecyclerView.Adapter<BindingViewHolder<GuideContentItemBinding>> {

    public final List<TabEntity> tabs;

    /**
     * The list is kept by reference, so changes to it need a notify call before they appear.
     */
    public GuideContentAdapter(List<TabEntity> tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<GuideContentItemBinding> holder, int position) {
        TabEntity tabEntity = tabs.get(position);
        // A tab without a new-feature entity skips setImageResource, so the reused view keeps its
        // previous image.
        if (tabEntity.getNewFeatureEntity() != null) {
            holder.binding.ivFeatureImage.setImageResource(tabEntity.getNewFeatureEntity().getImageResourceId());
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<GuideContentItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, GuideContentItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }
}
