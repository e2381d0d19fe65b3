/*
 * Lists search history strings, each with a delete icon, and reports either a row tap with the
 * history text or a delete tap with the row position. setHistories replaces the list wholesale and
 * redraws all rows.
 */
package app.material.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import com.landarix.material.databinding.MaterialSearchHistoryItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;

public class SearchHistoryAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialSearchHistoryItemBinding>> {
    /**
     * Null until setHistories runs; until then the adapter shows no rows.
     */
    public List<String> histories;
    public SearchHistoryListener listener;

    public SearchHistoryAdapter() {}

    public SearchHistoryAdapter(int i) {}


    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialSearchHistoryItemBinding> holder, int position) {
        holder.binding.itemTitle.setText(histories.get(position));
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialSearchHistoryItemBinding> holder, View v) {
        ClickUtil.checkClick(v);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            // The listener receives the history string itself, looked up at click time.
            listener.onItemClick(v, histories.get(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(BindingViewHolder<MaterialSearchHistoryItemBinding> holder, View v) {
        ClickUtil.checkClick(v);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            // Only the position is reported; this adapter does not remove the entry, so its list
            // changes only when setHistories is called again.
            listener.onDeleteClick(v, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialSearchHistoryItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialSearchHistoryItemBinding> holder = BindingViewHolder.create(parent, MaterialSearchHistoryItemBinding.class);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        // The delete icon has its own click listener, separate from the row's, so a tap on it goes
        // to onDeleteClick.
        holder.binding.iconDelete.setOnClickListener(v -> onDeleteClick(holder, v));
        return holder;
    }

    public void setHistories(List<String> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return histories == null ? 0 : histories.size();
    }

    public void setListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    public interface SearchHistoryListener {
        void onItemClick(View v, String string);

        void onDeleteClick(View v, int position);
    }
}
