/*
 * Shows one group's stickers in a list inside the sticker panel, with each page getting its group
 * index through fragment arguments. It reads the groups and the selected sticker from the sticker
 * panel view model, scoped to the fragment two levels up, and the editor's selected element from
 * the activity-scoped view model. Clicking a sticker asks the view model to make sure its image is
 * downloaded before selecting it. The list highlights the selected sticker only when it falls in
 * this page's group.
 */
package app.label.panel;

import app.image.TipViews;
import app.label.AppResources;

import label.adapter.StickerAdapter;

import ui.fragment.BaseBindingFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.landarix.label.databinding.StickerListFragmentBinding;
import com.landarix.label.model.entity.Sticker;
import com.landarix.label.model.entity.StickerGroup;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.panel.StickerPanelViewModel;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StickerListFragment extends BaseBindingFragment<StickerListFragmentBinding> {

    /**
     * Bundle key for the group index, written by newInstance and read back in onPreInflate.
     */
    public static final String GROUP_POSITION_KEY = "groupPosition";
    public StickerPanelViewModel stickerPanelViewModel;
    public LabelEditViewModel editViewModel;
    public int groupPosition;
    public StickerAdapter stickerAdapter;

    public static StickerListFragment newInstance(int groupPosition) {
        StickerListFragment fragment = new StickerListFragment();
        Bundle args = new Bundle();
        args.putInt(GROUP_POSITION_KEY, groupPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        editViewModel = getViewModelFromActivity(LabelEditViewModel.class);
        // requireParentFragment throws IllegalStateException if either ancestor is missing, so
        // this fragment must sit two fragment levels under the one that owns the view model.
        stickerPanelViewModel = getViewModelFromOwner(requireParentFragment().requireParentFragment(), StickerPanelViewModel.class);
        // requireArguments throws when no arguments were set, so instances need to come from
        // newInstance.
        groupPosition = requireArguments().getInt(GROUP_POSITION_KEY);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();
        setupItemClick();
        observeViewModels();
    }

    private void setupAdapter() {
        stickerAdapter = new StickerAdapter(0);
        binding.rvStickerList.setAdapter(stickerAdapter);
    }

    private void setupItemClick() {
        stickerAdapter.setSelectionListener(this::onStickerClick);
    }

    private void onStickerClick(int position) {
        // The sticker is looked up in this page's group at click time and captured by the
        // callback, so the download result is applied to the sticker that was clicked.
        Sticker sticker = stickerPanelViewModel.getStickersInGroup(groupPosition).get(position);
        Context context = requireContext();
        stickerPanelViewModel.ensureStickerDownloaded(context, sticker.imgUrl,
                isSuccess -> onStickerApplied(sticker, isSuccess));
    }

    public final void onStickerApplied(Sticker sticker, Boolean isSuccess) {
        if (isSuccess) {
            stickerPanelViewModel.selectSticker(sticker);
        } else {
            // On failure the selection is left unchanged and only a tip is shown.
            TipViews.showTipRes(AppResources.Strings.stickerDownloadFailed);
        }
    }

    private void observeViewModels() {
        editViewModel.getSelectedElement().observe(getViewLifecycleOwner(), this::onElementChanged);
        stickerPanelViewModel.getStickerGroupsLiveData().observe(getViewLifecycleOwner(), this::onGroupsLoaded);
        stickerPanelViewModel.getSelectedStickerUrlLiveData().observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    private void onElementChanged(LabelElement element) {
        // Non-sticker selections, including null, leave the highlight as it is.
        if (element instanceof StickerElement) updateSelection(true);
    }

    private void onGroupsLoaded(List<StickerGroup> groups) {
        // Throws IndexOutOfBoundsException if the loaded list has fewer than groupPosition + 1
        // groups.
        StickerGroup group = groups.get(groupPosition);
        stickerAdapter.setStickers(group.stickerList);
        updateSelection(true);
    }

    public final void onFilterChanged(String selectedStickerUrl) {
        // The URL itself is not read; the selection is recomputed from the view model, without
        // scrolling, so the list does not jump after a tap.
        updateSelection(false);
    }

    // Highlights the selected sticker only when it belongs to this fragment's group
    private void updateSelection(boolean needScroll) {
        int[] groupIndexAndPosition = stickerPanelViewModel.findSelectedStickerPosition();
        // For example, a result of {2, 5} on the page with groupPosition 2 highlights item 5 and
        // may scroll to it, while every other page clears its highlight with -1.
        int groupIndex = groupIndexAndPosition[0],
                positionInGroup = groupIndexAndPosition[1];
        if (groupPosition == groupIndex) {
            stickerAdapter.updateSelection(positionInGroup);
            if (positionInGroup != -1 && needScroll) {
                binding.rvStickerList.scrollToPosition(positionInGroup);
            }
        } else {
            stickerAdapter.updateSelection(-1);
        }
    }
}
