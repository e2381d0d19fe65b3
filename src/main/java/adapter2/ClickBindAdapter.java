/*
 * Base adapter that gives each item's root view one click listener, attached on the first bind of
 * that view, and forwards clicks with the holder's current adapter position to an optional
 * listener of ClickableAdapter's listener type. Subclasses must call super.onBindViewHolder for
 * the listener to be attached.
 */
package adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ClickableAdapter;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;

public abstract class ClickBindAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ClickableAdapter.OnItemClickListener listener;

    @SensorsDataInstrumented
    private void onItemClick(RecyclerView.ViewHolder holder, View view) {
        ClickUtil.onViewClicked(view);
        // Position is read at click time, so a moved row reports where it is now; clicks at
        // NO_POSITION are dropped.
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(view, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        }
    }

    public void setListener(ClickableAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
