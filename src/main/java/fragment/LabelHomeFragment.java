/*
 * Builds the label home screen: a TabLayout tied to a ViewPager2 with one page per template group,
 * a toolbar toggle button, a create-label button and a first-run guide. onPreInflate gets a
 * LabelHomeViewModel from this fragment and starts loading templates. The groups LiveData fills
 * the pager adapter, which in turn drives the tab count, and it enables or disables the toolbar
 * button. The network callback passed to loadTemplates shows the network-loss page and schedules a
 * reload. Clicks and tab selections also send analytics events.
 */
package fragment;

import app.label.AppResources;
import app.label.LabelPrefs;

import label.adapter.TemplateGroupAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.label.databinding.LabelHomeFragmentBinding;
import com.landarix.label.model.entity.TemplateGroup;
import com.landarix.label.view.activity.LabelEditActivity;
import com.landarix.label.vm.LabelHomeViewModel;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.Analytics;

import ui.fragment.BaseBindingFragment;

import android.graphics.Color;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import draft.GuideChangedListener;
import editNoteDelete.GuideBuilder;

import printer3.CenteredPrinter;

import app.printer3.PrinterManager;

public class LabelHomeFragment extends BaseBindingFragment<LabelHomeFragmentBinding> implements TabLayout.OnTabSelectedListener {
    public LabelHomeViewModel viewModel;

    /**
     * Despite its name, this holds the toolbar list-mode icon, which runs onSwitchClick; label
     * creation uses binding.createLabelButton.
     */
    public ImageView createButton;

    public TemplateGroupAdapter pagerAdapter;
    public DefaultPager pager;

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromSelf(LabelHomeViewModel.class);

        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindClickListeners();
        observeData();

        showGuideIfNeeded();
    }

    // region 初始化UI

    public void initViews() {
        createButton = binding.toolbar.addMenuIcon(AppResources.drawable.ic_list_mode);
        // The toggle stays disabled until onGroupsLoaded receives a non-empty group list.
        createButton.setEnabled(false);

        binding.tabIndicator.bindViewPager2(binding.labelGroupTabs, binding.groupPager);

        pagerAdapter = new TemplateGroupAdapter(this, 0);
        binding.groupPager.setAdapter(pagerAdapter);

        binding.labelGroupTabs.addOnTabSelectedListener(this);
        // autoRefresh is true, so the tabs are rebuilt whenever the pager adapter's data changes,
        // for example after setGroups.
        new TabLayoutMediator(
                binding.labelGroupTabs,
                binding.groupPager,
                true,
                true,
                (tab, position) -> bindTabTitle(tab, position)
        ).attach();

        pager = new DefaultPager(binding.container);
    }

    // endregion

    // region 绑定点击事件

    private void bindClickListeners() {
        // The three tracking calls after each click handler's action run on every accepted click.
        createButton.setOnClickListener(vw -> onSwitchClick(vw));
        binding.createLabelButton.setOnClickListener(vw -> onCreateClick(vw));
    }

    @SensorsDataInstrumented
    private void onSwitchClick(View vw) {
        ClickUtil.preventDoubleClick(vw);
        // LabelHomeViewModel.getLoading reflects this toggle; here it sets the button's selected
        // state, and in TemplateListFragment it switches the adapter's thumb mode.
        viewModel.toggleLoading();

        Analytics.reportEvent("ac_labelBox_switch");
        SensorsClient.trackClick("button", "展示方式");
        SensorsDataAutoTrackHelper.trackViewOnClick(vw);
    }

    @SensorsDataInstrumented
    private void onCreateClick(View vw) {
        ClickUtil.preventDoubleClick(vw);
        startActivity(LabelEditActivity.newIntent(requireContext()));

        // The "new" event name depends on the connected printer: a CenteredPrinter reports the
        // P1000 home-page event, and any other printer reports the label-box event.
        Analytics.reportEvent(PrinterManager.getCurrentPrinter() instanceof CenteredPrinter ? "ac_homePageP1000_new" : "ac_labelBox_new");
        SensorsClient.trackClick("button", "新建标签");
        SensorsDataAutoTrackHelper.trackViewOnClick(vw);
    }

    // endregion

    // region 观察数据

    public void observeData() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setButtonSelected);
        viewModel.getTemplateGroupsData().observe(getViewLifecycleOwner(), this::onGroupsLoaded);
    }

    private void setButtonSelected(Boolean selected) {
        createButton.setSelected(selected);
    }

    private void onGroupsLoaded(List<TemplateGroup> templateGroups) {
        // The adapter gets the list even when it is empty, so old pages are cleared before the
        // empty page is shown.
        pagerAdapter.setGroups(templateGroups);
        if (!templateGroups.isEmpty()) {
            createButton.setEnabled(true);
            pager.reset();
        } else {
            createButton.setEnabled(false);
            pager.showEmptyData();
        }
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        // Titles are read by position from the view model's group list, so it must hold at least
        // as many groups as the pager adapter.
        tab.setText(viewModel.getTemplateGroups().get(position).name);
    }

    /**
     * Passed to loadTemplates as its callback. On false the screen shows the network-loss page,
     * and if the device is still offline loadData is queued to run again once the network returns.
     * Both outcomes dismiss loading and jump to the first page without animation.
     */
    private void onNetworkStateChanged(Boolean connect) {
        if (!connect) {
            createButton.setEnabled(false);
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::loadData);
            }
        }
        dismissLoading();
        binding.groupPager.setCurrentItem(0, false);
    }

    // endregion

    // region 标签页切换监听
    @SensorsDataInstrumented
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String title = "";
        if (tab.getText() != null) {
            title = tab.getText().toString();
        }
        // A null or empty tab title skips the custom topic event, but the auto-track call below
        // still records the selection.
        if (!TextUtils.isEmpty(title))
            SensorsClient.trackClick("topic", title);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(LabelHomeFragment.this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    // endregion

    // region 加载数据

    public void loadData() {
        if (!isStateSaved()) {
            showEmptyState();
        }
        // The pager is still null on the first call from onPreInflate, before initViews creates
        // it; later calls from the network retry find it set.
        if (pager != null) pager.showDefault();
        viewModel.loadTemplates(getViewLifecycleOwner(), this::onNetworkStateChanged);
    }

    // endregion

    // region 引导

    public void showGuideIfNeeded() {
        // The guide is shown only while the "guideListMode" flag read here is true, with true as
        // the default when nothing is stored. It highlights the toolbar toggle inside a circle.
        if (SpUtils.getBoolean("Label", "guideListMode", Boolean.TRUE)) {
            // shown through the guide overlay the tree has (guide4's text-step builder is of another version)
            GuideBuilder builder = new GuideBuilder(requireActivity());
            builder.label = "guideListMode";
            builder.guidePages.add(new GuidePage().k(createButton, HighLight.Shape.CIRCLE, 0, 0, null)
                    .E(Color.parseColor("#8004040F")));
            builder.onGuideChangedListener = new GuideChangedListener() {
                @Override
                public void onShowed(Controller controller) {
                }

                @Override
                public void onRemoved(Controller controller) {
                    // Removing the guide writes false for "guideListMode" through LabelPrefs.
                    LabelPrefs.putValue("guideListMode", false);
                }
            };
            builder.show();
        }
    }

    // endregion
}
