/*
 * A filter panel that lists material types and material themes. The selection lives in a
 * FiltrateCriteriaViewModel scoped to the activity, and both adapters are built from its selected
 * sets. Each click toggles the item in the ViewModel, refreshes the matching adapter and works out
 * again whether the confirm button is enabled. When the view is created, the criteria are loaded,
 * and the result shows an empty, content or error page. When the device is offline, the load runs
 * again once the network returns. Confirm passes the current sets to the listener; close only
 * hides the fragment.
 */
package filter2;

import app.material.adapter2.MaterialThemeTreeAdapter;
import app.material.adapter2.MaterialTypeAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.AnimResources;
import com.landarix.education.databinding.FiltrateCriteriaFragmentBinding;
import com.landarix.education.enlightenment.model.entity.FiltrateCriteria;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.model.entity.MaterialType;
import com.landarix.education.enlightenment.vm.FiltrateCriteriaViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

/**
 * 材料筛选条件页（Java）。
 * <p>
 * 展示材料类型与材料主题，收集用户选择；
 * 点击“查看筛选结果”时通过 {@link OnConfirmListener} 将选中的条件交给外层处理。
 */
public class FiltrateCriteriaFragment extends BaseBindingFragment<FiltrateCriteriaFragmentBinding> {

    /**
     * Taken from the activity, so other fragments that ask the activity for the same class share
     * it, and a hidden panel keeps its selection.
     */
    public FiltrateCriteriaViewModel viewModel;

    /** 材料类型适配器 */
    public MaterialTypeAdapter typeAdapter;

    /** 材料主题适配器 */
    public MaterialThemeTreeAdapter themeAdapter;

    /** 加载/异常页管理器 */
    public DefaultPager defaultPager;

    /**
     * initViews reads this only once, so it has to be set before the view is created to have any
     * effect.
     */
    public int colorRes;

    /** 查看筛选结果回调 */
    public OnConfirmListener confirmListener;

    // ==================== 公共 API ====================

    /** 由外层实现，用于接收用户点击“查看筛选结果”时回传的筛选条件 */
    public interface OnConfirmListener {
        /**
         * @param selectedTypes 当前选中的材料类型
         * @param selectedThemes 当前选中的材料主题
         */
        void onConfirm(Set<MaterialType> selectedTypes, Set<MaterialTheme> selectedThemes);
    }

    /** 设置点击回调 */
    public void setConfirmListener(OnConfirmListener listener) {
        // May stay null; onConfirmClick then does nothing except the click tracking.
        this.confirmListener = listener;
    }

    /** The panel's content starts below the host's status-bar padding. */
    public void setTopPadding(int top) {
        // getView is null before the view exists or after it is gone. In that case the padding is
        // dropped, not remembered for later.
        View root = getView();
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), top, root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    /** 重置本页所有条件 */
    public void resetFilters() {
        // Both resetFilters and applyFilters go through refreshAdapters, which uses the adapters
        // assigned in initViews, so they need the view to be created first.
        viewModel.clearSelection();
        refreshAdapters();
    }

    /** 由外层注入当前已选的条件 */
    public void applyFilters(Set<MaterialType> selectedTypes, Set<MaterialTheme> selectedThemes) {
        viewModel.setSelection(selectedTypes, selectedThemes);
        refreshAdapters();
    }

    // ==================== Fragment 生命周期 ====================

    @Override
    public void onPreInflate() {
        // Runs before inflation, so viewModel is ready when initViews builds the adapters from its
        // selected sets.
        viewModel = getViewModelFromActivity(FiltrateCriteriaViewModel.class);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // 进入与退出使用不同的动画
        if (enter) {
            return AnimationUtils.loadAnimation(getContext(), AnimResources.AnimIds.enter_anim);
        }
        return AnimationUtils.loadAnimation(getContext(), AnimResources.AnimIds.exit_anim);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initViews creates the adapters that bindClickListeners attaches to,
        // and observeCriteria needs defaultPager, which initViews also creates.
        initViews();
        bindClickListeners();
        observeCriteria();
    }

    /** 初始化适配器与状态页管理器 */
    private void initViews() {
        // 背景色
        ClickUtil.setThemeColor(binding.getRoot(), colorRes);

        // 材料类型
        typeAdapter = new MaterialTypeAdapter(viewModel.getSelectedTypes());
        binding.tagsList.setAdapter(typeAdapter);

        // 材料主题
        themeAdapter = new MaterialThemeTreeAdapter(viewModel.getSelectedThemes());
        binding.optionsList.setAdapter(themeAdapter);

        // 加载态页面
        defaultPager = new DefaultPager(binding.scrollView);
    }

    /** 绑定点击事件 */
    private void bindClickListeners() {
        // 关闭按钮
        binding.closeIcon.setOnClickListener(this::onCancelClick);
        // 重置
        binding.titleText.setOnClickListener(this::onResetClick);
        // 类型 Tag 点击
        typeAdapter.setOnItemClickListener((view, position) -> onTypeItemClick(view, position));
        // 主题点击
        themeAdapter.setListener((parentId, subId) -> onThemeItemClick(parentId, subId));
        // 确认按钮
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /** 取消：关 Fragment */
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        ClickUtil.onViewClick(view);
        // Hiding instead of removing keeps the fragment and its views alive, so reopening it shows
        // the same state.
        getParentFragmentManager().beginTransaction().hide(this).commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** 重置本页条件 */
    @SensorsDataInstrumented
    private void onResetClick(View view) {
        ClickUtil.onViewClick(view);
        viewModel.clearSelection();
        refreshAdapters();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** 类型 Tag 点击 */
    private void onTypeItemClick(View view, int position) {
        // The ViewModel changes first, so refreshItem redraws only this position with the new
        // state, and the button check then reads the updated sets.
        viewModel.toggleType(position);
        typeAdapter.refreshItem(position);
        updateConfirmButton();
    }

    /** 主题子项点击 */
    public final void onThemeItemClick(int parentId, int subId) {
        viewModel.toggleTheme(parentId, subId);
        themeAdapter.refreshSelection();
        updateConfirmButton();
    }

    /** 筛选条件加载完成回调 */
    private void onCriteriaLoaded(Boolean success) {
        if (success) {
            FiltrateCriteria criteria = viewModel.getCriteria();
            List<MaterialType> types = criteria.typeList;
            List<MaterialTheme> themes = criteria.themeList;
            // An empty page is shown only when both lists are empty. When just one is empty, its
            // section and the shared divider are hidden below.
            if (types.isEmpty() && themes.isEmpty()) {
                defaultPager.showEmpty();
            } else {
                // 分别刷新两个适配器
                typeAdapter.setMaterialTypes(types);
                themeAdapter.setThemes(themes);
                // 分别设置两个区域的可见性
                if (types.isEmpty()) {
                    binding.hintText.setVisibility(View.GONE);
                    binding.tagsList.setVisibility(View.GONE);
                    binding.dividerBottom.setVisibility(View.GONE);
                } else if (themes.isEmpty()) {
                    binding.valueText.setVisibility(View.GONE);
                    binding.optionsList.setVisibility(View.GONE);
                    binding.dividerBottom.setVisibility(View.GONE);
                }
                defaultPager.showContent();
            }
        } else {
            defaultPager.showError();
            // A retry is set up only when the device is offline. A failure while connected stays
            // on the error page until something else reloads it.
            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::observeCriteria);
            }
        }
        // Runs on every outcome, so the loading indicator is dismissed on success, on empty and on
        // error.
        dismissLoading();
    }

    /** 触发筛选条件加载并观察结果 */
    private void observeCriteria() {
        // Runs on each load, retries included, before the request starts.
        showEmptyState();
        viewModel.loadCriteria(this, this::onCriteriaLoaded);
    }

    /** 刷新两侧适配器 */
    private void refreshAdapters() {
        typeAdapter.refreshAllItems();
        themeAdapter.refreshSelection();
        updateConfirmButton();
    }

    /** 更新确认按钮可用态：无选择时不可用 */
    public final void updateConfirmButton() {
        Set<MaterialType> selectedTypes = viewModel.getSelectedTypes();
        Set<MaterialTheme> selectedThemes = viewModel.getSelectedThemes();
        // Enabled when either set has an entry. For example, one type and no themes enables the
        // button, and nothing selected disables it.
        boolean enabled = !selectedTypes.isEmpty() || !selectedThemes.isEmpty();
        binding.confirmButton.setEnabled(enabled);
    }

    /** 确认查看筛选结果 */
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.onViewClick(view);
        if (confirmListener != null) {
            // The ViewModel's own sets are passed straight to the listener.
            Set<MaterialType> selectedTypes = viewModel.getSelectedTypes();
            Set<MaterialTheme> selectedThemes = viewModel.getSelectedThemes();
            confirmListener.onConfirm(selectedTypes, selectedThemes);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
