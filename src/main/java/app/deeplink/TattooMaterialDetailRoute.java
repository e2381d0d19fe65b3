/*
 * Handles the deep-link path "tattoo/material/detail" with a fetch, cache and delayed-open
 * pipeline split into small private helpers. It is gated on a special or simulated printer with
 * none in use. open checks the path, context and network, then loadDetail hands a Pair of detail
 * and tag to showDetailOrFallback. cacheBitmap then caches the preview, runJumpDelayed schedules
 * openViewer, and jumpToViewer starts the viewer and calls finishJump. The lazily created
 * repository and DisposableManager are shared by these steps.
 */
package app.deeplink;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import app.disposable.DisposableManager;
import app.image.ImageLoader;
import app.image.TipViews;
import app.jump.PageJumpHandler;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;
import app.tattoo.material.TattooMaterialRepository;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.model.entity.TattooMaterialDetail;
import com.landarix.material.view.activity.TattooMaterialViewingActivity;
import com.landarix.phomemo.R;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import routing.HomeNavigator;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;

public class TattooMaterialDetailRoute extends PageJumpHandler {

    public TattooMaterialDetailRoute() {
    }

    public TattooMaterialDetailRoute(int i) {
    }
    public static final String DETAIL_PATH = "tattoo/material/detail";

    /**
     * Created on first use by initHelpers; supplies the detail request used in loadDetail.
     */
    public TattooMaterialRepository materialRepository;
    /**
     * Holds the subscriptions made here; the detail fetch is kept under its tag until finishJump
     * removes it.
     */
    public DisposableManager taskManager;

    @Override
    public boolean matches(@androidx.annotation.Nullable String path) {
        return TextUtils.equals(DETAIL_PATH, path);
    }

    /**
     * Prepares the shared helpers ahead of time; loadDetail calls initHelpers again, so the fields
     * exist even if this hook is skipped.
     */
    @Override
    public void onPathPrepared(@androidx.annotation.Nullable String path) {
        initHelpers();
    }

    @Override
    public void open(@androidx.annotation.Nullable String path, boolean hasSplashLoading, @androidx.annotation.Nullable PageJumpHandler.PageDataListener pageDataListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = Uri.parse(path);
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        String materialId = uri.getQueryParameter("materialId");

        // Proceeds only for a special or simulated printer with none in use; any other state falls
        // back to home.
        if (PrinterUtils.isSpecialOrSimulated() && !PrinterManager.isInUse()) {
            BaseActivity activity = (BaseActivity) context;
            // Without a materialId nothing happens and the listener is not called.
            if (!TextUtils.isEmpty(materialId)) {
                boolean networkConnected = NetworkUtil.isNetworkConnected();
                // Offline links show a tip and return without calling the listener.
                if (!networkConnected) {
                    TipViews.showTipRes(R.string.network_does_not_work);
                    return;
                }
                loadDetail(activity, materialId, pair-> showDetailOrFallback(activity, pageDataListener, pair));
            }
        } else {
            // The listener is handed to the home navigator rather than dropped.
            HomeNavigator.openHomeWithCallback(hasSplashLoading, pageDataListener);
        }

    }

    /**
     * Continues only with a non-null Pair holding a detail; a null result or fetch error reports
     * false if a listener exists.
     */
    private void showDetailOrFallback(BaseActivity activity, PageDataListener pageDataListener, Pair<TattooMaterialDetail, String> isReady) throws Throwable {
        if (isReady != null && isReady.first != null) {
            cacheBitmap(isReady.first.getPreviewImage(), success -> runJumpDelayed(activity, isReady, pageDataListener, success));
        } else if (pageDataListener != null) {
            pageDataListener.onResult(false, null);
        }
    }

    /**
     * Schedules openViewer under the fixed tag "doJumpMaterialDetail", which is separate from the
     * per-fetch tag carried in the Pair.
     */
    private void runJumpDelayed(BaseActivity activity, Pair<TattooMaterialDetail, String> isReady, PageDataListener pageDataListener, Boolean success) throws Throwable {
        String singerTag = "doJumpMaterialDetail";

        // 延迟2S打开详情页。
        TaskScheduler.runOnMainThenSchedule(singerTag, () ->
                openViewer(activity, isReady, pageDataListener), 2000, TimeUnit.MILLISECONDS);
    }

    /**
     * Unpacks the Pair: first is the detail, and second is the tag that finishJump removes.
     */
    private void openViewer(BaseActivity activity, Pair<TattooMaterialDetail, String> isReady, PageDataListener pageDataListener) {
        jumpToViewer(activity, isReady.first, pageDataListener, isReady.second);
    }

    @Override
    public boolean canContinue() {
        return false;
    }

    /**
     * Each field is created only while still null, so repeated calls keep the existing instances.
     */
    private void initHelpers() {
        if (materialRepository == null) {
            materialRepository = new TattooMaterialRepository();
        }
        if (taskManager == null) {
            taskManager = new DisposableManager();
        }
    }

    /**
     * Fetches the detail and answers the consumer through notifyResult or notifyFailure with a
     * Pair of detail, or null, and this fetch's tag.
     */
    private void loadDetail(Activity activity, String materialId, Consumer<Pair<TattooMaterialDetail, String>> consumer){
        initHelpers();
        // The tag joins the id and the current millis; for example, id "123" at 1000 ms gives
        // "1231000", so repeated links for one material get distinct tags.
        String singleTag = materialId + System.currentTimeMillis();
        // The activity is cast to LifecycleOwner for the lifecycle binding; a non-LifecycleOwner
        // activity would throw ClassCastException.
        io.reactivex.rxjava3.disposables.Disposable disposable = materialRepository.fetchMaterialDetail(materialId)
                .compose(LifecycleObservables.bindUntilDestroy((androidx.lifecycle.LifecycleOwner) activity))
                .subscribe(result -> notifyResult(consumer, singleTag, result), throwable -> notifyFailure(consumer, singleTag, throwable));
        // Stored under the tag so that finishJump removes exactly this subscription.
        taskManager.addWithTag(disposable, singleTag);
    }

    /**
     * Builds a one-item list by copying the detail's id, name, VIP flag and preview URL, and opens
     * the viewer at index 0.
     */
    private void jumpToViewer(Activity activity, TattooMaterialDetail detail, PageDataListener pageDataListener, String singleTag){
        ArrayList<TattooMaterial> materials = new ArrayList<>();
        TattooMaterial material = new TattooMaterial();
        material.setId(detail.getId());
        material.setName(detail.getName());
        material.setVIPMaterial(detail.isIsVip());
        material.setUrl(detail.getPreviewImage());
        materials.add(material);
        // Fixed page labels passed into the viewer intent along with the list.
        String currentPage = "纹身库";
        String previousPage = "纹身素材";
        Intent intent = TattooMaterialViewingActivity.createIntentWithDeepLink(activity, material.getId(), materials, 0, currentPage, previousPage, true);
        activity.startActivity(intent);
        // Runs after startActivity, so the listener hears true only once the viewer has been
        // launched.
        finishJump(pageDataListener, singleTag);
    }

    /**
     * Makes sure the preview bitmap is cached, then calls the consumer with true on the main
     * thread in both branches.
     */
    private void cacheBitmap(String imageUrl, Consumer<Boolean> consumer) {
        Bitmap cacheBitmap = BitmapManager.getBitmap(imageUrl);
        rt.b_2.t("CacheBitmap===").a("loadAndCacheBitmap: cacheBitmap==%s", cacheBitmap);
        // Loads only for a non-empty URL with no usable cached bitmap; a recycled bitmap counts as
        // missing.
        if (!TextUtils.isEmpty(imageUrl) && (cacheBitmap == null || cacheBitmap.isRecycled())) {
            // Requests a screen-width thumbnail, but cacheBitmapValue stores it under the original
            // URL so the lookup above matches next time.
            String url = ImageUrlUtils.getThumbnailUrl(imageUrl, SystemBarUtils.getScreenWidth());
            // onErrorReturnItem(true) turns load errors into success, so a failed download still
            // lets the jump proceed.
            io.reactivex.rxjava3.disposables.Disposable disposable = Single.create(
                    emitter -> loadBitmapAsync(url, emitter)
            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map(bitmap -> cacheBitmapValue(imageUrl, (Bitmap) bitmap)).onErrorReturnItem(true)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(isReady -> notifyBoolean(consumer, isReady), throwable -> notifyFailureTrue(consumer, throwable));
            // Tracked by the manager without a tag, so finishJump does not remove it.
            taskManager.add(disposable);
            return;
        }
        // With nothing to load, an already-complete Completable still hops to the main thread,
        // keeping the consumer on the main thread as in the loading branch.
        io.reactivex.rxjava3.disposables.Disposable disposable = Completable
                .complete()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(()-> notifyTrue(consumer));
        taskManager.add(disposable);
    }

    /**
     * Reports success to the listener and drops the fetch subscription tagged in loadDetail; a
     * null manager skips the removal.
     */
    private void finishJump(PageJumpHandler.PageDataListener pageDataListener, String singleTag) {
        if (pageDataListener != null) {
            pageDataListener.onResult(true, null);
        }
        if (taskManager != null) {
            taskManager.removeByTag(singleTag);
        }
    }

    /**
     * Adapts the callback-based loader into the Single; this runs when the Single is subscribed,
     * which is on the io scheduler.
     */
    private void loadBitmapAsync(String url, SingleEmitter emitter) throws Throwable {
        ImageLoader.loadBitmap(getContext(), url, bitmap -> deliverBitmap(emitter, bitmap));
    }

    /**
     * Skips signalling once the subscription has been disposed.
     */
    private static void deliverBitmap(SingleEmitter emitter, Bitmap bitmap) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(bitmap);
        }
    }

    /**
     * Caches a copy drawn on a white background under the original URL, and returns true even for
     * a null bitmap, so a missing image never stops the jump.
     */
    private static Boolean cacheBitmapValue(String imageUrl, Bitmap bitmap) throws Throwable {
        if (bitmap != null) {
            BitmapManager.putBitmap(imageUrl, ImageUtils2.copyWithBackground(bitmap, Color.WHITE));
            rt.b_2.t("CacheBitmap===").a("key==%s", imageUrl);
        }
        return true;
    }

    /**
     * Passes true to the consumer whatever the error, so the jump still proceeds.
     */
    private static void notifyFailureTrue(Consumer consumer, Throwable th) throws Throwable {
        consumer.accept(true);
    }

    /**
     * Passes true to the consumer, whatever isReady holds.
     */
    private static void notifyBoolean(Consumer consumer, Boolean isReady) throws Throwable {
        consumer.accept(true);
    }

    /**
     * Used when the bitmap was already cached; reports readiness with true.
     */
    private static void notifyTrue(Consumer consumer) throws Throwable {
        consumer.accept(true);
    }

    /**
     * A null result still produces a Pair, with a null detail, so showDetailOrFallback reports
     * false.
     */
    private static void notifyResult(Consumer consumer, String singleTag, QuinResult result) throws Throwable {
        if (result != null) {
            consumer.accept(new Pair<>(result.data, singleTag));
        } else {
            consumer.accept(new Pair<>(null, singleTag));
        }
    }

    /**
     * Folds any error into a Pair with a null detail, matching the null-result case.
     */
    private static void notifyFailure(Consumer consumer, String singleTag, Throwable th) throws Throwable {
        consumer.accept(new Pair<>(null, singleTag));
    }
}
