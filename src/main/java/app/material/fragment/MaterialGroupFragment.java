/*
 * Shows one top-level material group as a ViewPager2 of sub-groups with a linked TabLayout. The
 * group id travels in the fragment arguments and is read in onPreInflate together with the
 * activity-scoped MaterialViewModel. onViewCreated builds the pager first and then starts
 * observing groups. Each non-null emission hands the group found for groupId to the pager adapter.
 * Tab titles are taken from the view model's sub-group at each position, so the tabs and pages
 * both follow the model's current data.
 */
package app.material.fragment;

import app.material.adapter.SubGroupPagerAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.material.databinding.MaterialGroupFragmentBinding;
import com.landarix.material.vm.MaterialViewModel;

import java.util.List;

import ui.fragment.BaseBindingFragment;

/**
 * 素材库顶层类目对应的 Fragment。
 */
public class MaterialGroupFragment extends BaseBindingFragment<MaterialGroupFragmentBinding> {

  public static final String GROUP_ID_KEY = "groupId";

  public SubGroupPagerAdapter pagerAdapter;

  public MaterialViewModel viewModel;
  public String groupId;

  /**
   * Storing the id in the arguments keeps it across fragment recreation, and onPreInflate reads it
   * back from there.
   */
  public static MaterialGroupFragment newInstance(String groupId) {
    MaterialGroupFragment fragment = new MaterialGroupFragment();
    Bundle args = new Bundle();
    args.putString(GROUP_ID_KEY, groupId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 前序依赖于素材库的数据，刷新之后需要重新绑定到 ViewPager 中
   */
  private void observeMaterials() {
    // Bound to the view lifecycle, so the observer stops when the view is destroyed and is added
    // again when a new view is created.
    viewModel.groupsLiveData().observe(getViewLifecycleOwner(), this::onMaterialsChanged);
  }

  private void setupViewPager() {
    pagerAdapter = new SubGroupPagerAdapter(this, 0);
    binding.pager.setAdapter(pagerAdapter);
    // Keeps one page on each side of the current page alive.
    binding.pager.setOffscreenPageLimit(1);
    // The first true makes the mediator rebuild the tabs when the adapter's data changes, and the
    // second makes tab clicks scroll smoothly.
    new TabLayoutMediator(
        binding.tabLayout, binding.pager,
        true, true,
        this::bindTabTitle
    ).attach();
  }

  /**
   * A null list is ignored. Otherwise the group is fetched again by id instead of taken from the
   * list, so the argument is used only as a signal.
   */
  private void onMaterialsChanged(List<?> ignored) {
    if (ignored != null) {
      pagerAdapter.setGroup(viewModel.findGroup(groupId));
    }
  }

  private void bindTabTitle(TabLayout.Tab tab, int position) {
    tab.setText(viewModel.getSubGroupAt(groupId, position).name);
  }

  @Override
  public void onPreInflate() {
    viewModel = getViewModelFromActivity(MaterialViewModel.class);
    groupId = requireArguments().getString(GROUP_ID_KEY);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before observeMaterials, because onMaterialsChanged uses pagerAdapter, which is
    // created here.
    setupViewPager();
    observeMaterials();
  }
}
