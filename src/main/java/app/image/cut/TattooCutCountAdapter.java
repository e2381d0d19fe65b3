/*
 * Grid adapter for choosing how an image is split into pieces. Position 0 is a title and the next
 * positions show the CutSpec entries. Outside roll mode, fixed positions 7, 8 and 9 are the custom
 * title, the custom count and the add item; this lines up with getItemCount when cutCountList
 * holds six specs. A chosen preset is marked in the CutSpec.selected flags and selectCustom covers
 * the custom row. Each tap is reported through OnCutCountClickListener, while the view model
 * supplies the mode and the custom row and column count.
 */
package app.image.cut;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.cut.vm.TattooCutCountViewModel;
import com.landarix.image.databinding.AddCutCountItemBinding;
import com.landarix.image.databinding.CustomCutCountItemBinding;
import com.landarix.image.databinding.CustomTitleItemBinding;
import com.landarix.image.databinding.LargeImageCutCountItemBinding;
import com.landarix.image.databinding.RecommendTitleItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter2.BindingViewHolder;
import app.config4.AppResources;
import app.layout2.CutSpec;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import androidx.annotation.NonNull;

public class TattooCutCountAdapter extends RecyclerView.Adapter<BindingViewHolder<? extends ViewBinding>> {
    /**
     * Adapter position p shows the entry at index p - 1, because position 0 is the title.
     */
    public final List<CutSpec> cutCountList;
    public OnCutCountClickListener listener;
    public TattooCutCountViewModel viewModel;
    /**
     * Starts from the view model's custom mode, is cleared when a preset is tapped, and is set
     * from outside through setSelectCustom.
     */
    public boolean selectCustom;
    /**
     * Holds the most recently created custom-count holder; each call to createCustomHolder
     * overwrites it.
     */
    public BindingViewHolder<CustomCutCountItemBinding> customHolder;

    public static final int TYPE_RECOMMEND_TITLE   = 0;  // 推荐标题
    public static final int TYPE_CUT_ITEM          = 1;  // 排数选项
    public static final int TYPE_CUSTOM_TITLE      = 2;  // 自定义分排标题
    public static final int TYPE_CUSTOM_COUNT      = 3;  // 自定义分排数
    public static final int TYPE_ADD               = 4;  // 添加

    public TattooCutCountAdapter(List<CutSpec> cutCountList, TattooCutCountViewModel viewModel) {
        this.cutCountList = cutCountList;
        this.viewModel = viewModel;
        selectCustom = viewModel.isCustomCutMode();
    }

    @NonNull
    @Override
    public BindingViewHolder<? extends ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any unknown view type falls through to the cut-option layout.
        switch (viewType) {
            case TYPE_RECOMMEND_TITLE:
                return createRecommendTitleHolder(parent);
            case TYPE_CUSTOM_TITLE:
                return createCustomTitleHolder(parent);
            case TYPE_CUSTOM_COUNT:
                return createCustomHolder(parent);
            case TYPE_ADD:
                return createAddHolder(parent);
            case TYPE_CUT_ITEM:
            default:
                return createLargeImageHolder(parent);
        }
    }

    public final BindingViewHolder<RecommendTitleItemBinding> createRecommendTitleHolder(ViewGroup parent) {
        return BindingViewHolder.create(parent, RecommendTitleItemBinding.class);
    }

    public final BindingViewHolder<CustomTitleItemBinding> createCustomTitleHolder(ViewGroup parent) {
        return BindingViewHolder.create(parent, CustomTitleItemBinding.class);
    }

    public final BindingViewHolder<LargeImageCutCountItemBinding> createLargeImageHolder(ViewGroup parent) {
        // 使用数据绑定的方式创建viewHolder
        BindingViewHolder<LargeImageCutCountItemBinding> largeImageCutCountItemBinding = BindingViewHolder.create(parent, LargeImageCutCountItemBinding.class);
        // 在创建大图喷描的布局内容之后，给这个布局下面的view添加点击事件
        largeImageCutCountItemBinding.binding.rootLayout.setOnClickListener(v -> {
            ClickUtil.onViewClicked(v);
            // Tapping position 3 marks spec index 2 as selected, clears every other spec, and
            // passes 2 to onLargeImageSelected.
            int pos = largeImageCutCountItemBinding.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // 点击后先设置排列数的选择状态。
                for (int i = 0; i < cutCountList.size(); i++) {
                    // Only the in-memory flags change here and no notify is issued, so rows other
                    // than the tapped one show the new flags only after they are rebound.
                    cutCountList.get(i).selected = (i == pos - 1);
                }
                // 选择之后的回调
                if (listener != null) {
                    // The listener gets the index into cutCountList, not the adapter position.
                    listener.onLargeImageSelected(pos - 1);
                }
                //实现点击后设置为选中状态
                largeImageCutCountItemBinding.binding.rootLayout.setSelected(true);
                // 更改自定义模式的状态
                selectCustom = false;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return largeImageCutCountItemBinding;
    }

    public final BindingViewHolder<AddCutCountItemBinding> createAddHolder(ViewGroup parent) {
        BindingViewHolder<AddCutCountItemBinding> addHolder = BindingViewHolder.create(parent, AddCutCountItemBinding.class);
        addHolder.binding.clRoot.setOnClickListener(v -> {
            ClickUtil.onViewClicked(v);
            if (listener != null) {
                listener.onAddClicked();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return addHolder;
    }

    public final BindingViewHolder<CustomCutCountItemBinding> createCustomHolder(ViewGroup parent) {
        BindingViewHolder<CustomCutCountItemBinding> holder = BindingViewHolder.create(parent, CustomCutCountItemBinding.class);
        // The click listener below uses this holder's own binding rather than the field, so a
        // later overwrite does not affect it.
        customHolder = holder;
        holder.binding.clRoot.setOnClickListener(v -> {
            ClickUtil.onViewClicked(v);
            // Only the view's selected state changes here; selectCustom and the CutSpec flags are
            // left as they are.
            holder.binding.clRoot.setSelected(true);

            // Reports the view model's current custom pair, first then second, as the two listener
            // arguments.
            Pair<Integer, Integer> sizeSelection = viewModel.getCustomCutSelection();
            if (listener != null) {
                listener.onCustomSizeSelected(sizeSelection.first, sizeSelection.second);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return holder;
    }

/**
 * 滚动喷描模式只有推荐标题和排数选项；否则另有自定义标题、自定义排数和添加三项
 */
    @Override
    public int getItemCount() {
        // With six specs this gives 7 items in roll mode and 10 otherwise.
        return viewModel.isRollMode() ? cutCountList.size() + 1 : cutCountList.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed positions: only position 0 and positions 7 to 9 have special types; every other
        // position is a cut option.
        if (position == 0) return TYPE_RECOMMEND_TITLE;
        if (position == 7) return TYPE_CUSTOM_TITLE;
        if (position == 8) return TYPE_CUSTOM_COUNT;
        if (position == 9) return TYPE_ADD;
        return TYPE_CUT_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<? extends ViewBinding> holder, int position) {
        ViewBinding component = holder.binding;

        // The holder is matched by its binding class; the title rows have no bind step and show
        // only their static layout.
        if (component instanceof LargeImageCutCountItemBinding) {
            bindLargeImageItem((LargeImageCutCountItemBinding) component, position);
        }
        else if (component instanceof CustomCutCountItemBinding) {
            bindCustomItem((CustomCutCountItemBinding) component, position);
        }
        else if (component instanceof AddCutCountItemBinding) {
            bindAddItem((AddCutCountItemBinding) component, position);
        }
    }

    /**
     * 绑定流程：
     * 1、第 0 项是推荐标题，所以需要将position转化为对应的item的index；
     * 2、参照index，获取到cutCountList的记录spec
     * 3、将spec的数值设置到对应的UI上
     * */
    public final void bindLargeImageItem(LargeImageCutCountItemBinding binding, int position) {
        // 1、调整到真实的index
        int realPosition = position - 1;
        // Positions that map past the end of the list are left unbound.
        if (realPosition >= cutCountList.size()) return;

        // 2、获取真实选择的对应的spec
        CutSpec spec = cutCountList.get(realPosition);

        // 3、绑定数据
        // 3.1 、拆分图标
        binding.cutCountIcon.setImageResource(spec.iconCutCountResId);
        // 3.2、 适用部位信息
        binding.suitPositionText.setText(spec.suitPosition);
        // 3.3、 拆分次数，设置拆分行列信息
        StringBuilder sb = new StringBuilder();

        // The cast requires a GridLayoutManager; any other layout manager would throw
        // ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.rootLayout.getLayoutParams();
        // Roll mode uses 196dp rows and shows the row count and unit, such as "4" plus the unit.
        // Otherwise rows are 174dp and show rows x columns with the product, so 2 and 3 give
        // "2x3(6" plus the unit and ")".
        if (viewModel.isRollMode()) {// 滚动喷描
            layoutParams.height = SystemBarUtils.dpToPx(196.0F);
            sb.append(spec.cutRow).append(binding.rootView.getContext().getString(AppResources.ErrorMessages.count_unit));
        } else { // 大图喷描
            layoutParams.height = SystemBarUtils.dpToPx(174.0F);
            sb.append(spec.cutRow).append("x").append(spec.cutColumn)
                    .append("(").append(spec.cutRow * spec.cutColumn).append(binding.rootView.getContext().getString(AppResources.ErrorMessages.count_unit)).append(")");
        }

        // 3.3.1、布局生效
        binding.rootLayout.setLayoutParams(layoutParams);
        // 3.3.2、显示拆分信息
        binding.cutCountText.setText(sb);
        // 3.4 上次选择标记
        binding.lastSelectIcon.setVisibility(spec.showLastSelected ? View.VISIBLE : View.GONE);
        // 3.5 选中状态
        binding.rootLayout.setSelected(spec.selected);
    }

    public final void bindCustomItem(CustomCutCountItemBinding binding, int position) {
        // 判断自定义喷描UI是否显示
        Pair<Integer, Integer> selection = viewModel.getCustomCutSelection();
        // The custom row is hidden when either count is zero or in roll mode. It is also
        // deselected, so a hidden row never keeps a selected state.
        if (selection.first == 0 || selection.second == 0 || viewModel.isRollMode()) {
            binding.clRoot.setVisibility(View.GONE);
            binding.clRoot.setSelected(false);
        } else {
            binding.clRoot.setVisibility(View.VISIBLE);
            binding.clRoot.setSelected(selectCustom);

            // 展示拆分行列信息
            binding.ivCutCount.setImageResource(viewModel.getCutIconRes(selection.first, selection.second));
            StringBuilder sbSize = new StringBuilder();
            // A custom pair of 3 and 4 shows "3x4(12" plus the unit and ")".
            sbSize.append(selection.first).append("x").append(selection.second)
                    .append("(").append(selection.first * selection.second).append(binding.rootView.getContext().getString(AppResources.ErrorMessages.count_unit)).append(")");
            binding.tvCutCount.setText(sbSize);

            // The last-choice mark shows only while the view model reports the selection as
            // unchanged.
            binding.ivLastSelect.setVisibility(viewModel.isSelectionUnchanged() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The add row has no data to show; its click handler is set once in createAddHolder.
     */
    public final void bindAddItem(AddCutCountItemBinding binding, int position) {
        // do nothing
    }

    public void setSelectCustom(boolean selectCustom) {
        this.selectCustom = selectCustom;
    }

    public void setOnItemClickListener(OnCutCountClickListener listener) {
        this.listener = listener;
    }

    public interface OnCutCountClickListener {
        void onAddClicked();
        void onLargeImageSelected(int position);
        void onCustomSizeSelected(int width, int height);
    }
}
