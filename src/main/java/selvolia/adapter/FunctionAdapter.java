/*
 * Binds a caller-owned list of Function entries to tiles that show a cover image, a title resource
 * and a badge shown only for new entries. When the adapter is attached to a GridLayoutManager,
 * each tile spans as many columns as its entry's spanCount asks for, capped at the grid width.
 */
package selvolia.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.ui.adapter.ClickableAdapter;

import com.landarix.selvolia.databinding.SelvoLiaFunctionItemBinding;
import com.landarix.selvolia.model.entity.Function;

import java.util.List;

import androidx.annotation.NonNull;

public class FunctionAdapter extends ClickableAdapter<BindingViewHolder<SelvoLiaFunctionItemBinding>> {

    public static final int ITEM_TYPE = 1;

    /**
     * Held by reference, not copied, so callers that change it must send the matching notify call.
     */
    public final List<Function> functions;

    public FunctionAdapter(List<Function> functions) {
        super(0);
        this.functions = functions;
    }

    /**
     * Sends ITEM_TYPE as a change payload, and a non-empty payload lets the default item animator
     * update the existing holder in place instead of cross-fading a copy.
     */
    public void notifyItemUpdated(int position) {
        notifyItemChanged(position, ITEM_TYPE);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<SelvoLiaFunctionItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        Function function = functions.get(position);
        holder.binding.firstImage.setImageResource(function.coverRid);
        holder.binding.titleView.setText(function.nameRid);
        // GONE rather than INVISIBLE, so the badge takes no layout space when the entry isn't new.
        holder.binding.secondImage.setVisibility(function.isNew ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public BindingViewHolder<SelvoLiaFunctionItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, SelvoLiaFunctionItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup, and any other layout manager is left untouched.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Clamped because GridLayoutManager throws when an item asks for more spans
                    // than the grid has. For example, spanCount 4 in a 3-column grid takes 3
                    // columns.
                    return Math.min(functions.get(position).spanCount, gridLayoutManager.getSpanCount());
                }
            });
        }
    }

}
