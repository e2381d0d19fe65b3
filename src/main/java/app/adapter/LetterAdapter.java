/*
 * Shows Letter entries as text rows on a single-select base adapter. setLetters swaps in a new
 * list and refreshes every row; each bind writes the letter's name and marks the row selected only
 * when its index equals the inherited selectedPosition.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.landarix.education.databinding.LetterNumberItemBinding;
import com.landarix.education.language.model.entity.Letter;

import java.util.List;

import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;

public class LetterAdapter extends SingleSelectAdapter<BindingViewHolder<LetterNumberItemBinding>> {

    public List<Letter> letters;

    public LetterAdapter() {
    }

    public LetterAdapter(int i) {
    }

    @NonNull
    @Override
    public BindingViewHolder<LetterNumberItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, LetterNumberItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<LetterNumberItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        Letter letter = letters.get(position);
        holder.binding.text.setText(letter.name);

        // Written on every bind, true or false, so a recycled view cannot keep the selected state
        // of the row it showed before.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLetters(List<Letter> letters) {
        this.letters = letters;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and letters.get in onBindViewHolder is
        // not reached before setLetters has supplied a list.
        return letters == null ? 0 : letters.size();
    }
}
