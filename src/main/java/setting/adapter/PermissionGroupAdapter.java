/*
 * Adapter listing permission groups, where items supply each row's title and message and helpers,
 * at the same index, decide the granted status line. refreshAll and refreshItem post the
 * PAYLOAD_SELECTION payload. That payload makes rebinding touch only the status text, through
 * updateStatusText, instead of the whole row.
 */
package setting.adapter;

import android.content.Context;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.ui.adapter.ClickableAdapter;

import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.setting.databinding.PermissionGroupItemBinding;
import com.landarix.setting.model.entity.PermissionItem;

import resources.ResourceIds;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

public class PermissionGroupAdapter extends ClickableAdapter<BindingViewHolder<PermissionGroupItemBinding>> {
    public static final int PAYLOAD_SELECTION = 0;

    /**
     * items and helpers are indexed in parallel; helpers must hold at least as many entries as
     * items, or binding throws IndexOutOfBoundsException.
     */
    public final List<PermissionItem> items;
    public final List<ThemePermissionHelper> helpers;

    public PermissionGroupAdapter(@NonNull List<PermissionItem> items, List<ThemePermissionHelper> helpers) {
        super(0);
        this.items = items;
        this.helpers = helpers;
    }

    public void refreshAll() {
        // Covers every row, 0 through getItemCount() - 1, with the status-only payload.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION);
    }

    public void refreshItem(int index) {
        notifyItemChanged(index, PAYLOAD_SELECTION);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<PermissionGroupItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        final PermissionItem item = items.get(position);
        holder.binding.thirdText.setText(item.titleRid);
        holder.binding.firstText.setText(item.messageRid);
        updateStatusText(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<PermissionGroupItemBinding> holder, int position,
                                 @NonNull List<Object> payloads) {
        // No payload means a full rebind, which is left to the superclass overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        for (Object obj : payloads) {
            // The int constant is boxed to an Integer both when posted and here, so Objects.equals
            // matches by value. Any other payload hands the row to the superclass once and ends
            // the loop.
            if (Objects.equals(obj, PAYLOAD_SELECTION)) {
                updateStatusText(holder, position);
            } else {
                super.onBindViewHolder(holder, position, payloads);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // items is declared non-null, so unlike the other adapters there is no null check.
        return items.size();
    }


    public final void updateStatusText(BindingViewHolder<PermissionGroupItemBinding> holder, int index) {
        final Context context = holder.itemView.getContext();
        // Both branches set text and color together, so a recycled row never mixes a granted label
        // with a not-granted color.
        if (helpers.get(index).allGranted()) {
            holder.binding.secondText.setText(ResourceIds.string.b2);
            holder.binding.secondText.setTextColor(context.getColor(ResourceIds.color.om));
        } else {
            holder.binding.secondText.setText(ResourceIds.string.a2);
            holder.binding.secondText.setTextColor(context.getColor(ResourceIds.color.x0));
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<PermissionGroupItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, PermissionGroupItemBinding.class);
    }
}
