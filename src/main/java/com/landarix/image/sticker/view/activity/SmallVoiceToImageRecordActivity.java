/*
 * Shows the small voice-to-image screen's pictures in a three-column grid, where a tap either
 * opens the preview or, in delete mode, picks the picture for deletion. The mode is a plain field,
 * deleting, and setDeleting is the only method that changes it. setDeleting also redraws every
 * cell, since each bind reads the flag. A RecordSelection of record type 5 loads the records,
 * holds the picks and redraws the grid on every change.
 */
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


import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import dralator.RecordSelection;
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

    public final RecordAdapter adapter = new RecordAdapter();
    /**
     * adapter must be declared above this field: the bound method reference reads adapter when the
     * selection is built, and a null adapter would throw NullPointerException at that point.
     */
    public final RecordSelection selection = new RecordSelection(adapter::notifyDataSetChanged, RECORD_TYPE);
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
        // Each tap on the menu icon flips delete mode: closed becomes open and open becomes
        // closed.
        binding.toolbar.addMenuIcon(R.drawable.ic_tattoo_extract_record).setOnClickListener(v -> setDeleting(!deleting));
        binding.checkView.setOnClickListener(v -> selection.checkAll());
        // After a delete the mode closes through this callback, which also drops any picks that
        // are left.
        binding.deleteView.setOnClickListener(v -> selection.deleteSelected(() -> setDeleting(false)));
        // Called once before loading so that the delete bar and the bottom line start hidden and
        // no picks are held.
        setDeleting(false);
        selection.load();
    }

    @Override
    public void onDestroy() {
        selection.dispose();
        super.onDestroy();
    }

    public final void setDeleting(boolean open) {
        deleting = open;
        binding.deleteContainer.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.bottomLineView.setVisibility(open ? View.VISIBLE : View.GONE);
        // Closing clears every pick, so the next time the mode opens, nothing is selected.
        if (!open) selection.clearPicks();
        adapter.notifyDataSetChanged();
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
            AiITIRecord record = selection.records.get(position);
            ImageLoader.load(record.getPath(), holder.binding.recordIcon);
            // A pick shows only in delete mode: a record that is still picked while the mode is
            // closed is drawn unselected at full alpha.
            boolean picked = deleting && selection.isPicked(record);
            holder.binding.getRoot().setSelected(picked);
            // Picked cells are dimmed to half alpha as well as marked selected; all other cells
            // stay at full alpha.
            holder.binding.getRoot().setAlpha(picked ? 0.5f : 1f);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!deleting) {
                    // Outside delete mode, the preview receives every record's path and the tapped
                    // position, so it opens on that picture. For example, the fourth cell opens at
                    // index 3.
                    VoiceToImagePreviewActivity.start(SmallVoiceToImageRecordActivity.this, null, selection.paths(), holder.getBindingAdapterPosition());
                    return;
                }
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
