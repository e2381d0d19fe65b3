/*
 * Holds the cell texts, the selected index and per-row heights; a cell's row is its index divided
 * by spanCount, and that row's height is applied when the cell binds. Taps and setSelectedIndex
 * move the selection, redraw the old and new cells and report the new index; print mode hides the
 * selection background without clearing the index.
 */
package adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import com.landarix.template.databinding.ScheduleItemBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * The cells of the schedule editor's grid, row by row with spanCount columns. A tap selects a cell
 * (the listener gets its index, or -1 when the selection is cleared); print mode draws no
 * selection.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<BindingViewHolder<ScheduleItemBinding>> {
    public static final int SELECTED_COLOR = 0x332196F3;
    public final int spanCount;
    public final List<String> data = new ArrayList<>();
    /**
     * One height per row, indexed by row; when null or too short, those cells keep the height from
     * their layout.
     */
    public int[] rowHeights;
    public int selectedIndex = -1;
    public boolean printMode;
    public Consumer<Integer> onSelectedListener;

    public ScheduleAdapter(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnSelectedListener(Consumer<Integer> listener) {
        this.onSelectedListener = listener;
    }

    public void setRowHeights(int[] heights) {
        this.rowHeights = heights;
    }

    public void setData(List<String> cells) {
        data.clear();
        if (cells != null) {
            data.addAll(cells);
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Moves the selection, redraws the old and new cell and tells the listener. */
    public void setSelectedIndex(int index) {
        // The listener hears of every call, even one that leaves the index unchanged.
        int old = selectedIndex;
        selectedIndex = index;
        if (old != -1) {
            notifyItemChanged(old);
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
        if (onSelectedListener != null) {
            onSelectedListener.accept(index);
        }
    }

    public void setPrintMode(boolean printMode) {
        this.printMode = printMode;
        // Print mode only changes how the selected cell looks, so that single cell is all that
        // needs redrawing.
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<ScheduleItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ScheduleItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ScheduleItemBinding> holder, int position) {
        // Integer division: with spanCount 7, cell 15 falls in row 2, which holds cells 14 to 20.
        int row = position / spanCount;
        if (rowHeights != null && row < rowHeights.length) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = rowHeights[row];
            holder.itemView.setLayoutParams(lp);
        }
        holder.binding.timeView.setText(data.get(position));
        // The index is kept in print mode, so the highlight comes back when print mode is turned
        // off.
        boolean selected = !printMode && position == selectedIndex;
        holder.binding.timeView.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> setSelectedIndex(holder.getBindingAdapterPosition()));
    }
}
