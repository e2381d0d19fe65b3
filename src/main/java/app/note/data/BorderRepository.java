/*
 * Fetches border categories and paged border records from the MaterialBorderApi service through
 * the ApiResults helpers. Records reach callers either pushed to a Consumer by loadBorderRecords
 * or as a Single from getBorderRecords, and both call queryMaterialBorders with the same category,
 * page and page-size arguments. The static helpers deliverBorderRecords and unwrapList turn null
 * payloads into empty containers; the lambda in loadBorderRecords and TypefaceGroupListMapper call
 * them.
 */
package app.note.data;

import app.api4.ApiManager;
import app.api4.ApiResults;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.note.model.entity.border.BorderCategory;
import com.landarix.note.model.entity.border.BorderRecord;

import java.util.ArrayList;
import java.util.List;

import app.remote.api.MaterialBorderApi;
import androidx.lifecycle.LifecycleOwner;
import app.rx.lifecycle.LifecycleObservables;
import io.reactivex.rxjava3.functions.Consumer;
import app.feedback2.IgnoreErrorConsumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class BorderRepository {

    public final MaterialBorderApi service = ApiManager.createService(MaterialBorderApi.class);

    /**
     * On success the page goes through deliverBorderRecords, so a null result reaches the consumer
     * as an empty page; on failure NullOnErrorConsumer calls the consumer with null, so the
     * consumer must handle both an empty page and null.
     */
    @SuppressWarnings("unchecked")
    @android.annotation.SuppressLint("CheckResult")
    public void loadBorderRecords(
            LifecycleOwner lifecycleOwner,
            long categoryId,
            int page,
            int pageSize,
            Consumer<PageRecords<List<BorderRecord>>> consumer) {

        ApiResults.fetchPage(service.queryMaterialBorders(
                categoryId,
                page,
                pageSize))
                .compose(LifecycleObservables.bindSingleUntilDestroy(lifecycleOwner))
                .subscribe(
                        records -> deliverBorderRecords(consumer, (PageRecords) records),
                        new NullOnErrorConsumer(consumer)
                );

    }

    /**
     * Unlike loadBorderRecords, errors here still reach the subscriber, because doOnError only
     * runs IgnoreErrorConsumer as a side effect. The map step keeps the data field of the fetched
     * PageRecords, the same unwrapping that deliverBorderRecords does.
     */
    @SuppressWarnings("unchecked")
    public Single<PageRecords<List<BorderRecord>>> getBorderRecords(long categoryId, int page, int pageSize) {

        return ApiResults.fetchPage(service.queryMaterialBorders(
                categoryId,
                page,
                pageSize))
                .subscribeOn(Schedulers.io())
                .map(new PageRecordsDataMapper(0))
                .doOnError(new IgnoreErrorConsumer(0));

    }

    /**
     * Null category data becomes an empty list, because TypefaceGroupListMapper passes each Result
     * to unwrapList.
     */
    public Single<List<BorderCategory>> getBorderCategories() {
        return ApiResults.fetchResult(service.getCategoryList()).map(
                        new TypefaceGroupListMapper(0)
                );
    }

    // Hands the consumer the inner page, or an empty page when nothing came back.
    public static void deliverBorderRecords(Consumer consumer, PageRecords records) throws Throwable {
        if (records == null) {
            consumer.accept(new PageRecords<>(new ArrayList<>()));
        } else {
            consumer.accept((PageRecords) records.data);
        }
    }

    /**
     * Returns result.data cast to a List, or a new empty ArrayList when it is null; data of any
     * other type throws ClassCastException at the cast.
     */
    public static List unwrapList(Result result) throws Throwable {
        Object data = result.data;
        return data == null ? new ArrayList() : (List)data;
    }

}
