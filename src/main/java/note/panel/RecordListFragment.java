/*
 * Lists the note records of one type, taken from an activity-scoped record view model that sibling
 * instances for other types also use. Each instance reads its type from its arguments before
 * inflation, then builds the adapter and empty-page helper and observes the shared manage-mode,
 * selection and removed-index live data. A tap outside select-all mode returns the record id to
 * the caller and finishes the activity; in that mode it toggles selection instead. onRecordsLoaded
 * is public and fills or empties the list after a load.
 */
package note.panel;

import app.note.config.ResourceIds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics2.Analytics;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.note.compat.CompatNoteRecord;
import com.landarix.note.databinding.RecordListFragmentBinding;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.vm.NoteRecordViewModel;

import app.note.adapter.NoteRecordAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import ui.fragment.BaseBindingFragment;

public class RecordListFragment extends BaseBindingFragment<RecordListFragmentBinding> {

    /**
     * Argument key holding the enum constant's name, which onPreInflate turns back into a type.
     */
    public static final String ARG_RECORD_TYPE_NAME = "recordTypeName";

    public NoteRecordViewModel recordViewModel;
    public NoteRecord.Type recordType;

    public NoteRecordAdapter recordAdapter;
    public DefaultPager pager;

    public static RecordListFragment newInstance(NoteRecord.Type recordType) {
        RecordListFragment fragment = new RecordListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RECORD_TYPE_NAME, recordType.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // With no argument the type defaults to DRAFT; an unknown name makes valueOf throw
        // IllegalArgumentException.
        String typeName = requireArguments()
                .getString(ARG_RECORD_TYPE_NAME, NoteRecord.Type.DRAFT.name());
        recordViewModel = getViewModelFromActivity(NoteRecordViewModel.class);
        recordType = NoteRecord.Type.valueOf(typeName);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initRecyclerView must run first because the listener binding and the observers all use
        // the adapter and pager it creates.
        initRecyclerView();
        bindAdapterListener();
        observeViewModel();
    }

    private void bindAdapterListener() {
        recordAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void observeViewModel() {
        recordViewModel.getSelectAllLive()
                .observe(getViewLifecycleOwner(), this::onEditModeChanged);
        recordViewModel.getSelectedRecordsLive()
                .observe(getViewLifecycleOwner(), this::onSelectionChanged);
        recordViewModel.getSelectedIndexes()
                .observe(getViewLifecycleOwner(), this::onItemsRemoved);
    }

    private void initRecyclerView() {
        // The adapter gets this type's record list and the shared selected set, so selection
        // changes made through the view model show up after refreshSelection.
        recordAdapter = new NoteRecordAdapter(
                recordViewModel.getRecordsByType(recordType),
                recordViewModel.getSelectedSet());
        binding.rvRecordList.setAdapter(recordAdapter);

        pager = new DefaultPager(binding.rvRecordList);
        pager.setEmptyDataLayout(ResourceIds.layout.record_list_empty);
    }

    private void onItemClick(View view, int position) {
        // When not in select-all mode, a tap sends the record's id back as the "recordId" extra
        // with RESULT_OK and closes the activity.
        if (!recordViewModel.isAllSelected()) {
            NoteRecord item = recordViewModel.getRecordsByType(recordType).get(position);
            Intent intent = new Intent()
                    .putExtra("recordId", item.id);
            Activity activity = requireActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

            Analytics.reportEventWithParams("ac_editNote_Details", recordViewModel.getExtras());
        } else {
            recordViewModel.toggleSelection(position);
        }
    }

    private void onEditModeChanged(Boolean manageMode) {
        recordAdapter.setManageMode(manageMode);
    }

    private void onSelectionChanged(Set<NoteRecord> items) {
        recordAdapter.refreshSelection();
    }

    private void onItemsRemoved(List<Integer> items) {
        // Removals are reported for one type at a time, so instances showing other types ignore
        // them.
        if (recordViewModel.getType() == recordType) {
            // Indexes are notified from last to first, so earlier positions stay valid: for [1,
            // 3], removing 3 and then 1 is correct, but removing 1 first would move the old item 3
            // to position 2.
            for (int i = items.size() - 1; i >= 0; i--) {
                int position = items.get(i);
                recordAdapter.notifyItemRemoved(position);
            }
            if (recordAdapter.getItemCount() == 0) {
                pager.showEmptyData();
            }
        }
    }

    public void onRecordsLoaded(boolean success) {
        List<NoteRecord> records = recordViewModel.getRecordsByType(recordType);
        // A failed load and an empty list both end on the empty page.
        if (success && !records.isEmpty()) {
            recordAdapter.setRecords(records);
            pager.reset();

            boolean hasOldData = false;
            // The loop stops at the first CompatNoteRecord, and one is enough to show the old-data
            // hint.
            for (NoteRecord record : records) {
                if (record instanceof CompatNoteRecord) {
                    hasOldData = true;
                    break;
                }
            }
            binding.tvOldDataHint.setVisibility(hasOldData ? View.VISIBLE : View.GONE);
        } else {
            pager.showEmptyData();
        }
    }
}
