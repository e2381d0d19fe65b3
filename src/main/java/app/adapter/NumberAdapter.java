/*
 * Shows Number entries as single-select text rows with the same item layout as the letter list.
 * setNumbers replaces the list and redraws every row; binding writes the name and compares the
 * row's position with the inherited selectedPosition.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.landarix.education.databinding.LetterNumberItemBinding;
import com.landarix.education.language.model.entity.Number;

import java.util.List;

import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;

public class NumberAdapter extends SingleSelectAdapter<BindingViewHolder<LetterNumberItemBinding>> {

    public List<Number> numbers;

    public NumberAdapter() {
    }

    public NumberAdapter(int i) {
    }

    @NonNull
    @Override
    public BindingViewHolder<LetterNumberItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, LetterNumberItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<LetterNumberItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        // numbers is read without a null check; binding happens only once it is set, because
        // getItemCount reports 0 while it is null.
        Number number = numbers.get(position);
        holder.binding.text.setText(number.name);

        // Set on every bind, not only when true, so a recycled view drops a highlight left from
        // another row.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNumbers(List<Number> numbers) {
        this.numbers = numbers;
        // Old and new lists are not compared, so each call rebinds all visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.size();
    }
}
