/*
 * Wraps the matting-template endpoints of the AI draft API for the cutout screen. getTemplates and
 * getCategories turn each response into a result Single, convert it to an Observable, and map it
 * through ListDataMapperA or ListDataMapperB. Those mappers call back into unwrapTemplates or
 * unwrapCategories here, so a null data payload becomes an empty list. downloadTemplate reports
 * one use of a template, with its credit count, as an IO Completable.
 */
package com.landarix.imgpanel.model.datasource;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import app.api.AiDraftApi;
import app.api4.ApiManager;
import app.api4.ApiResults;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.imgpanel.model.entity.AICutoutTemplate;
import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class AICutoutDataSource {
    public static int statusOne = 1;
    public static int statusTwo = 2;
    public static int statusThree = 3;

    public final AiDraftApi cutoutService = ApiManager.createService(AiDraftApi.class);


    public Completable downloadTemplate(String templateId, int credits) {
        return ApiResults.toIoCompletable(cutoutService.addStatisticalQuantity(templateId, credits));
    }

    public Observable<List<AICutoutTemplate>> getTemplates(String categoryId) {
        return ApiResults.toResultSingle(cutoutService.getMattingTemplates(categoryId)).toObservable()
                .map(new ListDataMapperA(0));
    }

    public Observable<List<AICutoutTemplateCategory>> getCategories() {
        return ApiResults.toResultSingle(cutoutService.getMattingTemplateCategories()).toObservable()
                .map(new ListDataMapperB(0));
    }

    /**
     * Any Throwable from the checked helper is rethrown unchanged through rethrow, so the mapper
     * can call this without declaring checked exceptions.
     */
    public static List unwrapTemplates(Result result) {
        try {
            return dataOrEmpty(result);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static List unwrapCategories(Result result) {
        try {
            return dataOrEmptyList(result);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static List dataOrEmpty(Result result) throws Throwable {
        // Null data gives a new, mutable, empty list. Any other value is cast to List, so a
        // payload that is not a list fails here with ClassCastException.
        return result.data == null ? new ArrayList() : (List) result.data;
    }

    public static List dataOrEmptyList(Result result) throws Throwable {
        return result.data == null ? new ArrayList() : (List) result.data;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(...); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
