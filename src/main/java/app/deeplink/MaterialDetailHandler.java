/*
 * Turns a material detail deep link into the material preview screen. handle reads materialId,
 * fetches the material through the repository and preloads its preview bitmap into the cache.
 * After a two-second main-thread delay it starts MaterialPreviewActivity with a one-item sub-group
 * and reports success to the listener. Each fetch is registered in requestTracker under a token
 * built from the id and the current time, and that entry is removed once the preview opens.
 * ensureInitialized creates the repository and tracker lazily, from onPathPrepared or from the
 * first load.
 */
package app.deeplink;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.rx.lifecycle.LifecycleObservables;
import app.tattoo.material.TattooMaterialRepository;
import io.reactivex.rxjava3.functions.Consumer;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.phomemo.R;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.image.TipViews;
import logging.Logger2;
import androidx.annotation.Nullable;
import routing.HomeNavigator;
import subscriptions.DisposableManager;
import text.BarcodePatternEncoder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 素材详情页面跳转，接收参数有 materialId ，通过 materialId 请求素材详情，并预加载预览图，得到素材后再跳转到
 * MaterialPreviewActivity 中。
 */
public class MaterialDetailHandler extends PageJumpHandler {

    public static final String PATH = "main/material/detail";

    /**
     * Created on first use by ensureInitialized; the material fetch goes through it.
     */
    public TattooMaterialRepository repository;
    /**
     * Holds the material fetch under its token and the bitmap subscriptions without one;
     * finishWithResult removes only the token entry.
     */
    public DisposableManager requestTracker;

    public MaterialDetailHandler() {}

    public MaterialDetailHandler(int i) {}

    @Override
    public boolean canHandle(@Nullable String path) {
        return TextUtils.equals(PATH, path);
    }

    @Override
    public void handle(@Nullable String path, boolean handlerLoading, @Nullable PageDataListener callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = Uri.parse(path);
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        String materialId = uri.getQueryParameter("materialId");
        // Label paper and special or simulated printers go home, with the listener passed along,
        // before any id check or network call.
        if (PrinterUtils.isLabelPaper() || PrinterUtils.isSpecialOrSimulated()) {
            HomeNavigator.openHomeWithCallback(handlerLoading, callback);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        // An empty or absent materialId ends handling silently, and the listener is not called.
        if (!TextUtils.isEmpty(materialId)) {
            // When offline, a tip is shown and the listener is not called.
            if (!NetworkUtil.isNetworkConnected()) {
                TipViews.showTipRes(R.string.network_unavailable);
                return;
            }
            loadMaterial(activity, materialId, pair ->
                loadPreviewThenShow(activity, callback, pair)
            );
        }
    }

    @Override
    public void onPathPrepared(@Nullable String path) {
        ensureInitialized();
    }

    @Override
    public boolean canContinue() {
        return false;
    }

    private void loadPreviewThenShow(
        BaseActivity activity,
        PageDataListener callback,
        Pair<NewMaterial, String> pair
    ) throws Throwable {
        // A failed or empty fetch arrives as a pair whose first element is null; the listener then
        // gets false and no preview opens.
        if (pair == null || pair.first == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        NewMaterial newMaterial = pair.first;
        // The flag passed to the next step is true on every branch of loadAndCacheBitmap, so the
        // preview opens whether or not the bitmap could be cached.
        loadAndCacheBitmap(newMaterial.previewImage,
            result -> showPreviewDelayed(activity, pair, callback, result)
        );
    }

    private void showPreviewDelayed(
        BaseActivity activity,
        Pair<NewMaterial, String> pair,
        PageDataListener callback,
        Boolean result
    ) throws Throwable {
        // The result flag is not used here; the preview always waits 2000 ms, including when the
        // bitmap came straight from the cache.
        TaskScheduler.runOnMainThenSchedule("doJumpMaterialDetail", () -> showPreviewFromPair(activity, pair, callback),
            2000L, TimeUnit.MILLISECONDS
        );
    }

    private void showPreviewFromPair(
        BaseActivity activity,
        Pair<NewMaterial, String> pair,
        PageDataListener callback
    ) {
        NewMaterial material = pair.first;
        String token = pair.second;
        openPreview(activity, material, callback, token);
    }

    /**
     * Wraps the single material in a sub-group marked as a single-material packet, because
     * MaterialPreviewActivity is started from a sub-group.
     */
    public final void openPreview(
        Activity activity,
        NewMaterial material,
        PageDataListener callback,
        String requestToken
    ) {
        NewMaterialSubGroup subGroup = new NewMaterialSubGroup();
        ArrayList<NewMaterial> materialList = new ArrayList<>();
        materialList.add(material);
        subGroup.isSingleMaterialPacket = true;
        subGroup.materialList = materialList;
        activity.startActivity(MaterialPreviewActivity.makeIntent(activity, subGroup, true));
        // Success is reported right after startActivity, not after the preview screen has loaded.
        finishWithResult(callback, requestToken);
    }

    /**
     * Reports success and drops this request's entry from requestTracker; the null check covers a
     * tracker that was never created.
     */
    private void finishWithResult(
        PageDataListener callback,
        String requestToken
    ) {
        if (callback != null) {
            callback.onResult(true, null);
        }
        DisposableManager manager = requestTracker;
        if (manager != null) {
            manager.remove(requestToken);
        }
    }

    /**
     * Keeps fields that are already set, so calls from both onPathPrepared and loadMaterial create
     * at most one repository and one tracker.
     */
    private void ensureInitialized() {
        if (repository == null) {
            repository = new TattooMaterialRepository();
        }
        if (requestTracker == null) {
            requestTracker = new DisposableManager();
        }
    }

    private void loadMaterial(
        Activity activity,
        String materialId,
        Consumer<Pair<NewMaterial, String>> callback
    ) {
        ensureInitialized();

        // The token is built from the material id and the current time. It keys the fetch in
        // requestTracker and travels with the result, so finishWithResult can remove that entry
        // later.
        String requestToken = BarcodePatternEncoder.newBuilder(materialId).append(System.currentTimeMillis()).toString();
        // The cast requires the activity to be a LifecycleOwner, and the fetch is bound to that
        // lifecycle. Success and error both reach the callback, an error arriving as a null
        // material, so loadPreviewThenShow runs either way.
        Disposable disposable = repository.fetchMaterial(materialId)
            .compose(LifecycleObservables.bindSingleUntilDestroy((LifecycleOwner) activity))
            .subscribe(result -> emitMaterialResult(callback, requestToken, result), error ->
                emitNullOnError(callback, requestToken, error)
            );
        requestTracker.put(disposable, requestToken);
    }

    /**
     * A null QuinResult gives a null material; a non-null result passes its data, which may itself
     * be null.
     */
    private static void emitMaterialResult(
        Consumer<Pair<NewMaterial, String>> callback,
        String token,
        QuinResult<NewMaterial> result
    ) throws Throwable {
        if (result != null) {
            callback.accept(new Pair<>(result.data, token));
        } else {
            callback.accept(new Pair<>(null, token));
        }
    }

    private static void emitNullOnError(
        Consumer<Pair<NewMaterial, String>> callback,
        String token,
        Throwable error
    ) throws Throwable {
        callback.accept(new Pair<>(null, token));
    }

    /**
     * Calls back with true once the preview bitmap is either already cached and usable, or has
     * been fetched and stored. An empty url skips loading and reports at once. Both branches
     * deliver the callback on the main thread.
     */
    private void loadAndCacheBitmap(String url, Consumer<Boolean> callback) {
        Bitmap cacheBitmap = BitmapManager.getBitmap(url);
        Logger2.t("CacheBitmap===").log("loadAndCacheBitmap: cacheBitmap==%s", cacheBitmap);
        // A cached bitmap that has been recycled counts as missing and is fetched again.
        if (!TextUtils.isEmpty(url) && (cacheBitmap == null || cacheBitmap.isRecycled())) {
            //缓存中没有可用的 bitmap，需要预加载图片
            String coverUrlLimited = ImageUrlUtils.getThumbnailUrl(url, SystemBarUtils.getScreenWidth());
            // Loads a thumbnail sized to the screen width on the io scheduler, but caches it under
            // the original url, which is the key looked up above. Any failure while loading or
            // caching becomes true, so the callback still fires and the flow goes on.
            Disposable disposable = Single.<Bitmap>create(emitter -> fetchBitmap(coverUrlLimited, emitter))
                .subscribeOn(Schedulers.io())
                .map(bitmap -> cacheBitmap(url, bitmap))
                .onErrorReturnItem(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onBitmapCached(callback, result), error -> onBitmapCacheError(callback, error));
            // These subscriptions are added without a token, so the removal in finishWithResult
            // does not touch them.
            requestTracker.add(disposable);
        } else {
            // Completing an empty Completable on the main thread keeps this callback asynchronous
            // and on the same thread as the fetch branch.
            Disposable disposable = Completable.complete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> emitSuccess(callback));
            requestTracker.add(disposable);
        }
    }

    private void fetchBitmap(String coverUrlLimited, SingleEmitter<Bitmap> emitter) throws Throwable {
        // ImageLoader hands back the bitmap through its own callback, and the Single succeeds when
        // that callback fires.
        ImageLoader.loadBitmap(getContext(), coverUrlLimited, bitmap -> emitBitmap(emitter, bitmap));
    }

    private static void emitBitmap(
        SingleEmitter<Bitmap> emitter,
        Bitmap bitmap
    ) {
        // Emission is skipped when the subscription has already been disposed.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(bitmap);
        }
    }

    private static Boolean cacheBitmap(String coverUrl, Bitmap bitmap) throws Throwable {
        if (bitmap != null) {
            // A copy drawn on a white background is cached, not the loaded bitmap. A null bitmap
            // caches nothing but still yields true.
            BitmapManager.putBitmap(coverUrl, ImageUtils2.copyWithBackground(bitmap, Color.WHITE));
            Logger2.t("CacheBitmap===").log("key==%s", coverUrl);
        }
        return true;
    }

    private static void onBitmapCached(
        Consumer<Boolean> callback,
        Boolean result
    ) throws Throwable {
        callback.accept(true);
    }

    private static void onBitmapCacheError(
        Consumer<Boolean> callback,
        Throwable error
    ) throws Throwable {
        callback.accept(true);
    }

    private static void emitSuccess(Consumer<Boolean> callback) throws Throwable {
        callback.accept(true);
    }
}
