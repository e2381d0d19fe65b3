/*
 * Deprecated adapter that adds item click handling on top of the Gson-copying list adapter. Each
 * item view gets one handler, which debounces the click, forwards the current adapter position to
 * an OnLegacyItemClickListener, and then reports the click to the analytics auto-track helper.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.landarix.yxslib.util.ClickUtil;

import androidx.annotation.NonNull;

@Deprecated
public abstract class LegacyListAdapter<T, VH extends RecyclerView.ViewHolder> extends LegacyGsonListAdapter<T, VH> {

    public interface OnLegacyItemClickListener {
        void onLegacyItemClick(View view, int position);
    }

    public OnLegacyItemClickListener listener;

    public LegacyListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * Takes a raw ItemCallback, ignores the int, and calls the same superclass constructor as the
     * typed constructor.
     */
    public LegacyListAdapter(DiffUtil.ItemCallback diffCallback, int unused) {
        super(diffCallback);
    }

    public void setOnItemClickListener(OnLegacyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Only the first bind attaches a handler, and recycled views keep it. Subclasses that
        // override this must call super, or their items stop responding to clicks.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                handleClick(holder, v);
            });
        }
    }

    @SensorsDataInstrumented
    private void handleClick(RecyclerView.ViewHolder holder, View v) {
        ClickUtil.debounce(v);

        // Reading the position at click time keeps it correct after moves. NO_POSITION means the
        // row is leaving, so the listener is skipped but tracking still runs.
        int pos = holder.getAdapterPosition();
        if (listener != null && pos != RecyclerView.NO_POSITION) {
            listener.onLegacyItemClick(v, pos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
