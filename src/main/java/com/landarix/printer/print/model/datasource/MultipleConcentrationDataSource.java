/*
 * Provides concentration entries either from a remote list or from a per-model JSON cache in
 * preferences. fetchConcentrations turns the API call into a single list through the mapper.
 * filterConcentrations picks from the cache the entries whose material number and serial number
 * both match.
 */
package com.landarix.printer.print.model.datasource;

import app.api4.ApiManager;
import app.api4.ApiResults;

import app.api3.ConcentrationApi;

import io.reactivex.rxjava3.core.Single;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;

import java.util.ArrayList;
import java.util.List;

import printer.sdk.PrinterPreferences;

public class MultipleConcentrationDataSource {

    public static final String PRODUCT_CODE = "Y16";

    public final ConcentrationApi service = ApiManager.createService(ConcentrationApi.class);

    public Single<List<MultipleConcentrationEntity>> fetchConcentrations(String bluetoothName, String materialNumber) {
        // The mapper receives each Result and yields its data as a list, an empty one when data is
        // null.
        return ApiResults.toResultSingle(
                service.listConcentrations(bluetoothName, materialNumber))
                .map(new MultipleConcentrationMapper(0));
    }

    /**
     * Returns an empty list when the cache is empty or nothing matches; materialNumber and sn must
     * be non-null, since equals is called on them.
     */
    public List<MultipleConcentrationEntity.Concentrations> filterConcentrations(String materialNumber, String model, String sn) {
        ArrayList<MultipleConcentrationEntity.Concentrations> entityArrayList = new ArrayList<>();
        String multipleConcentrationList = PrinterPreferences.getMultipleConcentrationList(model);
        List<MultipleConcentrationEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(multipleConcentrationList)) {
            list = new Gson().fromJson(multipleConcentrationList, new TypeToken<List<MultipleConcentrationEntity>>() {
            }.getType());
        }
        if (list != null && !list.isEmpty()) {
            for (MultipleConcentrationEntity entity : list) {
                // Several cached entries can match, and their concentrations are appended in cache
                // order.
                if (materialNumber.equals(entity.materialNumber) && sn.equals(entity.sn)) {
                    List<MultipleConcentrationEntity.Concentrations> concentrations = ((MultipleConcentrationEntity) entity).concentrations;
                    entityArrayList.addAll(concentrations);
                }
            }
            return entityArrayList;
        }
        return entityArrayList;
    }

    /**
     * Null data becomes an empty list; any other data is cast to List, which throws
     * ClassCastException if it is not one.
     */
    public static List extractData(Result result) throws Throwable {
        Object data = result.data;
        if (data == null) {
            return new ArrayList<>();
        }
        return (List) data;
    }
}
