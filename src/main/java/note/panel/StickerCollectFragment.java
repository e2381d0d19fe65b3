/*
 * Shows the user's collected sticker series as pages of a ViewPager2, with a vertical icon tab bar
 * linked to it. Two LiveData values of the activity-shared material panel view model drive the
 * screen. The series list drives the tabs, the pager adapter and the empty or error page, and the
 * single-materials list decides whether the first tab stays. A failed load (null series) hides the
 * tabs and, when offline, asks the view model to observe groups and series again once the network
 * returns, so new values come back through the same observers. Tabs are attached to the pager in a
 * posted step after the tab adapter is set.
 */
package note.panel;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.note.adapter.CollectSeriesAdapter;
import app.note.config.ResourceIds;
import app.pagecategory.PageCategoryEditPho;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.tablayout.verticaltablayout.TabAdapter;
import com.landarix.basicres.view.widget.tablayout.verticaltablayout.TabItem;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.note.databinding.NoteStickerCollectGroupFragmentBinding;
import com.landarix.note.vm.NoteMaterialPanelViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ui.fragment.BaseBindingFragment;

import android.annotation.SuppressLint;

/**
 * 贴纸页面Fragment -> 贴纸收藏
 */
public class StickerCollectFragment extends BaseBindingFragment<NoteStickerCollectGroupFragmentBinding> implements PageCategoryEditPho {
    public NoteMaterialPanelViewModel panelViewModel;
    public DefaultPager pager;
    public CollectSeriesAdapter pagerAdapter;
    public TabItem.TabIcon selectedTab;

    public static StickerCollectFragment newInstance() {
        return new StickerCollectFragment();
    }

    @Override
    public void onPreInflate() {
        panelViewModel = getViewModelFromActivity(NoteMaterialPanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPager();
        registerPageListener();
        observeData();
    }

    private void registerPageListener() {
        // Only wraps the default page selection in instrumentation enter and exit calls; nothing
        // in this fragment changes on a page switch.
        binding.vpStickerCollectGroup.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeData() {
        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are added again each time onViewCreated runs.
        panelViewModel.getCollectSeriesLiveData().observe(getViewLifecycleOwner(),
                series -> onSerialsChanged(series));

        panelViewModel.getSingleMaterialsLiveData().observe(getViewLifecycleOwner(),
                materials -> onSecondaryChanged(materials));
    }

    private void initPager() {
        pagerAdapter = new CollectSeriesAdapter(this, 0);
        binding.vpStickerCollectGroup.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring series are not
        // rebuilt on every swipe.
        binding.vpStickerCollectGroup.setOffscreenPageLimit(1);
        pager = new DefaultPager(binding.flDefaultPage);
    }

    private void onSerialsChanged(List<CollectSerialMaterial> series) {
        // Null means the load failed, while an empty list means it succeeded with nothing
        // collected; the tab bar stays visible in the empty case.
        if (series != null) {
            binding.tlStickerCollectGroup.setVisibility(View.VISIBLE);
            if (!series.isEmpty()) {
                // setupTabs posts the tab attachment, so it runs after the adapter below has
                // received the series.
                setupTabs(series);
                pagerAdapter.setSeries(series);
                pager.showContent();
            } else {
                pager.showEmpty();
            }
        } else {
            binding.tlStickerCollectGroup.setVisibility(View.GONE);
            pager.showError();
            if (!NetworkUtil.isConnected()) {
                // A retry is queued only when offline; any other failure stays on the error page.
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
            }
        }
    }

    public final void retryLoad() {
        // Restarts both loads; their results come back through the observers set in observeData.
        panelViewModel.observeGroups(getViewLifecycleOwner());
        panelViewModel.observeCollectSeries(getViewLifecycleOwner());
    }

    /**
     * Example: with no single materials and a series list of size 1, serialsHasOnly is true and
     * removeFirstTab runs; with size 3 the tab bar is only made visible again.
     */
    private void onSecondaryChanged(List singleMaterials) {
        if (singleMaterials == null || singleMaterials.isEmpty()) {
            boolean serialsEmpty = panelViewModel.getCollectSeriesLiveData().getValue() == null
                    || panelViewModel.getCollectSeriesLiveData().getValue().isEmpty();
            boolean serialsHasOnly = panelViewModel.getCollectSeriesLiveData().getValue() != null
                    && panelViewModel.getCollectSeriesLiveData().getValue().size() == 1;
            // the first tab is dropped when at most one series is left
            if (!serialsEmpty && !serialsHasOnly) {
                if (binding.tlStickerCollectGroup.getVisibility() == View.GONE) {
                    binding.tlStickerCollectGroup.setVisibility(View.VISIBLE);
                }
            } else {
                removeFirstTab();
            }
        } else {
            if (binding.tlStickerCollectGroup.getVisibility() == View.GONE) {
                binding.tlStickerCollectGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setupTabs(final List<CollectSerialMaterial> series) {
        binding.tlStickerCollectGroup.setTabAdapter(new TabAdapter() {

            @Override
            public int getTabWeight(int position) {
                return 0;
            }

            @Override
            public TabItem.TabTitle getTitle(int position) {
                return null;
            }

            @Override
            public TabItem.TabIcon getIcon(int position) {
                // Tab 0 gets a fixed collect icon and is remembered in selectedTab, which
                // removeFirstTab checks; every other tab loads its series' preview image by URL,
                // so the preview of series 0 is never shown.
                if (position == 0) {
                    TabItem.TabIcon.TabIconBuilder builder = new TabItem.TabIcon.TabIconBuilder();
                    builder.setResId(ResourceIds.Drawables.collect_tab_icon);
                    selectedTab = new TabItem.TabIcon(builder);
                    return selectedTab;
                }
                TabItem.TabIcon.TabIconBuilder builder = new TabItem.TabIcon.TabIconBuilder();
                builder.setUrl(series.get(position).previewImage);
                return new TabItem.TabIcon(builder);
            }

            @Override
            public TabItem.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public int getCount() {
                // One tab per series, counting the one behind the fixed first icon.
                return series.size();
            }
        });

        // Attachment is posted to the UI thread queue so it runs after the current pass, and only
        // while the fragment is added.
        if (isAdded()) {
            if (binding != null && binding.tlStickerCollectGroup != null) {
                binding.tlStickerCollectGroup.post(this::attachTabLayout);
            }
        }
    }

    public final void attachTabLayout() {
        // Checked again because the posted call runs later, when the view may already be gone.
        if (binding != null && binding.tlStickerCollectGroup != null) {
            binding.tlStickerCollectGroup.setupWithViewPager(binding.vpStickerCollectGroup);
        }
    }

    public final void removeFirstTab() {
        // Does nothing until setupTabs has built tab 0; after that the whole tab bar is hidden and
        // its first child view removed.
        if (selectedTab != null) {
            binding.tlStickerCollectGroup.setVisibility(View.GONE);
            binding.tlStickerCollectGroup.removeViewAt(0);
        }
    }
}
