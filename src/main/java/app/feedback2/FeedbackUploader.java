/*
 * Sends printer feedback and logs to the server through one FeedbackApi service: an NPS score, a
 * print-satisfaction form with image files, a self-service score, a device event, and connection
 * and print logs. NPS and satisfaction uploads that fail, whether by a non-zero result code or a
 * stream error, are saved as JSON in CacheHelper under single keys, so a later failure overwrites
 * an earlier one. A later success clears that key. Satisfaction images are moved to persistent
 * storage the first time a record is cached, and they are deleted once a cached record uploads
 * successfully. The shared helpers leave null and empty values out of every request.
 */
package app.feedback2;

import android.os.Build;
import android.text.TextUtils;

import app.api4.ApiManager;
import app.api4.ApiResults;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.Completable;

import com.google.gson.Gson;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.sensors.model.SatisfactionEvent;
import com.landarix.yxslib.util.FileUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import logreport.ConnectLogEntity;
import logreport.DeviceInfo;
import logreport.FeedbackData;
import logreport.PrintLogEntity;
import logreport.SystemInfoEntity;
import logreport.TechnicalSupportSatisfactionEntity;

import app.feedback.api.FeedbackApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import singleNameAlt.CacheHelper;
import singleNameAlt.CollectionResources.FeatureTypes;

public class FeedbackUploader {
    /**
     * mapCodeToType matches these values as strings. CODE_001 and CODE_026 have no case there, so
     * they map to the default type.
     */
    public static final String CODE_001 = "001", CODE_002 = "002", CODE_003 = "003", CODE_004 = "004", CODE_005 = "005";
    public static final String CODE_006 = "006", CODE_007 = "007", CODE_008 = "008", CODE_009 = "009", CODE_010 = "010";
    public static final String CODE_011 = "011", CODE_012 = "012", CODE_013 = "013", CODE_014 = "014", CODE_015 = "015";
    public static final String CODE_016 = "016", CODE_017 = "017", CODE_018 = "018", CODE_019 = "019", CODE_020 = "020";
    public static final String CODE_021 = "021", CODE_022 = "022", CODE_023 = "023", CODE_024 = "024", CODE_025 = "025";
    public static final String CODE_026 = "026";
    /**
     * Passed to ImageFileUtil.moveTempToPersistent as the storage key for satisfaction images.
     */
    public static final String SATISFACTION_KEY = "satisfaction";

    /**
     * 300 * 1024 = 307,200 bytes.
     */
    public static final int maxImageBytes = 300 * 1024;

    public static final String LABEL_MEDIUM = "中";
    public static final String LABEL_DARK = "浓";
    public static final String LABEL_EXTRA_DARK = "超浓";
    public static final String LABEL_DEDICATED = "专用";
    public static final String LABEL_STANDARD = "标准";
    public static final String LABEL_GRAYSCALE = "灰阶";
    /**
     * Holds the same text as LABEL_GRAYSCALE, so a comparison by value gives the same answer for
     * both.
     */
    public static final String LABEL_GRAYSCALE_ALT = "灰阶";
    public static final String LABEL_LIGHT = "淡";

    /**
     * These are digit strings with no "7". The ITEM_ constants below hold many of the same
     * strings, so CHOICE_6.equals(ITEM_6) is true.
     */
    public static final String CHOICE_0 = "0";
    public static final String CHOICE_1 = "1";
    public static final String CHOICE_2 = "2";
    public static final String CHOICE_3 = "3";
    public static final String CHOICE_4 = "4";
    public static final String CHOICE_5 = "5";
    public static final String CHOICE_6 = "6";
    public static final String CHOICE_8 = "8";
    public static final String CHOICE_9 = "9";

    public static final String ITEM_6 = "6";
    public static final String ITEM_0 = "0";
    public static final String ITEM_1 = "1";
    public static final String ITEM_2 = "2";
    public static final String ITEM_3 = "3";
    public static final String ITEM_4 = "4";
    public static final String ITEM_5 = "5";
    public static final String ITEM_7 = "7";
    public static final String ITEM_8 = "8";
    public static final String ITEM_9 = "9";
    public static final String ITEM_10 = "10";
    public static final String ITEM_11 = "11";
    public static final String ITEM_12 = "12";
    public static final String ITEM_13 = "13";

    /**
     * Created once in the constructor. Every upload and log method in this class sends its request
     * through this service.
     */
    public final FeedbackApi service;

    public FeedbackUploader() {
        service = ApiManager.createService(FeedbackApi.class);
    }

    // 埋点，满意度
    public static void trackSatisfaction(String page, int satisfied, String memo) {
        // The page becomes the event name, the score is the satisfaction value and the memo is the
        // content.
        SatisfactionEvent event = new SatisfactionEvent();
        event.setEventName(page);
        event.setScore(satisfied);
        event.setContent(memo);
        SatisfactionEvent.trackEvent(event);
    }

    // 请求结果码为 0 即成功
    public static Boolean toSuccess(Result<?> result) throws Throwable {
        // Any code other than 0 gives false, and a null result throws NullPointerException.
        // ResultCodeMapper calls this for each result.
        return result.code == 0;
    }

    // 直接抛出异常，使上传以失败结束
    public static void fail(SingleEmitter emitter) throws Throwable {
        // The emitter is never signalled directly. The thrown Exception has an empty message, and
        // Single.create delivers it to the subscriber as onError.
        throw new Exception("");
    }

    /**
     * The parts sent are the text/plain entries in params, with empty fields left out. The result
     * maps to true only for code 0.
     */
    public Single<Boolean> uploadSelfService(TechnicalSupportSatisfactionEntity feedback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        HashMap<String, RequestBody> params = new HashMap<>();

        putRequestBody(params, "selfServiceId", feedback.selfServiceId);
        builder.addFormDataPart("selfServiceId", feedback.selfServiceId);

        putRequestBody(params, "score", feedback.score);
        putRequestBody(params, "bluetoothName", feedback.bluetoothName);
        putRequestBody(params, "sn", feedback.sn);
        putRequestBody(params, "mac", feedback.mac);
        putRequestBody(params, "firmwareVersion", feedback.firmwareVersion);
        putRequestBody(params, "electricQuantity", feedback.electricQuantity);
        putRequestBody(params, "system", feedback.system);
        putRequestBody(params, "deviceModel", feedback.deviceModel);
        putRequestBody(params, "systemVersion", feedback.systemVersion);
        putRequestBody(params, "userDescribe", feedback.userDescribe);

        // doOnError only watches the error and IgnoreErrorConsumer does nothing, so failures still
        // reach the subscriber, and nothing is cached here.
        return ApiResults.toResultSingle(service.submitSelfServiceScore(params))
                .map(new ResultCodeMapper(0)).doOnError(new IgnoreErrorConsumer(0));
    }

    public final void clearFeedbackCache() {
        // Writes an empty string instead of removing the key, so the key exists afterwards with an
        // empty value.
        CacheHelper.put("npsFeedbackCache", "");
    }

    // 上传 NPS 评分
    public Single<String> uploadPrintFeedback(SystemInfoEntity feedback) {
        HashMap<String, RequestBody> params = new HashMap<>();
        putRequestBody(params, "functionModule", feedback.getTaskId());
        // String.valueOf never gives an empty string, so score is always sent. For example, 0
        // copies becomes "0".
        putRequestBody(params, "score", String.valueOf(feedback.getCopies()));
        putRequestBody(params, "paperType", feedback.getSystemModel());
        putRequestBody(params, "paperSize", feedback.getSystemVersion());
        putRequestBody(params, "printCopies", feedback.getBluetoothName());
        putRequestBody(params, "printConcentration", feedback.getConnectSn());
        putRequestBody(params, "printModel", feedback.getConnectMac());
        putRequestBody(params, "antiWrinkleMode", feedback.getSignalValue());
        putRequestBody(params, "bluetoothName", feedback.getScanBeginTime());
        putRequestBody(params, "sn", feedback.getScanEndTime());
        putRequestBody(params, "mac", feedback.getConnectBeginTime());
        putRequestBody(params, "firmwareVersion", feedback.getConnectEndTime());
        putRequestBody(params, "electricQuantity", feedback.getConnectResult());
        putRequestBody(params, "deviceModel", feedback.getDeviceModel());
        putRequestBody(params, "systemVersion", feedback.getFirmwareVersion());
        putRequestBody(params, "printSpeed", feedback.getUserId());

        // With code 0 the result's data is cast to String and returned, and the NPS cache is
        // cleared. With any other code the feedback is cached and "" is returned. A stream error
        // also caches it, through FeedbackErrorHandler.
        return ApiResults.toResultSingle(service.submitNpsScore(params)).map(t -> {
            Result<?> result = (Result<?>) t;
            // 仅成功清理
            if (result.code == 0) {
                // There is one cache slot, so a success clears whatever NPS feedback was pending,
                // even if it is not this one.
                clearFeedbackCache();
                return (String) result.data;
            }
            // 失败缓存本地
            cacheFeedback(feedback);
            return "";
        }).doOnError(new FeedbackErrorHandler(this, feedback));
    }

    // 缓存 NPS 反馈
    public void cacheFeedback(SystemInfoEntity feedback) {
        // Serializes the whole entity into one key, replacing any feedback cached before.
        Gson gson = new Gson();
        CacheHelper.put("npsFeedbackCache", gson.toJson(feedback));
    }

    /**
     * Null and unknown codes give DEFAULT_TYPE. Several codes share a type: "020" gives TYPE_003,
     * "021" gives TYPE_018 and "024" gives TYPE_016. Matching uses String.equals, so "2" does not
     * match "002".
     */
    public int mapCodeToType(String featureCode) {
        // Switching on a null String throws NullPointerException, so null has to be handled before
        // the switch.
        if (featureCode == null) {
            return FeatureTypes.DEFAULT_TYPE;
        }
        switch (featureCode) {
            case CODE_002:
                return FeatureTypes.TYPE_002;
            case CODE_003:
                return FeatureTypes.TYPE_003;
            case CODE_004:
                return FeatureTypes.TYPE_004;
            case CODE_005:
                return FeatureTypes.TYPE_005;
            case CODE_006:
                return FeatureTypes.TYPE_006;
            case CODE_007:
                return FeatureTypes.TYPE_007;
            case CODE_008:
                return FeatureTypes.TYPE_008;
            case CODE_009:
                return FeatureTypes.TYPE_009;
            case CODE_010:
                return FeatureTypes.TYPE_010;
            case CODE_011:
                return FeatureTypes.TYPE_011;
            case CODE_012:
                return FeatureTypes.TYPE_012;
            case CODE_013:
                return FeatureTypes.TYPE_013;
            case CODE_014:
                return FeatureTypes.TYPE_014;
            case CODE_015:
                return FeatureTypes.TYPE_015;
            case CODE_016:
                return FeatureTypes.TYPE_016;
            case CODE_017:
                return FeatureTypes.TYPE_017;
            case CODE_018:
                return FeatureTypes.TYPE_018;
            case CODE_019:
                return FeatureTypes.TYPE_019;
            case CODE_020:
                return FeatureTypes.TYPE_003;
            case CODE_021:
                return FeatureTypes.TYPE_018;
            case CODE_022:
                return FeatureTypes.TYPE_022;
            case CODE_023:
                return FeatureTypes.TYPE_023;
            case CODE_024:
                return FeatureTypes.TYPE_016;
            case CODE_025:
                return FeatureTypes.TYPE_025;
            default:
                return FeatureTypes.DEFAULT_TYPE;
        }
    }

    /**
     * A blocked record returns at once with a failing Single. No request is made, and because no
     * SatisfactionErrorHandler is attached to it, nothing is cached.
     */
    public Single<String> uploadSatisfaction(FeedbackData satisfaction) {
        if (satisfaction.uploadBlocked) {
            return Single.create(new FailFastAction(0));
        }

        // Each text field is added only when it is non-empty. An empty score or module is left out
        // of the form rather than sent blank.
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(satisfaction.functionModule)) {
            builder.addFormDataPart("functionModule", satisfaction.functionModule);
        }
        if (!TextUtils.isEmpty(satisfaction.score)) {
            builder.addFormDataPart("score", satisfaction.score);
        }
        if (!TextUtils.isEmpty(satisfaction.description)) {
            builder.addFormDataPart("description", satisfaction.description);
        }
        if (!TextUtils.isEmpty(satisfaction.paperType)) {
            builder.addFormDataPart("paperType", satisfaction.paperType);
        }
        if (!TextUtils.isEmpty(satisfaction.paperSize)) {
            builder.addFormDataPart("paperSize", satisfaction.paperSize);
        }
        if (!TextUtils.isEmpty(satisfaction.printCopies)) {
            builder.addFormDataPart("printCopies", satisfaction.printCopies);
        }
        if (!TextUtils.isEmpty(satisfaction.printConcentration)) {
            builder.addFormDataPart("printConcentration", satisfaction.printConcentration);
        }
        if (!TextUtils.isEmpty(satisfaction.printModel)) {
            builder.addFormDataPart("printModel", satisfaction.printModel);
        }
        if (!TextUtils.isEmpty(satisfaction.printSpeed)) {
            builder.addFormDataPart("printSpeed", satisfaction.printSpeed);
        }
        if (!TextUtils.isEmpty(satisfaction.antiWrinkleMode)) {
            builder.addFormDataPart("antiWrinkleMode", satisfaction.antiWrinkleMode);
        }
        if (!TextUtils.isEmpty(satisfaction.bluetoothName)) {
            builder.addFormDataPart("bluetoothName", satisfaction.bluetoothName);
        }
        if (!TextUtils.isEmpty(satisfaction.sn)) {
            builder.addFormDataPart("sn", satisfaction.sn);
        }
        if (!TextUtils.isEmpty(satisfaction.mac)) {
            builder.addFormDataPart("mac", satisfaction.mac);
        }
        if (!TextUtils.isEmpty(satisfaction.firmwareVersion)) {
            builder.addFormDataPart("firmwareVersion", satisfaction.firmwareVersion);
        }
        if (!TextUtils.isEmpty(satisfaction.electricQuantity)) {
            builder.addFormDataPart("electricQuantity", satisfaction.electricQuantity);
        }

        // Model and OS version come from the device running the upload, not from the record. A
        // cached record sent again later reports the device of that later attempt.
        String deviceModel = Build.MODEL;
        if (!TextUtils.isEmpty(deviceModel)) {
            builder.addFormDataPart("deviceModel", deviceModel);
        }

        String systemVersion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(systemVersion)) {
            builder.addFormDataPart("systemVersion", systemVersion);
        }

        // Each path becomes one part under the list's field name, named after the file. OkHttp
        // reads the file when the body is written, not at this point.
        if (satisfaction.printMasterFiles != null) {
            for (String path : satisfaction.printMasterFiles) {
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("printMasterFiles", file.getName(), body);
            }
        }
        if (satisfaction.printPreviewFiles != null) {
            for (String path : satisfaction.printPreviewFiles) {
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("printPreviewFiles", file.getName(), body);
            }
        }
        if (satisfaction.userSubmitImageFiles != null) {
            for (String path : satisfaction.userSubmitImageFiles) {
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("userSubmitImageFiles", file.getName(), body);
            }
        }

        // Both branches return "". With a non-zero code the record is cached. With code 0, files
        // and cache are cleared only if the record had been cached before. A stream error caches
        // the record through SatisfactionErrorHandler.
        return ApiResults.toResultSingle(service.submitPrintSatisfaction(builder.build())).map(t -> {
            Result<?> result = (Result<?>) t;
            // 失败缓存本地
            if (result.code != 0) {
                cacheSatisfaction(satisfaction);
                return "";
            }

            // 仅成功且曾缓存过时清理
            if (satisfaction.cacheCount > 0) {
                clearSatisfactionFiles(satisfaction);
                CacheHelper.put("printSatisfactionCache", "");
            }

            return "";
        }).doOnError(new SatisfactionErrorHandler(this, satisfaction));
    }

    // 缓存满意度
    public final void cacheSatisfaction(FeedbackData satisfaction) {
        Gson gson = new Gson();

        // 首次缓存时，迁移文件
        if (satisfaction.cacheCount == 0) {
            if (satisfaction.printMasterFiles != null) {
                int count = satisfaction.printMasterFiles.size();
                for (int i = 0; i < count; i++) {
                    File from = new File(satisfaction.printMasterFiles.get(i));
                    // 出现问题，保留源文件位置
                    String persistentPath = ImageFileUtil.moveTempToPersistent(from.getName(), SATISFACTION_KEY);
                    if (!TextUtils.isEmpty(persistentPath)) {
                        // Replacing entries by index needs a mutable list, which is why the loop
                        // uses an index rather than a for-each.
                        satisfaction.printMasterFiles.set(i, persistentPath);
                    }
                }
            }
            if (satisfaction.printPreviewFiles != null) {
                int count = satisfaction.printPreviewFiles.size();
                for (int i = 0; i < count; i++) {
                    File from = new File(satisfaction.printPreviewFiles.get(i));
                    // 出现问题，保留源文件位置
                    String persistentPath = ImageFileUtil.moveTempToPersistent(from.getName(), SATISFACTION_KEY);
                    if (!TextUtils.isEmpty(persistentPath)) {
                        satisfaction.printPreviewFiles.set(i, persistentPath);
                    }
                }
            }
            if (satisfaction.userSubmitImageFiles != null) {
                int count = satisfaction.userSubmitImageFiles.size();
                for (int i = 0; i < count; i++) {
                    File from = new File(satisfaction.userSubmitImageFiles.get(i));
                    // 出现问题，保留源文件位置
                    String persistentPath = ImageFileUtil.moveTempToPersistent(from.getName(), SATISFACTION_KEY);
                    if (!TextUtils.isEmpty(persistentPath)) {
                        satisfaction.userSubmitImageFiles.set(i, persistentPath);
                    }
                }
            }
        }

        // Counts every time the record is cached. Two failed attempts leave it at 2.
        satisfaction.cacheCount++;
        CacheHelper.put("printSatisfactionCache", gson.toJson(satisfaction));
    }

    // 删除本地满意度图片并清空缓存
    public final void clearSatisfactionFiles(FeedbackData satisfaction) {
        // Deletes every path in all three lists, whether it is persistent or still temporary, and
        // then empties the satisfaction cache key.
        if (satisfaction.printMasterFiles != null) {
            for (String path : satisfaction.printMasterFiles) {
                FileUtils2.delete(path);
            }
        }
        if (satisfaction.printPreviewFiles != null) {
            for (String path : satisfaction.printPreviewFiles) {
                FileUtils2.delete(path);
            }
        }
        if (satisfaction.userSubmitImageFiles != null) {
            for (String path : satisfaction.userSubmitImageFiles) {
                FileUtils2.delete(path);
            }
        }

        CacheHelper.put("printSatisfactionCache", "");
    }

    // 设备事件
    public Completable uploadDeviceEvent(DeviceInfo deviceInfo) {
        // Each field goes to submitCsat as its own argument, without any empty check.
        // ApiResults.toIoCompletable turns the call into a Completable.
        return ApiResults.toIoCompletable(service.submitCsat(deviceInfo.deviceName,
                deviceInfo.deviceMac, deviceInfo.remark, deviceInfo.deviceType, deviceInfo.deviceId, deviceInfo.deviceSn));
    }

    // 连接日志
    public Completable buildConnectionReport(ConnectLogEntity connectLogEntity) {
        // Builds a string map and returns a Completable that sends it when subscribed. Null and
        // empty fields are left out, except for the result fields.
        HashMap<String, String> params = new HashMap<>();
        putIfNotEmpty(params, "bluetoothName", connectLogEntity.bluetoothName);
        putIfNotEmpty(params, "sn", connectLogEntity.connectSn);
        putIfNotEmpty(params, "mac", connectLogEntity.connectMac);
        putIfNotEmpty(params, "deviceModel", connectLogEntity.systemModel);
        putIfNotEmpty(params, "systemVersion", connectLogEntity.systemVersion);

        putIfNotEmpty(params, "scanBeginTime", connectLogEntity.scanBeginTime);
        putIfNotEmpty(params, "scanEndTime", connectLogEntity.scanEndTime);

        putIfNotEmpty(params, "connectBeginTime", connectLogEntity.connectBeginTime);
        putIfNotEmpty(params, "connectEndTime", connectLogEntity.connectEndTime);
        putIfNotEmpty(params, "connectFailReason", connectLogEntity.connectFailReason);
        // 不管失败还是成功都要传给服务器
        params.put("connectResult", String.valueOf(connectLogEntity.connectResult));

        putIfNotEmpty(params, "wifiConfigBeginTime", connectLogEntity.wifiConfigBeginTime);
        putIfNotEmpty(params, "wifiConfigEndTime", connectLogEntity.wifiConfigEndTime);
        putIfNotEmpty(params, "wifiFailReason", connectLogEntity.wifiFailReason);

        // wifiResult is sent only when a Wi-Fi setup start time exists. Without one, the result is
        // left out even if it has a value.
        if (!TextUtils.isEmpty(connectLogEntity.wifiConfigBeginTime)) {
            params.put("wifiResult", String.valueOf(connectLogEntity.wifiResult));
        }

        putIfNotEmpty(params, "taskId", connectLogEntity.taskId);
        putIfNotEmpty(params, "signalValue", connectLogEntity.signalValue);

        // The scan list is joined into one string by the entity. If it comes back empty, broadcast
        // is left out.
        putIfNotEmpty(params, "broadcast", connectLogEntity.joinScanList());

        return ApiResults.toIoCompletable(service.saveConnectLogs(params));
    }

    public Completable buildPrintReport(PrintLogEntity printInfoEntity) {
        // Numeric fields go through String.valueOf, which never gives an empty string. So
        // putIfNotEmpty always adds them: a printBeginTime of 0 is sent as "0". handlerResult and
        // printCompleteResult are always put.
        HashMap<String, String> params = new HashMap<>();
        putIfNotEmpty(params, "model", printInfoEntity.model);
        putIfNotEmpty(params, "sn", printInfoEntity.sn);
        putIfNotEmpty(params, "mac", printInfoEntity.mac);

        putIfNotEmpty(params, "systemModel", printInfoEntity.systemModel);
        putIfNotEmpty(params, "systemVersion", printInfoEntity.systemVersion);

        putIfNotEmpty(params, "functionModule", printInfoEntity.functionModule);
        putIfNotEmpty(params, "printBeginTime", String.valueOf(printInfoEntity.printBeginTime));
        putIfNotEmpty(params, "printTaskId", printInfoEntity.taskId);
        putIfNotEmpty(params, "paperType", printInfoEntity.paperType);
        putIfNotEmpty(params, "printCopies", String.valueOf(printInfoEntity.copies));

        putIfNotEmpty(params, "handlerImgBeginTime", String.valueOf(printInfoEntity.handleImgBeginTime));
        putIfNotEmpty(params, "handlerImgEndTime", String.valueOf(printInfoEntity.handleImgEndTime));
        params.put("handlerResult", String.valueOf(printInfoEntity.handleResult));
        putIfNotEmpty(params, "handlerFailReason", printInfoEntity.handleError);

        putIfNotEmpty(params, "printDuration", printInfoEntity.printDuration());
        params.put("printCompleteResult", String.valueOf(printInfoEntity.printCompleteResult));
        putIfNotEmpty(params, "printFailReason", printInfoEntity.printFailReason);
        putIfNotEmpty(params, "printEndTime", String.valueOf(printInfoEntity.printEndTime));

        return ApiResults.toIoCompletable(service.savePrintLogs(params));
    }

    public final void putIfNotEmpty(Map<String, String> params, String name, String value) {
        // Skips null and "" but keeps whitespace such as " ". Putting the same name twice keeps
        // the later value.
        if (value != null && !value.isEmpty()) {
            params.put(name, value);
        }
    }

    public final void putRequestBody(Map<String, RequestBody> params, String name, String value) {
        // Null and zero-length values are left out. Each value becomes a text/plain body under its
        // form name.
        if (!TextUtils.isEmpty(value)) {
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
            params.put(name, body);
        }
    }
}
