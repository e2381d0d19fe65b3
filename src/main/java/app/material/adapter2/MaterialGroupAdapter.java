/*
 * Shows a paged list of material groups, each with a count label, a name and a cover image,
 * followed by a footer that reflects the inherited load state. The base adapter drives the item
 * and footer callbacks. setGroups swaps in the whole list and reports whether another page exists
 * and whether the load succeeded. Row clicks are recorded, forwarded to the listener with the
 * adapter position, then passed to the analytics tracker.
 */
package app.material.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adapter2.BindingViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.adapter.LoadMoreAdapter;
import com.landarix.education.R;
import com.landarix.education.databinding.MaterialGroupItemBinding;
import com.landarix.education.databinding.MaterialGroupLoadMoreBinding;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.ImageLoader;

import java.util.List;

import androidx.annotation.NonNull;

public class MaterialGroupAdapter
        extends LoadMoreAdapter<BindingViewHolder<MaterialGroupItemBinding>,
        BindingViewHolder<MaterialGroupLoadMoreBinding>> {
    /**
     * May be null, in which case clicks are only recorded and tracked.
     */
    public ItemClickListener listener;

    public List<MaterialGroup> groups;

    @Override
    public BindingViewHolder<MaterialGroupItemBinding> createItemViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialGroupItemBinding> holder =
                BindingViewHolder.create(parent, MaterialGroupItemBinding.class);
        // The click handler is set once per holder, so the position is read at click time rather
        // than captured here.
        holder.itemView.setOnClickListener((view) -> onItemClick(holder, view));
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialGroupItemBinding> holder, View view) {
        ClickUtil.recordClick(view);

        // NO_POSITION occurs while the row is being removed or the data has changed before layout
        // catches up; such clicks are not forwarded.
        final int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(view, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<MaterialGroupItemBinding> holder,
                         int position) {
        final MaterialGroup mg = groups.get(position);
        holder.binding.titleText.setText(String.valueOf(mg.materialCount));
        // The count only appears when a group holds two or more materials; a group of one shows
        // just its name.
        holder.binding.titleText.setVisibility(mg.materialCount > 1 ? View.VISIBLE : View.GONE);
        holder.binding.subtitleText.setText(mg.name);

        final ImageView firstImage = holder.binding.firstImage;
        // A width of 0 means the view has not been laid out yet. Posting defers the load until
        // after layout so the thumbnail URL gets the real width.
        if (firstImage.getWidth() == 0) // wait for it
            firstImage.post(() -> loadCover(mg.coverUrl, firstImage));
        else
            loadCover(mg.coverUrl, firstImage);
    }

    /**
     * Builds the thumbnail URL from the view's width at the moment of the call, so it has to run
     * after layout.
     */
    private void loadCover(String url, ImageView tab) {
        ImageLoader.loadAsBitmapSized(
                ImageUrlUtils.getThumbnailUrl(url, tab.getWidth()),
                tab, R.drawable.image_placeholder);
    }

    @Override
    public BindingViewHolder<MaterialGroupLoadMoreBinding> createFooterViewHolder(
            @NonNull ViewGroup parent) {
        return BindingViewHolder.create(parent, MaterialGroupLoadMoreBinding.class);
    }

    @Override
    public void bindFooter(@NonNull BindingViewHolder<MaterialGroupLoadMoreBinding> holder) {
        // FAIL hides the container and the spinner and shows the text. NO_MORE hides all three.
        // Every other state shows the container and the spinner without the text.
        holder.binding.container
                .setVisibility(state != State.NO_MORE && state != State.FAIL ? View.VISIBLE : View.GONE);
        holder.binding.textView.setVisibility(state == State.FAIL ? View.VISIBLE : View.GONE);
        holder.binding.loadingAnimation
                .setVisibility(state != State.NO_MORE && state != State.FAIL ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getDataCount() {
        // Counts data rows only, and a null list counts as zero.
        return groups == null ? 0 : groups.size();
    }

    /**
     * Replaces the stored list rather than appending, so callers pass every group to be shown, not
     * only the latest page.
     */
    public void setGroups(List<MaterialGroup> groups, boolean hasNextPage, boolean success) {
        this.groups = groups;
        onLoadComplete(hasNextPage, success);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int adapterPosition);
    }
}
