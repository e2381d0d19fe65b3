package com.landarix.image.ai.common.view.fragment;

import android.content.Intent;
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
import com.landarix.image.ai.common.view.activity.AIBaseRecordActivity;
import com.landarix.image.databinding.DralaTorFragmentBinding;
import com.landarix.image.databinding.TattooRecordItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import dralator.RecordSelection;

/**
 * One tab of an AI record screen: the stored results of its record types, newest first. In delete
 * mode records are picked (or all checked) and deleted; otherwise a tap on a record goes to
 * onItemClicked, which a record tab of its own (the AI tattoo one) overrides.
 */
public class DralaTorFragment extends Fragment {
    private static final String ARG_TYPES = "record_types";
    private static final String ARG_CHECKED_ICON = "checked_icon";

    public DralaTorFragmentBinding binding;
    public final RecordAdapter recordAdapter = new RecordAdapter();
    public RecordSelection selection;
    public boolean deleting;
    /** The AI flow the records came from ("ai_type" and "ai_record_bz_type" of the arguments). */
    public AiModeConfig aiModeConfig;

    public static DralaTorFragment newInstance(int[] recordTypes, int checkedIcon) {
        return new DralaTorFragment().withRecords(recordTypes, checkedIcon);
    }

    /** Adds the record types shown and the picked icon to the arguments the fragment has. */
    public final DralaTorFragment withRecords(int[] recordTypes, int checkedIcon) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putIntArray(ARG_TYPES, recordTypes);
        args.putInt(ARG_CHECKED_ICON, checkedIcon);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aiModeConfig = new AiModeConfig(requireArguments().getString("ai_type"), requireArguments().getInt("ai_record_bz_type"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DralaTorFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        selection = new RecordSelection(recordAdapter::notifyDataSetChanged, requireArguments().getIntArray(ARG_TYPES));
        binding.recordList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.recordList.setAdapter(recordAdapter);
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
        recordAdapter.notifyDataSetChanged();
    }

    /** The screen's delete mode as this page shows it. */
    public void syncActivityState(boolean deleting) {
        setDeleting(deleting);
    }

    /** Whether this page is the tab the record screen shows. */
    public final boolean isCurrentFragment() {
        return getActivity() instanceof AIBaseRecordActivity && ((AIBaseRecordActivity) getActivity()).currentPage() == this;
    }

    /** A record tapped outside delete mode; shareView is its picture. */
    public void onItemClicked(int position, View shareView) {
    }

    /** The create action of an empty list (no page of the record screen shows one yet). */
    public void onCreateRequested() {
    }

    /** The record screen's return from a screen it opened (its onActivityReenter). */
    public void onActivityResult(int resultCode, Intent data) {
    }

    /** "iti" is image-to-image (a tattoo made from a picture), any other type the text-to-image AI tattoo; a business type is given by the multi-image (fusion) screens. */
    public static final class AiModeConfig {
        private final boolean aiTattoo;
        private final boolean tattooImageMode;

        public AiModeConfig(String aiType, int bzType) {
            aiTattoo = "iti".equals(aiType);
            tattooImageMode = bzType != 0;
        }

        public boolean isAiTattoo() {
            return aiTattoo;
        }

        public boolean isTattooImageMode() {
            return tattooImageMode;
        }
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
            holder.binding.ivThumb.setTag("share_view_" + position);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!deleting) {
                    onItemClicked(holder.getBindingAdapterPosition(), holder.binding.ivThumb);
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

        /** The style a record was made in. */
        public String getResourceId(int position) {
            return selection.records.get(position).getStyleId();
        }

        /** The records' pictures, in the list's order. */
        public ArrayList<String> getImageList() {
            return selection.paths();
        }
    }
}
