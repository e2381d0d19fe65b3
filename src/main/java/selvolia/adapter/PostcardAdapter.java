/*
 * Shows a postcard picker whose first row is a fixed custom entry, followed by one preset row per
 * Postcard. Adapter positions are therefore one ahead of list indices. Click listeners, set once
 * per holder, convert the clicked position back to a list index before calling PostcardListener,
 * and every click also goes to ClickUtil and the analytics click tracker.
 */
package selvolia.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import com.landarix.selvolia.databinding.PostcardCustomItemBinding;
import com.landarix.selvolia.databinding.PostcardPresetItemBinding;
import com.landarix.selvolia.model.entity.Postcard;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import androidx.annotation.NonNull;

public class PostcardAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_PRESET = 1;

    public PostcardListener listener;

    public final List<Postcard> postcards;

    public PostcardAdapter(List<Postcard> postcards) {
        this.postcards = postcards;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        if (holder.binding instanceof PostcardPresetItemBinding) {
            // Position 0 is the custom row, so preset row n shows postcards[n - 1], and the custom
            // row binds nothing.
            final Postcard postcard = postcards.get(position - 1);
            ((PostcardPresetItemBinding) holder.binding).imageView.setImageResource(postcard.thumbRid);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType captured here decides which listener method a click fires, which is sound
        // because a holder keeps its view type.
        final BindingViewHolder<?> holder = viewType == TYPE_CUSTOM
                ? BindingViewHolder.create(parent, PostcardCustomItemBinding.class)
                : BindingViewHolder.create(parent, PostcardPresetItemBinding.class);

        holder.itemView.setOnClickListener(v -> {
            ClickUtil.onClick(v);

            // Read at click time rather than at creation because holders are reused across
            // positions. NO_POSITION clicks are dropped.
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                if (viewType == TYPE_CUSTOM) {
                    listener.onCustomClick();
                } else {
                    // For example, a click at adapter position 3 reports preset index 2.
                    listener.onPresetClick(position - 1);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return holder;
    }

    public void setListener(PostcardListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Plus one for the custom row, so that row still shows when the list is null or empty.
        return (postcards == null ? 0 : postcards.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CUSTOM;
        }
        return TYPE_PRESET;
    }

    public interface PostcardListener {

        void onCustomClick();

        void onPresetClick(int position);
    }
}
