/*
 * Backs the sticker picker for one sticker element. It loads sticker groups, downloads sticker
 * images when needed, and writes the chosen sticker and its size ratio into the element. The
 * selected sticker is tracked both in the element's stickerImgUrl and in selectedStickerUrl, which
 * setStickerElement and selectSticker keep equal. findSelectedStickerPosition reads the element,
 * not the LiveData. A new image notifies the editor by element index, while a ratio change
 * triggers a full redraw.
 */
package com.landarix.label.vm.panel;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import app.label.data.StickerGroupRepository;

import app.label2.LabelHelper;

import com.landarix.label.model.entity.Sticker;
import com.landarix.label.model.entity.StickerGroup;
import com.landarix.label.model.entity.element.StickerElement;

import java.util.List;

public class StickerPanelViewModel extends LabelPanelViewModel {

    public final StickerGroupRepository stickerRepository = new StickerGroupRepository();
    public final MutableLiveData<List<StickerGroup>> stickerGroups = new MutableLiveData<>();
    public final MutableLiveData<String> selectedStickerUrl = new MutableLiveData<>();

    /**
     * Element being edited; setStickerElement must run before setMaxRatio or selectSticker,
     * because both dereference it.
     */
    public StickerElement stickerElement;

    public StickerPanelViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void ensureStickerDownloaded(
            final Context context,
            final String stickerImgUrl,
            final Consumer<Boolean> callback
    ) {
        // A URL that is already downloaded reports success at once; otherwise the outcome comes
        // from the downloadSticker callback.
        if (LabelHelper.isStickerDownloaded(stickerImgUrl)) {
            callback.accept(true);
        } else {
            LabelHelper.downloadSticker(context, stickerImgUrl, callback);
        }
    }

    /**
     * Returns {group, position} for the first sticker whose image URL equals the element's URL. It
     * returns {-1, -1} if the groups are not loaded, no element is set, the element's URL is empty
     * or nothing matches.
     */
    public int[] findSelectedStickerPosition() {
        List<StickerGroup> stickerGroups = getStickerGroups();
        if (stickerGroups != null && stickerElement != null && !TextUtils.isEmpty(stickerElement.stickerImgUrl)) {
            String selectedStickerUrl = this.stickerElement.stickerImgUrl;
            for (int groupPosition = 0; groupPosition < stickerGroups.size(); groupPosition += 1) {
                StickerGroup stickerGroup = stickerGroups.get(groupPosition);
                for (int stickerPosition = 0; stickerPosition < stickerGroup.stickerList.size(); stickerPosition += 1) {
                    Sticker sticker = stickerGroup.stickerList.get(stickerPosition);
                    if (selectedStickerUrl.equals(sticker.imgUrl)) {
                        return new int[]{groupPosition, stickerPosition};
                    }
                }
            }
        }
        return new int[]{-1, -1};
    }

    public LiveData<String> getSelectedStickerUrlLiveData() {
        return selectedStickerUrl;
    }

    public List<StickerGroup> getStickerGroups() {
        return stickerGroups.getValue();
    }

    public LiveData<List<StickerGroup>> getStickerGroupsLiveData() {
        return stickerGroups;
    }

    /**
     * Expects loaded groups; getStickerGroups returns null before loadStickerGroups succeeds, and
     * this call then throws.
     */
    public List<Sticker> getStickersInGroup(int groupPosition) {
        StickerGroup stickerGroup = getStickerGroups().get(groupPosition);
        return stickerGroup.stickerList;
    }

    public void loadStickerGroups(final LifecycleOwner lifecycleOwner,
                                  final Consumer<Boolean> callback) {
        // The callback receives true once the groups are stored and false if fetching fails.
        // Unlike the frame groups, no placeholder entries are added.
        stickerRepository.fetchStickerGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(
                        it -> {
                            stickerGroups.setValue(it);
                            callback.accept(true);
                        },
                        err -> callback.accept(false)
                );
    }

    /**
     * Exact float comparison: any different value, however close, triggers a redraw and marks the
     * label unsaved.
     */
    public void setMaxRatio(Context context, float ratio) {
        if (stickerElement.maxRatio == ratio) {
            return;
        }
        stickerElement.maxRatio = ratio;
        labelEditViewModel.refreshLabelView(context);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    public void selectSticker(Sticker sticker) {
        // TextUtils.equals treats two null URLs as equal, so selecting the current sticker again
        // is a no-op.
        if (TextUtils.equals(stickerElement.stickerImgUrl, sticker.imgUrl)) {
            return;
        }
        stickerElement.stickerImgUrl = sticker.imgUrl;
        // Loaded from the new URL, so the element's bitmap matches its stickerImgUrl.
        stickerElement.stickerBitmap = LabelHelper.loadStickerBitmap(sticker.imgUrl);
        selectedStickerUrl.setValue(sticker.imgUrl);
        // Posting the element's index lets observers update only this element; indexOf gives -1 if
        // the element is not in the editor's list.
        int index = labelEditViewModel.getElements().indexOf(stickerElement);
        labelEditViewModel.getUpdatedIndex().setValue(index);
        labelEditViewModel.setHasUnsavedChanges(true);
    }

    public void setStickerElement(StickerElement stickerElement) {
        this.stickerElement = stickerElement;
        // Syncs the LiveData with the element so observers see its current sticker; the element
        // must not be null.
        selectedStickerUrl.setValue(stickerElement.stickerImgUrl);
    }
}
