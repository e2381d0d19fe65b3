/*
 * Shows tattoo material categories as tabbed pages over the activity's MaterialViewModel.
 * createWithModel reuses a panel already known to a FragmentSwitcher or makes a new one, and can
 * ask a given model to reload. Once the view exists, the pager adapter gets the stored filter, the
 * tabs follow the pager, and the categories LiveData decides what is shown. That is either the
 * pages, an empty state, or a network-loss state that retries when connectivity returns.
 * updateArguments pushes a new filter to the adapter and to any list pages already created.
 */
package imgpanel.ui;

import app.material.adapter.TattooCategoryAdapter;

import app.material.fragment.TattooPanelListFragment;
import app.material.fragment.RecentTattooListFragment;

import app.common.FragmentSwitcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.imgpanel.databinding.FragmentTattooMaterialPanelBinding;
import com.landarix.material.model.entity.TattooMaterialCategory;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.NullFallback;

import ui.fragment.SlidePanelFragment;

import app.pagecategory.PageCategoryEdit011;

import app.base2.MessageResources;

public class TattooMaterialPanelFragment extends SlidePanelFragment<FragmentTattooMaterialPanelBinding> implements PageCategoryEdit011 {

    public MaterialViewModel viewModel;

    public TattooCategoryAdapter pagerAdapter;

    /**
     * Wraps the pager to show the empty and network-loss states; it is created in setupPager.
     */
    public DefaultPager pager;

    /**
     * Filter values are stored even before the view exists, so setupPager can hand them to the
     * adapter.
     */
    @Nullable
    public String categoryId;
    @Nullable
    public String subcategoryId;
    @Nullable
    public String keyword;

    public static boolean alwaysConsume(View v, MotionEvent event) { return true; }

    public static TattooMaterialPanelFragment create(FragmentManager fm, ViewGroup container) {
        // Without a model, no reload is requested.
        return createWithModel(fm, container, null);
    }

    /**
     * The shared view model, when given, is told to reload: it is the host activity's, which the
     * panel and its category pages observe.
     */
    public static TattooMaterialPanelFragment createWithModel(FragmentManager fm, ViewGroup container, @Nullable MaterialViewModel sharedViewModel) {
        FragmentSwitcher switcher = new FragmentSwitcher(fm, container);
        // A panel the switcher already holds is reused; a new one is created only when none is
        // found.
        TattooMaterialPanelFragment frag = NullFallback.firstNonNull(switcher.findFragment(TattooMaterialPanelFragment.class), new TattooMaterialPanelFragment());
        frag.setCallback(switcher);
        if (sharedViewModel != null) {
            sharedViewModel.reloadCategoriesAndMaterials();
        }
        return frag;
    }

    @Override
    public void onPreInflate() {
        // The activity's model, as the category pages and the host that reloads it use.
        viewModel = getViewModelFromActivity(MaterialViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes touches on the panel, so they don't reach whatever lies beneath
        // it.
        view.setOnTouchListener(TattooMaterialPanelFragment::consumeTouch);
        setupPager();
        observeMaterials();
    }

    private void setupPager() {
        pagerAdapter = new TattooCategoryAdapter(this, 0);
        pagerAdapter.setPageInfo(categoryId, subcategoryId, keyword);
        binding.pager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        binding.pager.setOffscreenPageLimit(1);

        // autoRefresh is true, so the tabs are rebuilt and updateTabTitle runs again whenever the
        // adapter's data changes; tab clicks scroll the pager smoothly.
        new TabLayoutMediator(binding.tabLayout, binding.pager, true, true, this::updateTabTitle).attach();
        pager = new DefaultPager(binding.pager);
    }

    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    private void observeMaterials() {
        viewModel.categoriesLiveData().observe(getViewLifecycleOwner(), this::onMaterialsLoaded);

    }

    private void onMaterialsLoaded(List<TattooMaterialCategory> categories) {
        if (categories != null) {
            pagerAdapter.setCategories(categories);
            if (!categories.isEmpty()) {
                pager.reset();
                String categoryId = viewModel.getCacheKey();
                // A cached category id takes priority; if the model can't find it (a negative
                // index), the current page is left as is.
                if (!TextUtils.isEmpty(categoryId)) {
                    int index = viewModel.indexOfCategory(categoryId);
                    if (index >= 0) {
                        binding.pager.setCurrentItem(index, false);
                    }
                } else if (categories.size() > 1 && binding.pager.getCurrentItem() == 0) {
                    binding.pager.setCurrentItem(1, false);
                }
            } else {
                pager.showEmptyData();
            }
        } else {
            // A null list means loading failed; only an offline failure schedules a retry, through
            // retryLoad.
            pager.showNetworkLoss();
            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
            }
        }
    }

    public void retryLoad() {
        viewModel.reloadCategoriesAndMaterials();
    }

    private void updateTabTitle(TabLayout.Tab tab, int position) {
        TattooMaterialCategory category = viewModel.getCategoryAt(position);
        if (category == null) {
            return;
        }
        // Position 0 with the recent marker id gets the localized recent title, and other
        // positions use the category name; if there is no category, the tab is left untouched.
        if (position == 0 && "__tattoo_panel_recent__".equals(category.id)) {
            tab.setText(getString(MessageResources.Strings.recent_tab));
        } else {
            tab.setText(category.name);
        }
    }

    public void updateArguments(@Nullable String categoryId, @Nullable String subcategoryId, @Nullable String keyword) {
        this.categoryId = categoryId;
        this.subcategoryId = subcategoryId;
        this.keyword = keyword;
        if (pagerAdapter != null) {
            pagerAdapter.setPageInfo(categoryId, subcategoryId, keyword);
        }
        // The fields and the adapter are updated even before the fragment is added, but the
        // children are reached only once it is, since getChildFragmentManager throws before
        // attachment.
        if (!isAdded()) {
            return;
        }
        // Only the two list page types get the filter; other child fragments are skipped.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof TattooPanelListFragment) {
                ((TattooPanelListFragment) fragment).setFilter(categoryId, subcategoryId, keyword);
            } else if (fragment instanceof RecentTattooListFragment) {
                ((RecentTattooListFragment) fragment).setFilter(categoryId, subcategoryId, keyword);
            }
        }
    }
}
