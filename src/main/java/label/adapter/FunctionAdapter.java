/*
 * Lays out one page of function buttons as a horizontal row in which a divider item follows each
 * function except the last. Even positions hold functions and odd ones dividers, so binding and
 * click handling both map a position to functions.get(position / 2). After each bind the item is
 * resized once its parent is laid out, so that pageSize items share the parent width. Clicks go to
 * the single OnFunctionClickListener that the owner sets.
 */
package label.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.label.databinding.FunctionDividerBinding;
import com.landarix.label.databinding.LabelFunctionItemBinding;
import com.landarix.label.model.entity.Function;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import adapter2.BindingViewHolder;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.annotation.NonNull;

public class FunctionAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    /**
     * Number of functions meant to fill the parent width; it also sets how much room resizeItem
     * keeps for dividers.
     */
    public final int pageSize;
    public List<Function> functions;
    public OnFunctionClickListener listener;

    public FunctionAdapter(int pageSize) {
        this.pageSize = pageSize;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFunctions(List<Function> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    // Function items alternate with divider items
    @Override
    public int getItemCount() {
        // Four functions give 7 items: F, divider, F, divider, F, divider, F.
        return functions == null ? 0 : functions.size() * 2 - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects a function item and 1 a divider, matching the two branches in
        // onCreateViewHolder.
        return position % 2;
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            BindingViewHolder<LabelFunctionItemBinding> holder = BindingViewHolder.create(parent, LabelFunctionItemBinding.class);
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
            return holder;
        } else {
            return BindingViewHolder.create(parent, FunctionDividerBinding.class);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        if (holder.binding instanceof LabelFunctionItemBinding) {
            Function function = functions.get(position / 2);
            LabelFunctionItemBinding binding = (LabelFunctionItemBinding) holder.binding;
            binding.functionText.setText(function.nameRid);
            binding.functionText.setEnabled(function.enable);
            binding.functionText.setCompoundDrawablesWithIntrinsicBounds(0, function.iconRid, 0, 0);
            // Posted because the parent's width is known only after layout.
            holder.itemView.post(() -> resizeItem(holder));
        }
    }

    private void resizeItem(BindingViewHolder holder) {
        int width = ((ViewGroup) holder.itemView.getParent()).getWidth();
        int spacing = SystemBarUtils.dpToPx(pageSize - 1);
        // pageSize - 1 dp, converted to pixels, is kept for the dividers and the rest is split
        // evenly; if that conversion gave 9 px, a 1009 px parent makes each item 250 px wide.
        width = (width - spacing) / pageSize;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Layout params are set only when the width changes, so a bind with the same width
        // requests no new layout.
        if (lp.width != width) {
            lp.width = width;
            holder.itemView.setLayoutParams(lp);
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder holder, View view) {
        ClickUtil.onViewClicked(view);
        // The position is read when the click happens because the row may have moved since
        // binding; clicks at NO_POSITION or with no listener set are dropped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            Function function = functions.get(position / 2);
            listener.onFunctionClick((TextView) holder.itemView, function);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    public interface OnFunctionClickListener {
        void onFunctionClick(TextView tv, Function function);
    }
}
