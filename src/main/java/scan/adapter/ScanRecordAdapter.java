/*
 * Shows scan records with date, image, group name and selection marker. groups is kept beside
 * records only to turn each record's groupId into a name. PAYLOAD_GROUP rebinds only the name and
 * PAYLOAD_SELECT only the marker, so regrouping or selecting never reloads the image. Deletions
 * are announced from the highest index down.
 */
package scan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.ui.adapter.ClickableAdapter;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.scan.databinding.ScanRecordItemBinding;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.model.entity.Record;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** 扫描记录列表 adapter */
public class ScanRecordAdapter extends ClickableAdapter<BindingViewHolder<ScanRecordItemBinding>> {

    /**
     * Distinct from PAYLOAD_SELECT, so both can arrive merged for one row and each is handled.
     */
    public static final int PAYLOAD_GROUP = 1;
    public static final int PAYLOAD_SELECT = 2;

    public List<Group> groups;
    public List<Record> records;

    /**
     * Fixed at construction and only read here; the caller changes it and then refreshes the
     * affected rows.
     */
    public final Set<Record> selectedRecords;

    public boolean selectMode;

    /**
     * Month and day only, e.g. March 7 formats as "03-07". The locale is taken once, when the
     * class loads.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", LocaleHelper.getLocale());

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECT);
    }

    /**
     * Takes boxed positions so refreshGroupAt fits as a method reference.
     */
    public void refreshGroupAll(List<Integer> positions) {
        positions.forEach(this::refreshGroupAt);
    }

    public void refreshSelectAll(List<Integer> positions) {
        positions.forEach(this::refreshSelectAt);
    }

    public final void refreshGroupAt(Integer position) {
        notifyItemChanged(position, PAYLOAD_GROUP);
    }

    public final void refreshSelectAt(Integer position) {
        notifyItemChanged(position, PAYLOAD_SELECT);
    }

    /**
     * int form of refreshSelectAt for single calls.
     */
    public void refreshSelectItem(int position) {
        notifyItemChanged(position, PAYLOAD_SELECT);
    }

    public ScanRecordAdapter(Set<Record> selectedRecords) {
        super(0);
        this.selectedRecords = selectedRecords;
    }

    @NonNull
    @Override
    public BindingViewHolder<ScanRecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ScanRecordItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Group> groups, List<Record> records) {
        this.groups = groups;
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ScanRecordItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final ScanRecordItemBinding binding = holder.binding;
        final Record record = records.get(position);

        // createTime is read as epoch milliseconds.
        String createTime = dateFormat.format(new Date(record.createTime));
        binding.tvCreateData.setText(createTime);

        // The image is loaded only on full binds, which payload binds avoid.
        ImageLoader.load(record.imagePath, binding.ivImage);

        updateGroupName(holder, position);
        updateSelectState(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ScanRecordItemBinding> holder,
                                 int position,
                                 @NonNull List<Object> payloads) {
        boolean handledPayload = false;

        for (Object payload : payloads) {
            // Unknown payloads leave the flag false and cause a full bind.
            if (Objects.equals(PAYLOAD_GROUP, payload)) {
                updateGroupName(holder, position);
                handledPayload = true;
            } else if (Objects.equals(PAYLOAD_SELECT, payload)) {
                updateSelectState(holder, position);
                handledPayload = true;
            }
        }

        if (!handledPayload) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Example: groupId "g2" with groups g1 "Work" and g2 "Home" gives "Home". A null groupId, null
     * groups or no match sets null, which clears a recycled row's old name.
     */
    public final void updateGroupName(BindingViewHolder<ScanRecordItemBinding> holder, int i) {
        String groupName = null;

        final Record record = records.get(i);
        if (record.groupId != null && groups != null) {
            groupName = groups.stream()
                    .filter(group -> isSameGroup(record, group))
                    .map(ScanRecordAdapter::groupName)
                    .findFirst().orElse(null);
        }

        holder.binding.tvGroupName.setText(groupName);
    }

    private void updateSelectState(BindingViewHolder<ScanRecordItemBinding> holder, int i) {
        if (selectMode) {
            holder.binding.ivSelect.setVisibility(View.VISIBLE);
            final Record record = records.get(i);
            // A null set means nothing is selected.
            final boolean selected = selectedRecords != null && selectedRecords.contains(record);
            holder.binding.ivSelect.setSelected(selected);
        } else {
            holder.binding.ivSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Compares ids as strings, where two nulls also count as equal.
     */
    public static boolean isSameGroup(Record record, Group group) {
        return TextUtils.equals(group.id, record.groupId);
    }

    public static String groupName(Group group) {
        return group.name;
    }

    /**
     * Example: [0, 3] is announced as 3 then 0. The list is sorted in place, and records must
     * already reflect the removals.
     */
    public void removeItems(List<Integer> deletedRecordIndices) {
        deletedRecordIndices.sort(Comparator.comparingInt(ScanRecordAdapter::reversePosition));
        deletedRecordIndices.forEach(this::notifyItemRemoved);
    }

    public static int reversePosition(Integer i) {
        return -i;
    }

}
