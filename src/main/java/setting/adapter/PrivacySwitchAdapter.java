/*
 * Adapter of on/off privacy switches whose rows toggle on click. A click needs a network
 * connection. When connected, it flips the item's open state, updates the icon in place and
 * reports the change to OnSwitchChangedListener. toggleItem flips a state from code and requests a
 * rebind, with no network check or listener call.
 */
package setting.adapter;

import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.setting.databinding.PrivacySwitchItemBinding;
import com.landarix.setting.model.entity.ItemSwitch;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import resources.ResourceIds;

import java.util.List;

import androidx.annotation.NonNull;

import app.image.TipViews;

public class PrivacySwitchAdapter extends SingleSelectAdapter<BindingViewHolder<PrivacySwitchItemBinding>> {

    public final List<ItemSwitch> items;
    /**
     * Optional; with null, clicks only change local state.
     */
    public OnSwitchChangedListener listener5;

    public PrivacySwitchAdapter(List<ItemSwitch> items) {
        this.items = items;
    }

    public static void dispatchClick(PrivacySwitchAdapter adapter, int index, BindingViewHolder viewHolder, View v) {
        adapter.onItemClick(index, viewHolder, v);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @SensorsDataInstrumented
    public final void onItemClick(int index, BindingViewHolder viewHolder, View v) {
        ClickUtil.handleClick(v);
        // Offline clicks show a tip and leave the switch unchanged, and the click is still tracked
        // on this path as on the normal one.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(ResourceIds.string.Zh);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ItemSwitch item = items.get(index);
        // Example: an item with open true becomes false, its icon is deselected directly on the
        // holder, and the listener receives the item and its index.
        final boolean selected = !item.isOpen();
        ((PrivacySwitchItemBinding) viewHolder.binding).icon.setSelected(selected);
        item.setOpen(selected);
        if (listener5 != null) {
            listener5.onSwitchChanged(item, index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void toggleItem(int position) {
        // Negative or too-large positions, a null list and an empty list are all ignored silently.
        if (position < 0 || items == null || items.isEmpty() || position >= items.size()) {
            return;
        }
        final ItemSwitch item = items.get(position);
        final boolean oppositeSelected = !item.isOpen();
        item.setOpen(oppositeSelected);

        // The model changes first, so the rebind that follows shows the new state.
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<PrivacySwitchItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        if (items == null || items.isEmpty()) {
            return;
        }
        holder.binding.title.setText(items.get(position).getTitle());
        holder.binding.icon.setSelected(items.get(position).isOpen());
        // The handler keeps the position this bind received.
        holder.itemView.setOnClickListener(v -> onItemClick(position, holder, v));
    }

    @NonNull
    @Override
    public BindingViewHolder<PrivacySwitchItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, PrivacySwitchItemBinding.class);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener5 = listener;
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(ItemSwitch itemSwitch, int position);
    }
}
