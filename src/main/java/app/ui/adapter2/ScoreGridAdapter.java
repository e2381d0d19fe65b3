/*
 * Displays score values in a grid and stores the selection in each StatusHolder's enabled flag
 * rather than in the adapter. The selected position is found by scanning for the first enabled
 * item. setSelectedPosition moves the flag from that item to the new one and redraws both rows.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.List;

import logreport.StatusHolder;
import singleNameAlt.CollectionResources;

public class ScoreGridAdapter extends BaseQuickAdapter<StatusHolder, com.chad.library.adapter4.viewholder.QuickViewHolder> {

    public ScoreGridAdapter() {
    }

    @Nullable
    public StatusHolder getSelectedItem() {
        List<StatusHolder> list = getItems();
        int selectedPosition = getSelectedPosition();
        // NO_POSITION covers both an empty list and a list with no enabled item.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        return list.get(selectedPosition);
    }

    /**
     * 获取选中的 position
     */
    public int getSelectedPosition() {
        if (getItems().isEmpty()) {
            return RecyclerView.NO_POSITION;
        }

        // Only the first enabled item counts. If several are enabled, the later ones are not
        // reported.
        for (int i = 0; i < getItems().size(); i++) {
            StatusHolder statusHolder = getItem(i);
            if (statusHolder != null && statusHolder.isEnabled()) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @NonNull
    @Override
    public com.chad.library.adapter4.viewholder.QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new com.chad.library.adapter4.viewholder.QuickViewHolder(CollectionResources.layout.score_grid_item, viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull com.chad.library.adapter4.viewholder.QuickViewHolder holder, int position, @Nullable StatusHolder statusHolder) {
        if (statusHolder == null) {
            return;
        }

        TextView scoreText = (TextView) holder.getView(CollectionResources.id.score_text);
        scoreText.setText(String.valueOf(statusHolder.getValue()));
        // The text view's selected state mirrors the item's enabled flag.
        scoreText.setSelected(statusHolder.isEnabled());
    }

    /**
     * Example: with item 1 enabled, setSelectedPosition(4) disables item 1, enables item 4 and
     * redraws both rows. Passing 1 instead returns early.
     */
    public void setSelectedPosition(int position) {
        int currentSelectedPosition = getSelectedPosition();
        if (currentSelectedPosition == position) {
            return;
        }

        // When nothing is selected this asks for getItem(NO_POSITION). The null check skips the
        // clearing step whenever getItem yields no item.
        StatusHolder currentStatusHolder = getItem(currentSelectedPosition);
        if (currentStatusHolder != null) {
            currentStatusHolder.setEnabled(false);
            notifyItemChanged(currentSelectedPosition);
        }

        StatusHolder newStatusHolder = getItem(position);
        if (newStatusHolder != null) {
            newStatusHolder.setEnabled(true);
            notifyItemChanged(position);
        }
    }

    public ScoreGridAdapter(int i) {
    }
}
