/*
 * Shows the frame picker panel: a pager of frame groups with tabs titled by group name, fed by the
 * panel view model, which is linked to the editor's view model before inflation. A DefaultPager
 * overlay starts in the loading state. It switches to content, empty or network-loss views as the
 * load callback reports connectivity, and when the device is offline the load is re-run once the
 * network returns. Both opening the panel and receiving groups move the pager to the group holding
 * the currently selected frame.
 */
package app.label.panel;

import app.common.FragmentSwitcher;
import app.image.NullFallback;

import label.adapter.FrameGroupAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.label.databinding.LabelFramePanelFragmentBinding;
import com.landarix.label.vm.panel.FramePanelViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FramePanelFragment extends LabelPanelFragment<LabelFramePanelFragmentBinding> {

    public FramePanelViewModel viewModel;
    public FrameGroupAdapter framePagerAdapter;
    public DefaultPager defaultPager;

    public static FramePanelFragment newInstance(FragmentSwitcher fragmentHelper) {
        FramePanelFragment fragment = NullFallback.firstNonNull((FramePanelFragment) fragmentHelper.findFragment(FramePanelFragment.class), new FramePanelFragment());
        fragment.setCallback(fragmentHelper);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        viewModel = getViewModelFromSelf(FramePanelViewModel.class);
        viewModel.setLabelEditViewModel(labelEditViewModel);
    }

    @Override
    public void onOpenStart() {
        // The selected frame is initialised before the page is looked up, so restoreSelectedPage
        // reads the current selection.
        viewModel.initSelectedFrame();
        restoreSelectedPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupPager runs first because it creates framePagerAdapter and defaultPager, which the
        // frame observer and the load callback use.
        setupPager();
        setupCloseClick();
        observeFrames();
        observeNetworkState();
    }

    private void setupCloseClick() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.preventDoubleClick(view);
        close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupPager() {
        framePagerAdapter = new FrameGroupAdapter(this, 0);
        ViewPager2 frameGroupPager = binding.frameGroupPager;
        frameGroupPager.setAdapter(framePagerAdapter);

        // Tab titles come from the adapter's group names, so they depend on setGroups having
        // supplied the groups.
        new TabLayoutMediator(binding.frameGroupTabs, binding.frameGroupPager, true, true, this::onTabTextChange).attach();

        defaultPager = new DefaultPager(binding.frameGroupPager);
        // The loading state stays until onNetworkStateChanged picks another view.
        defaultPager.showLoading();
    }

    private void onTabTextChange(TabLayout.Tab tab, int position) {
        String groupName = framePagerAdapter.getGroupName(position);
        tab.setText(groupName);
    }

    private void observeFrames() {
        viewModel.getFrameGroupsLiveData().observe(getViewLifecycleOwner(), this::onFramesLoaded);
    }

    private void onFramesLoaded(List groups) {
        framePagerAdapter.setGroups(groups);
        // Restoring again here keeps the selected frame's group shown when groups arrive after
        // onOpenStart has already run.
        restoreSelectedPage();
    }

    private void observeNetworkState() {
        // Also used as the retry action, so each call starts a fresh load with the same callback.
        viewModel.loadFrameGroups(getViewLifecycleOwner(), this::onNetworkStateChanged);
    }

    // On failure, retries loading once the network comes back
    private void onNetworkStateChanged(Boolean connected) {
        if (connected) {
            // Connected but with an empty group list shows the empty view rather than a blank
            // pager.
            if (!viewModel.getFrameGroups().isEmpty()) {
                defaultPager.reset();
            } else {
                defaultPager.showEmptyData();
            }
        } else {
            defaultPager.showNetworkLoss();
            // A retry is scheduled only when the device itself is offline; a failure reported
            // while connected just leaves the network-loss view.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runWhenFragmentNetworkAvailable(this, this::observeNetworkState);
            }
        }
    }

    public final void restoreSelectedPage() {
        // Only the first entry, the group index, is used; the position within the group is
        // ignored, and the jump happens without animation.
        int[] indexAndPositionInGroup = viewModel.findSelectedFramePosition();
        int groupIndex = indexAndPositionInGroup[0];
        binding.frameGroupPager.setCurrentItem(groupIndex, false);
    }
}
