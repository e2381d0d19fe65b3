/*
 * Holds the typeface list and the selected typeface for a picker screen. The constructor seeds the
 * list with one default entry and loads the typeface for the stored selected id. loadTypefaces
 * appends the fetched entries and moves old font files into the typeface directory. It then marks
 * entries whose font file exists as DOWNLOADED, and resets the selection if the stored id matched
 * none of them. onItemClick reads each item's state to either select it or start a download.
 * Download progress and outcome are written into the shared item and reported through
 * ActionListener with the item's list position.
 */
package com.landarix.typeface.vm;

import app.font.FontUtils;
import app.rx.lifecycle.LifecycleObservables;

import download.manager.OkDownloadManager;
import download.manager.TaskManager;

import typeface.TypefaceAssets;
import typeface.TypefacePrefs;
import typeface.rx.TypefaceRepository;

import io.reactivex.rxjava3.core.Observable;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.view.fragment.StackTraceErrorConsumer;
import com.landarix.typeface.model.entity.TypefaceInfo;
import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;

import prefs.Preference;

import android.annotation.SuppressLint;

public class TypefaceViewModel extends BaseViewModel {

    /**
     * Receives progress and outcome for a download started through onItemClick. position is the
     * index the caller passed in, so that row can be refreshed.
     */
    public interface ActionListener {

        void onResult(TypefaceInfo item, boolean success, int position);

        void onProgress(TypefaceInfo item, float progress, int position);
    }

    /**
     * Index 0 holds the default entry added by the constructor, and fetched entries are appended
     * after it. The same list object is mutated in place.
     */
    public final MutableLiveData<List<TypefaceInfo>> typefaces;
    public final MutableLiveData<Typeface> currentTypeface;

    public final TypefaceRepository disposables = new TypefaceRepository();
    /**
     * Runs each download started by downloadTypeface. It is given the item id, the url, the target
     * file and a DownloadCallback.
     */
    public final TaskManager<?> downloader = new OkDownloadManager(0);
    /**
     * Persisted id of the chosen typeface. getSelectedIdLiveData also exposes it as LiveData.
     */
    public final Preference<String> selectedId = TypefacePrefs.typefaceSpec("selectedId");

    public TypefaceViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        List<TypefaceInfo> list = new ArrayList<>();
        TypefaceInfo defItem = new TypefaceInfo();
        // Marked DOWNLOADED so that onItemClick selects this entry instead of trying to download
        // it.
        defItem.state = TypefaceInfo.STATE.DOWNLOADED;
        list.add(defItem);
        typefaces = new MutableLiveData<>(list);
        currentTypeface = new MutableLiveData<>(FontUtils.loadTypeface(selectedId.get()));
    }

    public LiveData<List<TypefaceInfo>> getTypefaceListLiveData() {
        return typefaces;
    }

    public LiveData<Typeface> getCurrentTypefaceLiveData() {
        return currentTypeface;
    }

    public List<TypefaceInfo> getTypefaceList() {
        return typefaces.getValue();
    }

    /**
     * An out-of-range pos throws IndexOutOfBoundsException from List.get.
     */
    public TypefaceInfo getTypefaceAt(int pos) {
        return getTypefaceList().get(pos);
    }

    public LiveData<String> getSelectedIdLiveData() {
        return selectedId;
    }

    public String getSelectedId() {
        return selectedId.get();
    }

    @SuppressLint("CheckResult")
    public void loadTypefaces(LifecycleOwner lifecycleOwner) {
        disposables
                .fetchTypefaces()
                // Emits true when the selected id is not among the downloaded typefaces
                .map(list -> {
                    // Stays true unless the stored id equals the id of a fetched entry whose file
                    // exists, so an empty fetch also yields true. Example: stored id "b", fetched
                    // ids "a" and "b", and only b's file exists. The loop clears the flag at "b"
                    // and the map returns false.
                    boolean firstDef = true;
                    if (!list.isEmpty()) {
                        List<TypefaceInfo> typefaceList = getTypefaceList();
                        // Appends to the list LiveData already holds, then posts that same list so
                        // observers see the new rows.
                        typefaceList.addAll(list);
                        typefaces.postValue(typefaceList);
                        // Runs after the append so moveMatchingFiles can match against fetched
                        // names. Runs before the exists checks so that migrated files count as
                        // downloaded.
                        clearTypefaceDir();
                        String selectedId = this.selectedId.get();
                        for (TypefaceInfo info : list) {
                            File file = FontUtils.fontFile(info.id);
                            // Entries with an empty id or no file keep whatever state the fetch
                            // gave them.
                            if (!TextUtils.isEmpty(info.id) && file.exists()) {
                                info.state = TypefaceInfo.STATE.DOWNLOADED;
                                if (firstDef && TextUtils.equals(selectedId, info.id)) {
                                    firstDef = false;
                                }
                            }
                        }
                    }
                    return firstDef;
                })
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(isFirst -> {
                    if (isFirst) {
                        // No downloaded entry matched the stored id, so the selection is reset by
                        // passing a null id.
                        selectTypeface(null);
                    }
                }, new StackTraceErrorConsumer(0));
    }

    // Copies matching font files into the typeface directory, then deletes the old directory
    public final void clearTypefaceDir() {
        File imagePath = new File(ImageFileUtil.buildFilesPath("res", "typeface"));
        if (!imagePath.exists()) return;
        if (imagePath.isDirectory()) {
            List<TypefaceInfo> typefaceList = getTypefaceList();
            Optional.ofNullable(imagePath.listFiles()).ifPresent(files -> moveMatchingFiles(typefaceList, files));
        }
        // The old path is deleted even when it is a plain file or when listFiles returned null.
        FileUtils2.delete(imagePath);
    }

    private static void moveMatchingFiles(List<TypefaceInfo> typefaceList, File[] files) {
        for (File file : files) {
            for (TypefaceInfo info : typefaceList) {
                // Files are matched by name against info.name, and each copy is named by info.id.
                // The break stops at the first match, so with duplicate names the earliest entry
                // in the list wins.
                if (file.getName().equals(info.name)) {
                    String toFile = TextUtils.join(File.separator, new String[]{
                            TypefaceAssets.typefaceDir,
                            info.id
                    });
                    FileUtils2.copyFile(file.getPath(), toFile);
                    break;
                }
            }
        }
    }

    public void selectTypeface(String id) {
        // The preference is written only when the id actually changes.
        if (!TextUtils.equals(selectedId.get(), id)) {
            selectedId.set(id);
        }
        Typeface typeface = FontUtils.loadTypeface(id);
        // The reference comparison skips notifying observers when loadTypeface returns the same
        // object. setValue must be called on the main thread.
        if (typeface != currentTypeface.getValue()) {
            currentTypeface.setValue(typeface);
        }
    }

    public void onItemClick(LifecycleOwner lifecycleOwner, int position, ActionListener listener) {
        TypefaceInfo item = getTypefaceAt(position);
        // Any other state, such as DOWNLOADING, is ignored, so repeated clicks during a download
        // start nothing new.
        switch (item.state) {
            case DOWNLOADED:
                selectTypeface(item.id);
                break;
            case NORMAL:
                downloadTypeface(lifecycleOwner, position, listener);
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void downloadTypeface(LifecycleOwner lifecycleOwner, int position, @NonNull ActionListener listener) {
        TypefaceInfo item = getTypefaceList().get(position);
        String typefaceDir = TypefaceAssets.typefaceDir;
        // If the directory can't be created, the listener gets a failure at once and the item's
        // state stays as it was.
        if (!FileUtils2.mkdirs(typefaceDir)) {
            listener.onResult(item, false, position);
            return;
        }
        // Set before subscribing so that a second click lands in the ignored case of onItemClick.
        item.state = TypefaceInfo.STATE.DOWNLOADING;
        String toFile = TextUtils.join(File.separator, new String[]{typefaceDir, item.id});
        // The download starts on subscription, and DownloadCallback feeds progress into the
        // emitter. The chain is bound to the owner's destroy.
        Observable
                .<Float>create(emitter -> downloader.start(item.id, item.url, toFile, new DownloadCallback(this, emitter, item, toFile)))
                .compose(LifecycleObservables.bindUntilDestroy(lifecycleOwner))
                .subscribe(
                        (Float it) -> {
                            item.progress = it;
                            listener.onProgress(item, it, position);
                        },
                        err -> {
                            // An error resets the item the same way DownloadCallback does on a
                            // failed result, including deleting the partial file.
                            item.progress = 0f;
                            item.state = TypefaceInfo.STATE.NORMAL;
                            FileUtils2.delete(toFile);
                            listener.onResult(item, false, position);
                        },
                        () -> listener.onResult(item, item.state == TypefaceInfo.STATE.DOWNLOADED, position)
                );
    }

    public Typeface getCurrentTypeface() {
        return currentTypeface.getValue();
    }

}
