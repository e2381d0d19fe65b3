/*
 * Holds a copy of the functions and the index of the selected one. setData finds that index by
 * list lookup, and setSelectedPosition and onItemClicked move it while redrawing only the old and
 * new cells. A tap only reports its position to onItemClickListener; the selection and the red dot
 * change when the owner calls onItemClicked with it.
 */
package Ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.databinding.ItemWelteNoFunctionBinding;
import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the tattoo home's function grid: icon and name per function. A clicked function is
 * selected (its arrow shows) and loses its red dot.
 */
public class TattooItemGridAdapter extends RecyclerView.Adapter<TattooItemGridAdapter.FunctionHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener onItemClickListener;
    private final List<WelteNoMCSecondaryEntity> items = new ArrayList<>();
    /**
     * Index into items, NO_POSITION when nothing is selected; onBindViewHolder reads it to show
     * the arrow.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public void setData(List<WelteNoMCSecondaryEntity> data, WelteNoMCSecondaryEntity selected) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // indexOf matches by equals, so selected need not be the same object; if it is absent from
        // data the result is -1, which equals NO_POSITION and selects nothing.
        selectedPosition = selected == null ? RecyclerView.NO_POSITION : items.indexOf(selected);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Redraws only the cell losing the arrow and the one gaining it; with no earlier selection
        // there is no old cell to redraw.
        if (old != RecyclerView.NO_POSITION) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    /** A click selects the function and clears its red dot. */
    public void onItemClicked(int position) {
        // Changes the entity in the list itself, so the dot stays off on later binds.
        items.get(position).setRedDot(false);
        setSelectedPosition(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionHolder(ItemWelteNoFunctionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FunctionHolder holder, int position) {
        WelteNoMCSecondaryEntity item = items.get(position);
        holder.binding.iconImage.setImageResource(item.getDrawableRes());
        holder.binding.titleText.setText(item.getStringRes());
        // Activated marks the icon of a function with a red dot or a new one; onItemClicked turns
        // off only the red-dot flag, so a new function stays marked.
        holder.binding.iconImage.setActivated(item.isRedDot() || item.isNew());
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        holder.binding.arrowImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(v, at);
            }
        });
    }

    public static class FunctionHolder extends RecyclerView.ViewHolder {
        public final ItemWelteNoFunctionBinding binding;

        public FunctionHolder(ItemWelteNoFunctionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
