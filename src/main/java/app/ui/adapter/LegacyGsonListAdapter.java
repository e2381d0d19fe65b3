/*
 * ListAdapter whose differ works on Gson deep copies of each submitted list, while getItem,
 * getItemCount and getCurrentList read the caller's original list. The originals replace items
 * only in the commit callback, after the differ has applied the diff. Because the differ holds
 * copies, an item edited in place and then resubmitted still compares as changed.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public abstract class LegacyGsonListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    public final Gson gson = new Gson();

    public List<T> items = Collections.emptyList();

    public LegacyGsonListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    @NonNull
    public List<T> getCurrentList() {
        return items;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public void submitList(@Nullable List<T> newList) {
        submitList(newList, null);
    }

    @Override
    public void submitList(@Nullable List<T> newList, @Nullable Runnable commitCallback) {
        // A null list becomes an empty one. safeNewList exists because newList is reassigned here
        // and the lambda needs an effectively final value.
        if (newList == null) newList = Collections.emptyList();
        final List<T> safeNewList = newList;
        super.submitList(newList.stream().map(this::copyItem).collect(Collectors.toList()), () -> {
            submitItems(safeNewList, commitCallback);
        });
    }

    /**
     * Serializes to JSON and parses back to the item's runtime class. A null item throws
     * NullPointerException, and fields Gson skips, such as transient ones, come back at their
     * defaults.
     */
    public T copyItem(T t) {
        String json = gson.toJson(t);
        return gson.fromJson(json, (Type) t.getClass());
    }

    private void submitItems(List<T> items, Runnable commitCallback) {
        this.items = items;
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
