/*
 * Shows typeface groups as tabs over a ViewPager2, one page per group through
 * TypefaceGroupPagerAdapter. onViewCreated wires the adapter, the tab mediator and the default
 * pager, observes the shared groups live data, and starts loadTypefaceGroups. The load callback
 * switches the tabs and the empty or network-loss pages. Group updates refill the adapter and
 * choose the starting page.
 */
package app.textstyle.home;

import app.typeface.TypefaceGroupPagerAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.textstyle.data.model.TypefaceGroup;
import com.landarix.textstyle.databinding.TextTypefaceSettingFragmentBinding;
import com.landarix.textstyle.vm.TextTypefaceSettingViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pagecategory.PageCategoryEditPho;

import ui.fragment.BaseBindingFragment;

/**
 * 字体分组标签页与分组列表
 */
public class TypefaceSettingFragment
    extends BaseBindingFragment<TextTypefaceSettingFragmentBinding>
    implements TabLayout.OnTabSelectedListener, PageCategoryEditPho {

  /**
   * Activity-scoped, so each TypefaceListFragment page shares these groups and selection events.
   */
  public TextTypefaceSettingViewModel viewModel;
  public TypefaceGroupPagerAdapter adapter;
  public DefaultPager pager;

  /**
   * Pre-Inflate operations.
   */
  @Override
  public void onPreInflate() {
    viewModel = getViewModelFromActivity(TextTypefaceSettingViewModel.class);
  }

  /**
   * Init views and layouts.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    observeGroups();
    observeLoadState();
  }

  /**
   * Initialize the views.
   */
  private void initViews() {
    adapter = new TypefaceGroupPagerAdapter(this);
    binding.viewPager.setAdapter(adapter);
    binding.viewPager.setOffscreenPageLimit(1);
    // Auto-refresh is on, so tabs are rebuilt when the adapter's data changes. Titles come from
    // bindTabTitle.
    TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, this::bindTabTitle);
    mediator.attach();
    binding.tabLayout.addOnTabSelectedListener(this);
    pager = new DefaultPager(binding.viewPager);
  }

  /**
   * Observe type-face groups.
   */
  private void observeGroups() {
    viewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), this::onGroupsLoaded);
  }

  private void onGroupsLoaded(List<TypefaceGroup> groups) {
    if (groups == null) {
      return;
    }
    adapter.setGroups(groups);
    // With more than one group it jumps to findCategoryIndex, falling back to page 1 on -1.
    // Example: three groups and no match opens page 1. A single group stays on page 0.
    if (groups.size() > 1) {
      int categoryIndex = viewModel.findCategoryIndex();
      if (categoryIndex == -1) {
        categoryIndex = 1;
      }
      binding.viewPager.setCurrentItem(categoryIndex);
    }
  }

  /**
   * Sets the tab title from the group's category name.
   */
  private void bindTabTitle(@NonNull TabLayout.Tab tab, int position) {
    // Reads the view model's groups by position, so they must match what the adapter was given.
    tab.setText(viewModel.getTypefaceGroups().get(position).getCategoryName());
  }

  private void onRetry() {
    if (getView() == null) {
      return;
    }
    // Despite the name, this restarts loadTypefaceGroups.
    observeLoadState();
  }

  /**
   * Loads the typeface groups and updates the load state.
   */
  private void observeLoadState() {
    viewModel.loadTypefaceGroups(this::onLoadStateChanged);
  }

  public final void onLoadStateChanged(Pair<Boolean, List<TypefaceGroup>> pair) {
    // On failure the divider and tabs are hidden behind the network-loss page. When offline,
    // onRetry runs after the network comes back.
    if (!pair.first) {
      binding.divider.setVisibility(View.GONE);
      binding.tabLayout.setVisibility(View.GONE);
      pager.showNetworkLoss();
      if (!NetworkUtil.isNetworkConnected()) {
        NetworkUtil.runWhenFragmentNetworkAvailable(this, this::onRetry);
      }
      return;
    }
    if (pair.second == null || pair.second.isEmpty()) {
      binding.divider.setVisibility(View.GONE);
      binding.tabLayout.setVisibility(View.GONE);
      pager.showEmptyData();
    } else {
      binding.divider.setVisibility(View.VISIBLE);
      binding.tabLayout.setVisibility(View.VISIBLE);
      pager.reset();
    }
  }

  public static TypefaceSettingFragment newInstance() {
    return new TypefaceSettingFragment();
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  @SensorsDataInstrumented
  public void onTabSelected(TabLayout.Tab tab) {
    // Passes the tab's title text, or an empty string when it has none, to setSelectedTypefaceId,
    // then reports the tab selection to the analytics helper.
    String selectedId = !TextUtils.isEmpty(tab.getText()) ? tab.getText()
        .toString() : "";
    viewModel.setSelectedTypefaceId(selectedId);
    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }
}
