/*
 * Shows a list of items, each with an icon or a Lottie animation, a name, and new-hint and red-dot
 * badges. Clicks are passed on to an OnItemClickListener. Each animation plays once per name and
 * path key, and later binds jump straight to its last frame. playedKeys holds that state and is
 * cleared by setItems and clearPlayed. observeItemHeight tracks the largest measured item height
 * and rebinds every item when it grows.
 */
package Ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.phomemo.databinding.TattooMcModuleItemBinding;
import com.landarix.phomemo.model.entity.TattooMcItem;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter2.BindingViewHolder;
import app.log.Logger2;
import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TattooMcAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public List<TattooMcItem> items;
    /**
     * A value of -1 means no item has been measured yet; the value only ever increases.
     */
    public int itemHeight = -1;

    public interface OnItemClickListener {
        void onItemClick(TattooMcItem item, int position);
    }

    public OnItemClickListener itemClickListener;
    /**
     * 记录已经播放过动画的项，用于控制不重复播放
     * */
    public final Set<String> playedKeys = new HashSet<>();


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, TattooMcModuleItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        observeItemHeight(holder);

        // items must be non-null here; the count is zero while it is null, so no bind happens
        // before setItems.
        TattooMcItem item = items.get(position);
        TattooMcModuleItemBinding binding = (TattooMcModuleItemBinding) holder.binding;

        binding.imageView1.setImageResource(item.getIcon());
        binding.materialTextView.setText(item.getName());
        binding.imageView2.setVisibility(item.isNewHint() ? View.VISIBLE : View.GONE);
        // 有 lottie 动画时显示动画，否则显示图标
        if (TextUtils.isEmpty(item.getJsonPath())) {
            binding.imageView1.setImageResource(item.getIcon());
            binding.imageView1.setVisibility(View.VISIBLE);
            binding.animationView.setVisibility(View.GONE);
        } else {
            // A non-empty JSON path is loaded as a Lottie animation, and the icon is made
            // invisible but still takes up its space.
            binding.animationView.setAnimation(item.getJsonPath());
            binding.imageView1.setVisibility(View.INVISIBLE);
            binding.animationView.setVisibility(View.VISIBLE);
            // Load failures go to ignoreError, which discards them.
            binding.animationView.setFailureListener(TattooMcAdapter::ignoreError);
            bindAnimation(item, binding);
        }
        binding.materialTextView.setCompoundDrawables(null, null, null, null);
        binding.imageView3.setVisibility(item.isRedDot() ? View.VISIBLE : View.GONE);
        binding.rootView.setOnClickListener(view -> {
            ClickUtil.preventDoubleClick(view);
            if (itemClickListener != null) {
                // The position passed to the listener is the one captured when the item was bound.
                itemClickListener.onItemClick(item, position);
            }


            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    private static void ignoreError(Throwable ignored) {
    }

    public final void bindAnimation(TattooMcItem item, TattooMcModuleItemBinding binding) {
        // For example, the name "Pen" with the path "pen.json" gives the key "Pen_pen.json", so
        // two items with the same name and path share one played state.
        String key = item.getName() + "_" + item.getJsonPath();

        if (playedKeys.contains(key)) {
            Logger2.t("onBindViewHolder==").log("已经播放过，直接显示最后一帧");
            // The animation jumps to its final frame, so the end state is shown without playing it
            // again.
            binding.animationView.setFrame((int) binding.animationView.getMaxFrame());
        } else {
            Logger2.t("onBindViewHolder==").log("未播放过，播放动画");
            binding.animationView.playAnimation();
            // The key is recorded after 50 ms, and only while the top activity is alive; otherwise
            // the animation plays again on the next bind.
            binding.animationView.postDelayed(() -> markAnimationPlayed(key), 50);
        }
    }

    public final void markAnimationPlayed(String key) {
        Activity topActivity = ActivityStack.getInstance().currentActivity;
        if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
            playedKeys.add(key);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 清除该项的新提示标记
     */
    public void clearNewHint(int position) {
        // A position at or beyond the list size is ignored.
        if (items != null && items.size() > position) {
            TattooMcItem item = items.get(position);
            item.setNewHint(false);
            notifyItemChanged(position);
        }
    }

    /**
     * 清除已播放动画的记录并刷新
     */
    public void clearPlayed() {
        playedKeys.clear();
        // Every item is rebound, so each animation plays again from the start.
        notifyDataSetChanged();
    }


    public final void observeItemHeight(@NonNull BindingViewHolder<?> holder) {
        // 记录最大条目高度，变大时刷新所有条目
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so it handles only the first layout after this
                // bind.
                holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = holder.itemView.getHeight();
                // For example, a first layout at 120 px sets itemHeight to 120 and rebinds every
                // item; a later 100 px changes nothing, and 130 px triggers another full rebind.
                if (height > itemHeight) {
                    itemHeight = height;
                    for (int i = 0; i < getItemCount(); i++) {
                        notifyItemChanged(i);
                    }
                }
            }
        };
        holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    // 设置 icon 文字的 adapter 数据
    public void setItems(List<TattooMcItem> items) {
        // An equal list is skipped so that played animations are not reset; a new list clears the
        // played keys, so its animations play once again.
        if (items != null && items.equals(this.items)) {
            return;
        }
        this.items = items;
        playedKeys.clear();
        notifyDataSetChanged();
    }
}
