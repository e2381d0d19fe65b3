/*
 * Shows one group of frames, chosen by the position argument, as one page of a frame picker. The
 * parent's frame panel view model supplies the frame groups and the selected frame URL, and both
 * are observed to refill the list and update the highlight. A click downloads the frame if needed
 * and then tries to apply it, showing a tip if either step fails. The group index is read in
 * onPreInflate, before any observer runs, because every lookup indexes into the group list with
 * it.
 */
package app.label.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.label.R;

import com.landarix.label.databinding.FrameListFragmentBinding;
import com.landarix.label.model.entity.Frame;
import com.landarix.label.model.entity.FrameGroup;
import com.landarix.label.vm.panel.FramePanelViewModel;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.TipViews;

import label.adapter.FrameListAdapter;

import ui.fragment.BaseBindingFragment;

public class FrameListFragment extends BaseBindingFragment<FrameListFragmentBinding> {

    public static final String ARG_POSITION = "position";
    public FramePanelViewModel framePanelViewModel;
    public FrameListAdapter frameAdapter;
    public int position;

    /**
     * Keeps the group index in the fragment arguments so it is still there after the fragment is
     * recreated.
     */
    public static FrameListFragment newInstance(int position) {
        FrameListFragment fragment = new FrameListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        framePanelViewModel = getViewModelFromParent(FramePanelViewModel.class);
        position = requireArguments().getInt(ARG_POSITION);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFrameList();
        bindAdapterListener();
        observeFrames();
    }

    private void setupFrameList() {
        frameAdapter = new FrameListAdapter(0);
        binding.rvFrameList.setAdapter(frameAdapter);
    }

    private void bindAdapterListener() {
        frameAdapter.setOnItemClickListener(this::onFrameClick);
    }

    private void observeFrames() {
        framePanelViewModel.getFrameGroupsLiveData().observe(getViewLifecycleOwner(), this::onFrameGroupsChanged);
        framePanelViewModel.getSelectedFrameUrlLiveData().observe(getViewLifecycleOwner(), this::onFrameListRefresh);
    }

    /**
     * The position parameter is the item index inside this group, while this.position is the group
     * index, and the frame is looked up with both.
     */
    private void onFrameClick(View v, int position) {
        Context context = requireContext();
        List<Frame> frames = framePanelViewModel.getFramesInGroup(this.position);
        Frame frame = frames.get(position);
        // The callback runs once the download attempt ends, and the frame is applied only when it
        // reports success.
        framePanelViewModel.ensureFrameDownloaded(
                context, frame, success -> onFrameApplyResult(frame, success)
        );
    }

    public final void onFrameApplyResult(Frame frame, Boolean success) {
        // A failed download shows a tip. After a successful download, a false result from
        // selectFrame shows the no-space tip instead.
        if (!success) {
            TipViews.showTipRes(R.string.tip_download_failed);
        } else if (!framePanelViewModel.selectFrame(requireContext(), frame)) {
            TipViews.showTipRes(R.string.tip_no_space);
        }
    }

    private void onFrameGroupsChanged(List<FrameGroup> frameGroupList) {
        // Indexes the full group list by this page's group position, so the list must hold at
        // least position + 1 groups.
        FrameGroup group = frameGroupList.get(position);
        frameAdapter.setFrames(group.frameList);
        // A new group list scrolls to the selected frame, while a change of selected URL only
        // moves the highlight without scrolling.
        refreshSelection(true);
    }

    private void onFrameListRefresh(String url) {
        refreshSelection(false);
    }

    public final void refreshSelection(boolean scrollToSelected) {
        // [0] = group position, [1] = frame position within that group
        int[] indices = framePanelViewModel.findSelectedFramePosition();
        int selectedGroupPosition = indices[0];
        int selectedFramePosition = indices[1];
        // Only the page whose group holds the selection highlights it, and every other page clears
        // its highlight. For example, with indices {2, 5} the page for group 2 highlights item 5
        // and scrolls there on a group refresh, and the pages for groups 0 and 1 highlight
        // nothing.
        if (position == selectedGroupPosition) {
            frameAdapter.setSelectedPosition(selectedFramePosition);
            if (selectedFramePosition != RecyclerView.NO_POSITION && scrollToSelected) {
                binding.rvFrameList.scrollToPosition(selectedFramePosition);
            }
        } else {
            frameAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
        }
    }
}
