/*
 * Handles the deep-link path "decal/material/detail" by fetching the linked material's detail,
 * caching its preview bitmap, and then opening the material viewer after a scheduled delay.
 * Control runs from open to loadDetail, then cacheBitmap, then openViewer, then finishJump,
 * carrying a Pair of the detail and a tag made in loadDetail. The repository and DisposableManager
 * fields are created lazily by initHelpers and shared by these steps. The listener receives true
 * after the viewer starts and false when no detail arrives.
 */
package app.deeplink;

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
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;
import app.tattoo.material.TattooMaterialRepository;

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

import androidx.annotation.Nullable;

import routing.HomeNavigator;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

public class DecalMaterialDetailRoute extends PageJumpHandler {

    public DecalMaterialDetailRoute() {
    }

    public DecalMaterialDetailRoute(int i) {
    }

    /**
     * Created on first use by initHelpers; supplies the detail request used in loadDetail.
     */
    public TattooMaterialRepository materialRepository;
    /**
     * Holds the subscriptions made here; the detail fetch is stored under its tag so finishJump
     * can remove it by that tag.
     */
    public DisposableManager taskManager;

    public static final String DETAIL_PATH = "decal/material/detail";

    @Override
    public boolean matches(@Nullable String path) {
        return TextUtils.equals(DETAIL_PATH, path);
    }

    /**
     * Prepares the shared helpers ahead of time; loadDetail calls initHelpers again, so the fields
     * exist even if this hook is skipped.
     */
    @Override
    public void onPathPrepared(@Nullable String path) {
        initHelpers();
    }

    @Override
    public void open(@Nullable String path, boolean hasSplashLoading, @Nullable PageDataListener pageDataListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        Uri uri = Uri.parse(path);
        Context context = getContext();
        if (!(context instanceof BaseActivity)) {
            return;
        }
        String materialId = uri.getQueryParameter("materialId");
        boolean inUsed = PrinterManager.isInUse();
        if (!inUsed) {
            // Unlike the other decal routes, this no-printer branch passes the listener on to the
            // home navigator instead of dropping it.
            HomeNavigator.openHomeWithCallback(hasSplashLoading, pageDataListener);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        // With no materialId the method does nothing further and the listener is not called.
        if (!TextUtils.isEmpty(materialId)) {
            // Offline links show a tip and stop without calling the listener.
            boolean networkConnected = NetworkUtil.isNetworkConnected();
            if (!networkConnected) {
                TipViews.showTipRes(R.string.network_does_not_work);
                return;
            }
            loadDetail(activity, materialId, isReady -> {
                // Only a non-null Pair with a non-null detail continues; a null result or a fetch
                // error reaches the else path and reports false.
                if (isReady != null && isReady.first != null) {
                    // The viewer is scheduled only after cacheBitmap answers, and it answers true
                    // whether or not the image loaded.
                    cacheBitmap(isReady.first.getPreviewImage(), success -> {
                        String singerTag = "doJumpMaterialDetail";
                        //延迟2S打开详情页。
                        TaskScheduler.runOnMainThenSchedule(singerTag, () -> openViewer(activity, isReady.first, pageDataListener, isReady.second), 2000, TimeUnit.MILLISECONDS);
                    });
                    return;
                }
                if (pageDataListener != null) {
                    pageDataListener.onResult(false, null);
                }
            });
        }
    }

    @Override
    public boolean canContinue() {
        return false;
    }

    /**
     * Each field is created only while still null, so repeated calls keep the existing repository
     * and manager.
     */
    public final void initHelpers() {
        if (materialRepository == null) {
            materialRepository = new TattooMaterialRepository();
        }
        if (taskManager == null) {
            taskManager = new DisposableManager();
        }
    }

    /**
     * Fetches the detail and answers the consumer with a Pair of the detail, or null on a null
     * result or error, plus this fetch's tag.
     */
    public final void loadDetail(Activity activity, String materialId, Consumer<Pair<TattooMaterialDetail, String>> consumer){
        initHelpers();
        rt.b_2.t("JumpMaterialDetail==").a("materialId==" + materialId);
        // The tag joins the id and the current millis; for example, id "123" at 1000 ms gives
        // "1231000", so repeated links for one material get distinct tags.
        String singleTag = materialId + System.currentTimeMillis();
        // The activity is cast to LifecycleOwner for the lifecycle binding; a non-LifecycleOwner
        // activity would throw ClassCastException here.
        io.reactivex.rxjava3.disposables.Disposable disposable = materialRepository.fetchMaterialDetail(materialId)
                .compose(LifecycleObservables.bindUntilDestroy((androidx.lifecycle.LifecycleOwner) activity))
                .subscribe(result -> {
                    rt.b_2.t("JumpMaterialDetail==").a("result==" + result);
                    if (result != null) {
                        consumer.accept(new Pair<>(result.data, singleTag));
                    } else {
                        consumer.accept(new Pair<>(null, singleTag));
                    }
                }, throwable -> {
                    // Errors become a null detail, so the caller takes the same false path as an
                    // empty result.
                    consumer.accept(new Pair<>(null, singleTag));
                });
        // Stored under the tag so that finishJump removes exactly this subscription.
        taskManager.addWithTag(disposable, singleTag);
    }

    /**
     * Builds a one-item list by copying the detail's id, name, VIP flag and preview URL, and opens
     * the viewer at index 0 of that list.
     */
    public final void openViewer(Activity activity, TattooMaterialDetail detail, PageDataListener pageDataListener, String singleTag){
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
        // Called after startActivity, so the listener hears true only once the viewer has been
        // launched.
        finishJump(pageDataListener, singleTag);
    }

    /**
     * Makes sure the preview bitmap is in BitmapManager, then calls the consumer with true on the
     * main thread in both branches, even when loading fails.
     */
    public final void cacheBitmap(String imageUrl, Consumer<Boolean> consumer) {
        Bitmap cacheBitmap = BitmapManager.getBitmap(imageUrl);
        rt.b_2.t("CacheBitmap===").a("loadAndCacheBitmap: cacheBitmap==%s", cacheBitmap);
        // Loads only when the URL is non-empty and there is no usable cached bitmap; a recycled
        // bitmap counts as missing.
        if (!TextUtils.isEmpty(imageUrl) && (cacheBitmap == null || cacheBitmap.isRecycled())) {
            // Requests a thumbnail sized to the screen width, but caches the result under the
            // original URL so the lookup above finds it next time.
            String url = ImageUrlUtils.getThumbnailUrl(imageUrl, SystemBarUtils.getScreenWidth());
            io.reactivex.rxjava3.disposables.Disposable disposable = Single.create(
                    emitter -> ImageLoader.loadBitmap(getContext(), url, bitmap -> {
                        // Skips signalling once the subscription has been disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onSuccess(bitmap);
                        }
                    })
            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map(bitmap -> {
                        if (bitmap != null) {
                            // Stores a copy drawn on a white background rather than the loaded
                            // bitmap itself.
                            BitmapManager.putBitmap(imageUrl, ImageUtils2.copyWithBackground((Bitmap) bitmap, Color.WHITE));
                            rt.b_2.t("CacheBitmap===").a("key==%s", imageUrl);
                        }
                        // Returns true even for a null bitmap; together with
                        // onErrorReturnItem(true), no load outcome stops the jump.
                        return true;
                    }).onErrorReturnItem(true)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(isReady-> consumer.accept(true), throwable -> consumer.accept(true));
            taskManager.add(disposable);
            return;
        }
        // With nothing to load, an already-complete Completable still hops to the main thread, so
        // the consumer runs on the main thread, as in the loading branch.
        io.reactivex.rxjava3.disposables.Disposable disposable = Completable
                .complete()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(()-> consumer.accept(true));
        taskManager.add(disposable);
    }

    /**
     * Reports success to the listener and drops the fetch subscription tagged in loadDetail; a
     * null manager skips the removal.
     */
    public final void finishJump(PageJumpHandler.PageDataListener pageDataListener, String singleTag) {
        if (pageDataListener != null) {
            pageDataListener.onResult(true, null);
        }
        if (taskManager != null) {
            taskManager.removeByTag(singleTag);
        }
    }
}
