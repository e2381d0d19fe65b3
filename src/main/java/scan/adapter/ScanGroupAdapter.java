/*
 * Lists scan groups by name, with an optional selection marker per row. selectMode and
 * selectedGroups decide whether selectView shows and whether it is checked. Changing the mode or
 * refreshing one row sends PAYLOAD_SELECT_MODE, so only the marker is rebound. Deletions are
 * announced from the highest index down so pending indices stay valid.
 */
package scan.adapter;

import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.ClickableAdapter;
import com.landarix.scan.databinding.ScanGroupItemBinding;
import com.landarix.scan.model.entity.Group;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** 扫描分组列表 adapter */
public class ScanGroupAdapter extends ClickableAdapter<BindingViewHolder<ScanGroupItemBinding>> {

    /**
     * Any other payload falls back to a full bind.
     */
    public static final int PAYLOAD_SELECT_MODE = 1;

    public List<Group> groups;
    /**
     * Held by reference and only read here. Membership is checked at bind time, so the caller
     * updates the set and then calls refreshItem.
     */
    public Set<Group> selectedGroups;
    public boolean selectMode;

    public ScanGroupAdapter() {
        super(0);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECT_MODE);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position, PAYLOAD_SELECT_MODE);
    }

    @NonNull
    @Override
    public BindingViewHolder<ScanGroupItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ScanGroupItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<Group> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ScanGroupItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final Group group = groups.get(position);

        holder.binding.groupNameView.setText(group.name);

        // Also run on full binds, so recycled rows lose a stale marker.
        updateSelection(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ScanGroupItemBinding> holder,
                                 int position,
                                 @NonNull List<Object> payloads) {
        boolean handled = false;

        for (Object payload : payloads) {
            // The constant is boxed to Integer 1, so only an Integer payload of 1 matches.
            if (Objects.equals(PAYLOAD_SELECT_MODE, payload)) {
                updateSelection(holder, position);
                handled = true;
            }
        }

        if (!handled) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void updateSelection(BindingViewHolder<ScanGroupItemBinding> holder, int position) {
        if (selectMode) {
            holder.binding.selectView.setVisibility(View.VISIBLE);
            final Group group = groups.get(position);
            // A null set means nothing is selected. Matching relies on Group equality.
            final boolean selected = selectedGroups != null && selectedGroups.contains(group);
            holder.binding.selectView.setSelected(selected);
        } else {
            holder.binding.selectView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: [1, 4, 2] sorts to [4, 2, 1]. Removing 4 first keeps 2 and 1 valid. The list is
     * sorted in place, so it must be mutable, and groups must already reflect the removals.
     */
    public void removeItems(List<Integer> deletedGroupIndices) {
        deletedGroupIndices.sort(Comparator.comparingInt(ScanGroupAdapter::reverseGroupIndex));
        deletedGroupIndices.forEach(this::notifyItemRemoved);
    }

    public static int reverseGroupIndex(Integer i) {
        return -i;
    }

    /**
     * Takes the caller's selection set so both sides see the same membership.
     */
    public ScanGroupAdapter(Set<Group> selectedGroups) {
        super(0);
        this.selectedGroups = selectedGroups;
    }

    /**
     * The int argument is ignored.
     */
    public ScanGroupAdapter(int i) {
        super(0);
    }

}
