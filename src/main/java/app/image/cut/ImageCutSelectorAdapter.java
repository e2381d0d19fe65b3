/*
 * RecyclerView adapter over one Boolean flag per cut piece. A tap toggles that flag and the item's
 * selected state, then reports the number of true flags to the listener. resetSelection must run
 * before items show: it creates the list with every flag true, sets the column count and reports
 * the full count. Item height is the RecyclerView's height divided by columns; it is recomputed on
 * layout changes and applied to each item as it is bound.
 */
package app.image.cut;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.databinding.LargeImgCutSelectorItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import adapter2.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class ImageCutSelectorAdapter extends RecyclerView.Adapter<BindingViewHolder<LargeImgCutSelectorItemBinding>> {

    /**
     * Null until resetSelection runs; getItemCount treats null as zero items, but getSelectedCount
     * and clicks need the list to exist.
     */
    public List<Boolean> selectedFlags;
    public OnSelectChangedListener onItemClickedListener;
    /**
     * Used as a divisor for item height, so a column count of 0 would throw ArithmeticException in
     * the layout listener.
     */
    public int columns = 1;
    public int itemHeight;

    public interface OnSelectChangedListener {
        void onSelectedCountChanged(int count);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // On each layout change the row height is the view's height over columns, so 900 px with 3
        // columns gives 300 px. A change posts a full rebind so it runs after the current layout
        // pass instead of during it.
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ll, tt, rr, bb) -> {
            int newItemHeight = (b - t) / columns;
            if (itemHeight != newItemHeight) {
                itemHeight = newItemHeight;
                recyclerView.post(() -> notifyItemRangeChanged(0, getItemCount()));
            }
        });
    }

    @NonNull
    @Override
    public BindingViewHolder<LargeImgCutSelectorItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<LargeImgCutSelectorItemBinding> holder = BindingViewHolder.create(parent, LargeImgCutSelectorItemBinding.class);
        // The position is read at tap time through getAdapterPosition, not captured at bind time,
        // so it stays correct after items move.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        return holder;
    }

    @SensorsDataInstrumented
    private void onItemClicked(BindingViewHolder<LargeImgCutSelectorItemBinding> holder, View view) {
        ClickUtil.onViewClicked(view);
        int pos = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which appears while the item is being removed or the
        // adapter is updating; the tap is then ignored.
        if (pos != -1) {
            boolean newValue = !isSelectedFlag(selectedFlags.get(pos));
            selectedFlags.set(pos, newValue);
            holder.itemView.setSelected(newValue);
            if (onItemClickedListener != null) {
                // The count is recomputed over the whole list on every tap rather than kept as a
                // running total.
                int checkedCount = (int) selectedFlags.stream().filter(new CheckedItemPredicate()).count();
                onItemClickedListener.onSelectedCountChanged(checkedCount);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * These four helpers all just unbox the flag, and all throw NullPointerException for a null
     * element.
     */
    public static boolean isSelectedFlag(Boolean b) {
        return b;
    }

    public static boolean isCheckedFlag(Boolean b) {
        return b;
    }

    public static boolean isEnabledFlag(Boolean b) {
        return b;
    }

    public static boolean isVisibleFlag(Boolean b) {
        return b;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<LargeImgCutSelectorItemBinding> holder, int position) {
        holder.itemView.setSelected(isSelectedFlag(selectedFlags.get(position)));
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Layout params are reassigned only when the height differs, which avoids an extra layout
        // request on every bind.
        if (params.height != itemHeight) {
            params.height = itemHeight;
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return selectedFlags == null ? 0 : selectedFlags.size();
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public int getSelectedCount() {
        // Gives the same count as the click path, through the other predicate.
        return (int) selectedFlags.stream().filter(new SelectedItemPredicate()).count();
    }

    /**
     * Replaces the list with size true flags and sets the column count, but does not notify the
     * adapter. The caller has to trigger a rebind, and itemHeight is recomputed only at the next
     * layout change.
     */
    public void resetSelection(int size, int columnCount) {
        selectedFlags = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            selectedFlags.add(true);
        }
        this.columns = columnCount;
        if (onItemClickedListener != null) {
            onItemClickedListener.onSelectedCountChanged(size);
        }
    }

    /**
     * Returns the adapter's own list, so changes the caller makes are seen by the adapter without
     * any notification.
     */
    public List<Boolean> getSelectedStates() {
        return selectedFlags;
    }
}
