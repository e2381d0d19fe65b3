/*
 * RecyclerView adapter base that gives each item view one click handler. The handler debounces the
 * click and forwards the current adapter position to a single OnItemClickListener, then reports
 * the click to the analytics auto-track helper.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.landarix.yxslib.util.ClickUtil;

import androidx.annotation.NonNull;

/**
 * 带 item 点击事件的 Adapter
 */
public abstract class ClickableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener listener;

    public ClickableAdapter() {
    }

    public ClickableAdapter(int unused) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A recycled view keeps the handler from its first bind instead of gaining another. The
        // position is read when the click happens, and a NO_POSITION row that is being removed is
        // skipped. Subclasses that override this must call super to keep clicks working.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                ClickUtil.debounce(v);
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, pos);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
