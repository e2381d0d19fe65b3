/*
 * Lists saved tattoo records with a thumbnail, a time and a VIP mark, plus a footer slot after the
 * last record outside manage mode. In manage mode each row shows a selection mark driven by the
 * shared selectedRecords set, which the adapter only reads. The caller changes that set and then
 * calls refreshSelection, which rebinds rows with PAYLOAD_SELECTION so that only their selected
 * state is updated. Taps on record rows hand the adapter position to the listener, and that
 * position equals the index into records because the footer comes last.
 */
package app.tattoo.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.tattoo.files.TattooRecordFiles;
import com.landarix.image.databinding.TattooRecordFootBinding;
import com.landarix.image.databinding.TattooRecordItemBinding;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;

public class TattooRecordAdapter extends RecyclerView.Adapter<BindingViewHolder<? extends ViewBinding>> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOT = 1;

    /**
     * A payload sent by refreshSelection; the partial bind updates only the itemView selected
     * state for it.
     */
    public static final int PAYLOAD_SELECTION = 2;

    /**
     * One formatter per adapter, using the default locale; SimpleDateFormat is not thread safe,
     * and here it is used only while binding.
     */
    public final SimpleDateFormat dateFormat;
    public List<TattooRecordEntity> records;
    /**
     * Read here, never changed; rows are matched with contains, so TattooRecordEntity equality
     * decides which rows show as selected.
     */
    public final Set<TattooRecordEntity> selectedRecords;
    public boolean manageMode;
    /**
     * Starts false and the constructor leaves it so, keeping the footer hidden until
     * setManageMode(false) runs, even though getItemCount already counts a footer slot.
     */
    public boolean footerVisible;

    public OnItemClickListener itemClickListener;

    public TattooRecordAdapter(List<TattooRecordEntity> data, Set<TattooRecordEntity> selected, boolean manage) {
        records = data;
        selectedRecords = selected;
        manageMode = manage;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    }

    public static void dispatchItemClick(TattooRecordAdapter adapter, BindingViewHolder holder, View view) {
        adapter.onItemClick(holder, view);
    }

    @Override
    public int getItemCount() {
        if (records == null) {
            return 0;
        }
        // With 5 records the count is 6 outside manage mode, the last slot being the footer, and 5
        // in manage mode.
        return records.size() + (manageMode ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last record is the footer; records must be non-null here,
        // since its size is read without a check.
        if (position == records.size()) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<? extends ViewBinding> holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads, or a footer holder, fall back through super to the full two-argument
        // bind.
        if (payloads.isEmpty() || !(holder.binding instanceof TattooRecordItemBinding)) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Payloads other than PAYLOAD_SELECTION are skipped, so a partial update carrying only
        // those leaves the row unchanged.
        for (Object payload : payloads) {
            if (Objects.equals(payload, PAYLOAD_SELECTION)) {
                // Unlike bindItem, this path neither checks manageMode nor updates ivSelectStatus.
                holder.itemView.setSelected(selectedRecords.contains(records.get(position)));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<TattooRecordEntity> records) {
        // Keeps the given list reference and rebinds every row; passing null makes the count 0.
        this.records = records;
        notifyDataSetChanged();
    }

    public void refreshSelection() {
        // Covers every slot, including the footer, whose holder is sent on to the full bind so
        // that its visibility is checked again.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setManageMode(boolean manage) {
        manageMode = manage;
        // The only place footerVisible is set; it is always the opposite of manage.
        footerVisible = !manage;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<? extends ViewBinding> holder, int position) {
        ViewBinding binding = holder.binding;
        if (binding instanceof TattooRecordItemBinding) {
            bindItem((TattooRecordItemBinding) binding, position);
        } else if (binding instanceof TattooRecordFootBinding) {
            bindFoot((TattooRecordFootBinding) binding, position);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<? extends ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types fall through to an item holder.
        switch (viewType) {
            case TYPE_FOOT:
                return createFootHolder(parent);
            default:
            case TYPE_ITEM:
                return createItemHolder(parent);
        }
    }

    public final BindingViewHolder<TattooRecordFootBinding> createFootHolder(ViewGroup parent) {
        return BindingViewHolder.create(parent, TattooRecordFootBinding.class);
    }

    public final BindingViewHolder<TattooRecordItemBinding> createItemHolder(ViewGroup parent) {
        BindingViewHolder<TattooRecordItemBinding> holder =
                BindingViewHolder.create(parent, TattooRecordItemBinding.class);
        // Only record rows get a click listener; the footer has none.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    @SensorsDataInstrumented
    public final void onItemClick(BindingViewHolder<?> holder, View view) {
        // A row with no adapter position (NO_POSITION) passes nothing on.
        int position = holder.getAdapterPosition();
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void bindItem(TattooRecordItemBinding binding, int position) {
        TattooRecordEntity record = records.get(position);

        // The thumbnail path is derived from the record id, and the update time is passed to the
        // loader as its key.
        ImageLoader.loadKeyed(TattooRecordFiles.getThumbPath(record.id), binding.ivThumb, String.valueOf(record.updateTime));

        binding.tvTime.setText(dateFormat.format(new Date(record.updateTime)));
        binding.ivVip.setVisibility(record.isVIP ? View.VISIBLE : View.GONE);

        // Outside manage mode only the mark is hidden; the selected state of rootView and
        // ivSelectStatus is left as it was.
        if (manageMode) {
            binding.ivSelectStatus.setVisibility(View.VISIBLE);
            binding.rootView.setSelected(selectedRecords.contains(record));
            binding.ivSelectStatus.setSelected(selectedRecords.contains(record));
        } else {
            binding.ivSelectStatus.setVisibility(View.GONE);
        }
    }

    public final void bindFoot(TattooRecordFootBinding binding, int position) {
        // Hidden when there are no records, in manage mode, or before setManageMode(false) has
        // run; the slot itself still exists and only its root view is gone.
        if (records == null || records.isEmpty() || manageMode || !footerVisible) {
            binding.rootView.setVisibility(View.GONE);
        } else {
            binding.rootView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
