/*
 * RecyclerView adapter listing AIFeedback options as toggleable items where several can be chosen.
 * Selection is kept in the selected list rather than as a position. Each bind marks the text
 * selected when its item is in that list, and a click adds or removes the item and then rebinds
 * every row.
 */
package app.tattoo;

import android.view.View;
import android.view.ViewGroup;

import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.databinding.AiTattooFeedbackItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;

public class FeedbackAdapter extends SingleSelectAdapter<BindingViewHolder<AiTattooFeedbackItemBinding>> {

    public List<AIFeedback> feedbacks;
    /**
     * Chosen items in click order, matched through AIFeedback equality in contains and remove.
     * setFeedbacks does not clear it, so items equal to earlier choices stay selected.
     */
    public final List<AIFeedback> selected = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setFeedbacks(@Nullable List<AIFeedback> feedbacks) {
        this.feedbacks = feedbacks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row binds before setFeedbacks supplies data.
        if (feedbacks == null) {
            return 0;
        } else {
            return feedbacks.size();
        }
    }

    public List<AIFeedback> getFeedbacks() {
        return feedbacks;
    }

    public List<AIFeedback> getSelected() {
        return selected;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<AiTattooFeedbackItemBinding> holder, @SuppressLint("RecyclerView") int pos) {
        super.onBindViewHolder(holder, pos);
        AIFeedback feedback = feedbacks.get(pos);
        holder.binding.tvFeedback.setText(feedback.getOptionName());
        holder.binding.tvFeedback.setSelected(selected.contains(feedback));
        // The lambda captures the item, not pos, so the toggle acts on that item even if positions
        // shift.
        holder.binding.root.setOnClickListener(v -> toggleFeedback(feedback, v));
    }

    @SensorsDataInstrumented
    private void toggleFeedback(AIFeedback feedback, View v) {
        ClickUtil.handleClick(v);
        // contains is checked first, so add never puts a duplicate in the list.
        if (selected.contains(feedback)) {
            selected.remove(feedback);
        } else {
            selected.add(feedback);
        }
        // Rebinds every row so each one redraws its selected state.
        notifyItemRangeChanged(0, getItemCount());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public BindingViewHolder<AiTattooFeedbackItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AiTattooFeedbackItemBinding.class);
    }
}
