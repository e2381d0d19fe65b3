/*
 * Lists the saved tattoo extractions in a three-column grid and lets the user pick some of them
 * and delete them. A RecordSelection of record type 12400 loads the records and holds the picks.
 * Each time the selection reports a change, showRecords redraws the grid and the count. The view
 * model's menu state is the one switch for delete mode: the toolbar icon flips it, and the
 * observer shows or hides the delete bar and drops the picks on close. The adapter reads the same
 * state on every bind and every tap, and deleting hands the selection a callback that closes the
 * mode.
 */
package com.landarix.image.ai.iti.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.common.enums.MenuState;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.ai.iti.vm.TattooExtractRecordViewModel;
import com.landarix.image.databinding.TattooExtractRecordActivityBinding;
import com.landarix.image.databinding.TattooRecordItemBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import dralator.RecordSelection;
import res.R;

/**
 * The tattoo extraction's history (/Image/Ai/TattooExtractRecord): the user's extracted designs, newest
 * first, as TattooExtractViewModel stores them (record type 12400). The toolbar's menu opens the delete
 * mode, where designs are picked (or all checked) and deleted.
 */
@Route(path = "/Image/Ai/TattooExtractRecord")
public class TattooExtractRecordActivity extends BaseActivity<TattooExtractRecordActivityBinding> {
    public static final int RECORD_TYPE = 12400;

    public TattooExtractRecordViewModel viewModel;
    public final RecordAdapter adapter = new RecordAdapter();
    /**
     * The grid and the count both read the selection's records, and this callback is the only
     * place where the two are refreshed together.
     */
    public final RecordSelection selection = new RecordSelection(this::showRecords, RECORD_TYPE);
    public View menuButton;

    @Override
    public void initParams() {
        viewModel = getViewModel(TattooExtractRecordViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.rvRecordList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvRecordList.setAdapter(adapter);
        menuButton = binding.toolbar.addMenuIcon(R.drawable.ic_tattoo_extract_record);
        // A null menu state counts as closed: null is not OPEN, so the first tap sets OPEN and a
        // second tap sets CLOSE.
        menuButton.setOnClickListener(v -> viewModel.setMenuState(
                viewModel.getMenuState().getValue() == MenuState.OPEN ? MenuState.CLOSE : MenuState.OPEN));
        binding.tvCheck.setOnClickListener(v -> selection.checkAll());
        binding.tvDelete.setOnClickListener(v -> selection.deleteSelected(() -> viewModel.setMenuState(MenuState.CLOSE)));
        // Delete mode's look comes only from this observer. LiveData runs it for every new value
        // while the screen is started, so a setMenuState call from the toolbar or from the delete
        // callback redraws both the bar and the grid.
        viewModel.getMenuState().observe(this, this::applyMenuState);
        selection.load();
    }

    @Override
    public void onDestroy() {
        // The selection is released before the base class tears the screen down; load in onCreate
        // is its counterpart.
        selection.dispose();
        super.onDestroy();
    }

    public final void showRecords() {
        adapter.notifyDataSetChanged();
        // The count is the number of loaded records, not the number picked: three designs show 3
        // whatever is selected.
        binding.tvQuantity.setText(String.valueOf(selection.records.size()));
    }

    public final void applyMenuState(MenuState state) {
        boolean open = state == MenuState.OPEN;
        binding.clDelete.setVisibility(open ? View.VISIBLE : View.GONE);
        // Closing drops every pick, so reopening the mode starts with nothing selected. The full
        // redraw that follows hides the check marks.
        if (!open) selection.clearPicks();
        adapter.notifyDataSetChanged();
    }

    /** One extracted design: its picture, its date, and in delete mode whether it is picked. */
    public final class RecordAdapter extends RecyclerView.Adapter<BindingViewHolder<TattooRecordItemBinding>> {
        @NonNull
        @Override
        public BindingViewHolder<TattooRecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BindingViewHolder.create(parent, TattooRecordItemBinding.class);
        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder<TattooRecordItemBinding> holder, int position) {
            AiITIRecord record = selection.records.get(position);
            ImageLoader.load(record.getPath(), holder.binding.ivThumb);
            // A new formatter is made on each bind, using the device's locale and time zone. The
            // record time is read as epoch milliseconds, so a time of 0 shows 1970-01-01 in UTC.
            holder.binding.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(record.getTime())));
            // Delete mode is read from the view model at bind time, which is why applyMenuState
            // redraws the whole grid whenever the mode changes.
            boolean deleting = viewModel.getMenuState().getValue() == MenuState.OPEN;
            holder.binding.ivSelectStatus.setVisibility(deleting ? View.VISIBLE : View.GONE);
            holder.binding.ivSelectStatus.setSelected(selection.isPicked(record));
            holder.binding.ivVip.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> {
                // Outside delete mode a tap does nothing. Inside it, a tap flips the pick and
                // redraws only this cell.
                if (viewModel.getMenuState().getValue() != MenuState.OPEN) return;
                selection.toggle(record);
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return selection.records.size();
        }
    }
}
