/*
 * Fronts the advert repositories. Banner loading sends the current printer model to the
 * repository, unwraps the server result into a list and lets the cycle optimizer pick one banner.
 * Splash and interstitial fetches pass straight through to the repository. Ad permission has two
 * paths: a synchronous check against per-store preference flags, and a remote code check whose
 * answer is written to the "Advert" preferences under the key AdvertPrefs builds for that store.
 */
package app.advert2;

import org.jetbrains.annotations.NotNull;

import printer.sdk.PrinterPreferences;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.advert.AdvertRepository;
import app.advert.CodeRepository;
import app.settings.AdvertPrefs;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.model.entity.Advert;
import com.landarix.advert.model.service.AdCountCycleOptimizeService;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.basiclib.util.SpUtils;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public class AdvertManager {
    public final AdvertRepository advertSource = new AdvertRepository();
    public final CodeRepository bannerSource = new CodeRepository();
    @NotNull
    public final AdCountCycleOptimizeService cycleOptimizer = new AdCountCycleOptimizeService();

    /**
     * The printer model is the request key. A server result whose code is not 2000 makes
     * extractList throw, so the Single fails before the optimizer runs.
     */
    public Single<AdBanner> loadBanners() {
        String userKey = PrinterPreferences.getCurrentModel();
        return this.advertSource
                .loadBanners(userKey, 0)
                .map(new QuinResultToListFunction(0))
                .map(list -> this.cycleOptimizer.selectBanner((List<AdBanner>) list));
    }

    public Single<Advert> fetchSplashAdvert() {
        return this.advertSource.loadAdvertAlt();
    }

    public Single<Advert> fetchInterstitialAdvert() {
        return this.advertSource.loadAdvert();
    }

    /**
     * Returns TRUE for the special key or an empty store without reading preferences; otherwise
     * the result is TRUE, FALSE or null. A null key throws NullPointerException, because equals is
     * called on it.
     */
    public Boolean checkAdAllowed(String key, String store) {
        if (key.equals("demo_reviewer") || TextUtils.isEmpty(store)) {
            return Boolean.TRUE;
        }
        // null when no flag has been stored for this store
        if (!AdvertPrefs.isStoreBanned(store)) {
            return null;
        }
        return AdvertPrefs.getStoreBanFlag(store);
    }

    /**
     * Each Result from the remote check goes through resolveBooleanResult, so the answer is also
     * stored.
     */
    public Single<Boolean> queryAdAllowed(@NonNull final String str) {
        return this.bannerSource.checkCode(str).map(new Function() {
            @Override
            public Object apply(Object result) throws Throwable {
                return AdvertManager.resolveBooleanResult(str, (Result) result);
            }
        });
    }

    /**
     * A non-null payload is cast to Boolean, stored under the store's ban key and returned. A
     * missing payload yields TRUE and writes nothing, so any earlier stored value remains.
     */
    public static Boolean resolveBooleanResult(String str, Result result) throws Throwable {
        Boolean allowed;
        Object data = result.data;
        if (data != null) {
            allowed = (Boolean) data;
            SpUtils.put("Advert", AdvertPrefs.getStoreBanKey(str), allowed);
        } else {
            allowed = Boolean.TRUE;
        }
        return allowed;
    }

    /**
     * Only a non-null result with code exactly 2000 yields its payload as a List. A null result or
     * any other code throws, which surfaces as an error on the enclosing Single.
     */
    public static List extractList(QuinResult quinResult) throws Throwable {
        if (quinResult != null && quinResult.code == 2000) {
            return (List) quinResult.data;
        }
        throw new Exception("QUIN Server Exception");
    }
}
