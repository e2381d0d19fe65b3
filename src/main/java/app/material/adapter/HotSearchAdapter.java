/*
 * Shows HotSearch entries as text rows in a RecyclerView and reports taps through
 * OnHotSearchClickListener with the tapped entry's id and name. setHotSearches replaces the whole
 * list by reference and redraws every row. The click handler is installed once per holder and
 * looks up its row only when tapped.
 */
package app.material.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import com.landarix.material.databinding.MaterialSearchHotTopItemBinding;
import com.landarix.material.model.entity.HotSearch;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;

public class HotSearchAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialSearchHotTopItemBinding>> {

    public List<HotSearch> hotSearches;
    public HotSearchAdapter.OnHotSearchClickListener listener;

    public HotSearchAdapter() {}

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialSearchHotTopItemBinding> holder, View v) {
        ClickUtil.onViewClicked(v);
        // Position is read at tap time, so a reused holder reports the row it shows now;
        // NO_POSITION, as for a row removed but not yet laid out, is ignored.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            HotSearch hotSearch = hotSearches.get(position);
            listener.onHotSearchClick(v, hotSearch.id, hotSearch.name);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialSearchHotTopItemBinding> holder, int position) {

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // failing.
        holder.binding.rootCopy.setText(hotSearches.get(position).name+"");
    }


    @NonNull
    @Override
    public BindingViewHolder<MaterialSearchHotTopItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialSearchHotTopItemBinding> holder = BindingViewHolder.create(parent,
                MaterialSearchHotTopItemBinding.class);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }
    public void setHotSearches(List<HotSearch> data) {
        hotSearches = data;
        notifyDataSetChanged();
    }

    public void setListener(OnHotSearchClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setHotSearches is
        // called.
        return hotSearches == null ? 0 : hotSearches.size();
    }

    public HotSearchAdapter(int i) {}

    public interface OnHotSearchClickListener {
        void onHotSearchClick(View view, String id, String name);
    }
}
