/*
 * Deprecated adapter that keeps one selected row on top of the click-handling list adapter. An
 * instance initializer registers an internal click handler with the superclass. The overridden
 * setOnItemClickListener stores caller listeners in clickListener, so through this setter the
 * selection handler is never replaced. Each click moves the selection first and then calls the
 * caller's click listener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

/**
 * 支持单项选择的 Adapter
 */
@Deprecated
public abstract class LegacySingleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends LegacyListAdapter<T, VH> {

    public interface OnLegacySelectionChangeListener {
        void onLegacySelectionChanged(int position);
    }

    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public OnLegacySelectionChangeListener selectionListener;
    public OnLegacyItemClickListener clickListener;

    public LegacySingleSelectAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void setOnItemClickListener(OnLegacyItemClickListener listener) {
        clickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Reselecting the current row returns early, with no rebind and no selection callback. For
        // example, with row 2 selected, clicking row 2 only reaches clickListener.
        if (selectedPosition == position) return;
        updateSelection(position);
        if (selectionListener != null) {
            selectionListener.onLegacySelectionChanged(position);
        }
    }

    public void setSelectionListener(OnLegacySelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Moving from 2 to 5 rebinds rows 2 and 5 so both redraw their state. Called directly, this
     * skips the selection listener.
     */
    public void updateSelection(int position) {
        if (selectedPosition == position) {
            notifyItemChanged(selectedPosition);
        } else {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    {
        // Runs after the superclass constructors and before this class's constructor body, so
        // every instance has the selection handler.
        super.setOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });
    }

    private void onItemClick(View view, int position) {
        setSelectedPosition(position);
        if (clickListener != null) {
            clickListener.onLegacyItemClick(view, position);
        }
    }
}
