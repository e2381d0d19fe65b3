/*
 * Shows the spliced images as a draggable list with at most one selected item. The constructor
 * changes the caller's list by adding a head placeholder (id -1) and a foot placeholder (id -2),
 * whose rows use view type -1, an EmptyViewHolder and the height in headFootHeight. Tapping an
 * image row toggles its selection. select and setSelectedPosition rebind the old and new rows with
 * SELECTED_PAYLOAD so only the selected state is refreshed, and select also reports the chosen
 * item, or null, to the listener.
 */
package ui.splice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.config4.AppResources;
import com.landarix.image.multi.model.entity.SpliceItem;
import com.landarix.yxslib.util.ClickUtil;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

import androidx.annotation.NonNull;

public class SpliceListAdapter extends DragItemAdapter<SpliceItem, DragItemAdapter.ViewHolder> {
    public static final int SELECTED_PAYLOAD = 1;

    public SpliceSelectListener selectListener;

    /**
     * -1 means no item is selected.
     */
    public int selectedPosition = -1;
    public int headFootHeight;

    public SpliceListAdapter(@NonNull List<SpliceItem> spliceItems) {
        // Placeholder items at the head and the foot of the list
        spliceItems.add(0, new SpliceItem(-1L, null, null, null));
        spliceItems.add(new SpliceItem(-2L, null, null, null));
        setItemList(spliceItems);
    }

    public void setHeadFootHeight(int height) {
        headFootHeight = height;
    }

    @Override
    public long getUniqueItemId(int position) {
        // Stable ids come from each item's hashCode, so items with equal hash codes share an id.
        return mItemList.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The first and last rows are the placeholders; other rows take the base class type, which
        // onCreateViewHolder expects to be 0 for images.
        if (position == 0 || position == mItemList.size() - 1) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SpliceViewHolder) {
            SpliceItem item = mItemList.get(position);
            SpliceViewHolder.getImage((SpliceViewHolder) holder).setImageBitmap(item.bitmap);
            holder.itemView.setSelected(position == selectedPosition);
        } else {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // The placeholder height is applied on each full bind, so refreshHeadFoot after
            // setHeadFootHeight resizes both placeholders.
            lp.height = headFootHeight;
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        boolean empty = payloads.isEmpty();
        if (!empty) {
            // Only the first payload is checked; a payload bind never calls super, so the image is
            // not set again and only the selected state changes.
            if (payloads.get(0).equals(SELECTED_PAYLOAD) && holder instanceof SpliceViewHolder) {
                holder.itemView.setSelected(position == selectedPosition);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.spliceItem, parent, false);
            SpliceViewHolder viewHolder = new SpliceViewHolder(itemView);
            SpliceViewHolder.setClickListener(viewHolder, v -> {
                ClickUtil.recordClick(v);
                int pos = viewHolder.getAdapterPosition();
                // Tapping the selected row passes -1 and clears the selection; for example, with
                // row 3 selected, tapping row 3 calls select(-1).
                select(pos == selectedPosition ? -1 : pos);
            });
            return viewHolder;
        } else  {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.Layout2.spliceHeadFoot, parent, false);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            return new EmptyViewHolder(itemView);
        }
    }

    public void refreshItem(@NonNull SpliceItem item) {
        // The item is located with indexOf, so it must be equal to an entry in the list.
        int position = mItemList.indexOf(item);
        notifyItemChanged(position);
    }

    public void refreshHeadFoot() {
        notifyItemChanged(0);
        // The foot placeholder is always the last index.
        notifyItemChanged(mItemList.size() - 1);
    }

    public void setOnSelectedChangeListener(@NonNull SpliceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void select(int position) {
        if (position == selectedPosition) {
            return;
        }
        setSelectedPosition(position);

        if (selectListener != null) {
            SpliceItem item = null;
            // An out-of-range position such as -1 reports a null item, which signals deselection.
            if (position >= 0 && position < getItemList().size()) {
                item = getItemList().get(position);
            }
            selectListener.onSelected(item);
        }
    }

    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows get the payload, so only their selected state is rebound.
        notifyItemChanged(oldPosition, SELECTED_PAYLOAD);
        notifyItemChanged(selectedPosition, SELECTED_PAYLOAD);
    }

    public interface SpliceSelectListener {
        void onSelected(SpliceItem item);
    }

    public static class EmptyViewHolder extends ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView, AppResources.Id.dragHandle, true);
        }
    }

    public static class SpliceViewHolder extends ViewHolder {
        public final ImageView image;
        public ImageClickListener clickListener;

        public interface ImageClickListener {
            void onClick(View v);
        }

        public SpliceViewHolder(View itemView) {
            super(itemView, AppResources.Id.dragHandle, true);
            image = itemView.findViewById(AppResources.Id.spliceImage);
        }

        public static ImageClickListener setClickListener(SpliceViewHolder h, ImageClickListener l) {
            h.clickListener = l;
            return l;
        }

        public static ImageView getImage(SpliceViewHolder h) {
            return h.image;
        }

        /**
         * Forwards the drag library's item click to the listener set through setClickListener.
         */
        @Override
        public void onItemClicked(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }
}
