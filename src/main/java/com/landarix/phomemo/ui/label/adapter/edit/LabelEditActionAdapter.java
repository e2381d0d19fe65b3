/*
 * Feeds the action button column on the label edit screen. Action items and divider rows alternate
 * in the list. Even adapter positions are actions and odd positions are dividers, so every mapping
 * halves the position. A click on an action runs that item's Runnable. notifyActionItemChanged
 * converts a data index into its adapter position.
 */
package com.landarix.phomemo.ui.label.adapter.edit;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.model.edit.LabelEditActionItem;
import com.landarix.phomemo.utils.WidgetUtil;

import java.util.List;

/**
 * 标签编辑界面右侧编辑按钮列表的适配器。
 */
public class LabelEditActionAdapter extends RecyclerView.Adapter {

    private List<LabelEditActionItem> mActionItemList;

    public LabelEditActionAdapter(List<LabelEditActionItem> actionItemList) {
        mActionItemList = actionItemList;
    }

    /**
     * 使用 0/1 两种ViewType来确保 item 和 divider 有不同的列表项布局。对于要获取 item 的情况，需要将当前 position / 2。
     *
     * @param position 位置
     * @return 0[item]/1[divider]
     */
    @Override
    public int getItemViewType(int position) {
        // For example, position 4 is type 0 (action item 2) and position 3 is type 1 (divider).
        return position % 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_label_edit_action, parent, false));
            // Set once at creation, so the click reads the holder's current position rather than a
            // bound value.
            viewHolder.itemView.setOnClickListener(v -> {
                // NO_POSITION occurs while the row is being removed or laid out; running an action
                // then is skipped.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // For example, adapter position 6 maps to action index 3.
                int actualPosition = viewHolder.getAdapterPosition() / 2;
                mActionItemList.get(actualPosition).getRunnable().run();
            });
        } else {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_label_edit_action_divider, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider rows carry no data, so only even positions bind.
        if (position % 2 == 0) {
            LabelEditActionItem item = mActionItemList.get(position / 2);
            TextView itemView = (TextView) holder.itemView;
            itemView.setText(itemView.getContext().getString(item.getNameResId()));
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
            // Applies the item's enabled flag through WidgetUtil on every bind, so recycled rows
            // do not carry over a stale state.
            WidgetUtil.setEnable(holder.itemView, item.isEnable());
        }
    }

    @Override
    public int getItemCount() {
        // Dividers sit only between actions, so 3 actions give 5 rows: A, D, A, D, A.
        return mActionItemList.size() * 2 - 1;
    }

    /**
     * 通知数据更新
     *
     * @param dataPosition 需要更新的数据的位置
     */
    public void notifyActionItemChanged(int dataPosition) {
        // Data index 2 refreshes adapter position 4.
        notifyItemChanged(dataPosition * 2);
    }
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View view) {
            super(view);
        }
    }
}
