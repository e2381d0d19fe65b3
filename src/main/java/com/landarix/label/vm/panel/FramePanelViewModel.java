/*
 * Drives the frame picker. It loads frame groups from a repository and puts a "no frame" entry at
 * the front of each group. It tracks the selection by the frame's left image URL and applies a
 * chosen frame to the label held by the shared editor. loadFrameGroups must fill frameGroups, and
 * initSelectedFrame or selectFrame must set the URL, before findSelectedFramePosition can locate
 * the selected frame by URL. Frames with a null id are treated as the synthetic "no frame" entries
 * throughout.
 */
package com.landarix.label.vm.panel;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import app.label.data.FrameRepository;

import app.label2.LabelHelper;

import com.landarix.label.model.entity.Frame;
import com.landarix.label.model.entity.FrameGroup;
import com.landarix.label.model.entity.FrameInfo;
import com.landarix.label.model.entity.Label;

import java.util.List;

public class FramePanelViewModel extends LabelPanelViewModel {

    public final FrameRepository frameRepository = new FrameRepository();
    public final MutableLiveData<List<FrameGroup>> frameGroups = new MutableLiveData<>();
    /**
     * Left image URL of the selected frame; for "no frame" entries this holds their placeholder
     * string.
     */
    public final MutableLiveData<String> selectedFrameUrl = new MutableLiveData<>();

    public FramePanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void ensureFrameDownloaded(
            final Context context,
            final Frame frame,
            final Consumer<Boolean> callback
    ) {
        // Frames with no id (the synthetic "no frame" items) and frames that are already
        // downloaded report success at once, without a download.
        if (frame.id == null || LabelHelper.isFrameDownloaded(frame.info)) {
            callback.accept(true);
            return;
        }

        LabelHelper.downloadFrames(context, frame.info, callback);
    }

    /**
     * Returns {group, item} for the first frame whose left image URL equals the selected URL. It
     * returns {-1, -1} when nothing is loaded, nothing is selected or no frame matches. Because
     * item 0 of each group is a "no frame" entry, a match at item 0 means no frame is applied.
     */
    public int[] findSelectedFramePosition() {
        String selectedUrl = selectedFrameUrl.getValue();
        List<FrameGroup> frameGroups = getFrameGroups();
        if (frameGroups != null && selectedUrl != null) {
            for (int groupPosition = 0; groupPosition < frameGroups.size(); groupPosition += 1) {
                FrameGroup group = frameGroups.get(groupPosition);
                for (int itemPosition = 0; itemPosition < group.frameList.size(); itemPosition += 1) {
                    Frame frame = group.frameList.get(itemPosition);
                    if (selectedUrl.equals(frame.info.leftImgUrl)) {
                        return new int[]{groupPosition, itemPosition};
                    }
                }
            }
        }
        return new int[]{-1, -1};
    }

    public List<FrameGroup> getFrameGroups() {
        return frameGroups.getValue();
    }

    public LiveData<List<FrameGroup>> getFrameGroupsLiveData() {
        return frameGroups;
    }

    /**
     * Precondition: loadFrameGroups has succeeded; before that getFrameGroups returns null and
     * this call throws.
     */
    public List<Frame> getFramesInGroup(int groupPosition) {
        FrameGroup frameGroup = getFrameGroups().get(groupPosition);
        return frameGroup.frameList;
    }

    public LiveData<String> getSelectedFrameUrlLiveData() {
        return selectedFrameUrl;
    }

    public void loadFrameGroups(
            final LifecycleOwner owner,
            final Consumer<Boolean> callback
    ) {
        // The callback receives true after the groups, with their added entries, are stored in
        // frameGroups, and false if fetching fails.
        frameRepository.fetchFrameGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(
                        it -> {
                            // add "no frame" item for each group
                            for (int groupPosition = 0; groupPosition < it.size(); groupPosition += 1) {
                                Frame noFrame = new Frame();
                                // placeholder url, distinct from real image urls
                                noFrame.info.leftImgUrl = String.valueOf(-groupPosition);
                                FrameGroup frameGroup = it.get(groupPosition);
                                // Inserting at index 0 shifts the item position of every real
                                // frame up by one.
                                frameGroup.frameList.add(0, noFrame);
                            }
                            frameGroups.setValue(it);
                            callback.accept(true);
                        },
                        err -> callback.accept(false)
                );
    }

    /**
     * Needs labelEditViewModel to be set. A label without frameInfo selects "0", the "no frame"
     * entry of the first group.
     */
    public void initSelectedFrame() {
        FrameInfo frameInfo = labelEditViewModel.getLabel().frameInfo;
        if (frameInfo != null) {
            selectedFrameUrl.setValue(frameInfo.leftImgUrl);
        } else {
            // "no frame" item takes effect by default
            selectedFrameUrl.setValue("0");
        }
    }

    public boolean selectFrame(Context context, Frame frame) {
        Label label = labelEditViewModel.getLabel();
        // Clearing the frame always updates the selection, redraws the view and publishes the
        // frame. The label is marked unsaved only if a frame was actually removed.
        if (frame.id == null) {
            // "no frame" item
            if (label.frameInfo != null) {
                label.frameInfo = null;
                labelEditViewModel.setHasUnsavedChanges(true);
            }
            selectedFrameUrl.setValue(frame.info.leftImgUrl);
            labelEditViewModel.refreshLabelView(context);
            labelEditViewModel.getFrameData().setValue(frame);
            return true;
        }
        FrameInfo oldFrameInfo = label.frameInfo;
        // Compared by reference: picking the FrameInfo instance already on the label is a no-op,
        // while an equal but distinct instance still goes through the fit check.
        if (oldFrameInfo == frame.info) {
            return true;
        }
        label.frameInfo = frame.info;
        // The frame is set tentatively. Only when it fits is the label taken off its default
        // length and the change published.
        if (labelEditViewModel.fitsInLabel(context)) {
            label.isDefaultLength = false;
            selectedFrameUrl.setValue(label.frameInfo.leftImgUrl);
            labelEditViewModel.refreshLabelView(context);
            labelEditViewModel.getFrameData().setValue(frame);
            labelEditViewModel.setHasUnsavedChanges(true);
            return true;
        }
        // fallback to old frame info when not fits in label
        label.frameInfo = oldFrameInfo;
        return false;
    }
}
