/*
 * Shows the templates of one group as a single list, one instance per pager page, picked by the
 * group index passed to newInstance. It takes the LabelHomeViewModel through
 * getViewModelFromParent and observes two LiveData streams on it. The group list supplies this
 * page's templates, or an empty page, and the loading flag switches the adapter's thumb mode.
 * Pressing "use" on a template opens the label editor for that template's label, but only while
 * the network is connected.
 */
package fragment;

import app.label.AppResources;

import label.adapter.TemplateAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.label.databinding.LabelTemplateListFragmentBinding;
import com.landarix.label.model.entity.Template;
import com.landarix.label.model.entity.TemplateGroup;
import com.landarix.label.view.activity.LabelEditActivity;
import com.landarix.label.vm.LabelHomeViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

import app.image.TipViews;

/**
 * 模版分组列表页（每类型单列表）
 */
public class TemplateListFragment extends BaseBindingFragment<LabelTemplateListFragmentBinding> {
    public static final String KEY_GROUP_POSITION = "groupPosition";

    public LabelHomeViewModel viewModel;

    public int groupPosition;

    public TemplateAdapter adapter;
    public DefaultPager pager;

    public static Fragment newInstance(int groupPosition) {
        Fragment fragment = new TemplateListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TemplateListFragment.KEY_GROUP_POSITION, groupPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromParent(LabelHomeViewModel.class);
        // getInt returns 0 when the argument is missing, so such a page shows the first group.
        groupPosition = requireArguments().getInt(KEY_GROUP_POSITION);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        bindItemClick();
        observeLiveData();
    }

    // region 初始化UI

    private void initRecyclerView() {
        adapter = new TemplateAdapter(requireActivity());
        binding.rvTemplateList.setAdapter(adapter);
        pager = new DefaultPager(binding.rvTemplateList);
    }

    // endregion

    // region 绑定点击事件

    private void bindItemClick() {
        adapter.setOnUseClickListener(this::openTemplate);
    }

    // endregion

    // region 观察数据

    private void observeLiveData() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::updateLoading);
        viewModel.getTemplateGroupsData().observe(getViewLifecycleOwner(), this::onGroupsChanged);
    }

    private void updateLoading(Boolean loading) {
        // The thumb mode follows LabelHomeViewModel.getLoading, which the home screen's toggle
        // button flips.
        adapter.setThumbMode(loading);
    }

    /**
     * A null list, or one with no entry at groupPosition, is ignored.
     */
    private void onGroupsChanged(List<TemplateGroup> templateGroups) {
        // The index is fixed when the page is created; if a later list has fewer groups, this page
        // stops updating.
        if (templateGroups != null && groupPosition < templateGroups.size()) {
            List<Template> templates = templateGroups.get(groupPosition).templateList;
            // An empty group shows the empty page but does not clear the adapter, so the adapter
            // keeps any templates it had.
            if (!templates.isEmpty()) {
                adapter.setTemplates(templates);
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        }
    }

    // endregion

    // region 点击事件

    public final void openTemplate(Template template) {
        // Offline, the editor does not open; a network-unavailable tip is shown instead.
        if (NetworkUtil.isNetworkConnected()) {
            startActivity(LabelEditActivity.newLabelIntent(requireContext(), template.label));
        } else {
            TipViews.showTipRes(AppResources.string.network_unavailable);
        }
    }

    // endregion
}
