/*
 * Decides whether to show the popup advert and loads it. showPopupIfNeeded first asks
 * checkBanStore, which answers from a local check when that gives a result and otherwise queries
 * on the io scheduler, treating any query error as banned. A banned result passes null to the
 * callback; otherwise the banner is fetched 2 seconds later and handed to the callback on the main
 * thread, or null on failure. The latest banner lives in a field seeded from the saved state under
 * SAVE_ADVERT_KEY, and markShownToday keeps a per-day show count in AdvertPrefs.
 */
package com.landarix.advert.vm;

import app.advert.AdvertRepository;

import app.advert2.AdvertManager;

import callbacks.SchedulerHelper;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.settings.AdvertPrefs;

import android.annotation.SuppressLint;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.vm.BaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import printer.sdk.PrinterPreferences;

import logging.Logger2;

/**
 * 弹窗广告
 */
public class PopupAdvertViewModel extends BaseViewModel {

    /**
     * Restored from the saved state on creation, replaced by each fetch result and set to null
     * when a fetch fails.
     */
    public AdBanner banner;
    public final AdvertRepository repository = new AdvertRepository();
    public final AdvertManager dataSource = new AdvertManager();
    public static final String SAVE_ADVERT_KEY = "save_advert";
    /**
     * Held only in memory: set by markShownToday and never cleared here.
     */
    public boolean popupShown;

    public PopupAdvertViewModel(SavedStateHandle savedState) {
        super(savedState);
        this.banner = (AdBanner) savedState.get(SAVE_ADVERT_KEY);
    }

    /**
     * 禁用商店时不展示弹窗广告，否则延迟加载广告数据
     */
    private void handleBanStoreResult(Consumer<AdBanner> callback, Boolean isBanStore) {
        Logger2.tag("showPopupAdvertIfNeed==").log("isBanStore==%s", isBanStore);
        if (isBanStore) {
            callback.accept(null);
        } else {
            // In the allowed case the callback fires only after this delayed fetch, while the
            // banned case answers as soon as the ban result arrives.
            TaskScheduler.schedule("loadPopupAdvertIfNeed", () -> {
                fetchBanner(callback);
            }, 2000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void fetchBanner(@NonNull Consumer<AdBanner> callback) {
        dataSource.loadBanners()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdBanner>() {
                    @Override
                    public void onSuccess(AdBanner adBanner) {
                        banner = adBanner;
                        callback.accept(adBanner);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        banner = null;
                        callback.accept(null);
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // The subscription is tracked in the base class's compositeDisposable.
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * 显示弹窗广告，需先确认是否禁用商店
     */
    public void showPopupIfNeeded(@NonNull Consumer<AdBanner> callback) {
        checkBanStore(isBanStore -> handleBanStoreResult(callback, isBanStore));
    }

    @SuppressLint("CheckResult")
    public void saveAdvert(String link) {
        // Both the result and any error are ignored.
        repository.checkExists(link).subscribe(result -> {}, throwable -> {});
    }

    @SuppressLint("CheckResult")
    public final void checkBanStore(@NonNull Consumer<Boolean> callback) {
        String model = PrinterPreferences.getCurrentModel();
        String printerSn = PrinterPreferences.getLastSn();
        Boolean isBanShow = dataSource.checkAdAllowed(model, printerSn);
        // A non-null local answer skips the network query.
        if (isBanShow != null) {
            callback.accept(isBanShow);
        } else {
            compositeDisposable.add(SchedulerHelper.applySchedulers(dataSource.queryAdAllowed(printerSn).subscribeOn(Schedulers.io()), callback)
                    .subscribe(callback::accept, throwable -> {
                        acceptBanStoreError(callback, throwable);
                    })
            );
        }
    }

    private static void acceptBanStoreError(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        // Any query error counts as banned, so no popup is shown.
        callback.accept(true);
    }

    public AdBanner getBanner() {
        return banner;
    }

    public final String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(new Date());
    }

    public void markShownToday() {
        popupShown = true;
        String date = getTodayDate();
        // A new day restarts the count at 1; e.g. a stored count of 3 from an earlier day becomes
        // 1, while a third show on the same day raises 2 to 3.
        if (!date.equals(AdvertPrefs.getPopupLastShowDate())) {
            AdvertPrefs.setPopupLastShowDate(date);
            AdvertPrefs.setPopupLastShowCount(1);
        } else {
            AdvertPrefs.setPopupLastShowCount(AdvertPrefs.getPopupLastShowCount() + 1);
        }
    }

    /**
     * Reports only the in-memory flag, not the stored date or count.
     */
    public boolean isShownToday() {
        return popupShown;
    }


}
