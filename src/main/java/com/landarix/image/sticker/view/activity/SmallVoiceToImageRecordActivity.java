package com.landarix.image.sticker.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.common.model.entity.AiITIRecord;
import com.landarix.image.databinding.ItemVoiceToImageRecordBinding;
import com.landarix.image.databinding.SmallVoiceToImageRecordActivityBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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
 * The small voice-to-image screen's history (/Image/Ai/VoiceToImageRecord, from its settings page):
 * the pictures it drew (record type 5, as SmallVoiceToImageActivity stores them), newest first. A
 * picture opens the preview; the toolbar's menu opens the delete mode, where pictures are picked (or
 * all checked) and deleted.
 */
@Route(path = "/Image/Ai/VoiceToImageRecord")
public class SmallVoiceToImageRecordActivity extends BaseActivity<SmallVoiceToImageRecordActivityBinding> {
    public static final int RECORD_TYPE = 5;

    public final DralaTorService recordService = new DralaTorService();
    public final List<AiITIRecord> records = new ArrayList<>();
    public final Set<String> selectedIds = new HashSet<>();
    public final RecordAdapter adapter = new RecordAdapter();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean deleting;

    /** The delete mode's switch is kept by the screen itself; the flag reported is not used. */
    public static void onMenuStateChanged(Boolean open) {
    }

    /** Likewise for the check-all state. */
    public static void onSelectAllChanged(Boolean all) {
    }

    @Override
    public void initParams() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setOnBackClickListener(v -> finish());
        binding.recordListView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recordListView.setAdapter(adapter);
        binding.toolbar.addMenuIcon(R.drawable.ic_tattoo_extract_record).setOnClickListener(v -> setDeleting(!deleting));
        binding.checkView.setOnClickListener(v -> checkAll());
        binding.deleteView.setOnClickListener(v -> deleteSelected());
        setDeleting(false);
        loadRecords();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public final void setDeleting(boolean open) {
        deleting = open;
        binding.deleteContainer.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.bottomLineView.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!open) selectedIds.clear();
        adapter.notifyDataSetChanged();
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
        selectedIds.clear();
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
                    setDeleting(false);
                    showRecords(list);
                }, e -> loadRecords()));
    }

    public final ArrayList<String> paths() {
        ArrayList<String> paths = new ArrayList<>();
        for (AiITIRecord record : records) paths.add(record.getPath());
        return paths;
    }

    /** One drawn picture: picked in delete mode (shown selected and dimmed), else opened in the preview. */
    public final class RecordAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemVoiceToImageRecordBinding>> {
        @NonNull
        @Override
        public BindingViewHolder<ItemVoiceToImageRecordBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BindingViewHolder.create(parent, ItemVoiceToImageRecordBinding.class);
        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder<ItemVoiceToImageRecordBinding> holder, int position) {
            AiITIRecord record = records.get(position);
            ImageLoader.load(record.getPath(), holder.binding.recordIcon);
            boolean picked = deleting && selectedIds.contains(record.getId());
            holder.binding.getRoot().setSelected(picked);
            holder.binding.getRoot().setAlpha(picked ? 0.5f : 1f);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!deleting) {
                    VoiceToImagePreviewActivity.start(SmallVoiceToImageRecordActivity.this, null, paths(), holder.getBindingAdapterPosition());
                    return;
                }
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
