/*
 * Shows Wi-Fi networks as a list with a head row for the connected network, one row per listed
 * network, and a foot row for adding a network by hand. Selection state comes from
 * SingleSelectAdapter: updateWifiList selects the head when a network is connected, and clicking
 * the head selects it. Item rows at positions 1 to n map to wifiItems at position - 1, and the
 * foot click is forwarded to OnManualAddClickListener.
 */
package app.printer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.ui.adapter.SingleSelectAdapter;

import com.landarix.printer.connect.model.entity.WifiItem;
import com.landarix.printer.databinding.WifiListFootItemBinding;
import com.landarix.printer.databinding.WifiListHeadItemBinding;
import com.landarix.printer.databinding.WifiListItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import printer.sdk.AppResources;

public class WifiListAdapter extends SingleSelectAdapter<BindingViewHolder<? extends ViewBinding>> {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOT = 2;

    /**
     * May be null, in which case the head row hides its network group and selection mark.
     */
    public WifiItem connectedWifi;
    /**
     * Null is allowed and counts as empty; in this class only updateWifiList assigns it.
     */
    public List<WifiItem> wifiItems;
    public OnManualAddClickListener listener;

    public WifiListAdapter() {}

    public WifiListAdapter(int ignored) {}

    @NonNull
    @Override
    public BindingViewHolder<? extends ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            BindingViewHolder<WifiListHeadItemBinding> holder = BindingViewHolder.create(parent, WifiListHeadItemBinding.class);
            holder.binding.connectedWifiClickArea.setOnClickListener(v -> onWifiHeadClick(holder, v));
            return holder;
        } else if (viewType == TYPE_FOOT) {
            BindingViewHolder<WifiListFootItemBinding> holder = BindingViewHolder.create(parent, WifiListFootItemBinding.class);
            holder.binding.manuallyAddText.setOnClickListener(v -> onManualAddFootClick(holder, v));
            return holder;
        } else {
            // No click listener is attached to item rows in this class.
            return BindingViewHolder.create(parent, WifiListItemBinding.class);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateWifiList(WifiItem connectedWifi, List<WifiItem> wifiItems) {
        this.connectedWifi = connectedWifi;
        this.wifiItems = wifiItems;
        notifyDataSetChanged();
        // Runs after the full rebind and picks the head (position 0) as selected when a connected
        // network exists, or -1 for none.
        setSelectedPosition(this.connectedWifi == null ? -1 : 0);
    }

    public void setOnManualAddClickListener(OnManualAddClickListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onWifiHeadClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        // The head always sits at position 0, so this selects it unless the row is detached
        // (NO_POSITION).
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION)
            setSelectedPosition(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onManualAddFootClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (listener != null)
                listener.onManualAddClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        // Head and foot are always present: a null or empty list gives 2 rows, three networks give
        // 5.
        return (wifiItems == null ? 0 : wifiItems.size()) + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEAD;
        // With no networks this is position 1, right after the head.
        if (position == getItemCount() - 1)
            return TYPE_FOOT;
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<? extends ViewBinding> holder, int position) {
        if (holder.binding instanceof WifiListHeadItemBinding) {
            WifiListHeadItemBinding headBinding = (WifiListHeadItemBinding) holder.binding;
            if (connectedWifi != null) {
                headBinding.myNetworkGroup.setVisibility(View.VISIBLE);
                headBinding.nameText.setText(connectedWifi.name);
                setSignalIcon(connectedWifi.signalLevel, headBinding.signalIcon);
                // The mark shows only when the selection points at the head.
                headBinding.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            } else {
                headBinding.myNetworkGroup.setVisibility(View.GONE);
                headBinding.selectedIcon.setVisibility(View.GONE);
            }
        } else if (holder.binding instanceof WifiListItemBinding) {
            // Called for item rows only; the head row skips the base bind.
            super.onBindViewHolder(holder, position);

            WifiListItemBinding itemBinding = (WifiListItemBinding) holder.binding;
            // Position 1 is the first network because the head takes position 0.
            WifiItem wifiItem = wifiItems.get(position - 1);
            itemBinding.nameText.setText(wifiItem.name);
            setSignalIcon(wifiItem.signalLevel, itemBinding.signalIcon);
            itemBinding.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        }
    }

    public final void setSignalIcon(int signalLevel, ImageView ivSignal) {
        // Levels 2 and 3 have their own icons; 1 and any other value, including 0 or above 3, fall
        // back to the weakest icon.
        switch (signalLevel) {
            case 1:
            default:
                ivSignal.setImageResource(AppResources.drawable.ic_wifi_signal_1);
                break;
            case 2:
                ivSignal.setImageResource(AppResources.drawable.ic_wifi_signal_2);
                break;
            case 3:
                ivSignal.setImageResource(AppResources.drawable.ic_wifi_signal_3);
                break;
        }
    }

    public interface OnManualAddClickListener {
        void onManualAddClick();
    }
}
