/*
 * Shows material groups as swipeable pages with a tab strip, plus a category overlay that can
 * replace the tabs, a search entry and a favorites screen. The group list comes from
 * NewMaterialViewModel and is pushed into both the page adapter and the category adapter when it
 * arrives. Shared LiveData in MainViewModel drives tab selection, delayed searches and closing the
 * overlay, so it must be observed only after the views and adapters exist. Taps send analytics
 * reports and Sensors click tracking.
 */
package com.landarix.phomemo.view.fragment;

import app.callbacks.AnalyticsParams;
import app.login.LoginBrowseGuard;
import app.material.adapter.GroupPagerAdapter;
import app.material.adapter.MaterialGroupMoreAdapter;
import app.pagecategory.PageCategoryMaterialPho;
import app.printer3.PrinterManager;
import app.sensors.PageDataFactory;

import analytics2.Analytics;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.search.view.MaterialSearchActivity;
import com.landarix.material.view.activity.MaterialCollectActivity;
import com.landarix.material.vm.NewMaterialViewModel;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.NewMaterialFragmentBinding;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.GraphicAreaClickEvent;
import com.landarix.sensors.model.GraphiclTabClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewMaterialFragment extends BaseHomeFragment<NewMaterialFragmentBinding> implements ScreenTrackAction, PageCategoryMaterialPho {
    public static final String ARG_IS_PRESCHOOL = "args_is_preschool";

    public NewMaterialViewModel viewModel;

    public GroupPagerAdapter pagerAdapter;
    public DefaultPager pager;

    public MaterialGroupMoreAdapter categoryAdapter;

    public ActivityResultLauncher<Boolean> collectLauncher;

    public boolean isPreschool;

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        viewModel = getViewModelFromActivity(NewMaterialViewModel.class);
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
        isPreschool = getArguments() != null && getArguments().getBoolean(ARG_IS_PRESCHOOL, false);
        viewModel.setVipOnly(isPreschool);
    }

    /**
     * Use this instead of the constructor so the preschool flag survives fragment re-creation
     * through the arguments bundle.
     */
    public static NewMaterialFragment newInstance(boolean isPreschool) {
        NewMaterialFragment fragment = new NewMaterialFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PRESCHOOL, isPreschool);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Results of the collect screen come back through updateMaterialData; the contract's input
        // is the preschool flag passed in onFavoriteClicked.
        collectLauncher = registerForActivityResult(new MaterialCollectActivity.CollectResultContract(0), this::updateMaterialData);
        setupViews();
        bindClickListeners();
        observeViewModel();
        loadMaterials();
    }

    /**
     * Takes the result of the collect screen and ignores a null pair. The material list replaces
     * both the first page and the "more" page only when it is non-empty, while the tags are
     * applied even if they are null.
     */
    public final void updateMaterialData(Pair<List<NewMaterial>, List<String>> materialCollection) {
        if (materialCollection != null) {
            if (materialCollection.first != null && !materialCollection.first.isEmpty()) {
                viewModel.setFirstPage(materialCollection.first);
                viewModel.setMorePage(materialCollection.first);
            }
            viewModel.setTags(materialCollection.second);
        }
    }

    /**
     * 绑定界面元素和点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        // 事件
        binding.search.setOnClickListener(this::onSearchClicked);
        binding.back.setOnClickListener(this::onBackClicked);
        binding.categoryToggle.setOnClickListener(this::onTrendingClicked);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without text yields an empty keyword rather than null.
                String tabName = tab.getText() == null ? "" : tab.getText().toString();
                viewModel.searchKeyword = tabName;

                HashMap<String, String> properties = new HashMap<>();
                AnalyticsParams.putAnalyticsParams(properties, "Machine","Language","source_toptab","toptab");
                properties.put("tabname", tabName);
                Analytics.reportEventWithParams("ac_material_toptab", properties);

                GraphiclTabClickEvent event = new GraphiclTabClickEvent();
                // The reported position is 1-based: the third tab is sent as 3.
                event.setPosition(binding.tabLayout.getSelectedTabPosition() + 1);
                event.setTabName(tabName);
                event.setType(3);
                event.setMappingId("tab");
                GraphiclTabClickEvent.trackEvent(event);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        categoryAdapter.setOnItemClickListener(this::onCategoryClicked);
        binding.favorite.setOnClickListener(this::onFavoriteClicked);
        binding.categoryClose.setOnClickListener(this::onCloseCategoryClicked);
        binding.categoryDismiss.setOnClickListener(this::onDismissClicked);
    }

    /**
     * 绑定 ViewModel 和 View
     */
    private void observeViewModel() {
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::scrollToFirstPageThenSearch);
        viewModel.getGroupsLive().observe(getViewLifecycleOwner(), this::onMaterialsLoaded);
        viewModel.getPageStateLive().observe(getViewLifecycleOwner(), this::onGroupChangeRequested);
        viewModel.getEmptyLive().observe(getViewLifecycleOwner(), this::setPagingEnabled);
        // Subscribes without using the value.
        viewModel.getSearchResultLive().observe(getViewLifecycleOwner(), NewMaterialFragment::ignorePair);
        mainViewModel.getNetworkErrorLive().observe(getViewLifecycleOwner(), this::updateFavoriteState);
        mainViewModel.getLoadingLive().observe(getViewLifecycleOwner(), this::collapseSearch);
        mainViewModel.getTitleState().observe(getViewLifecycleOwner(), this::selectTabByName);
    }

    /**
     * 设置UI元素
     */
    private void setupViews() {
        // The back button only appears in preschool mode, so the search box starts 6dp from the
        // edge there and 16dp otherwise.
        if(isPreschool) {
            binding.back.setVisibility(View.VISIBLE);
            setSearchMarginStart(SystemBarUtils.dpToPx(6.0F));
        } else {
            binding.back.setVisibility(View.GONE);
            setSearchMarginStart(SystemBarUtils.dpToPx(16.0F));
        }
        binding.viewPager.setUserInputEnabled(true);
        binding.viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new GroupPagerAdapter(this,isPreschool);
        binding.viewPager.setAdapter(pagerAdapter);
        // Tab titles are read by position from the view model's groups, so the tab count must
        // match the group list that pagerAdapter holds.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, this::bindTabTitle).attach();
        pager = new DefaultPager(binding.viewPager);

        categoryAdapter = new MaterialGroupMoreAdapter(0);
        binding.categoryList.setAdapter(categoryAdapter);
        binding.categoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Items at even adapter positions get 6dp on the right and odd ones 6dp on the
                // left, so an even item and the odd one after it are 12dp apart.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = SystemBarUtils.dpToPx(6.0F);
                } else {
                    outRect.left = SystemBarUtils.dpToPx(6.0F);
                }
            }
        });
    }

    /**
     * Assumes getGroups() holds at least position + 1 entries.
     */
    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(viewModel.getGroups().get(position).name);
    }

    public static void ignorePair(Pair<?, ?> ignored) {}

    /**
     * Returns when the view is gone, which also stops a queued network retry after the view is
     * destroyed. Offline, it shows the network-loss page and re-runs itself once the network is
     * back.
     */
    private void loadMaterials() {
        if(getView() == null) {
            return;
        }
        if(!NetworkUtil.isNetworkConnected()) {
            showLoading();
            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::loadMaterials);
            return;
        }
        viewModel.loadSubGroups(getViewLifecycleOwner(), getString(R.string.tag_root_material));
    }

    /**
     * Keeps the category list and the tab strip on the same index. A name not found among the
     * groups (-1) is ignored.
     */
    private void selectTabByName(String tabName) {
        if(getView() == null) {
            return;
        }
        int index = viewModel.indexOfGroup(tabName);
        if(index == -1) {
            // 素材列表中不存在这个 Tab
            return;
        }
        categoryAdapter.setSelectedPosition(index);
        // Throws if the index has no tab, for example before the tabs are rebuilt from the groups.
        Objects.requireNonNull(binding.tabLayout.getTabAt(index)).select();

    }

    /**
     * Jumps to page 0 first, then posts the keyword 500 ms later so page 0 is already current when
     * the search query arrives.
     */
    private void scrollToFirstPageThenSearch(String keyword) {
        if(getView() == null) {
            return;
        }
        // 步骤 1，切换到第一页
        binding.viewPager.setCurrentItem(0);
        // 步骤 2，执行搜索
        binding.viewPager.postDelayed(() -> setSearchQuery(keyword), 500);
    }

    /**
     * Forwards the network-error value unchanged to the view model's flag; postValue allows a call
     * from any thread.
     */
    private void updateFavoriteState(Boolean isLoggedIn) {
        viewModel.getFlagLive().postValue(isLoggedIn);
    }

    /**
     * A null list means loading failed: offline it shows the network-loss page and retries,
     * otherwise it shows the load-failed page. An empty list hides the header and shows the
     * empty-data page.
     */
    private void onMaterialsLoaded(List<NewMaterialGroup> groups) {
        if(getView() == null) {
            return;
        }
        if(groups != null && getView() != null) {
            pagerAdapter.setGroups(groups);
            categoryAdapter.setGroups(groups);
            if(binding != null && binding.tabLayout != null) {
                // Posted so the reselect runs after the tab strip has been rebuilt from the new
                // groups.
                binding.tabLayout.post(this::reselectCurrentTab);
            }

            // Re-sets the title to its own value so observers fire again, letting selectTabByName
            // find the title among the new groups.
            mainViewModel.getTitleState().setValue(mainViewModel.getTitleState().getValue());

            if (!groups.isEmpty()) {
                showContent();
            } else {
                hideContent();
            }
        } else {
            if(!NetworkUtil.isNetworkConnected()) {
                showLoading();
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::loadMaterials);
            } else {
                pager.showLoadFailed();
            }
        }
    }

    /**
     * Selects again the tab that is already selected, at the position the tab strip reports.
     */
    private void reselectCurrentTab() {
        if (binding == null || binding.tabLayout == null) {
            return;
        }
        int position = binding.tabLayout.getSelectedTabPosition();
        Objects.requireNonNull(binding.tabLayout.getTabAt(position)).select();
    }

    /**
     * 选择分类
     */
    private void onGroupChangeRequested(Pair<Integer, Boolean> pageState) {
        if(getView() == null) {
            return;
        }
        if (pageState.second) {
            setTrendingSelected(true);
        } else {
            binding.viewPager.setCurrentItem(pageState.first + 1);
        }
    }

    /**
     * A true loading value closes the category overlay; false does nothing.
     */
    private void collapseSearch(Boolean isLoading) {
        if (isLoading) {
            setTrendingSelected(false);
        }
    }

    public final void setSearchMarginStart(int marginStart) {
        // The search view must sit in a ConstraintLayout, or the cast throws. Setting the params
        // again makes the margin change take effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.search.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.setMarginStart(marginStart); // 使用 ConstraintLayout.LayoutParams 的 setMarginStart 方法设置起始边距
        binding.search.setLayoutParams(layoutParams);
    }

    public void openSearch(String keyWord) {
        // The search button passes null, so the search screen opens without a keyword.
        startActivity(MaterialSearchActivity.newIntent(getActivity(),keyWord,isPreschool));
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Machine", PrinterManager.getInstance().getMachineName());
        properties.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_material_search",properties);
    }

    /**
     * The emptiness value turns swiping between pages on or off.
     */
    private void setPagingEnabled(Boolean enabled) {
        if(getView() == null) {
            return;
        }
        binding.viewPager.setUserInputEnabled(enabled);
    }

    /**
     * Selected mode hides the tabs and shows the category title and close button, with the
     * category highlight matching the current tab. The visibility is also posted to
     * MainViewModel's selected-tab state for other observers.
     */
    public final void setTrendingSelected(boolean isSelected) {
        binding.categoryToggle.setSelected(isSelected);
        if (isSelected) {
            categoryAdapter.setSelectedPosition(binding.tabLayout.getSelectedTabPosition());
            binding.categoryClose.setVisibility(View.VISIBLE);
            binding.categoryTitle.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.categoryClose.setVisibility(View.GONE);
            binding.categoryTitle.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
        }

        mainViewModel.getSelectedTab().postValue(isSelected ? View.VISIBLE : View.GONE);
    }

    private void showContent() {
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.topContainer.setVisibility(View.VISIBLE);
        binding.tabContainer.setVisibility(View.VISIBLE);
        pager.reset();
    }

    public final void hideContent() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.topContainer.setVisibility(View.GONE);
        binding.tabContainer.setVisibility(View.GONE);
        pager.showEmptyData();
    }

    /**
     * Shows the network-loss page, not a progress indicator, and hides the same header areas as
     * hideContent.
     */
    public final void showLoading() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.topContainer.setVisibility(View.GONE);
        binding.tabContainer.setVisibility(View.GONE);
        pager.showNetworkLoss();
    }

    @Override
    public View getHeaderView() {
        return binding.headerLayout;
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00008", "graphic", "素材");
    }

    private void setSearchQuery(String query) {
        // postValue lets this run from the delayed runnable in scrollToFirstPageThenSearch.
        viewModel.getSearchLive().postValue(query);
    }

    @SensorsDataInstrumented
    private void onSearchClicked(View view) {
        ClickUtil.handleClick(view);
        openSearch(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        ClickUtil.handleClick(view);
        // Only finishes the activity in preschool mode, the only mode where the back button is
        // visible.
        if(isPreschool && getActivity() != null) {
            getActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTrendingClicked(View view) {
        ClickUtil.handleClick(view);
        // The trending event is reported only when the overlay is being opened, not when it is
        // closed.
        boolean isSelected = binding.categoryToggle.isSelected();
        if(!isSelected) {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("Machine", PrinterManager.getInstance().getMachineName());
            properties.put("Language", LocaleUtils.getServerLanguageCode());
            Analytics.reportEventWithParams("ac_material_trending",properties);
        }
        setTrendingSelected(!isSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 收藏
     */
    @SensorsDataInstrumented
    private void onFavoriteClicked(View view) {
        ClickUtil.handleClick(view);
        // When login is required the click is still tracked, but the collect screen is not opened
        // and no event is reported.
        if(LoginBrowseGuard.isLoginRequired(requireContext())){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        collectLauncher.launch(isPreschool);
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Machine", PrinterManager.getInstance().getMachineName());
        properties.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_material_myfavorite",properties);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseCategoryClicked(View view) {
        ClickUtil.handleClick(view);
        setTrendingSelected(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDismissClicked(View view) {
        ClickUtil.handleClick(view);
        setTrendingSelected(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 分类的点击
     */
    private void onCategoryClicked(View view,int position){
        ClickUtil.handleClick(view);
        setTrendingSelected(false);
        binding.viewPager.setCurrentItem(position + 1);

        // The page switch happens before this check, so it runs even when no groups are loaded;
        // only the analytics event is skipped.
        if (viewModel.getGroups() == null || viewModel.getGroups().isEmpty()){
            return;
        }
        GraphicAreaClickEvent event = new GraphicAreaClickEvent();
        event.setModuleName("category_area");
        event.setPosition(position + 1);
        if (position < viewModel.getGroups().size() -1){
            event.setTabName( viewModel.getGroups().get(position + 1).name);
        }
        event.setType(3);
        GraphicAreaClickEvent.trackEvent(event);
    }
}
