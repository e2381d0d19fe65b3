/*
 * Shows the given printer list with one selected row, -1 meaning none; a tap moves the selection,
 * redrawing the old and new rows, and then tells onItemSelectedListener the new position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.printer2.PrinterUtils;
import com.landarix.printer.databinding.GuidePrinterItemBinding;

import java.util.List;

import printer3.BasePrinter;

/**
 * Paired printers of the connect guide: one row each (picture, model name, MAC), one of them selected.
 */
public class PairedPrinterAdapter extends RecyclerView.Adapter<PairedPrinterAdapter.Holder> {
    /**
     * The caller's list itself, not a copy, so later changes show on the next bind but the caller
     * must notify the adapter of them; a null list gives no rows.
     */
    public final List<BasePrinter> printers;
    public int selectedPosition = -1;
    public OnItemSelectedListener onItemSelectedListener;

    public PairedPrinterAdapter(List<BasePrinter> printers) {
        this.printers = printers;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Negative values mean no selection and name no row to redraw, so setSelectedPosition(-1)
        // just clears the mark.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(GuidePrinterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BasePrinter printer = printers.get(position);
        // Picture and name come from the printer's model through PrinterUtils; the second line
        // shows getAddress.
        PrinterUtils.loadModelImage(holder.binding.ivPrinter, printer.getModel(), true);
        holder.binding.tvName.setText(PrinterUtils.getPrinterModelName(printer));
        holder.binding.tvMac.setText(printer.getAddress());
        holder.binding.ivSelect.setSelected(position == selectedPosition);
        holder.binding.getRoot().setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is updated before the listener runs, so it can read selectedPosition
            // and find the tapped row.
            setSelectedPosition(pos);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return printers == null ? 0 : printers.size();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final GuidePrinterItemBinding binding;

        public Holder(GuidePrinterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
