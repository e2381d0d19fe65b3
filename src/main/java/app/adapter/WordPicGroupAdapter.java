/*
 * Shows WordPicGroup names as single-select text rows. setGroups replaces the list and redraws
 * every row; each bind marks the row selected only when its position matches the inherited
 * selectedPosition, so selection follows the index rather than the group when the list is swapped.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.landarix.education.databinding.WordPicGroupItemBinding;
import com.landarix.education.language.model.entity.WordPicGroup;

import java.util.List;

import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;

public class WordPicGroupAdapter extends SingleSelectAdapter<BindingViewHolder<WordPicGroupItemBinding>> {

    public List<WordPicGroup> groups;

    public WordPicGroupAdapter() {
    }

    public WordPicGroupAdapter(int i) {
    }

    @NonNull
    @Override
    public BindingViewHolder<WordPicGroupItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WordPicGroupItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WordPicGroupItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        // groups is read by position without a null check; this runs only after setGroups, since
        // getItemCount returns 0 until then.
        WordPicGroup group = groups.get(position);
        holder.binding.textView.setText(group.name);

        holder.itemView.setSelected(position == selectedPosition);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroups(List<WordPicGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }
}
