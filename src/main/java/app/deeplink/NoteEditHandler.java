/*
 * Opens the note editing home page from four related deep-link paths, copying font, material and
 * border query parameters into route extras. When materialCategory is present, it first fetches
 * that material sub-group through the repository and opens the page with the group attached;
 * otherwise the page opens at once. Fetches are tracked in requestTracker under a token built from
 * the category and the current time, and the entry is removed after the page opens.
 * ensureInitialized creates the repository and tracker lazily.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.rx.lifecycle.LifecycleObservables;
import app.tattoo.material.TattooMaterialRepository;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.material.model.entity.NewMaterialSubGroup;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.Nullable;

import router.AppRouter;
import routing.HomeNavigator;
import subscriptions.DisposableManager;
import text.BarcodePatternEncoder;

/**
 * 便签编辑页面跳转。
 * <p>
 * 若有 materialCategory 的值，则先请求素材分组，再带着分组跳到便签编辑页。
 */
public class NoteEditHandler extends PageJumpHandler {

    public static final String PATH_NOTE = "editNote";
    public static final String PATH_NOTE_FONT = "editNote/font";
    public static final String PATH_NOTE_MATERIAL = "editNote/material";
    public static final String PATH_NOTE_BORDER = "editNote/border";
    /**
     * Created by ensureInitialized before the first sub-group fetch.
     */
    public TattooMaterialRepository repository;
    /**
     * Keys each sub-group fetch by its token until finishWithResult removes it.
     */
    public DisposableManager requestTracker;

    public NoteEditHandler() {}

    public NoteEditHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        // All four paths share one handling; which one arrived does not change the route.
        return TextUtils.equals(PATH_NOTE, path) || TextUtils.equals(PATH_NOTE_FONT, path)
            || TextUtils.equals(PATH_NOTE_MATERIAL, path) || TextUtils.equals(PATH_NOTE_BORDER, path);
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        // Any special paper type sends the user home before parameters are read.
        if (!PrinterUtils.isNonSpecialPaperType()) {
            HomeNavigator.openHomeWithLoading(handlerLoading);
            return;
        }

        Uri uri = Uri.parse(path);
        String fontCategory = uri.getQueryParameter("fontCategory");
        String fontId = uri.getQueryParameter("fontId");
        String materialCategory = uri.getQueryParameter("materialCategory");
        String materialId = uri.getQueryParameter("materialId");
        String category = uri.getQueryParameter("category");
        String borderId = uri.getQueryParameter("borderId");

        if (!TextUtils.isEmpty(materialCategory)) {
            loadMaterialGroup((BaseActivity) context, materialCategory, pair -> {
                // The listener first hears false here and then true from finishWithResult once the
                // page opens, so on this branch it is called twice.
                if (callback != null) {
                    callback.onResult(false, null);
                }
                // A failed fetch gives a null group, and the page still opens without a sub-group.
                openNoteWithGroup(path, pair.first, callback, pair.second);
            });
        } else {
            // Here materialCategory is empty or null, and the listener is never called on this
            // branch.
            AppRouter.getInstance().build("/Note/Home").withString("fontCategory", fontCategory)
                .withString("fontId", fontId).withString("materialCategory", materialCategory)
                .withString("materialId", materialId).withString("category", category)
                .withString("borderId", borderId).navigation();
        }
    }

    private void loadMaterialGroup(Activity activity, String groupId, Consumer<Pair<NewMaterialSubGroup, String>> callback) {
        ensureInitialized();

        // The token combines the group id and the current time. It keys the fetch in
        // requestTracker and travels with the result to openNoteWithGroup.
        String token = BarcodePatternEncoder.newBuilder(groupId).append(System.currentTimeMillis()).toString();
        // The activity must be a LifecycleOwner, and the fetch is bound to its lifecycle. Both
        // outcomes reach the callback, an error arriving as a null group.
        Disposable disposable = repository.fetchSubGroup(groupId)
            .compose(LifecycleObservables.bindSingleUntilDestroy((LifecycleOwner) activity))
            .subscribe(result -> onLoadSucceeded(callback, token, result), e -> onLoadFailed(callback, token, e));
        requestTracker.put(disposable, token);
    }

    private static void onLoadSucceeded(
        Consumer<Pair<NewMaterialSubGroup, String>> callback,
        String token,
        QuinResult<NewMaterialSubGroup> result
    ) throws Throwable {
        // A null result yields a null group; otherwise its data is passed on, possibly null.
        if (result != null) {
            callback.accept(new Pair<>(result.data, token));
        } else {
            callback.accept(new Pair<>(null, token));
        }
    }

    private static void onLoadFailed(
        Consumer<Pair<NewMaterialSubGroup, String>> callback,
        String token,
        Throwable error
    ) throws Throwable {
        callback.accept(new Pair<>(null, token));
    }

    /**
     * Parses the path again for its own parameters. Unlike the direct branch, category and
     * borderId are not forwarded on this route.
     */
    public final void openNoteWithGroup(
        String path,
        NewMaterialSubGroup group,
        PageDataListener callback,
        String requestToken
    ) {
        Uri uri = Uri.parse(path);
        String fontCategory = uri.getQueryParameter("fontCategory");
        String fontId = uri.getQueryParameter("fontId");
        String materialCategory = uri.getQueryParameter("materialCategory");
        String materialId = uri.getQueryParameter("materialId");

        AppRouter.getInstance().build("/Note/Home").withString("fontCategory", fontCategory)
            .withString("fontId", fontId).withString("materialCategory", materialCategory)
            .withString("materialId", materialId).withParcelable("materialSubGroup", group).navigation();

        // Success is reported as soon as navigation is requested.
        finishWithResult(callback, requestToken);
    }

    /**
     * 通知回调成功并清理令牌。
     */
    private void finishWithResult(
        PageDataListener callback,
        String requestToken
    ) {
        if (callback != null) {
            callback.onResult(true, null);
        }
        // The null check covers a tracker that was never initialized.
        DisposableManager manager = requestTracker;
        if (manager != null) {
            manager.remove(requestToken);
        }
    }

    /**
     * Keeps existing instances, so repeated calls create at most one repository and one tracker.
     */
    private void ensureInitialized() {
        if (repository == null) {
            repository = new TattooMaterialRepository();
        }
        if (requestTracker == null) {
            requestTracker = new DisposableManager();
        }
    }
}
