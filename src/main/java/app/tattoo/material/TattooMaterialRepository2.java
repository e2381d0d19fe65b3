/*
 * Loads tattoo material categories and per-series materials through MaterialApi, converts the
 * responses into TattooMaterialCategory and TattooMaterial objects, and keeps them in static
 * caches shared by every instance. Each loader first calls refreshLoginCache, then picks the
 * water-transfer endpoints when PrinterManager reports connected and the tattoo endpoints
 * otherwise, so a change in that state drops both caches. Categories are also dropped when the
 * language code differs from the one stored with them. Caches are written inside map steps, so
 * they change only when a returned Single is subscribed and succeeds; the static getters read them
 * without any request.
 */
package app.tattoo.material;

import android.text.TextUtils;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.material.api.MaterialApi;
import app.printer3.PrinterManager;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.material.model.entity.Material;
import com.landarix.material.model.entity.MaterialGroup;
import com.landarix.material.model.entity.WelteNoTab;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.model.entity.TattooMaterialCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * 纹身素材数据仓库，负责分类列表和素材列表的获取与缓存。
 * <p>
 * 负责把接口返回映射成页面统一消费的实体。
 */
public class TattooMaterialRepository2 {

    public static final String API_VERSION = "v1";
    public static final int FIRST_PAGE = 1;
    /**
     * With FIRST_PAGE, this size asks for every record in one call, which the cached full lists
     * rely on.
     */
    public static final int MAX_PAGE_SIZE = Integer.MAX_VALUE;

    public static int SORT_DEFAULT = 1;

    public static int SORT_HOT = 2;

    public static int SORT_NEW = 3;

    /**
     * null means not loaded; an empty list is also treated as not cached.
     */
    public static List<TattooMaterialCategory> categoryCache;

    /**
     * Keyed by seriesId; empty lists are stored too, but they never count as cache hits.
     */
    public static Map<String, List<TattooMaterial>> materialCache = new HashMap<>();

    /**
     * Language code recorded when categoryCache was last filled; null until the first successful
     * category load.
     */
    public static String cachedRegion;

    /**
     * null until the first refreshLoginCache call, so that first call only records the state and
     * clears nothing.
     */
    public static Boolean cachedLoginState;

    /**
     * Created for each repository instance, while all caches are static and shared.
     */
    public final MaterialApi apiService = ApiManager.createService(MaterialApi.class);

    /** 状态与上次不同时清空分类和素材缓存。 */
    public static void refreshLoginCache() {
        boolean login = isLoggedIn();
        // Boolean unboxing compares values; for example, a stored false with isLoggedIn() now true
        // clears both caches and then stores true.
        if (cachedLoginState != null && cachedLoginState != login) {
            categoryCache = null;
            materialCache.clear();
        }
        cachedLoginState = login;
    }

    public static boolean isLoggedIn() {
        return PrinterManager.isConnected();
    }

    public Completable prefetchMaterial(String materialId) {
        refreshLoginCache();
        // ignoreElement drops the response, so only completion or an error reaches the caller; no
        // cache is touched here.
        return isLoggedIn()
                ? ApiResults.toResultSingle(apiService.saveWaterTransferRecentUsed(API_VERSION, materialId)).ignoreElement()
                : ApiResults.toResultSingle(apiService.saveTattooRecentUsed(API_VERSION, materialId)).ignoreElement();
    }

    public Single<List<TattooMaterialCategory>> getCategories(boolean forceRefresh) {
        refreshLoginCache();
        // On the first call cachedRegion is null, so any non-null language code differs and the
        // already empty caches are cleared; forceRefresh clears the material cache as well as the
        // categories.
        if (!TextUtils.equals(cachedRegion, LocaleHelper.getLanguageCode()) || forceRefresh) {
            categoryCache = null;
            materialCache.clear();
        }

        // The cached list itself is returned, so a caller that changes it changes the cache; an
        // empty cached list falls through to a new request.
        if (categoryCache != null && !categoryCache.isEmpty()) {
            return Single.just(categoryCache);
        }

        Single<Result<PageRecords<List<WelteNoTab>>>> apiSingle = isLoggedIn()
                ? ApiResults.toResultSingle(apiService.getWaterTransferTabsPage(FIRST_PAGE, MAX_PAGE_SIZE))
                : ApiResults.toResultSingle(apiService.getWelteNoTabsPage(API_VERSION, FIRST_PAGE, MAX_PAGE_SIZE));
        // parseCategories stores the list and the current language code only when the request
        // succeeds.
        return apiSingle
                .map(result -> parseCategories(result));
    }

    public Single<List<TattooMaterial>> getMaterials(String seriesId) {
        refreshLoginCache();
        // A null or empty seriesId yields a new empty list without a request or a cache entry.
        if (TextUtils.isEmpty(seriesId)) {
            return Single.just(new ArrayList<>());
        }
        if (materialCache.containsKey(seriesId) && materialCache.get(seriesId) != null && !materialCache.get(seriesId).isEmpty()) {
            // The cached list is returned by reference, like the category cache.
            return Single.just(materialCache.get(seriesId));
        }

        Single<Result<PageRecords<List<TattooHotMaterial>>>> apiSingle = isLoggedIn()
                ? ApiResults.toResultSingle(apiService.getWaterTransferMaterialsByTab(seriesId, FIRST_PAGE, MAX_PAGE_SIZE))
                : ApiResults.toResultSingle(apiService.getTattooMaterialsByTabVersioned(API_VERSION, seriesId, FIRST_PAGE, MAX_PAGE_SIZE));
        // parseSeriesMaterials caches the list under seriesId even when it is empty.
        return apiSingle
                .map(result -> parseSeriesMaterials(seriesId, result));
    }

    public Single<List<TattooMaterial>> getRecommendTabs() {
        refreshLoginCache();
        // Not cached: every subscription sends a request, and parseMaterials gives each material
        // an empty seriesId.
        Single<Result<List<TattooHotMaterial>>> apiSingle = isLoggedIn()
                ? ApiResults.toResultSingle(apiService.getRecentlyUsedTattooMaterials(API_VERSION))
                : ApiResults.toResultSingle(apiService.getTattooRecentlyUsedV2(API_VERSION));
        return apiSingle
                .map(result -> parseMaterials(result));
    }

    public Completable reportMarketClick(String tabId, String fullPlateId, String seriesId) {
        // The report methods skip refreshLoginCache and use the same endpoints whatever the
        // connection state; click, print and download differ only in the event key passed to
        // countUserNumber.
        return ApiResults.toIoCompletable(apiService.countUserNumber(tabId, fullPlateId, "new_material_market_click", seriesId));
    }

    public Completable reportMarketShow(String seriesId, String fullPlateId, int position) {
        // The show report uses addStatisticalQuantity and carries the item position instead of an
        // event key.
        return ApiResults.toIoCompletable(apiService.addStatisticalQuantity(seriesId, fullPlateId, position));
    }

    public Completable reportMarketPrint(String tabId, String fullPlateId, String seriesId) {
        return ApiResults.toIoCompletable(apiService.countUserNumber(tabId, fullPlateId, "new_material_market_print", seriesId));
    }

    public Completable reportMarketDownload(String tabId, String fullPlateId, String seriesId) {
        return ApiResults.toIoCompletable(apiService.countUserNumber(tabId, fullPlateId, "new_material_market_download", seriesId));
    }

    public Single<PageRecords<List<TattooHotMaterial>>> getHotMaterials(String seriesId, int pageNumber, int pageSize) {
        refreshLoginCache();
        // An empty seriesId yields a page whose records list is empty, without a request.
        if (TextUtils.isEmpty(seriesId)) {
            PageRecords<List<TattooHotMaterial>> pageRecords = new PageRecords<>(new ArrayList<>());
            pageRecords.records = new ArrayList<>();
            return Single.just(pageRecords);
        }
        Single<Result<PageRecords<List<TattooHotMaterial>>>> apiSingle = isLoggedIn()
                ? ApiResults.toResultSingle(apiService.getWaterTransferMaterialsByTab(seriesId, pageNumber, pageSize))
                : ApiResults.toResultSingle(apiService.getTattooMaterialsByTabVersioned(API_VERSION, seriesId, pageNumber, pageSize));
        // Paging uses the caller's page number and size, and pages are never cached.
        return apiSingle
                .map(result -> ensurePageRecords(result));
    }

    public Single<List<MaterialGroup>> getMaterialGroups() {
        return ApiResults.toResultSingle(apiService.getMaterialClassifyList())
                .map(result -> asList(result));
    }

    public Single<PageResult<List<Material>>> searchMaterials(String query, int categoryId, int cateIndex) {
        return ApiResults.toPageResultSingle(apiService.getMaterialsByClassify(query, categoryId, cateIndex))
                .map(result -> ensureNonNullData(result));
    }

    public static PageRecords ensurePageRecords(Result result) throws Throwable {
        // The unchecked cast assumes the response carries PageRecords; null data or null records
        // are replaced in place so callers can iterate without null checks.
        PageRecords<List<TattooHotMaterial>> data = (PageRecords<List<TattooHotMaterial>>) result.data;
        if (data == null) {
            data = new PageRecords<>(new ArrayList<>());
        }
        if (data.records == null) {
            data.records = new ArrayList<>();
        }
        return data;
    }

    public static List asList(Result result) throws Throwable {
        List data = (List) result.data;
        // A null data field becomes a new empty list.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static PageResult ensureNonNullData(PageResult pageResult) throws Throwable {
        // Replaces a null data field on the response object itself and returns that same object.
        if (pageResult.data == null) {
            pageResult.data = new ArrayList<>();
        }
        return pageResult;
    }

    public static List parseCategories(Result result) throws Throwable {
        // Null data gives toCategories(null), which returns an empty list; that empty list is
        // cached, so the next getCategories call requests again, though the language code is
        // recorded anyway.
        List<WelteNoTab> data = result.data == null ? null : (List<WelteNoTab>) ((PageRecords) result.data).records;
        List<TattooMaterialCategory> categories = toCategories(data);
        categoryCache = categories;
        cachedRegion = LocaleHelper.getLanguageCode();
        return categories;
    }

    public static List parseSeriesMaterials(String seriesId, Result result) throws Throwable {
        // Same unwrapping as parseCategories; the result is stored before being returned,
        // overwriting any earlier entry for this seriesId.
        List<TattooHotMaterial> data = result.data == null ? null : (List<TattooHotMaterial>) ((PageRecords) result.data).records;
        List<TattooMaterial> materials = toMaterials(data, seriesId);
        materialCache.put(seriesId, materials);
        return materials;
    }

    public static List parseMaterials(Result result) throws Throwable {
        // The recently-used endpoints return a plain list instead of PageRecords, so data is cast
        // directly.
        List<TattooHotMaterial> data = (List<TattooHotMaterial>) result.data;
        return toMaterials(data, "");
    }

    public static List<TattooMaterialCategory> toCategories(List<WelteNoTab> source) {
        List<TattooMaterialCategory> list = new ArrayList<>();
        if (source == null) {
            return list;
        }
        for (WelteNoTab item : source) {
            // Items that are null or have an empty id are skipped; the rest keep their server
            // order.
            if (item == null || TextUtils.isEmpty(item.id)) {
                continue;
            }
            TattooMaterialCategory category = new TattooMaterialCategory();
            category.id = item.id;
            category.name = item.tabName;
            category.tabCode = item.getTabIdAsInt(-1);
            list.add(category);
        }
        return list;
    }

    public static List<TattooMaterial> toMaterials(List<TattooHotMaterial> source,
                                                   String seriesId) {
        List<TattooMaterial> list = new ArrayList<>();
        if (source == null) {
            return list;
        }
        for (TattooHotMaterial item : source) {
            // Only an explicit Boolean.TRUE removes an item; for example, [A with delete null, B
            // with delete true, null] maps to [A].
            if (item == null || Boolean.TRUE.equals(item.delete)) {
                continue;
            }
            TattooMaterial material = new TattooMaterial();
            material.id = item.id;
            material.url = item.previewImage;
            // Each material gets the seriesId passed in, which is "" for recommendations.
            material.seriesId = seriesId;
            material.setName(item.name);
            material.setAuthor(item.author);
            material.setVIPMaterial(item.isVip);
            list.add(material);
        }
        return list;
    }

    /** 返回缓存的分类列表，为空时返回 null。 */
    @org.jetbrains.annotations.Nullable
    public static List<TattooMaterialCategory> getCachedCategories() {
        List<TattooMaterialCategory> categories = categoryCache;
        // An empty cache is reported the same way as a missing one.
        return categories != null && !categories.isEmpty() ? categoryCache : null;
    }

    /** 返回某个分类下缓存的素材列表，为空时返回 null。 */
    @org.jetbrains.annotations.Nullable
    public static List<TattooMaterial> getCachedMaterials(@org.jetbrains.annotations.Nullable String seriesId) {
        // An empty id returns null before the map is read.
        if (TextUtils.isEmpty(seriesId)) {
            return null;
        }
        List<TattooMaterial> materials = materialCache.get(seriesId);
        return materials != null && !materials.isEmpty() ? materials : null;
    }

    /** 返回分类在缓存列表中的位置（从 1 开始），找不到时返回 -1。 */
    public static int getCategoryPosition(@org.jetbrains.annotations.Nullable String categoryId) {
        if (!TextUtils.isEmpty(categoryId) && categoryCache != null) {
            // Linear scan where the first match wins; for cache [x, y, z] and id "y", i is 1 and 2
            // is returned, while a null cache or unknown id gives -1.
            for (int i = 0; i < categoryCache.size(); i++) {
                TattooMaterialCategory category = categoryCache.get(i);
                if (category != null && TextUtils.equals(categoryId, category.id)) {
                    return i + 1;
                }
            }
        }
        return -1;
    }

}
