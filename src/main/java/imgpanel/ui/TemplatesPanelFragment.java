/*
 * Shows template categories as tabs over a ViewPager2, fed by a MaterialViewModel. onPreInflate
 * obtains the view model. onViewCreated makes the root swallow touches, builds the adapter, tab
 * mediator and DefaultPager, observes the categories and then starts loading. Each delivery of
 * categories updates the adapter and switches DefaultPager between its content, empty and
 * network-loss states, and queues a retry when the device is offline.
 */
package imgpanel.ui;

import app.material.adapter.TattooCategoryAdapter;

import app.common.FragmentSwitcher;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.imgpanel.databinding.FragemntTemplatesPanelBinding;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

import app.image.NullFallback;

import ui.fragment.SlidePanelFragment;

public class TemplatesPanelFragment extends SlidePanelFragment<FragemntTemplatesPanelBinding> {

    /**
     * Assigned in onPreInflate and read by the observer, the tab titles and loadMaterials, so it
     * must exist before onViewCreated.
     */
    public MaterialViewModel viewModel;
    public TattooCategoryAdapter adapter;
    public DefaultPager pager;

    public static TemplatesPanelFragment newInstance(FragmentManager fm, ViewGroup container) {
        FragmentSwitcher helper = new FragmentSwitcher(fm, container);
        TemplatesPanelFragment panel = NullFallback.firstNonNull(
                (TemplatesPanelFragment) helper.findFragment(TemplatesPanelFragment.class),
                new TemplatesPanelFragment()
        );
        panel.setCallback(helper);
        return panel;
    }

    /**
     * Returning true consumes every touch on the panel root, so touches do not fall through to
     * views beneath it.
     */
    private static boolean alwaysConsume(View view, MotionEvent motionEvent) {
        return true;
    }

    public static boolean onTemplateTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromActivity(MaterialViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(TemplatesPanelFragment::alwaysConsume);
        // The adapter and pager must exist before observing because onTemplatesLoaded uses both.
        // Loading starts last so its results already have an observer.
        setupViewPager();
        observeTemplates();
        loadMaterials();
    }

    private void setupViewPager() {
        adapter = new TattooCategoryAdapter(this, 0);
        binding.pager.setAdapter(adapter);
        binding.pager.setOffscreenPageLimit(1);
        // With autoRefresh true, tabs are rebuilt when the adapter's data changes. With
        // smoothScroll true, tab clicks animate the page change.
        new TabLayoutMediator(
                binding.tabLayout, binding.pager,
                true, true, this::bindTabTitle
        ).attach();
        pager = new DefaultPager(binding.pager);
    }

    private void observeTemplates() {
        viewModel.categoriesLiveData().observe(
                getViewLifecycleOwner(), this::onTemplatesLoaded
        );
    }

    /**
     * A null list counts as a failed load and shows the network-loss page. loadMaterials is queued
     * for when the network returns to this fragment only if the device is offline at that moment.
     */
    private void onTemplatesLoaded(List categories) {
        if (categories != null) {
            adapter.setCategories(categories);
        }
        if (categories != null) {
            adapter.setCategories(categories);
            if (!categories.isEmpty()) {
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::loadMaterials);
            }
        }
    }

    /**
     * Titles are read from the view model by position, so its categories must match the adapter's
     * order and count.
     */
    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(viewModel.getCategoryAt(position).name);
    }

    private void loadMaterials() {
        viewModel.reloadCategories();
        viewModel.loadMaterials();
    }
}
