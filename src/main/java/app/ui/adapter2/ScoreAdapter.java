/*
 * Shows integer scores in a list where a tap marks one as selected, redraws the old and new rows,
 * and reports the score to ScoreSelectListener. canClick turns false on the first accepted tap.
 * Later taps do nothing until other code sets it true again.
 */
package app.ui.adapter2;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import com.talmevia.collection.databinding.CollectionScoreItemBinding;

import java.util.List;

import singleNameAlt.CollectionResources;

public class ScoreAdapter extends RecyclerView.Adapter<BindingViewHolder<CollectionScoreItemBinding>> {

    public final List<Integer> items;
    public final boolean showBackground;
    public ScoreSelectListener listener;
    /**
     * The row selected last, kept so its highlight can be cleared on the next selection. -1 means
     * no row is selected.
     */
    public int previousPosition = -1;
    public int selectedPosition = -1;
    public boolean canClick = true;

    public ScoreAdapter(List<Integer> items, boolean showBackground) {
        this.items = items;
        this.showBackground = showBackground;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<CollectionScoreItemBinding> holder, @SuppressLint("RecyclerView") int position) {
        CollectionScoreItemBinding binding = holder.binding;
        binding.scoreText.setText(String.valueOf(items.get(position)));
        // The listener uses the position passed to this bind, not a lookup at tap time. Example:
        // with nothing selected, tapping row 3 sets both positions to 3 and redraws only row 3.
        binding.rootLayout.setOnClickListener(v -> {
            if (canClick) {
                canClick = false;
                selectedPosition = position;
                if (position != previousPosition) {
                    notifyItemChanged(position);
                }
                if (previousPosition >= 0 && previousPosition != position) {
                    notifyItemChanged(previousPosition);
                }
                previousPosition = position;
                if (listener != null) {
                    listener.onSelected(items.get(position));
                }
            }
        });
        // Every bind sets the selected state explicitly, because recycled holders carry the state
        // of the row they showed before.
        if (position == selectedPosition) {
            binding.rootLayout.setSelected(true);
        } else {
            binding.rootLayout.setSelected(false);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @NonNull
    @Override
    public BindingViewHolder<CollectionScoreItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<CollectionScoreItemBinding> holder = BindingViewHolder.create(parent, CollectionScoreItemBinding.class);
        if (showBackground) {
            // The background is applied once per holder at creation, since showBackground is
            // final.
            holder.binding.rootLayout.setBackground(parent.getContext().getDrawable(CollectionResources.drawable.score_item_background));
        }
        return holder;
    }

    public void setOnItemSelectedListener(ScoreSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ScoreSelectListener {
        void onSelected(int score);
    }
}
