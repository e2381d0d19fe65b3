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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import dralator.DralaTorService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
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
    public final DralaTorService recordService = new DralaTorService();
    public final List<AiITIRecord> records = new ArrayList<>();
    public final Set<String> selectedIds = new HashSet<>();
    public final RecordAdapter adapter = new RecordAdapter();
    public final CompositeDisposable disposables = new CompositeDisposable();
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
        menuButton.setOnClickListener(v -> viewModel.setMenuState(
                viewModel.getMenuState().getValue() == MenuState.OPEN ? MenuState.CLOSE : MenuState.OPEN));
        binding.tvCheck.setOnClickListener(v -> checkAll());
        binding.tvDelete.setOnClickListener(v -> deleteSelected());
        viewModel.getMenuState().observe(this, this::applyMenuState);
        loadRecords();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public final void loadRecords() {
        disposables.add(Single.fromCallable(() -> recordService.getRecords(RECORD_TYPE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, e -> showRecords(new ArrayList<>())));
    }

    public final void showRecords(List<AiITIRecord> list) {
        records.clear();
        records.addAll(list);
        records.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        selectedIds.clear();
        adapter.notifyDataSetChanged();
        binding.tvQuantity.setText(String.valueOf(records.size()));
    }

    public final void applyMenuState(MenuState state) {
        boolean open = state == MenuState.OPEN;
        binding.clDelete.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!open) selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    public final void checkAll() {
        if (selectedIds.size() == records.size()) {
            selectedIds.clear();
        } else {
            for (AiITIRecord record : records) selectedIds.add(record.getId());
        }
        adapter.notifyDataSetChanged();
    }

    public final void deleteSelected() {
        if (selectedIds.isEmpty()) return;
        List<String> ids = new ArrayList<>(selectedIds);
        disposables.add(Single.fromCallable(() -> {
                    recordService.deleteRecords(ids);
                    return recordService.getRecords(RECORD_TYPE);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    viewModel.setMenuState(MenuState.CLOSE);
                    showRecords(list);
                }, e -> loadRecords()));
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
            AiITIRecord record = records.get(position);
            ImageLoader.load(record.getPath(), holder.binding.ivThumb);
            holder.binding.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(record.getTime())));
            boolean deleting = viewModel.getMenuState().getValue() == MenuState.OPEN;
            holder.binding.ivSelectStatus.setVisibility(deleting ? View.VISIBLE : View.GONE);
            holder.binding.ivSelectStatus.setSelected(selectedIds.contains(record.getId()));
            holder.binding.ivVip.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (viewModel.getMenuState().getValue() != MenuState.OPEN) return;
                if (!selectedIds.remove(record.getId())) selectedIds.add(record.getId());
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
