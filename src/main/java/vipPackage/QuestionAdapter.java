/*
 * Shows an FAQ list that starts with only questions; toggle expands a question by inserting its
 * answers right after it, or collapses it by removing the run of Answer rows that follows it.
 * Whether a question is open is never stored: it is read from the row after the question. Only
 * question rows get a click listener, and that listener calls toggle with the row's position at
 * click time.
 */
package vipPackage;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import com.landarix.help.databinding.FaqAnswerItemBinding;
import com.landarix.help.databinding.FaqQuestionItemBinding;
import com.landarix.help.model.entity.Answer;
import com.landarix.help.model.entity.Question;

import java.util.ArrayList;
import java.util.List;

/** The FAQ list: a row per question; tapping a question shows its answers under it, or hides them. */
public class QuestionAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public static final int TYPE_QUESTION = 0;
    public static final int TYPE_ANSWER = 1;

    /**
     * Questions, each followed by its answers if it is open; only toggle adds Answer rows.
     */
    public final List<Object> rows = new ArrayList<>();

    public QuestionAdapter(int i) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Question> questions) {
        // Resetting leaves every question collapsed.
        rows.clear();
        if (questions != null) {
            rows.addAll(questions);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a Question is an Answer, and the bind step casts it to Answer.
        return rows.get(position) instanceof Question ? TYPE_QUESTION : TYPE_ANSWER;
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_QUESTION
                ? BindingViewHolder.create(parent, FaqQuestionItemBinding.class)
                : BindingViewHolder.create(parent, FaqAnswerItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Question) {
            ((FaqQuestionItemBinding) holder.binding).questionText.setText(((Question) row).content);
            // The position is read when the tap happens; NO_POSITION is -1, which toggle ignores.
            holder.itemView.setOnClickListener(v -> toggle(holder.getBindingAdapterPosition()));
        } else {
            ((FaqAnswerItemBinding) holder.binding).primaryText.setText(((Answer) row).content);
        }
    }

    /** The answers of the question at position are the rows after it up to the next question. */
    public void toggle(int position) {
        if (position < 0) {
            return;
        }
        int next = position + 1;
        // A question counts as open when the row right after it is an Answer.
        if (next < rows.size() && rows.get(next) instanceof Answer) {
            int count = 0;
            while (next < rows.size() && rows.get(next) instanceof Answer) {
                // Removing at the same index pulls the next row into it: a question at 2 with
                // three answers loses rows 3, 4 and 5 through three removals at 3, then range (3,
                // 3) is notified.
                rows.remove(next);
                count++;
            }
            notifyItemRangeRemoved(next, count);
        } else {
            // The position is expected to be a question row, since only question rows call toggle.
            List<Answer> answers = ((Question) rows.get(position)).answerList;
            // A question without answers changes nothing, so it never shows as open.
            if (answers != null && !answers.isEmpty()) {
                // With a question at 0 and two answers, these become rows 1 and 2 and range (1, 2)
                // is notified.
                rows.addAll(next, answers);
                notifyItemRangeInserted(next, answers.size());
            }
        }
    }
}
