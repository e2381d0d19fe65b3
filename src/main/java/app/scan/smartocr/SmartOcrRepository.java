/*
 * Wraps the SmartOcrApi endpoints as Singles passed through BaseRepository's wrap. Calls that send
 * an image or document first turn a file path, plus optional string fields, into a multipart form
 * through buildMultipartBody. Counts, status, reports and quantity requests go straight to the
 * service with plain arguments.
 */
package app.scan.smartocr;

import app.api4.ApiManager;

import io.reactivex.rxjava3.core.Single;

import android.text.TextUtils;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.scan.mellator.model.entity.JudgmentResult;
import com.landarix.scan.mellator.model.entity.ReportBody;

import smartocrapi.SmartOcrApi;

import app.login.LoginUserStore;

import repository.BaseRepository;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger2;

public class SmartOcrRepository extends BaseRepository {

    /**
     * Created once per repository instance and shared by every call on it.
     */
    public final SmartOcrApi ocrService = ApiManager.createService(SmartOcrApi.class);

    public SmartOcrRepository() {
        super(0);
    }

    public Single<QuinResult<String>> uploadFileByType(String filePath, int type) {
        Map<String, String> paramMap = new LinkedHashMap<>();
        // The numeric type is sent as its decimal string form field.
        paramMap.put("type", String.valueOf(type));
        return wrap(ocrService.uploadByType(buildMultipartBody(filePath, paramMap)));
    }

    public Single<QuinResult<String>> uploadFileWithId(String filePath, String id) {
        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("id", id);
        return wrap(ocrService.uploadWithId(buildMultipartBody(filePath, paramMap)));
    }

    public Single<QuinResult<Integer>> fetchCount() {
        return wrap(ocrService.getCount());
    }

    public Single<QuinResult<String>> uploadImage(String filePath) {
        return wrap(ocrService.uploadImage(buildMultipartBody(filePath, null)));
    }

    public Single<QuinResult<JudgmentResult>> judgeImageForUser(String filePath) {
        Map<String, String> paramMap = new LinkedHashMap<>();
        // With no logged-in user an empty string is sent, so the userId field is still present in
        // the form.
        String userId = LoginUserStore.loadLoginUser() == null? "" : LoginUserStore.loadLoginUser().getUserId();
        paramMap.put("userId", userId);
        return wrap(ocrService.judgeUser(buildMultipartBody(filePath, paramMap)));
    }

    public Single<QuinResult<JudgmentResult>> judgeImage(String filePath) {
        return wrap(ocrService.judge(buildMultipartBody(filePath, null)));
    }

    public Single<QuinResult<Boolean>> reportResult(int type, String userId) {
        return wrap(ocrService.reportResult(new ReportBody(type, userId)));
    }

    public Single<QuinResult<Boolean>> fetchStatus() {
        return wrap(ocrService.getStatus());
    }

    public Single<QuinResult<Object>> requestWithQuantity(int quantity, int type) {
        return wrap(ocrService.requestQuantity(quantity, type));
    }

    // 上传文件
    public Single<QuinResult<String>> uploadDocument(String filePath) {
        return wrap(ocrService.uploadDocument(buildMultipartBody(filePath, null)));
    }

    /**
     * A null or empty path adds no file part, null params add no fields, and entries with null
     * values are skipped. A LinkedHashMap keeps fields in insertion order; for example
     * uploadFileWithId with a null id sends only the file part.
     */
    public final MultipartBody buildMultipartBody(String filePath, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file part is always named "file" and carries the file's own name.
            builder.addFormDataPart("file", file.getName(), fileRequestBody);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Every entry is logged, including null-valued ones that are then left out of the
                // form.
                Logger2.debug("key: %s, value: %s", entry.getKey(), entry.getValue());
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }
}
