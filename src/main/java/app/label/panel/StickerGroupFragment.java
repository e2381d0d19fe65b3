/*
 * Presents sticker groups as tabbed pages of a ViewPager2, with a placeholder pager that shows a
 * loading, empty or offline state while the groups are fetched. The groups come from the parent's
 * sticker panel view model. Each new group list refills the adapter and jumps to the page holding
 * the selected sticker. Selecting a sticker element in the activity's edit view model makes the
 * same jump. Loading starts when the view is created, and after a failure it is retried once the
 * network returns.
 */
package app.label.panel;

import label.adapter.StickerGroupAdapter;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.label.databinding.StickerGroupFragmentBinding;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.panel.StickerPanelViewModel;
import com.landarix.yxslib.util.NetworkUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class StickerGroupFragment extends BaseBindingFragment<StickerGroupFragmentBinding> {

    public LabelEditViewModel labelEditViewModel;
    public StickerPanelViewModel stickerPanelViewModel;
    public StickerGroupAdapter stickerGroupAdapter;
    public DefaultPager defaultPager;

    @Override
    public void onPreInflate() {
        labelEditViewModel = getViewModelFromActivity(LabelEditViewModel.class);
        stickerPanelViewModel = getViewModelFromParent(StickerPanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabsAndPager();
        observeElements();
        observeLoading();
    }

    private void setupTabsAndPager() {
        stickerGroupAdapter = new StickerGroupAdapter(this, 0);
        binding.vpStickerGroup.setAdapter(stickerGroupAdapter);
        // Tab titles are read from the adapter's group names as the mediator builds each tab. The
        // two true flags turn on automatic refresh and smooth scrolling in TabLayoutMediator.
        new TabLayoutMediator(
                binding.tlStickerGroup, binding.vpStickerGroup, true, true,
                this::configureTabTitle
        ).attach();
        // The placeholder starts in the loading state and stays there until onLoadingChanged
        // replaces it.
        defaultPager = new DefaultPager(binding.vpStickerGroup);
        defaultPager.showLoading();
    }

    private void onStickerGroupsChanged(List stickerGroupList) {
        stickerGroupAdapter.setGroups(stickerGroupList);
        // The jump happens after the adapter has the groups, so the target page already exists.
        selectCurrentGroup();
    }

    private void observeElements() {
        labelEditViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
        stickerPanelViewModel.getStickerGroupsLiveData().observe(getViewLifecycleOwner(), this::onStickerGroupsChanged);
    }

    public final void onElementChanged(LabelElement labelElement) {
        // A selection of any other element type leaves the current page unchanged.
        if (labelElement instanceof StickerElement) {
            selectCurrentGroup();
        }
    }

    private void configureTabTitle(TabLayout.Tab t, int position) {
        String groupTitle = stickerGroupAdapter.getGroupName(position);
        t.setText(groupTitle);
    }

    private void observeLoading() {
        // The callback receives whether loading succeeded. This method is also the entry point
        // that the network retry calls again.
        stickerPanelViewModel.loadStickerGroups(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void onLoadingChanged(Boolean success) {
        // A successful load that returns no groups shows the empty state instead of clearing the
        // placeholder.
        if (success) {
            if (!stickerPanelViewModel.getStickerGroups().isEmpty()) {
                defaultPager.reset();
            } else {
                defaultPager.showEmptyData();
            }
        } else {
            defaultPager.showNetworkLoss();
            // Retry loading once the network comes back
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::observeLoading);
            }
        }
    }

    private void selectCurrentGroup() {
        // Only the group index at [0] is used. Passing false to setCurrentItem jumps straight to
        // the page without animating.
        int groupPosition = stickerPanelViewModel.findSelectedStickerPosition()[0];
        binding.vpStickerGroup.setCurrentItem(groupPosition, false);
    }
}
