/*
 * Shows a single status row that is either a loading view, an error group with a retry text, or an
 * empty-data view, picked by the state given at construction. onCreateViewHolder wires the retry
 * click and sets visibility once, and each bind posts a pass that pads the row toward the screen
 * bottom.
 */
package Ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.landarix.phomemo.databinding.HomeTattooIsLoadingErrorItemBinding;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadingErrorAdapter extends BaseQuickAdapter<Object, BindingViewHolder<HomeTattooIsLoadingErrorItemBinding>> {
    /**
     * Distinct values; a state matching none of them hides all three views.
     */
    public static int STATE_LOADING = 0x8000;
    public static int STATE_ERROR = 0x10000;
    public static int STATE_NO_DATA = 0x20000;

    public final int state;
    @NonNull
    public final View.OnClickListener retryListener;

    public LoadingErrorAdapter(int state, @NonNull View.OnClickListener retryListener) {
        List<Object> data = new ArrayList<>();
        // One placeholder item so the list always shows exactly one row.
        data.add(new Object());
        setItems(data);
        this.state = state;
        this.retryListener = retryListener;
    }

    @NonNull
    @Override
    public BindingViewHolder<HomeTattooIsLoadingErrorItemBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<HomeTattooIsLoadingErrorItemBinding> vh = BindingViewHolder.create(parent, HomeTattooIsLoadingErrorItemBinding.class);
        vh.binding.textView.setOnClickListener(this.retryListener);
        vh.binding.vEmptyData.getRoot().setVisibility(state == STATE_NO_DATA ? View.VISIBLE : View.GONE);
        vh.binding.group.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        vh.binding.vLoading.getRoot().setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<HomeTattooIsLoadingErrorItemBinding> holder, int position, @Nullable Object item) {
        HomeTattooIsLoadingErrorItemBinding binding = holder.binding;
        // Posted so the root's height is measured before the padding is computed.
        binding.rootView.post(() -> applyFullHeightPadding(binding));
    }

    public static void applyFullHeightPadding(HomeTattooIsLoadingErrorItemBinding binding) {
        int fullHeight = SystemBarUtils.getScreenHeight();

        int topPaddingExclude = SystemBarUtils.dpToPx(64.0F) + SystemBarUtils.dpToPx(48.0F);

        // Padding fills the screen below a 64dp plus 48dp allowance: at 3x density that allowance
        // is 336px, so a 2000px screen and a 400px root give 1264px.
        int paddingBottom = fullHeight - binding.rootView.getHeight() - topPaddingExclude;
        binding.rootView.setPadding(
            0,
            0,
            0,
            paddingBottom
        );
    }


}
