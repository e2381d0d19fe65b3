/*
 * Lists AI feedback options whose rows toggle on tap, so several can be chosen at once. Choices
 * are tracked by id in selectedIds, not by position. Each tap flips one id and rebinds all rows so
 * their selected state matches the list. getSelectedIds returns that same list, not a copy.
 */
package app.welnotia.ui;

import android.view.View;
import android.view.ViewGroup;

import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.image.databinding.WelnoTiaFeedbackItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.adapter.SingleSelectAdapter;
import androidx.annotation.NonNull;
import adapter2.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends SingleSelectAdapter<BindingViewHolder<WelnoTiaFeedbackItemBinding>> {

    public final List<AIFeedback> feedbacks = new ArrayList<>();
    public final List<String> selectedIds = new ArrayList<>();

    @Override
    public int getItemCount() {
        return feedbacks == null ? 0 : feedbacks.size();
    }

    public List<AIFeedback> getFeedbacks() {
        return feedbacks;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @SensorsDataInstrumented
    private void toggleFeedback(AIFeedback feedback, View view) {
        ClickUtil.debounce(view);
        // Ids are compared with equals, so two options with the same id select and deselect
        // together.
        if (selectedIds.contains(feedback.getId())) {
            selectedIds.remove(feedback.getId());
        } else {
            selectedIds.add(feedback.getId());
        }

        notifyItemRangeChanged(0, getItemCount());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WelnoTiaFeedbackItemBinding> holder, @android.annotation.SuppressLint("RecyclerView") int position) {
        // The base-class binding runs first; the selected look set below comes only from
        // selectedIds.
        super.onBindViewHolder(holder, position);
        AIFeedback feedback = feedbacks.get(position);

        holder.binding.feedbackText.setText(feedback.getOptionName());
        holder.binding.feedbackText.setSelected(selectedIds.contains(feedback.getId()));

        holder.binding.getRoot().setOnClickListener(view -> toggleFeedback(feedback, view));
    }

    @NonNull
    @Override
    public BindingViewHolder<WelnoTiaFeedbackItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WelnoTiaFeedbackItemBinding.class);
    }

    public void setFeedbacks(List<AIFeedback> feedbacks) {
        // Copies into the adapter's own list, so later changes to the caller's list don't show.
        // selectedIds is not cleared, so ids from earlier data stay selected.
        this.feedbacks.clear();
        this.feedbacks.addAll(feedbacks);
        notifyDataSetChanged();
    }
}
