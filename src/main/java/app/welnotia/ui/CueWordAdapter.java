/*
 * Shows AI cue-word texts as tappable rows and hands the tapped word to an OnSelectListener.
 * setCueWords copies the given items into the adapter's own list and redraws every row. A tap logs
 * a tracking event, then passes the word on wrapped in a new one-element list.
 */
package app.welnotia.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.ai.draw.model.entity.AICueWord;
import com.landarix.image.databinding.WelnoTiaCueWordItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import app.credits.TrackingEvents;
import adapter2.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CueWordAdapter extends RecyclerView.Adapter<BindingViewHolder<WelnoTiaCueWordItemBinding>> {

    public final List<AICueWord> cueWords = new ArrayList<>();
    public OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * Rebinds rows 0 to getItemCount()-1 without changing the data.
     */
    public void refreshAll() {
        notifyItemRangeChanged(0, getItemCount());
    }

    public List<AICueWord> getCueWords() {
        return cueWords;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WelnoTiaCueWordItemBinding> holder, @android.annotation.SuppressLint("RecyclerView") int position) {
        holder.binding.cueWordView.setText(cueWords.get(position).getCueWord());
        // The click handler keeps the position it was bound with, and a rebind from setCueWords or
        // refreshAll replaces it.
        holder.binding.cueWordView.setOnClickListener(view -> onItemClick(position, view));
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, View view) {
        ClickUtil.debounce(view);
        // The listener always gets a new single-item list, so it can keep or change that list
        // without touching cueWords.
        List<AICueWord> cueWordList = new ArrayList<>();
        AICueWord cueWord = cueWords.get(position);
        cueWordList.add(cueWord);
        TrackingEvents.trackCueWordClick(position, cueWord);
        if (onSelectListener != null) {
            onSelectListener.onSelect(cueWordList);
        }
        // Reports the click to Sensors Data after selection. When no listener is set, only the
        // tracking calls run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @NonNull
    @Override
    public BindingViewHolder<WelnoTiaCueWordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WelnoTiaCueWordItemBinding.class);
    }

    @Override
    public int getItemCount() {
        return cueWords.size();
    }

    public void setCueWords(List<AICueWord> cueWords) {
        this.cueWords.clear();
        this.cueWords.addAll(cueWords);
        notifyDataSetChanged();
    }

    public interface OnSelectListener {
        void onSelect(List<AICueWord> cueWords);
    }
}
