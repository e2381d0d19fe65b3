/*
 * Lists history entries with a thumbnail and creation time, and has a manage mode that shows a
 * checkbox and lets entries be marked as selected. The caller supplies both the entry list and the
 * selected set, and every bind reads them; the adapter never changes the set. Mode and selection
 * changes are sent as payloads, so only the affected part of each row is redrawn.
 */
package label.adapter;

import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.label.databinding.HistoryItemBinding;
import com.landarix.label.model.entity.History;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.annotation.NonNull;

import app.ui.adapter.ClickableAdapter;

public class HistoryAdapter extends ClickableAdapter<BindingViewHolder<HistoryItemBinding>> {

    public static final int PAYLOAD_MANAGE_MODE = 1;
    public static final int PAYLOAD_SELECTION = 2;

    /**
     * Formats createTime, read as milliseconds since the epoch, in the locale LocaleHelper
     * returns.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHelper.getLocale());
    public final List<History> histories;
    public final Set<History> selectedHistories;
    public boolean manageMode;

    public HistoryAdapter(List<History> histories, Set<History> selectedHistories) {
        super(0);
        this.histories = histories;
        this.selectedHistories = selectedHistories;
    }

    @Override
    public int getItemCount() {
        return histories == null ? 0 : histories.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<HistoryItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, HistoryItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<HistoryItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        History history = histories.get(position);
        holder.binding.tvDataTime.setText(dateFormat.format(new Date(history.createTime)));
        holder.binding.ivThumb.setImageBitmap(history.thumbBitmap);

        if (manageMode) {
            holder.binding.cbSelect.setVisibility(View.VISIBLE);
            // Shifts the row content right by the checkbox width to reveal the checkbox; the other
            // branch uses INVISIBLE rather than GONE, so the checkbox keeps a measured width to
            // read here.
            holder.binding.clContainer.setTranslationX(holder.binding.cbSelect.getWidth());
        } else {
            holder.binding.cbSelect.setVisibility(View.INVISIBLE);
            holder.binding.clContainer.setTranslationX(0f);
        }
        holder.binding.rootView.setSelected(selectedHistories.contains(history));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<HistoryItemBinding> holder, int position, @NonNull List<Object> payloads) {
        boolean handled = false;
        // Applies each recognized payload and skips the rest; when none is recognized, the
        // superclass binding runs instead.
        for (Object object : payloads) {
            if (Objects.equals(object, PAYLOAD_MANAGE_MODE)) {
                if (manageMode) {
                    holder.binding.cbSelect.setVisibility(View.VISIBLE);
                    holder.binding.clContainer.setTranslationX(holder.binding.cbSelect.getWidth());
                } else {
                    holder.binding.cbSelect.setVisibility(View.INVISIBLE);
                    holder.binding.clContainer.setTranslationX(0f);
                }
            } else if (Objects.equals(object, PAYLOAD_SELECTION)) {
                History history = histories.get(position);
                holder.binding.rootView.setSelected(selectedHistories.contains(history));
            } else {
                continue;
            }
            handled = true;
        }
        if (!handled) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void setManageMode(boolean manageMode) {
        if (this.manageMode != manageMode) {
            this.manageMode = manageMode;
            // A call with the current mode does nothing; otherwise every row gets the
            // PAYLOAD_MANAGE_MODE update.
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_MANAGE_MODE);
        }
    }

    /**
     * Call after changing the selected set, since the adapter cannot observe changes to it.
     */
    public void refreshSelection() {
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION);
    }
}
