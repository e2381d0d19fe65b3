/*
 * Holds the album picker's state: the loaded album list, the album being shown (published through
 * currentAlbumData), and the photos picked so far, with limits on how many may be picked.
 * initSelection has to run before the selection methods, because it creates selectedPhotos and
 * stores it in the SavedStateHandle under selectedPhotoListKey so a recreated view model restores
 * it. loadAlbums fetches albums asynchronously and setAlbums refills the list and makes the first
 * entry the current album. The count checks isFull, isCountValid, getLimit and getHintText all
 * give fixedCount first priority.
 */
package com.landarix.photograph.album.vm;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.base2.MessageResources;
import app.chain.ChainBuilder;
import app.core.AppContext;
import app.constants3.CaptureConstants;
import app.constants3.ThemeConstants;
import app.rx.lifecycle.LifecycleObservables;
import app.album.select.SelectedPhotoMapper;
import app.support.ResourceUtils;
import app.image.TipViews;

import com.landarix.basiclib.util.FileSizeUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.view.fragment.StackTraceErrorConsumer;
import com.landarix.photograph.album.mobel.entity.SelectedPhoto;

import model.ListEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AlbumViewModel extends BaseViewModel {

    /**
     * Final and refilled in place by setAlbums, so the list returned by getAlbums stays the same
     * object across loads.
     */
    public final List<ListEntry> albums;
    public final ChainBuilder repository;
    public final MutableLiveData<ListEntry> currentAlbumData;

    /**
     * First album from the last load; isShowingMainAlbum compares the shown album with it by
     * reference.
     */
    public ListEntry currentAlbum;
    /**
     * Second entry of the load in multiple mode; addCapturedPhoto prepends captures to it and puts
     * it back into albums if setAlbums dropped it for being empty.
     */
    public ListEntry cameraAlbum;
    /**
     * Null until initSelection runs.
     */
    public ArrayList<SelectedPhoto> selectedPhotos;

    public static final String selectedPhotoListKey = "selectedPhotoList";
    public boolean multiple;
    public Integer fixedCount;
    public Integer minCount;
    public Integer maxCount;
    public int targetCount;

    public AlbumViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        albums = new ArrayList<>();
        repository = new ChainBuilder();
        currentAlbumData = new MutableLiveData<>();
    }

    /**
     * Replaces the whole selection with one SelectedPhoto per path; a null or empty list just
     * clears it.
     */
    public void setSelectedPaths(ArrayList<String> selectedList) {
        if (selectedList != null && !selectedList.isEmpty()) {
            selectedPhotos.clear();
            for (String path : selectedList) {
                SelectedPhoto photo = new SelectedPhoto(path);
                selectedPhotos.add(photo);
            }
        } else {
            selectedPhotos.clear();
        }
    }

    public void initSelection(boolean multiple, int targetCount, ArrayList<String> selectedList,
                              Integer fixedCount, Integer minCount, Integer maxCount) {
        this.multiple = multiple;
        this.targetCount = targetCount;
        this.fixedCount = fixedCount;
        this.minCount = minCount;
        this.maxCount = maxCount;
        selectedPhotos = new ArrayList<>();
        // A saved list takes precedence over selectedList, so a recreated view model keeps what
        // the user had already picked.
        if (savedStateHandle.contains(selectedPhotoListKey)) {
            selectedPhotos = (ArrayList<SelectedPhoto>) savedStateHandle.get(selectedPhotoListKey);
        } else {
            // Preselected paths are used only when more than one photo can be picked; with
            // targetCount 1 the selection starts empty.
            if (targetCount > 1 && selectedList != null && !selectedList.isEmpty()) {
                selectedPhotos = (ArrayList<SelectedPhoto>) selectedList.stream().map(new SelectedPhotoMapper(0)).collect(Collectors.toList());
            }
        }
        // Written back every time so the key exists on the next recreation.
        savedStateHandle.set(selectedPhotoListKey, selectedPhotos);
    }

    public void addSelected(SelectedPhoto photo) {
        // In single-pick mode a full selection is emptied first, so a new pick replaces the old
        // one: with targetCount 1, no fixed or max count and one photo held, 1 >= 1 is full and
        // the old photo is removed. Apart from that case no limit is checked here.
        if (isFull() && targetCount == 1) {
            selectedPhotos.clear();
        }
        selectedPhotos.add(photo);
    }

    public void removeSelected(int index) {
        selectedPhotos.remove(index);
    }

    public void loadAlbums(LifecycleOwner owner) {
        // The load is bound to the owner's destruction; the list goes to setAlbums and errors go
        // to a StackTraceErrorConsumer.
        repository.build(multiple).compose(LifecycleObservables.bindSingleUntilDestroy(owner)).subscribe(this::setAlbums, new StackTraceErrorConsumer(0));
    }

    public final void setAlbums(List<ListEntry> albums) throws Throwable {
        this.albums.clear();
        this.albums.addAll(albums);
        // Expects at least one album, since index 0 is read unconditionally.
        this.currentAlbum = albums.get(0);
        if (this.multiple) {
            // getOrNull yields null when there is no second entry; an empty camera album is hidden
            // from the list but kept in cameraAlbum so captures can bring it back.
            this.cameraAlbum = (ListEntry) CollectionsKt.getOrNull(albums, 1);
            if (cameraAlbum.tags.isEmpty()) {
                this.albums.remove(cameraAlbum);
            }
        }
        // Published last so observers see the rebuilt list.
        currentAlbumData.setValue(currentAlbum);
    }

    public void selectAlbum(int position) {
        // Only publishes the chosen album; currentAlbum is untouched, so isShowingMainAlbum
        // becomes false for any other album.
        ListEntry album = albums.get(position);
        currentAlbumData.setValue(album);
    }

    /**
     * Takes the path at position in the shown album and accepts it only if
     * FileSizeUtils.isFileSizeWithin(path, 30) holds; otherwise it shows the size-exceeded tip.
     * Returns whether the photo was added.
     */
    public boolean selectPhoto(int position) {
        ListEntry album = currentAlbumData.getValue();
        if (album == null) {
            return false;
        }
        String path = album.tags.get(position);
        if (FileSizeUtils.isFileSizeWithin(path, 30)) {
            SelectedPhoto photo = new SelectedPhoto(path);
            addSelected(photo);
            return true;
        } else {
            TipViews.showTipRes(MessageResources.MessageIds.photoSizeExceeded);
            return false;
        }
    }

    /**
     * Puts a new capture at the front of the main and camera albums, then selects it if there is
     * room. When the selection is full it returns false, and the photo stays in the albums
     * unselected.
     */
    public boolean addCapturedPhoto(String path) {
        if (currentAlbum != null) {
            currentAlbum.tags.add(0, path);
            cameraAlbum.tags.add(0, path);
            if (!albums.contains(cameraAlbum)) {
                albums.add(cameraAlbum);
            }
        }
        if (!isFull()) {
            SelectedPhoto photo = new SelectedPhoto(path);
            addSelected(photo);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: fixedCount null, maxCount 9 and three photos gives 3 >= 9, false; with neither
     * count set it falls back to targetCount.
     */
    public boolean isFull() {
        int size = getSelectedPhotos().size();
        if (fixedCount != null) {
            return size >= fixedCount;
        } else if (maxCount != null) {
            return size >= maxCount;
        } else {
            return size >= targetCount;
        }
    }

    /**
     * Example: minCount 2, maxCount 5 and one photo gives false; if only one of min or max is set,
     * any non-empty selection passes.
     */
    public boolean isCountValid() {
        int size = selectedPhotos.size();
        if (fixedCount != null) {
            return size == fixedCount;
        } else if (minCount != null && maxCount != null) {
            return size >= minCount && size <= maxCount;
        } else {
            return size >= 1;
        }
    }

    public boolean isMultiple() {
        return multiple;
    }

    public List<ListEntry> getAlbums() {
        return albums;
    }

    public String getTitle() {
        return CaptureConstants.captureLabel;
    }

    public String getPhotoPath(int position) {
        ListEntry album = currentAlbumData.getValue();
        return album != null ? album.tags.get(position) : null;
    }

    public boolean isShowingMainAlbum() {
        // Reference comparison; always false when multiple is off.
        return multiple && currentAlbumData.getValue() == currentAlbum;
    }

    public MutableLiveData<ListEntry> getCurrentAlbumData() {
        return currentAlbumData;
    }

    /**
     * Uses the same priority as isFull, so the shown limit matches the point at which selection
     * stops.
     */
    public int getLimit() {
        if (fixedCount != null) {
            return fixedCount;
        }
        if (maxCount != null) {
            return maxCount;
        }
        return targetCount;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public Integer getFixedCount() {
        // A null count maps to 0, as in getMinCount and getMaxCount, so an unset limit reads as
        // zero.
        return fixedCount != null ? fixedCount : 0;
    }

    /**
     * Each branch formats its own string resource: the exact count, the min–max range, or up to
     * targetCount.
     */
    public String getHintText() {
        if (fixedCount != null) {
            return ResourceUtils.getFormattedString(ThemeConstants.StringIds.selectExactCountHint, fixedCount);
        } else if (minCount != null && maxCount != null) {
            return String.format(ResourceUtils.getStringById(ThemeConstants.StringIds.selectCountRangeHint), minCount, maxCount);
        } else {
            return AppContext.appContext.getString(ThemeConstants.StringIds.selectUpToCountHint, getTargetCount());
        }
    }

    public Integer getMinCount() {
        return minCount != null ? minCount : 0;
    }

    public Integer getMaxCount() {
        return maxCount != null ? maxCount : 0;
    }

    public String getSelectedPath(int index) {
        return getSelectedPhotos().get(index).path;
    }

    public ArrayList<SelectedPhoto> getSelectedPhotos() {
        return selectedPhotos;
    }

}
