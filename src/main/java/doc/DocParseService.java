/*
 * Wraps TranslationApi calls in RxJava Singles and reduces each response Result to its data field.
 * Each network method passes the call through ApiResults.toResultSingle and then through one of
 * four mapper classes, which read data as a String or a ResolveResult. The static helpers do the
 * same casts directly. Of these, only parseResolveResult puts an empty ResolveResult in place of
 * null data.
 */
package doc;

import app.api4.ApiManager;
import app.api4.ApiResults;

import translation.TranslationApi;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.doc.parse.model.entity.ResolveResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DocParseService {

    public final TranslationApi service = ApiManager.createService(TranslationApi.class);

    /**
     * Calls parseResolveResult and rethrows whatever it throws, unchanged but undeclared, so
     * callers need no throws clause.
     */
    public static ResolveResult parseResolveResultSafe(Result result) {
        try {
            return parseResolveResult(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String unwrapString(Result result) {
        return (String) result.data;
    }

    public static String unwrapDocString(Result result) {
        return (String) result.data;
    }

    public static ResolveResult castResolveResult(Result result) throws Throwable {
        return (ResolveResult) result.data;
    }

    /**
     * Returning an empty object instead of null matters inside RxJava map, which rejects a null
     * result with a NullPointerException.
     */
    public static ResolveResult parseResolveResult(Result result) throws Throwable {
        Object data = result.data;
        return data == null ? new ResolveResult() : (ResolveResult) data;
    }

    public static String castString(Result result) throws Throwable {
        return (String) result.data;
    }

    public static String castStringData(Result result) throws Throwable {
        return (String) result.data;
    }

    public static ResolveResult castResolveResultData(Result result) {
        return (ResolveResult) result.data;
    }

    /**
     * Sends taskId to the cancelTrans endpoint and maps through ResolveResultDataMapper, which is
     * a plain cast with no empty fallback.
     */
    public Single<ResolveResult> resolveDocument(String taskId) {
        return ApiResults.toResultSingle(service.cancelTrans(taskId)).map(new ResolveResultDataMapper());
    }

    /**
     * Sends taskId to checkTrans and maps through ResolveResultUnwrapper, so null data becomes an
     * empty ResolveResult.
     */
    public Single<ResolveResult> resolveDocumentRaw(String taskId) {
        return ApiResults.toResultSingle(service.checkTrans(taskId)).map(new ResolveResultUnwrapper());
    }

    public Single<String> uploadOriginalFile(String filePath) {
        File file = new File(filePath);
        // OkHttp reads the file's bytes when the request body is written. The multipart part is
        // named originalFile and carries the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody multipart = new MultipartBody.Builder()
                .addFormDataPart("originalFile", file.getName(), body)
                .setType(MultipartBody.FORM)
                .build();
        return ApiResults.toResultSingle(service.uploadAndTransByExcel(multipart)).map(new FileUploadResultMapper());
    }

    /**
     * Builds the same form as uploadOriginalFile, but sends it to uploadAndTrans and maps through
     * FileUploadUrlMapper.
     */
    public Single<String> uploadFile(String filePath) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody multipart = new MultipartBody.Builder()
                .addFormDataPart("originalFile", file.getName(), body)
                .setType(MultipartBody.FORM)
                .build();
        return ApiResults.toResultSingle(service.uploadAndTrans(multipart)).map(new FileUploadUrlMapper());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the erased cast does nothing at
        // runtime, so the original throwable propagates as it is.
        throw (T) thrown;
    }
}
