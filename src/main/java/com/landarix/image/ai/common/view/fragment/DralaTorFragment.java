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
import java.util.Date;
import java.util.Locale;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import dralator.RecordSelection;

/**
 * One tab of an AI record screen: the stored results of its record types, newest first. In delete
 * mode records are picked (or all checked) and deleted.
 */
public class DralaTorFragment extends Fragment {
    private static final String ARG_TYPES = "record_types";
    private static final String ARG_CHECKED_ICON = "checked_icon";

    public DralaTorFragmentBinding binding;
    public final RecordAdapter adapter = new RecordAdapter();
    public RecordSelection selection;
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
        selection = new RecordSelection(adapter::notifyDataSetChanged, requireArguments().getIntArray(ARG_TYPES));
        binding.recordList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.recordList.setAdapter(adapter);
        binding.checkText.setOnClickListener(v -> selection.checkAll());
        binding.deleteText.setOnClickListener(v -> selection.deleteSelected(() -> setDeleting(false)));
        setDeleting(false);
        selection.load();
    }

    @Override
    public void onDestroyView() {
        selection.dispose();
        super.onDestroyView();
    }

    public final void setDeleting(boolean deleting) {
        this.deleting = deleting;
        if (binding == null) return;
        binding.deleteContainer.setVisibility(deleting ? View.VISIBLE : View.GONE);
        if (!deleting) selection.clearPicks();
        adapter.notifyDataSetChanged();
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
            AiITIRecord record = selection.records.get(position);
            ImageLoader.load(record.getPath(), holder.binding.ivThumb);
            holder.binding.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(record.getTime())));
            holder.binding.ivSelectStatus.setVisibility(deleting ? View.VISIBLE : View.GONE);
            holder.binding.ivSelectStatus.setSelected(selection.isPicked(record));
            int checkedIcon = requireArguments().getInt(ARG_CHECKED_ICON);
            if (checkedIcon != 0) {
                if (selection.isPicked(record)) holder.binding.ivSelectStatus.setImageResource(checkedIcon);
                else holder.binding.ivSelectStatus.setImageDrawable(null);
            }
            holder.binding.ivVip.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (!deleting) return;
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
