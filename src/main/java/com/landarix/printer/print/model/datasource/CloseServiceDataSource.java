/*
 * Keeps two process-wide settings, a list of serial numbers and a filter status, that come from a
 * remote service and are cached in preferences. loadCloseService first restores both from their
 * cached JSON, then requests fresh values on an IO thread. On success it replaces the static
 * fields and rewrites the cache.
 */
package com.landarix.printer.print.model.datasource;

import app.api4.ApiManager;

import app.api3.CloseServiceV2Api;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.annotations.NonNull;


import android.text.TextUtils;

import com.google.gson.Gson;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.print.model.entity.CloseServiceEntity;
import com.landarix.printer.print.model.entity.FilterStatusEntity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import printer.sdk.PrinterPreferences;

public class CloseServiceDataSource {

    /**
     * Starts empty, so readers get an empty array until a cached or fetched list is loaded.
     */
    public static String[] closeDpiSns = new String[0];

    /**
     * Holds a new default entity until loadCloseService restores or fetches one.
     */
    public static FilterStatusEntity filterStatus = new FilterStatusEntity();

    public final CloseServiceV2Api service = ApiManager.createService(CloseServiceV2Api.class);

    public static String[] getCloseDpiSns() {
        return closeDpiSns;
    }

    public static FilterStatusEntity getFilterStatus() {
        return filterStatus;
    }

    public void loadCloseService() {
        Gson gson = new Gson();
        String localCloseDpiSns = PrinterPreferences.getCloseDoubleDpiSns();
        // A missing or empty cache leaves the current value in place.
        if (!TextUtils.isEmpty(localCloseDpiSns)) {
            closeDpiSns = gson.fromJson(localCloseDpiSns, String[].class);
        }
        String localFilterStatus = PrinterPreferences.getFilterStatus();
        if (!TextUtils.isEmpty(localFilterStatus)) {
            filterStatus = gson.fromJson(localFilterStatus, FilterStatusEntity.class);
        }
        // Both subscription and result handling run on the IO scheduler, so the static fields
        // change off the main thread, after this method has returned.
        service.closeServiceV2()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SingleObserver<QuinResult<CloseServiceEntity>>() {
                    @Override
                    public void onSuccess(@NonNull QuinResult<CloseServiceEntity> result) {
                        // A null result or null data leaves both values as they were; on error
                        // nothing changes either, so the cached values stay in effect.
                        if (result != null && result.data != null) {
                            String[] sns = result.data.closeDpi;
                            CloseServiceDataSource.closeDpiSns = sns;
                            PrinterPreferences.put("closeDoubleDpiSns", gson.toJson(sns));

                            FilterStatusEntity filterStatusEntity = result.data.filterStatus;
                            PrinterPreferences.put("filterStatus", gson.toJson(filterStatusEntity));
                            filterStatus = filterStatusEntity;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }
}
