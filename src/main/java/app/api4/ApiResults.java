/*
 * Turns raw QuinResult answers into the library's Result, PageResult and PageRecords wrappers and
 * builds RxJava chains around them. The convertTo* methods build a wrapper from the answer's data
 * and copy the code onto it only when it differs from 2000. ResultMapper, PageResultMapper and
 * PageRecordsMapper call those methods inside Single.map. toResultSingle, toPageResultSingle and
 * toPageRecordsSingle then add subscribeOn the io scheduler plus an IgnoreErrorConsumer(0) side
 * effect on errors. Aliases such as unwrap, handle and execute delegate to toResultSingle or
 * toIoCompletable, so their chains are identical.
 */
package app.api4;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.rxjava.result.PageRecords;
import com.landarix.basiclib.rxjava.result.PageResult;
import com.landarix.basiclib.rxjava.result.Result;

import androidx.annotation.NonNull;

import app.feedback2.IgnoreErrorConsumer;

public class ApiResults {

    public static void logAuthError(Throwable th) throws Throwable {
    }

    public static void logCancelError(Throwable th) throws Throwable {
    }

    public static void logNetworkError(Throwable th) {
    }

    public static void logParseError(Throwable th) {
    }

    public static void logRetryError(Throwable th) {
    }

    public static void logServerError(Throwable th) throws Throwable {
    }

    public static void logTimeoutError(Throwable th) {
    }

    public static void logUnknownError(Throwable th) throws Throwable {
    }

    /**
     * Lets callers that cannot declare Throwable run the converter; any throwable leaves exactly
     * as thrown, not wrapped in a RuntimeException.
     */
    public static PageRecords toPageRecords(QuinResult quinResult) {
        try {
            return convertToPageRecords(quinResult);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static PageResult toPageResult(QuinResult quinResult) {
        try {
            return convertToPageResult(quinResult);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static Result toResult(QuinResult quinResult) {
        try {
            return convertToResult(quinResult);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    // 2000 is the success code; any other code is copied onto the result
    public static PageResult convertToPageResult(QuinResult quinResult) throws Throwable {
        // Example: code 4001 gives a PageResult with code 4001, while for 2000 the code is left as
        // the PageResult constructor set it; data and hasNextPage are passed on either way.
        PageResult pageResult = new PageResult(quinResult.data, quinResult.hasNextPage);
        int i = quinResult.code;
        if (i != 2000) {
            pageResult.code = i;
            return pageResult;
        }
        return pageResult;
    }

    /** Completes when the server answers success (2000); any other status fails with it. */
    public static <T> Completable toRequestResult(@NonNull Single<QuinResult<T>> single) {
        // The outcome rests on the mapped Result's code: 0 completes, and any other value fails
        // with IllegalStateException, e.g. "status 4001". An error of the Single itself passes
        // through unchanged.
        return toResultSingle(single).flatMapCompletable(r -> ((Result) r).code == 0 ? Completable.complete()
                : Completable.error(new IllegalStateException("status " + ((Result) r).code)));
    }

    public static Completable toIoCompletable(@NonNull Completable requestResult) {
        // subscribeOn moves subscription, and so upstream work that starts on subscribing, onto
        // the io scheduler. doOnError runs IgnoreErrorConsumer(0) as a side effect, and the error
        // still reaches the subscriber.
        return requestResult.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }

    public static Result convertToResult(QuinResult quinResult) throws Throwable {
        // Follows the same rule as convertToPageResult: only a code other than 2000 is written
        // onto the result.
        Result result = new Result(quinResult.data);
        int i = quinResult.code;
        if (i != 2000) {
            result.code = i;
            return result;
        }
        return result;
    }

    public static <T> Single<PageRecords<T>> toPageRecordsSingle(@NonNull Single<QuinResult<T>> single) {
        // PageRecordsMapper is raw, so the mapped value is not checked against T at compile time;
        // it is the PageRecords built by convertToPageRecords.
        return single.map(new PageRecordsMapper()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnError(new IgnoreErrorConsumer(0));
    }

    public static PageRecords convertToPageRecords(QuinResult quinResult) throws Throwable {
        // PageRecords receives only data here, with no next-page flag, unlike in
        // convertToPageResult.
        PageRecords pageRecords = new PageRecords(quinResult.data);
        int i = quinResult.code;
        if (i != 2000) {
            pageRecords.code = i;
            return pageRecords;
        }
        return pageRecords;
    }

    public static <T> Single<PageResult<T>> toPageResultSingle(@NonNull Single<QuinResult<T>> single) {
        return single.map(new PageResultMapper()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnError(new IgnoreErrorConsumer(0));
    }

    /**
     * unwrap, handle, fetchResult and this toSingle each return exactly the chain built by
     * toResultSingle.
     */
    public static <T> Single<Result<T>> unwrap(@NonNull Single<QuinResult<T>> single) {
        return toResultSingle(single);
    }

    public static <T> Single<Result<T>> handle(@NonNull Single<QuinResult<T>> single) {
        return toResultSingle(single);
    }

    public static <T> Single<Result<T>> fetchResult(@NonNull Single<QuinResult<T>> single) {
        return toResultSingle(single);
    }

    public static <T> Single<Result<T>> toSingle(@NonNull Single<QuinResult<T>> single) {
        return toResultSingle(single);
    }

    /**
     * This toSingle, toCompletable, toRequestResult, handleEmptyResult and execute on a
     * Completable all return toIoCompletable's chain unchanged.
     */
    public static Completable toSingle(@NonNull Completable request) {
        return toIoCompletable(request);
    }

    public static Completable toCompletable(@NonNull Completable request) {
        return toIoCompletable(request);
    }

    public static Completable toRequestResult(@NonNull Completable request) {
        return toIoCompletable(request);
    }

    public static Completable handleEmptyResult(@NonNull Completable request) {
        return toIoCompletable(request);
    }

    public static <T> Single<Result<T>> toResultSingle(@NonNull Single<QuinResult<T>> single) {
        // A Throwable from convertToResult becomes the Single's error, which
        // IgnoreErrorConsumer(0) sees before it reaches the subscriber.
        return single.map(new ResultMapper()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).doOnError(new IgnoreErrorConsumer(0));
    }

    // Rethrows a checked throwable unchanged without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure removes the cast, so no cast check runs and the throwable leaves as is; the
        // method never returns, and the RuntimeException type only lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }

    /**
     * A successful answer as PageRecords whose data is the answer's data (a page of records: its callers unwrap
     * data, then records), or the server's status as an error.
     */
    @SuppressWarnings("unchecked")
    public static <T> Single<PageRecords<T>> fetchPage(@NonNull Single<QuinResult<T>> single) {
        // Unlike toPageRecordsSingle, this attaches no IgnoreErrorConsumer side effect, and a
        // failing code never yields a PageRecords.
        return single.map(q -> {
            if (q.code != QuinResult.CODE_SUCCESS) {
                throw new IllegalStateException("status " + q.code);
            }
            return (PageRecords<T>) toPageRecords(q);
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public static Completable execute(@NonNull Completable request) {
        return toIoCompletable(request);
    }
}
