package com.landarix.image.ai.common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.databinding.DralaTorFragmentBinding;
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

/**
 * One tab of an AI record screen: the stored results of its record types, newest first. In delete
 * mode records are picked (or all checked) and deleted.
 */
public class DralaTorFragment extends Fragment {
    private static final String ARG_TYPES = "record_types";
    private static final String ARG_CHECKED_ICON = "checked_icon";

    public DralaTorFragmentBinding binding;
    public final DralaTorService recordService = new DralaTorService();
    public final List<AiITIRecord> records = new ArrayList<>();
    public final Set<String> selectedIds = new HashSet<>();
    public final RecordAdapter adapter = new RecordAdapter();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean deleting;

    public static DralaTorFragment newInstance(int[] recordTypes, int checkedIcon) {
        DralaTorFragment fragment = new DralaTorFragment();
        Bundle args = new Bundle();
        args.putIntArray(ARG_TYPES, recordTypes);
        args.putInt(ARG_CHECKED_ICON, checkedIcon);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DralaTorFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.recordList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.recordList.setAdapter(adapter);
        binding.checkText.setOnClickListener(v -> checkAll());
        binding.deleteText.setOnClickListener(v -> deleteSelected());
        setDeleting(false);
        loadRecords();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private List<AiITIRecord> query() {
        List<AiITIRecord> list = new ArrayList<>();
        for (int type : requireArguments().getIntArray(ARG_TYPES)) list.addAll(recordService.getRecords(type));
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public final void loadRecords() {
        disposables.add(Single.fromCallable(this::query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, e -> showRecords(new ArrayList<>())));
    }

    public final void showRecords(List<AiITIRecord> list) {
        records.clear();
        records.addAll(list);
        selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    public final void setDeleting(boolean deleting) {
        this.deleting = deleting;
        if (binding == null) return;
        binding.deleteContainer.setVisibility(deleting ? View.VISIBLE : View.GONE);
        if (!deleting) selectedIds.clear();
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
                    return query();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    setDeleting(false);
                    showRecords(list);
                }, e -> loadRecords()));
    }

    /** One stored result: its picture, its date, and in delete mode whether it is picked. */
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
            holder.binding.ivSelectStatus.setVisibility(deleting ? View.VISIBLE : View.GONE);
            holder.binding.ivSelectStatus.setSelected(selectedIds.contains(record.getId()));
            int checkedIcon = requireArguments().getInt(ARG_CHECKED_ICON);
            if (checkedIcon != 0) {
                if (selectedIds.contains(record.getId())) holder.binding.ivSelectStatus.setImageResource(checkedIcon);
                else holder.binding.ivSelectStatus.setImageDrawable(null);
            }
            holder.binding.ivVip.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!deleting) return;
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
