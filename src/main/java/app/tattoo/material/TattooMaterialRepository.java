/*
 * Wraps MaterialApi endpoints for the material screens in two styles: fetch, submit and track
 * methods return RxJava Singles or Completables for the caller to subscribe to, while load methods
 * subscribe themselves and report to a plain Consumer callback. In the load style, success passes
 * through a static deliver helper that turns missing data into an empty list or page, and failure
 * reaches the callback as null, or as false for the status and favorite calls. Most boolean
 * isPreschool flags pick between a preschool endpoint and the regular one with the same arguments.
 * The static groupId and serialId fields are shared mutable state read at request time by four
 * load methods, so they must be set before those calls. The static mapping and error helpers are
 * also what the separate Function and Consumer classes in this package delegate to.
 */
package app.tattoo.material;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.core.AppContext;
import app.material.api.MaterialApi;
import app.rx.lifecycle.LifecycleObservables;
import app.tattoo.R;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.MaterialSeriesResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.material.model.entity.CollectSerialMaterial;
import com.landarix.material.model.entity.HotSearch;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.material.model.entity.NewMaterialGroup;
import com.landarix.material.model.entity.NewMaterialSubGroup;
import com.landarix.material.model.entity.NewMaterialSubGroupRecords;
import com.landarix.material.model.entity.SearchMaterial;
import com.landarix.material.model.entity.WelteNoTab;
import com.landarix.material.model.entity.TattooHotMaterial;
import com.landarix.material.model.entity.TattooMaterialDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public class TattooMaterialRepository {

    public static int TYPE_HOT = 1;
    public static int TYPE_NEW = 2;
    public static int TYPE_COLLECT = 3;
    /**
     * Shared group id read by loadNewMaterials and loadEditableMaterials each time they run; it
     * starts at 1 and stays so until a caller assigns it.
     */
    public static int groupId = 1;
    /**
     * Shared series id read by loadSerialList and loadCollectSerials each time they run; as a
     * static int it is 0 until assigned.
     */
    public static int serialId;

    public static final int MAX_PAGE_SIZE = 100;

    public static final String SORT_ONE = "1";
    public static final String SORT_TWO = "2";
    public static final String SORT_THREE = "3";
    public static final String TAB_ZERO = "0";
    public static final String TAB_ONE = "1";
    public static final String TAB_TWO = "2";
    public static String pendingKeyword;
    /**
     * Each repository instance gets its own service object when constructed, and every instance
     * method sends its requests through it.
     */
    public final MaterialApi api = ApiManager.createService(MaterialApi.class);

    /**
     * Hook behind QuinErrorConsumer in fetchMaterial; doOnError only observes, so with this empty
     * body the error still reaches the subscriber unchanged.
     */
    public static void onMaterialError(Throwable err) {
    }

    public static void swallowMaterialError(Throwable err) throws Throwable {
    }

    /**
     * Hook behind FavoriteErrorConsumer in checkFavorite; as a doOnError side effect it leaves the
     * error flowing on to the subscriber.
     */
    public static void onFavoriteError(Throwable err) {
    }

    /**
     * Returns data cast to String only when code is 0; any other code gives null, a null bean
     * throws NullPointerException and non-String data throws ClassCastException.
     */
    public static String readString(Result resultBean) throws Throwable {
        return resultBean.code == 0 ? (String) resultBean.data : null;
    }

    /**
     * Behind QuinTabListMapper in fetchHomeTabs; the try block lets a method declaring Throwable
     * be called without a throws clause, and sneakyThrow rethrows the same object unchanged.
     */
    public static List quinToTabList(QuinResult quinResult) {
        try {
            return dataListOrEmpty(quinResult);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null data field becomes a new empty list, so the callback sees null only on failure;
     * example: code 0 with null data delivers [], while an error delivers null.
     */
    public static void deliverHotSearches(Consumer callback, Result resultBean) throws Throwable {
        Object data = resultBean.data;
        callback.accept(data == null ? new ArrayList<>() : (List) data);
    }

    public static void ignoreLoadError(Throwable err) {
    }

    /**
     * Hands the callback null, the same failure signal loadHotSearches sends inline.
     */
    public static void deliverHotSearchesError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    /**
     * A null bean or null data becomes an empty page. Otherwise the bean's data is forwarded as
     * is.
     */
    public static void deliverMaterialPage(Consumer callback, PageRecords resultBean) throws Throwable {
        // Both checks matter: a null bean or a bean whose data is null both yield an empty page
        // instead of a NullPointerException inside the callback.
        if (resultBean == null || resultBean.data == null) {
            callback.accept(new PageRecords<>(new ArrayList<>()));
        } else {
            callback.accept((PageRecords) resultBean.data);
        }
    }

    public static void deliverMaterialPageError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    /**
     * Code 5010 is treated like missing data: both deliver a new empty list. Otherwise the records
     * list of the inner page is delivered, not the page; example: code 0 with inner records [a, b]
     * delivers [a, b], while code 5010 with the same data delivers [].
     */
    public static void deliverGroupMaterials(Consumer callback, PageRecords resultBean) throws Throwable {
        if (resultBean != null) {
            Object data = resultBean.data;
            if (data != null && resultBean.code != 5010) {
                callback.accept((List) ((PageRecords) data).records);
                return;
            }
        }
        callback.accept(new ArrayList<>());
    }

    /**
     * Behind ResultStringMapper in reportBuriedPoint; same String rule as extractString, with its
     * checked Throwable rethrown unchanged through sneakyThrow.
     */
    public static String extractStringSafe(Result resultBean) {
        try {
            return extractString(resultBean);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void deliverGroupMaterialsError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    /**
     * Delivers Pair(materials, Pair(Pair(seriesName, seriesPhoto), collected)). A null bean, null
     * data or code 5010 gives an empty page, null series info and FALSE; a null materials field
     * alone also becomes an empty page while the series name and photo are still passed.
     */
    public static void deliverSeriesDetail(Consumer callback, PageRecords resultBean) throws Throwable {
        if (resultBean != null && resultBean.data != null && resultBean.code != 5010) {
            MaterialSeriesResult seriesData = (MaterialSeriesResult) resultBean.data;
            PageRecords materials;
            if (seriesData.materials == null) {
                materials = new PageRecords<>(new ArrayList<>());
            } else {
                materials = (PageRecords) seriesData.materials;
            }
            Pair seriesInfo = new Pair<>(seriesData.seriesName, seriesData.seriesPhoto);
            // The null check comes before unboxing, so a missing isCollect counts as not collected
            // instead of throwing NullPointerException.
            Boolean collected = seriesData.isCollect != null && seriesData.isCollect;
            callback.accept(new Pair<>(materials, new Pair<>(seriesInfo, collected)));
        } else {
            PageRecords materials = new PageRecords<>(new ArrayList<>());
            callback.accept(new Pair<>(materials, new Pair<>(null, Boolean.FALSE)));
        }
    }

    public static void deliverSeriesDetailError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    /**
     * Pairs success (code 0) with the material id so the callback learns which material the
     * outcome belongs to.
     */
    public static void deliverFavoriteState(Consumer callback, String materialId, Result resultBean) throws Throwable {
        callback.accept(new Pair<>(resultBean.code == 0, materialId));
    }

    public static void onSubGroupError(Throwable err) {
    }

    /**
     * Unlike most error helpers here, failure is reported as Pair(FALSE, materialId) rather than
     * null, keeping the id available to the callback.
     */
    public static void deliverFavoriteStateError(Consumer callback, String materialId, Throwable err) throws Throwable {
        callback.accept(new Pair<>(Boolean.FALSE, materialId));
    }

    /**
     * Only code 0 counts as success; every other code delivers false, the same value an error
     * produces through deliverStatusUpdateError.
     */
    public static void deliverStatusUpdate(Consumer callback, Result resultBean) throws Throwable {
        callback.accept(resultBean.code == 0);
    }

    public static void ignoreQueryError(Throwable err) {
    }

    public static void deliverStatusUpdateError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(Boolean.FALSE);
    }

    /**
     * Rethrowing wrapper around unwrapRecordsOrNull, so it returns null for a missing result or
     * missing data.
     */
    public static PageRecords unwrapRecords(QuinResult quinResult) {
        try {
            return unwrapRecordsOrNull(quinResult);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same rule as readString: String data for code 0, null for any other code.
     */
    public static String extractString(Result resultBean) throws Throwable {
        return resultBean.code == 0 ? (String) resultBean.data : null;
    }

    public static void swallowLoadError(Throwable err) throws Throwable {
    }

    /**
     * Unlike deliverGroupMaterials and deliverRecentMaterials, code is not checked here: any
     * non-null data is delivered as the page.
     */
    public static void deliverSearchResults(Consumer callback, PageRecords resultBean) throws Throwable {
        if (resultBean != null) {
            Object data = resultBean.data;
            if (data != null) {
                callback.accept((PageRecords) data);
                return;
            }
        }
        PageRecords empty = new PageRecords<>(new ArrayList<>());
        // Records is assigned explicitly so the empty page handed to the callback carries a
        // non-null records list.
        empty.records = new ArrayList<>();
        callback.accept(empty);
    }

    public static void deliverSearchResultsError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    /**
     * Null data becomes a new empty list; a null bean throws NullPointerException inside the
     * success handler. deliverSerialList, deliverNewMaterials and deliverEditableMaterials apply
     * the same rule.
     */
    public static void deliverCollectSerials(Consumer callback, Result resultBean) throws Throwable {
        Object data = resultBean.data;
        callback.accept(data == null ? new ArrayList<>() : (List) data);
    }

    public static void deliverCollectSerialsError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static void deliverSerialList(Consumer callback, Result resultBean) throws Throwable {
        Object data = resultBean.data;
        callback.accept(data == null ? new ArrayList<>() : (List) data);
    }

    public static void deliverSerialListError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static void deliverNewMaterials(Consumer callback, Result resultBean) throws Throwable {
        Object data = resultBean.data;
        callback.accept(data == null ? new ArrayList<>() : (List) data);
    }

    public static void deliverNewMaterialsError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static void deliverEditableMaterials(Consumer callback, Result resultBean) throws Throwable {
        Object data = resultBean.data;
        callback.accept(data == null ? new ArrayList<>() : (List) data);
    }

    public static void deliverEditableMaterialsError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    /**
     * Rethrowing wrapper around unwrapPageOrNull; a missing result or missing data gives null.
     */
    public static PageRecords unwrapPage(QuinResult quinResult) {
        try {
            return unwrapPageOrNull(quinResult);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Behind QuinRecordsMapper in fetchTopMaterials; returns null when the result or its data is
     * missing.
     */
    public static PageRecords extractPageRecordsTry(QuinResult quinResult) {
        try {
            return extractPageRecords(quinResult);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns data without looking at code, so a failed response's data is passed on as is.
     */
    public static Object resultData(Result resultBean) {
        return resultBean.data;
    }

    public static Object resultDataOf(Result resultBean) throws Throwable {
        return resultBean.data;
    }

    /**
     * Null for a null result or null data, otherwise data cast to PageRecords; data of another
     * type throws ClassCastException. unwrapPageOrNull and extractPageRecords follow the same
     * steps.
     */
    public static PageRecords unwrapRecordsOrNull(QuinResult quinResult) throws Throwable {
        if (quinResult != null) {
            Object data = quinResult.data;
            if (data != null) {
                return (PageRecords) data;
            }
        }
        return null;
    }

    public static PageRecords unwrapPageOrNull(QuinResult quinResult) throws Throwable {
        if (quinResult != null) {
            Object data = quinResult.data;
            if (data != null) {
                return (PageRecords) data;
            }
        }
        return null;
    }

    public static PageRecords extractPageRecords(QuinResult quinResult) throws Throwable {
        if (quinResult != null) {
            Object data = quinResult.data;
            if (data != null) {
                return (PageRecords) data;
            }
        }
        return null;
    }

    /**
     * Rethrowing wrapper around readString, returning String data for code 0 and null otherwise.
     */
    public static String readStringSafe(Result resultBean) {
        try {
            return readString(resultBean);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the inner PageRecords held in data, or null when data is null; unlike the OrNull
     * helpers a null argument throws NullPointerException.
     */
    public static PageRecords nestedRecordsOf(PageRecords data) throws Throwable {
        return (PageRecords) data.data;
    }

    /**
     * Behind PageRecordsMapper in fetchMaterialPage, which declares a single of the inner page, so
     * the outer wrapper is dropped here.
     */
    public static PageRecords unwrapNestedRecords(PageRecords data) {
        return (PageRecords) data.data;
    }

    public static void swallowQueryError(Throwable err) throws Throwable {
    }

    public static void ignoreFetchError(Throwable err) {
    }

    public static void swallowFetchError(Throwable err) throws Throwable {
    }

    public static void ignoreRequestError(Throwable err) {
    }

    /**
     * Returns its argument unchanged; pageResultIdentity does the same without declaring
     * Throwable.
     */
    public static PageResult samePageResult(PageResult resultBean) throws Throwable {
        return resultBean;
    }

    /**
     * Hook behind PagedListErrorConsumer in fetchMaterialPage; it observes the error, which still
     * reaches the subscriber.
     */
    public static void onPagedListError(Throwable err) {
    }

    public static void swallowRequestError(Throwable err) throws Throwable {
    }

    public static void swallowListError(Throwable err) throws Throwable {
    }

    public static void swallowPageError(Throwable err) throws Throwable {
    }

    /**
     * Delivers the inner page when data is present and code is not 5010; otherwise an empty page,
     * never null, so null stays the failure signal.
     */
    public static void deliverRecentMaterials(Consumer callback, PageRecords resultBean) throws Throwable {
        if (resultBean != null) {
            Object data = resultBean.data;
            if (data != null && resultBean.code != 5010) {
                callback.accept((PageRecords) data);
                return;
            }
        }
        callback.accept(new PageRecords<>(new ArrayList<>()));
    }

    public static void deliverRecentMaterialsError(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public static void swallowDetailError(Throwable err) throws Throwable {
    }

    /**
     * Behind PageResultMapper in fetchSubGroupRecords; the result passes through untouched.
     */
    public static PageResult pageResultIdentity(PageResult resultBean) {
        return resultBean;
    }

    /**
     * Null data becomes a new empty list and a null result throws NullPointerException. orElse
     * builds its empty list even when data is present, which is harmless but allocates each call.
     */
    public static List dataListOrEmpty(QuinResult quinResult) throws Throwable {
        return Optional.ofNullable((List) quinResult.data).orElse(new ArrayList<>());
    }

    /**
     * The flag and id go to the preschool or regular collect endpoint unchanged, and the response
     * is mapped with CollectResultMapper.
     */
    public Single<Object> submitCollect(boolean isPreschool, int flag, String materialId) {
        return ApiResults.toResultSingle(isPreschool ? api.collectPreschoolMaterial(flag, materialId) : api.collectMaterial(flag, materialId))
                .map(new CollectResultMapper(0));
    }

    /**
     * Single form of loadMaterialPage's request: the call runs on the io scheduler,
     * PageRecordsMapper keeps only the inner page, and PagedListErrorConsumer observes errors
     * without consuming them. The fixed string argument is sent as is.
     */
    public Single<PageRecords<List<NewMaterial>>> fetchMaterialPage
            (boolean isPreschool, int pageNumber, int pageSize, String sortType) {
        return ApiResults.toPageRecordsSingle(isPreschool ? api.getPreschoolHotMaterials(pageNumber, pageSize, "phomemo", sortType) : api.getHotMaterials(pageNumber, pageSize, "phomemo", sortType))
                .subscribeOn(Schedulers.io())
                .map(new PageRecordsMapper(0))
                .doOnError(new PagedListErrorConsumer(0));
    }

    /**
     * Returns the raw QuinResult on the io scheduler; QuinErrorConsumer sees errors, which still
     * reach the subscriber.
     */
    public Single<QuinResult<NewMaterial>> fetchMaterial(String materialId) {
        return api.getMaterialDetail(materialId)
                .subscribeOn(Schedulers.io())
                .doOnError(new QuinErrorConsumer(0));
    }

    /**
     * A null data list becomes a new empty list, so a successful response never emits null; errors
     * propagate unchanged.
     */
    public Single<List<NewMaterialGroup>> fetchMaterialGroups(boolean isPreschool) {
        return ApiResults.toResultSingle(isPreschool ? api.getPreschoolTabList() : api.getMaterialSquareTabs())
                .map(new Function<Result<List<NewMaterialGroup>>, List<NewMaterialGroup>>() {
                    @Override
                    public List<NewMaterialGroup> apply(Result<List<NewMaterialGroup>> resultBean) throws Throwable {
                        List<NewMaterialGroup> data = resultBean.data;
                        return data == null ? new ArrayList<>() : data;
                    }
                });
    }

    /**
     * Returns the raw QuinResult on the io scheduler, with ErrorNotifyConsumer attached through
     * doOnError.
     */
    public Single<QuinResult<List<NewMaterial>>> fetchMaterialsByGroup(String labelId) {
        return api.getMaterialList(labelId)
                .subscribeOn(Schedulers.io())
                .doOnError(new ErrorNotifyConsumer(0));
    }

    /**
     * Callback form of the hot materials request, composed with bindSingleUntilDestroy(owner).
     * Success passes through deliverMaterialPage, so a missing page arrives as an empty one; any
     * error arrives as null, so the callback must handle null.
     */
    public void loadMaterialPage(LifecycleOwner owner, boolean isPreschool, int pageNumber, int pageSize, String sortType,
            Consumer<PageRecords<List<NewMaterial>>> result) {
        ApiResults.toPageRecordsSingle(isPreschool ? api.getPreschoolHotMaterials(pageNumber, pageSize, "phomemo", sortType) : api.getHotMaterials(pageNumber, pageSize, "phomemo", sortType))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverMaterialPage(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * Returns the raw series result on the io scheduler, with SubGroupErrorConsumer observing
     * errors.
     */
    public Single<QuinResult<NewMaterialSubGroup>> fetchSubGroup(String seriesId) {
        return api.getNewMaterialSeries(seriesId)
                .subscribeOn(Schedulers.io())
                .doOnError(new SubGroupErrorConsumer(0));
    }

    /**
     * The tab id and paging values go to the preschool or regular endpoint; PageResultMapper
     * returns the result unchanged.
     */
    public Single<PageResult<NewMaterialSubGroupRecords>> fetchSubGroupRecords
            (boolean isPreschool, String tabId, int pageNumber, int pageSize) {
        return ApiResults.toPageResultSingle(isPreschool ? api.getPreschoolMaterialsByTab(tabId, pageNumber, pageSize) : api.getMaterialSubGroupsByTab(tabId, pageNumber, pageSize))
                .map(new PageResultMapper(0));
    }

    /**
     * The groupId parameter shadows the static groupId field, so this method sends the argument,
     * not the shared value. Success goes through deliverGroupMaterials, yielding an empty list for
     * code 5010 or missing data; errors deliver null.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void loadMaterialsByGroup(LifecycleOwner owner, String groupId, int pageNumber, int pageSize, Consumer<List<NewMaterial>> result) {
        ApiResults.toPageRecordsSingle(api.getMaterialsByLabel(groupId, pageNumber, pageSize))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverGroupMaterials(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * The callback receives the nested Pair built by deliverSeriesDetail on success and null on
     * any error, so it must tell an empty series (non-null pair) from a failure (null).
     */
    @android.annotation.SuppressLint("CheckResult")
    public void loadSeriesDetail(LifecycleOwner owner, boolean isPreschool, String seriesId, int pageNumber, int pageSize, Consumer<Pair<PageRecords<List<NewMaterial>>, Pair<Pair<String, String>, Boolean>>> result) {
        ApiResults.toPageRecordsSingle(isPreschool ? api.getPreschoolMaterialsBySeries(seriesId, pageNumber, pageSize) : api.getMaterialsBySeries(seriesId, pageNumber, pageSize))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverSeriesDetail(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * Page number and size are sent as strings via String.valueOf, so 2 and 20 go out as "2" and
     * "20". Missing data gives an empty page with a non-null records list; errors deliver null.
     */
    public void loadSearchResults
            (LifecycleOwner owner, boolean isPreschool, String title, int pageNumber, int pageSize, Consumer<PageRecords<List<SearchMaterial>>> result) {
        ApiResults.toPageRecordsSingle(isPreschool ? api.searchPreschoolMaterials(title, String.valueOf(pageNumber), String.valueOf(pageSize)) : api.searchMaterials(title, String.valueOf(pageNumber), String.valueOf(pageSize)))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverSearchResults(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * Returns the raw QuinResult on the io scheduler, with ErrorLogConsumer attached through
     * doOnError.
     */
    public Single<QuinResult<List<NewMaterialGroup>>> fetchAllGroups() {
        return api.getRandomMaterialSeries()
                .subscribeOn(Schedulers.io())
                .doOnError(new ErrorLogConsumer(0));
    }

    /**
     * Uses the same collect endpoints as submitCollect but reports through the callback: (true,
     * id) for code 0, (false, id) for any other code or an error.
     */
    public void loadFavoriteState
            (LifecycleOwner owner, boolean isPreschool, int flag, String materialId, Consumer<Pair<Boolean, String>> result) {
        ApiResults.toResultSingle(isPreschool ? api.collectPreschoolMaterial(flag, materialId) : api.collectMaterial(flag, materialId))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverFavoriteState(result, materialId, resultBean);
                }, (err) -> {
                    deliverFavoriteStateError(result, materialId, err);
                });
    }

    /**
     * Unlike the other load methods this one has no owner and no lifecycle composition, and the
     * Disposable from subscribe is not kept, so nothing here can cancel it. Code 5010 or missing
     * data gives an empty page; errors deliver null.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void loadRecentlyUsedMaterials
            (int pageNumber, int pageSize, Consumer<PageRecords<List<NewMaterial>>> result) {
        ApiResults.toPageRecordsSingle(api.getRecentlyUsedMaterials(pageNumber, pageSize, "phomemo"))
                .subscribe((resultBean) -> {
                    deliverRecentMaterials(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * isCollected true selects the preschool removal endpoint. Ids are joined with commas, so
     * ["4", "9"] is sent as "4,9"; a null list throws NullPointerException before any request is
     * made. The callback gets true only for code 0, false for other codes and errors.
     */
    public void updateMaterialStatus
            (LifecycleOwner owner, boolean isCollected, int status, int materialId, List<String> materialIds, Consumer<Boolean> result) {
        String joinedIds = String.join(",", materialIds);
        ApiResults.toResultSingle(isCollected ? api.removePreschoolCollectedMaterials(status, materialId, joinedIds) : api.removeCollectedMaterials(status, materialId, joinedIds))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverStatusUpdate(result, resultBean);
                }, (err) -> {
                    deliverStatusUpdateError(result, err);
                });
    }

    /**
     * Fire-and-forget counter for a market click; the event name is fixed and the other three
     * values pass through unchanged.
     */
    public Completable trackMarketClick(String userId, String source, String materialId) {
        return ApiResults.toIoCompletable(api.countUserNumber(userId, source, "new_material_market_click", materialId));
    }

    /**
     * Returns the raw detail result on the io scheduler, with ErrorReportConsumer attached through
     * doOnError.
     */
    public Single<QuinResult<TattooMaterialDetail>> fetchMaterialDetail(String materialId) {
        return api.getTattooDetail(materialId)
                .subscribeOn(Schedulers.io())
                .doOnError(new ErrorReportConsumer(0));
    }

    /**
     * Same shape as fetchMaterialDetail but against the other detail endpoint and with
     * TattooDetailErrorConsumer observing errors.
     */
    public Single<QuinResult<TattooMaterialDetail>> fetchTattooMaterialDetail(String materialId) {
        return api.getTattooMaterialDetail(materialId)
                .subscribeOn(Schedulers.io())
                .doOnError(new TattooDetailErrorConsumer(0));
    }

    /**
     * Sends a multipart form with three text parts, buriedPointType, type and id, then maps the
     * response through ResultStringMapper to its String data when code is 0.
     */
    public Single<String> reportBuriedPoint(String docType, String source, String userId) {
        MultipartBody body = (new MultipartBody.Builder())
                .addFormDataPart("buriedPointType", docType)
                .addFormDataPart("type", source)
                .addFormDataPart("id", userId)
                .setType(MultipartBody.FORM)
                .build();
        return ApiResults.toResultSingle(api.saveBuriedPoint(body))
                .map(new ResultStringMapper(0));
    }

    /**
     * No scheduler is set here, unlike the fetch methods that call subscribeOn;
     * QuinResultDataMapper produces the page.
     */
    public Single<PageRecords<List<TattooHotMaterial>>> fetchHotMaterials
            (String hotValue, int pageNumber, int pageSize) {
        return api.getTattooHotMaterialPage(hotValue, pageNumber, pageSize)
                .map(new QuinResultDataMapper(0));
    }

    /**
     * QuinRecordsMapper returns the PageRecords held in the result's data, and no scheduler is set
     * here.
     */
    public Single<PageRecords<List<TattooHotMaterial>>> fetchTopMaterials
            (int pageNumber, int pageSize) {
        return api.getHotTattooMaterials(pageNumber, pageSize)
                .map(new QuinRecordsMapper(0));
    }

    /**
     * The group value and paging are sent as given, and TabPageRecordsMapper produces the page.
     */
    public Single<PageRecords<List<TattooHotMaterial>>> fetchRecommendMaterials
            (int groupValue, int pageNumber, int pageSize) {
        return api.getTattooMaterialsByTab(groupValue, pageNumber, pageSize)
                .map(new TabPageRecordsMapper(0));
    }

    /**
     * A null groupValue requests every tab; otherwise the filtered endpoint gets its int value.
     * Either way QuinTabListMapper turns missing data into an empty list, so a null data field
     * emits [].
     */
    public Single<List<WelteNoTab>> fetchHomeTabs(@androidx.annotation.Nullable Integer groupValue) {
        return (groupValue == null ? api.getAllTattooTabs() : api.getFilteredTattooTabs(groupValue.intValue()))
                .map(new QuinTabListMapper(0));
    }

    /**
     * Sends saveRecentlyUsed with both values on the io scheduler; FavoriteErrorConsumer observes
     * errors without consuming them.
     */
    public Single<QuinResult<Boolean>> checkFavorite(String groupValue, String materialId) {
        return api.saveRecentlyUsed(groupValue, materialId)
                .subscribeOn(Schedulers.io())
                .doOnError(new FavoriteErrorConsumer(0));
    }

    /**
     * Builds eight tabs locally with ids "1" to "8" and labels read from string resources, with no
     * request made; AppContext.context must be set before this runs.
     */
    public List<WelteNoTab> buildHomeTabs() {
        ArrayList<WelteNoTab> items = new ArrayList<>();

        items.add(new WelteNoTab("1", AppContext.context.getString(R.string.tattoo_tab_1)));
        items.add(new WelteNoTab("2", AppContext.context.getString(R.string.tattoo_tab_2)));
        items.add(new WelteNoTab("3", AppContext.context.getString(R.string.tattoo_tab_3)));
        items.add(new WelteNoTab("4", AppContext.context.getString(R.string.tattoo_tab_4)));
        items.add(new WelteNoTab("5", AppContext.context.getString(R.string.tattoo_tab_5)));
        items.add(new WelteNoTab("6", AppContext.context.getString(R.string.tattoo_tab_6)));
        items.add(new WelteNoTab("7", AppContext.context.getString(R.string.tattoo_tab_7)));
        items.add(new WelteNoTab("8", AppContext.context.getString(R.string.tattoo_tab_8)));
        return items;
    }

    /**
     * Fire-and-forget counter that passes all three values straight to addStatisticalQuantity.
     */
    public Completable trackStatisticalQuantity
            (String groupValue, String userId, int value) {
        return ApiResults.toIoCompletable(api.addStatisticalQuantity(groupValue, userId, value));
    }

    /**
     * Same counter endpoint as trackMarketClick with a print event name.
     */
    public Completable trackMarketPrint(String groupValue, String userId, String materialId) {
        return ApiResults.toIoCompletable(api.countUserNumber(groupValue, userId, "new_material_market_print", materialId));
    }

    /**
     * Same counter endpoint as trackMarketClick with a download event name.
     */
    public Completable trackMarketDownload
            (String groupValue, String userId, String materialId) {
        return ApiResults.toIoCompletable(api.countUserNumber(groupValue, userId, "new_material_market_download", materialId));
    }

    /**
     * Success goes through deliverHotSearches, so missing data gives an empty list; errors deliver
     * null.
     */
    public void loadHotSearches(LifecycleOwner indexOrOwner, Consumer<List<HotSearch>> result) {
        ApiResults.toResultSingle(api.getHotLabels())
                .compose(LifecycleObservables.bindSingleUntilDestroy(indexOrOwner))
                .subscribe((resultBean) -> {
                    deliverHotSearches(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * OkHttp reads the file when the request body is written, not here, so a missing path surfaces
     * as an error of the returned Single rather than an exception from this method.
     */
    public Single<String> uploadMaterialFile(String scene, String path) {
        File file = new File(path);
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody body = RequestBody.create(mediaType, file);

        // The file part keeps the file's own name and the scene is sent as the type field;
        // UploadResultMapper turns the response into the emitted String.
        MultipartBody requestBody = (new MultipartBody.Builder())
                .addFormDataPart("file", file.getName(), body)
                .addFormDataPart("type", scene)
                .setType(MultipartBody.FORM)
                .build();

        return ApiResults.toResultSingle(api.saveImageCollectOrRecentUse(requestBody))
                .map(new UploadResultMapper(0));
    }

    /**
     * Reads the static groupId at call time, so a change made before this call changes which
     * collection is requested. Missing data gives an empty list; errors deliver null.
     */
    public void loadNewMaterials(LifecycleOwner owner, boolean isPreschool, Consumer<List<NewMaterial>> result) {
        ApiResults.toResultSingle(isPreschool ? api.getPreschoolCollectedMaterials(groupId) : api.getCollectedMaterials(groupId))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverNewMaterials(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * Reads the static groupId at call time and has no preschool variant; missing data gives an
     * empty list, errors deliver null.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void loadEditableMaterials(LifecycleOwner owner, Consumer<List<NewMaterial>> result) {
        ApiResults.toResultSingle(api.getCollectedMaterialsForEdit(groupId))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverEditableMaterials(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * Reads the static serialId at call time, which is 0 unless assigned; missing data gives an
     * empty list, errors deliver null.
     */
    @android.annotation.SuppressLint("CheckResult")
    public void loadSerialList(LifecycleOwner owner, Consumer<List<CollectSerialMaterial>> result) {
        ApiResults.toResultSingle(api.listCollectSerialMaterialsForEdit(serialId))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverSerialList(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    /**
     * Reads the static serialId at call time and picks the preschool or regular list endpoint;
     * missing data gives an empty list, errors deliver null.
     */
    public void loadCollectSerials(LifecycleOwner owner, boolean isPreschool, Consumer<List<CollectSerialMaterial>> result) {
        ApiResults.toResultSingle(isPreschool ? api.getPreschoolCollectList(serialId) : api.getCollectList(serialId))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((resultBean) -> {
                    deliverCollectSerials(result, resultBean);
                }, (err) -> {
                    result.accept(null);
                });
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is; callers write throw
        // sneakyThrow(x) only to satisfy the compiler, since this never returns.
        throw (T) thrown;
    }
}
