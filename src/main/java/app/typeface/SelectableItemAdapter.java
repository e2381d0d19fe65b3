/*
 * Icon list in which each item's enabled flag acts as its selected state. The first enabled item
 * counts as the selection, and setting a position makes that item the only enabled one.
 */
package app.typeface;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import app.textstyle.config.R;
import android.annotation.SuppressLint;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import textstyle.ToolItem;

public class SelectableItemAdapter extends BaseQuickAdapter<ToolItem, QuickViewHolder> {

    public SelectableItemAdapter() {}

    /**
     * Returns the first enabled item, skipping nulls, or null when the list is empty or nothing is
     * enabled.
     */
    @Nullable
    public ToolItem getSelectedItem() {
        List<ToolItem> list = getItems();
        if (list.isEmpty()) return null;
        for (ToolItem item : list) {
            if (item != null && item.isEnabled()) return item;
        }
        return null;
    }

    /**
     * Same scan as getSelectedItem, but it returns the index, or -1 when nothing is enabled.
     */
    public int getSelectedPosition() {
        List<ToolItem> list = getItems();

        if (list.isEmpty()) return -1;

        for (int i = 0; i < list.size(); i++) {
            ToolItem item = list.get(i);
            if (item != null && item.isEnabled()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable ToolItem item) {
        if (item == null) return;
        ImageView icon = (ImageView) holder.getView(R.id.icon);
        // The item's count value is used as the drawable resource id, and the selected look
        // follows the enabled flag.
        icon.setImageResource(item.getCount());
        icon.setSelected(item.isEnabled());
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_selectable_icon, parent);
    }

    /**
     * Negative positions clamp to 0 and positions past the end are ignored. If the target is
     * already enabled nothing changes; otherwise every item except the target is disabled and the
     * whole list redraws. For example, with three items, position 5 does nothing, while -2 selects
     * item 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        if (position < 0) {
            position = 0;
        }
        if (position >= getItemCount()) return;
        ToolItem currentItem = getItem(position);
        if (currentItem != null && !currentItem.isEnabled()) {
            List<ToolItem> list = getItems();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setEnabled(i == position);
            }
            notifyDataSetChanged();
        }
    }

    public SelectableItemAdapter(int i) {}

}
