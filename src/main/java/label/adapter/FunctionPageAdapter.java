/*
 * Splits a function list into pages of PAGE_SIZE items, each page a horizontal RecyclerView with
 * its own FunctionAdapter. onBindViewHolder gives each page its slice of the list, and every page
 * forwards clicks to the one listener stored here.
 */
package label.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.label.model.entity.Function;

import java.util.List;

import androidx.annotation.NonNull;

import app.ui.adapter.ItemViewHolder;

public class FunctionPageAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public static final int PAGE_SIZE = 4;
    public final List<Function> functions;
    public FunctionAdapter.OnFunctionClickListener listener;

    public FunctionPageAdapter(List<Function> functions) {
        this.functions = functions;
    }

    @Override
    public int getItemCount() {
        // Rounds up so that a partial last page still appears: 10 functions give ceil(2.5) = 3
        // pages.
        return functions == null ? 0 : (int) Math.ceil(functions.size() / (float) PAGE_SIZE);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView rv = new RecyclerView(parent.getContext());
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FunctionAdapter adapter = new FunctionAdapter(PAGE_SIZE);
        // The listener field is read when a click happens, so a listener set after pages were
        // created still receives clicks.
        adapter.setOnFunctionClickListener((TextView tv, Function function) -> {
            if (listener != null) {
                listener.onFunctionClick(tv, function);
            }
        });
        rv.setAdapter(adapter);
        return new ItemViewHolder(rv, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.Adapter adapter = ((RecyclerView) holder.itemView).getAdapter();
        if (adapter instanceof FunctionAdapter) {
            int fromIndex = position * PAGE_SIZE;
            // Clamps the end of the last page: with 10 functions, page 2 gets subList(8, 10), a
            // view backed by the same list.
            int toIndex = Math.min(fromIndex + PAGE_SIZE, functions.size());
            ((FunctionAdapter) adapter).setFunctions(functions.subList(fromIndex, toIndex));
        }
    }

    public void setOnFunctionClickListener(FunctionAdapter.OnFunctionClickListener listener) {
        this.listener = listener;
    }
}
