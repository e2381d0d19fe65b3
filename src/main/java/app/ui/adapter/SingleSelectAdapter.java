/*
 * Adapter base that tracks one selected row on top of ClickableAdapter. An instance initializer
 * installs an internal click handler through the superclass setter. The overridden
 * setOnItemClickListener stores caller listeners in clickListener instead, so through this setter
 * the selection handler stays in place. Each click updates the selection before the caller's click
 * listener runs.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持单项选择的 Adapter
 */
public abstract class SingleSelectAdapter<VH extends RecyclerView.ViewHolder> extends ClickableAdapter<VH> {

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int position);
    }

    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public OnSelectionChangeListener selectionListener;
    public OnItemClickListener clickListener;

    public SingleSelectAdapter() {
        super();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Clicking the selected row again returns here, so there is no rebind and no selection
        // callback, but clickListener is still called.
        if (selectedPosition == position) return;
        updateSelection(position);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(position);
        }
    }

    public void setSelectionListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Same as setSelectionListener under another name.
     */
    public void setOnItemSelectListener(OnSelectionChangeListener listener) {
        setSelectionListener(listener);
    }

    /**
     * Moving from 3 to 0 sets selectedPosition to 0 and rebinds rows 3 and 0. A direct call does
     * not notify selectionListener.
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
        // Runs after ClickableAdapter's constructor and before this class's constructor body.
        super.setOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });
    }

    private void onItemClick(View view, int position) {
        setSelectedPosition(position);
        if (clickListener != null) {
            clickListener.onItemClick(view, position);
        }
    }
}
