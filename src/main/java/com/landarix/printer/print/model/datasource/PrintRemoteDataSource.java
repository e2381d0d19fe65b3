/*
 * Builds multipart form requests that send print previews, source photos, print mileage, text and
 * behaviour events to remote endpoints. Each upload method assembles its own form fields, turns
 * each local path into a file part and passes the built body to an API call. That response is
 * wrapped through ApiResults into a Completable. reportBehavior and uploadBuriedPoint instead
 * return the call directly, subscribed on the IO scheduler.
 */
package com.landarix.printer.print.model.datasource;

import app.api4.ApiManager;
import app.api4.ApiResults;

import apiservice.PrintDataApi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.feedback2.IgnoreErrorConsumer;

import android.os.Build;
import android.text.TextUtils;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.util.LocaleUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger2;

public class PrintRemoteDataSource {

    public final PrintDataApi service = ApiManager.createService(PrintDataApi.class);

    /**
     * Sends every print path as a previewFiles part and every photo path as a files part, then the
     * code, bluetoothName and snName fields; a null list adds no parts.
     */
    public Completable uploadPrintTask(List<String> printPathList, List<String> photoPathList,
                                         String type, String model, String sn) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        if (printPathList != null) {
            for (int i = 0; i < printPathList.size(); i++) {
                File file = new File(printPathList.get(i));
                // The file is only referenced here; OkHttp reads it when the request body is
                // written, so the path must still exist when the request runs.
                RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                requestBody.addFormDataPart("previewFiles", file.getName(), imageFile);
            }
        }

        if (photoPathList != null) {
            for (int i = 0; i < photoPathList.size(); i++) {
                File file = new File(photoPathList.get(i));
                RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                requestBody.addFormDataPart("files", file.getName(), imageFile);
            }
        }
        // Unlike the later upload methods, these three fields are added without an empty check.
        requestBody.addFormDataPart("code", type);
        requestBody.addFormDataPart("bluetoothName", model);
        requestBody.addFormDataPart("snName", sn);

        // Converts the upload call into a Completable through ApiResults.toRequestResult.
        return ApiResults.toRequestResult(service.uploadBatchPhotoCollection(requestBody.build()));
    }


    public static final String STATUS_ZERO = "0";
    public static final String STATUS_ONE = "1";
    public static final String STATUS_TWO = "2";

    public static final String MODE_ONE = "1";
    public static final String MODE_TWO = "2";
    public static final String MODE_THREE = "3";

    /**
     * Uploads one preview file plus optional photos with descriptive fields; printPhotoPath must
     * be non-null because it is turned into a File, while each text field is skipped when null or
     * empty.
     */
    public Completable uploadCollectImage(String printPhotoPath, List<String> photoPathList, String type,
                                            String model, String sn, String shenceEventId, String presetStyleId) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // Logs the preview path before the body is built, and logs the other field values once
        // they have been added.
        Logger2.tag("requestCollectImage==").log("printPhotoPath==" + printPhotoPath);
        File file = new File(printPhotoPath);
        RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        requestBody.addFormDataPart("previewFile", file.getName(), imageFile);

        if (photoPathList != null) {
            for (int i = 0; i < photoPathList.size(); i++) {
                File photoFile = new File(photoPathList.get(i));
                RequestBody photoPart = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                // Every extra photo goes under the same files field name, so the server receives
                // them as repeated parts.
                requestBody.addFormDataPart("files", photoFile.getName(), photoPart);
            }
        }
        // TextUtils.isEmpty is true for both null and empty strings, so either one leaves the
        // field out.
        if (!TextUtils.isEmpty(type)){
            requestBody.addFormDataPart("type", type);
        }
        if (!TextUtils.isEmpty(model)){
            requestBody.addFormDataPart("bluetoothName", model);
        }
        if (!TextUtils.isEmpty(sn)){
            requestBody.addFormDataPart("snName", sn);
        }
        if (!TextUtils.isEmpty(shenceEventId)) {
            requestBody.addFormDataPart("shenceEventId", shenceEventId);
        }
        if (!TextUtils.isEmpty(presetStyleId)) {
            requestBody.addFormDataPart("presetStyleId", presetStyleId);
        }
        Logger2.instance.start("requestCollectImage==").log("type==" +
                type + ", model==" + model + ", sn==" + sn + ", shenceEventId==" + shenceEventId + ", presetStyleId==" + presetStyleId);
        return ApiResults.toRequestResult(service.uploadPhotoCollection(requestBody.build()));
    }

    /**
     * Sends a preview image, original images, and device and locale details to the print log
     * endpoint; apart from the image parts, systemType, createTime and appName, each field is
     * included only when non-empty.
     */
    public Completable uploadPreviewImage(String printPhotoPath, List<String> photoPathList, String materialIds,
                                            String functionName, String model, String sn, String mac, String shenceEventId) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);

        File file = new File(printPhotoPath);
        RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        requestBody.addFormDataPart("previewImage", file.getName(), imageFile);

        if (photoPathList != null) {
            for (int i = 0; i < photoPathList.size(); i++) {
                File photoFile = new File(photoPathList.get(i));
                RequestBody photoPart = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                // Each photo becomes an originalImage part; a null list adds none.
                requestBody.addFormDataPart("originalImage", photoFile.getName(), photoPart);
            }
        }
        // The locale tag is read twice, once for the check and once for the value.
        if (!TextUtils.isEmpty(LocaleUtils.getLocaleTagLowerCountry())){
            requestBody.addFormDataPart("lang", LocaleUtils.getLocaleTagLowerCountry());
        }
        if (!TextUtils.isEmpty(model)){
            requestBody.addFormDataPart("externalModel", model);
        }
        if (!TextUtils.isEmpty(sn)){
            requestBody.addFormDataPart("sn", sn);
        }
        if (!TextUtils.isEmpty(mac)){
            requestBody.addFormDataPart("mac", mac);
        }
        if (!TextUtils.isEmpty(functionName)){
            requestBody.addFormDataPart("functionModule", functionName);
        }
        // On a device running release 13 the value is Android13; the prefix keeps it non-empty.
        String systemType = "Android" + Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(systemType)) {
            requestBody.addFormDataPart("systemType", systemType);
        }
        // Timestamp in epoch milliseconds, taken when the body is built rather than when it is
        // sent.
        requestBody.addFormDataPart("createTime", String.valueOf(System.currentTimeMillis()));

        if (!TextUtils.isEmpty(shenceEventId)) {
            requestBody.addFormDataPart("shenceEventId", shenceEventId);
        }
        if (!TextUtils.isEmpty(materialIds)) {
            requestBody.addFormDataPart("materialIds", materialIds);
        }
        requestBody.addFormDataPart("appName", "printapp");
        // The second argument is the fixed string production, passed alongside the body.
        return ApiResults.toRequestResult(service.uploadPrintLog(requestBody.build(), "production"));
    }

    /**
     * Sends the mileage count with device identity; all six fields are added unconditionally, and
     * mileageMM 1250, for example, is sent as the text 1250.
     */
    public Completable uploadPrintRecord(int mileageMM, String type, String model,
                                           String sn, String mac, String firmwareVersion) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestBody.addFormDataPart("printNumber", String.valueOf(mileageMM));
        requestBody.addFormDataPart("code", type);
        requestBody.addFormDataPart("bluetoothName", model);
        requestBody.addFormDataPart("sn", sn);
        requestBody.addFormDataPart("mac", mac);
        requestBody.addFormDataPart("firmwareVersion", firmwareVersion);
        return ApiResults.toRequestResult(service.uploadPrintMileage(requestBody.build()));
    }

    public Completable uploadTextContent(String text, String type,
                                           String model, String sn) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // Sends raw text under content, together with type and device fields, none of them checked
        // for emptiness.
        requestBody.addFormDataPart("content", text);
        requestBody.addFormDataPart("type", type);
        requestBody.addFormDataPart("bluetoothName", model);
        requestBody.addFormDataPart("snName", sn);
        return ApiResults.toRequestResult(service.uploadDataCollection(requestBody.build()));
    }

    public Single<QuinResult<Boolean>> reportBehavior(String behaviorCode, String moduleCode, String localTime,
                                                      String bluetoothName, String size, String countryCode) {
        // Returns the raw result rather than a Completable and subscribes on the IO scheduler;
        // doOnError only observes, so the error still reaches the subscriber after
        // IgnoreErrorConsumer runs.
        return service.saveUserBehavior(behaviorCode, moduleCode, localTime, bluetoothName, size, countryCode)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }


    //埋点保存
    public Completable uploadBuriedPoint(String buriedPointType, String type, String id) {
        // The form type is set last, but the builder applies it only when build is called, so the
        // order of calls has no effect on the form.
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("buriedPointType", buriedPointType)
                .addFormDataPart("type", type)
                .addFormDataPart("id", id)
                .setType(MultipartBody.FORM).build();
        // As with reportBehavior, errors pass through IgnoreErrorConsumer and still propagate to
        // the subscriber.
        return service.saveBuriedPoint(body)
                .subscribeOn(Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0));
    }
}
