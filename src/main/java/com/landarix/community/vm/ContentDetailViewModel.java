/*
 * Loads one content by id and applies like, collect, share, print-click and image-save actions to
 * it. setContentId must come before loadContent, and loadContent must succeed before any method
 * that reads content's fields. Calls that change state are bound to the owner's lifecycle and
 * update the local fields only after success. Click-recording calls are fire-and-forget.
 */
package com.landarix.community.vm;

import content2.ContentRepository;
import content2.MaterialClickRepository;

import app.image.ImageLoader;
import app.rx.lifecycle.LifecycleObservables;
import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.community.model.entity.Content;

import java.util.Collections;

import printer.sdk.PrinterPreferences;

public class ContentDetailViewModel extends BaseViewModel {

    public final ContentRepository repository = new ContentRepository();
    public final MaterialClickRepository printApi = new MaterialClickRepository();

    public String contentId;
    public Content content;

    public ContentDetailViewModel(SavedStateHandle state) {
        super(state);
    }

    public Content getContent() {
        return content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void loadContent(LifecycleOwner owner, Consumer<Boolean> callback) {
        repository.fetchContent(contentId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(r -> {
                    // On failure content keeps its previous value, which is null before the first
                    // success.
                    content = r;
                    callback.accept(true);
                }, e -> callback.accept(false));
    }

    public void shareContent() {
        String model = PrinterPreferences.getCurrentModel();
        printApi.recordMaterialClick(contentId, model)
                .subscribe(() -> {}, e -> {});
    }

    public void printMaterial(int pos) {
        // pos indexes the material list, and the id is sent as a one-element list.
        String materialId = content.materialList.get(pos).id;
        String model = PrinterPreferences.getCurrentModel();
        printApi.recordPhotoClick(contentId, Collections.singletonList(materialId), model)
                .subscribe(() -> {}, e -> {});
    }

    public void toggleLike(LifecycleOwner owner, Consumer<Boolean> callback) {
        repository.submitContent(contentId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    // The local like flag and count change by one only after the server call
                    // completes.
                    if (content.isLiked) {
                        content.isLiked = false;
                        --content.likeCount;
                    } else {
                        content.isLiked = true;
                        ++content.likeCount;
                    }
                    callback.accept(true);
                }, e -> callback.accept(false));
    }

    public void toggleCollect(LifecycleOwner owner, Consumer<Boolean> callback) {
        repository.fetchContentDetail(contentId)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    // The collected flag is flipped locally only when the call succeeds.
                    content.isCollected = !content.isCollected;
                    callback.accept(true);
                }, e -> {
                    callback.accept(false);
                });
    }

    public void saveImage(AppCompatActivity activity, int pos, Consumer<Boolean> callback) {
        String url = content.imageList.get(pos).url;
        // The bitmap loads asynchronously; a null bitmap reports failure without attempting a
        // save.
        ImageLoader.loadBitmap(activity, url, bm -> {
            if (bm == null) {
                callback.accept(false);
                return;
            }

            // Success means saveBitmapToGallery returned non-null. The task is bound to the
            // activity's lifecycle, and any error reports false.
            Single<Boolean> task = Single.fromCallable(() -> {
                return ImageFileUtil.saveBitmapToGallery(activity, bm) != null;
            });
            ActivityLifecycleBinder.bindActivityLifecycle(activity, task, callback)
                    .subscribe(r -> callback.accept(r), e -> callback.accept(false));
        });
    }

}
