/*
 * Uploads printer diagnostics and checks serial numbers through two separate services, PrinterApi
 * from ApiManager and StoreApi from SaasApiClient, both created once in the constructor.
 * uploadPrinterLog collects printer details, phone model and OS version, and the battery records
 * as JSON, and sends them in one multipart form.
 */
package app.printer.binding;

import android.os.Build;

import app.api4.ApiManager;
import app.api4.ApiResults;

import com.google.gson.Gson;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.connect.model.entity.UpdateBatteryQualityData;

import java.util.List;

import printer.remote.PrinterApi;
import printer3.BasePrinter;

import store2.ResultUtils;
import store2.SaasApiClient;
import store2.StoreApi;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

/**
 * 打印机远程上传器，处理打印机诊断数据上传
 */
public class PrinterRemoteUploader {

    public final PrinterApi printerService;
    public final StoreApi uploadService;
    /**
     * One Gson instance is reused to serialize the battery records for every upload.
     */
    public final Gson gson = new Gson();

    public PrinterRemoteUploader() {
        printerService = ApiManager.createService(PrinterApi.class);
        uploadService = SaasApiClient.createService(StoreApi.class);
    }

    /**
     * 上传打印机诊断日志
     * @param printer 打印机实例
     * @param records 电池质量数据记录
     * @return 请求结果
     */
    public Completable uploadPrinterLog(BasePrinter printer, List<UpdateBatteryQualityData> records) {
        // No space separates the prefix from the release, so release 13 gives Android13.
        String systemVersion = "Android" + Build.VERSION.RELEASE;
        String deviceModel = Build.BRAND + " " + Build.MODEL;
        // Null or empty records send an empty log field rather than "[]" or leaving the field out.
        String logContent = records != null && !records.isEmpty() ? gson.toJson(records) : "";

        okhttp3.MultipartBody requestBody = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("bluetoothName", printer.getDisplayName())
                .addFormDataPart("mac", printer.getAddress())
                .addFormDataPart("sn", printer.getProductCode())
                .addFormDataPart("firmwareVersion", printer.getExtraInfo())
                .addFormDataPart("electricQuantity", String.valueOf(printer.getCopies()))
                .addFormDataPart("mobileModel", deviceModel)
                .addFormDataPart("mobileSystemVersion", systemVersion)
                .addFormDataPart("log", logContent)
                .build();

        Completable result = printerService.diagnoseBattery(requestBody);
        // ApiResults.toRequestResult wraps the diagnose call's Completable before it is returned.
        return ApiResults.toRequestResult(result);
    }

    /**
     * 检查打印机序列号
     * @param serialNumber 序列号
     * @return 检查结果
     */
    public Single<Result<Boolean>> checkSerialNumber(String serialNumber) {
        // Unlike PrinterRemoteClient, this emits the whole Result, so the caller reads both the
        // code and the Boolean data.
        return ResultUtils.toResultSingle(
            uploadService.isBanStore(serialNumber)
        );
    }
}
